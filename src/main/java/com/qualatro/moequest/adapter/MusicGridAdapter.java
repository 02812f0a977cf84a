/*
 * Fills a grid-style AdapterView with MeiziTu items, each cell showing an image and a title. The
 * item's groupid is passed to setImageResource, so for this adapter it must hold a valid drawable
 * resource id.
 */
package com.qualatro.moequest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.zd.wananyulu.R;

import java.util.List;

/**
 * 音乐宫格：图标和标题
 */
public class MusicGridAdapter extends BaseAdapter {

    private List<MeiziTu> list;

    private Context context;

    public MusicGridAdapter(List<MeiziTu> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled cell is offered; a recycled cell is reused, and both its
        // image and its title are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_music_grid, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.item_tone_cv)).setImageResource(list.get(position).getGroupid());
        ((TextView) convertView.findViewById(R.id.item_title_tv)).setText(list.get(position).getTitle());
        return convertView;
    }
}
