/*
 * Base RecyclerView adapter that keeps the RecyclerView's Context for subclasses and sends a tap
 * on a whole row to an optional listener. Subclasses inflate their rows into ClickableViewHolder
 * and must call super.onBindViewHolder so the click listener gets attached.
 */
package com.qualatro.moequest.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView Adapter基类：条目点击回调
 */
public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<AbsRecyclerViewAdapter.ClickableViewHolder> {

    private Context context;

    private OnItemClickListener itemClickListener;

    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
        this.context = recyclerView.getContext();
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        // A fresh listener is set on every bind, which replaces the one left from the row's
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still works, and
                // taps are ignored while none is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, holder);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ClickableViewHolder holder);
    }

    public static class ClickableViewHolder extends RecyclerView.ViewHolder {

        public ClickableViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The return type is inferred at the call site, as in holder.<TextView>$(id); a view of
         * another type fails with ClassCastException there.
         */
        public <T extends View> T $(int id) {
            return (T) itemView.findViewById(id);
        }
    }
}
