/*
 * Feeds the spinner in SpinnerHtmlFragment. The closed spinner uses the spinner_item layout and
 * the open list uses spinner_dropdown_item. Each row shows the entry at that position in
 * fragment.entries in its text1 view.
 */
package com.draviren.hajjumrah.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draviren.hajjumrah.R;

final class SpinnerArrayAdapter extends ArrayAdapter {

    final SpinnerHtmlFragment fragment;

    public SpinnerArrayAdapter(SpinnerHtmlFragment spinnerFragment, Context context, String[] values) {
        super(context, R.layout.spinner_item, values);
        fragment = spinnerFragment;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, and the text comes from fragment.entries rather
        // than from the values given to super; both arrays are the same in SpinnerHtmlFragment.
        View v = fragment.getActivity().getLayoutInflater().inflate(R.layout.spinner_dropdown_item, parent, false);

        TextView textView = v.findViewById(android.R.id.text1);
        textView.setText(fragment.entries[position]);

        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = fragment.getActivity().getLayoutInflater().inflate(R.layout.spinner_item, parent, false);

        TextView textView = v.findViewById(android.R.id.text1);
        textView.setText(fragment.entries[position]);

        return v;
    }
}
