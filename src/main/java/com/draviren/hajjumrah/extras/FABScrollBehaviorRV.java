/*
 * Hides a FloatingActionButton in a CoordinatorLayout when content scrolls down and shows it again
 * when content scrolls up. The behavior takes part only in vertical nested scrolls. It reads
 * FAB_BEHAVIOR on every scroll step and acts only when that preference is Default, which is also
 * the value used when it is unset.
 */
package com.draviren.hajjumrah.extras;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class FABScrollBehaviorRV extends FloatingActionButton.Behavior {
    SharedPreferences prefs;

    /**
     * CoordinatorLayout creates behaviors named in XML layouts through this (Context,
     * AttributeSet) constructor, so it must keep this signature.
     */
    public FABScrollBehaviorRV(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout,
                                       final FloatingActionButton child,
                                       final View directTargetChild, final View target,
                                       final int nestedScrollAxes) {
        // Ensure we react to vertical scrolling
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout,
                               final FloatingActionButton fab, final View target,
                               final int dxConsumed, final int dyConsumed, final int dxUnconsumed,
                               final int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);

        // Reading the preference on each scroll step means a changed setting takes effect at once.
        prefs = PreferenceManager.getDefaultSharedPreferences(coordinatorLayout.getContext());
        String contentTypePref = prefs.getString("FAB_BEHAVIOR", "Default");
        if (contentTypePref.equals("Default")) {
            // Positive dyConsumed means the content moved down, so a visible button is hidden.
            // Negative dy shows the button only when it is GONE; a button in any other hidden
            // state is left as it is.
            if (dyConsumed > 0 && fab.getVisibility() == View.VISIBLE) {
                fab.hide();
            } else if (dyConsumed < 0 && fab.getVisibility() == View.GONE) {
                fab.show();
            }
        }
    }
}
