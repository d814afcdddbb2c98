/*
 * Adapter for the About screen's RecyclerView: the row count is the size of the list passed in,
 * and every holder it binds is cast to AboutViewHolder, so it must only bind holders that it
 * created itself.
 */
package com.draviren.hajjumrah;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Binds the AboutItem list into item_reda_about rows through AboutViewHolder.
 */
final class AboutAdapter extends RecyclerView.Adapter {

 final About activity;
 /**
  * Holds whichever holder was bound most recently.
  */
 AboutViewHolder viewHolder;
 private List<AboutItem> items;

 public AboutAdapter(About about, List<AboutItem> containerList) {
  this.activity = about;
  this.items = containerList;
 }

 @Override
 public final int getItemCount() {

  return items.size();
 }


 @Override
 public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
  // A null entry leaves the recycled row showing its previous content.
  this.viewHolder = (AboutViewHolder) viewHolder;
  AboutItem item = items.get(position);

  if (item != null) {
   this.viewHolder.titleView.setText(item.title);
   this.viewHolder.subtitleView.setText(item.subtitle);
   this.viewHolder.iconView.setImageResource(item.iconRes);
  }
 }


 @Override
 public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
  // Inflated with attachToRoot false because the RecyclerView adds the row itself; the parent
  // still supplies the layout parameters.
  View container = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reda_about, viewGroup, false);

  return new AboutViewHolder(this, container);
 }


}
