/*
 * Shows a pageable, searchable list of shop members and lets the user pick the recipients of a
 * text message, then returns the picks to the calling screen. findViewWithId seeds the chosen set
 * from the "input_DataMember" extra and wires the views. processLogic builds the request entity,
 * and getData sends it as JSON through a server task whose callback fills the list, ticks rows
 * already chosen, and builds the sort list and filter grid from the same response. The jsonentity
 * field is created in processLogic and every later search, refresh, sort or filter handler writes
 * into it, so those handlers rely on processLogic having run first. Row taps reach sms_click,
 * which keeps the chosen list main_data1 in step with each row's is_check flag.
 */
package com.galmelio.client.sms;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AppShopMemberInfoListEntity1;
import com.galmelio.entity.AppShopMemberInfoOrderListEntity;
import com.galmelio.entity.ClicentQueryJsonEntity;
import com.galmelio.entity.MessageEditDataMemberEntity;
import com.galmelio.parseentity.GetAppShopMemberInfoListByQueryParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopMemberInfoListByQueryTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.view.PullToRefreshView.OnFooterRefreshListener;
import com.galmelio.view.PullToRefreshView.OnHeaderRefreshListener;
import com.galmelio.view.TimeBirthdayPopWindow;
import com.galmelio.webservice.GetAppShopMemberInfoListByQueryServcie;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/***
 * 选择发送短信对象
 */
public class SmsSelectClientActivity extends BaseActivity implements OnClickListener, SmsClickInterFace {

	private EditText input_et;// 搜索框
	private RelativeLayout shaixuan_linear1, shaixuan_linear2;
	private RelativeLayout add_client_layout, message_sale_layout;// 添加客户, 发起短信
	private TextView jieshu_time;
	private TextView kaishi_time;
	private TextView nodata_tv, time_select_tv;
	private TextView sousuo_tv;// 搜索
	private TextView shaixuan_queding, shaixuan_quxiao;

	/**
	 * Total pages from the last successful response. It stays 0 until one arrives, so footer
	 * refresh before then only shows the last-page toast.
	 */
	private int pageCount;
	/**
	 * 1-based page being requested. Whenever it is reset to 1, the callback replaces main_data
	 * instead of appending to it.
	 */
	private int pageNo = 1;

	private PullToRefreshView refresh_view;
	private ListView list_view;// 数据
	private RelativeLayout select_item_layout1;// 下拉选项, 排序方式
	private RelativeLayout select_item_layout2;// 下拉选项, 开始时间.结束时间
	private LinearLayout select_click_layout;// 下拉筛选
	private LinearLayout time_select_layout;
	private LinearLayout top_layout;

	private ListView select_list_view;// 下拉选项, 排序方式
	/**
	 * Sort options from the server. At most one has is_check set to 1, and that one supplies the
	 * order sent.
	 */
	private List<AppShopMemberInfoOrderListEntity> select_data1;
	ClientSelectListAdapter select_adapter;
	private ImageView select_img;// 下拉选项
	private ImageView time_select_img;

	private GridView gridView;// 下拉筛选
	/**
	 * Filter options shown in the grid. The gride_tag field indexes into this list.
	 */
	private List<AppShopMemberInfoOrderListEntity> select_data2;
	private ClientSelectListAdapter2 gride_adapter;
	/**
	 * The one request entity shared by all loads. Handlers change single fields on it and resend
	 * it.
	 */
	private ClicentQueryJsonEntity jsonentity;// 获取数据,json

