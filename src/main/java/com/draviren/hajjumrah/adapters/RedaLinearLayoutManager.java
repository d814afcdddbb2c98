/*
 * Vertical linear layout manager whose smooth scrolls end with the target row aligned to the top,
 * by handing each request to a new TopSmoothScroller.
 */
package com.draviren.hajjumrah.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RedaLinearLayoutManager extends LinearLayoutManager {
    public RedaLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        TopSmoothScroller smoothScroller = new TopSmoothScroller(this, recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
