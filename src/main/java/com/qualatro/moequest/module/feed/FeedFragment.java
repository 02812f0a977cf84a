/*
 * Placeholder fragment that inflates the shared blank layout and initializes nothing.
 */
package com.qualatro.moequest.module.feed;

import com.qualatro.moequest.base.RxBaseFragment;
import com.zd.wananyulu.R;

public class FeedFragment extends RxBaseFragment {

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    public void initViews() {
    }
}
