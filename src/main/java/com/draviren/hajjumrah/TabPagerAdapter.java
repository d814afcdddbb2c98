/*
 * ViewPager adapter backed by two parallel lists, fragments and titles, which are filled through
 * addFragment before the adapter is set on the pager.
 */
package com.draviren.hajjumrah;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

final class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A fragment already added to a manager is skipped together with its title. This keeps both
     * lists the same length, so index i pairs a page with its tab title.
     */
    public final void addFragment(Fragment fragment, String title) {
        if (!fragment.isAdded()) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return titles.get(i);
    }
}
