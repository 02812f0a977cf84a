/*
 * Wires the nine view fields of MusicFragment to views in its layout. bind looks up each view by
 * resource ID in the source through the Finder and casts it to the field's declared type. unbind
 * sets the same fields back to null. The fields handled in both methods must stay in step with the
 * @Bind annotations in MusicFragment, and bind needs the inflated layout to already contain every
 * listed ID.
 */
package com.qualatro.moequest.module.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatro.moequest.widget.MyGridView;
import com.zd.wananyulu.R;

public class MusicFragment$$ViewBinder<T extends MusicFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines handles one field: findRequiredView fails if the ID is absent from
        // the source, and castView fails if the view is not of the field's type. The quoted text
        // only names the field in the resulting error.
        view = finder.findRequiredView(source, R.id.gridview_music1, "field 'gridviewMusic1'");
        target.gridviewMusic1 = finder.castView(view, R.id.gridview_music1, "field 'gridviewMusic1'");
        view = finder.findRequiredView(source, R.id.gridview_music2, "field 'gridviewMusic2'");
        target.gridviewMusic2 = finder.castView(view, R.id.gridview_music2, "field 'gridviewMusic2'");
        view = finder.findRequiredView(source, R.id.gridview_music3, "field 'gridviewMusic3'");
        target.gridviewMusic3 = finder.castView(view, R.id.gridview_music3, "field 'gridviewMusic3'");
        view = finder.findRequiredView(source, R.id.music_bg_ll, "field 'music_bg_ll'");
        target.music_bg_ll = finder.castView(view, R.id.music_bg_ll, "field 'music_bg_ll'");
        view = finder.findRequiredView(source, R.id.music_banner_rl, "field 'music_banner_rl'");
        target.music_banner_rl = finder.castView(view, R.id.music_banner_rl, "field 'music_banner_rl'");
        view = finder.findRequiredView(source, R.id.music_moon_iv, "field 'music_moon_iv'");
        target.music_moon_iv = finder.castView(view, R.id.music_moon_iv, "field 'music_moon_iv'");
        view = finder.findRequiredView(source, R.id.music_moon_tv, "field 'music_moon_tv'");
        target.music_moon_tv = finder.castView(view, R.id.music_moon_tv, "field 'music_moon_tv'");
        view = finder.findRequiredView(source, R.id.voice_refresh_iv, "field 'voice_refresh_iv'");
        target.voice_refresh_iv = finder.castView(view, R.id.voice_refresh_iv, "field 'voice_refresh_iv'");
        view = finder.findRequiredView(source, R.id.music_read_ll, "field 'music_read_ll'");
        target.music_read_ll = finder.castView(view, R.id.music_read_ll, "field 'music_read_ll'");
    }

    @Override
    public void unbind(T target) {
        // The same nine fields are cleared so the fragment keeps no references to views once
        // unbinding happens; any fragment code running after this sees null.
        target.gridviewMusic1 = null;
        target.gridviewMusic2 = null;
        target.gridviewMusic3 = null;
        target.music_bg_ll = null;
        target.music_banner_rl = null;
        target.music_moon_iv = null;
        target.music_moon_tv = null;
        target.voice_refresh_iv = null;
        target.music_read_ll = null;
    }
}
