package com.draviren.hajjumrah;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Gives one page per chapter and builds a new ChapterFragment for each position.
 */
public
final class ChaptersPagerAdapter extends FragmentStatePagerAdapter {


    public
    ChaptersPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public final
    int getCount() {
        // The page count must match Chapters.chapterBase, because the fragment maps its position
        // back to a chapter through the same value.
        return Chapters.chapterBase;
    }

    @Override
    public final
    Fragment getItem(int position) {
        return ChapterFragment.newInstance(position);
    }

}
