/*
 * Connects the fourteen view fields of MusicVideoActivity to views in an inflated layout and
 * disconnects them again. bind fills each field in turn from source through the ButterKnife
 * finder: it looks the view up by resource ID and then casts it to the field's declared type.
 * unbind clears the same fields. The activity's code reads these fields, so bind has to run before
 * any of that code touches them, and nothing should read them after unbind.
 */
package com.qualatro.moequest.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatro.moequest.widget.RatioImageView;
import com.zd.wananyulu.R;

/**
 * The type bound T lets this binder fill in the fields of MusicVideoActivity or any subclass of
 * it. The fields are package-private, so the binder has to live in the activity's package to
 * assign them.
 */
public class MusicVideoActivity$$ViewBinder<T extends MusicVideoActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * source is the object the finder searches, such as an activity or a root view. Every lookup is
   * required, so a layout lacking any one of these IDs makes the finder throw, and the fields
   * after that point stay unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // The quoted text names the field only for the finder's error message, so it has to be kept in
    // step if the field is renamed.
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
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
    // castView returns the view as the field's type, so a layout view of the wrong class, such as
    // something other than a SeekBar here, fails during binding rather than later in the activity.
    view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.audio_type1_tv, "field 'audiotypetv1'");
    target.audiotypetv1 = finder.castView(view, R.id.audio_type1_tv, "field 'audiotypetv1'");
    view = finder.findRequiredView(source, R.id.audio_type2_tv, "field 'audiotypetv2'");
    target.audiotypetv2 = finder.castView(view, R.id.audio_type2_tv, "field 'audiotypetv2'");
    view = finder.findRequiredView(source, R.id.audio_type3_tv, "field 'audiotypetv3'");
    target.audiotypetv3 = finder.castView(view, R.id.audio_type3_tv, "field 'audiotypetv3'");
    view = finder.findRequiredView(source, R.id.audio_type4_tv, "field 'audiotypetv4'");
    target.audiotypetv4 = finder.castView(view, R.id.audio_type4_tv, "field 'audiotypetv4'");
  }

  /**
   * Nulling the fields drops the activity's references to the views. This method mirrors bind
   * field for field, so a field added to one must be added to the other.
   */
  @Override
  public void unbind(T target) {
    target.leftIv = null;
    target.ratioImageView = null;
    target.mediaContentTv = null;
    target.mediaTitleTv = null;
    target.playImage = null;
    target.layoutZan = null;
    target.layoutComment = null;
    target.layoutMediaList = null;
    target.mSeekBar = null;
    target.titleTv = null;
    target.audiotypetv1 = null;
    target.audiotypetv2 = null;
    target.audiotypetv3 = null;
    target.audiotypetv4 = null;
  }
}
