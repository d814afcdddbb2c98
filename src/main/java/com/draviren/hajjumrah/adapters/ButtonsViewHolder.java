/*
 * Holds the two buttons of a button row, looked up once when the holder is created; ContentAdapter
 * attaches their click listeners on every bind.
 */
package com.draviren.hajjumrah.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.draviren.hajjumrah.R;

public final class ButtonsViewHolder extends RecyclerView.ViewHolder {
    final ContentAdapter adapter;
    Button firstButton;
    Button secondButton;

    public ButtonsViewHolder(ContentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.firstButton = (Button) itemView.findViewById(R.id.button1);
        this.secondButton = (Button) itemView.findViewById(R.id.button2);
    }
}
