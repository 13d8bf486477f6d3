/*
 * Shows a paged list of account entries for a chosen period, with the total amount shown in a list
 * header. Three period tabs exist twice: once in the header and once in a floating bar that
 * appears after the header scrolls away. A tab tap, a pull-down or a pull-up sets day and
 * currentPage, and getdata sends a request whose response reaches callback. callback replaces or
 * appends rows in list_data. The title's right text fetches subject classes into a filter panel,
 * which holds start and end dates and a class grid. Confirming the panel opens
 * ShaiXuanJieGuoActivity with those values.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.AccountDetail_popAdapter;
import com.galmelio.adapter.Accountdetail_ListAdapter;
import com.galmelio.entity.AccountEntity;
import com.galmelio.parseentity.GetAccountbyMonthParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAccountbyMonthTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.view.TimeBirthdayPopWindow;
import com.galmelio.webservice.GetAccountbyMonthService;
import com.galmelio.webservice.GetSubjectClassService;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshView refreshView;

	// 删选的
	private LinearLayout xuanting_linear;
	/**
	 * The floating bar copies and the header copies share view ids, so one onClick case handles
	 * each pair.
	 */
	private TextView xuanting_tv1, xuanting_tv2, xuanting_tv3;
	private TextView head_xuanting_tv1, head_xuanting_tv2, head_xuanting_tv3;
	// 当前选中的时间段
	private int click_tag = 1;
	/**
	 * 1-based page that getdata requests next; it is reset to 1 whenever the period changes or the
	 * list is pulled down.
	 */
	private int currentPage = 1;
	/**
	 * Period value sent to the service: 1, 3 or 6 for click_tag 1, 2 or 3.
	 */
	private int day = 1;
	/**
	 * Total page count from the last successful response. It stays 0 until one arrives, so a
	 * pull-up before then gives currentPage 2 > 0 and shows the toast instead of fetching.
	 */
	private int PageCount = 0;
	// 提现的金额
	private TextView tixian_jine;
	// 内容显示的layout
	private RelativeLayout contant_layout;
	// listview
	private ListView account_list;
	private Accountdetail_ListAdapter adapter;
	/**
	 * The adapter reads this list directly, so callback changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	private List<AccountEntity> list_data;

	// 账户明细筛选
	private TextView kaishi_time, jieshu_time, shaixuan_queding, shaixuan_quxiao;
	private LinearLayout shaixuan_linear1, shaixuan_linear2;

	private GridView gridView;
	/**
	 * Subject classes shown in the filter panel's grid; subjectClassCallback refills it.
	 */
	private List<AccountEntity> gride_list;
	private AccountDetail_popAdapter gride_adapter;

	// 账目明细没有账目切换的图片
	private ImageView top_img;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_accountdetail_listview);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		init_XuanTing();
		contant_layout = (RelativeLayout) findViewById(R.id.contant_layout);
		refreshView = (PullToRefreshView) findViewById(R.id.account_detail_refresh);
		refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// A pull-down always reloads from page 1, so callback replaces the rows instead of
				// appending.
				currentPage = 1;
				getdata();
				refreshView.onHeaderRefreshComplete();
			}
		});
		refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// The page is increased before the check. For example, with PageCount 3 and
				// currentPage 3, it becomes 4, no request is sent, and the toast is shown.
				currentPage++;
				if (currentPage <= PageCount) {
					getdata();
				} else
					Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT)
							.show();
				refreshView.onFooterRefreshComplete();
			}
		});
		account_list = (ListView) findViewById(R.id.account_list);
		// The header is inflated without a parent and added before setAdapter, as older Android
		// releases require.
		View headview = LayoutInflater.from(this).inflate(
				R.layout.z_accountdetail_layout, null);
		init_HeadView(headview);
		account_list.addHeaderView(headview);
		list_data = new ArrayList<AccountEntity>();
		adapter = new Accountdetail_ListAdapter(this, list_data);
		account_list.setAdapter(adapter);
		account_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The header is item 0; once it has scrolled off, the floating bar shows so that
				// the period tabs stay reachable.
				if (firstVisibleItem >= 1) {
					xuanting_linear.setVisibility(View.VISIBLE);
				} else {
					xuanting_linear.setVisibility(View.GONE);
				}
			}
		});

		account_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AccountEntity data = (AccountEntity) parent
						.getItemAtPosition(position);
				// Tapping the header row yields a null item, so it is skipped; entries without a
				// subject account id open nothing.
				if (data != null
						&& CommontUtils.checkString(data.getSubjectAccountId())) {
					Intent intent = new Intent(AccountDetailActivity.this,
							AccountDetailInfoActivity.class);
					intent.putExtra("subjectaccountid",
							data.getSubjectAccountId());
					startActivity(intent);
				}
			}
		});

		init_Popwindow();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		TextView tv = (TextView) findViewById(R.id.title_middle_tv);
		tv.setText("账目明细");
		TextView right_tv = (TextView) findViewById(R.id.title_right_tv);
		right_tv.setText("筛选");
		right_tv.setOnClickListener(this);
	}

	/**
	 * This must run before init_HeadView, because setTextColor, called there, also colours these
	 * floating bar views.
	 */
	private void init_XuanTing() {
		xuanting_linear = (LinearLayout) findViewById(R.id.accountdetail_xuanting_layout);
		xuanting_linear.setVisibility(View.GONE);
		xuanting_tv1 = (TextView) findViewById(R.id.accountdetail_yiyue);
		xuanting_tv2 = (TextView) findViewById(R.id.accountdetail_sanyue);
		xuanting_tv3 = (TextView) findViewById(R.id.accountdetail_liuyue);

		xuanting_tv1.setOnClickListener(this);
		xuanting_tv2.setOnClickListener(this);
		xuanting_tv3.setOnClickListener(this);
	}

	// 初始化头部
	private void init_HeadView(View v) {
		head_xuanting_tv1 = (TextView) v.findViewById(R.id.accountdetail_yiyue);
		head_xuanting_tv2 = (TextView) v
				.findViewById(R.id.accountdetail_sanyue);
		head_xuanting_tv3 = (TextView) v
				.findViewById(R.id.accountdetail_liuyue);
		head_xuanting_tv1.setOnClickListener(this);
		head_xuanting_tv2.setOnClickListener(this);
		head_xuanting_tv3.setOnClickListener(this);
		tixian_jine = (TextView) v.findViewById(R.id.tixian_tv);
		// 设置初始颜色
		setTextColor(1);
		top_img = (ImageView) v.findViewById(R.id.top_img);
	}

	@Override
	protected void processLogic() {
		getdata();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.accountdetail_yiyue:
			// A tap on the active period does nothing; a new period restarts at page 1 so that its
			// rows replace the old ones.
			if (click_tag != 1) {
				click_tag = 1;
				setTextColor(1);
				day = 1;
				currentPage = 1;
				getdata();
			}
			break;
		case R.id.accountdetail_sanyue:
			if (click_tag != 2) {
				click_tag = 2;
				setTextColor(2);
				day = 3;
				currentPage = 1;
				getdata();
			}
			break;
		case R.id.accountdetail_liuyue:
			if (click_tag != 3) {
				click_tag = 3;
				setTextColor(3);
				day = 6;
				currentPage = 1;
				getdata();
			}
			break;
		case R.id.title_right_tv:
			getSubjectClass();
			break;
		}
	}

	// 获取账号信息
	private void getdata() {
		// The request uses the current day and currentPage. callback reads currentPage when the
		// response is handled, so the value at that moment decides between replacing and
		// appending.
		GetAccountbyMonthService service = new GetAccountbyMonthService(day,
				currentPage);
		BaseHandler handler = new BaseHandler(this, callback);
		GetAccountbyMonthTask taskGetGroupInfoByKeyWord = new GetAccountbyMonthTask(
				this, service, handler);
		BaseTaskService[] btask = { taskGetGroupInfoByKeyWord };
		getDataFromServer(btask);
	}

	// 设置颜色
	private void setTextColor(int select) {
		// The selected tab gets the first colour in both the floating bar and the header, and the
		// other two get the second colour.
		switch (select) {
		case 1:
			xuanting_tv1.setTextColor(0xffe63332);
			head_xuanting_tv1.setTextColor(0xffe63332);
			xuanting_tv2.setTextColor(0xff333333);
			head_xuanting_tv2.setTextColor(0xff333333);
			xuanting_tv3.setTextColor(0xff333333);
			head_xuanting_tv3.setTextColor(0xff333333);
			break;
		case 2:
			xuanting_tv2.setTextColor(0xffe63332);
			head_xuanting_tv2.setTextColor(0xffe63332);
			xuanting_tv1.setTextColor(0xff333333);
			head_xuanting_tv1.setTextColor(0xff333333);
			xuanting_tv3.setTextColor(0xff333333);
			head_xuanting_tv3.setTextColor(0xff333333);
			break;
		case 3:
			xuanting_tv3.setTextColor(0xffe63332);
			head_xuanting_tv3.setTextColor(0xffe63332);
			xuanting_tv1.setTextColor(0xff333333);
			head_xuanting_tv1.setTextColor(0xff333333);
			xuanting_tv2.setTextColor(0xff333333);
			head_xuanting_tv2.setTextColor(0xff333333);
			break;
		}
	}

	DataCallBack<GetAccountbyMonthParseEntity> callback = new DataCallBack<GetAccountbyMonthParseEntity>() {
		@Override
		public void processData(GetAccountbyMonthParseEntity paramObject) {
			if (paramObject.isResult()) {
				// PageCount and the total amount are refreshed from every successful response,
				// whatever page it was for.
				PageCount = paramObject.getPageCount();
				tixian_jine.setText("￥" + paramObject.getAllAmount());
				if (CommontUtils.checkList(paramObject.getList())) {
					// Page 1 replaces the rows and later pages append. An empty list clears the
					// rows on page 1, keeps them on later pages, and switches the header image.
					if (currentPage == 1) {
						list_data.clear();
					}
					list_data.addAll(paramObject.getList());
					top_img.setBackgroundResource(R.drawable.account_red_qian);
				} else {
					if (currentPage == 1) {
						list_data.clear();
					}
					top_img.setBackgroundResource(R.drawable.account_hui_qian);
				}
				adapter.notifyDataSetChanged();
			} else {
				// On failure a dialog appears only when the response carries a non-empty message.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(AccountDetailActivity.this,
							paramObject.getMsg());
				}
			}
		}
	};

	// 账目明细筛选
	public void showPopwindow(int tag, String date) {
		// Tag 1 edits the start date and tag 2 the end date; the current text is passed as the
		// picker's starting value.
		TimeBirthdayPopWindow popWindow = new TimeBirthdayPopWindow(this, tag,
				date);
		popWindow.showAtLocation(contant_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void gonePopwindow() {
		// Hides the filter panel; subjectClassCallback makes it visible again.
		if (contant_layout != null) {
			contant_layout.setVisibility(View.GONE);
		}
	}

	private void init_Popwindow() {
		kaishi_time = (TextView) findViewById(R.id.kaishishijian);
		// The start and end texts get their initial values from the CommontUtils helpers and are
		// later changed through setTime.
		kaishi_time.setText(CommontUtils.getBeforeData());
		jieshu_time = (TextView) findViewById(R.id.jieshushijian);
		jieshu_time.setText(CommontUtils.getNowData());
		shaixuan_linear1 = (LinearLayout) findViewById(R.id.account_dialog_linear1);
		shaixuan_linear2 = (LinearLayout) findViewById(R.id.account_dialog_linear2);
		shaixuan_linear1.setOnClickListener(popwindow_click);
		shaixuan_linear2.setOnClickListener(popwindow_click);
		shaixuan_queding = (TextView) findViewById(R.id.shaixuan_queding);
		shaixuan_quxiao = (TextView) findViewById(R.id.shaixuan_quxiao);
		shaixuan_queding.setOnClickListener(popwindow_click);
		shaixuan_quxiao.setOnClickListener(popwindow_click);

		gridView = (GridView) findViewById(R.id.account_gridview);
		gride_list = new ArrayList<AccountEntity>();
		gride_adapter = new AccountDetail_popAdapter(this, gride_list);
		gridView.setAdapter(gride_adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// gride_tag is the highlighted grid index, and tapping it again does nothing. A
				// class with an empty name still moves the highlight but keeps the previous
				// subjectclass.
				if ((gride_tag != position)) {
					AccountEntity data = (AccountEntity) parent
							.getItemAtPosition(position);
					if (CommontUtils.checkString(data.getSubjectClass())) {
						subjectclass = data.getSubjectClass();
					}
					gride_tag = position;
					gride_adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Tag 1 writes the start date and any other tag writes the end date; the null checks cover
	 * calls made before init_Popwindow has run.
	 */
	public void setTime(int tag, String time) {
		if (tag == 1) {
			if (kaishi_time != null) {
				kaishi_time.setText(time);
			}
		} else {
			if (jieshu_time != null) {
				jieshu_time.setText(time);
			}
		}
	}

	/**
	 * Highlighted index in the subject class grid; it is reset to 0 when a new class list arrives
	 * and after a confirm.
	 */
	public int gride_tag = 0;

	View.OnClickListener popwindow_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.account_dialog_linear1:
				showPopwindow(1, kaishi_time.getText().toString());
				break;
			case R.id.account_dialog_linear2:
				showPopwindow(2, jieshu_time.getText().toString());
				break;
			// Confirm hides the panel and opens the results screen with the two date texts and
			// subjectclass, which is still null if no class list has loaded.
			case R.id.shaixuan_queding:
				gonePopwindow();
				if (CommontUtils.checkString(kaishi_time.getText().toString())) {
				}

				Intent intent = new Intent(AccountDetailActivity.this,
						ShaiXuanJieGuoActivity.class);
				intent.putExtra("fromdate", kaishi_time.getText().toString());
				intent.putExtra("todate", jieshu_time.getText().toString());
				intent.putExtra("subjectclass", subjectclass);
				startActivity(intent);
				gride_tag = 0;
				break;
			case R.id.shaixuan_quxiao:
				gonePopwindow();
				break;
			}
		}
	};

	/**
	 * Subject class sent as the filter; subjectClassCallback defaults it to the first class, and
	 * grid taps change it.
	 */
	private String subjectclass;

	/**
	 * Each tap on the filter title fetches the classes again, using GetAccountbyMonthTask with a
	 * different service; the result arrives as the same entity type in subjectClassCallback.
	 */
	private void getSubjectClass() {
		GetSubjectClassService service = new GetSubjectClassService();
		BaseHandler handler = new BaseHandler(this, subjectClassCallback);
		GetAccountbyMonthTask taskGetGroupInfoByKeyWord = new GetAccountbyMonthTask(
				this, service, handler);
		BaseTaskService[] btask = { taskGetGroupInfoByKeyWord };
		getDataFromServer(btask);
	}

	DataCallBack<GetAccountbyMonthParseEntity> subjectClassCallback = new DataCallBack<GetAccountbyMonthParseEntity>() {
		@Override
		public void processData(GetAccountbyMonthParseEntity paramObject) {
			if (paramObject.isResult()) {
				// The panel opens on any successful response, even one with an empty list. A
				// non-empty list replaces the grid and selects its first class at index 0.
				contant_layout.setVisibility(View.VISIBLE);
				if (CommontUtils.checkList(paramObject.getList())) {
					subjectclass = paramObject.getList().get(0)
							.getSubjectClass();
					gride_tag = 0;
					gride_list.clear();
					gride_list.addAll(paramObject.getList());
					gride_adapter.notifyDataSetChanged();
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(AccountDetailActivity.this,
							paramObject.getMsg());
				}
			}
		}
	};
}
