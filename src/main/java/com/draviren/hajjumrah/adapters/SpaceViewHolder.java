/*
 * Holds a spacer row's layout and reads the FULLSCREEN preference once at creation, defaulting to
 * false; ContentAdapter uses that flag to size the spacer. It also points the shared
 * ContentAdapter.prefs at the default preferences.
 */
package com.draviren.hajjumrah.adapters;

import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.draviren.hajjumrah.R;

public final class SpaceViewHolder extends RecyclerView.ViewHolder {
    final ContentAdapter adapter;
    boolean fullscreen;
    LinearLayout emptySpace;

    public SpaceViewHolder(ContentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ContentAdapter.prefs = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
        fullscreen = ContentAdapter.prefs.getBoolean("FULLSCREEN", false);
        emptySpace = (LinearLayout) itemView.findViewById(R.id.linearLayoutEmptySpace);
    }
}
