/*
 * Robolectric checks for Main's start-up state, its navigation drawer, and how the drawer's
 * selection and language are chosen. The drawer's timing is driven by hand: idle time passes
 * first, then a single draw of the window settles it. Language checks write "APP_LANGUAGE" into
 * the default shared preferences before Main is built, because Main reads that value while it is
 * being created.
 */
package com.draviren.hajjumrah;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /** Nothing draws by itself here: let the drawer's slide run its time, then draw once to settle it. */
    private static void settleDrawer(Main main) {
        TestSupport.idle(1000);
        View decor = main.getWindow().getDecorView();
        // The bitmap matches the decor's current size, so the whole window is drawn once.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // Runs anything the draw posted to the main looper before the drawer state is read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsUmrahTabsThenOpensDrawerAndBackOpensItOrFinishes() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        // Main lays out right to left, starts on drawer item 1, and shows three tabs, the first
        // titled sa3y.
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());
        assertEquals(1L, main.drawer.getCurrentSelection());
        assertEquals(3, main.pagerAdapter.getCount());
        assertEquals(main.getString(R.string.sa3y), main.pagerAdapter.getPageTitle(0));
        // The drawer opens by itself after a delay. After 790 ms it is still closed, and it is
        // open once the settle step adds its further 1000 ms.
        TestSupport.idle(790);
        assertFalse(main.drawer.isDrawerOpen());

        settleDrawer(main);
        assertTrue(main.drawer.isDrawerOpen());
        main.drawer.closeDrawer();
        settleDrawer(main);
        assertFalse(main.drawer.isDrawerOpen());

        // Back opens a closed drawer and keeps the activity running. Back while the drawer is open
        // finishes the activity rather than closing the drawer.
        main.onBackPressed();
        settleDrawer(main);
        assertTrue(main.drawer.isDrawerOpen());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerSelectionSurvivesARestart() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        // Drawer item 4 has five tabs. After recreate, the restored selection must rebuild the
        // same pager.
        TestSupport.clickDrawerItem(controller.get(), 4);
        controller.recreate();
        Main main = controller.get();
        assertEquals(4L, main.drawer.getCurrentSelection());
        assertEquals(5, main.pagerAdapter.getCount());
    }

    @Test
    @Config(qualifiers = "en")
    public void opensInTheLanguageOfTheSettingElseInTheDevicesOne() {
        String arabic = "\u0645\u0646\u0627\u0633\u0643 \u0627\u0644\u0639\u0645\u0631\u0629";
        // "ar" is a supported setting, so the drawer shows its Arabic title.
        assertEquals(arabic, firstDrawerItemWith("ar"));
        // "fr" is not used; the device locale, set to "en" by the config qualifier, applies
        // instead.
        assertEquals("Umrah rites", firstDrawerItemWith("fr"));
    }

    private static String firstDrawerItemWith(String language) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("APP_LANGUAGE", language).commit();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // getPosition turns drawer identifier 1 into its adapter position.
        // findViewHolderForAdapterPosition only finds rows that are laid out.
        View row = main.drawer.getRecyclerView().findViewHolderForAdapterPosition(main.drawer.getPosition(1)).itemView;
        return ((TextView) row.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_name)).getText().toString();
    }
}
