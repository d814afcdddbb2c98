/*
 * Holds an image row's view and image view, found once at creation; the adapter loads the picture
 * and sets the row's click listener on each bind.
 */
package com.draviren.hajjumrah.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.draviren.hajjumrah.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    final ContentAdapter adapter;
    public View itemView;
    ImageView imageView;

    public ImageViewHolder(ContentAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        imageView = (ImageView) itemView.findViewById(R.id.imageView);
    }
}
