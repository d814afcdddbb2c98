/*
 * Shows one HTML string resource as a single TitleItem in a vertical RecyclerView. newInstance
 * stores the given name in the arguments, and the view builds the resource name by putting "ns_"
 * in front of it, looks the string up by that name and wraps the Html.fromHtml result in a
 * ContentAdapter. onResume rebuilds the same adapter and then scrolls back to the saved first item
 * and offset, so the reader keeps their place. The static instance field points to the fragment
 * made by the latest newInstance call.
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
import android.widget.TextView;

import com.draviren.hajjumrah.R;
import com.draviren.hajjumrah.adapters.ContentAdapter;
import com.draviren.hajjumrah.adapters.RedaLinearLayoutManager;
import com.draviren.hajjumrah.adapters.TitleItem;

import java.util.ArrayList;

public final class HtmlTextFragment extends Fragment {

    static HtmlTextFragment instance = null;
    private RecyclerView recyclerView;
    TextView textView;
    RedaLinearLayoutManager layoutManager;
    int firstVisible;
    int scrollOffset;
    ContentAdapter adapter;
    String key;

    public static HtmlTextFragment newInstance(String s) {
        instance = new HtmlTextFragment();
        Bundle args = new Bundle();
        args.putString("KEY_STRING", s);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Undoes the portrait lock that TawafCounterFragment sets, so this screen can rotate.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        View rootView = inflater.inflate(R.layout.fragment_reda_text, container, false);

        textView = rootView.findViewById(R.id.textView);

        // For an argument "abc" the key is "ns_abc"; the same name is rebuilt in onResume.
        key = "ns_" + getArguments().getString("KEY_STRING");

        recyclerView = rootView.findViewById(R.id.mRecyclerView);
        layoutManager = new RedaLinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // getIdentifier returns 0 when no string has this name, and getString then throws
        // Resources.NotFoundException.
        final int identifier = getResources().getIdentifier(key, "string", getActivity().getPackageName());
        String s = getString(identifier);

        final ArrayList items = new ArrayList<>();

        items.add(new TitleItem(Html.fromHtml (s)));

        adapter = new ContentAdapter(items, getActivity(), true);
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {

        super.onResume();

        key = "ns_" + getArguments().getString("KEY_STRING");

        // Keep the scroll position while the content is reloaded
        firstVisible = layoutManager.findFirstVisibleItemPosition();

        final View view = layoutManager.getChildAt(0);
        // Offset is the first child's top, less the top padding and 10 dp; for example, a top of
        // 50 px at density 2 with no padding gives 50 - 0 - 20 = 30. With no child laid out, it is
        // 0.
        scrollOffset = (view == null) ? 0 : (view.getTop() - layoutManager.getPaddingTop() - Math.round(10 * getResources().getDisplayMetrics().density));

        final int identifier = getResources().getIdentifier(key, "string", getActivity().getPackageName());
        String s = getString(identifier);

        final ArrayList items = new ArrayList<>();

        items.add(new TitleItem(Html.fromHtml (s)));

        adapter = new ContentAdapter(items, getActivity(), true);
        recyclerView.setAdapter(adapter);

        // Runs after the new adapter is set, so the saved position applies to the rebuilt list.
        layoutManager.scrollToPositionWithOffset(firstVisible, scrollOffset);
    }
}
