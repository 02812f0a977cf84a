/*
 * Connects a WananFragment to the eight views of its layout and later lets go of them. bind looks
 * up each view by id in the source, casts it to the field's type and stores it on the target.
 * unbind sets the same eight fields back to null. bind must run before the fragment uses these
 * fields, and after unbind they are null again.
 */
package com.qualatro.moequest.module.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zd.wananyulu.R;

public class WananFragment$$ViewBinder<T extends com.qualatro.moequest.module.fragment.WananFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The one view variable is reused for every lookup. findRequiredView fails when an id is
        // absent from the source, and the quoted field name is the text used in that failure.
        View view;
        view = finder.findRequiredView(source, R.id.yulu, "field 'yuluTv'");
        target.yuluTv = finder.castView(view, R.id.yulu, "field 'yuluTv'");
        view = finder.findRequiredView(source, R.id.wan_item_ll1, "field 'wanItem1'");
        target.wanItem1 = finder.castView(view, R.id.wan_item_ll1, "field 'wanItem1'");
        view = finder.findRequiredView(source, R.id.wan_item_ll2, "field 'wanItem2'");
        target.wanItem2 = finder.castView(view, R.id.wan_item_ll2, "field 'wanItem2'");
        view = finder.findRequiredView(source, R.id.wan_item_ll3, "field 'wanItem3'");
        target.wanItem3 = finder.castView(view, R.id.wan_item_ll3, "field 'wanItem3'");
        view = finder.findRequiredView(source, R.id.wan_item_ll4, "field 'wanItem4'");
        target.wanItem4 = finder.castView(view, R.id.wan_item_ll4, "field 'wanItem4'");
        view = finder.findRequiredView(source, R.id.wan_music_iv, "field 'wanMusicIv'");
        target.wanMusicIv = finder.castView(view, R.id.wan_music_iv, "field 'wanMusicIv'");
        view = finder.findRequiredView(source, R.id.wanan_say_iv, "field 'wanSayIv'");
        target.wanSayIv = finder.castView(view, R.id.wanan_say_iv, "field 'wanSayIv'");
        view = finder.findRequiredView(source, R.id.date_tv, "field 'date_tv'");
        target.date_tv = finder.castView(view, R.id.date_tv, "field 'date_tv'");
    }

    @Override
    public void unbind(T target) {
        target.yuluTv = null;
        target.wanItem1 = null;
        target.wanItem2 = null;
        target.wanItem3 = null;
        target.wanItem4 = null;
        target.wanMusicIv = null;
        target.wanSayIv = null;
        target.date_tv = null;
    }
}
