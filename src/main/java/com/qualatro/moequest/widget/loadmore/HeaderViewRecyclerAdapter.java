/*
 * Shows every item of a wrapped adapter followed by footer views. The wrapped adapter's change
 * notifications are passed on at the same positions. Each footer gets its own view type, counted
 * up from Integer.MIN_VALUE. That lets onCreateViewHolder tell footers from wrapped types by range
 * and use the stored View as the holder's item view.
 */
package com.qualatro.moequest.widget.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装一个Adapter，在其后加上底部View，并转发被包装Adapter的数据变化
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer view types are MIN_VALUE, MIN_VALUE + 1 and so on, so wrapped view types must stay
     * outside that range or they are taken as footers.
     */
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter mWrappedAdapter;

    private final List<View> mFooterViews = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        mWrappedAdapter = adapter;
        // Positions pass through unchanged because nothing comes before the wrapped items; moves
        // are reported as a full change.
        mWrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        // After the add, the new footer is the last position.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return mWrappedAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int wrappedCount = mWrappedAdapter.getItemCount();
        if (position < wrappedCount) {
            return mWrappedAdapter.getItemViewType(position);
        }
        // For example, with 20 wrapped items, position 21 gives type MIN_VALUE + 1, which is the
        // second footer.
        return FOOTER_TYPE_BASE + position - wrappedCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_TYPE_BASE && viewType < FOOTER_TYPE_BASE + mFooterViews.size()) {
            return new RecyclerView.ViewHolder(mFooterViews.get(viewType - FOOTER_TYPE_BASE)) {
            };
        }
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mWrappedAdapter.getItemCount()) {
            // Footer holders need no binding, because the footer View is shown as it is.
            mWrappedAdapter.onBindViewHolder(holder, position);
        }
    }
}
