/*
 * Handles a tap on a list row. An item whose first value begins with "s" only shows the soon
 * toast. Any other item opens Chapters, passing that first value as the POSITION_SKEY extra.
 */
package com.draviren.hajjumrah.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draviren.hajjumrah.Chapters;
import com.draviren.hajjumrah.R;
import com.draviren.hajjumrah.extras.ToastHelper;

final class ItemClickListener implements View.OnClickListener {
    final ItemAdapter adapter;
    final StringPair item;
    final Context context;

    ItemClickListener(ItemAdapter adapter, StringPair item, Context context) {
        this.adapter = adapter;
        this.item = item;
        this.context = context;
    }

    @Override
    public final void onClick(final View view) {
        // Only the first character is tested. An empty first value would make substring throw
        // StringIndexOutOfBoundsException.
        if (item.first.substring(0, 1).equals("s")) {
            ToastHelper.showToast(context, R.string.soon);
        } else {
            Intent intent = new Intent(context, Chapters.class);
            // REORDER_TO_FRONT brings an existing Chapters activity forward instead of stacking a
            // second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("POSITION_SKEY", item.first);
            context.startActivity(intent);
        }
    }
}
