/*
 * Resizes the shared header as the search menu item opens and closes. Opening raises
 * Main.headerParams to 108 dp. Closing gives the adapter the full, unfiltered item list again and
 * sets the height back to 60 dp.
 */
package com.draviren.hajjumrah.fragments;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

import com.draviren.hajjumrah.Main;

final class SearchExpandListener implements MenuItemCompat.OnActionExpandListener {

    final SearchListFragment fragment;

    SearchExpandListener(SearchListFragment searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {

        Main.headerParams.height = (int) fragment.dpToPx(108);

        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {

        fragment.adapter.setItems(fragment.items);

        Main.headerParams.height = (int) fragment.dpToPx(60);

        return true;
    }
}
