/*
 * Handles navigation-drawer clicks in Main. It closes the drawer, then either rebuilds the tabbed
 * pager or schedules another screen. Identifiers below 10 get a fresh TabPagerAdapter filled with
 * that section's fragments, a pager top margin, tab padding and sometimes a header image; the
 * adapter is then bound to the static Main.viewPager and the tab strip. Identifiers 201 to 203
 * post a Settings or About launcher 300 ms later, or finish Main. The listener writes straight
 * into Main's fields, including a new Handler on each click.
 */
package com.draviren.hajjumrah;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.draviren.hajjumrah.fragments.HtmlTextFragment;
import com.draviren.hajjumrah.fragments.SearchListFragment;
import com.draviren.hajjumrah.fragments.SpinnerHtmlFragment;
import com.draviren.hajjumrah.fragments.TawafCounterFragment;

final
class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {

    final
    Main main;

    DrawerItemClickListener(Main main) {
        this.main = main;
    }
    @Override
    public final
    boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        main.drawer.closeDrawer();
        // Drawer identifiers are long values; the cast keeps only their low 32 bits.
        int id = (int) drawerItem.getIdentifier();

        //HANDLER TO LAUNCH INTENT
        main.handler = new Handler();

        // These are the views' own params objects, and the cases below edit topMargin on them in
        // place.
        main.pagerParams = (ViewGroup.MarginLayoutParams) Main.viewPager.getLayoutParams();
        Main.headerParams = (ViewGroup.MarginLayoutParams) main.headerView.getLayoutParams();

        // CHOICE FRAGMENTS TO SHOW DEPENDING ON DRAWER ITEM CHOSEN
        if (id < 10) {
            main.pagerAdapter = new TabPagerAdapter(main.getSupportFragmentManager());
            switch (id) {
                case 1: //SA3Y
                    // Tabs are added in reverse, and the pager later opens on the last one added.
                    // Here that is the SpinnerHtmlFragment with argument 0.
                    main.pagerAdapter.addFragment(HtmlTextFragment.newInstance("umrah_sa3y"), main.getString(R.string.sa3y));
                    main.pagerAdapter.addFragment(HtmlTextFragment.newInstance("umrah_tawaf"), main.getString(R.string.tawaf));
                    main.pagerAdapter.addFragment(SpinnerHtmlFragment.newInstance(0), main.getString(R.string.e7ram));
                    main.pagerParams.topMargin = 0;
                    main.tabStrip.setTabPaddingLeftRight((int) main.dpToPx(30));
                    break;
                case 2: //HAJJ
                    main.pagerAdapter.addFragment(SpinnerHtmlFragment.newInstance(2), main.getString(R.string.hajj_table));
                    main.pagerAdapter.addFragment(HtmlTextFragment.newInstance("hajj_a7kam"), main.getString(R.string.hajj_a7kam));
                    main.pagerAdapter.addFragment(SpinnerHtmlFragment.newInstance(1), main.getString(R.string.hajj_types));
                    main.pagerAdapter.addFragment(SpinnerHtmlFragment.newInstance(0), main.getString(R.string.e7ram));
                    main.pagerParams.topMargin = 0;
                    main.tabStrip.setTabPaddingLeftRight((int) main.dpToPx(30));
                    break;
                case 3: //DUA
                    main.pagerAdapter.addFragment(SearchListFragment.newInstance(2), main.getString(R.string.sowar_w_laktat));
                    main.pagerAdapter.addFragment(SearchListFragment.newInstance(1), main.getString(R.string.as2ela_w_fatwa));
                    main.pagerAdapter.addFragment(SearchListFragment.newInstance(0), main.getString(R.string.ad3ya_w_azkar));
                    main.pagerParams.topMargin = 0;
                    main.tabStrip.setTabPaddingLeftRight((int) main.dpToPx(30));
                    break;
                case 4: //TIPS
                    main.pagerAdapter.addFragment(HtmlTextFragment.newInstance("tips_4"), main.getString(R.string.nasa2e7_medinah));
                    main.pagerAdapter.addFragment(HtmlTextFragment.newInstance("tips_3"), main.getString(R.string.nasa2e7_mena));
                    main.pagerAdapter.addFragment(HtmlTextFragment.newInstance("tips_2"), main.getString(R.string.nasa2e7_3arafa));
                    main.pagerAdapter.addFragment(HtmlTextFragment.newInstance("tips_1"), main.getString(R.string.nasa2e7_tawaf));
                    main.pagerAdapter.addFragment(HtmlTextFragment.newInstance("tips_0"), main.getString(R.string.nasa2e7_gen));
                    main.pagerParams.topMargin = 0;
                    main.tabStrip.setTabPaddingLeftRight((int) main.dpToPx(30));
                    break;
                case 5: //TAWAF COUNTER
                    main.pagerAdapter.addFragment(new TawafCounterFragment(), main.getString(R.string.tawaf_counter));
                    // This is the only section that moves the pager, pulling it up by 120 dp;
                    // every other section resets the margin to 0.
                    main.pagerParams.topMargin =  (int) main.dpToPx(-120);
                    //expand appBar
                    main.appBarLayout.setExpanded(true);
                    // The drawable is found by name at run time; a name with no resource gives id
                    // 0.
                    Glide.with(main).load(main.getResources().getIdentifier("banner_5_0", "drawable", main.getPackageName())).into(main.logoView);
                    main.tabStrip.setTabPaddingLeftRight((int) main.dpToPx(30));
                    break;
                case 6: //books 1 + 2
                    main.pagerAdapter.addFragment(SearchListFragment.newInstance(4), main.getString(R.string.book_2));
                    main.pagerAdapter.addFragment(SearchListFragment.newInstance(3), main.getString(R.string.book_1));
                    main.pagerParams.topMargin = 0;
                    Glide.with(main).load(main.getResources().getIdentifier("banner_6_0", "drawable", main.getPackageName())).into(main.logoView);
                    // This is the only section with 15 dp tab padding; the others use 30 dp.
                    main.tabStrip.setTabPaddingLeftRight((int) main.dpToPx(15));
                    break;
                //drawer 200 items
                case 201:
                    //GO TO SETTINGS
                    main.handler.postDelayed(new MainSettingsLauncher(this), 300L);
                    break;
                case 202:
                    //GO TO ABOUT
                    main.handler.postDelayed(new MainAboutLauncher(this), 300L);
                    break;
                case 203:
                    //FINISH

                    main.finish();
                    break;
            }
            // The new adapter replaces the old one before the tab strip is rebound, so the strip
            // takes its titles and count from the new adapter.
            Main.viewPager.setAdapter(main.pagerAdapter);
            main.pagerAdapter.notifyDataSetChanged();
            // Passing the count, one past the last index, makes ViewPager clamp to the last tab.
            // The pager therefore opens on the tab added last.
            Main.viewPager.setCurrentItem(main.pagerAdapter.getCount());
            main.tabStrip.setViewPager(Main.viewPager);
        } else {
            // Identifiers of 10 and above leave the pager untouched. Only 201, 202 and 203 do
            // anything here; any other value just closes the drawer.
            switch (id) {
                // Settings and About start 300 ms after the click, through the handler made above
                // on the click's thread.
                case 201:
                    //GO TO SETTINGS
                    main.handler.postDelayed(new DrawerSettingsLauncher(this), 300L);
                    break;
                case 202:
                    //GO TO ABOUT
                    main.handler.postDelayed(new DrawerAboutLauncher(this), 300L);
                    break;
                case 203:
                    //FINISH
                    main.finish();
                    break;
            }

        }
        // Returning true tells the drawer library that the click was consumed.
        return true;
    }
}
