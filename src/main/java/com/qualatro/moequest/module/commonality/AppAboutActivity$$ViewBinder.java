/*
 * ButterKnife view binder for AppAboutActivity. bind finds each required view in the given source
 * by id and casts it into the matching field, and unbind sets the same four fields back to null.
 */
package com.qualatro.moequest.module.commonality;

import android.view.View;

import butterknife.ButterKnife;

import com.zd.wananyulu.R;

public class AppAboutActivity$$ViewBinder<T extends AppAboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and names the field in its
    // message; castView throws if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.about_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.about_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.about_version_tv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.about_version_tv, "field 'versionTv'");
  }

  /**
   * Runs through ButterKnife.unbind in RxBaseActivity.onDestroy.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftIv = null;
    target.nameTv = null;
    target.versionTv = null;
  }
}
