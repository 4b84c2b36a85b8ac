/*
 * Pages through a fixed list of fragments handed in by the caller, with page titles taken by index
 * from a separate array.
 */
package com.brivemex.recorder.screenrecord.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list alone, so the titles array may be shorter or
        // null.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, page 2 fails the length check and gets an empty
        // title.
        if (titles != null && titles.length > position) {
            return titles[position];
        }
        return "";
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
