/*
 * Lists titles from one of five string arrays, picked by the KEY_INT argument, and filters them
 * live from a search action. onCreateView runs the matching loader, which fills the items field
 * with key and title pairs and hands it to an ItemAdapter. onCreateOptionsMenu installs a
 * right-to-left SearchView with this fragment as query listener, plus the attach and expand
 * listeners that resize Main.headerParams. Each query change filters items into a new list for the
 * adapter, and collapsing the search puts items back.
 */
package com.draviren.hajjumrah.fragments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.draviren.hajjumrah.R;
import com.draviren.hajjumrah.adapters.RedaLinearLayoutManager;
import com.draviren.hajjumrah.adapters.ItemAdapter;
import com.draviren.hajjumrah.adapters.StringPair;

import java.util.ArrayList;
import java.util.List;

public final class SearchListFragment extends Fragment implements SearchView.OnQueryTextListener {

    static SearchListFragment instance = null;
    RecyclerView recyclerView;
    RedaLinearLayoutManager layoutManager;
    ItemAdapter adapter;
    /**
     * Full list built by the loader; filter only reads it, so SearchExpandListener can hand it
     * back to the adapter after a search.
     */
    ArrayList<StringPair> items;
    /**
     * Only a scratch value for the loaders' loops; afterwards it holds the last item's key.
     */
    String itemKey;

    public static SearchListFragment newInstance(int val) {
        instance = new SearchListFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_INT", val);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Keys count from 1 and follow array order: an array of three titles gives f1, f2 and f3. The
     * other four loaders differ only in array and prefix.
     */
    private List<StringPair> loadAs2ela() {

        items = new ArrayList<>();

        final String[] titles = getResources().getStringArray(R.array.as2ela_list_array);

        for (int i = 0; i < titles.length; i++) {
            itemKey = "f" + String.valueOf(i + 1);
            items.add(new StringPair(itemKey, titles[i]));
        }

        return items;
    }

    private List<StringPair> loadAd3ya() {

        items = new ArrayList<>();

        final String[] titles = getResources().getStringArray(R.array.ad3ya_list_array);

        for (int i = 0; i < titles.length; i++) {
            itemKey = "d" + String.valueOf(i + 1);
            items.add(new StringPair(itemKey, titles[i]));
        }

        return items;
    }

    private List<StringPair> loadSowar() {

        items = new ArrayList<>();

        final String[] titles = getResources().getStringArray(R.array.sowar_list_array);

        for (int i = 0; i < titles.length; i++) {
            itemKey = "s" + String.valueOf(i + 1);
            items.add(new StringPair(itemKey, titles[i]));
        }

        return items;
    }

    private List<StringPair> loadBook1() {

        items = new ArrayList<>();

        final String[] titles = getResources().getStringArray(R.array.book_1_list_array);

        for (int i = 0; i < titles.length; i++) {
            itemKey = "b" + String.valueOf(i + 1);
            items.add(new StringPair(itemKey, titles[i]));
        }

        return items;
    }

    private List<StringPair> loadBook2() {

        items = new ArrayList<>();

        final String[] titles = getResources().getStringArray(R.array.book_2_list_array);

        for (int i = 0; i < titles.length; i++) {
            itemKey = "m" + String.valueOf(i + 1);
            items.add(new StringPair(itemKey, titles[i]));
        }

        return items;
    }

    /**
     * Scales by screen density, for example 60 dp at density 3 gives 180 px; callers cast to int,
     * which drops any fraction.
     */
    final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Without this call the fragment's onCreateOptionsMenu is not invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the items from menu_main in the menu.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);

        super.onCreateOptionsMenu(menu, inflater);

        MenuItem item = menu.findItem(R.id.action_search);
        // The action view must be a support SearchView, or this cast throws.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);

        searchView.setQueryHint(" ...");
        searchView.setOnQueryTextListener(this);

        searchView.setTextDirection(SearchView.TEXT_DIRECTION_RTL);
        searchView.setLayoutDirection(SearchView.LAYOUT_DIRECTION_RTL);

        searchView.addOnAttachStateChangeListener(new SearchAttachListener(this));

        MenuItemCompat.setOnActionExpandListener(item, new SearchExpandListener(this));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // Filters the full items list each time, not the last result, so deleting characters
        // widens the matches again.
        final List<StringPair> filteredModelList = filter(items, query);

        adapter.setItems(filteredModelList);

        return true;
    }

    // Case-insensitive match of the query against each item's title
    private List<StringPair> filter(List<StringPair> models, String query) {

        // toLowerCase with no argument uses the default locale, for both the query and the titles.
        query = query.toLowerCase();

        final List<StringPair> filteredModelList = new ArrayList<>();

        for (StringPair model : models) {

            final String text = model.second.toLowerCase();
            // contains("") is true, so an empty query keeps every item.
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        View rootView = inflater.inflate(R.layout.fragment_reda_list, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        layoutManager = new RedaLinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Values 0 to 4 each pick one loader with its own array and key prefix.
        if (getArguments().getInt("KEY_INT") == 0) {
            adapter = new ItemAdapter(loadAd3ya(), getActivity());
        } else if (getArguments().getInt("KEY_INT") == 1) {
            adapter = new ItemAdapter(loadAs2ela(), getActivity());
        } else if (getArguments().getInt("KEY_INT") == 2) {
            adapter = new ItemAdapter(loadSowar(), getActivity());
        } else if (getArguments().getInt("KEY_INT") == 3) {
            adapter = new ItemAdapter(loadBook1(), getActivity());
        } else if (getArguments().getInt("KEY_INT") == 4) {
            adapter = new ItemAdapter(loadBook2(), getActivity());
        }

        recyclerView.setAdapter(adapter);

        return rootView;
    }
}
