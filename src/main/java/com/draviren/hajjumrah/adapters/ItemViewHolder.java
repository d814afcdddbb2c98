/*
 * Holds one row's views and styles its text once, when the holder is created rather than on each
 * bind. It sets the DroidNaskh font from assets and picks the text colour from the TEXT_COLOR
 * preference.
 */
package com.draviren.hajjumrah.adapters;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draviren.hajjumrah.R;

final class ItemViewHolder extends RecyclerView.ViewHolder {
    final ItemAdapter adapter;
    public View view;
    public FrameLayout frameLayout;
    public TextView textView;
    private Typeface typeface;

    @SuppressLint("CommitPrefEdits")
    public ItemViewHolder(final ItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        view = itemView;
        frameLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout);
        // Each new holder overwrites ItemAdapter's static prefs and editor, so those fields are
        // only filled once at least one row has been created.
        ItemAdapter.prefs = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
        ItemAdapter.prefsEditor = ItemAdapter.prefs.edit();
        textView = (TextView) itemView.findViewById(R.id.textViewListItem);
        // If the font asset cannot be loaded, the stack trace is printed and the TextView keeps
        // its default typeface.
        try {
            typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "DroidNaskh-Regular.ttf");
            this.textView.setTypeface(typeface);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // An unset TEXT_COLOR counts as Black. Default selects black_reda and Black selects black.
        // Any other value leaves the colour from the layout.
        String textColorPref = ItemAdapter.prefs.getString("TEXT_COLOR", "Black");
        if (textColorPref.equals("Default")) {
            this.textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black_reda));
        } else if (textColorPref.equals("Black")) {
            this.textView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        }
    }
}
