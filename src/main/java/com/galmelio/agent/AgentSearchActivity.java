/*
 * Screen that searches endorsable products by keyword and sort option, shows paged results in a
 * pull-to-refresh list, and submits the products the user has checked. getData builds a list
 * request from the search box text, the page number and Sort, and callBack fills listGoods and
 * listSort from the reply and refreshes both adapters. The sort popup's adapter is given han,
 * whose message 1 stores a chosen sort id, resets paging and reloads. Submit turns the checked
 * rows of listGoods into JSON and sends them, and callBacksub closes the screen on success.
 */
package com.galmelio.agent;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.galmelio.adapter.PopUpWindowListAdapter;
import com.galmelio.entity.AppShopAddWinProductJsonEntity;
import com.galmelio.entity.AppShopRefreshWinProductListJsonEntity;
import com.galmelio.entity.ExtensiionEntity;
import com.galmelio.parseentity.AppShopRefreshWinProductListJsonParseEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.AppShopAddWinProductJsonTask;
import com.galmelio.task.AppShopRefreshWinProductListJsonTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AppShopAddWinProductJsonService;
import com.galmelio.webservice.AppShopRefreshWinProductListJsonService;

import java.util.ArrayList;
import java.util.List;

/***
 * 代言搜索
 */
public class AgentSearchActivity extends BaseActivity
{
	private View title;
	private LinearLayout lnBack, lnRight;
	private TextView txtRight;
	private EditText edtSearch;
	
	private TextView txtSort;
	private ListView listPop;
	private PopupWindow pop;
	private ImageView DarkBg;

	private RelativeLayout lnnull;
	// 刷新
	private PullToRefreshView refresh;

	private ListView lvgoods;
	private ExtensionListSearchAdapter adapterGoods;
	private PopUpWindowListAdapter adapterPop;

	
	/**
	 * One-based page number; callBack uses it to decide whether a reply replaces the list (page 1)
	 * or is appended to it.
	 */
	private int currPage=1;//当前页
	/**
	 * Stays 0 until a successful list reply arrives, so footer loading refuses to advance before
	 * then.
	 */
	private int pageCount=0;//总页数
	
	/**
	 * Message 1 carries the picked sort id in arg1; paging is reset so callBack clears the old
	 * rows, and dismissing the popup fires onDismiss, which hides the overlay and resets the
	 * arrow.
	 */
	private Handler han=new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				Sort=msg.arg1;
				currPage=1;
				pageCount=0;
				getData(currPage);
				pop.dismiss();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Sort id sent with every list request; it is 0 until a popup pick or the search button
	 * changes it.
	 */
	private int Sort=0;

	/**
	 * Shared with adapterPop; callBack replaces its contents only when the reply carries non-empty
	 * sort data.
	 */
	private List<AppShopRefreshWinProductListJsonEntity> listSort = new ArrayList<AppShopRefreshWinProductListJsonEntity>();
	
	/**
	 * Backs adapterGoods, and Submit reads each row's isCheck flag from it.
	 */
	private List<ExtensiionEntity> listGoods = new ArrayList<ExtensiionEntity>();
	
	@Override
	protected void loadViewLayout()
	{
		setContentView(R.layout.x_agent_search_layout);

	}

