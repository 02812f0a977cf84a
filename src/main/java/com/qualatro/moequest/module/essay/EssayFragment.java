/*
 * Placeholder fragment that inflates the shared blank layout and sets nothing up.
 */
package com.qualatro.moequest.module.essay;

import com.qualatro.moequest.base.RxBaseFragment;
import com.zd.wananyulu.R;

public class EssayFragment extends RxBaseFragment {

    public static EssayFragment newInstance() {
        return new EssayFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    public void initViews() {
    }
}
