/*
 * Calls onLoadMore once each time a linear list is scrolled to its last item, passing a page
 * number that grows by one per call. It compares each item count with the previous scroll event's
 * count to tell a growing list from a shrinking one.
 */
package com.qualatro.moequest.widget.loadmore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表滑到底部时回调加载更多：每次到底只回调一次；列表变短（如刷新清空）时不回调
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;

    private int previousTotal = 0;

    /**
     * 本次到底已经回调过
     */
    private boolean called = false;

    /**
     * Starts at 1, so the first callback receives 2.
     */
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = mLinearLayoutManager.getItemCount();
        boolean atEnd = totalItemCount > 0
                && mLinearLayoutManager.findLastVisibleItemPosition() >= totalItemCount - 1;
        // Leaving the end, or the list growing, allows the callback to fire again.
        if (!atEnd || totalItemCount > previousTotal) {
            called = false;
        }
        // For example, if a refresh cuts 40 items to 1 while at the end, 1 is below 40, so there
        // is no call. previousTotal then becomes 1.
        if (atEnd && !called && totalItemCount >= previousTotal) {
            called = true;
            currentPage++;
            onLoadMore(currentPage);
        }
        previousTotal = totalItemCount;
    }

    public abstract void onLoadMore(int currentPage);
}
