/*
 * ButterKnife binder for WebActivity. It binds the toolbar title, the back arrow and the WebView
 * by id into the activity's fields, and unbind nulls them so a destroyed activity keeps no view
 * references.
 */
package com.qualatro.moequest.module.user;

import android.view.View;

import butterknife.ButterKnife;

import com.zd.wananyulu.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
    // castView throws if the view with this id is not a WebView.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftIv = null;
    target.webView = null;
  }
}
