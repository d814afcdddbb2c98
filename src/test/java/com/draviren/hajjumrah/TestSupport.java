/*
 * Drives the app the way a user would in the Robolectric tests. Each helper acts on a view or on
 * the pager and then runs the main looper for a few milliseconds, so that posted work such as
 * scrolls, clicks and page changes is done before the test reads the screen. The helpers need a
 * started Main, and they use its drawer, its pagerAdapter and the static viewPager.
 */
package com.draviren.hajjumrah;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * What a user does in the tests: taps a drawer item or a view, and reads the page on screen.
 */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs the main-looper tasks that fall due within this many milliseconds; without it, posted
     * work stays queued.
     */
    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Taps the drawer row of this identifier, scrolling the drawer's list to it first. */
    static void clickDrawerItem(Main main, long identifier) {
        RecyclerView list = main.drawer.getRecyclerView();
        int position = main.drawer.getPosition(identifier);
        list.scrollToPosition(position);
        idle(20);
        // The holder exists only once the scroll has laid the row out, hence the idle above;
        // otherwise the holder is null and reading itemView throws.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
        idle(400);
    }

    /** A finger down and up in the middle of the view. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Both events share the same down time, and the up comes 50 ms later, so the view gets a
        // short tap at its centre.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click runs after the next frame.
        idle(20);
    }

    /** The fragment of the pager's tab, after the pager shows it. */
    static Fragment showTab(Main main, int tab) {
        // Without smooth scrolling, the page changes at once, so one short idle is enough.
        Main.viewPager.setCurrentItem(tab, false);
        idle(20);
        return main.pagerAdapter.getItem(tab);
    }

    /** The text of the latest toast, whose view is the app's custom_toast. */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /** The picture Glide loads into the view; Glide decodes on its own threads, so wait a few seconds at most. */
    static Drawable loaded(ImageView view) throws InterruptedException {
        // Up to 50 rounds of 100 ms sleep plus a looper idle, about five seconds in all, and then
        // it gives null if nothing has loaded.
        for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle(20);
        }
        return view.getDrawable();
    }

    static RecyclerView content(Fragment page, int id) {
        // getView is null until the fragment has created its view, so show the page first, for
        // example with showTab.
        return (RecyclerView) page.getView().findViewById(id);
    }
}
