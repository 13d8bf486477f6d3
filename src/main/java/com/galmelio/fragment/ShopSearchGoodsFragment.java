/*
 * Shows goods search results in a grid for a search screen whose activity runs the keyword query
 * itself. While the fragment is resumed, a broadcast receiver listens for the result signal and
 * forwards it as a message to a Handler. The Handler then refills the list from the activity's
 * product list or shows the empty-result text. The refresh listeners call back into the host, cast
 * to ShopGoodsSearchActivity, for its search type, direction and page. Tapping a cell opens the
 * goods detail screen for that product and shop.
 */
package com.galmelio.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.ShopProductInfoEntity;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.ShopGoodsSearchActivity;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;

import java.util.ArrayList;

//商品搜索结果Fragment 
public class ShopSearchGoodsFragment extends Fragment {
	private BaseActivity activity;
	private GridView gridView;
	/**
	 * Backs the grid adapter; it is created in onCreateView and is cleared and refilled only by
	 * the Handler below.
	 */
	ArrayList<ShopProductInfoEntity> lists;
	private ShopSearchGoods_GridViewAdapter aGoods_GridViewAdapter;
	private PullToRefreshView pullToRefreshView;
	private TextView searchgoods_none;//搜索结果为空时显示
	private SrarchGoodsReceiver mBroadcastReceiver;

