/*
 * Shows the shop's on-sale products in a paged list with pull-to-refresh, fetching 20 items per
 * page from the server. processLogic builds a request for the current PageNo and passes it to
 * getDataFromServer. callBackGetProduct then stores PageCount, replaces or extends the shared
 * product list, and switches between the empty placeholder and the full list. onResume, a tap on
 * the placeholder, a header pull and an OK result from the edit screen each restart at page 1,
 * while a footer pull advances PageNo only while it stays within PageCount. The adapter reads the
 * same product list that the callback fills.
 */
package com.galmelio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.MyWeiShopProduct;
import com.galmelio.fragment.BaseFragment;
import com.galmelio.parseentity.MyWeiShopProductParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.MyWeiShopProductParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.MyWeiShopProductDataV3;

import java.util.ArrayList;

public class MyWeiShopOnSaleFragment extends BaseFragment {

	private View mMainView;

	private ListView lvOnSale;

	private RelativeLayout lnAdd, lnNull;

	private LinearLayout lnFull;

	private onSaleAdapter adapter;

	private ArrayList<MyWeiShopProduct> product;

	private PullToRefreshView refresh;

	private Context context;

	/**
	 * One-based page number that processLogic sends; every reload path sets it back to 1 before
	 * calling processLogic.
	 */
	private int PageNo;

	private Button btnAdd;

	/**
	 * Total pages reported by the last successful response; onResume sets it to 0, so footer pulls
	 * only show the last-page toast until a response arrives.
	 */
	private Integer PageCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		// Inflated with the pager as parent only for layout parameters and not attached, since the
		// fragment framework attaches the returned view itself.
		mMainView = inflater.inflate(R.layout.activity_weidian_layout_f1sale,
				(ViewGroup) getActivity().findViewById(R.id.myWeiShop_viewpager), false);

		lvOnSale = (ListView) mMainView.findViewById(R.id.wdshow_lv_onsale);
		lnAdd = (RelativeLayout) mMainView.findViewById(R.id.onsale_ln_add);
		product = new ArrayList<MyWeiShopProduct>();
		refresh = (PullToRefreshView) mMainView.findViewById(R.id.activity_subject_refresh);
		lnNull = (RelativeLayout) mMainView.findViewById(R.id.wd_ln_wu);
		lnFull = (LinearLayout) mMainView.findViewById(R.id.wd_ln_full);

