/*
 * Shows the About toolbar title while the app bar is fully collapsed, and hides it in the expanded
 * and in-between states.
 */
package com.draviren.hajjumrah;

import android.util.Log;
import android.view.View;

final class ToolbarTitleListener extends AppBarStateListener {

 final About about;

 ToolbarTitleListener(About about) {
  this.about = about;
 }

 @Override
 public final void onStateChanged(AppBarState state) {
  if (state == AppBarState.COLLAPSED) {
   Log.e("STATE", "collapsed");
   about.titleView.setVisibility(View.VISIBLE);
  }
  else {
   about.titleView.setVisibility(View.INVISIBLE);
  }
 }
}
