/*
 * Smooth scroller that stops with the target row's top aligned to the list's top, asking the
 * owning layout manager which direction leads toward a position.
 */
package com.draviren.hajjumrah.adapters;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;

final class TopSmoothScroller extends LinearSmoothScroller {

    final RedaLinearLayoutManager layoutManager;

    public TopSmoothScroller(RedaLinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    protected int getVerticalSnapPreference() {
        // SNAP_TO_START lines the target's top edge up with the parent's top edge.
        return LinearSmoothScroller.SNAP_TO_START;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return this.layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
