/*
 * Robolectric checks for the Settings screen and the About screen. Settings are driven by clicking
 * preference rows and dialog entries, and their effects are read back from the default shared
 * preferences, window flags and started intents. About rows are tapped by adapter position, and
 * their dialogs, intents, log lines and toasts are checked. The About checks that need every row
 * use a tall screen qualifier, because rows that are not laid out have no view holder.
 */
package com.draviren.hajjumrah;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.draviren.hajjumrah.TestSupport.idle;
import static com.draviren.hajjumrah.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    /**
     * The same default preferences file that the activities read and that reset clears.
     */
    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static Settings openSettings() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        idle(20);
        return settings;
    }

    /**
     * Finds the preference's row by identity in the list adapter and clicks it. getChildAt(i)
     * assumes the unscrolled list has row i laid out as child i. If no row matches, nothing is
     * clicked.
     */
    private static void clickPreference(Settings settings, String key) {
        ListView list = settings.getListView();
        Preference preference = settings.findPreference(key);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(list.getChildAt(i), i, list.getAdapter().getItemId(i));
            }
        }
        idle(20);
    }

    private static void choose(Settings settings, String key, int entry) {
        clickPreference(settings, key);
        // Picks the entry at the given index in the list dialog the preference opened.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(entry);
        idle(20);
    }

    private static boolean fullscreen(android.app.Activity activity) {
        // Tests only the FLAG_FULLSCREEN bit of the window's flags.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void choosingALanguageRestartsMainInIt() {
        Settings settings = openSettings();
        // Language entry 1 stores "en". Settings then finishes and starts Main with
        // FLAG_ACTIVITY_CLEAR_TOP.
        choose(settings, "APP_LANGUAGE", 1);
        assertEquals("en", preferences().getString("APP_LANGUAGE", null));
        assertTrue(settings.isFinishing());
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Main.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
        // Main built from that intent runs with "en" as its configuration language.
        assertEquals("en", main.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void fullscreenAppliesWhenEachScreenResumes() {
        Settings settings = openSettings();
        assertFalse(fullscreen(settings));
        // One click sets FULLSCREEN to true. Settings, and each screen built afterwards, applies
        // it when it resumes.
        clickPreference(settings, "FULLSCREEN");
        assertTrue(preferences().getBoolean("FULLSCREEN", false));
        assertTrue(fullscreen(settings));
        assertTrue(fullscreen(Robolectric.buildActivity(Main.class).setup().get()));
        assertTrue(fullscreen(Robolectric.buildActivity(About.class).setup().get()));
        // The intent needs no component, because buildActivity names the class; it only carries a
        // chapter key.
        Intent chapter = new Intent().putExtra("POSITION_SKEY", "b1");
        assertTrue(fullscreen(Robolectric.buildActivity(Chapters.class, chapter).setup().get()));
    }

    @Test
    public void resetAsksFirstThenYesClearsBothFilesAndNoLeavesThem() {
        // Reset covers two files: the default preferences and the "apprater" file. Each gets one
        // value first, so that clearing it can be seen.
        preferences().edit().putString("TEXT_COLOR", "Default").commit();
        SharedPreferences appRater = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        appRater.edit().putInt("launches", 3).commit();
        Settings settings = openSettings();

        clickPreference(settings, "CLEAR_PREFS");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Html.fromHtml(settings.getString(R.string.resetPrefs)).toString(),
                ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        // No dismisses the dialog and leaves both files and the activity as they were.
        tap(dialog.findViewById(R.id.buttonNo));
        assertFalse(dialog.isShowing());
        assertEquals("Default", preferences().getString("TEXT_COLOR", null));
        assertEquals(3, appRater.getInt("launches", 0));
        assertFalse(settings.isFinishing());

        clickPreference(settings, "CLEAR_PREFS");
        // Yes empties both files, finishes Settings and starts Main.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes));
        assertTrue(preferences().getAll().isEmpty());
        assertTrue(appRater.getAll().isEmpty());
        assertTrue(settings.isFinishing());
        assertEquals(Main.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typeFaceAndTextColorStyleTheRowsCreatedAfterwards() {
        Settings settings = openSettings();
        // TYPE_FACE entry 5 gives Typeface.DEFAULT, and TEXT_COLOR entry 0 gives the black_reda
        // colour. Only rows created after the choice are checked, so Main is built after both
        // picks.
        choose(settings, "TYPE_FACE", 5);
        choose(settings, "TEXT_COLOR", 0);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        RecyclerView list = TestSupport.content(TestSupport.showTab(main, 2), R.id.mRecyclerView);
        TextView row = list.getChildAt(0).findViewById(R.id.txtTitle);
        assertEquals(Typeface.DEFAULT, row.getTypeface());
        assertEquals(ContextCompat.getColor(main, R.color.black_reda), row.getCurrentTextColor());
    }

    @Test
    public void theToolbarsCloseButtonFinishesSettings() {
        Settings settings = openSettings();
        // Three parents up from the list view is the root whose first child is the toolbar, so
        // this depends on the settings layout's nesting.
        ViewGroup root = (ViewGroup) settings.getListView().getParent().getParent().getParent();
        Toolbar toolbar = (Toolbar) root.getChildAt(0);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every ImageButton inside the toolbar is clicked; its navigation button is one of
            // them.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }

    private static About openAbout() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        idle(20);
        return about;
    }

    private static View row(About about, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        return about.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textviewCh)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    public void aboutShowsTenRowsWithTitlesSubtitlesAndIcons() {
        About about = openAbout();
        assertEquals(10, about.recyclerView.getChildCount());
        // Row 0's title is the version label followed by versionName "1.0".
        assertEquals(about.getString(R.string.version) + "1.0", ((TextView) row(about, 0).findViewById(R.id.text1)).getText().toString());
        assertEquals(about.getString(R.string.developed_by_sub_title), ((TextView) row(about, 9).findViewById(R.id.text2)).getText().toString());
        for (int i = 0; i < 10; i++) {
            assertNotNull(((ImageView) row(about, i).findViewById(R.id.img)).getDrawable());
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    public void aboutRowsShowTheirDialogsAndStartMailShareAndMarket() {
        About about = openAbout();
        tap(row(about, 0));
        assertTrue(dialogText().contains("versionName: 1.0"));
        tap(row(about, 1));
        assertEquals(Html.fromHtml(about.getString(R.string.changelog_html)).toString(), dialogText());
        tap(row(about, 3));
        assertEquals(Html.fromHtml(about.getString(R.string.src)).toString(), dialogText());
        tap(row(about, 6));
        assertEquals(Html.fromHtml(about.getString(R.string.revert)).toString(), dialogText());
        tap(row(about, 7));
        assertEquals(Html.fromHtml(about.getString(R.string.libs_html)).toString(), dialogText());

        tap(row(about, 2));
        // The mail intent is wrapped in a chooser and read from its EXTRA_INTENT. Decoding the URI
        // lets the subject and the device lines be compared as plain text.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String uri = Uri.decode(mail.getData().toString());
        assertTrue(uri.startsWith("mailto:"));
        assertTrue(uri.contains("subject=" + about.getString(R.string.app_name) + " [v1.0] sdk:" + Build.VERSION.SDK_INT));
        assertTrue(uri.contains("manufacturer: " + Build.MANUFACTURER));

        tap(row(about, 4));
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Html.fromHtml(about.getString(R.string.ns_spread)).toString(), share.getStringExtra(Intent.EXTRA_TEXT));
        tap(row(about, 5));
        // Row 5 opens this app's market page, and row 8 any market URI.
        assertEquals("market://details?id=com.draviren.hajjumrah", shadowOf(about).getNextStartedActivity().getDataString());
        tap(row(about, 8));
        assertEquals("market", shadowOf(about).getNextStartedActivity().getData().getScheme());
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    public void aMissingMarketIsOnlyLoggedForTheAppAndThePublisher() {
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. Both market rows hit that and log under "AppConfig" instead
        // of crashing; the second log line holds the message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        About about = openAbout();
        tap(row(about, 5));
        tap(row(about, 8));
        assertEquals(2, ShadowLog.getLogsForTag("AppConfig").size());
        assertEquals("Market Intent not found", ShadowLog.getLogsForTag("AppConfig").get(1).msg);
    }

    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    public void everySeventhTapOnDevelopedByShowsItsToast() {
        About about = openAbout();
        // The tap count runs on across rounds, so the toasts come on taps 7 and 14 and never on
        // the six taps before each.
        for (int round = 1; round <= 2; round++) {
            for (int i = 0; i < 6; i++) {
                tap(row(about, 9));
            }
            assertEquals(round - 1, ShadowToast.shownToastCount());
            tap(row(about, 9));
            assertEquals(round, ShadowToast.shownToastCount());
        }
        assertEquals(Html.fromHtml(about.getString(R.string.dev_by)).toString(), TestSupport.toastText());
    }

    @Test
    public void aboutTitleShowsOnlyWhileTheAppBarIsCollapsed() {
        About about = openAbout();
        assertEquals(View.INVISIBLE, about.titleView.getVisibility());
        // Collapsing the app bar shows the title.
        about.appBarLayout.setExpanded(false, false);
        idle(20);
        assertEquals(View.VISIBLE, about.titleView.getVisibility());
        about.recyclerView.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        // Sending an unconsumed dy of -20 through nested scrolling starts expanding the app bar,
        // which hides the title again.
        about.recyclerView.dispatchNestedScroll(0, 0, 0, -20, null);
        idle(20);
        assertEquals(View.INVISIBLE, about.titleView.getVisibility());
        about.appBarLayout.setExpanded(true, false);
        idle(20);
        assertEquals(View.INVISIBLE, about.titleView.getVisibility());
    }

    @Test
    public void aboutMenuOpensSettingsAndCloseFinishes() {
        About about = openAbout();
        // The settings menu item starts Settings, and home finishes About.
        shadowOf(about).clickMenuItem(R.id.menu_settings);
        assertEquals(Settings.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
