/*
 * Shows earnings statistics in three tabs (day, month and year), each a
 * ShouYiTongJi_Report_fragment page in a MyViewPager, with a summary list above fed by
 * GetAppShopProfitUnconfirmedTask. Tapping a tab label highlights it, moves the pager and requests
 * the summary for that report type index (0, 1 or 2); swiping pages only moves the highlight.
 * processLogic requests the day summary. Results come back through callBack, which replaces the
 * rows shared with headAdapter and shows any server message.
 */
package com.galmelio.agent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.MineFragmentAdapter;
import com.galmelio.adapter.ShouYiTongJiActivityAdapter;
import com.galmelio.entity.GetAppShopProfitUnconfirmedEntity;
import com.galmelio.fragment.ShouYiTongJi_Report_fragment;
import com.galmelio.parseentity.GetAppShopProfitUnconfirmedParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopProfitUnconfirmedTask;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyListView;
import com.galmelio.view.MyViewPager;
import com.galmelio.webservice.GetAppShopProfitUnconfirmedService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TongjiShouyiActivity extends BaseActivity {
	
	private LinearLayout lnBack,lnRight;
	private TextView txtTitle,txtRight;
	private TextView reportDay,reportMonth,reportYear;
	private List<TextView> listtxt = new ArrayList<TextView>();
	private MyViewPager myVP;
	private Fragment fraday,framonth,frayear;
	private List<Fragment> listFrag = new ArrayList<Fragment>();
	private MineFragmentAdapter fragAdapter;
	/**
	 * Help entries per page index, read with the keys "content" and "title" when the right title
	 * button is clicked.
	 */
	public List<Map<String, String>> listTipURL = new ArrayList<Map<String, String>>();
	private MyListView headList;
	/**
	 * Summary rows shared with headAdapter; callBack edits this same list in place and then
	 * notifies the adapter.
	 */
	private List<GetAppShopProfitUnconfirmedEntity> listHead = new ArrayList<GetAppShopProfitUnconfirmedEntity>();
	private ShouYiTongJiActivityAdapter headAdapter;
	
	
	

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.x_tongji_shouyi_layout);
	}

	@Override
	protected void findViewWithId() {
		// Title setup runs first because it also hides the right button through VisOrGone.
		InitTitle();
		reportDay = (TextView) findViewById(R.id.reportday);
		reportMonth = (TextView) findViewById(R.id.reportmonth);
		reportYear = (TextView) findViewById(R.id.reportyear);
		reportDay.setOnClickListener(this);
		reportMonth.setOnClickListener(this);
		reportYear.setOnClickListener(this);
		listtxt.add(reportDay);
		listtxt.add(reportMonth);
		listtxt.add(reportYear);
		
		myVP = (MyViewPager) findViewById(R.id.tongji_viewpager);
		InitFragment();
		headList = (MyListView) findViewById(R.id.head);
		headAdapter = new ShouYiTongJiActivityAdapter(context, listHead);
		headList.setAdapter(headAdapter);
	}
	
	private void InitFragment(){
		fraday= new ShouYiTongJi_Report_fragment();
		framonth= new ShouYiTongJi_Report_fragment();
		frayear= new ShouYiTongJi_Report_fragment();
		listFrag.add(fraday);
		listFrag.add(framonth);
		listFrag.add(frayear);
		// All three pages use the same fragment class and only their arguments tell them apart:
		// "type" as a name, and "typenum" as the index 0, 1 or 2, matching the page position.
		for(int i =0;i<3;i++){
			Bundle b = new Bundle();
			if(i==0){
				b.putString("type", "day");
			}else if(i==1){
				b.putString("type", "month");
			}else if(i==2){
				b.putString("type", "year");
			}
			b.putInt("typenum", i);
			listFrag.get(i).setArguments(b);
		}

		fragAdapter = new MineFragmentAdapter(getSupportFragmentManager(), listFrag);
		// With three pages, a limit of 3 keeps every page alive instead of rebuilding it after
		// swiping away.
		myVP.setOffscreenPageLimit(3);
		myVP.setAdapter(fragAdapter);
		myVP.setCurrentItem(0);
		myVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Keeps the tab highlight in step when the user swipes; no data request is made
				// here.
				SetTxtColor(position);
				myVP.setCurrentItem(position, true);
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	
	private void InitTitle() {
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		lnRight = (LinearLayout) findViewById(R.id.right_layout_tv);
		VisOrGone(0);
		txtTitle = (TextView) findViewById(R.id.middle_title);
		txtRight = (TextView) findViewById(R.id.right_tv);
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(getIntent().getStringExtra("APIDisplayName"));
		txtRight.setText(R.string.common_shuoming);
		txtTitle.setTextColor(android.graphics.Color.WHITE);
		lnBack.setVisibility(View.VISIBLE);

		lnBack.setOnClickListener(this);
		lnRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		Intent i = null;
		switch (view.getId()) {
		case R.id.back_Layout:
			TongjiShouyiActivity.this.finish();
			break;
		case R.id.right_layout_tv:
			i = new Intent();
			i.setClass(context, WebViewUtilsActivity.class);
			// Expects listTipURL to hold an entry at the current page index, whose "content"
			// becomes the uri extra and whose "title" becomes the heading.
			i.putExtra("uri", listTipURL.get(myVP.getCurrentItem()).get("content"));
			i.putExtra("title_text", listTipURL.get(myVP.getCurrentItem()).get("title"));
			startActivity(i);
			break;
		// Each tab repeats the same three steps with its own index, which serves at once as page
		// position, highlight index and report type.
		case R.id.reportday:
			SetTxtColor(0);
			myVP.setCurrentItem(0);
			getData(0);
			break;
		case R.id.reportmonth:
			SetTxtColor(1);
			myVP.setCurrentItem(1);
			getData(1);
			break;
		case R.id.reportyear:
			SetTxtColor(2);
			myVP.setCurrentItem(2);
			getData(2);
			break;
		}
	}
	
	/**
	 * index must be a valid position in listtxt, 0 to 2; every label is reset first so only one
	 * stays highlighted.
	 */
	private void SetTxtColor(int index){
		for(int i = 0;i<listtxt.size();i++){
			listtxt.get(i).setTextColor(0xff333333);
		}
		listtxt.get(index).setTextColor(0xffe63232);
		
	}

	@Override
	protected void processLogic() {
		getData(0);
	}
	
	private void getData(int ReportType){
		// The tab index is passed straight to the service as its report type.
		GetAppShopProfitUnconfirmedService service = new GetAppShopProfitUnconfirmedService(ReportType);
		// The handler is built with callBack, the receiver of the parsed response.
		BaseHandler handler = new BaseHandler(this.getApplicationContext(), callBack);
		GetAppShopProfitUnconfirmedTask task = new GetAppShopProfitUnconfirmedTask(this.getApplicationContext(), service, handler);
		 BaseTaskService[] baseTaskServices = new BaseTaskService[]{task};
		 this.getDataFromServer1(baseTaskServices);
	}
	
	private DataCallBack<GetAppShopProfitUnconfirmedParseEntity> callBack = new DataCallBack<GetAppShopProfitUnconfirmedParseEntity>() {
		
		@Override
		public void processData(GetAppShopProfitUnconfirmedParseEntity paramObject) {
			if(paramObject.isResult()){
				// Rows are replaced only when checkList accepts the new list; otherwise the
				// previous rows stay on screen.
				if(CommontUtils.checkList(paramObject.getGroupReportSimple())){
					listHead.clear();
					listHead.addAll(paramObject.getGroupReportSimple());
					headAdapter.notifyDataSetChanged();
				}
				// A server message is shown even on success; on failure it appears in a dialog
				// instead.
				if(CommontUtils.checkString(paramObject.getMsg())){
					Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}else{
				if(CommontUtils.checkString(paramObject.getMsg())){
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	
	public void VisOrGone(int tag){
		// Looks the view up itself if lnRight has not been stored yet.
		if(lnRight==null){
			lnRight = (LinearLayout) findViewById(R.id.right_layout_tv);
		}
		// 0 hides the right button; any other value shows it.
		if(tag==0){
			lnRight.setVisibility(View.GONE);
		}else{
			lnRight.setVisibility(View.VISIBLE);
		}
	}
}
