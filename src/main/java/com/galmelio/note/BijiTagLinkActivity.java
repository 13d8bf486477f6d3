/*
 * Lets the user pick one shop product to link to a note, from a paged, searchable server list.
 * onResume and each search edit reset PageNo and call getData, which sends a request whose reply
 * arrives in callBackGetProduct. That callback replaces or extends the shared product list and
 * flags the row whose id equals ProductId. Tapping a row moves the selection flag to it. The
 * title-bar button either returns the selection at once or, when the "from" extra is "biji", first
 * opens BijiTagNormalActivity and returns the product with the chosen tag word in
 * onActivityResult.
 */
package com.galmelio.note;

import android.annotation.SuppressLint;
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

/*
 * 笔记关联商品的那个界面
 */
public class BijiTagLinkActivity extends BaseActivity
{

	private TextView txtTitle;
	private LinearLayout lnBack;
	private LinearLayout lnRight;
	private TextView txtOk;
	private EditText edtSearch;
	private ImageView imgClear;
	private RelativeLayout lnAdd;
	private Button btnAdd;
	private ListView lvOnSale;
	private RelativeLayout lnNull;
	private LinearLayout lnFull;
	private onSaleAdapter adapter;
	private ArrayList<MyWeiShopProduct> product;// 商品的主集合，不是搜索的集合
	// 全局变量，页总数和页码
	private PullToRefreshView refresh;
	/**
	 * Holds the total page count from the last successful reply; while it is 0, getData lets every
	 * request through, so the first load is never blocked.
	 */
	private Integer PageCount = 0;// 总页数
	/**
	 * Starts at 0, and goes back to 0 for each reload on resume and each new search; only the
	 * header refresh sets it to 1. It is sent to the server unchanged.
	 */
	private int PageNo;// 页码

	/**
	 * Handles each product-list reply. PageNo 0 or 1 means a fresh load, so the old rows are
	 * dropped before the new ones are added; a larger PageNo appends, e.g. PageNo 2 after 20 shown
	 * rows gives 40 rows. Only the newly received rows are checked against ProductId, so a
	 * preselected product is flagged when the page holding it arrives.
	 */
	DataCallBack<MyWeiShopProductParseEntity> callBackGetProduct = new DataCallBack<MyWeiShopProductParseEntity>()
	{

		@Override
		public void processData(MyWeiShopProductParseEntity paramObject)
		{

			if (paramObject.isResult())
			{
				// Stored first so that the next page-limit check in getData uses this reply's
				// count.
				PageCount = Integer.parseInt("" + paramObject.getPageCount());
				ArrayList<MyWeiShopProduct> list = paramObject.getProductList();
				if (PageNo <= 1)
					product.clear();
				// An empty or missing list swaps in the empty-state panel; on a fresh load product
				// was already cleared just above.
				if (list == null || list.size() == 0)// 服务器无数据返回
				{
					lnNull.setVisibility(View.VISIBLE);
					lnFull.setVisibility(View.GONE);

				} else
				// 服务器有数据返回
				{
					lnNull.setVisibility(View.GONE);
					lnFull.setVisibility(View.VISIBLE);
					if (PageNo == 1)// 第一页数据
					{
						product.clear();
					}
					product.addAll(list);
					for (MyWeiShopProduct p : list)
					{
						if (CommontUtils.S1_equals_S2(p.getProductId(), ProductId))
						{
							p.setSeleted(true);
						}
					}
					adapter.notifyDataSetChanged();
					refresh.onHeaderRefreshComplete();
					refresh.onFooterRefreshComplete();
					// Resume, search and header refresh all use PageNo 0 or 1, so this toast
					// follows only footer loads.
					if (PageNo > 1)
					{
						Toast.makeText(context, "刷新成功！", Toast.LENGTH_SHORT)
								.show();
					}
				}

			} else
			// 获取失败
			{
				// A failed reply hides the list but leaves product untouched, so rows from earlier
				// loads stay in memory.
				lnNull.setVisibility(View.VISIBLE);
				lnFull.setVisibility(View.GONE);
				Toast.makeText(context, "获取失败", Toast.LENGTH_SHORT).show();
			}



		}
	};

	@Override
	protected void loadViewLayout()
	{
		setContentView(R.layout.x_biji_taglink);
	}

