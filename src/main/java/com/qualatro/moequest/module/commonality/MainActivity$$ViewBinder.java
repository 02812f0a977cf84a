/*
 * Connects MainActivity's four view fields to the views in its layout: bind looks up each id in
 * the source, fails with the given field description if a view is absent, casts it to the field's
 * type and stores it. unbind clears the same four fields.
 */
package com.qualatro.moequest.module.commonality;

import android.view.View;

import butterknife.ButterKnife;

import com.zd.wananyulu.R;

public class MainActivity$$ViewBinder<T extends com.qualatro.moequest.module.commonality.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of the four ids fails here instead of
   * leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.nav_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.nav_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.bottom_tab, "field 'mBottomTab'");
    target.mBottomTab = finder.castView(view, R.id.bottom_tab, "field 'mBottomTab'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mBottomTab = null;
  }
}
