/*
 * ButterKnife binder that wires views from MeidaFragment's layout into its fields. bind looks up
 * each view by id in the inflated source and assigns it to the matching field. unbind clears the
 * same fields, so every field that bind sets is released again.
 */
package com.qualatro.moequest.module.media;

import android.view.View;

import butterknife.ButterKnife;

import com.zd.wananyulu.R;

public class MeidaFragment$$ViewBinder<T extends com.qualatro.moequest.module.media.MeidaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without the id fails here with a message naming the
    // field; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.media_img, "field 'ratioImageView'");
    target.ratioImageView = finder.castView(view, R.id.media_img, "field 'ratioImageView'");
    view = finder.findRequiredView(source, R.id.media_content_tv, "field 'mediaContentTv'");
    target.mediaContentTv = finder.castView(view, R.id.media_content_tv, "field 'mediaContentTv'");
    view = finder.findRequiredView(source, R.id.media_titile_tv, "field 'mediaTitleTv'");
    target.mediaTitleTv = finder.castView(view, R.id.media_titile_tv, "field 'mediaTitleTv'");
    view = finder.findRequiredView(source, R.id.media_play_iv, "field 'playImage'");
    target.playImage = finder.castView(view, R.id.media_play_iv, "field 'playImage'");
    view = finder.findRequiredView(source, R.id.layoutZan, "field 'layoutZan'");
    target.layoutZan = finder.castView(view, R.id.layoutZan, "field 'layoutZan'");
    view = finder.findRequiredView(source, R.id.layoutComment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.layoutComment, "field 'layoutComment'");
    view = finder.findRequiredView(source, R.id.layout_MediaList, "field 'layoutMediaList'");
    target.layoutMediaList = finder.castView(view, R.id.layout_MediaList, "field 'layoutMediaList'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
  }

  @Override public void unbind(T target) {
    // Nulling all ten fields drops the fragment's references to its views, so a later use fails
    // with a null reference instead of reaching a discarded view hierarchy.
    target.titleTv = null;
    target.rightIv = null;
    target.ratioImageView = null;
    target.mediaContentTv = null;
    target.mediaTitleTv = null;
    target.playImage = null;
    target.layoutZan = null;
    target.layoutComment = null;
    target.layoutMediaList = null;
    target.mSeekBar = null;
  }
}
