/*
 * Gives MediaPlayActivity its eleven view references: bind finds each id in source, casts it to
 * the field's type and stores it, and unbind nulls the same fields.
 */
package com.qualatro.moequest.module.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatro.moequest.widget.RatioImageView;
import com.zd.wananyulu.R;

public class MediaPlayActivity$$ViewBinder<T extends MediaPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, so all eleven views must exist
   * in it; the quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
    // media_img is cast to RatioImageView, so the view with that id must be one.
    view = finder.findRequiredView(source, R.id.media_img, "field 'ratioImageView'");
    target.ratioImageView = finder.castView(view, R.id.media_img, "field 'ratioImageView'");
    view = finder.findRequiredView(source, R.id.media_content_tv, "field 'mediaContentTv'");
    target.mediaContentTv = finder.castView(view, R.id.media_content_tv, "field 'mediaContentTv'");
    // mediaTitleTv takes the id media_titile_tv as spelled in R.
    view = finder.findRequiredView(source, R.id.media_titile_tv, "field 'mediaTitleTv'");
    target.mediaTitleTv = finder.castView(view, R.id.media_titile_tv, "field 'mediaTitleTv'");
    // media_play_iv, ivLeftIv and layout_MediaList are the ids the activity's onClick switches on.
    view = finder.findRequiredView(source, R.id.media_play_iv, "field 'playImage'");
    target.playImage = finder.castView(view, R.id.media_play_iv, "field 'playImage'");
    view = finder.findRequiredView(source, R.id.layoutZan, "field 'layoutZan'");
    target.layoutZan = finder.castView(view, R.id.layoutZan, "field 'layoutZan'");
    view = finder.findRequiredView(source, R.id.layoutComment, "field 'layoutComment'");
    target.layoutComment = finder.castView(view, R.id.layoutComment, "field 'layoutComment'");
    view = finder.findRequiredView(source, R.id.layout_MediaList, "field 'layoutMediaList'");
    target.layoutMediaList = finder.castView(view, R.id.layout_MediaList, "field 'layoutMediaList'");
    // The seek bar drives and shows playback position once the activity's service connection is
    // made.
    view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
  }

  /**
   * Sets every field bind filled back to null, so the activity keeps none of these views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.rightIv = null;
    target.leftIv = null;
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
