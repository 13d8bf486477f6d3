/*
 * Serves the pages of a ViewPager from a list of fragments given by the host: page n is the
 * fragment at index n, and the page count is the list size.
 */
package com.galmelio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments given by the host.
 */
public class CommonFragmentViewPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public CommonFragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
