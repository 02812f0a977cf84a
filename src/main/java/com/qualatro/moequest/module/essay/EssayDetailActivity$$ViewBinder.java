/*
 * ButterKnife binder for EssayDetailActivity. It fills the toolbar title and back views plus the
 * essay title and body text views from the source by id, and unbind sets all four fields back to
 * null.
 */
package com.qualatro.moequest.module.essay;

import android.view.View;

import butterknife.ButterKnife;

import com.zd.wananyulu.R;

public class EssayDetailActivity$$ViewBinder<T extends EssayDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is required. A missing id or a view of the wrong type makes bind throw, and
   * RxBaseActivity runs bind inside onCreate.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.essay_title_tv, "field 'essayTitleTv'");
    target.essayTitleTv = finder.castView(view, R.id.essay_title_tv, "field 'essayTitleTv'");
    view = finder.findRequiredView(source, R.id.essay_content_tv, "field 'essayContentTv'");
    target.essayContentTv = finder.castView(view, R.id.essay_content_tv, "field 'essayContentTv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftIv = null;
    target.essayTitleTv = null;
    target.essayContentTv = null;
  }
}
