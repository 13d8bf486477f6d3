/*
 * Shows a searchable, sortable list of brands that can be applied for, loaded from the server 20
 * rows per page, and submits the rows the user checked. Search, sort and paging all end in
 * getData, which sends the search text, the sort field name in Sort and a page number; callBack
 * then replaces or extends listGoods and listSort, depending on currPage when the response
 * arrives. Sort options sit in a popup list whose adapter posts the chosen field name back through
 * han. Submit turns the checked rows into a JSON array, and callBacksub closes the screen once the
 * server accepts it.
 */
package com.galmelio.agent;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.ExperienceSearchAdapter;
import com.galmelio.adapter.PopUpWindowListAdapter2;
import com.galmelio.entity.AddShopBrandJsonEntity;
import com.galmelio.entity.GetShopCanBrandlistJsonEntity;
import com.galmelio.entity.GetShopCanBrandlistJsonSortEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetShopCanBrandlistJsonParseEntity;
import com.galmelio.task.AppShopAddWinProductJsonTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetShopCanBrandlistJsonTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AddShopBrandJsonService;
import com.galmelio.webservice.GetShopCanBrandlistJsonService;

import java.util.ArrayList;
import java.util.List;

public class ExperienceSearchActivity extends BaseActivity {

	private View title;
	private LinearLayout lnBack;
	private EditText edtSearch;
	private LinearLayout lnRight;
	private TextView txtRight;// 搜索按钮
	private PullToRefreshView refresh;
	private ListView lvgoods;// 商品列表
	private RelativeLayout lnnull;// 没有数据时的情况
	private TextView txtSort;// 排序按钮
	private PopupWindow pop;// 滑出来的pop
	private Button btnSubmit;// 提交按钮
	private PopUpWindowListAdapter2 adapterPop;// pop里的adapter
	private ExperienceSearchAdapter adapterGoods;
	private ListView listPop;// pop这的listview
	private ImageView DarkBg;
	/**
	 * currPage is the page last requested, and callBack reads it when the response arrives.
	 * pageCount stays 0 until the first successful response, so load-more is refused before then.
	 */
	private int currPage = 1;
	private int pageCount = 0;
	/**
	 * Message 1 comes from the popup adapter with the chosen sort field name in obj. Paging is
	 * reset so the response replaces the list, and dismissing the popup lets its dismiss listener
	 * hide the dark background and restore the down arrow.
	 */
	private Handler han = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				Sort = (String) msg.obj;
				currPage = 1;
				pageCount = 0;
				getData(currPage);
				pop.dismiss();
				break;
			}
		};
	};
	/**
	 * Sort field name sent with every request; the popup handler and the search button change it.
	 */
	private String Sort = "RateTransone";
	/** 商品列表 */
	private List<GetShopCanBrandlistJsonEntity> listGoods = new ArrayList<GetShopCanBrandlistJsonEntity>();
	/** 排序列表 */
	private List<GetShopCanBrandlistJsonSortEntity> listSort = new ArrayList<GetShopCanBrandlistJsonSortEntity>();
	/**
	 * Arrow shown beside the sort button: up while the popup is open, down otherwise.
	 */
	Drawable up, down;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.x_experience_search_layout);
	}

	@Override
	protected void findViewWithId() {
		// 初始化title
		initTitle();
		// 初始化刷新控件
		refresh = (PullToRefreshView) findViewById(R.id.pulltorefreshview);
		// 去掉刷新功能
		refresh.setEnabled(false);
		refresh.setFocusable(false);
		// 下拉刷新
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Resetting to page 1 makes callBack clear listGoods before adding rows; pageCount
				// keeps its old value until the response arrives.
				currPage = 1;
				getData(currPage);
				refresh.onHeaderRefreshComplete();
			}
		});
		// 加载更多
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// With currPage 2 and pageCount 3, page 3 is requested; with currPage 3 the "last
				// item" toast is shown and nothing is sent.
				if (currPage + 1 <= pageCount) {
					currPage++;
					getData(currPage);
					Toast.makeText(context, "刷新成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "已经是最后一条数据了", Toast.LENGTH_SHORT).show();
				}
				refresh.onFooterRefreshComplete();
			}
		});
		// 商品列表
		lvgoods = (ListView) findViewById(R.id.listView1);
		// 没有数据时的界面
		lnnull = (RelativeLayout) findViewById(R.id.emptylist);
		// 底部提交按钮
		findViewById(R.id.button1).setOnClickListener(this);
		// The adapter holds the same listGoods instance that callBack changes, so
		// notifyDataSetChanged is enough to redraw it.
		adapterGoods = new ExperienceSearchAdapter(context, listGoods);
		lvgoods.setAdapter(adapterGoods);
		// 初始化pop
		initPop();
		// 排序按钮
		txtSort = (TextView) findViewById(R.id.txtsort);
		// 添加背景
		txtSort.setBackgroundDrawable(CommontUtils.setDrawable(5, 1, "e6e6e6",
				"e6e6e6", 255));
		txtSort.setOnClickListener(this);
		// 添加排序图片
		up = getResources().getDrawable(R.drawable.activity_select_up);
		down = getResources().getDrawable(R.drawable.activity_select_down);
		// 设置上下两种图片的位置
		up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
		down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
	}

	/** 初始化title */
	private void initTitle() {
		// 初始化title
		title = findViewById(R.id.title);
		// 返回按钮
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		// 搜索按钮
		lnRight = (LinearLayout) findViewById(R.id.right_layout_tv);
		lnRight.setVisibility(View.VISIBLE);
		txtRight = (TextView) findViewById(R.id.right_tv);
		txtRight.setText(R.string.agent_search_ok);
		// 搜索框的提示信息
		edtSearch = (EditText) findViewById(R.id.middle_edt);
		edtSearch.setHint(R.string.agent_search_edt);
		edtSearch.setVisibility(View.VISIBLE);
		lnBack.setVisibility(View.VISIBLE);
		lnBack.setOnClickListener(this);
		lnRight.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// 返回按钮
		case R.id.back_Layout:
			finish();
			break;
		// 搜索
		case R.id.right_layout_tv:
			//搜索的时候pop隐藏
			if (pop != null && pop.isShowing()) {
				pop.dismiss();
				txtSort.setCompoundDrawables(null, null, down, null);
			}
			// If several options are checked, the last one wins; if none is checked, Sort keeps
			// its current value.
			for (int i = 0; i < listSort.size(); i++) {
				if (listSort.get(i).getIsCheck() == 1) {
					Sort = listSort.get(i).getSortFieldName();
				}
			}
			// Starting over at page 1 with pageCount 0 makes the response replace the list and
			// blocks load-more until it arrives.
			currPage = 1;
			pageCount = 0;
			getData(currPage);
			break;
		// 提交按钮
		case R.id.button1:
			Submit();
			break;
		// 排序按钮
		case R.id.txtsort:
			// Toggles the popup. It drops down under the view with id viewsort, and the dark
			// background is shown behind it.
			if (pop != null && pop.isShowing()) {
				pop.dismiss();
				txtSort.setCompoundDrawables(null, null, down, null);
			} else {
				txtSort.setCompoundDrawables(null, null, up, null);
				pop.showAsDropDown(findViewById(R.id.viewsort), 0, 0);
				DarkBg.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}

	/** 初始化pop */
	private void initPop() {
		// 初始化popDarkBg
		DarkBg = (ImageView) findViewById(R.id.darkbg);
		View v = getLayoutInflater().inflate(R.layout.x_popup_list_layout, null);
		// 排序条弹出的pop
		pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		pop.setOutsideTouchable(true);
		DarkBg.setVisibility(View.GONE);
		// 暗色背景点击事件
		DarkBg.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				DarkBg.setVisibility(View.GONE);
				pop.dismiss();
				txtSort.setCompoundDrawables(null, null, down, null);
				return true;
			}
		});
		// dismiss
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				DarkBg.setVisibility(View.GONE);
				txtSort.setCompoundDrawables(null, null, down, null);
			}
		});
		// 排序条弹出的listview的填充
		adapterPop = new PopUpWindowListAdapter2(context, listSort, han);
		listPop = (ListView) v.findViewById(R.id.listViewpop);
		listPop.setAdapter(adapterPop);
	}

	@Override
	protected void processLogic() {
		// First load: page 1 with the default Sort and an empty search box.
		getData(currPage);

	}

	/** 回调数据 */
	private DataCallBack<GetShopCanBrandlistJsonParseEntity> callBack = new DataCallBack<GetShopCanBrandlistJsonParseEntity>() {

		@Override
		public void processData(GetShopCanBrandlistJsonParseEntity paramObject) {
			if (paramObject.isResult()) {
				// pageCount is refreshed from every successful response. Page 1 replaces the list
				// and later pages append to it. An empty first page clears all rows and shows the
				// empty view; an empty later page keeps them.
				pageCount = paramObject.getPageCount();
				if (CommontUtils.checkList(paramObject.getData())) {
					if (currPage == 1) {
						listGoods.clear();
					}
					listGoods.addAll(paramObject.getData());
					lvgoods.setVisibility(View.VISIBLE);
					lnnull.setVisibility(View.GONE);
				} else if (currPage == 1) {
					listGoods.clear();
					lnnull.setVisibility(View.VISIBLE);
					lvgoods.setVisibility(View.GONE);
				}
				// 排序的list
				if (CommontUtils.checkList(paramObject.getSortlistdate())) {
					listSort.clear();
					listSort.addAll(paramObject.getSortlistdate());
				}
				adapterGoods.notifyDataSetChanged();
				adapterPop.notifyDataSetChanged();
				// A successful response closes an open popup; the server message is toasted only
				// when the popup was not showing.
				if (pop != null && pop.isShowing()) {
					pop.dismiss();
					txtSort.setCompoundDrawables(null, null, down, null);
				} else if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				// 下一页没有加载成功时回退页码，下次仍加载这一页
				if (currPage > 1) {
					currPage--;
				}
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/** 按测分销查询所有品牌列表 */
	private void getData(int PageNo) {
		// The Editable text is turned into a String by concatenation. Each call builds a new
		// handler and task bound to callBack, with a page size of 20.
		GetShopCanBrandlistJsonService service = new GetShopCanBrandlistJsonService(
				edtSearch.getText() + "", Sort, 20, PageNo);
		BaseHandler handler = new BaseHandler(getApplicationContext(), callBack);
		GetShopCanBrandlistJsonTask task = new GetShopCanBrandlistJsonTask(
				getApplicationContext(), service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);

	}

	/** 回调数据 */
	private DataCallBack<BaseDataResponse> callBacksub = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			// On success the activity finishes; on failure it stays open so the selection can be
			// submitted again.
			if (paramObject.isResult()) {
				// 销毁页面
				Toast.makeText(context, "申请成功！", Toast.LENGTH_SHORT).show();
				finish();
			} else if (CommontUtils.checkString(paramObject.getMsg())) {
				CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}

		}
	};

	/** 把选中的数据提交 */
	private void Submit() {
		String json = "";
		// Only rows with isCheck 1 are copied, across every page loaded so far. An empty selection
		// still sends an empty JSON array.
		List<AddShopBrandJsonEntity> listsub = new ArrayList<AddShopBrandJsonEntity>();
		for (int i = 0; i < listGoods.size(); i++) {
			if (listGoods.get(i).getIsCheck() == 1) {
				AddShopBrandJsonEntity subentity = new AddShopBrandJsonEntity();
				subentity.setBrandId(listGoods.get(i).getBrandId());
				subentity.setBrandName(listGoods.get(i).getBrandName());
				subentity.setMaintype(listGoods.get(i).getMaintype());
				subentity.setMaintypename(listGoods.get(i).getMaintypename());
				subentity.setRateTransOne(listGoods.get(i).getRateTransOne());
				subentity.setSupplyName(listGoods.get(i).getSupplyName());
				subentity.setSupplyUserId(listGoods.get(i).getSupplyUserId());
				listsub.add(subentity);
			}
		}
		// fastjson writes the list as a JSON array string of the copied fields.
		json = json + JSON.toJSONString(listsub);
		AddShopBrandJsonService servicesub = new AddShopBrandJsonService(json);
		BaseHandler handlersub = new BaseHandler(getApplicationContext(),
				callBacksub);
		AppShopAddWinProductJsonTask tasksub = new AppShopAddWinProductJsonTask(
				getApplicationContext(), servicesub, handlersub);
		BaseTaskService[] baseTaskServices = { tasksub };
		getDataFromServer(baseTaskServices);
	}

}
