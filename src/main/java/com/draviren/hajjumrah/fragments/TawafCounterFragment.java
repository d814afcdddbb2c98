/*
 * Builds the round-counter screen, locked to portrait. It shows the shared Main.tawafCount in
 * counterText and wires the card to CounterClickListener, which counts a round after the ring
 * fills. The floating button is wired to CounterResetListener. Because the count lives in Main, a
 * recreated fragment shows the same number.
 */
package com.draviren.hajjumrah.fragments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.draviren.hajjumrah.Main;
import com.draviren.hajjumrah.R;

public final class TawafCounterFragment extends Fragment {

    /**
     * Both listeners use this text as the live count: the click listener parses it and the
     * runnable and reset listener write it.
     */
    TextView counterText;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final View rootView = inflater.inflate(R.layout.fragment_reda_tawaf, container, false);

        counterText = rootView.findViewById(R.id.textView);
        counterText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        counterText.setText(String.valueOf(Main.tawafCount));

        final FloatingActionButton button = rootView.findViewById(R.id.buttonReset);

        final CircularProgressBar progressBar = rootView.findViewById(R.id.circularProgressbar);

        final CardView card = rootView.findViewById(R.id.cardView);

        card.setOnClickListener(new CounterClickListener(this, card, button, progressBar));

        button.setOnClickListener(new CounterResetListener(this));

        return rootView;
    }
}
