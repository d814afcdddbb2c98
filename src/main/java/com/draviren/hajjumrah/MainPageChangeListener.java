/*
 * Swaps Main's header image each time the pager selects a tab; scroll progress and scroll-state
 * changes are ignored.
 */
package com.draviren.hajjumrah;

import android.support.v4.view.ViewPager;

import com.bumptech.glide.Glide;

final
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final Main main;

    MainPageChangeListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The image name joins the drawer selection and the tab position: selection 6 and tab 1 give
     * banner_6_1. A name with no drawable gives id 0.
     */
    @Override
    public final void onPageSelected(int position) {
        // header picture for the selected drawer item and tab
        main.imageName = "banner_" + String.valueOf(main.drawer.getCurrentSelection()) + "_" + String.valueOf(position);
        Glide.with(main)
                .load(main.getResources().getIdentifier(main.imageName, "drawable", main.getPackageName()))
                .into(main.logoView);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
