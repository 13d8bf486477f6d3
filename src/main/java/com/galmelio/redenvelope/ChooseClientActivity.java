/*
 * Lets the user pick customers for a bonus task from a paged, filtered member list and submit the
 * checked ones to the server. GetClient builds the query from the keyword selector, gender choice,
 * income box and the launching Intent's extras, and callBack fills listEntity, which
 * RedBagShaiXuanAdapter shares by reference. ChooseClient serialises the checked rows to JSON and
 * sends them with an all-or-selected flag; callBack2 then adds to chosenum and reloads page 1.
 * GetClient must run before ChooseClient, because only GetClient sets BonusTaskId. Leaving through
 * the back arrow or the back key returns chosenum to the caller as the "choosenum" extra.
 */
package com.galmelio.redenvelope;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.RedBagShaiXuanAdapter;
import com.galmelio.entity.AppShopBonusAddMemberListJsonEntity;
import com.galmelio.entity.AppShopBonusMemberListJsonEntity;
import com.galmelio.parseentity.AppShopBonusMemberListJsonParseEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.AppShopBonusMemberListJsonTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AppShopBonusAddMemberListJsonService;
import com.galmelio.webservice.AppShopBonusMemberListJsonService;

import java.util.ArrayList;
import java.util.List;

// 选择用户client
public class ChooseClientActivity extends BaseActivity
{

