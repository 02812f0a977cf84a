/*
 * Binds a list of Essay objects into RecyclerView rows showing title, content and time. Row clicks
 * are left to the base adapter. The list is kept by reference, so a caller that appends to it must
 * then call notifyDataSetChanged before the new rows appear.
 */
package com.qualatro.moequest.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.Essay.Essay;
import com.zd.wananyulu.R;

import java.util.List;

/**
 * 信箱列表：标题、内容、时间
 */
public class LetterAdapter extends AbsRecyclerViewAdapter {

    private List<Essay> essays;

    public LetterAdapter(RecyclerView recyclerView, List<Essay> essays) {
        super(recyclerView);
        this.essays = essays;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClickableViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_letter, parent, false));
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        Essay essay = essays.get(position);
        holder.<TextView>$(R.id.item_title_tv).setText(essay.getEssayTitle());
        holder.<TextView>$(R.id.item_content_tv).setText(essay.getEssayContent());
        holder.<TextView>$(R.id.item_time_tv).setText(essay.getEssayTime());
        // Calling the base last attaches the row click listener after the texts are set; leaving
        // it out would make the rows unclickable.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return essays.size();
    }
}
