/*
 * Lets the user browse agent products from the server, search and sort them, and tick products to
 * hand back to the calling screen. getListData sends the current page, sort field, direction and
 * keyword to the server. callBack1 then either replaces the shown list (page 1) or appends to it
 * (later pages), and refreshes MyAdapter. Search, pull-to-refresh and the four sort tabs each set
 * those fields, mostly resetting currPage to 1, before calling getListData. Ticked entities
 * collect in add_list, which the confirm button returns as the activity result.
 */
package com.galmelio.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.galmelio.entity.AgentProductEntity;
import com.galmelio.parseentity.AppShopAgentParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopAgentProductListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetAppShopProductListForArticleService;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加产品
 */
public class AddProductActivity extends BaseActivity implements View.OnClickListener {
	private TextView no_data;
	private TextView top_text;
	private EditText top_edit;
	private ListView main_list;
	private PullToRefreshView main_refresh;
	/**
	 * One-based page to request. New searches, sort taps and header refreshes reset it to 1, and
	 * only the footer refresh advances it.
	 */
	private int currPage = 1;
	/**
	 * Sort direction sent with each request. The tab listener only ever sets it to 0 or 128.
	 */
	private int direct = 0;
	private int pageCount = 0;
	/**
	 * Sort field sent with each request. It starts as "SaleNum", the same value tab 0 sets, so the
	 * first load matches the first tab.
	 */
	private String search_type = "SaleNum";
	private ImageView price_img;
	private ImageView time_img;
	private TextView queding_text;
	private ImageView clear_img;
	private RelativeLayout bottom_layout;//底部按钮布局
	private LinearLayout top_text_layout;
	/**
	 * The same list object is handed to MyAdapter, so callBack1 changes it in place and calls
	 * notifyDataSetChanged instead of replacing it.
	 */
	private List<AgentProductEntity> ProductList;

	private MyAdapter main_adapter;
	