	private LinearLayout lnBack;
	private TextView txtTitle;
	private PullToRefreshView refresh;
	/**
	 * One-based page to request next. Set it back to 1 whenever the list should be replaced,
	 * because callBack clears listEntity only when currPage is 1.
	 */
	private int currPage = 1;
	/**
	 * Page total from the last successful response. Footer refresh stops at it: with pageCount 3
	 * and currPage 3, 3 + 1 > 3, so the "last data" toast shows instead of a request.
	 */
	private int pageCount = 0;
	private TextView txtChoose;
	private ListView listClient;
	private RelativeLayout lnnull;
	private TextView txtChooseAll;
	private Button btnAll;
	private Button btnOk;
	private PopupWindow popupwindow;
	private ListView listview;
	private RedBagShaiXuanAdapter adapter;
	/**
	 * Select-all icons; their bounds are set in findViewWithId, since setCompoundDrawables draws
	 * nothing without bounds.
	 */
	Drawable uncheck;
	Drawable check;
	private myAdapter adapterTime;
	/**
	 * Total record count from the last successful list response, added to chosenum when "add all"
	 * (allc 0) succeeds.
	 */
	private int RecordCount;
	/**
	 * Running total of added members, returned to the caller when the screen closes.
	 */
	private int chosenum = 0;
	/**
	 * Number of checked rows found by the last ChooseClient call; callBack2 adds it to chosenum
	 * for a selected-only submit.
	 */
	private int count;
	/**
	 * Select-all toggle state. callBack2 and handler message 301 reset it without touching row
	 * flags.
	 */
	private boolean isAll = false;
	private TextView txtAll;
	private TextView txtNan;
	private TextView txtNv;
	private EditText edtIncome;
	private EditText edtKeyword;
	private Button btnSearch;
	/**
	 * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged,
	 * never replaced.
	 */
	private List<AppShopBonusMemberListJsonEntity> listEntity = new ArrayList<AppShopBonusMemberListJsonEntity>();
	DataCallBack<AppShopBonusMemberListJsonParseEntity> callBack = new DataCallBack<AppShopBonusMemberListJsonParseEntity>()
	{

		@Override
		public void processData(AppShopBonusMemberListJsonParseEntity paramObject)
		{

			if (paramObject.isResult())
			{
				RecordCount = paramObject.getRecordCount();
				pageCount = paramObject.getPageCount();

				if (CommontUtils.checkList(paramObject.getData()))
				{
					lnnull.setVisibility(View.GONE);
					listClient.setVisibility(View.VISIBLE);
					// Page 1 replaces the rows and later pages append them; after page 2 with 20
					// rows per page, the list holds 40 rows.
					if (currPage == 1)
					{
						listEntity.clear();
					}
					listEntity.addAll(paramObject.getData());
					adapter.notifyDataSetChanged();
				}
				else
				{
					// An empty page, even after page 1, clears every loaded row and shows the
					// empty view.
					lnnull.setVisibility(View.VISIBLE);
					listClient.setVisibility(View.GONE);
					listEntity.clear();
					adapter.notifyDataSetChanged();

				}
			}
			else
			{
				// On failure, only a non-blank server message is shown; the list keeps its rows.
				if (CommontUtils.checkString(paramObject.getMsg()))
				{
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}

		}
	};

	@Override
	protected void loadViewLayout()
	{

		setContentView(R.layout.x_redbag_chooseclient_layout);
	}

	private List<String> listChoose = new ArrayList<String>();// txtchoose弹出的下拉列表
	/**
	 * Read by GetClient to choose the gender filter, and set only by SingleChoice.
	 */
	private int position = 0; // 0,1,2代表是全部,男,女

	@Override
	protected void findViewWithId()
	{

		initTitle();

		txtChoose = ((TextView) findViewById(R.id.addbag_txt_beforemin));
		txtChoose.setOnClickListener(this);

		txtChooseAll = (TextView) findViewById(R.id.chooseall);
		txtAll = (TextView) findViewById(R.id.itemchoose_all);
		txtNan = (TextView) findViewById(R.id.itemchoose_man);
		txtNv = (TextView) findViewById(R.id.itemchoose_woman);

		txtChooseAll.setOnClickListener(this);
		txtAll.setOnClickListener(this);
		txtNan.setOnClickListener(this);
		txtNv.setOnClickListener(this);

		edtIncome = (EditText) findViewById(R.id.itemchoose_income);
		edtKeyword = (EditText) findViewById(R.id.itemchoose_keyword);
		btnSearch = (Button) findViewById(R.id.itemchoose_search);

		btnOk = (Button) findViewById(R.id.button1);
		btnAll = (Button) findViewById(R.id.button2);

		btnSearch.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		btnAll.setOnClickListener(this);

		listClient = (ListView) this.findViewById(R.id.listView1222);

		lnnull = (RelativeLayout) this.findViewById(R.id.emptylist);

		refresh = (PullToRefreshView) this
				.findViewById(R.id.pulltorefreshview);
		refresh.setEnabled(false);
		refresh.setFocusable(false);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener()
		{
			@Override
			public void onHeaderRefresh(PullToRefreshView view)
			{
				// onHeaderRefreshComplete runs right after the request is issued, not when its
				// response arrives.
				currPage = 1;
				GetClient();
				refresh.onHeaderRefreshComplete();
			}
		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener()
		{
			@Override
			public void onFooterRefresh(PullToRefreshView view)
			{
				if (currPage + 1 <= pageCount)
				{
					currPage++;
					GetClient();

					Toast.makeText(context, "刷新成功", Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(context, "已经是最后一条数据", Toast.LENGTH_SHORT)
							.show();
				}
				refresh.onFooterRefreshComplete();
			}
		});

		// The adapter gets the handler so rows can post message 301 back to this screen.
		adapter = new RedBagShaiXuanAdapter(context, listEntity, handler);

		listClient.setAdapter(adapter);

		// ----------------------checkbox

		check = getResources().getDrawable(R.drawable.shopping_checkbox2);
		uncheck = getResources().getDrawable(R.drawable.shopping_checkbox1);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		check.setBounds(0, 0, check.getMinimumWidth(), check.getMinimumHeight());
		// The uncheck icon uses the check icon's size, so both take the same space.
		uncheck.setBounds(0, 0, check.getMinimumWidth(),
				check.getMinimumHeight());
	}

	private void initTitle()
	{
		lnBack = (LinearLayout) this.findViewById(R.id.back_Layout);
		txtTitle = (TextView) this.findViewById(R.id.middle_title);
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(R.string.chooseclient);
		txtTitle.setTextColor(Color.WHITE);

		lnBack.setVisibility(View.VISIBLE);
		lnBack.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// Returns the running total even if nothing was added, in which case chosenum is
				// 0.
				Intent i = new Intent(context, RedBagAddActivity.class);
				i.putExtra("choosenum", chosenum);
				setResult(RESULT_OK, i);
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first press of a held back key sets the result and finishes.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0)
		{
			Intent i = new Intent(context, RedBagAddActivity.class);
			i.putExtra("choosenum", chosenum);
			setResult(RESULT_OK, i);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view)
	{

		super.onClick(view);
		switch (view.getId())
		{
			// button2 submits "all" (flag 0) and button1 submits only the checked rows (flag 1).
			case R.id.button2:
				ChooseClient(0);
				break;
			case R.id.itemchoose_all:
				SingleChoice(0);
				break;
			case R.id.itemchoose_man:
				SingleChoice(1);
				break;
			case R.id.itemchoose_woman:
				SingleChoice(2);
				break;
			case R.id.addbag_txt_beforemin:
				// Tapping the selector closes an open popup; otherwise a new popup is built and
				// shown below it.
				if (popupwindow != null && popupwindow.isShowing())
				{
					popupwindow.dismiss();
					return;
				}
				else
				{
					initmPopupWindowView();
					popupwindow.showAsDropDown(view, 0, 0);
				}

				break;
			case R.id.itemchoose_search:
				// A search starts again from page 1, so callBack replaces the old rows instead of
				// appending.
				currPage = 1;
				GetClient();
				break;
			case R.id.button1:
				ChooseClient(1);
				break;
			case R.id.chooseall:

				// Flips isCheck only on rows already loaded; pages not yet fetched are not
				// affected.
				if (isAll)
				{
					isAll = false;
					txtChooseAll.setCompoundDrawables(uncheck, null, null, null);
					for (int i = 0; i < listEntity.size(); i++)
					{
						listEntity.get(i).setIsCheck(0);
					}
					adapter.notifyDataSetChanged();
				}
				else
				{
					isAll = true;
					txtChooseAll.setCompoundDrawables(check, null, null, null);
					for (int i = 0; i < listEntity.size(); i++)
					{
						listEntity.get(i).setIsCheck(1);
					}
					adapter.notifyDataSetChanged();
				}

				break;
			default:
				break;
		}
	}

	/**
	 * 获取客户的查询
	 */
	private void GetClient()
	{

		// KEY stays empty when the keyword is blank or the selector text matches none of the three
		// labels; the keyword text is still sent.
		String KEY = "";

		String keyType = txtChoose.getText().toString();

		if (CommontUtils.checkString("" + edtKeyword.getText()))
		{

			if (CommontUtils.S1_equals_S2(keyType, "手机号"))
			{
				KEY = "mophileno";
			}
			else if (CommontUtils.S1_equals_S2(keyType, "客户编号"))
			{
				KEY = "memberid";
			}
			else if (CommontUtils.S1_equals_S2(keyType, "客户名称"))
			{
				KEY = "membername";
			}
		}
		// Position 0 leaves gender empty; only 1 and 2 set a value.
		String gender = "";
		switch (position)
		{
			case 1:
				gender = "男";

				break;
			case 2:

				gender = "女";
				break;
		}

		// Stored in a field because ChooseClient puts it on each submitted entity.
		BonusTaskId = getIntent().getStringExtra("BonusTaskId");
		int giveme = getIntent().getIntExtra("GiveMe", 0);
		// Defaults apply when the Intent lacks the extra: GiveMe 0, AppShopOrigin 1.
		int AppShopOrigin = getIntent().getIntExtra("AppShopOrigin", 1);
		String MerId = getIntent().getStringExtra("MerId");
		String GroupClass = getIntent().getStringExtra("GroupClass");
		// Page size is 20 and a blank income sends -1. Non-numeric income text or a non-numeric
		// AppShopId preference makes Integer.parseInt throw NumberFormatException.
		AppShopBonusMemberListJsonService getservice = new AppShopBonusMemberListJsonService(
				20,
				currPage,
				MerId,
				Integer.parseInt(getStringFromPreference("AppShopId")),
				AppShopOrigin,
				GroupClass,
				giveme,
				BonusTaskId,
				"" + edtKeyword.getText(),
				KEY,
				gender,
				CommontUtils.checkString("" + edtIncome.getText()) ? Integer
						.parseInt("" + edtIncome.getText()) : -1);
		BaseHandler Harea = new BaseHandler(getApplicationContext(), callBack);

		AppShopBonusMemberListJsonTask gettask = new AppShopBonusMemberListJsonTask(
				context, getservice, Harea);

		BaseTaskService[] btask = { gettask };
		getDataFromServer(btask);
	}

	@Override
	protected void processLogic()
	{

		GetClient();
	}

	private void initmPopupWindowView()
	{

		// Rebuilt on every show; the new myAdapter refills listChoose with the three search-field
		// labels.
		View customView = getLayoutInflater().inflate(
				R.layout.item_find_aroundshop_pushtimelist, null, false);
		popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupwindow.setFocusable(true);// popuwindow获得焦点
		popupwindow.setOutsideTouchable(true);
		popupwindow.setBackgroundDrawable(new BitmapDrawable());

		// A touch on the popup content closes it and clears the field; returning false leaves the
		// touch unconsumed.
		customView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (popupwindow != null && popupwindow.isShowing())
				{
					popupwindow.dismiss();
					popupwindow = null;
				}

				return false;
			}
		});

