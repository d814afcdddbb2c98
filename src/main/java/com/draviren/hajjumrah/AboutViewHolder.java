/*
 * Binds one row of the About list: the constructor finds the title, subtitle and icon views by id,
 * may swap the title's font for the device language, and attaches a click listener that receives
 * both this holder and the owning adapter.
 */
package com.draviren.hajjumrah;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

/**
 * Holds one About row's views and its Arabic typeface; each row gets its own click listener.
 */
final class AboutViewHolder extends RecyclerView.ViewHolder {
    /**
     * The same adapter instance that is handed to the row's click listener.
     */
    final AboutAdapter adapter;
    TextView titleView;
    TextView subtitleView;
    ImageView iconView;

    /**
     * Stays null unless the device language is "ar" and the asset loads without throwing.
     */
    Typeface arabicTypeface;

    public AboutViewHolder(final AboutAdapter adapter, View view) {
        super(view);


        this.adapter = adapter;

        // The casts expect the row layout to hold a TextView at text1 and text2 and an ImageView
        // at img; a missing id leaves the field null.
        titleView = (TextView) view.findViewById(R.id.text1);
        subtitleView = (TextView) view.findViewById(R.id.text2);
        iconView = (ImageView) view.findViewById(R.id.img);

        // The Arabic font is applied to the title only when the device language is "ar". If
        // loading fails, the trace is printed and the default font stays.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            try {
                arabicTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "DroidNaskh-Regular.ttf");
                titleView.setTypeface(arabicTypeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The listener reads the row position at click time, so the holder can be rebound to other
        // rows.
        view.setOnClickListener(new ItemActionListener(this, adapter));
    }
}