	/**
	 * Returned instead of RESULT_OK, so the caller must compare the result code against this
	 * constant (0x000c, that is 12).
	 */
	public static final int ADDPRODUCT_RESULT_CODE = 0x000c;
	public static final String ADDPRODUCT_RETURN_DATA = "ADDPRODUCT_RETURN_DATA";
	/**
	 * Ticked entities, created once in loadViewLayout and never cleared. Picks therefore survive
	 * new searches, re-sorts and paging until the confirm button returns them.
	 */
	private ArrayList<AgentProductEntity> add_list;
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_addproduct);
		
		add_list = new ArrayList<AgentProductEntity>();
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		
		no_data=(TextView) findViewById(R.id.no_data);
		no_data.setVisibility(View.GONE);

		findViewById(R.id.goods_show_finish).setOnClickListener(this);
		top_edit = (EditText) findViewById(R.id.goods_search_edittext);
		clear_img = (ImageView) findViewById(R.id.goods_search_delete_edit);
		clear_img.setOnClickListener(this);
		clear_img.setVisibility(View.GONE);
		findViewById(R.id.goods_show_start_search).setOnClickListener(this);
		price_img = (ImageView) findViewById(R.id.goods_show_price_img);
		time_img = (ImageView) findViewById(R.id.goods_show_shijian_img);

		top_edit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// The clear icon is visible only while CommontUtils.checkString accepts the text.
			// Tapping the icon calls setText(""), which runs this watcher again and hides the
			// icon.
			public void afterTextChanged(Editable s) {

				if (CommontUtils.checkString(top_edit.getText().toString())) {
					clear_img.setVisibility(View.VISIBLE);
				} else {
					clear_img.setVisibility(View.GONE);
				}
			}
		});
		top_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean flag = false;
				// Only the search action is handled. Returning true consumes it, while any other
				// action returns false and keeps the default editor behaviour.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 按下搜索键 进行搜索
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							AddProductActivity.this.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// Going back to page 1 makes callBack1 replace the list rather than append the
					// results to the old search.
					currPage = 1;
					KeyWord = top_edit.getText().toString().trim(); // 关键字
					getListData();
					flag = true;
				}
				return flag;
			}
		});
	}
	private void initView() {

		queding_text = (TextView) findViewById(R.id.queding_text);
		bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
		queding_text.setOnClickListener(this);
		queding_text.setBackgroundDrawable(CommontUtils.setDrawable(5, 0, "e63232", "e63232", 255));

		main_refresh = (PullToRefreshView) findViewById(R.id.main_refresh);
		top_text_layout = (LinearLayout) findViewById(R.id.top_text_layout);
		top_text = (TextView) findViewById(R.id.top_text);
		main_list = (ListView) findViewById(R.id.main_list);
		ProductList = new ArrayList<AgentProductEntity>();
		main_adapter = new MyAdapter(ProductList);
		main_list.setAdapter(main_adapter);
		initRelativeLayout();
		main_refresh
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						currPage = 1;
						getListData();
						main_refresh.onHeaderRefreshComplete();
					}
				});
		main_refresh
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// pageCount comes from the last successful response. With currPage 3 and
						// pageCount 3, 4 > 3, so a toast shows and no request is sent. While
						// pageCount is still 0, the footer never loads more.
						if ((currPage + 1) <= pageCount) {
							currPage++;
							getListData();
						} else {
							Toast.makeText(context, "已经是最后一条了！",
									Toast.LENGTH_SHORT).show();
						}
						main_refresh.onFooterRefreshComplete();
					}
				});
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.goods_search_delete_edit:
			top_edit.setText("");
			break;
		case R.id.goods_show_start_search:
			currPage = 1;
			KeyWord = top_edit.getText().toString().trim(); // 关键字
			getListData();
			break;
		case R.id.goods_show_finish:
			finish();
			break;
		// The confirm button packs add_list as a Serializable under ADDPRODUCT_RETURN_DATA and
		// closes the screen.
		case R.id.queding_text:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable(ADDPRODUCT_RETURN_DATA, add_list);
			
			intent.putExtras(bundle);
			setResult(ADDPRODUCT_RESULT_CODE, intent);
			Log.e("hjw", "AddProductActivity 返回数据 = " + add_list);
			finish();
			
			break;

		default:
			break;
		}
	}
	@Override
	protected void processLogic() {
		getListData();
	}
	/**
	 * Handles every product-list response that getListData requests, using currPage to decide
	 * between replacing and appending.
	 */
	BaseActivity.DataCallBack<AppShopAgentParseEntity> callBack1 = new BaseActivity.DataCallBack<AppShopAgentParseEntity>() {

		@Override
		public void processData(AppShopAgentParseEntity paramObject) {
			if (paramObject.isResult()) {
				pageCount = paramObject.getPageCount();
				if (CommontUtils.checkString(paramObject.getTipMsg())) {
					top_text_layout.setVisibility(View.VISIBLE);
					top_text.setText(paramObject.getTipMsg());
				} else {
					top_text_layout.setVisibility(View.GONE);
				}
				if (CommontUtils.checkList(paramObject.getProductList())) {
					no_data.setVisibility(View.GONE);
					// Page 1 clears before adding, so a new search or sort replaces the old rows.
					// Later pages append below them.
					if (currPage == 1) {
						ProductList.clear();
					}
					ProductList.addAll(paramObject.getProductList());
					if (currPage == 1) {
						// Scrolling to the top only on page 1 keeps the user's position when a
						// later page is appended.
						main_list.setSelection(0);
					}
				} else {
					// An empty product list shows no_data and clears the shown rows, whatever page
					// was requested.
					no_data.setVisibility(View.VISIBLE);
					ProductList.clear();
				}
				
				main_adapter.notifyDataSetChanged();
			} else {

				// On failure the list stays as it was, and a dialog appears only when the response
				// carries a message.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}

		}
	};

	/**
	 * Reads currPage, search_type, direct and KeyWord at call time, so callers must set them
	 * first. KeyWord is still null on the first load from processLogic, until a search sets it.
	 */
	private void getListData() {
		GetAppShopProductListForArticleService service = new GetAppShopProductListForArticleService(
				currPage, search_type, direct, KeyWord);
		BaseActivity.BaseHandler handle = new BaseActivity.BaseHandler(
				context, callBack1);

		GetAppShopAgentProductListTask task = new GetAppShopAgentProductListTask(
				context, service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	private int currIndex = 0;
	private List<Integer> rlIdList;

	/**
	 * Each id's position in rlIdList is the index MyOnClickListener switches on and
	 * setTopLayoutBackground highlights, so this order must match the cases 0 to 3.
	 */
	private void initRelativeLayout() {
		rlIdList = new ArrayList<Integer>();
		rlIdList.add(R.id.h_goods_show_sales);
		rlIdList.add(R.id.h_goods_show_goodreputation);
		rlIdList.add(R.id.h_goods_show_price);
		rlIdList.add(R.id.h_goods_show_shijian);
		for (int i = 0; i < rlIdList.size(); i++) {
			findViewById(rlIdList.get(i)).setOnClickListener(
					new MyOnClickListener(i));
		}
	}

	/**
	 * Gives the tapped tab a light grey background and resets every other tab to white.
	 */
	private void setTopLayoutBackground(int index) {
		for (int i = 0; i < rlIdList.size(); i++) {
			if (index == i) {
				findViewById(rlIdList.get(i)).setBackgroundColor(
						Color.parseColor("#f5f5f5"));
			} else {
				findViewById(rlIdList.get(i)).setBackgroundColor(
						Color.parseColor("#ffffff"));
			}
		}
	}

	/**
	 * Sort-tab handler that knows its tab only by the index it was built with. Tabs 0 and 1 always
	 * request direct 0, while tabs 2 and 3 keep a direction that repeat taps toggle.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			setTopLayoutBackground(index);
			switch (index) {
			case 0:
				search_type = "SaleNum";
				currPage = 1;
				direct = 0;
				getListData();
				break;
			case 1:
				search_type = "EvaPer";
				currPage = 1;
				direct = 0;
				getListData();
				currIndex = index;
				break;
			case 2:
				// A repeat tap on the price tab flips direct between 0 and 128 and swaps the icon
				// to match. Arriving from another tab always starts at 128 with the
				// goods_search_price1 icon.
				if (currIndex == 2) {// 同一项目
					if (direct == 0) {
						direct = 128;
						price_img
								.setImageResource(R.drawable.goods_search_price1);
					} else {
						direct = 0;
						price_img
								.setImageResource(R.drawable.goods_search_price);
					}
					search_type = "OutPrice";
					currPage = 1;
					getListData();
				} else {
					direct = 128;// 默认降序
					price_img
							.setImageResource(R.drawable.goods_search_price1);
					search_type = "OutPrice";
					currPage = 1;
					getListData();
					currIndex = index;
				}
				break;
			case 3:
				// The time tab starts at direct 0 with the goods_search_price icon. For example,
				// the first tap sends 0, and a second tap sends 128 and switches the icon to
				// goods_search_price1.
				if (currIndex == 3) {// 同一项目
					if (direct == 0) {
						direct = 128;
						time_img
								.setImageResource(R.drawable.goods_search_price1);
					} else {
						direct = 0;
						time_img
								.setImageResource(R.drawable.goods_search_price);
					}
					search_type = "PublishDate";
					currPage = 1;
					getListData();
				} else {
					direct = 0;// 默认升序
					time_img
							.setImageResource(R.drawable.goods_search_price);
					search_type = "PublishDate";
					currPage = 1;
					getListData();
					currIndex = index;
				}

				break;
			default:
				break;
			}
		}
	}

	private String KeyWord;

	/**
	 * Removes any selected entity with the same product id, so one product is held only once.
	 */
	private void removeSelectedById(AgentProductEntity entity) {
		String id = String.valueOf(entity.getProductId());
		// Walking backwards means removing an element does not shift the indices still to be
		// visited.
		for (int i = add_list.size() - 1; i >= 0; i--) {
			if (id.equals(String.valueOf(add_list.get(i).getProductId()))) {
				add_list.remove(i);
			}
		}
	}

	/**
	 * Binds the activity's ProductList, which it shares by reference, to recycled rows. Each row's
	 * checkbox reads and writes the selection state kept on the entity itself.
	 */
	class MyAdapter extends BaseAdapter {
		private List<AgentProductEntity> ProductList;

		public MyAdapter(List<AgentProductEntity> ProductList) {
			this.ProductList = ProductList;
		}

		@Override
		public int getCount() {
			return ProductList.size();
		}

		@Override
		public Object getItem(int position) {
			return ProductList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated and its views looked up only when no recycled view is offered.
			// Otherwise the ViewHolder stored in the tag is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(AddProductActivity.this,
						R.layout.h_item_addproduct_list, null);
				holder.goods_img = (SimpleDraweeView) convertView
						.findViewById(R.id.goods_img);
				holder.goods_name = (TextView) convertView
						.findViewById(R.id.goods_name);
				holder.goods_bianhao = (TextView) convertView
						.findViewById(R.id.goods_bianhao);
				holder.goods_price = (TextView) convertView
						.findViewById(R.id.goods_price);
				holder.goods_check = (CheckBox) convertView
						.findViewById(R.id.goods_check);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final AgentProductEntity entity = ProductList.get(position);
			CommontUtils.setImageUri1(entity.getMainImageUrl(),
					holder.goods_img);
			holder.goods_name.setText(CommontUtils.setSpannableString(entity
					.getProductName()));
			holder.goods_bianhao.setText("编号：" + entity.getProductId());
			holder.goods_price.setText("￥" + entity.getOutPrice());

			// The tag is set before setChecked because setChecked can fire the listener left over
			// from the row's previous entity. That old listener's tag guard then fails, so
			// recycling does not change the other entity's selection.
			holder.goods_check.setTag(entity);
			// Showing the state from getIs_check keeps a recycled row from displaying the previous
			// entity's tick.
			if(entity.getIs_check() == 0){
				holder.goods_check.setChecked(false);
			} else {
				holder.goods_check.setChecked(true);
			}
			holder.goods_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Reacts only when the box still belongs to this entity, which filters out
					// calls made while the row is being rebound.
					if(buttonView.getTag() == entity){
						if (isChecked) {
							entity.setIs_check(1);
							// Any entity with the same product id is dropped before adding, so a
							// product reloaded as a new object is held only once.
							removeSelectedById(entity);
							add_list.add(entity);
						} else {
							entity.setIs_check(0);
							// Unticking removes this entity object from add_list and clears its
							// flag, so the row stays unticked when it is rebound.
							add_list.remove(entity);
						}
					}
					
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView goods_name;// 名称
			TextView goods_bianhao;// 编号
			SimpleDraweeView goods_img;// 图片
			TextView goods_price;
			CheckBox goods_check;//复选框
		}
	}
}
