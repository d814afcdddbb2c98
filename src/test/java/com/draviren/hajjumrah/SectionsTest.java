/*
 * Robolectric checks for what each drawer section puts in Main's pager, and for the content of its
 * pages. These include text pages, an image entry, the hajj type dialogs and the tawaf counter.
 * Each check builds Main, picks a drawer section and a tab through TestSupport, then reads the
 * page's views. The tawaf check resets the static Main.tawafCount first, because that count
 * outlives any single Main instance.
 */
package com.draviren.hajjumrah;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import static com.draviren.hajjumrah.TestSupport.clickDrawerItem;
import static com.draviren.hajjumrah.TestSupport.content;
import static com.draviren.hajjumrah.TestSupport.idle;
import static com.draviren.hajjumrah.TestSupport.loaded;
import static com.draviren.hajjumrah.TestSupport.showTab;
import static com.draviren.hajjumrah.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    @Test
    public void drawerSectionsFillThePagerAndTheHeaderFollowsSectionAndTab() throws InterruptedException {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The entry at a section's number is its tab count; index 0 is padding so that sections 1
        // to 6 index the array directly. Section 4, for example, has 5 tabs.
        int[] tabs = {0, 3, 4, 3, 5, 1, 2};
        for (int section = 1; section <= 6; section++) {
            clickDrawerItem(main, section);
            assertEquals(section, main.drawer.getCurrentSelection());
            assertEquals(tabs[section], main.pagerAdapter.getCount());
            // The pager opens on the tab added last.
            assertEquals(tabs[section] - 1, Main.viewPager.getCurrentItem());
            for (int tab = 0; tab < tabs[section]; tab++) {
                // Every tab needs a drawable named banner_<section>_<tab>. getIdentifier returns 0
                // when no resource has that name.
                assertNotEquals(0, main.getResources().getIdentifier("banner_" + section + "_" + tab, "drawable", main.getPackageName()));
            }
        }
        clickDrawerItem(main, 2);
        assertEquals(main.getString(R.string.hajj_a7kam), main.pagerAdapter.getPageTitle(1));
        showTab(main, 1);
        // Showing section 2, tab 1 records its banner name in imageName and loads that banner into
        // logoView.
        assertEquals("banner_2_1", main.imageName);
        assertNotNull(loaded(main.logoView));
    }

    @Test
    public void settingsAboutAndExitItems() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Drawer identifiers 201, 202 and 203 are the settings, about and exit items. Only the
        // exit item finishes Main.
        clickDrawerItem(main, 201);
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickDrawerItem(main, 202);
        assertEquals(About.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());
        clickDrawerItem(main, 203);
        assertTrue(main.isFinishing());
    }

    @Test
    public void textPageShowsItsStyledStringAndKeepsTheScrollPlaceOnResume() {
        // Frames come on their own clock, as on a device.
        ShadowChoreographer.setPaused(true);
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        clickDrawerItem(main, 2);
        RecyclerView list = content(showTab(main, 1), R.id.mRecyclerView);
        TextView text = list.getChildAt(0).findViewById(R.id.txtTitle);
        // The page shows its string resource parsed as HTML. It keeps at least one style span,
        // exactly one over the first five characters, so the markup is applied and not stripped.
        assertEquals(Html.fromHtml(main.getString(R.string.ns_hajj_a7kam)).toString(), text.getText().toString());
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, 5, StyleSpan.class).length);

        // The first child's top after a 300 px scroll is stored, and must be the same after a
        // pause and resume.
        list.scrollBy(0, 300);
        int top = list.getChildAt(0).getTop();
        controller.pause().resume();
        idle(20);
        assertEquals(top, list.getChildAt(0).getTop());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void e7ramImageEntrySplitsAroundTheImageWhichOpensImageActivity() throws InterruptedException {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The default section's tab 2 starts with a single row. Selecting spinner entry 1 switches
        // it to three rows: text, image, text.
        Fragment page = showTab(main, 2);
        RecyclerView list = content(page, R.id.mRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        ((Spinner) page.getView().findViewById(R.id.spinner)).setSelection(1);
        idle(20);
        assertEquals(3, list.getAdapter().getItemCount());
        String above = ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString();
        String below = ((TextView) list.getChildAt(2).findViewById(R.id.txtTitle)).getText().toString();
        assertTrue(above.endsWith("above the image."));
        assertEquals("Placeholder text below the image.", below);
        assertNotNull(loaded((ImageView) list.getChildAt(1).findViewById(R.id.imageView)));

        tap(list.getChildAt(1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        // The image row passes its asset file name under the "IMAGE" extra, and ImageActivity
        // shows it when built from that same intent.
        assertEquals("mawaketcnn.png", intent.getStringExtra("IMAGE"));
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        assertTrue(image.findViewById(R.id.imageView).isShown());
    }

    @Test
    public void hajjTypeButtonsOpenTheTawafAndSa3yDialogsInTheChosenFont() {
        // "Default" as TYPE_FACE makes the dialog text use Typeface.DEFAULT.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("TYPE_FACE", "Default").commit();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        clickDrawerItem(main, 2);
        RecyclerView list = content(showTab(main, 2), R.id.mRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        tap(list.getChildAt(1).findViewById(R.id.button1));
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.textviewCh);
        assertEquals(Html.fromHtml(main.getString(R.string.ns_hajj_tawaf)).toString(), text.getText().toString());
        assertEquals(Typeface.DEFAULT, text.getTypeface());
        // The dialog text is 20 sp, so its pixel size is 20 times scaledDensity; at a
        // scaledDensity of 2 that is 40 px.
        assertEquals(20 * main.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);

        tap(list.getChildAt(1).findViewById(R.id.button2));
        Dialog sa3y = ShadowDialog.getLatestDialog();
        assertEquals(Html.fromHtml(main.getString(R.string.ns_hajj_sa3y)).toString(),
                ((TextView) sa3y.findViewById(R.id.textviewCh)).getText().toString());
    }

    @Test
    public void tawafCounterAddsARoundAfterTheAnimationStopsAtSevenAndResets() {
        ShadowChoreographer.setPaused(true);
        // The count is static and would carry over from an earlier check, so it is set to zero
        // before Main is built.
        Main.tawafCount = 0;
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        clickDrawerItem(main, 5);
        View page = showTab(main, 0).getView();
        View card = page.findViewById(R.id.cardView);
        TextView count = page.findViewById(R.id.textView);
        View reset = page.findViewById(R.id.buttonReset);

        // The second tap, 1000 ms into the first animation, adds nothing. Reset shows 0 at once,
        // yet the first round still lands when its animation ends, leaving 1.
        tap(card);
        idle(1000);
        tap(card);
        tap(reset);
        assertEquals("0", count.getText().toString());
        idle(3000);
        assertEquals("1", count.getText().toString());

        // Six more rounds, each given 2100 ms, bring the count to 7. Reaching 7 vibrates for 900
        // ms.
        for (int round = 2; round <= 7; round++) {
            tap(card);
            idle(2100);
        }
        assertEquals("7", count.getText().toString());
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(900, shadowOf(vibrator).getMilliseconds());
        // A tap at 7 leaves the count at 7 and only vibrates for 100 ms.
        tap(card);
        idle(2100);
        assertEquals("7", count.getText().toString());
        assertEquals(100, shadowOf(vibrator).getMilliseconds());

        // Leaving the section and coming back still shows 7, because the page reads the static
        // count.
        clickDrawerItem(main, 1);
        clickDrawerItem(main, 5);
        assertEquals("7", ((TextView) showTab(main, 0).getView().findViewById(R.id.textView)).getText().toString());
        tap(showTab(main, 0).getView().findViewById(R.id.buttonReset));
        assertEquals(0, Main.tawafCount);
    }
}
