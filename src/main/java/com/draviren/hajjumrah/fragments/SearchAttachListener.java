/*
 * Puts the shared Main.headerParams height back to 60 dp, through the fragment's dpToPx, when the
 * search view leaves the window; attaching does nothing.
 */
package com.draviren.hajjumrah.fragments;

import android.view.View;

import com.draviren.hajjumrah.Main;

final class SearchAttachListener implements View.OnAttachStateChangeListener {

    final SearchListFragment fragment;

    SearchAttachListener(SearchListFragment searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        Main.headerParams.height = (int) fragment.dpToPx(60);
    }
}