	@Override
	protected void findViewWithId()
	{
		initTitle();
		// 下拉和上拉刷新
		refresh = (PullToRefreshView) findViewById(R.id.pulltorefreshview);
		// 刷新
		refresh.setEnabled(false);
		refresh.setFocusable(false);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener()
		{

			@Override
			public void onHeaderRefresh(PullToRefreshView view)
			{
				// Restarting at page 1 makes callBack clear the list before adding; pageCount is
				// left as it was.
				currPage=1;
				getData(currPage);
				refresh.onHeaderRefreshComplete();
			}
		});
		// 加载
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener()
		{
			@Override
			public void onFooterRefresh(PullToRefreshView view)
			{
				// Example: currPage 2 and pageCount 3 loads page 3; with pageCount still 0, the
				// last-data toast shows and nothing is requested.
				if (currPage + 1 <= pageCount)
				{
					currPage = currPage + 1;
					getData(currPage);
					Toast.makeText(context, "刷新成功", Toast.LENGTH_SHORT).show();
				} else
				{
					Toast.makeText(context, "已经是最后一条数据了", Toast.LENGTH_SHORT).show();
				}
				refresh.onFooterRefreshComplete();
			}
		});

		lvgoods = (ListView) findViewById(R.id.listView1);
		lnnull = (RelativeLayout) findViewById(R.id.emptylist);
		
		findViewById(R.id.button1).setOnClickListener(this);
		
		adapterGoods = new ExtensionListSearchAdapter(AgentSearchActivity.this, listGoods);
		lvgoods.setAdapter(adapterGoods);
		
		initPop();
		txtSort = (TextView) findViewById(R.id.txtsort);
		txtSort.setBackgroundDrawable(CommontUtils.setDrawable(5, 1, "e6e6e6",
				"e6e6e6", 255));
		txtSort.setOnClickListener(this);
		// The up arrow marks the sort popup as open and the down arrow as closed, both drawn at
		// the right of txtSort.
		up = getResources().getDrawable(R.drawable.activity_select_up);
		down = getResources().getDrawable(R.drawable.activity_select_down);
		up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());// 必须设置图片大小，否则不显示
		down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());

	}
	
	private void initTitle()
	{
		title = findViewById(R.id.title);
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);// 返回按钮
		lnRight = (LinearLayout) findViewById(R.id.right_layout_tv);
		lnRight.setVisibility(View.VISIBLE);
		txtRight = (TextView) findViewById(R.id.right_tv);
		txtRight.setText(R.string.agent_search_ok);
		edtSearch = (EditText) findViewById(R.id.middle_edt);
		edtSearch.setVisibility(View.VISIBLE);
		edtSearch.setHint(R.string.agent_search_edt);

		lnBack.setVisibility(View.VISIBLE);
		lnBack.setOnClickListener(this);
		lnRight.setOnClickListener(this);

	}
	Drawable up;
	Drawable down;

	@Override
	public void onClick(View arg0)
	{
		super.onClick(arg0);
		switch (arg0.getId())
		{
		case R.id.back_Layout:
			finish();
			break;
		case R.id.right_layout_tv://搜索
			// Takes the sort id of the last entry in listSort whose isCheck is 1; if none is
			// checked, Sort keeps its earlier value.
			for (int i = 0; i < listSort.size(); i++)
			{
				if(listSort.get(i).getIsCheck()==1)
				{
					Sort=listSort.get(i).getSortId();
				}
			}
			// Resetting both counters makes the new search start from page 1 and replace the old
			// results.
			currPage=1;
			pageCount=0;
			getData(currPage);
			break;
		case R.id.button1://提交
			
			// The popup is closed first so the submission runs with the sort list hidden.
			if (pop != null && pop.isShowing())
			{
				pop.dismiss();
				txtSort.setCompoundDrawables(null, null, down,
						null);
			}
			Submit();
			break;
		case R.id.txtsort://选择
			// Toggles the popup: opening shows it under viewsort and reveals the dark overlay,
			// while closing leaves the overlay to the dismiss listener.
			if (pop != null && pop.isShowing())
			{
				pop.dismiss();
				txtSort.setCompoundDrawables(null, null, down,
						null);
			} else
			{
				txtSort.setCompoundDrawables(null, null, up, null);
				pop.showAsDropDown(findViewById(R.id.viewsort), 0, 0);
				DarkBg.setVisibility(View.VISIBLE);
			}
			break;
		}

	}

	// 初始化pop
	private void initPop()
	{
		DarkBg = (ImageView) findViewById(R.id.darkbg);
		View v = getLayoutInflater().inflate(R.layout.x_popup_list_layout, null);
		pop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		pop.setOutsideTouchable(true);
		DarkBg.setVisibility(View.GONE);
		// Returning true consumes the touch, so taps on the dimmed area close the popup without
		// reaching the views behind it.
		DarkBg.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				DarkBg.setVisibility(View.GONE);
				pop.dismiss();
				txtSort.setCompoundDrawables(null, null, down, null);
				return true;
			}
		});
		// Runs for every dismissal, from han, callBack, the overlay or the toggle, keeping the
		// overlay and arrow in step with the popup.
		pop.setOnDismissListener(new PopupWindow.OnDismissListener()
		{

			@Override
			public void onDismiss()
			{
				DarkBg.setVisibility(View.GONE);
				txtSort.setCompoundDrawables(null, null,
						down, null);
			}
		});

		// The adapter shares listSort and han, so new sort data shows after notifyDataSetChanged
		// and row picks arrive as message 1.
		adapterPop = new PopUpWindowListAdapter(context,
				listSort, han);
		listPop = (ListView) v.findViewById(R.id.listViewpop);
		listPop.setAdapter(adapterPop);

	}

	@Override
	protected void processLogic()
	{
		getData(currPage);
	}

	private void getData(int PageNo)
	{
		// Concatenating with an empty string turns the EditText's text into a String.
		AppShopRefreshWinProductListJsonService service = new AppShopRefreshWinProductListJsonService(20,PageNo,edtSearch.getText()+"",Sort);
		BaseHandler handler = new BaseHandler(getApplicationContext(), callBack);
		AppShopRefreshWinProductListJsonTask task = new AppShopRefreshWinProductListJsonTask(getApplicationContext(), service, handler);
		getDataFromServer(new BaseTaskService[] { task });
	}

	// 代言搜索获取数据回调
	private DataCallBack<AppShopRefreshWinProductListJsonParseEntity> callBack = new DataCallBack<AppShopRefreshWinProductListJsonParseEntity>()
	{
		@Override
		public void processData(AppShopRefreshWinProductListJsonParseEntity paramObject)
		{
			// pageCount is refreshed, then non-empty data replaces the list on page 1 or is
			// appended on later pages.
			if (paramObject.isResult())
			{
				pageCount=paramObject.getPageCount();//总页码
				if(CommontUtils.checkList(paramObject.getData()))
				{
					if(currPage==1)
					{
						listGoods.clear();
					}
					listGoods.addAll(paramObject.getData());//代言商品
					lvgoods.setVisibility(View.VISIBLE);
					lnnull.setVisibility(View.GONE);
				}else
				{
					listGoods.clear();
					lnnull.setVisibility(View.VISIBLE);
					lvgoods.setVisibility(View.GONE);
				}
				
				// An empty sort list in the reply keeps the options already shown.
				if(CommontUtils.checkList(paramObject.getSortdata()))
				{
					listSort.clear();
					listSort.addAll(paramObject.getSortdata());//代言类型
				}
				adapterGoods.notifyDataSetChanged();
				adapterPop.notifyDataSetChanged();
				// While the popup is open it is just closed; otherwise any server message is shown
				// as a toast.
				if (pop != null && pop.isShowing())
				{
					pop.dismiss();
					txtSort.setCompoundDrawables(null,null,down,null);
				}else
				{
					if(CommontUtils.checkString(paramObject.getMsg()))
					{
						Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}
			} else
			{
				// On failure a dialog appears only when the server sent a non-empty message.
				if(CommontUtils.checkString(paramObject.getMsg()))
				{
					CommonUtil.showInfoDialog(context,paramObject.getMsg());
					
				}
			}
		}
	};
	
	private void Submit()
	{
		// Copies id, name and supplier id of each checked row into request entities; with nothing
		// checked, fastjson produces "[]" and the request is still sent.
		String json="";
		List<AppShopAddWinProductJsonEntity> listJson=new ArrayList<AppShopAddWinProductJsonEntity>();
		for (int i = 0; i < listGoods.size(); i++)
		{
			if(listGoods.get(i).getIsCheck()==1)
			{
				AppShopAddWinProductJsonEntity entity =new AppShopAddWinProductJsonEntity();
				entity.setProductId(listGoods.get(i).getProductId());
				entity.setProductName(listGoods.get(i).getProductName());
				entity.setSupplyUserId(listGoods.get(i).getSupplyUserId());
				listJson.add(entity);
			}
		}
		json=json+JSON.toJSONString(listJson);
		AppShopAddWinProductJsonService servicesub = new AppShopAddWinProductJsonService(json);
		BaseHandler handlersub = new BaseHandler(getApplicationContext(), callBacksub);
		AppShopAddWinProductJsonTask tasksub = new AppShopAddWinProductJsonTask(getApplicationContext(), servicesub,
				handlersub);
		getDataFromServer(new BaseTaskService[] { tasksub });
	}
	// 提交选中商品回调
		private DataCallBack<BaseDataResponse> callBacksub = new DataCallBack<BaseDataResponse>()
		{
			@Override
			public void processData(BaseDataResponse paramObject)
			{	
				// finish() does not stop this method, so the server message toast still appears
				// after the success toast.
				if (paramObject.isResult())
				{
					Toast.makeText(context, "添加成功！", Toast.LENGTH_SHORT).show();
					finish();
					if(CommontUtils.checkString(paramObject.getMsg()))
					{
						Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}else
				{
					if(CommontUtils.checkString(paramObject.getMsg()))
					{
						CommonUtil.showInfoDialog(context, paramObject.getMsg());
					}
				}
				
			}
		};

}
