/*
 * Binds a list of StringPair items into RecyclerView rows inflated from item_reda_list.
 * onCreateViewHolder builds an ItemViewHolder, which also fills this class's static prefs fields.
 * onBindViewHolder shows each item's second value, attaches an ItemClickListener that carries the
 * whole item, and slides a row in from the left the first time its position is reached.
 */
package com.draviren.hajjumrah.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.draviren.hajjumrah.R;

import java.util.ArrayList;
import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter {
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    ItemViewHolder holder;
    /**
     * Highest position already animated; it starts at -1 so that position 0 animates. After rows 0
     * to 7 are bound it holds 7, so rebinding row 3 on the way back up plays no animation.
     * setItems does not reset it.
     */
    private int lastAnimatedPosition = -1;
    private List<StringPair> items;
    private Context context;

    public ItemAdapter(List<StringPair> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public final void setItems(List<StringPair> items) {
        // Copies into a fresh ArrayList, so later edits to the caller's list do not reach the
        // adapter. The constructor, by contrast, keeps the given list itself.
        this.items = new ArrayList<>();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        holder = (ItemViewHolder) viewHolder;
        StringPair item = items.get(position);

        if (item != null) {
            Context mContext = holder.textView.getContext();

            holder.textView.setText(item.second);
            // A new listener is made on every bind, so a recycled row always opens the item now
            // shown in it.
            holder.view.setOnClickListener(new ItemClickListener(this, item, mContext));

            if (position > lastAnimatedPosition) {
                holder.frameLayout.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
                lastAnimatedPosition = position;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_reda_list, viewGroup, false);
        return new ItemViewHolder(this, view);
    }

    /**
     * Stops a slide-in that is still running when the row leaves the window, so a recycled row
     * does not carry it into another position.
     */
    @Override
    public final void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        ((ItemViewHolder) holder).frameLayout.clearAnimation();
    }
}
