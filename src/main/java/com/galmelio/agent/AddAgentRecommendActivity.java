/*
 * Lets the user pick products from a paged server list and submit the picks as one JSON string.
 * processLogic and every search, sort or refresh call getListData, which builds a request from the
 * shared fields currPage, search_type, direct, KeyWord and isSelf; the reply goes through
 * BaseHandler to callBack1, which fills ProductList in place for the adapter. Row taps come back
 * through agentshare_click, which flips each product's is_check and keeps add_list in step.
 * Confirming posts add_list, and callBack3 clears it and closes the screen on success. The
 * callbacks use views that findViewWithId looks up, so a reply must not arrive before that has
 * run.
 */
package com.galmelio.agent;

import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.AddAgentRecommendListAdapter;
import com.galmelio.adapter.AgentShareListAdapter;
import com.galmelio.entity.AddRecommendJsonEntity;
import com.galmelio.entity.AgentProductEntity;
import com.galmelio.parseentity.AppShopAgentParseEntity;
import com.galmelio.parseentity.ProductQuantityParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DoAddItemToCartParseTask;
import com.galmelio.task.GetAppShopAgentProductListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AddAppShopRecommendProductListService;
import com.galmelio.webservice.GetAppShopProductListForRecommend;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself to the list adapter as its AgentSahreClick listener, so row taps reach
 * agentshare_click.
 */