		lnNull.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				// Tapping the empty placeholder reloads the list from page 1.
				product.clear();
				PageNo = 1;
				processLogic();
			}
		});

		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// No clear is done here; the callback empties product when the page 1 response
				// arrives, so the old rows stay visible until then.
				PageNo = 1;
				processLogic();
				refresh.onHeaderRefreshComplete();
			}
		});

		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Incremented before the check: with PageCount 3 and PageNo 3, a pull makes PageNo
				// 4, which fails 4 <= 3, so no request is sent and the last-page toast appears.
				PageNo++;
				if (PageNo <= PageCount) {
					processLogic(); // 加载数据
				} else {
					Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
				}
				refresh.onFooterRefreshComplete();
			}
		});

		adapter = new onSaleAdapter();
		lvOnSale.setAdapter(adapter);
		lvOnSale.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int position,
					long l) {
				Intent i = new Intent();
				i.setClass(context, MyWeiShopAddActivityNew1.class);
				// Values are read by position from product, so the list must match what the
				// adapter showed; WholeSaleNum is passed as a String.
				i.putExtra("productid", product.get(position).getProductId());
				i.putExtra("WholeSaleNum", product.get(position).getWholeSaleNum() + "");
				i.putExtra("AreaCode", product.get(position).getAreaCode());
				// Request code 311 is the one onActivityResult checks before reloading.
				startActivityForResult(i, 311);
			}
		});
		btnAdd = (Button) mMainView.findViewById(R.id.button2);
		// INVISIBLE keeps the button's space in the layout; taps are handled by the lnAdd row
		// instead.
		btnAdd.setVisibility(View.INVISIBLE);
		lnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(context, MyWeiShopAddActivityNew.class));
			}
		});

		// A view that still has a parent would be rejected when the fragment view is added, so any
		// parent's children are cleared first.
		ViewGroup p = (ViewGroup) mMainView.getParent();
		if (p != null) {
			p.removeAllViewsInLayout();
		}

		return mMainView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Activity activity = getActivity();

		// Only an OK result from the product screen opened for request 311 reloads from page 1;
		// other results leave the list as it is.
		if (resultCode == activity.RESULT_OK && requestCode == 311) {
			product.clear();
			PageNo = 1;
			processLogic();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		product.clear();
		PageCount = 0;
		PageNo = 1;
		processLogic();
	}

	protected void processLogic() {

		// The shop number comes from local preferences under "ShopNo", with a fixed default when
		// none is stored.
		String ShopId = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("ShopNo", "268801");
		// Page size is 20 and the page is PageNo at the moment of the call; the remaining
		// arguments are fixed.
		MyWeiShopProductDataV3 dataGetProduct = new MyWeiShopProductDataV3(ShopId, "", "", 20,
				PageNo, "1", "", "");
		BaseHandler HGetProduct = new BaseHandler(getActivity(), callBackGetProduct);
		MyWeiShopProductParseTask taskGetProduct = new MyWeiShopProductParseTask(context,
				dataGetProduct, HGetProduct);

		// getDataFromServer takes a batch of tasks, so the single task is wrapped in a one-element
		// array.
		BaseTaskService[] btask = new BaseTaskService[] { taskGetProduct };
		getDataFromServer(btask);
	}

	DataCallBack<MyWeiShopProductParseEntity> callBackGetProduct = new DataCallBack<MyWeiShopProductParseEntity>() {
		@Override
		public void processData(MyWeiShopProductParseEntity paramObject) {
			if (paramObject.isResult()) {
				// Goes through a String so any value type can be parsed; a non-numeric page count
				// would throw NumberFormatException here.
				PageCount = Integer.parseInt("" + paramObject.getPageCount());
				ArrayList<MyWeiShopProduct> list = paramObject.getProductList();
				if (list != null && list.size() != 0) {
					lnNull.setVisibility(View.GONE);
					lnFull.setVisibility(View.VISIBLE);
					// Page 1 replaces the list and later pages append to it; the "refresh
					// succeeded" toast only appears for pages after the first.
					if (PageNo == 1) {
						product.clear();
					}
					product.addAll(list);
					adapter.notifyDataSetChanged();
					if (PageNo > 1) {
						Toast.makeText(context, "刷新成功！", Toast.LENGTH_SHORT).show();
					}
				} else {
					// An empty page shows the placeholder even if earlier pages were loaded. For
					// example, an empty page 2 hides the rows that page 1 filled.
					lnNull.setVisibility(View.VISIBLE);
					lnFull.setVisibility(View.GONE);
				}

			} else {
				// A failed result shows the placeholder and a "fetch failed" toast but keeps
				// PageCount and product unchanged.
				lnNull.setVisibility(View.VISIBLE);
				lnFull.setVisibility(View.GONE);
				Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
			}

		}
	};

	/****************************************************************** 销售中的商品 */
	private class onSaleAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return product.size();
		}

		@Override
		public Object getItem(int position) {
			return product.get(position);
		}

		@Override
		public long getItemId(int i) {
			// Every row returns id 0, so item ids cannot tell rows apart; clicks use the position
			// instead.
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewgroup) {
			viewHolder holder;
			// A recycled row reuses the holder stored in its tag, which avoids repeated
			// findViewById lookups.
			if (view == null) {
				view = LayoutInflater.from(context).inflate(
						R.layout.activity_weidian_list_item1, null);
				holder = new viewHolder();
				holder.img = (SimpleDraweeView) view
						.findViewById(R.id.activity_weidian_list_item_img);
				holder.name = (TextView) view
						.findViewById(R.id.activity_weidian_list_item_goodsname);
				holder.price = (TextView) view
						.findViewById(R.id.activity_weidian_list_item_goodsprice);
				holder.kucun = (TextView) view
						.findViewById(R.id.activity_weidian_list_item_goods_kucun);
				holder.time = (TextView) view
						.findViewById(R.id.activity_weidian_list_item_goods_time);
				holder.productid = (TextView) view
						.findViewById(R.id.activity_weidian_list_item_productid);

				holder.img_layout = (RelativeLayout) view
						.findViewById(R.id.activity_weidian_list_item_img1);
				holder.pifa_price = (TextView) view.findViewById(R.id.pifa_price_tv);
				holder.qipiliang = (TextView) view.findViewById(R.id.qipiliang_tv);
				holder.quyu_tv = (TextView) view.findViewById(R.id.quyu_tv);
				view.setTag(holder);
			} else {
				holder = (viewHolder) view.getTag();
			}
			if (product.size() > 0) {
				MyWeiShopProduct p = product.get(i);
				CommontUtils.setImageUri(p.getPicAddress(), holder.img, null);
				holder.name.setText(p.getProductName().toString());

				// Shop type "0" draws the price grey and shows the wholesale price and minimum
				// quantity, set again further down; any other type draws it red and hides both.
				if (getStringFromPreference("AppShopType").equals("0")) {
					holder.price.setTextColor(0xFF919191);
				} else {
					holder.price.setTextColor(0xFFC51A1B);
				}
				holder.price.setText("2688价:"
						+ CommontUtils.Main_showPriceText(p.getOutPrice() + ""));

				holder.kucun.setText("库存  " + p.getRemain());
				// The publish date row is hidden when checkString rejects the value, so a recycled
				// row does not keep an old date.
				if (CommontUtils.checkString(p.getPublishDate())) {
					holder.time.setText(p.getPublishDate() + "");
					holder.time.setVisibility(View.VISIBLE);
				} else {
					holder.time.setVisibility(View.GONE);
				}
				holder.productid.setText("商品编号:" + p.getProductId());

				// 批发价
				holder.pifa_price.setText("批发价:￥" + p.getWholeSalePrice());
				// 起批量
				holder.qipiliang.setText("起批量:" + p.getWholeSaleNum());
				// 区域加盟
				if (CommontUtils.checkString(p.getAreaCodeName())) {
					holder.quyu_tv.setVisibility(View.VISIBLE);
					holder.quyu_tv.setText(p.getAreaCodeName());
				} else {
					holder.quyu_tv.setVisibility(View.GONE);
				}
			}

			if (getStringFromPreference("AppShopType").equals("0")) {
				holder.pifa_price.setVisibility(View.VISIBLE);
				holder.qipiliang.setVisibility(View.VISIBLE);
			} else {
				holder.pifa_price.setVisibility(View.GONE);
				holder.qipiliang.setVisibility(View.GONE);
			}
			// The rounded background is rebuilt on every bind rather than once per inflated row.
			holder.img_layout.setBackgroundDrawable(CommontUtils.setDrawable(0, 2, "ededed",
					"ffffff", 255));
			return view;
		}

	}

	/**
	 * Holds one list row's child views so that getView can fill a recycled row without searching
	 * it again.
	 */
	private class viewHolder {
		private SimpleDraweeView img;

		private TextView name;

		private TextView price;

		private TextView kucun;

		private TextView time;

		private TextView productid;

		private RelativeLayout img_layout;

		private TextView pifa_price;

		private TextView qipiliang;

		private TextView quyu_tv;
	}

}
