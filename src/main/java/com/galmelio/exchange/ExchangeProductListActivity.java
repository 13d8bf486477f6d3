/*
 * Shows a paged, searchable list of the shop's products and lets the user pick one to return to
 * the calling screen. onResume, the search box and both pull-to-refresh directions set currPage
 * and call getData, which builds a product request task and runs it. callBackGetProduct receives
 * the parsed page, replaces or extends the shared product list and refreshes the adapter. The
 * selection is kept twice: in each product's selected flag, which the adapter draws, and in
 * listposition, which the OK button uses to return that product as the "product" extra with
 * RESULT_OK.
 */
package com.galmelio.exchange;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.MyWeiShopProduct;
import com.galmelio.parseentity.MyWeiShopProductParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.MyWeiShopProductParseTask;
import com.galmelio.ui.MyWeiShopAddActivityNew;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.MyWeiShopProductDataV2;

import java.util.ArrayList;

public class ExchangeProductListActivity extends BaseActivity
{

	private PullToRefreshView refresh;
	private LinearLayout lnBack, lnRight;
	private RelativeLayout lnfull, lnfull_empty, lnnull;
	private Button btnOk, btnAdd;
	private TextView txtTitle, txtRight;
	/**
	 * One-based number of the page to request next; every fresh load resets it to 1, and only the
	 * footer refresh moves it forward.
	 */
	private int currPage = 1;
	/**
	 * Total pages reported by the last successful response; it starts at 0, so no extra page can
	 * be loaded before the first reply arrives.
	 */
	private int pageCount = 0;
	private ListView listGood;
	private ImageView imgDel, imgSearch;
	private onSaleAdapter adapter;
	private EditText edtSearch;
	/**
	 * On success with a non-empty page, page 1 clears the list and the selection before appending,
	 * so a new search or refresh replaces the rows while later pages add to them. An empty page
	 * hides the list area but leaves the previously loaded products in place. The server message
	 * shows as a toast on success and as a dialog on failure.
	 */
	DataCallBack<MyWeiShopProductParseEntity> callBackGetProduct = new DataCallBack<MyWeiShopProductParseEntity>() {
		@Override
		public void processData(MyWeiShopProductParseEntity paramObject)
		{
			if (paramObject.isResult()) {
				pageCount = paramObject.getPageCount();
				ArrayList<MyWeiShopProduct> list = paramObject.getProductList();
				if (list != null && list.size() != 0) {
					lnfull.setVisibility(View.VISIBLE);
					if (currPage == 1) {
						product.clear();
						listposition = -1;
					}
					for (int i = 0; i < list.size(); i++) {
						// Only the first match across all pages is recorded, and its index is
						// offset by the rows already loaded: with 20 rows present and a match at
						// i=3 on page 2, listposition becomes 23.
						if (listposition == -1 && ProductId != null && CommontUtils.S1_equals_S2(list.get(i).getProductId(), ProductId)) {
							list.get(i).setSeleted(true);
							listposition = product.size() + i;
						}
					}
					product.addAll(list);
					adapter.notifyDataSetChanged();
				} else {
					lnfull.setVisibility(View.GONE);
				}
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	/**
	 * Replaced in findViewWithId by the intent extra, which may be null; a null id skips matching
	 * in the callback.
	 */
	private String ProductId = "-1";
	private ArrayList<MyWeiShopProduct> product = new ArrayList<MyWeiShopProduct>();
	/**
	 * Index into product of the chosen row, or -1 when nothing is chosen.
	 */
	private int listposition = -1;
	/**
	 * Receives row taps from the adapter as message 180 with the row index in arg1. Because
	 * sendMessage queues the message, listposition changes on a later loop pass, not inside the
	 * click itself.
	 */
	private Handler selectionHandler = new Handler() {

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 180) {
				listposition = msg.arg1;
			}
		}
	};

	@Override
	protected void loadViewLayout()
	{
		setContentView(R.layout.x_exchangegood_productlist_layout);
	}

	@Override
	protected void findViewWithId()
	{
		initTitle();
		ProductId = getIntent().getStringExtra("ProductId");
		lnnull = (RelativeLayout) findViewById(R.id.empty);
		lnfull = (RelativeLayout) findViewById(R.id.full);
		lnfull_empty = (RelativeLayout) findViewById(R.id.emptylist);
		btnOk = (Button) findViewById(R.id.button1);
		btnAdd = (Button) findViewById(R.id.button2);
		listGood = (ListView) findViewById(R.id.listView1);
		imgDel = (ImageView) findViewById(R.id.goods_search_delete_edit);
		edtSearch = (EditText) findViewById(R.id.goods_search_edittext);
		btnOk.setOnClickListener(this);
		btnAdd.setOnClickListener(this);
		imgDel.setOnClickListener(this);

		refresh = (PullToRefreshView) findViewById(R.id.pulltorefreshview);
		refresh.setEnabled(false);
		refresh.setFocusable(false);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view)
			{
				currPage = 1;
				getData(edtSearch.getText().toString());
				refresh.onHeaderRefreshComplete();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view)
			{
				// With currPage 2 and pageCount 3 this loads page 3; at page 3 it only shows the
				// last-item toast. The completion call runs right after the request starts, not
				// when data arrives.
				if (currPage + 1 <= pageCount) {
					currPage++;
					getData(edtSearch.getText().toString());
				} else {
					Toast.makeText(context, "已经是最后一条了!", Toast.LENGTH_SHORT).show();
				}
				refresh.onFooterRefreshComplete();
			}
		});
		// Every edit restarts at page 1 with the full text, so each keystroke sends a new request.
		edtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				currPage = 1;
				getData(s.toString());
			}
		});
		adapter = new onSaleAdapter();
		listGood.setAdapter(adapter);
	}

	private void initTitle()
	{
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		txtTitle = (TextView) findViewById(R.id.middle_title);
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(R.string.exchange_title_list);
		txtTitle.setTextColor(Color.WHITE);
		lnBack.setVisibility(View.VISIBLE);
		lnBack.setOnClickListener(this);
		String AppShopType = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopType", null);
		// The publish action is shown unless the stored shop type is exactly "0"; a missing value
		// also shows it.
		if (!"0".equals(AppShopType)) {
			lnRight = (LinearLayout) findViewById(R.id.right_layout_tv);
			lnRight.setVisibility(View.VISIBLE);
			txtRight = (TextView) findViewById(R.id.right_tv);
			txtRight.setText(R.string.exchange_publish_txt);
			lnRight.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View arg0)
	{
		super.onClick(arg0);
		Intent i;
		switch (arg0.getId()) {
		case R.id.button2:
			startActivity(new Intent(context, MyWeiShopAddActivityNew.class));
			break;
		case R.id.back_Layout:
			finish();
			break;
		case R.id.right_layout_tv: // 発布按钮
			startActivity(new Intent(context, MyWeiShopAddActivityNew.class));
			break;
		case R.id.goods_search_delete_edit:
			edtSearch.setText("");
			break;
		case R.id.button1:
			// Guards product.get, which would throw for index -1.
			if (listposition == -1) {
				Toast.makeText(ExchangeProductListActivity.this, "还未选择商品", Toast.LENGTH_SHORT).show();
			} else {
				i = new Intent();
				i.putExtra("product", product.get(listposition));
				setResult(RESULT_OK, i);
				finish();
			}
			break;
		}
	}

	@Override
	protected void processLogic()
	{
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloads page 1 with the current search text whenever the screen returns to the
		// foreground, for example after coming back from the add-product screen.
		currPage = 1;
		getData(edtSearch.getText().toString());
	}

	private void getData(String keyword)
	{
		// Falls back to a fixed shop number when none is stored.
		String ShopId = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("ShopNo", "268801");

		// Requests 20 products per page for the current page and keyword.
		MyWeiShopProductDataV2 dataGetProduct = new MyWeiShopProductDataV2(ShopId, keyword, "", 20, currPage, "1");
		BaseHandler HGetProduct = new BaseHandler(context, callBackGetProduct);
		MyWeiShopProductParseTask taskGetProduct = new MyWeiShopProductParseTask(context, dataGetProduct, HGetProduct);

		BaseTaskService[] btask = { taskGetProduct };
		// A keyword with text goes through getDataFromServer1; an empty keyword uses
		// getDataFromServer.
		if (CommontUtils.checkString(keyword)) {
			getDataFromServer1(btask);
		} else {
			getDataFromServer(btask);
		}

	}

	private class viewHolder
	{
		private TextView name, price, kucun, xiaoliang, time, productid;
		private SimpleDraweeView img;
		private View margin;
		private ImageView ii;
	}

	private class onSaleAdapter extends BaseAdapter
	{
		/**
		 * Marks any product already loaded that matches ProductId; rows that arrive later are
		 * marked by callBackGetProduct instead.
		 */
		public onSaleAdapter()
		{
			for (int i = 0; i < product.size(); i++) {
				if (CommontUtils.S1_equals_S2(product.get(i).getProductId(), ProductId)) {
					product.get(i).setSeleted(true);
				}
			}

		}

		@Override
		public int getCount()
		{
			// Reports zero rows when the list fails CommontUtils.checkList.
			return CommontUtils.checkList(product) ? product.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			return product.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			viewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_weidian_list_item, null);
				holder = new viewHolder();
				holder.ii = (ImageView) convertView.findViewById(R.id.imageView1);
				holder.img = (SimpleDraweeView) convertView.findViewById(R.id.activity_weidian_list_item_img);
				holder.name = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_goodsname);
				holder.price = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_goodsprice);
				holder.xiaoliang = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_goods_salesnum);
				holder.kucun = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_goods_kucun);
				holder.productid = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_productid);
				holder.time = (TextView) convertView.findViewById(R.id.activity_weidian_list_item_goods_time);
				holder.margin = convertView.findViewById(R.id.margin);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}
			// Skips binding when the list is empty, which leaves a recycled row showing its old
			// content.
			if (product.size() > 0) {
				MyWeiShopProduct p = product.get(position);

				// Selected rows show the weidiantype drawable behind the marker image; all others
				// show plain white.
				if (product.get(position).isSeleted()) {
					holder.ii.setBackgroundResource(R.drawable.weidiantype);
				} else {
					holder.ii.setBackgroundResource(R.color.white);
				}

				holder.margin.setVisibility(View.GONE);
				CommontUtils.setImageUri(p.getPicAddress(), holder.img, null);

				holder.name.setText(p.getProductName().toString());

				holder.price.setText(CommontUtils.Main_showPriceText("" + p.getOutPrice()));
				// The sales count is always displayed as "0".
				holder.xiaoliang.setText("0");
				holder.kucun.setText("库存" + p.getRemain());
				holder.time.setText("" + p.getChangeDate());
				holder.productid.setText("商品编号" + ":" + p.getProductId());

				// A new listener is attached on every bind, capturing this row's position. A tap
				// clears every flag and then sets this one, so exactly one row stays marked, and
				// it passes the position to selectionHandler.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v)
					{
						for (int i = 0; i < product.size(); i++) {
							product.get(i).setSeleted(false);
						}
						product.get(position).setSeleted(true);
						notifyDataSetChanged();
						// tell the activity which row is now selected
						Message m = new Message();
						m.what = 180;
						m.arg1 = position;
						selectionHandler.sendMessage(m);
					}
				});

			}
			return convertView;
		}

	}
}
