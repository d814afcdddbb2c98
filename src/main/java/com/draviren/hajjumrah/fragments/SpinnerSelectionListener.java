/*
 * On each spinner selection, sets the fragment's currentKey to keyPrefix plus the chosen position
 * and reloads its content through loadItems; losing the selection does nothing.
 */
package com.draviren.hajjumrah.fragments;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final SpinnerHtmlFragment fragment;

    SpinnerSelectionListener(SpinnerHtmlFragment htmlFragment) {
        fragment = htmlFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        fragment.currentKey = fragment.keyPrefix + position;

        fragment.loadItems();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
