/*
 * Handles a tap on the counter card by reading the shown count into the shared Main.tawafCount.
 * Below seven, it locks the card and the reset button, fills the ring over two seconds, and
 * schedules CounterDelayRunnable to finish the step. At seven or more, it only gives a short
 * vibration.
 */
package com.draviren.hajjumrah.fragments;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.view.View;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.draviren.hajjumrah.Main;

final class CounterClickListener implements View.OnClickListener {

    final TawafCounterFragment fragment;
    final CardView card;
    final FloatingActionButton button;
    final CircularProgressBar progressBar;

    CounterClickListener(TawafCounterFragment counterFragment, CardView cardView, FloatingActionButton resetButton, CircularProgressBar circularProgressBar) {
        fragment = counterFragment;
        card = cardView;
        button = resetButton;
        progressBar = circularProgressBar;
    }

    @Override
    public void onClick(View view) {

        // The count comes from the text view, not from the static field, so the screen's value
        // decides what happens next; parseInt throws if the text is not a plain integer.
        Main.tawafCount = Integer.parseInt(String.valueOf(fragment.counterText.getText()));

        if (Main.tawafCount < 7) {

            // Both stay unclickable until CounterDelayRunnable turns them back on, so a second tap
            // cannot start an overlapping round or reset mid-animation.
            card.setClickable(false);
            button.setClickable(false);

            progressBar.setProgressWithAnimation(100, 2000);

            // The 2050 ms delay lets the 2000 ms fill finish before the count changes.
            new Handler().postDelayed(new CounterDelayRunnable(this), 2050);

        } else {
            ((Vibrator)fragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        }
    }
}
