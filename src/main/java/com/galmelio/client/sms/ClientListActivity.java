/*
 * Shows a paged list of shop members fetched from a server, with a text search, a sort menu and a
 * filter panel (one option plus a start/end date range), and opens a member's detail screen when a
 * row is tapped. Every query goes through getData, which serializes the shared jsonentity and
 * hands one task to getDataFromServer. The callback replaces main_data on page 1 and appends on
 * later pages, then rebuilds the sort and filter panels from the lists in the response. Handlers
 * edit jsonentity and usually reset pageNo to 1 before calling getData; the footer pull instead
 * advances pageNo until it reaches pageCount.
 */
package com.galmelio.client.sms;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.galmelio.parseentity.GetAppShopMemberInfoListByQueryParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopMemberInfoListByQueryTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.view.TimeBirthdayPopWindow;
import com.galmelio.webservice.GetAppShopMemberInfoListByQueryServcie;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ClientListActivity extends BaseActivity implements
		View.OnClickListener {
	private PullToRefreshView refresh_view;
	private ListView list_view,select_list_view;
	private ClientListAdapter main_adapter;
	/**
	 * Backing list of ClientListAdapter; it is mutated in place and never reassigned, so the
	 * adapter keeps seeing the same list.
	 */
	private List<AppShopMemberInfoListEntity1>main_data;
	/**
	 * Set when the add-client screen is opened, and read and cleared in onResume so the list
	 * reloads from page 1 on return.
	 */
	private boolean isAddNewClient=false;
	/**
	 * Single request state shared by all handlers; getData is called on it after each change, so
	 * filters and sort persist across pages until processLogic or onResume builds a new one.
	 */
	private ClicentQueryJsonEntity jsonentity;
	/**
	 * pageCount comes from the last successful response and is the upper bound for footer paging.
	 */
	private int pageNo=1,pageCount;
	private TextView nodata_tv,sousuo_tv;
	private EditText input_et;
	
	//客户搜索界面部分组件
	private LinearLayout top_layout,time_select_layout,select_click_layout;
	private ImageView time_select_img,select_img;
	private TextView  time_select_tv;
	private RelativeLayout select_item_layout1,select_item_layout2,
	add_client_layout,message_sale_layout;
	private List<AppShopMemberInfoOrderListEntity>select_data1,select_data2;
	ClientSelectListAdapter select_adapter;
	private ClientSelectListAdapter2 gride_adapter;
	
	//筛选部分组件
	private TextView shaixuan_quxiao,shaixuan_queding,jieshu_time,kaishi_time;
	private RelativeLayout shaixuan_linear1,shaixuan_linear2;
	private GridView gridView;
	
	private ImageView clear_jieshu_time,clear_kaishi_time;
	
	/**
	 * Index into select_data2 of the chosen filter option, or -1 for none, which sends select "0"
	 * on confirm.
	 */
	public int gride_tag=-1;//选中的标记
	
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_clientlist_layout1);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}
	
	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		input_et=(EditText)findViewById(R.id.input_et);
		time_select_img=(ImageView)findViewById(R.id.time_select_img);
		time_select_tv=(TextView)findViewById(R.id.time_select_tv);
		select_item_layout1=(RelativeLayout)findViewById(R.id.select_item_layout1);
		select_item_layout2=(RelativeLayout)findViewById(R.id.select_item_layout2);
		select_click_layout=(LinearLayout)findViewById(R.id.select_click_layout);
		time_select_layout=(LinearLayout)findViewById(R.id.time_select_layout);
		top_layout=(LinearLayout)findViewById(R.id.top_layout);
		add_client_layout=(RelativeLayout)findViewById(R.id.add_client_layout);
		message_sale_layout=(RelativeLayout)findViewById(R.id.message_sale_layout);
		add_client_layout.setOnClickListener(this);
		message_sale_layout.setOnClickListener(this);
		select_click_layout.setOnClickListener(this);
		time_select_layout.setOnClickListener(this);
		select_item_layout1.setOnClickListener(this);
		select_item_layout2.setOnClickListener(this);
		select_item_layout1.setVisibility(View.GONE);
		select_item_layout2.setVisibility(View.GONE);
		top_layout.setBackgroundDrawable(CommontUtils.setDrawable(8, 0, "ffffff", "ffffff", 255));
		select_img=(ImageView)findViewById(R.id.select_img);
		nodata_tv=(TextView)findViewById(R.id.nodata_tv);
		sousuo_tv=(TextView)findViewById(R.id.sousuo_tv);
		sousuo_tv.setOnClickListener(this);
	}

	private void initView() {
		refresh_view=(PullToRefreshView)findViewById(R.id.refresh_view);
		list_view=(ListView)findViewById(R.id.list_view);
		select_list_view=(ListView)findViewById(R.id.select_list_view);
		main_data=new ArrayList<AppShopMemberInfoListEntity1>();
		main_adapter=new ClientListAdapter(this,main_data);
		list_view.setAdapter(main_adapter);
		// Header pull empties the search box before reloading, and getData copies that box into
		// the query, so the reload is unfiltered by text.
		refresh_view.setOnHeaderRefreshListener(new  PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				pageNo=1;
				input_et.setText("");
				processLogic();
				refresh_view.onHeaderRefreshComplete();
			}});
		refresh_view.setOnFooterRefreshListener(new  PullToRefreshView.OnFooterRefreshListener() {
			
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Example: with pageCount 3, pageNo 2 loads page 3, while pageNo 3 only shows the
				// last-page toast.
				if(pageNo+1<=pageCount){
					pageNo++;
					// The page number is sent as a string, as in every other place that sets it.
					jsonentity.setPageNo(""+pageNo);
					getData(jsonentity);
				}else{
					Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
				}
				refresh_view.onFooterRefreshComplete();
			}});
		
		
		 //　设置ListView的点击事件监听
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AppShopMemberInfoListEntity1 entity = (AppShopMemberInfoListEntity1) parent
						.getItemAtPosition(position);
				if(entity!=null){
					Intent intent=new Intent(context,ClientInfoDetailActivity.class);
					intent.putExtra("MemberId", entity.getMemberId());
					startActivity(intent);
				}
			}
		});
		
	}

	@Override
	protected void processLogic() {
		// Resets every query field to defaults: page 1 of 20, no order or text, select "0" and
		// empty dates.
		gride_tag=-1;
		pageNo=1;
		jsonentity=new ClicentQueryJsonEntity();
		jsonentity.setPageNo(""+pageNo);
		jsonentity.setPageSize("20");
		jsonentity.setOrder("");
		jsonentity.setQuery("");
		jsonentity.setSelect("0");
		jsonentity.setStartDate("");
		jsonentity.setEndDate("");
		getData(jsonentity);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The reload runs only after returning from AddClientActivity; the sort label is reset
		// because the new jsonentity has no order.
		if(isAddNewClient){
			time_select_tv.setText("排序");
			gride_tag=-1;
			pageNo=1;
			jsonentity=new ClicentQueryJsonEntity();
			jsonentity.setPageNo(""+pageNo);
			jsonentity.setPageSize("20");
			jsonentity.setOrder("");
			jsonentity.setQuery("");
			jsonentity.setSelect("0");
			jsonentity.setStartDate("");
			jsonentity.setEndDate("");
			getData(jsonentity);
		}
		isAddNewClient=false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.add_client_layout:
			isAddNewClient=true;
			startActivity(new Intent(context,AddClientActivity.class));
			break;
		case R.id.message_sale_layout:
			startActivity(new Intent(context,SmsTaskListActivity.class));
			break;
		case R.id.sousuo_tv:
			// getData overwrites the query from input_et again, so setting it here has the same
			// effect.
			jsonentity.setQuery(input_et.getText().toString());
			pageNo=1;
			jsonentity.setPageNo(""+pageNo);
			getData(jsonentity);
			// Called after the search is submitted from the sousuo_tv button.
			CommontUtils.SoftInput(context);
			break;
		case R.id.time_select_layout:
			// The two drop-down panels are exclusive, so opening or closing one always hides the
			// other.
			select_item_layout2.setVisibility(View.GONE);
			if(select_item_layout1.getVisibility()==View.VISIBLE){
				select_item_layout1.setVisibility(View.GONE);
				time_select_img.setImageResource(R.drawable.activity_select_down);
			}else{
				select_item_layout1.setVisibility(View.VISIBLE);
				time_select_img.setImageResource(R.drawable.activity_select_up);
				// Marks as checked any order option whose value equals the current order, so the
				// menu reflects the active sort when it opens.
				if(CommontUtils.checkList(select_data1)){
					for(int i=0;i<select_data1.size();i++){
						if(jsonentity.getOrder().equals(select_data1.get(i).getInfoValue())){
							select_data1.get(i).setIs_check(1);
						}
					}
				}
			}
			break;
		case R.id.select_click_layout:
			select_item_layout1.setVisibility(View.GONE);
			time_select_img.setImageResource(R.drawable.activity_select_down);
			if(select_item_layout2.getVisibility()==View.VISIBLE){
				select_item_layout2.setVisibility(View.GONE);
			}else{
				select_item_layout2.setVisibility(View.VISIBLE);
			}
			
			break;
		case R.id.select_item_layout1:
			select_item_layout1.setVisibility(View.GONE);
			time_select_img.setImageResource(R.drawable.activity_select_down);
			// Tapping the open sort panel closes it and reloads page 1 only when
			// CommontUtils.checkString accepts the current order.
			if(CommontUtils.checkString(jsonentity.getOrder())){
				pageNo=1;
				jsonentity.setPageNo(""+pageNo);
				getData(jsonentity);
			}
			
			break;
		case R.id.select_item_layout2:
			select_item_layout2.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Enter runs the search on key down or repeat and consumes the event; Enter key-up and all
		// other keys go to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() != KeyEvent.ACTION_UP) {
			jsonentity.setQuery(input_et.getText().toString());
			pageNo=1;
			jsonentity.setPageNo(""+pageNo);
			getData(jsonentity);
		} else {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}
	
	
	/**
	 * The parameter shadows the field, but every caller passes the field itself. The request
	 * always uses input_et's current text as the query.
	 */
	private void getData(final ClicentQueryJsonEntity jsonentity) {
		jsonentity.setQuery(input_et.getText().toString());
		String jsonStr = JSON.toJSONString(jsonentity);
		GetAppShopMemberInfoListByQueryServcie service = new GetAppShopMemberInfoListByQueryServcie(
				jsonStr);
		// Responses arrive through callback, which reads the pageNo field when the data is
		// processed.
		BaseHandler handle = new BaseHandler(this, callback);
		BaseTaskService task = new GetAppShopMemberInfoListByQueryTask(this,
				service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	/**
	 * Reads pageNo when the response is handled, so a later change to pageNo decides whether the
	 * result replaces or appends.
	 */
	DataCallBack<GetAppShopMemberInfoListByQueryParseEntity> callback = new DataCallBack<GetAppShopMemberInfoListByQueryParseEntity>() {

		@Override
		public void processData(GetAppShopMemberInfoListByQueryParseEntity paramObject) {
			// A failed result leaves the list and panels unchanged, and shows the server message
			// only when CommontUtils.checkString accepts it.
			if(paramObject.isResult()){
				pageCount=paramObject.getPageCount();
				if(CommontUtils.checkList(paramObject.getAppShopMemberInfoList())){
					nodata_tv.setVisibility(View.GONE);
					if(pageNo==1)
						main_data.clear();
					main_data.addAll(paramObject.getAppShopMemberInfoList());
				}else if(pageNo==1){
					// An empty first page clears the whole list and shows the no-data text; an
					// empty later page keeps it.
					main_data.clear();
					nodata_tv.setVisibility(View.VISIBLE);
				}
				// The sort and filter panels are rebuilt whenever a response carries their option
				// lists, which discards any is_check state held in the old lists.
				if(CommontUtils.checkList(paramObject.getAppShopMemberInfoOrderList())){
					select_data1=paramObject.getAppShopMemberInfoOrderList();
					initPopView1();
				}
				// Because initPopView2 runs on each such response, it resets both date fields to
				// their default texts each time.
				if(CommontUtils.checkList(paramObject.getAppShopMemberInfoSelectList())){
					select_data2=paramObject.getAppShopMemberInfoSelectList();
					initPopView2();
				}
				main_adapter.notifyDataSetChanged();
			}else{
				if(CommontUtils.checkString(paramObject.getMsg())){
					CommonUtil.showInfoDialog(ClientListActivity.this, paramObject.getMsg());
				}
			}
		}
	};
	
	
	/**
	 * Binds the sort options to select_list_view; a tap acts like a radio button that can be
	 * unset, then reloads page 1.
	 */
	private void initPopView1() {
		ListView listview=(ListView)findViewById(R.id.select_list_view);
		select_adapter=new ClientSelectListAdapter(this, select_data1);
		listview.setAdapter(select_adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: tapping index 2 while it is unchecked checks it, sets order to its
				// infoValue and shows its name; tapping it again unchecks it, clears order and
				// restores "排序". All other indexes are unchecked either way.
				for(int i=0;i<select_data1.size();i++){
					if(i==position){
						if(select_data1.get(i).getIs_check()==0){
							select_data1.get(i).setIs_check(1);
							jsonentity.setOrder(select_data1.get(i).getInfoValue());
							time_select_tv.setText(select_data1.get(i).getInfoName());
						}else{
							select_data1.get(i).setIs_check(0);
							jsonentity.setOrder("");
							time_select_tv.setText("排序");
						}
					}else{
						select_data1.get(i).setIs_check(0);
					}
				}
				select_item_layout1.setVisibility(View.GONE);
				time_select_img.setImageResource(R.drawable.activity_select_down);
				pageNo=1;
				jsonentity.setPageNo(""+pageNo);
				getData(jsonentity);
				select_adapter.notifyDataSetChanged();
			}
			
		});
	}
	
	/**
	 * Wires the filter panel: two date rows that open a picker, two clear buttons, confirm and
	 * cancel, and a grid of select options.
	 */
	private void initPopView2() {
		kaishi_time=(TextView)findViewById(R.id.kaishishijian);
		// Default range texts come from CommontUtils.getBeforeData and getNowData.
		kaishi_time.setText(CommontUtils.getBeforeData());
		jieshu_time=(TextView)findViewById(R.id.jieshushijian);
		jieshu_time.setText(CommontUtils.getNowData());
		shaixuan_linear1=(RelativeLayout)findViewById(R.id.account_dialog_linear1);
		shaixuan_linear2=(RelativeLayout)findViewById(R.id.account_dialog_linear2);
		clear_kaishi_time=(ImageView)findViewById(R.id.clear_kaishi_time);
		clear_jieshu_time=(ImageView)findViewById(R.id.clear_jieshu_time);
		clear_kaishi_time.setOnClickListener(popwindow_click);
		clear_jieshu_time.setOnClickListener(popwindow_click);
		shaixuan_linear1.setOnClickListener(popwindow_click);
		shaixuan_linear2.setOnClickListener(popwindow_click);
		shaixuan_queding=(TextView)findViewById(R.id.shaixuan_queding);
		shaixuan_quxiao=(TextView)findViewById(R.id.shaixuan_quxiao);
		shaixuan_queding.setOnClickListener(popwindow_click);
		shaixuan_quxiao.setOnClickListener(popwindow_click);
		gridView=(GridView)findViewById(R.id.account_gridview);
		gride_adapter=new ClientSelectListAdapter2(this, select_data2);
		gridView.setAdapter(gride_adapter);
		// 设置GridView的点击事件监听
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a new cell selects it, and tapping the selected cell again clears
				// gride_tag to -1. Example: position 4 then 4 gives 4 and then -1.
				if (gride_tag != position) {// 上次选中的标记
					gride_tag = position;
				} else {
					gride_tag = -1;
				}
				gride_adapter.notifyDataSetChanged();
			}
		});
		
	}
	
	//实现onClickListener接口重写onClick方法
	View.OnClickListener popwindow_click = new View.OnClickListener(){
				
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.account_dialog_linear1:
						// Tag 1 is the start field and tag 2 the end field, the same tags setTime
						// uses; each picker opens with the field's current text.
						showPopwindow(1, kaishi_time.getText().toString());
					break;
				case R.id.account_dialog_linear2:
						showPopwindow(2, jieshu_time.getText().toString());
					break;
				case R.id.shaixuan_queding:
					// Confirm turns the grid choice and both date texts into the query. An empty
					// date text is sent as an empty string.
					if(gride_tag==-1){
						jsonentity.setSelect("0");
					}else{
						jsonentity.setSelect(select_data2.get(gride_tag).getInfoValue());
					}
					jsonentity.setStartDate(kaishi_time.getText().toString());
					jsonentity. setEndDate(jieshu_time.getText().toString());
					pageNo=1;
					jsonentity.setPageNo(""+pageNo);
					getData(jsonentity);
					select_item_layout2.setVisibility(View.GONE);
					// The filter icon turns red when any date is set or the select value is not
					// "0", and grey when all filters are at their defaults.
					if(CommontUtils.checkString(jsonentity.getStartDate())||
							CommontUtils.checkString(jsonentity.getEndDate())||
							!"0".equals(jsonentity.getSelect())){
						select_img.setImageResource(R.drawable.select_hong);
					}else{
						select_img.setImageResource(R.drawable.select_hui);
					}
					break;
				case R.id.shaixuan_quxiao:
					// Cancel only clears the grid choice; the select value and dates already in
					// jsonentity stay as they were.
					gride_tag=-1;
					select_item_layout2.setVisibility(View.GONE);
					break;
				case R.id.clear_kaishi_time:
					kaishi_time.setText("");
					break;
				case R.id.clear_jieshu_time:
					jieshu_time.setText("");
					break;
					
				default:
					break;
			}
		}
		
	};
	
	
	/**
	   * 显示年月日弹出窗口
	   */
	public void showPopwindow(int tag,String data){
		//创建弹出窗口
		TimeBirthdayPopWindow popWindow1 = new TimeBirthdayPopWindow(this, tag, data);
		//显示窗口
		popWindow1.showAtLocation(select_item_layout2,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * Applies a picked yyyy-MM-dd date to the start field (tag 1) or end field (tag 2), and
	 * rejects it with a toast if start would come after end. Equal days are accepted. Any other
	 * tag does nothing. If the other field is empty, the date is taken without comparison.
	 * SimpleDateFormat.parse throws ParseException for text that does not match the pattern, and
	 * the exception is passed to the caller.
	 */
	public void setTime(int tag,String data) throws ParseException  {
		if(tag==1){
			if(CommontUtils.checkString(jieshu_time.getText().toString())){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟   
				Date date1=sdf.parse(jieshu_time.getText().toString());
				Date date2 = sdf.parse(data);  
				// For the start field, the pick is accepted when the end date is on the same day
				// or later.
				if(date1.getTime()>=date2.getTime()){
					kaishi_time.setText(data);
				}else{
					Toast.makeText(context, "开始时间不能大于结束时间！", Toast.LENGTH_SHORT).show();
				}
			}else{
				kaishi_time.setText(data);
			}
		}else if(tag==2){
			if(CommontUtils.checkString(kaishi_time.getText().toString())){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟   
				Date date1=sdf.parse(kaishi_time.getText().toString());
				Date date2 = sdf.parse(data);  
				// For the end field, the pick is accepted when the start date is on the same day
				// or earlier.
				if(date1.getTime()<=date2.getTime()){
					jieshu_time.setText(data);
				}else{
					Toast.makeText(context, "结束时间不能小于开始时间！", Toast.LENGTH_SHORT).show();
				}
			}else{
				jieshu_time.setText(data);
			}
		}
				
	}
	
	
	
}