public class AddAgentRecommendActivity extends BaseActivity implements
		View.OnClickListener ,AgentShareListAdapter.AgentSahreClick{
	private ImageView cursor;
	private TextView no_data;
	private ListView main_list;
	private AddAgentRecommendListAdapter main_adapter;
	private List<AgentProductEntity> ProductList;
	/**
	 * One-based page to request; every search, sort change or header refresh sets it back to 1.
	 */
	private int currPage = 1;
	/**
	 * Sent with each request; the price and date tabs switch it between 0 and 128, and the other
	 * tabs set it to 0.
	 */
	private int direct = 0;
	/**
	 * Page total from the last successful reply; while it is still 0, a footer refresh shows the
	 * toast and sends nothing.
	 */
	private int pageCount = 0;
	/**
	 * Sort key for each request; the tab listener sets it to SaleNum, EvaPer, OutPrice or
	 * PublishDate.
	 */
	private String search_type = "SaleNum";
	private int bmpW;// 动画图片宽度
	private EditText top_edit;
	private ImageView clear_img, price_img, time_img;
	private PullToRefreshView main_refresh;
	private TextView top_text;
	private LinearLayout top_text_layout;
	private RelativeLayout bottom_layout;
	/**
	 * Left x offsets of the second, third and fourth quarters of the screen, used as start and end
	 * points for the cursor animation.
	 */
	private int one;
	private int two;
	private int three;
	/**
	 * Stays null until the first search and is sent as is; paging and sorting reuse the last
	 * searched keyword.
	 */
	private String KeyWord;
	private int isSelf;
	private TextView queding_text;
	/**
	 * Products ticked for submission, holding no more than one entry per product id.
	 */
	private List<AddRecommendJsonEntity> add_list;
	DataCallBack<AppShopAgentParseEntity> callBack1 = new DataCallBack<AppShopAgentParseEntity>() {

		@Override
		public void processData(AppShopAgentParseEntity paramObject) {
			if (paramObject.isResult()) {
				pageCount = paramObject.getPageCount();
				if (CommontUtils.checkString(paramObject.getTipMsg())){
					top_text_layout.setVisibility(View.VISIBLE);
					top_text.setText(paramObject.getTipMsg());
				}else {
					top_text_layout.setVisibility(View.GONE);
				}
				
				// Page 1 replaces the list and later pages append; for example, page 2 with 10
				// items gives 20 rows after page 1 gave 10.
				if (CommontUtils.checkList(paramObject.getProductList())){
					if(currPage==1){
						ProductList.clear();
					}
					no_data.setVisibility(View.GONE);
					ProductList.addAll(paramObject.getProductList());
					if(currPage==1){
						main_list.setSelection(0);
					}
				}
				else if(currPage==1){
					// An empty first page clears the list and shows the no-data label.
					no_data.setVisibility(View.VISIBLE);
					ProductList.clear();
				}
				// Runs even when a later page comes back empty, which leaves the rows unchanged.
				main_adapter.notifyDataSetChanged();
			} else if (CommontUtils.checkString(paramObject.getMsg())) {
				CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}
		}
	};
	private List<Integer> rlIdList;
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	DataCallBack<ProductQuantityParseEntity> callBack3 = new DataCallBack<ProductQuantityParseEntity>() {
		@Override
		public void processData(ProductQuantityParseEntity paramObject) {
			// On success the selection is cleared and the bottom bar hidden before the screen
			// closes.
			if (paramObject.isResult()){
				add_list.clear();
				bottom_layout.setVisibility(View.GONE);
				finish();
			}else if (CommontUtils.checkString(paramObject.getMsg())) {
				CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}
		};
	};
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_agentshare_layout);
		// -1 stands for a missing extra.
		isSelf = getIntent().getIntExtra("isSelf", -1);
		if (isSelf == -1){
			finish();
		}
		// Created here so that agentshare_click and addProduct always find a list.
		add_list = new ArrayList<AddRecommendJsonEntity>();
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();

	}

	private void initTitle() {
		no_data = (TextView) findViewById(R.id.no_data);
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

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// The clear icon shows only while the box holds text.
				if (CommontUtils.checkString(top_edit.getText().toString())) {
					clear_img.setVisibility(View.VISIBLE);
				} else {
					clear_img.setVisibility(View.GONE);
				}
			}
		});
	}
	private void initView(){
		queding_text = (TextView) findViewById(R.id.queding_text);
		bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
		bottom_layout.setVisibility(View.GONE);
		queding_text.setOnClickListener(this);
		queding_text.setBackgroundDrawable(CommontUtils.setDrawable(5, 0, "e63232", "e63232", 0xff));
		main_refresh = (PullToRefreshView) findViewById(R.id.main_refresh);
		top_text_layout = (LinearLayout) findViewById(R.id.top_text_layout);
		top_text = (TextView) findViewById(R.id.top_text);
		
		main_list = (ListView) findViewById(R.id.main_list);
		ProductList = new ArrayList<AgentProductEntity>();
		// The adapter keeps this list object; the callbacks only clear it and add to it, never
		// replace it, so notifyDataSetChanged shows the new rows.
		main_adapter = new AddAgentRecommendListAdapter(this, ProductList,this);
		main_list.setAdapter(main_adapter);
		// Works out the cursor offsets one, two and three before the tab listeners that read them
		// are attached.
		InitImageView();
		initRelativeLayout();
		main_refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Reloads page 1 with the current sort and keyword.
				currPage = 1;
				getListData();
				main_refresh.onHeaderRefreshComplete();
			}
		});
		main_refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {

				// With currPage 3 and pageCount 3 the test fails, so the toast shows and no
				// request is sent.
				if ((currPage + 1) <= pageCount) {
					currPage++;
					getListData();
				} else {
					Toast.makeText(context, "已经是最后一条了！", Toast.LENGTH_SHORT).show();
				}
				main_refresh.onFooterRefreshComplete();
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.goods_search_delete_edit:// 删除关键字
			top_edit.setText("");
			break;
		case R.id.goods_show_start_search:// 搜索
			currPage = 1;
			// KeyWord changes only here and on Enter; typing alone does not change the query.
			KeyWord = top_edit.getText().toString().trim();
			getListData();
			break;
		case R.id.goods_show_finish:
			finish();
			break;
		case R.id.queding_text:
			addProduct();
			break;
		default:
			break;
		}
	}

	@Override
	protected void processLogic() {
		getListData();
	}

	private void getListData() {
		// Each request reads the current field values, so they must be set before this call.
		GetAppShopProductListForRecommend service = new GetAppShopProductListForRecommend(
				currPage, search_type, direct, KeyWord, isSelf);
		BaseHandler handle = new BaseHandler(context, callBack1);
		GetAppShopAgentProductListTask task = new GetAppShopAgentProductListTask(
				context, service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}
	private void initRelativeLayout(){
		rlIdList = new ArrayList<Integer>();
		rlIdList.add(R.id.goods_show_sales);
		rlIdList.add(R.id.goods_show_goodreputation);
		rlIdList.add(R.id.goods_show_price);
		rlIdList.add(R.id.goods_show_shijian);
		// The list order gives the indexes 0 to 3 that MyOnClickListener switches on.
		for (int i = 0; i < rlIdList.size(); i++) {
			findViewById(rlIdList.get(i)).setOnClickListener(new MyOnClickListener(i));
		}
	}
	/*
	 * 初始化动画
	 */
	private void InitImageView() {
		cursor = (ImageView) findViewById(R.id.goods_show_cursor);
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.goods_search_trangle).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// For a 1080 px screen and a 40 px image, one is 270 and offset is (270 - 40) / 2 = 115,
		// which centres the cursor in the first quarter; two is 540 and three is 810.
		offset = (screenW / 4 - bmpW) / 2;// 计算偏移量
		one = screenW / 4;// 页卡1 -> 页卡2 偏移量
		two = one * 2;
		three = one * 3;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, which pins the cursor to the parent's top.
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		lp.setMargins(offset, 0, 0, 0);
		cursor.setLayoutParams(lp);
	}
	/**
	 * Slides the cursor from the currIndex column to the tapped column, sets the sort fields and
	 * reloads from page 1.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Stays null only on paths that return early; every path that reaches the animation
			// code assigns it.
			Animation animation = null;
			switch (index) {
			case 0:
				if (currIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, 0, 0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, 0, 0, 0);
				} else {
					// Tapping the sales tab again while it is selected does nothing and sends no
					// request.
					return;
				}
				search_type = "SaleNum";
				currPage=1;
				direct = 0;
				getListData();
				break;
			case 1:
				if (currIndex == 0) {
					animation = new TranslateAnimation(0, one, 0, 0);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, one, 0, 0);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, one, 0, 0);
				} else {
					return;
				}
				search_type = "EvaPer";
				currPage=1;
				direct = 0;
				getListData();
				break;
			case 2:
				if (currIndex == 0) {
					// Moving onto the price tab always starts with direct 128 and the price1 icon.
					animation = new TranslateAnimation(0, two, 0, 0);
					direct = 128;
					price_img.setImageResource(R.drawable.goods_search_price1);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, two, 0, 0);
					direct = 128;
					price_img.setImageResource(R.drawable.goods_search_price1);
				} else if (currIndex == 3) {
					animation = new TranslateAnimation(three, two, 0, 0);
					direct = 128;
					price_img.setImageResource(R.drawable.goods_search_price1);
				} else if (currIndex == 2) {
					// same tab again: toggle the price sort direction
					if (direct == 0) {
						direct = 128;
						price_img.setImageResource(R.drawable.goods_search_price1);
					} else {
						direct = 0;
						price_img.setImageResource(R.drawable.goods_search_price);
					}
					search_type = "OutPrice";
					currPage=1;
					getListData();
					// Returns before the animation code because the cursor is already on this tab
					// and currIndex must stay 2.
					return;
				} else {
					return;
				}
				search_type = "OutPrice";
				currPage=1;
				getListData();
				break;
			case 3:
				if (currIndex == 0) {
					// Moving onto the date tab always starts with direct 0.
					animation = new TranslateAnimation(0, three, 0, 0);
					direct = 0;
					time_img.setImageResource(R.drawable.goods_search_price);
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(one, three, 0, 0);
					direct = 0;
					time_img.setImageResource(R.drawable.goods_search_price);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(two, three, 0, 0);
					direct = 0;
					time_img.setImageResource(R.drawable.goods_search_price);
				} else if (currIndex == 3) {
					// same tab again: toggle the date sort direction
					if (direct == 0) {
						direct = 128;
						time_img.setImageResource(R.drawable.goods_search_price1);
					} else {
						direct = 0;
						time_img.setImageResource(R.drawable.goods_search_price);
					}
					search_type = "PublishDate";
					currPage=1;
					getListData();
					return;
				} else {
					return;
				}
				search_type = "PublishDate";
				currPage=1;
				getListData();
				break;
			default:
				return;
			}
			// Set only after a real move, so the next tap animates from this column.
			currIndex = index;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			// The slide lasts 300 ms.
			animation.setDuration(300);
			cursor.startAnimation(animation);
		}
	}

	@Override
	public void agentshare_click(View v) {
		// The row view's tag must be the product entity; a null tag makes the tap do nothing.
		AgentProductEntity entity = (AgentProductEntity) v.getTag();
		if (entity != null){
			// is_check 0 means not ticked, so this tap ticks it and adds an entry unless one with
			// the same product id is already there.
			if (entity.getIs_check() == 0){
				entity.setIs_check(1);
				AddRecommendJsonEntity check_entity = new AddRecommendJsonEntity();
				check_entity.setProductid(entity.getProductId());
				check_entity.setProductname(entity.getProductName());
				check_entity.setIsself(isSelf+"");
				boolean exists = false;
				for (AddRecommendJsonEntity item : add_list) {
					if (item.getProductid().equals(entity.getProductId())) {
						exists = true;
					}
				}
				if (!exists) {
					add_list.add(check_entity);
				}
			}else {
				entity.setIs_check(0);
				// Walking backwards lets remove(i) run without skipping the next entry, and it
				// drops every entry with this id.
				for (int i = add_list.size() - 1; i >= 0; i--) {
					if (add_list.get(i).getProductid().equals(entity.getProductId())){
						add_list.remove(i);
					}
				}
			}
			// The confirm bar is visible exactly while at least one product is ticked.
			if (CommontUtils.checkList(add_list)){
				bottom_layout.setVisibility(View.VISIBLE);
			}else {
				bottom_layout.setVisibility(View.GONE);
			}
			main_adapter.notifyDataSetChanged();
		}
	}
	
	private void addProduct(){
		// fastjson turns the whole selection into one JSON array string for the service.
		String json = JSON.toJSONString(add_list);
		AddAppShopRecommendProductListService service = new AddAppShopRecommendProductListService(json);
		BaseHandler handle = new BaseHandler(context, callBack3);
		DoAddItemToCartParseTask task = new DoAddItemToCartParseTask(context,
				service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Any Enter event other than key-up starts a search from page 1 and is consumed; all other
		// keys, including Enter key-up, go to the default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
			currPage = 1;
			KeyWord = top_edit.getText().toString().trim();
			getListData();
		} else {
			return super.dispatchKeyEvent(event);
		}

		return true;
	}
}
