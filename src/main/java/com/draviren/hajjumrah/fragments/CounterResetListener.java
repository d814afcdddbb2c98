/*
 * Clears the tally when the reset button is tapped by setting the shared Main.tawafCount to zero
 * and showing 0 in the counter text.
 */
package com.draviren.hajjumrah.fragments;

import android.view.View;

import com.draviren.hajjumrah.Main;

final class CounterResetListener implements View.OnClickListener {

    final TawafCounterFragment fragment;

    CounterResetListener(TawafCounterFragment counterFragment) {
        fragment = counterFragment;
    }

    @Override
    public void onClick(View v) {

        Main.tawafCount = 0;

        fragment.counterText.setText("0");
    }
}
