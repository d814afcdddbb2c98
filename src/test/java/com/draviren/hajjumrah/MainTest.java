package com.draviren.hajjumrah;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void startShowsUmrahTabsThenOpensDrawerAndBackFinishes() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();

        assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());
        assertEquals(1L, main.drawer.getCurrentSelection());
        assertEquals(3, main.pagerAdapter.getCount());
        assertEquals(main.getString(R.string.sa3y), main.pagerAdapter.getPageTitle(0));
        assertFalse(main.drawer.isDrawerOpen());

        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        // Nothing draws by itself here: let the drawer's slide finish, then draw once to settle it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View decor = main.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
        assertTrue(main.drawer.isDrawerOpen());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
