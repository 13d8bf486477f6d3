/*
 * Lists account entries filtered by a date range and a subject class, loads them from the server
 * page by page, and lets the user change the filter in a panel on the same screen. The starting
 * filter arrives as intent extras. GetAccountDetailByType sends the current dates, class and page,
 * and callback replaces the list for page 1 or appends later pages. Pull-down reloads page 1, and
 * pull-up asks for the next page while PageCount allows. The title's right button fetches the
 * class list, and callback1 shows the panel (contant_layout) with it; confirming copies the chosen
 * class and dates into the filter and reloads from page 1.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.galmelio.webservice.GetAccountbytype;
import com.galmelio.webservice.GetSubjectClassService;

import java.util.ArrayList;
import java.util.List;

public class ShaiXuanJieGuoActivity extends BaseActivity implements View.OnClickListener {
	private Accountdetail_ListAdapter adapter;
	private ListView account_list;
	private List<AccountEntity> list_data;
	private PullToRefreshView refreshView;
	private String fromdate;
	private String todate;
	/**
	 * currentPage is the last page actually shown, so only a successful response moves it forward.
	 * requestedPage holds the page the pending request asked for. PageCount is the total from the
	 * last successful response; it stays 0 until one arrives, so pull-up does nothing before the
	 * first load.
	 */
	private int currentPage = 1;
	private int PageCount = 0;
	private int requestedPage = 1;
	/**
	 * Starts as the intent extra, which may be null, and is replaced only when the filter is
	 * confirmed.
	 */
	private String subjectclass;
	private RelativeLayout contant_layout;

	/**
	 * 筛选布局
	 */
	private TextView kaishi_time;// 顶部与开始时间
	private TextView jieshu_time;// 顶部与结束时间
	private LinearLayout shaixuan_linear1, shaixuan_linear2;// 选择开始时间与结束时间
	private TextView shaixuan_queding, shaixuan_quxiao;
	private GridView gridView;
	private List<AccountEntity> gride_list;
	private AccountDetail_popAdapter gride_adapter;
	/**
	 * Index into gride_list of the highlighted class. It is reset to 0 after each confirm and
	 * worked out again by callback1 when the class list arrives.
	 */
	public int gride_tag = 0;

	@Override
	protected void loadViewLayout() {
		// The layout must be set here because findViewWithId looks its views up in it.
		setContentView(R.layout.z_shaixuan_jieguo_layout);
		Intent it = getIntent();
		// These three extras become the first request's filter; a missing extra stays null and is
		// passed to GetAccountbytype as it is.
		fromdate = it.getStringExtra("fromdate");
		todate = it.getStringExtra("todate");
		subjectclass = it.getStringExtra("subjectclass");

	}

	@Override
	protected void findViewWithId() {
		initTitle();
		init_Popwindow();
		contant_layout = (RelativeLayout) findViewById(R.id.contant_layout);
		refreshView = (PullToRefreshView) findViewById(R.id.account_detail_refresh);
		refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Page 1 is set before the request so that its response clears the list. The
				// refresh indicator is closed right after the request is sent, not in the
				// callback.
				currentPage = 1;
				GetAccountDetailByType();
				refreshView.onHeaderRefreshComplete();
			}
		});
		refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// The page number goes up only when the next page loads. Only a header refresh or
				// confirming the filter sets it back to 1.
				if (currentPage < PageCount) {
					// With currentPage 1 and PageCount 3, this sends page 2
					// (GetAccountDetailByType copies it into requestedPage) and puts currentPage
					// back to 1. The callback then sets it to 2 and appends the rows. If the
					// response reports no result, currentPage stays 1 and the next pull asks for
					// page 2 again.
					currentPage += 1;
					GetAccountDetailByType();
					currentPage -= 1;
				}
				refreshView.onFooterRefreshComplete();
			}
		});

		account_list = (ListView) findViewById(R.id.account_list);// 对账目ListView进行设置
		list_data = new ArrayList<AccountEntity>();
		adapter = new Accountdetail_ListAdapter(this, list_data);
		account_list.setAdapter(adapter);
		account_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AccountEntity entity = (AccountEntity) parent.getItemAtPosition(position);
				// Rows without a subject account id do not open the detail screen.
				if (CommontUtils.checkString(entity.getSubjectAccountId())) {
					Intent intent = new Intent(ShaiXuanJieGuoActivity.this, AccountDetailInfoActivity.class);
					intent.putExtra("subjectaccountid", entity.getSubjectAccountId());
					startActivity(intent);
				}
			}
		});
	}

	private void initTitle() {
		// The back arrow and the right title text both go to this activity's onClick.
		findViewById(R.id.title_back).setOnClickListener(this);
		TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		title_middle_tv.setText("账目筛选");
		TextView right_tv = (TextView) findViewById(R.id.title_right_tv);
		right_tv.setText("筛选");
		right_tv.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		GetAccountDetailByType();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.title_right_tv:
			// The panel is not shown here; it becomes visible only in callback1, after the class
			// list comes back successfully.
			getSubjectClass();
			break;

		default:
			break;
		}
	}

	/****************************
	 * 
	 * 筛选布局
	 */

	private void init_Popwindow() {
		kaishi_time = (TextView) findViewById(R.id.kaishishijian);
		jieshu_time = (TextView) findViewById(R.id.jieshushijian);
		// The panel's dates default to these values, not to the intent's dates. Confirming without
		// picking dates therefore replaces the incoming range with these defaults.
		kaishi_time.setText(CommontUtils.getBeforeData());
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the already highlighted class does nothing; any other tap stores the new
				// index and redraws the grid.
				if (gride_tag != position) {
					gride_tag = position;
					gride_adapter.notifyDataSetChanged();

				}
			}
		});
	}

	/**
	 * 弹出筛选布局点击事件
	 */
	View.OnClickListener popwindow_click = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.account_dialog_linear1:
				// Tag 1 targets the start date and tag 2 the end date; the field's current text is
				// passed as the picker's starting value.
				showPopwindow(1, kaishi_time.getText().toString());
				break;
			case R.id.account_dialog_linear2:
				showPopwindow(2, jieshu_time.getText().toString());
				break;
			case R.id.shaixuan_queding:
				// Page 1 makes the callback replace the list instead of appending to it. The next
				// time the panel opens, callback1 highlights the active class again.
				currentPage = 1;
				// When the class list was never loaded or came back empty, the index points at
				// nothing and the previous subjectclass is kept.
				if (gride_tag < gride_list.size()) {
					subjectclass = gride_list.get(gride_tag).getSubjectClass();
				}
				gride_tag = 0;
				fromdate = kaishi_time.getText().toString();
				todate = jieshu_time.getText().toString();
				GetAccountDetailByType();
				gonePopwindow();
				break;
			case R.id.shaixuan_quxiao:
				gonePopwindow();
				break;
			}
		}
	};

	/**
	 * 设置起始结束时间
	 */
	public void setTime(int tag, String time) {
		// Tag 1 writes the start field and any other tag writes the end field. The null checks
		// cover calls made before init_Popwindow has run.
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

	public void gonePopwindow() {
		// Only the panel is hidden; the list under it is left as it is.
		if (contant_layout != null) {
			contant_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 
	 * 显示popwindow
	 */
	public void showPopwindow(int tag, String data) {
		TimeBirthdayPopWindow popWindow1 = new TimeBirthdayPopWindow(ShaiXuanJieGuoActivity.this, tag, data);
		// The picker is anchored on the panel layout at the bottom centre.
		popWindow1.showAtLocation(contant_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/****************************
	 * 
	 * 网络请求
	 */
	private void GetAccountDetailByType() {
		// currentPage may be put back before the response arrives, as the footer handler does.
		// requestedPage keeps the page this request really asked for, and callback copies it into
		// currentPage only on success.
		requestedPage = currentPage;
		GetAccountbytype service = new GetAccountbytype(fromdate, todate, currentPage, subjectclass);
		BaseHandler handler = new BaseHandler(this, callback);
		GetAccountbyMonthTask taskGetGroupInfoByKeyWord = new GetAccountbyMonthTask(this, service, handler);
		BaseTaskService[] btask = new BaseTaskService[] { taskGetGroupInfoByKeyWord };
		getDataFromServer(btask);
	}

	DataCallBack<GetAccountbyMonthParseEntity> callback = new DataCallBack<GetAccountbyMonthParseEntity>() {

		@Override
		public void processData(GetAccountbyMonthParseEntity paramObject) {
			// On failure the list and the paging state stay unchanged, and a dialog shows the
			// server message only when that message passes checkString.
			if (paramObject.isResult()) {
				PageCount = paramObject.getPageCount();
				currentPage = requestedPage;
				// Page 1 always clears the list, so a filter with no results shows no rows.
				if (currentPage == 1) {
					list_data.clear();
				}
				if (CommontUtils.checkList(paramObject.getList())) {
					list_data.addAll(paramObject.getList());
				}
				adapter.notifyDataSetChanged();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(ShaiXuanJieGuoActivity.this, paramObject.getMsg());
			}
		}
	};

	/**
	 * 
	 * 获取类别信息
	 */
	private void getSubjectClass() {
		GetSubjectClassService service = new GetSubjectClassService();
		BaseHandler handler = new BaseHandler(this, callback1);
		GetAccountbyMonthTask taskGetGroupInfoByKeyWord = new GetAccountbyMonthTask(this, service, handler);
		BaseTaskService[] btask = new BaseTaskService[] { taskGetGroupInfoByKeyWord };
		getDataFromServer(btask);
	}

	DataCallBack<GetAccountbyMonthParseEntity> callback1 = new DataCallBack<GetAccountbyMonthParseEntity>() {

		@Override
		public void processData(GetAccountbyMonthParseEntity paramObject) {
			if (paramObject.isResult()) {
				// The panel is shown on any successful response. If the class list is empty, the
				// grid keeps the classes it already had.
				contant_layout.setVisibility(View.VISIBLE);
				if (CommontUtils.checkList(paramObject.getList())) {
					// The active class is highlighted, or the first class when it is not listed.
					gride_list.clear();
					gride_list.addAll(paramObject.getList());
					gride_tag = 0;
					for (int i = 0; i < gride_list.size(); i++) {
						if (subjectclass != null && subjectclass.equals(gride_list.get(i).getSubjectClass())) {
							gride_tag = i;
							break;
						}
					}
					gride_adapter.notifyDataSetChanged();
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(ShaiXuanJieGuoActivity.this, paramObject.getMsg());
			}
		}
	};

}