		listview = (ListView) customView.findViewById(R.id.listView1);

		adapterTime = new myAdapter();// 创建每一行的数据信息
		listview.setAdapter(adapterTime);

		// Makes the drop-down list 10 pixels wider than the selector text view.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				txtChoose.getWidth() + 10, ViewGroup.LayoutParams.WRAP_CONTENT);
		listview.setLayoutParams(lp);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{

				// Here position is the clicked popup row, which shadows the gender field of the
				// same name.
				txtChoose.setText("" + listChoose.get(position));
				popupwindow.dismiss();

			}
		});

	}

	/**
	 * 单选设置
	 * 
	 * @param index
	 *            0,1,2
	 */
	private void SingleChoice(int index)
	{
		// Local icons for the gender choice, separate from the select-all icon fields they shadow.
		Drawable check = getResources().getDrawable(
				R.drawable.xingbiexuanzhong);
		Drawable uncheck = getResources().getDrawable(
				R.drawable.xingbieweixuanzhong);
		// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
		check.setBounds(0, 0, check.getMinimumWidth(), check.getMinimumHeight());
		uncheck.setBounds(0, 0, check.getMinimumWidth(),
				check.getMinimumHeight());

		// An index outside 0 to 2 changes neither the icons nor position.
		switch (index)
		{
			case 0:
				txtAll.setCompoundDrawables(check, null, null, null);
				txtNan.setCompoundDrawables(uncheck, null, null, null);
				txtNv.setCompoundDrawables(uncheck, null, null, null);
				position = 0;
				break;
			case 1:
				txtAll.setCompoundDrawables(uncheck, null, null, null);
				txtNan.setCompoundDrawables(check, null, null, null);
				txtNv.setCompoundDrawables(uncheck, null, null, null);
				position = 1;
				break;
			case 2:
				txtAll.setCompoundDrawables(uncheck, null, null, null);
				txtNan.setCompoundDrawables(uncheck, null, null, null);
				txtNv.setCompoundDrawables(check, null, null, null);
				position = 2;
				break;

		}

	}

	private String BonusTaskId;

	/**
	 * 选择用户提交
	 * 
	 * @param allchoose
	 */
	private void ChooseClient(int allchoose)
	{

		// Does nothing but show a toast when no rows are loaded.
		if (CommontUtils.checkList(listEntity))
		{
			String json = "";
			List<AppShopBonusAddMemberListJsonEntity> listjson = new ArrayList<AppShopBonusAddMemberListJsonEntity>();
			count = 0;
			for (int i = 0; i < listEntity.size(); i++)
			{
				if (listEntity.get(i).getIsCheck() == 1)
				{
					count++;
					AppShopBonusAddMemberListJsonEntity entity = new AppShopBonusAddMemberListJsonEntity();
					entity.setBonusTaskId(BonusTaskId);
					entity.setImgHeadUrl(listEntity.get(i).getImgHeadUrl());
					entity.setMemberName(listEntity.get(i).getMemberName());
					entity.setMophileNo(listEntity.get(i).getMophileNo());
					entity.setMemberId(listEntity.get(i).getMemberId());
					listjson.add(entity);
				}
			}

			json += JSON.toJSONString(listjson);
			// Kept for callBack2, which runs only after the server replies.
			allc = allchoose;
			// && binds tighter than ||, so flag 0 always submits, while flag 1 needs JSON of at
			// least 10 characters. With no checked rows, fastjson writes "[]" (2 characters), so
			// the "please select" toast shows instead.
			if (json.length() >= 10 && allchoose == 1 || allchoose == 0)
			{
				AppShopBonusAddMemberListJsonService service = new AppShopBonusAddMemberListJsonService(
						Integer.parseInt(getStringFromPreference("AppShopId")),
						allchoose, BonusTaskId, json);
				BaseHandler H = new BaseHandler(getApplicationContext(),
						callBack2);
				OperateFocusParseTask task = new OperateFocusParseTask(
						context, service, H);

				BaseTaskService[] btask = { task };
				getDataFromServer(btask);
			}
			else
			{
				Toast.makeText(context, "请选择用户", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Toast.makeText(context, "未查询到用户", Toast.LENGTH_SHORT).show();
		}
	}

	private int allc = 1;
	DataCallBack<BaseDataResponse> callBack2 = new DataCallBack<BaseDataResponse>()
	{

		@Override
		public void processData(BaseDataResponse paramObject)
		{

			if (paramObject.isResult())
			{
				Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
				// 全选时累加总条数，否则累加选中数
				if (allc == 0)
				{
					// For example, "add all" with RecordCount 57 adds 57; a selected-only submit
					// with 3 checked rows adds 3.
					chosenum += RecordCount;
				}
				else
				{
					chosenum += count;
				}

				// 刷新
				currPage = 1;
				// The reload is followed by clearing the select-all state, because the refreshed
				// rows come from the server.
				GetClient();

				isAll = false;
				txtChooseAll.setCompoundDrawables(uncheck, null, null, null);
			}
			else
			{
				if (CommontUtils.checkString(paramObject.getMsg()))
				{
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}

		}
	};

	/**
	 * Supplies the three search-field labels shown in the selector popup; GetClient matches the
	 * chosen label to pick KEY.
	 */
	private class myAdapter extends BaseAdapter
	{
		public myAdapter()
		{

			listChoose.clear();
			listChoose.add("手机号");
			listChoose.add("客户编号");
			listChoose.add("客户名称");
		}

		@Override
		public int getCount()
		{

			return listChoose.size();
		}

		@Override
		public Object getItem(int position)
		{

			return listChoose.get(position);
		}

		@Override
		public long getItemId(int position)
		{

			// Every id is 0, so the click listener relies on position instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			// A new row view is inflated on each call and convertView is not used.
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_find_aroundshop_pushtime, null);
			TextView time = (TextView) view.findViewById(R.id.one);

			time.setText(listChoose.get(position));

			return view;
		}

	}

	/**
	 * Receives messages from the list adapter.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// Message 301 clears only the select-all icon and flag, leaving every row's check
				// state as it is; other message codes are ignored.
				case 301:

					isAll = false;
					txtChooseAll.setCompoundDrawables(uncheck, null, null, null);
					break;

			}
		}
	};
}
