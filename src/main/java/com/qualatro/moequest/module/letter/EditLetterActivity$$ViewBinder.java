/*
 * ButterKnife binder for EditLetterActivity. bind looks up the toolbar title, the back arrow, the
 * right-side send text and the title and content edit fields by id and casts each into its field;
 * unbind nulls all five.
 */
package com.qualatro.moequest.module.letter;

import android.view.View;

import butterknife.ButterKnife;

import com.zd.wananyulu.R;

public class EditLetterActivity$$ViewBinder<T extends EditLetterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
    // The right toolbar view is bound as publishTv, and its id ivRightTv is also the case that
    // EditLetterActivity.onClick uses to send.
    view = finder.findRequiredView(source, R.id.ivRightTv, "field 'publishTv'");
    target.publishTv = finder.castView(view, R.id.ivRightTv, "field 'publishTv'");
    view = finder.findRequiredView(source, R.id.letter_title_et, "field 'titleEt'");
    target.titleEt = finder.castView(view, R.id.letter_title_et, "field 'titleEt'");
    view = finder.findRequiredView(source, R.id.letter_content_et, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.letter_content_et, "field 'contentEt'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftIv = null;
    target.publishTv = null;
    target.titleEt = null;
    target.contentEt = null;
  }
}