	@Override
	protected void findViewWithId()
	{
		initTitle();
		processLogic();
		lnAdd = (RelativeLayout) findViewById(R.id.onsale_ln_add);
		lnAdd.setVisibility(View.GONE);// 这个界面隐藏添加按钮这一栏
		edtSearch = (EditText) findViewById(R.id.goods_search_edittext);
		imgClear = (ImageView) findViewById(R.id.goods_search_delete_edit);
		btnAdd = (Button) findViewById(R.id.button2);
		btnAdd.setOnClickListener(this);
		lvOnSale = (ListView) findViewById(R.id.wdshow_lv_onsale);
		// Created before the adapter below, whose constructor walks this list.
		product = new ArrayList<MyWeiShopProduct>();
		refresh = (PullToRefreshView) findViewById(R.id.activity_subject_refresh);
		lnNull = (RelativeLayout) findViewById(R.id.wd_ln_wu);
		lnFull = (LinearLayout) findViewById(R.id.wd_ln_full);
		lnNull.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				product.clear();
				processLogic();
			}
		});
		refresh.setEnabled(false);// 是否可以刷新
		refresh.setFocusable(false);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener()
		{

			@Override
			public void onHeaderRefresh(PullToRefreshView view)
			{
				PageNo = 1;
				processLogic();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener()
		{

			@Override
			public void onFooterRefresh(PullToRefreshView view)
			{
				PageNo++;
				processLogic();
			}
		});
		adapter = new onSaleAdapter();
		lvOnSale.setAdapter(adapter);
		// 获取已关联商品的id

		String id = getIntent().getStringExtra("ProductId");
		// Without a usable extra, ProductId keeps "-1", so a row is preselected only if its
		// product id equals that string.
		if (CommontUtils.checkString(id))
		{
			ProductId = id;

		}
		edtSearch.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Every edit restarts at PageNo 0 so the reply replaces the list instead of
				// appending. Clearing the field with imgClear also ends up here and reloads with
				// an empty keyword.
				PageNo = 0;
				getData(s.toString());
			}
		});
		imgClear.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				edtSearch.setText("");
			}
		});


	}

	private void initTitle()
	{
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		lnRight = (LinearLayout) findViewById(R.id.right_layout_tv);
		txtOk = (TextView) findViewById(R.id.right_tv);
		txtTitle = (TextView) findViewById(R.id.middle_title);
		txtTitle.setVisibility(View.VISIBLE);
		lnRight.setVisibility(View.VISIBLE);
		txtTitle.setText("选择关联商品");
		txtTitle.setTextColor(Color.WHITE);
		lnBack.setVisibility(View.VISIBLE);

		lnBack.setOnClickListener(this);
		lnRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.button2:// 添加商品
			startActivity(new Intent(context, MyWeiShopAddActivityNew.class));
			break;
		case R.id.back_Layout:
			finish();
			break;
		case R.id.right_layout_tv:
			if (CommontUtils.S1_equals_S2(getIntent().getStringExtra("from"),
					"biji"))// 来自笔记，先去选择标签
			{
				Intent i = new Intent();
				i.setClass(context, BijiTagNormalActivity.class);
				startActivityForResult(i, 1000);
			} else
			{
				MyWeiShopProduct selected = selectedProduct();
				if (selected == null)
				{
					// With no rows there is nothing to return, so the screen stays open.
					break;
				}
				Intent i = new Intent();
				// Returns the selected row, or the first row when nothing was tapped.
				i.putExtra("product", selected);
				setResult(RESULT_OK, i);
				finish();
			}
		default:
			break;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Resetting to 0 makes each return to this screen replace the list, e.g. after coming back
		// from MyWeiShopAddActivityNew.
		PageNo = 0;
		getData("");
	}



	@Override
	protected void processLogic()
	{


	}


	private void getData(String keyword)
	{
		// Stops a load past the last page: with PageCount 3, PageNo 4 shows the toast and sends
		// nothing, while PageCount 0 lets any page through.
		if (PageCount != 0 && PageNo > PageCount)// 超过了总页数
		{
			refresh.onFooterRefreshComplete();
			Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
			refresh.onFooterRefreshComplete();
			return;
		}
		// Shop id comes from the "ShopNo" preference, with a fixed fallback when unset; 20 is the
		// page size and PageNo is sent as is.
		String ShopId = CommonUtil.LocalSharedPreferences(
				BaseApplication.getInstance()).getString("ShopNo", "268801");
		MyWeiShopProductDataV2 dataGetProduct = new MyWeiShopProductDataV2(
				ShopId, keyword, "", 20, PageNo, "1");
		BaseHandler HGetProduct = new BaseHandler(context, callBackGetProduct);
		MyWeiShopProductParseTask taskGetProduct = new MyWeiShopProductParseTask(
				context, dataGetProduct, HGetProduct);
		BaseTaskService btask[] =
		{ taskGetProduct };
		// A non-empty keyword is sent through getDataFromServer1, an empty one through
		// getDataFromServer.
		if (CommontUtils.checkString(keyword))
			getDataFromServer1(btask);
		else
			getDataFromServer(btask);
	}

	private String ProductId = "-1";

	/**
	 * Renders rows straight from the activity's product list, so each change to that list needs
	 * notifyDataSetChanged to show. The constructor flags rows matching ProductId, which matters
	 * only if rows exist when the adapter is built.
	 */
	private class onSaleAdapter extends BaseAdapter
	{

		public onSaleAdapter()
		{

			for (int i = 0; i < product.size(); i++)
			{
				if (CommontUtils.S1_equals_S2(product.get(i).getProductId(),
						ProductId))
				{
					product.get(i).setSeleted(true);
				}

			}
		}

		@Override
		public int getCount()
		{

			if (CommontUtils.checkList(product))
			{
				return product.size();
			} else
				return 0;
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
		public View getView(final int position, View convertView,
				ViewGroup parent)
		{
			viewHolder holder = null;
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(
						R.layout.activity_weidian_list_item, null);
				holder = new viewHolder();
				holder.ii = (ImageView) convertView
						.findViewById(R.id.imageView1);
				holder.img = (SimpleDraweeView) convertView
						.findViewById(R.id.activity_weidian_list_item_img);
				holder.name = (TextView) convertView
						.findViewById(R.id.activity_weidian_list_item_goodsname);
				holder.price = (TextView) convertView
						.findViewById(R.id.activity_weidian_list_item_goodsprice);
				holder.xiaoliang = (TextView) convertView
						.findViewById(R.id.activity_weidian_list_item_goods_salesnum);
				holder.kucun = (TextView) convertView
						.findViewById(R.id.activity_weidian_list_item_goods_kucun);
				holder.productid = (TextView) convertView
						.findViewById(R.id.activity_weidian_list_item_productid);
				holder.time = (TextView) convertView
						.findViewById(R.id.activity_weidian_list_item_goods_time);
				convertView.setTag(holder);
			} else
			{
				holder = (viewHolder) convertView.getTag();
			}
			// The click listener is set again on every bind so that it captures this row's
			// position.
			if (product.size() > 0)
			{
				MyWeiShopProduct p = product.get(position);
				if (p.isSeleted())
				{
					holder.ii.setBackgroundResource(R.drawable.weidiantype);
				} else
				{
					holder.ii.setBackgroundResource(R.color.white);
				}
				CommontUtils.setImageUri(p.getPicAddress(), holder.img, null);
				holder.name.setText(p.getProductName().toString());
				holder.price.setText((CommontUtils.Main_showPriceText(""
						+ p.getInprice())));
				holder.xiaoliang.setText("销量  0");
				holder.kucun.setText("库存  " + p.getRemain());
				holder.time.setText("" + p.getChangeDate());
				holder.productid.setText("商品编号："
						+ p.getProductId());
				convertView.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// Clearing every flag first keeps the tapped row as the only one selected,
						// which selectedProduct relies on.
						for (int i = 0; i < product.size(); i++)
						{
							product.get(i).setSeleted(false);
						}
						product.get(position).setSeleted(true);
						notifyDataSetChanged();
						// The tapped position also goes to handler as message 180, which stores it
						// in listposition.
						Message m = new Message();
						m.what = 180;
						m.arg1 = position;
						handler.sendMessage(m);

					}
				});


			}
			return convertView;
		}

		private class viewHolder
		{
			private SimpleDraweeView img;
			private TextView name;
			private TextView price;
			private TextView xiaoliang;
			private TextView kucun;
			private TextView productid;
			private TextView time;
			private ImageView ii;
		}
	}

	/**
	 * Position of the last tapped row, set through handler; the selection returned to callers is
	 * read from the rows' flags instead.
	 */
	private int listposition = 0;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 180)
			{
				listposition = msg.arg1;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 标签界面被返回键关闭时没有数据
		if (data == null)
		{
			return;
		}
		// Any non-null data is accepted without checking requestCode or resultCode; the title
		// comes from the tag screen's "tagword" extra.
		MyWeiShopProduct selected = selectedProduct();
		if (selected == null)
		{
			return;
		}
		Intent i = new Intent();
		i.putExtra("product", selected);
		i.putExtra("title", data.getStringExtra("tagword"));
		setResult(RESULT_OK, i);
		finish();

	}

	/**
	 * Scans in list order and returns the first flagged row. If none is flagged it falls back to
	 * the first row, and with an empty list it returns null so the callers stay on screen.
	 */
	private MyWeiShopProduct selectedProduct()
	{
		for (MyWeiShopProduct p : product)
		{
			if (p.isSeleted())
			{
				return p;
			}
		}
		return product.isEmpty() ? null : product.get(0);
	}
}
