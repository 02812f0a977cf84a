/*
 * Assigns VideoShowActivity's one field, the back button, from the view with ID ivLeftIv, and
 * clears it on unbind. A layout without that ID makes bind throw.
 */
package com.qualatro.moequest.module;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zd.wananyulu.R;

public class VideoShowActivity$$ViewBinder<T extends VideoShowActivity>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
  }

  @Override
  public void unbind(T target) {
    target.leftIv = null;
  }
}
