/*
 * Finishes one counted round after the ring has filled: it raises Main.tawafCount by one, shows
 * it, unlocks the card and the reset button, and empties the ring in 400 ms.
 */
package com.draviren.hajjumrah.fragments;

import android.content.Context;
import android.os.Vibrator;

import com.draviren.hajjumrah.Main;

final class CounterDelayRunnable implements Runnable {

    final CounterClickListener parent;

    CounterDelayRunnable(CounterClickListener listener) {
        parent = listener;
    }

    @Override
    public void run() {

        // Longer vibration when the seventh round is reached
        if (Main.tawafCount == 6) {
            ((Vibrator)parent.card.getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(900);
        }

        // The check above runs before this increment, so the 900 ms vibration fires on the step
        // from 6 to 7.
        Main.tawafCount++;

        parent.fragment.counterText.setText(String.valueOf(Main.tawafCount));

        parent.card.setClickable(true);
        parent.button.setClickable(true);

        parent.progressBar.setProgressWithAnimation(0, 400);
    }
}
