/*
 * ButterKnife binder for EssayListActivity. bind fetches the swipe-refresh layout, the recycler
 * view and the toolbar title and back views by id into the activity's fields, and unbind clears
 * them. Because T is bounded by EssayListActivity, a subclass instance is also accepted as the
 * target.
 */
package com.qualatro.moequest.module.essay;

import android.view.View;

import butterknife.ButterKnife;

import com.zd.wananyulu.R;

/**
 * Also binds PastMediaListActivity, which ButterKnife finds no binder of its own for.
 */
public class EssayListActivity$$ViewBinder<T extends EssayListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding stops at the first missing or mistyped view, with an exception that names that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
  }

  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTv = null;
    target.leftIv = null;
  }
}
