/*
 * Base fragment that inflates getLayoutId without attaching it to the container, binds its views
 * with ButterKnife, and calls initViews before returning the view. The bindings are cleared in
 * onDestroyView, so the view fields must not be used after that.
 */
package com.qualatro.moequest.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment基类：加载布局，绑定控件，再初始化界面
 */
public abstract class RxBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
