/*
 * Shows three fragment pages in a MyViewPager with three text labels, and highlights the label of
 * the current page. Tapping a label and swiping to a page both go through select, which moves the
 * pager, gives the chosen label one color and gives the other two a second color. initfragment
 * must run before any select call because it fills listfrag and sets the adapter; findViewWithId
 * calls it before the page listener is attached.
 */
package com.galmelio.ui;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.fragment.Client_Guanzhufragment;
import com.galmelio.fragment.Client_Kaifafragmen;
import com.galmelio.fragment.Client_PingJiafragment;
import com.galmelio.view.MyViewPager;

import java.util.ArrayList;

public class ClientActivity extends BaseActivity {
	private LinearLayout lnBack;
	private TextView txtTitle;

	private MyViewPager vp;
	/**
	 * Pages in display order: indexes 0, 1 and 2 match txtGuanzhu, txtKiafa and txtPingjia and the
	 * ids passed to select.
	 */
	private ArrayList<Fragment> listfrag;

	private TextView txtGuanzhu;
	private TextView txtKiafa;
	private TextView txtPingjia;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.x_client_layout);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		txtGuanzhu = ((TextView) findViewById(R.id.client_txt_guanzhu));
		txtKiafa = ((TextView) findViewById(R.id.client_txt_kaifa));
		txtPingjia = ((TextView) findViewById(R.id.client_txt_pingjia));
		txtGuanzhu.setOnClickListener(this);
		txtKiafa.setOnClickListener(this);
		txtPingjia.setOnClickListener(this);

		vp = ((MyViewPager) findViewById(R.id.client_viewpager));
		initfragment();
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int id) {
				select(id);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

	}

	@Override
	public void onClick(View arg0) {
		// Base handling runs first, then each label id maps to its page index.
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.client_txt_guanzhu:
			select(0);
			break;
		case R.id.client_txt_kaifa:
			select(1);
			break;
		case R.id.client_txt_pingjia:
			select(2);
			break;
		default:
			break;
		}

	}

	private void initTitle() {
		lnBack = ((LinearLayout) findViewById(R.id.back_Layout));
		txtTitle = ((TextView) findViewById(R.id.middle_title));
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(R.string.client);
		txtTitle.setTextColor(Color.WHITE);

		lnBack.setVisibility(View.VISIBLE);
		lnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void processLogic() {

	}

	// "#e63232"
	// "#666666"
	private void select(int id) {
		// Moves the pager for any id, but only 0 to 2 recolor the labels, so other ids leave the
		// colors unchanged; when called from onPageSelected the pager is already on that page.
		vp.setCurrentItem(id);
		switch (id) {
		case 0:
			vp.setCurrentItem(id);
			txtGuanzhu.setTextColor(0xffe63232);
			txtKiafa.setTextColor(0xff666666);
			txtPingjia.setTextColor(0xff666666);
			break;
		case 1:
			txtKiafa.setTextColor(0xffe63232);
			txtGuanzhu.setTextColor(0xff666666);
			txtPingjia.setTextColor(0xff666666);
			break;
		case 2:
			txtPingjia.setTextColor(0xffe63232);
			txtGuanzhu.setTextColor(0xff666666);
			txtKiafa.setTextColor(0xff666666);
			break;
		}
	}

	private void initfragment() {

		listfrag = new ArrayList<Fragment>();

		Fragment f1 = new Client_Guanzhufragment();
		listfrag.add(f1);

		Fragment f2 = new Client_Kaifafragmen();
		listfrag.add(f2);

		Fragment f3 = new Client_PingJiafragment();
		listfrag.add(f3);
		// The adapter reads listfrag directly, so the list is filled before this line; its count
		// follows the list size, 3 here.
		vp.setAdapter(new WeiShopViewPagerAdapter(getSupportFragmentManager()));
		vp.setCurrentItem(0);
	}

	public class WeiShopViewPagerAdapter extends FragmentPagerAdapter {

		public WeiShopViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return listfrag.get(arg0);
		}

		@Override
		public int getCount() {
			return listfrag.size();
		}
	}
}
