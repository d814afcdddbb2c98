/*
 * Shows one of several HTML string resources, picked by a spinner, in a vertical RecyclerView.
 * KEY_INT selects the spinner's label array and a resource-name prefix. The spinner position is
 * added to the prefix to form currentKey, and loadItems turns that string into ContentAdapter
 * items. SpinnerSelectionListener reloads on each selection, and onResume reloads while keeping
 * the scroll position.
 */
package com.draviren.hajjumrah.fragments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.draviren.hajjumrah.R;
import com.draviren.hajjumrah.adapters.ButtonsItem;
import com.draviren.hajjumrah.adapters.ContentAdapter;
import com.draviren.hajjumrah.adapters.ImageItem;
import com.draviren.hajjumrah.adapters.RedaLinearLayoutManager;
import com.draviren.hajjumrah.adapters.TitleItem;

import java.util.ArrayList;

public final class SpinnerHtmlFragment extends Fragment {

    static SpinnerHtmlFragment instance = null;
    private RecyclerView recyclerView;
    TextView textView;
    Spinner spinner;
    RedaLinearLayoutManager layoutManager;
    int firstVisible;
    int scrollOffset;
    ContentAdapter adapter;
    /**
     * Position i maps to resource keyPrefix + i; for example, position 2 with prefix ns_types_
     * gives ns_types_2.
     */
    String[] entries;
    String keyPrefix;
    String currentKey;

    public static SpinnerHtmlFragment newInstance(int id) {
        instance = new SpinnerHtmlFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_INT", id);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Needs currentKey set and recyclerView created; every call builds a new adapter, so all rows
     * are rebuilt.
     */
    void loadItems() {

        final ArrayList items = new ArrayList<>();

        final int identifier = getResources().getIdentifier(currentKey, "string", getActivity().getPackageName());
        String s = getString(identifier);

        // Some texts carry a placeholder where an image or buttons are shown between two text parts
        if (currentKey.equals("ns_e7ram_1")) {
            // Splits one character before the tag: the text up to there goes above the image and
            // the rest, tag included, goes below. If "<image>" starts at 40, the parts are 0 to 38
            // and 39 onward; without the tag, indexOf gives -1 and substring(0, -2) throws.
            items.add(new TitleItem(Html.fromHtml(s.substring(0, s.indexOf("<image>") - 1))));
            items.add(new ImageItem("mawaketcnn.png"));
            items.add(new TitleItem(Html.fromHtml(s.substring(s.indexOf("<image>") - 1))));
        } else if (currentKey.contains("ns_types")) {
            items.add(new TitleItem(Html.fromHtml(s.substring(0, s.indexOf("<buttons>") - 1))));
            items.add(new ButtonsItem());
            items.add(new TitleItem(Html.fromHtml(s.substring(s.indexOf("<buttons>") - 1))));
        } else {
            items.add(new TitleItem(Html.fromHtml(s)));
        }

        adapter = new ContentAdapter(items, getActivity(), true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        View rootView = inflater.inflate(R.layout.fragment_reda_spinner, container, false);

        recyclerView = rootView.findViewById(R.id.mRecyclerView);
        layoutManager = new RedaLinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Cases 0 to 2 each set the labels and the matching key prefix together.
        switch (getArguments().getInt("KEY_INT")) {
            case 0: {
                entries = getResources().getStringArray(R.array.e7ram_array);
                keyPrefix = "ns_e7ram_";
                break;
            }
            case 1: {
                entries = getResources().getStringArray(R.array.hajj_types_array);
                keyPrefix = "ns_types_";
                break;
            }
            case 2: {
                entries = getResources().getStringArray(R.array.hajj_table_array);
                keyPrefix = "ns_table_";
                break;
            }
        }

        textView = rootView.findViewById(R.id.textView);

        spinner = rootView.findViewById(R.id.spinner);
        spinner.setAdapter(new SpinnerArrayAdapter(this, getActivity(), entries));
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();

        // Rebuilds the key from the spinner's current position; for example, position 0 under case
        // 0 gives ns_e7ram_0.
        currentKey = keyPrefix + spinner.getSelectedItemPosition();

        // Keep the scroll position while the content is reloaded
        firstVisible = layoutManager.findFirstVisibleItemPosition();

        final View view = layoutManager.getChildAt(0);
        // Same offset as in HtmlTextFragment: the child's top, less the padding and 10 dp, or 0
        // with no child.
        scrollOffset = (view == null) ? 0 : (view.getTop() - layoutManager.getPaddingTop() - Math.round(10 * getResources().getDisplayMetrics().density));

        loadItems();

        layoutManager.scrollToPositionWithOffset(firstVisible, scrollOffset);
    }
}
