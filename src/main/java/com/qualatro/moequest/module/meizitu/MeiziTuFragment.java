/*
 * Placeholder fragment that inflates the shared blank layout and initializes nothing.
 */
package com.qualatro.moequest.module.meizitu;

import com.qualatro.moequest.base.RxBaseFragment;
import com.zd.wananyulu.R;

public class MeiziTuFragment extends RxBaseFragment {

    public static MeiziTuFragment newInstance() {
        return new MeiziTuFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    public void initViews() {
    }
}