	/**
	 * getInstance returns a new fragment to each caller, each with its own list and its own last
	 * search type and direction.
	 */
	public static ShopSearchGoodsFragment getInstance() {
		return new ShopSearchGoodsFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host is not a BaseActivity; the refresh
		// listeners and Handler also cast it further to ShopGoodsSearchActivity.
		this.activity = (BaseActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.z_searchgoods_fragment_layout,
				null);
		pullToRefreshView = (PullToRefreshView) view
				.findViewById(R.id.searchgoods_fragment_refresh);
		searchgoods_none = (TextView) view.findViewById(R.id.searchgoods_none);
		searchgoods_none.setVisibility(View.GONE);
		// 取消下拉刷新和上拉加载更多
		pullToRefreshView.setEnabled(false);
		pullToRefreshView.setFocusable(false);
		pullToRefreshView
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						ShopGoodsSearchActivity activity = (ShopGoodsSearchActivity) ShopSearchGoodsFragment.this.activity;
						// A pull-down always asks for page 1, keeping the activity's current
						// search type and direction.
						activity.getDataByKeyWord(activity.getSearch_type(), ShopSearchGoodsFragment.this.activity.getDirect(), 1);
					}
				});

		pullToRefreshView
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// 上拉加载更多
						ShopGoodsSearchActivity activity = (ShopGoodsSearchActivity) ShopSearchGoodsFragment.this.activity;
						// The page is advanced before the bound check. With current page 3 and
						// page count 3 it becomes 4, which is greater than 3, so no request is
						// sent and the activity's page stays at 4.
						activity.setCurrPage(activity.getCurrPage() + 1);
						// When the page count is null the bound check is skipped and the next page
						// is requested anyway.
						if (activity.getPageCount() != null
								&& activity.getCurrPage() > activity.getPageCount()) {
							Toast.makeText(ShopSearchGoodsFragment.this.activity,
									"已经是最后一条数据了！", Toast.LENGTH_SHORT)
									.show();
							// No request is made on this path, so the footer spinner has to be
							// closed here.
							pullToRefreshView.onFooterRefreshComplete();
						} else {
							activity.getDataByKeyWord(activity.getSearch_type(), ShopSearchGoodsFragment.this.activity.getDirect(), activity.getCurrPage());
						}
					}
				});
		gridView = (GridView) view.findViewById(R.id.searchgoods_fragment_gridView);		
		lists = new ArrayList<ShopProductInfoEntity>();
		aGoods_GridViewAdapter = new ShopSearchGoods_GridViewAdapter();
		gridView.setAdapter(aGoods_GridViewAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(activity, GoodsDetailActivity.class);
				ShopProductInfoEntity product = (ShopProductInfoEntity) parent
						.getItemAtPosition(position);
				// The detail screen receives the product id, a fixed isGift value and the
				// product's shop id.
				intent.putExtra("productId", product.getProductId());
				intent.putExtra("isGift", 17);
				intent.putExtra("AppShopId", product.getAppShopId());
				startActivity(intent);
			}

		});

		return view;
	}

	@Override
	public void onResume() {

		super.onResume();
		// A new receiver is built and registered on every resume and unregistered in onPause, so
		// results arrive only while the fragment is in the foreground.
		registerBoradcastReceiver();
	}

	@Override
	public void onPause() {

		super.onPause();
		if (mBroadcastReceiver != null) {
			// The null check covers a pause that was not preceded by a resume.
			activity.unregisterReceiver(mBroadcastReceiver);
		}
	}

	// 注册广播
	public void registerBoradcastReceiver() {
		mBroadcastReceiver = new SrarchGoodsReceiver();
		IntentFilter myIntentFilter = new IntentFilter();
		// Only broadcasts sent with exactly this action reach the receiver.
		myIntentFilter.addAction("com.weblife2688.sousuoshangpin5");
		activity.registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment. The
	 * UI updates in handleMessage therefore run on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 搜索出结果
				pullToRefreshView.onHeaderRefreshComplete();
				pullToRefreshView.onFooterRefreshComplete();
				searchgoods_none.setVisibility(View.GONE);

				// The list is replaced wholesale rather than appended to. After a load-more, the
				// grid shows whatever the activity's list holds at that moment.
				lists.clear();
				lists.addAll(ShopSearchGoodsFragment.this.activity
						.setMyContant2ListShopProductInfoEntity());
				aGoods_GridViewAdapter.notifyDataSetChanged();
				ShopGoodsSearchActivity activity = (ShopGoodsSearchActivity) ShopSearchGoodsFragment.this.activity;
				// The toast appears only when the sort type and direction match the last shown
				// result and the page is above 1. For example, "SaleNum"/0 followed by "SaleNum"/0
				// on page 2 gives the toast. Any change of type or direction, or page 1, scrolls
				// back to the top instead.
				if (searchtype.equals(activity.getSearch_type())
						&& direct == activity.getDirect()
						&& activity.getCurrPage() > 1) {
					Toast.makeText(ShopSearchGoodsFragment.this.activity,
							"刷新成功！", Toast.LENGTH_SHORT).show();
				} else {
					gridView.smoothScrollToPositionFromTop(0, 0, 1);
				}
				// Records the sort type and direction of this result so the next result can be
				// compared against them.
				searchtype = ShopSearchGoodsFragment.this.activity.getSearch_type();
				direct = ShopSearchGoodsFragment.this.activity.getDirect();

				break;
			case 2:// 搜索结果为空
				lists.clear();
				aGoods_GridViewAdapter.notifyDataSetChanged();
				pullToRefreshView.onHeaderRefreshComplete();
				pullToRefreshView.onFooterRefreshComplete();
				searchgoods_none.setVisibility(View.VISIBLE);

			}
		};
	};

	class ShopSearchGoods_GridViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Returns 0 unless CommontUtils.checkList accepts the list; otherwise the count is the
			// list size.
			int count = 0;
			if (CommontUtils.checkList(lists)) {
				count = lists.size();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id, so ids are not stable across a refill.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A new cell is inflated and its views are looked up only when there is no recycled
			// view. Recycled cells reuse the ViewHolder stored in their tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.z_searchgoods_gridview_item, null);
				viewHolder.layout = (LinearLayout) convertView
						.findViewById(R.id.searchgoods_gridview_item_layout);
				viewHolder.imageview = (SimpleDraweeView) convertView
						.findViewById(R.id.searchgoods_gridview_item_img);
				viewHolder.tv1 = (TextView) convertView
						.findViewById(R.id.searchgoods_gridview_item_tv1);
				viewHolder.tv2 = (TextView) convertView
						.findViewById(R.id.searchgoods_gridview_item_tv2);
				viewHolder.tv3 = (TextView) convertView
						.findViewById(R.id.searchgoods_gridview_item_tv3);

				viewHolder.tv5 = (TextView) convertView
						.findViewById(R.id.searchgoods_gridview_item_tv5);
				viewHolder.tv6 = (TextView) convertView
						.findViewById(R.id.searchgoods_gridview_item_tv6);
				viewHolder.price2688 = (RelativeLayout) convertView
						.findViewById(R.id.searchgoods_gridview_item_2688price);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Binding is skipped for an empty list, leaving the cell as inflated or recycled.
			if (lists != null && lists.size() != 0) {
				ShopProductInfoEntity product = lists.get(position);

				// The image URI is set only when CommontUtils.checkString accepts the main image
				// URL.
				if (CommontUtils.checkString(product.getMainImageUrl())) {
					Uri uri = Uri.parse(product.getMainImageUrl());
					viewHolder.imageview.setImageURI(uri);
				}

				viewHolder.tv1.setText(CommontUtils.setSpannableString(product
						.getProductName()));
				viewHolder.tv2.setText(CommontUtils
						.Main_showPriceText(product.getOutPrice() + ""));
				viewHolder.tv3.setText(CommontUtils
						.Main_showPriceText(product.getRetailPrice() + ""));
				viewHolder.tv5.setText(product.getAppShopName());
				viewHolder.tv6.setText(product.getDistance());
				// The price2688 layout is hidden when the out price and retail price compare equal
				// with ==, and shown otherwise.
				if (product.getOutPrice() == product.getRetailPrice()) {
					viewHolder.price2688.setVisibility(View.GONE);
				} else {
					viewHolder.price2688.setVisibility(View.VISIBLE);
				}
			}
			return convertView;
		}

		class ViewHolder {
			LinearLayout layout;
			SimpleDraweeView imageview;
			TextView tv1, tv2, tv3, tv5, tv6;
			RelativeLayout price2688;
		}
	}

	private class SrarchGoodsReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A "search_ok" value of "ok" posts message 1 (show results) and "none" posts message
			// 2 (show the empty text). Any other value is ignored.
			if (intent.getStringExtra("search_ok").equals("ok")) {
				handler.sendEmptyMessage(1);
			} else if (intent.getStringExtra("search_ok").equals("none")) {
				handler.sendEmptyMessage(2);

			}
		}

	}
	/**
	 * The sort type and direction of the last displayed result, used by the Handler to choose
	 * between a toast and a scroll; they start as "SaleNum" and 0.
	 */
	private String searchtype = "SaleNum";//默认为销量优先
	private int direct = 0;
	/**
	 * The setter lets a caller change the remembered type, which changes whether the next result
	 * shows a toast or scrolls to the top.
	 */
	public String getSearchtype() {
		return searchtype;
	}

	public void setSearchtype(String searchtype) {
		this.searchtype = searchtype;
	}

}
