/*
 * Shows one chapter of text as a page in a pager of Chapters.chapterBase pages, where the page
 * position runs opposite to the chapter order. newInstance puts the position in the arguments and
 * onCreate reads it back. onCreateView picks the title list from the static Chapters.positionType.
 * onResume loads the chapter's HTML string resource into a ContentAdapter and keeps the scroll
 * place across reloads. The menu's share and copy actions read that loaded HTML, so they rely on
 * onResume having run first.
 */
package com.draviren.hajjumrah;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.draviren.hajjumrah.adapters.ContentAdapter;
import com.draviren.hajjumrah.adapters.DualTextItem;
import com.draviren.hajjumrah.adapters.RedaLinearLayoutManager;
import com.draviren.hajjumrah.adapters.TitleItem;
import com.draviren.hajjumrah.extras.ToastHelper;

import java.util.ArrayList;

public final
class ChapterFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Set by each newInstance call to the instance it just built; nothing in this class clears it
     * again.
     */
    static ChapterFragment current;

    /**
     * Pager position rather than the chapter index; it is 1 when the fragment has no arguments.
     */
    int chapterNum;

    View rootView;

//ADAPTER OBJECTS
    String[] titles;
    /**
     * Scroll place read in onResume before the adapter is replaced, then applied to the new one.
     */
    int scrollPosition;
    int scrollOffset;
    RedaLinearLayoutManager layoutManager;
    ContentAdapter chapterAdapter;
    /**
     * Raw HTML of the chapter; it is filled in onResume and read by the share and copy menu
     * actions.
     */
    String contentHtml;

    static
    ChapterFragment newInstance(int num) {

        current = new ChapterFragment();
        Bundle args = new Bundle();
        args.putInt("num", num);
        current.setArguments(args);
        return current;
    }

    @Override
    public final
    void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chapterNum = (getArguments() != null)
                ? getArguments().getInt("num")
                : 1;

    }

    @Override
    public final
    View onCreateView(final LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        //CHAPTERS FRAGMENT SETUP
        rootView = inflater.inflate(R.layout.chapters_fragment, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        layoutManager = new RedaLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Chapters.positionType must be one of these four keys when the view is made. Any other
        // value leaves titles unset, and onPrepareOptionsMenu indexes it.
        switch (Chapters.positionType) {
            case "d":
                titles = getResources().getStringArray(R.array.ad3ya_list_array);
                break;
            case "f":
                titles = getResources().getStringArray(R.array.as2ela_list_array);
                break;
            case "m":
                titles = getResources().getStringArray(R.array.book_2_list_array);
                break;
            case "b":
                titles = getResources().getStringArray(R.array.book_1_list_array);
                break;
        }

        return rootView;
    }

    @Override
    public final
    boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                getActivity().finish();
                return true;

            case R.id.menu_settings:
                //GO TO SETTINGS
                startActivity(new Intent(getActivity(), Settings.class));
                return true;

            case R.id.menu_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Html.fromHtml removes the markup, so the text is shared as plain text. The
                // intent goes to Chapters.shareProvider instead of being started here.
                shareIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(Html.fromHtml(contentHtml)));
                shareIntent.setType("text/plain");
                Chapters.shareProvider.setShareIntent(shareIntent);
                return true;

            // Puts the chapter text on the clipboard without markup, then confirms with a toast.
            case R.id.menu_copy:
                ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("copy_txt()",
                                Html.fromHtml(
                                        contentHtml)
                                )
                        );
                ToastHelper.showToast(getActivity(), R.string.coppied);
                return true;

            case R.id.menu_about:
                //GO TO ABOUT
                startActivity(new Intent(getActivity(), About.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final
    void onPause() {
        super.onPause();
    }

    @Override
    public final
    void onPrepareOptionsMenu(Menu menu) {
        // Pages run in reverse. With chapterBase 10, page 0 shows titles[9] and page 9 shows
        // titles[0].
        Chapters.toolbar.setTitle(titles[Chapters.chapterBase - chapterNum - 1]);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final
    void onResume() {
        // GET CHAPTER ID INFO
        Chapters.positionKey = Chapters.positionType+ String.valueOf(Chapters.chapterBase - chapterNum);

        // Taken before the adapter below replaces the list, so the reader's place survives the
        // rebuild.
        scrollPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.getChildAt(0);
        // The offset is the first row's top minus the top padding and 10 dp; at density 2 that
        // subtracts 20 px. With no row laid out yet, as on a first resume, it is 0.
        scrollOffset = ((firstView == null) ? 0 : firstView.getTop() - layoutManager.getPaddingTop() - (Math.round(10f * getResources().getDisplayMetrics().density)));

        ArrayList itemList = new ArrayList<>();
        Spanned title;
        DualTextItem dua;
        // Cleared on every resume, before the content is rebuilt.
        Chapters.refreshPending = false;

        // The key is one-based while the title index is zero-based. With chapterBase 10 and page
        // 3, the key suffix is 7 and the title is titles[6]. A name with no matching string gives
        // id 0, which getString rejects by throwing.
        contentHtml = this.getString(this.getResources().getIdentifier("ns_" + Chapters.positionKey, "string", getActivity().getPackageName()));
        // For type "f" the markup must contain "red" and, after it, "grey". It is cut 12
        // characters before each, giving a title plus a two-part DualTextItem. Every other type
        // shows the whole HTML as one TitleItem.
        if (Chapters.positionType.equals("f")) {
            // split the content where the "red" and "grey" colored parts begin
            title = Html.fromHtml(contentHtml.substring(0, contentHtml.indexOf("red") - 12));
            itemList.add(new TitleItem(title));
            Spanned arab3yaR = Html.fromHtml(contentHtml.substring(contentHtml.indexOf("red") - 12, contentHtml.indexOf("grey") - 12));
            Spanned arab3yaGr = Html.fromHtml(contentHtml.substring(contentHtml.indexOf("grey") - 12));
            dua = new DualTextItem(arab3yaR,arab3yaGr);
            itemList.add(dua);
        } else {
            title = Html.fromHtml(contentHtml);
            itemList.add(new TitleItem(title));
        }


        chapterAdapter = new ContentAdapter(itemList,getActivity(),false);
        recyclerView.setAdapter(chapterAdapter);
        // Restores the captured place on the fresh adapter.
        layoutManager.scrollToPositionWithOffset(scrollPosition,scrollOffset);
        super.onResume();
    }

    @Override
    public final
    void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
}
