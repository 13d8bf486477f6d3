/*
 * Supplies a fixed set of three pager pages, creating a new fragment instance for each page index
 * asked for.
 */
package com.galmelio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galmelio.fragment.BaseFragment;
import com.galmelio.ui.MyWeiShopFenLeiFragment;
import com.galmelio.ui.MyWeiShopOnSaleFragment;
import com.galmelio.ui.MyWeiShopXiaJiaFragment;

public class WeiShopViewPagerAdapter extends FragmentPagerAdapter {

	public static final int TAB_COUNT = 3 ;
	
	public WeiShopViewPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment curFragment  = null;
		switch (position) {
		case 0:
			curFragment = new MyWeiShopOnSaleFragment();
			break;
		case 1:
			curFragment = new MyWeiShopXiaJiaFragment();
			break;
		case 2:{
			curFragment = new MyWeiShopFenLeiFragment();
		}
		   break;
		}
		return curFragment;
	}

	@Override
	public int getCount() {
		return TAB_COUNT;
	}

}
