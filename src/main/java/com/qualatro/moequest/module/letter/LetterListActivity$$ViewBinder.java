/*
 * Gives LetterListActivity its view references: bind finds each id in source and stores the cast
 * view in the matching package-visible field, and unbind sets the same fields back to null.
 */
package com.qualatro.moequest.module.letter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zd.wananyulu.R;

/**
 * Binds the five views by id, and findRequiredView fails when an id is missing from the layout.
 * publishTv sits on ivRightTv and leftIv on ivLeftIv, which are the ids onClick switches on.
 */
public class LetterListActivity$$ViewBinder<T extends LetterListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with castView, which turns the found View into the field's declared
   * type; the quoted string names the field in any error.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivRightTv, "field 'publishTv'");
    target.publishTv = finder.castView(view, R.id.ivRightTv, "field 'publishTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
  }

  /**
   * Clears exactly the fields set in bind, so the activity holds none of those views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTv = null;
    target.publishTv = null;
    target.leftIv = null;
  }
}
