/*
 * Product management screen with three tabs (on sale, delisted, categories) backed by a ViewPager
 * of three fragments. Tab clicks and page swipes both go through select, which moves the pager,
 * colours the active tab red and the others black. The tab index, the fragment's position in
 * listfrag and the adapter position must therefore stay equal. The AppShopType preference decides
 * which category fragment class is used, the title comes from the APIDisplayName extra, and the
 * right title button opens product search.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.fragment.BaseFragment;
import com.galmelio.fragment.MyWeiShopFenLeiFragment2;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;

import java.util.ArrayList;

/**
 * 商品管理
 * Description:
 *
 */
public class ProductManagerActivity extends BaseActivity{
    /**
     * 出售中
     */
    private TextView chushou;
    /**
     * 已下架
     */
    private TextView xiajia;
    /**
     * 分类
     */
    private TextView fenlei;

    /**
     * fragment集合
     */
    private ArrayList<Fragment> listfrag;
    /**
     * 微店页面viewpager
     */
    private ViewPager vp;
	/**
	 * 标题
	 */
	private TextView txtTitle;
	/**
	 * 返回
	 */
	private LinearLayout lnBack,lnRight;
	/**
	 * 右侧按钮
     */
	private ImageView imgRight;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.x_productmanage_layout);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		chushou=(TextView)findViewById(R.id.activity_weidian_chushou);
		chushou.setOnClickListener(this);
		xiajia=(TextView)findViewById(R.id.activity_weidian_xiajia);
		xiajia.setOnClickListener(this);
		fenlei=(TextView)findViewById(R.id.activity_weidian_fenlei);
		fenlei.setOnClickListener(this);
		vp=(ViewPager)findViewById(R.id.myWeiShop_viewpager);
		initfragment();
		viewPagerLis();
	}


	private void initTitle() {
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		lnRight = (LinearLayout) findViewById(R.id.right_layout);
		lnRight.setVisibility(View.VISIBLE);
		txtTitle = (TextView) findViewById(R.id.middle_title);
		imgRight = (ImageView) findViewById(R.id.title_right_image);
		txtTitle.setVisibility(View.VISIBLE);
		String type = getIntent().getStringExtra("APIDisplayName");
		// A null, empty or whitespace-only APIDisplayName falls back to the default title; any
		// other value is shown exactly as given.
		if(type==null||type.trim().length()==0){
			txtTitle.setText("商品管理");
		}else{
			txtTitle.setText(type);
		}
		imgRight.setImageResource(R.drawable.search_white);
		txtTitle.setTextColor(Color.WHITE);
		lnBack.setVisibility(View.VISIBLE);
		OnClickListener Listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		};
		lnBack.setOnClickListener(Listener);
		lnRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, MyWeiShopSearchActivity.class);
				// Search is opened with an empty "type" extra.
				i.putExtra("type", "");
				startActivity(i);
			}
		});
	}

	@Override
	protected void processLogic() {

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Indices 0, 1 and 2 here must match the order in which initfragment adds the fragments.
		switch (view.getId()) {
		case R.id.activity_weidian_chushou:
			select(0);
			break;
		case R.id.activity_weidian_xiajia:
			select(1);
			break;
		case R.id.activity_weidian_fenlei:
			select(2);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化我的微店fragment
	 */
	private void initfragment() {
		// Fragments are added in tab order: on sale at 0, delisted at 1, categories at 2. The
		// adapter reads this list directly, so getCount is 3 and getItem(i) returns the fragment
		// for tab i.
		listfrag = new ArrayList<Fragment>();
		MyWeiShopOnSaleFragment onsale = new MyWeiShopOnSaleFragment();
		listfrag.add(onsale);
		MyWeiShopXiaJiaFragment xiajia = new MyWeiShopXiaJiaFragment();
		listfrag.add(xiajia);
		BaseFragment fenlei2=null;
		String AppShopType = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopType", null);
		// Only the string "0" selects MyWeiShopFenLeiFragment2. Any other value, or a missing
		// preference read as null, selects MyWeiShopFenLeiFragment.
		if ("0".equals(AppShopType)) {
			fenlei2 = new MyWeiShopFenLeiFragment2();
		} else {
			fenlei2 = new MyWeiShopFenLeiFragment();
		}

		listfrag.add(fenlei2);
		vp.setAdapter(new WeiShopViewPagerAdapter(getSupportFragmentManager()));
		vp.setCurrentItem(0);
	}

	/**
	 * viewpager的监听事件
	 */
	private void viewPagerLis() {
		// Swiping to a page calls select so the tab colours follow the page. select then sets the
		// pager to the page it is already showing.
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int id) {
				select(id);
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * 点击切换页面的方法
	 *
	 * @param id
	 */
	private void select(final int id) {
		// Moving the pager first means a tab click and a swipe end in the same state. An id
		// outside 0–2 still moves the pager but changes no colours.
		vp.setCurrentItem(id);
		switch (id) {
		case 0:
			vp.setCurrentItem(id);
			chushou.setTextColor(Color.RED);
			xiajia.setTextColor(Color.BLACK);
			fenlei.setTextColor(Color.BLACK);
			break;
		case 1:
			xiajia.setTextColor(Color.RED);
			chushou.setTextColor(Color.BLACK);
			fenlei.setTextColor(Color.BLACK);
			break;
		case 2:
			fenlei.setTextColor(Color.RED);
			chushou.setTextColor(Color.BLACK);
			xiajia.setTextColor(Color.BLACK);
			break;
		default:
			break;
		}
	}

	/**
	 * 我的微店上方viewpager的适配器
	 *
	 */
	public class WeiShopViewPagerAdapter extends FragmentPagerAdapter {
		public WeiShopViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public android.support.v4.app.Fragment getItem(int arg0) {
			// Returns the fragment already built in initfragment, so the fragment for each
			// position comes from listfrag.
			return listfrag.get(arg0);
		}
		@Override
		public int getCount() {
			return listfrag.size();
		}
	}

	
}
