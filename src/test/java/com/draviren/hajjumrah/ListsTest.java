/*
 * Robolectric checks for the list screens reached from Main's drawer and for the Chapters activity
 * that a chapter key opens. A chapter is started with an intent whose "POSITION_SKEY" extra is a
 * type letter plus a number, such as "d3". Several checks read static fields on Chapters (pager,
 * pagerAdapter, toolbar), so the activity must be built before they are read. UI input goes
 * through the TestSupport helpers, and results are read back from started intents, toasts and the
 * clipboard through Robolectric shadows.
 */
package com.draviren.hajjumrah;

import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draviren.hajjumrah.extras.ObservableScrollView;
import com.draviren.hajjumrah.extras.SelectableTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.draviren.hajjumrah.TestSupport.clickDrawerItem;
import static com.draviren.hajjumrah.TestSupport.content;
import static com.draviren.hajjumrah.TestSupport.idle;
import static com.draviren.hajjumrah.TestSupport.showTab;
import static com.draviren.hajjumrah.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * The intent names its class explicitly, so it resolves to Chapters whatever its action. The
     * key's letter picks the chapter type and its digits pick the chapter number.
     */
    private static Intent chapter(String key) {
        return new Intent(Intent.ACTION_VIEW).setClassName("com.draviren.hajjumrah", Chapters.class.getName())
                .putExtra("POSITION_SKEY", key);
    }

    private static Chapters openChapter(String key) {
        Chapters chapters = Robolectric.buildActivity(Chapters.class, chapter(key)).setup().get();
        idle(20);
        return chapters;
    }

    /**
     * For a fragment pager adapter, instantiateItem returns the fragment already attached at that
     * position. The page therefore comes from the static pager, not from the activity argument.
     */
    private static RecyclerView page(Chapters chapters) {
        return (RecyclerView) ((Fragment) Chapters.pagerAdapter.instantiateItem(Chapters.pager, Chapters.pager.getCurrentItem()))
                .getView().findViewById(R.id.mRecyclerView);
    }

    /**
     * The row is a child index among the laid-out views, not an adapter position, so it only
     * reaches rows that are on screen.
     */
    private static String text(RecyclerView page, int row, int id) {
        return ((TextView) page.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void searchFiltersTheListByTitleAndClosingRestoresItAndTheHeader() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Drawer item 3, tab 2 is the dua list, with 15 entries titled "Dua 1" to "Dua 15".
        clickDrawerItem(main, 3);
        RecyclerView list = content(showTab(main, 2), R.id.recyclerView);
        assertEquals(15, list.getAdapter().getItemCount());
        float density = main.getResources().getDisplayMetrics().density;

        MenuItem search = main.toolbar.getMenu().findItem(R.id.action_search);
        search.expandActionView();
        idle(20);
        // The header grows to 108 dp while the search view is open and returns to 60 dp once it
        // closes. Pixels are dp times density, rounded; at density 1.5, 108 dp is 162 px.
        assertEquals(Math.round(108 * density), main.headerView.getHeight());
        ((SearchView) search.getActionView()).setQuery("DUA 1", false);
        assertEquals(7, list.getAdapter().getItemCount());
        ((SearchView) search.getActionView()).setQuery("1", false);
        assertEquals(7, list.getAdapter().getItemCount());

        search.collapseActionView();
        idle(20);
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals(Math.round(60 * density), main.headerView.getHeight());
    }

    @Test
    public void tappingAnItemOpensItsChapterAndSowarOnlyShowSoon() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        clickDrawerItem(main, 3);
        RecyclerView list = content(showTab(main, 2), R.id.recyclerView);
        // Child index 2 is the third dua, so its key is "d3". The extra the list sends is "d" plus
        // the row number counted from 1.
        tap(list.getChildAt(2));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Chapters.class.getName(), intent.getComponent().getClassName());
        assertEquals("d3", intent.getStringExtra("POSITION_SKEY"));

        RecyclerView sowar = content(showTab(main, 0), R.id.recyclerView);
        tap(sowar.getChildAt(0));
        // Tab 0 starts no activity on a tap; it only shows the "soon" toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.soon), TestSupport.toastText());
    }

    @Test
    public void chapterKeyOpensItsPageTitleAndTextForTheFirstAndLastOfEachType() {
        // Each case gives the key letter, the number of chapters of that type and the toolbar
        // title format. Only the first and the last chapter of each type are opened.
        String[][] cases = {{"b", "10", "Book 1 chapter %s"}, {"m", "11", "Book 2 chapter %s"},
                {"d", "15", "Dua %s"}, {"f", "43", "Question %s"}};
        for (String[] type : cases) {
            for (String number : new String[]{"1", type[1]}) {
                Chapters chapters = openChapter(type[0] + number);
                // The pager holds chapters in reverse order: chapter n sits at item count minus n.
                // For "b" with 10 chapters, b1 is item 9 and b10 is item 0.
                assertEquals(Integer.parseInt(type[1]) - Integer.parseInt(number), Chapters.pager.getCurrentItem());
                assertEquals(String.format(type[2], number), Chapters.toolbar.getTitle().toString());
                // The chapter's text is the string resource named "ns_" plus the key. The first
                // row must be the start of that HTML once its tags are stripped.
                String html = chapters.getString(chapters.getResources().getIdentifier("ns_" + type[0] + number, "string", chapters.getPackageName()));
                String title = text(page(chapters), 0, R.id.txtTitle);
                assertTrue(Html.fromHtml(html).toString().startsWith(title));
            }
        }
    }

    @Test
    public void fatwaChaptersSplitIntoATitleARedAndAGreyPart() {
        Chapters chapters = openChapter("f7");
        RecyclerView page = page(chapters);
        // The first row joins the chapter title and the question with a newline.
        assertEquals("Question 7\nPlaceholder question.", text(page, 0, R.id.txtTitle));
        TextView red = page.getChildAt(1).findViewById(R.id.textView);
        TextView grey = page.getChildAt(1).findViewById(R.id.textFooter);
        assertEquals("Placeholder fatwa, first part.", red.getText().toString());
        assertEquals("Placeholder source, second part.", grey.getText().toString());
        // The red and grey colours are set as ForegroundColorSpans starting at the first
        // character, so the check reads the span covering index 0 to 1.
        assertEquals(Color.RED, ((Spanned) red.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(Color.GRAY, ((Spanned) grey.getText()).getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void swipingShowsTheNeighbourAndANewIntentRestartsAtItsChapter() {
        ActivityController<Chapters> controller = Robolectric.buildActivity(Chapters.class, chapter("d3")).setup();
        // With the reversed order, one item lower than d3 is chapter 4.
        Chapters.pager.setCurrentItem(Chapters.pager.getCurrentItem() - 1);
        idle(20);
        assertEquals("Dua 4", Chapters.toolbar.getTitle().toString());
        assertEquals("Dua 4\nPlaceholder text of this chapter.", text(page(controller.get()), 0, R.id.txtTitle));

        // A new intent does not move the pager. The activity finishes and starts a fresh Chapters
        // carrying the new key.
        controller.newIntent(chapter("d9"));
        assertTrue(controller.get().isFinishing());
        assertEquals("d9", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("POSITION_SKEY"));
    }

    @Test
    public void chapterMenuSharesCopiesOpensSettingsAndAboutAndCloses() throws Exception {
        Chapters chapters = openChapter("m2");
        String text = Html.fromHtml(chapters.getString(R.string.ns_m2)).toString();

        Chapters.toolbar.getMenu().performIdentifierAction(R.id.menu_share, 0);
        // The share action provider records its intent in the ActivityChooserModel for the default
        // share history file. The check reads that intent back by reflection through the model's
        // static get and its getIntent.
        Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
        Object history = model.getMethod("get", Context.class, String.class)
                .invoke(null, chapters, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        Intent share = (Intent) model.getMethod("getIntent").invoke(history);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Both share and copy carry the chapter's HTML with its tags stripped.
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));

        Chapters.toolbar.getMenu().performIdentifierAction(R.id.menu_copy, 0);
        ClipboardManager clipboard = (ClipboardManager) chapters.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(chapters.getString(R.string.coppied), TestSupport.toastText());

        Chapters.toolbar.getMenu().performIdentifierAction(R.id.menu_settings, 0);
        assertEquals(Settings.class.getName(), shadowOf(chapters).getNextStartedActivity().getComponent().getClassName());
        Chapters.toolbar.getMenu().performIdentifierAction(R.id.menu_about, 0);
        assertEquals(About.class.getName(), shadowOf(chapters).getNextStartedActivity().getComponent().getClassName());
        shadowOf(chapters).clickMenuItem(android.R.id.home);
        assertTrue(chapters.isFinishing());
    }

    @Test
    public void selectionMenusOfTitleAndRedRowsShareSearchAndCopyTheSelection() {
        Chapters chapters = openChapter("f1");
        RecyclerView page = page(chapters);
        for (TextView row : new TextView[]{page.getChildAt(0).findViewById(R.id.txtTitle),
                page.getChildAt(1).findViewById(R.id.textView)}) {
            // Selecting indices 2 to 8 picks six characters. The same range is then compared with
            // what each menu item sends.
            Selection.setSelection((Spannable) row.getText(), 2, 8);
            String selected = row.getText().subSequence(2, 8).toString();

            // Each of the three items is run from its own action mode, started with the row's
            // custom selection callback.
            ActionMode mode = row.startActionMode(row.getCustomSelectionActionModeCallback());
            mode.getMenu().performIdentifierAction(R.id.menu_share, 0);
            Intent share = shadowOf(chapters).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(selected, share.getStringExtra(Intent.EXTRA_TEXT));

            mode = row.startActionMode(row.getCustomSelectionActionModeCallback());
            mode.getMenu().performIdentifierAction(R.id.menu_search, 0);
            Intent search = shadowOf(chapters).getNextStartedActivity();
            assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
            assertEquals(selected, search.getStringExtra(SearchManager.QUERY));

            mode = row.startActionMode(row.getCustomSelectionActionModeCallback());
            mode.getMenu().performIdentifierAction(R.id.menu_copy, 0);
            ClipboardManager clipboard = (ClipboardManager) chapters.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(selected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void anObservableScrollViewMadeInCodeScrollsItsSelectableText() {
        Chapters chapters = openChapter("f1");
        // Passing a null attribute set builds the view as code would, outside any XML layout.
        ObservableScrollView scroll = new ObservableScrollView(chapters, null);
        SelectableTextView text = new SelectableTextView(chapters);
        // The text is 5000 px tall inside a 200 px high scroller, which gives a scroll range up to
        // 4800. An offset of 100 is therefore reachable and must be kept exactly.
        text.setMinimumHeight(5000);
        scroll.addView(text);
        chapters.addContentView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        idle(20);
        scroll.scrollTo(0, 100);
        assertEquals(100, scroll.getScrollY());
    }
}
