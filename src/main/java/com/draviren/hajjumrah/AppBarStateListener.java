/*
 * Turns raw app bar scroll offsets into EXPANDED, COLLAPSED or IDLE, and calls onStateChanged only
 * when that state changes.
 */
package com.draviren.hajjumrah;

import android.support.design.widget.AppBarLayout;

abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

 private AppBarState state = AppBarState.IDLE;

 public abstract void onStateChanged(AppBarState state);

 @Override
 public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
  // Offset 0 means fully expanded; an offset whose magnitude reaches the total scroll range means
  // collapsed, e.g. range 300 with offset -300; anything between, such as -150, is IDLE. A first
  // IDLE report fires nothing, since the state starts as IDLE.
  if (verticalOffset == 0) {
   if (state != AppBarState.EXPANDED) {
    onStateChanged(AppBarState.EXPANDED);
   }
   state = AppBarState.EXPANDED;
  }

  else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
   if (state != AppBarState.COLLAPSED) {
    onStateChanged(AppBarState.COLLAPSED);
   }
   state = AppBarState.COLLAPSED;
  }

  else {
   if (state != AppBarState.IDLE) {
    onStateChanged(AppBarState.IDLE);
   }
   state = AppBarState.IDLE;
  }
 }
}
