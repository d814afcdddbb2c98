/*
 * Opens ImageActivity for a tapped image row, passing the asset-relative image path under the
 * "IMAGE" extra and starting it from the adapter's context.
 */
package com.draviren.hajjumrah.adapters;

import android.content.Intent;
import android.view.View;

import com.draviren.hajjumrah.ImageActivity;

final class ImageClickListener implements View.OnClickListener {

    final ContentAdapter adapter;
    final ImageItem image;

    ImageClickListener(ContentAdapter adapter, ImageItem image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ImageActivity.class);
        intent.putExtra("IMAGE", image.imagePath);
        adapter.context.startActivity(intent);
    }

}
