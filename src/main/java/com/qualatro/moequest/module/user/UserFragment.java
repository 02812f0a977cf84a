/*
 * Placeholder fragment that inflates the shared blank layout and initializes nothing.
 */
package com.qualatro.moequest.module.user;

import com.qualatro.moequest.base.RxBaseFragment;
import com.zd.wananyulu.R;

public class UserFragment extends RxBaseFragment {

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    public void initViews() {
    }
}