	private SmsSelectClientListAdapter main_adapter;// main adapter
	/**
	 * Rows currently shown. Pages are appended to it as the footer loads more.
	 */
	private List<AppShopMemberInfoListEntity1> main_data;
	/**
	 * Members chosen so far, matched by memberId. The list outlives paging and new searches and is
	 * what gets returned to the caller.
	 */
	private List<AppShopMemberInfoListEntity1> main_data1;// 已选择的数据
	/**
	 * Set when select-all is applied. It is cleared again whenever a non-empty page arrives, so
	 * the next tap on the button selects all again.
	 */
	private boolean is_all_check = false;// 是否全选


	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_clientlist_layout);
	}

	@Override
	protected void findViewWithId() {
		//已经选择的数据
		main_data1=new ArrayList<AppShopMemberInfoListEntity1>();
		// Each incoming entry is copied into the list entity type so isHaveMember can match it
		// against server rows by memberId. If checkList rejects the extra, main_data1 stays empty.
		ArrayList<MessageEditDataMemberEntity> input_DataMember = (ArrayList<MessageEditDataMemberEntity>) getIntent().getSerializableExtra("input_DataMember");
		if(CommontUtils.checkList(input_DataMember)){
			for (int i = 0; i < input_DataMember.size(); i++) {
				AppShopMemberInfoListEntity1 entity1 = new AppShopMemberInfoListEntity1();
				entity1.setMemberId(input_DataMember.get(i).getMemberId());
				entity1.setMobileNo(input_DataMember.get(i).getMobileNo());
				entity1.setName(input_DataMember.get(i).getMemberName());
				entity1.setAppShopMemberId(input_DataMember.get(i).getAppShopMemebrid());
				main_data1.add(entity1);
			}
		}
		initTitle();
		initView();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);

		input_et = (EditText) findViewById(R.id.input_et);
		time_select_img = (ImageView) findViewById(R.id.time_select_img);
		time_select_tv = (TextView) findViewById(R.id.time_select_tv);

		select_item_layout1 = (RelativeLayout) findViewById(R.id.select_item_layout1);
		select_item_layout2 = (RelativeLayout) findViewById(R.id.select_item_layout2);

		select_click_layout = (LinearLayout) findViewById(R.id.select_click_layout);
		time_select_layout = (LinearLayout) findViewById(R.id.time_select_layout);
		top_layout = (LinearLayout) findViewById(R.id.top_layout);

		add_client_layout = (RelativeLayout) findViewById(R.id.add_client_layout);
		message_sale_layout = (RelativeLayout) findViewById(R.id.message_sale_layout);

		add_client_layout.setOnClickListener(this);
		message_sale_layout.setOnClickListener(this);
		select_click_layout.setOnClickListener(this);
		time_select_layout.setOnClickListener(this);
		select_item_layout1.setOnClickListener(this);
		select_item_layout2.setOnClickListener(this);

		select_item_layout1.setVisibility(View.GONE);
		select_item_layout2.setVisibility(View.GONE);

		top_layout.setBackgroundDrawable(CommontUtils.setDrawable(8, 0, "ffffff", "ffffff", 255));

		nodata_tv = (TextView) findViewById(R.id.nodata_tv);
		select_img = (ImageView) findViewById(R.id.select_img);
		sousuo_tv = (TextView) findViewById(R.id.sousuo_tv);
		sousuo_tv.setOnClickListener(this);
	}

	private void initView() {
		refresh_view = (PullToRefreshView) findViewById(R.id.refresh_view);
		list_view = (ListView) findViewById(R.id.list_view);

		select_list_view = (ListView) findViewById(R.id.select_list_view);

		main_data = new ArrayList<AppShopMemberInfoListEntity1>();
		// The activity is passed as the click interface, so taps on a row's check control come
		// back through sms_click.
		main_adapter = new SmsSelectClientListAdapter(this, main_data,this);
		list_view.setAdapter(main_adapter);

		refresh_view.setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// A pull-down reload clears the search box, and processLogic builds a fresh
				// entity. That drops any sort, filter and dates that were set, but the sort label
				// and filter icon are not reset.
				pageNo = 1;
				input_et.setText("");
				processLogic();
				refresh_view.onHeaderRefreshComplete();
			}
		});
		refresh_view.setOnFooterRefreshListener(new OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Example: with pageCount 3 and pageNo 2, 3 ≤ 3 loads page 3. At pageNo 3 the
				// check is 4 > 3, so only the toast shows.
				if (pageNo + 1 <= pageCount) {
					pageNo++;
					jsonentity.setPageNo(pageNo+"");
					getData(jsonentity);
				} else {
					Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
				}
				refresh_view.onFooterRefreshComplete();
			}
		});
	}

	@Override
	protected void processLogic() {
		// Defaults are 20 rows per page, no order, no query, no dates, and select "0". The filter
		// code treats "0" as no filter.
		jsonentity = new ClicentQueryJsonEntity();
		jsonentity.setPageNo(pageNo+"");
		jsonentity.setPageSize("20");
		jsonentity.setOrder("");
		jsonentity.setQuery("");
		jsonentity.setSelect("0");
		jsonentity.setStartDate("");
		jsonentity.setEndDate("");
		getData(jsonentity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.add_client_layout:
			// Select-all acts only on rows loaded so far. Selecting all replaces main_data1 with
			// exactly those rows, dropping earlier picks that are not loaded. Deselecting clears
			// every pick.
			if (CommontUtils.checkList(main_data)) {
				for (int i = 0; i < main_data.size(); i++) {
					if (is_all_check) {
						main_data.get(i).setIs_check(0);
					} else {
						main_data.get(i).setIs_check(1);
					}
				}
				if (is_all_check) {
					is_all_check = false;
					main_data1.clear();
				} else {
					is_all_check = true;
					main_data1.clear();
					main_data1.addAll(main_data);
				}
				main_adapter.notifyDataSetChanged();
			}
			break;
		case R.id.message_sale_layout:
			// At least one pick is required. The list goes back under "select_client_entity" with
			// result code 10001, and the screen closes.
			if(!CommontUtils.checkList(main_data1)){
				Toast.makeText(context, "请至少选择一个发送对象！", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent sms_select_intent=new Intent(context,MessageEditActivity.class);
			sms_select_intent.putExtra("select_client_entity", (Serializable)main_data1);
			setResult(10001, sms_select_intent);
			finish();
			break;
		case R.id.sousuo_tv:// 搜索按钮
			// A search always restarts at page 1. Because getData reads the box again for page 1,
			// the query set here is the same text.
			jsonentity.setQuery(input_et.getText().toString());
			pageNo = 1;
			jsonentity.setPageNo(pageNo+"");
			getData(jsonentity);
			CommontUtils.SoftInput(context);
			break;

		case R.id.time_select_layout:
			// The two drop-downs are exclusive. Opening either one hides the other, and the arrow
			// image follows the sort panel's visibility.
			select_item_layout2.setVisibility(View.GONE);
			if (select_item_layout1.getVisibility() == View.VISIBLE) {
				select_item_layout1.setVisibility(View.GONE);
				time_select_img.setImageResource(R.drawable.activity_select_down);
			} else {
				select_item_layout1.setVisibility(View.VISIBLE);
				time_select_img.setImageResource(R.drawable.activity_select_up);
			}
			break;

		case R.id.select_click_layout:
			select_item_layout1.setVisibility(View.GONE);
			time_select_img.setImageResource(R.drawable.activity_select_down);
			if (select_item_layout2.getVisibility() == View.VISIBLE) {
				select_item_layout2.setVisibility(View.GONE);
			} else {
				select_item_layout2.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.select_item_layout1:
			// A tap on the sort panel's background closes it. It reloads page 1 only when an order
			// is already set.
			select_item_layout1.setVisibility(View.GONE);
			time_select_img.setImageResource(R.drawable.activity_select_down);
			if (CommontUtils.checkString(jsonentity.getOrder())) {
				pageNo = 1;
				jsonentity.setPageNo(pageNo+"");
				getData(jsonentity);// 请求后台数据
			}
			break;
		case R.id.select_item_layout2:
			select_item_layout2.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/** 回车键操作 **/
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean f = true;
		// 66 is the Enter key code. Any non-up Enter action starts a search from page 1 and is
		// consumed with true, so only the up action reaches the default dispatch.
		if (event.getKeyCode() == 66 && event.getAction() != KeyEvent.ACTION_UP) {
			jsonentity.setQuery(input_et.getText().toString());
			pageNo = 1;
			jsonentity.setPageNo(pageNo+"");
			getData(jsonentity);
		} else {
			f = super.dispatchKeyEvent(event);
		}
		return f;
	}

	/** 获取数据 **/
	private void getData(ClicentQueryJsonEntity jsonentity) {
		// Every first-page request takes the query from the search box, so clearing the box on
		// header refresh also clears the query sent. Later pages keep the query of page 1.
		if (pageNo == 1) {
			jsonentity.setQuery(input_et.getText().toString());
		}
		// The whole entity, including page, size, order, query, select and dates, becomes the JSON
		// body the service is built with.
		String jsonStr = JSON.toJSONString(jsonentity);
		GetAppShopMemberInfoListByQueryServcie service = new GetAppShopMemberInfoListByQueryServcie(jsonStr);
		BaseActivity.BaseHandler handle = new BaseActivity.BaseHandler(this, callback);
		GetAppShopMemberInfoListByQueryTask task = new GetAppShopMemberInfoListByQueryTask(this, service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	DataCallBack<GetAppShopMemberInfoListByQueryParseEntity> callback = new DataCallBack<GetAppShopMemberInfoListByQueryParseEntity>() {
		@Override
		public void processData(GetAppShopMemberInfoListByQueryParseEntity paramObject) {
			// On failure the lists are left unchanged, and a dialog appears only if the server
			// sent a message.
			if (paramObject.isResult()) {
				pageCount = paramObject.getPageCount();

				if (CommontUtils.checkList(paramObject.getAppShopMemberInfoList())) {
					is_all_check=false;
					List<AppShopMemberInfoListEntity1> shopinfo_list=paramObject.getAppShopMemberInfoList();
					nodata_tv.setVisibility(View.GONE);
					// Page 1 replaces the list, and later pages append to it.
					if (pageNo == 1) {
						main_data.clear();
					}
					// 标记已选择的客户
					if(CommontUtils.checkList(main_data1)){
						for (int i = 0; i < shopinfo_list.size(); i++) {
							if (isHaveMember(shopinfo_list.get(i).getMemberId()) != -1) {
								shopinfo_list.get(i).setIs_check(1);
							} else {
								shopinfo_list.get(i).setIs_check(0);
							}
						}
					}
					main_data.addAll(paramObject.getAppShopMemberInfoList());
				} else {
					// An empty first page clears the whole list; an empty later page keeps it.
					if (pageNo == 1) {
						main_data.clear();
						nodata_tv.setVisibility(View.VISIBLE);
					}
				}
				// The sort list and filter grid are rebuilt from every response that carries them,
				// with new adapters and listeners each time.
				if (CommontUtils.checkList(paramObject.getAppShopMemberInfoOrderList())) {
					select_data1 = paramObject.getAppShopMemberInfoOrderList();
					initPopView1();
				}
				if (CommontUtils.checkList(paramObject.getAppShopMemberInfoSelectList())) {
					select_data2 = paramObject.getAppShopMemberInfoSelectList();
					initPopView2();
				}
				main_adapter.notifyDataSetChanged();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(SmsSelectClientActivity.this, paramObject.getMsg());
				}
			}
		}
	};

	// 排序方式
	private void initPopView1() {
		ListView listview = (ListView) findViewById(R.id.select_list_view);
		select_adapter = new ClientSelectListAdapter(this, select_data1);
		listview.setAdapter(select_adapter);

		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Single choice. Tapping the checked entry unchecks it and clears the order.
				// Tapping another entry checks it and unchecks all the rest. The label shows the
				// chosen order, or "排序" when none is set.
				for (int i = 0; i < select_data1.size(); i++) {
					if (i == position) {
						if (select_data1.get(i).getIs_check() == 0) {
							select_data1.get(i).setIs_check(1);
							jsonentity.setOrder(select_data1.get(i).getInfoValue());
							time_select_tv.setText(select_data1.get(i).getInfoName());
						} else {
							select_data1.get(i).setIs_check(0);
							jsonentity.setOrder("");
							time_select_tv.setText("排序");
						}
					} else {
						select_data1.get(i).setIs_check(0);
					}
				}
				select_item_layout1.setVisibility(View.GONE);
				time_select_img.setImageResource(R.drawable.activity_select_down);
				// Any change of sort restarts at page 1 and reloads.
				pageNo = 1;
				jsonentity.setPageNo(pageNo+"");
				getData(jsonentity);
				select_adapter.notifyDataSetChanged();
			}
		});
	}

	// 开始结束时间
	private void initPopView2() {
		kaishi_time = (TextView) findViewById(R.id.kaishishijian);
		// Fields that already show a date keep it across rebuilds. Only empty fields get the
		// defaults from CommontUtils.
		if (CommontUtils.checkString(kaishi_time.getText().toString())) {
		} else {
			kaishi_time.setText(CommontUtils.getBeforeData());
		}
		jieshu_time = (TextView) findViewById(R.id.jieshushijian);
		if (CommontUtils.checkString(jieshu_time.getText().toString())) {
		} else {
			jieshu_time.setText(CommontUtils.getNowData());
		}

		shaixuan_linear1 = (RelativeLayout) findViewById(R.id.account_dialog_linear1);
		shaixuan_linear2 = (RelativeLayout) findViewById(R.id.account_dialog_linear2);
		shaixuan_linear1.setOnClickListener(popwindow_click);
		shaixuan_linear2.setOnClickListener(popwindow_click);

		shaixuan_queding = (TextView) findViewById(R.id.shaixuan_queding);
		shaixuan_quxiao = (TextView) findViewById(R.id.shaixuan_quxiao);
		shaixuan_queding.setOnClickListener(popwindow_click);
		shaixuan_quxiao.setOnClickListener(popwindow_click);

		gridView = (GridView) findViewById(R.id.account_gridview);
		gride_adapter = new ClientSelectListAdapter2(this, select_data2);
		gridView.setAdapter(gride_adapter);

		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Single choice in the grid. Tapping the chosen cell again sets gride_tag back to
				// -1, meaning none.
				if (gride_tag != position) {
					gride_tag = position;
				} else {
					gride_tag = -1;
				}
				gride_adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Index into select_data2 of the chosen filter cell, or -1 when none is chosen. Only the
	 * confirm button turns it into a request value.
	 */
	public int gride_tag = -1;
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
			case R.id.shaixuan_queding:
				// Confirm maps "no cell" to "0" and sends both date fields as shown. It then
				// reloads page 1 and closes the panel.
				if (gride_tag == -1) {
					jsonentity.setSelect("0");
				} else {
					jsonentity.setSelect(select_data2.get(gride_tag).getInfoValue());
				}
				jsonentity.setStartDate(kaishi_time.getText().toString());
				jsonentity.setEndDate(jieshu_time.getText().toString());
				pageNo = 1;
				jsonentity.setPageNo(pageNo+"");
				getData(jsonentity);

				select_item_layout2.setVisibility(View.GONE);
				// The filter icon turns highlighted when any date or a non-"0" filter is applied.
				// Because initPopView2 fills empty date fields with defaults, the dates alone
				// usually make it highlighted.
				if (CommontUtils.checkString(jsonentity.getStartDate()) || CommontUtils.checkString(jsonentity.getEndDate())
						|| !"0".equals(jsonentity.getSelect())) {
					select_img.setImageResource(R.drawable.select_hong);
				} else {
					select_img.setImageResource(R.drawable.select_hui);
				}
				break;
			case R.id.shaixuan_quxiao:
				// Cancel clears only the grid choice. The last applied select and dates stay in
				// jsonentity and are sent with later loads.
				gride_tag = -1;
				select_item_layout2.setVisibility(View.GONE);
				break;
			}
		}
	};
	
	/** 弹出选择日期对话框 **/
	public void showPopwindow(int tag, String data) {
		// Tag 1 is the start field and tag 2 the end field, matching the tags setTime checks. The
		// data argument is the field's current text.
		TimeBirthdayPopWindow popWindow1 = new TimeBirthdayPopWindow(this, tag, data);
		popWindow1.showAtLocation(select_item_layout2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/** 设置日期回调 **/
	public void setTime(int tag, String data) throws ParseException {
		// The start and end fields are kept in order, with equal dates allowed. A new start later
		// than the shown end is refused with a toast, and so is an end earlier than the start. If
		// the other field is empty, the value is taken as is. Text not in yyyy-MM-dd form makes
		// parse throw ParseException to the caller.
		if (tag == 1) {
			if (CommontUtils.checkString(jieshu_time.getText().toString())) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date1 = sdf.parse(jieshu_time.getText().toString());
				Date date2 = sdf.parse(data);
				if (date1.getTime() >= date2.getTime()) {
					kaishi_time.setText(data);
				} else {
					Toast.makeText(context, "开始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
				}
			} else {
				kaishi_time.setText(data);
			}
		} else if (tag == 2) {
			if (CommontUtils.checkString(kaishi_time.getText().toString())) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date1 = sdf.parse(kaishi_time.getText().toString());
				Date date2 = sdf.parse(data);
				if (date1.getTime() <= date2.getTime()) {
					jieshu_time.setText(data);
				} else {
					Toast.makeText(context, "结束时间不能小于开始时间！", Toast.LENGTH_SHORT).show();
				}
			} else {
				jieshu_time.setText(data);
			}
		}
	}

	
	// 选择,取消选择
	private void OperList(int tag, int position1) {
		// Membership is looked up by memberId, so tag 0 never adds a duplicate. Tag 1 removes the
		// matched entry even when it is a different object from the row, as with entries seeded
		// from the intent.
		int position = isHaveMember(main_data.get(position1).getMemberId());
		switch (tag) {
		case 0:
			if (position == -1) {
				main_data1.add(main_data.get(position1));
			}
			break;
		case 1:
			if (position != -1) {
				main_data1.remove(position);
			}
			break;
		default:
			break;
		}
	}
	
	/** 判断是否已经存在该对象，并返回在该集合下的标识**/
	private int isHaveMember(String MemberId) {
		// Linear scan in list order. It returns the first index whose memberId equals the
		// argument, or -1.
		if (CommontUtils.checkList(main_data1)) {
			for(int i=0;i<main_data1.size();i++){
				if(main_data1.get(i).getMemberId().equals(MemberId)){
					return i;
				}
			}
		}
		return -1;
	}

	/** 是否选择客户 **/
	@Override
	public void sms_click(View v) {
		// The adapter's view tag holds the row position in main_data. The row flag flips first,
		// then OperList updates main_data1 to match.
		int position = (Integer)v.getTag();
		if (main_data.get(position).getIs_check() == 0) {
			main_data.get(position).setIs_check(1);
			main_adapter.notifyDataSetChanged();
			OperList(0, position);
		} else {
			main_data.get(position).setIs_check(0);
			main_adapter.notifyDataSetChanged();
			OperList(1, position);
		}
	}

}
