/*
 * Shows the freight rules returned by the server as a list of rows, each holding an area name and
 * fee text, and lets the user open AlterDistrictActivity to change them. Every onStart runs
 * getData, which wraps GetCheckFreightService in a parse task. That task's handler passes the
 * result to DeliveryMoneyListCallBack. On success the callback swaps in the new list and keeps the
 * whole response, then refreshes MyAdapter, which reads freightDetailEntityList directly. The
 * response kept in deliveryMoneyListParseEntity is what the edit button sends on, so it stays null
 * until a load succeeds.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.FreightDetailEntity;
import com.galmelio.parseentity.DeliveryMoneyListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetCheckFreightParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetCheckFreightService;

import java.util.ArrayList;
import java.util.List;

public class CheckFreightActivity extends BaseActivity {
	private TextView mAlterFreight;
	private ImageView mBackView;
	private TextView mTitle;
	private MyAdapter adapter;
	private ListView mListView;
	/**
	 * Backing list for MyAdapter; processLogic and the callback keep it non-null because getCount
	 * calls size() on it.
	 */
	private List<FreightDetailEntity> freightDetailEntityList;
	/**
	 * Last successful server response, passed whole to AlterDistrictActivity; null until the first
	 * successful load.
	 */
	private DeliveryMoneyListParseEntity deliveryMoneyListParseEntity;
	/**
	 * Bundle key under which the response goes to AlterDistrictActivity; being protected and
	 * static, classes in the same package can read it with the same key.
	 */
	protected static final String BUNDLE_KEY = "bundle_key";
	DataCallBack<DeliveryMoneyListParseEntity> DeliveryMoneyListCallBack = new DataCallBack<DeliveryMoneyListParseEntity>() {

		@Override
		public void processData(DeliveryMoneyListParseEntity paramObject) {
			// A null or failed response leaves the current list and saved response as they were; a
			// dialog appears only when the server message passes checkString.
			if (paramObject != null && paramObject.isResult()) {
				deliveryMoneyListParseEntity = paramObject;
				freightDetailEntityList = paramObject.getDeliveryMoneyList();
				// A success that carries no list becomes an empty list, so getCount returns 0
				// instead of throwing.
				if (freightDetailEntityList == null) {
					freightDetailEntityList = new ArrayList<FreightDetailEntity>();
				}

				// Relies on the adapter already built by processLogic; the adapter reads the field
				// itself, so swapping the reference and notifying is all that is needed.
				adapter.notifyDataSetChanged();
			} else {
				if (paramObject != null && CommontUtils.checkString(paramObject.getMsg()))
					CommonUtil.showInfoDialog(CheckFreightActivity.this,
							paramObject.getMsg());
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_check_freight);
	}

	@Override
	protected void findViewWithId() {
		mTitle = (TextView) findViewById(R.id.h_title_middle_tv);
		mAlterFreight = (TextView) findViewById(R.id.tv_alter_freight);
		mBackView = (ImageView) findViewById(R.id.h_title_back);
		mListView = (ListView) findViewById(R.id.lv_check_freight);

		mTitle.setText("查看运费");

		initButton();

		mBackView.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.h_title_back:
			finish();
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("hjw", "进入onStart()");
		// Fetches again on every onStart, so coming back to this screen, for example from
		// AlterDistrictActivity, reloads the list.
		getData();
	}

	private void initButton() {
		// 设置按钮的shape(背景和描边)
		int roundRadius = 10; // 圆角半径
		int strokeWidth = 1; // 边框宽度
		String strokeColor = "E63232";// 边框颜色
		String fillColor = "E63232";// 内部填充颜色

		// Rounded background from CommontUtils.setDrawable using the radius, stroke width and
		// color strings above, with the same string for stroke and fill.
		GradientDrawable gd_drawable = CommontUtils.setDrawable(roundRadius,
				strokeWidth, strokeColor, fillColor, 255);

		mAlterFreight.setBackgroundDrawable(gd_drawable);

		mAlterFreight.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent mIntnet = new Intent(CheckFreightActivity.this,
						AlterDistrictActivity.class);
				Bundle mBundle = new Bundle();
				// Sends whatever response is currently held, which is null if no load has
				// succeeded yet.
				mBundle.putSerializable(BUNDLE_KEY, deliveryMoneyListParseEntity);
				mIntnet.putExtras(mBundle);
				startActivity(mIntnet);
			}
		});
	}

	private void testType() {
		FreightDetailEntity object = new FreightDetailEntity();
		object.setAreaCode("00");
		object.setShipping("-1");
		object.setAreaName("默认（指定地区除外）运费");
		object.setDeliveryMoney("10");

		if (freightDetailEntityList == null) {
			freightDetailEntityList = new ArrayList<FreightDetailEntity>();
		}

		freightDetailEntityList.add(object);

		deliveryMoneyListParseEntity.setDeliveryMoneyList(freightDetailEntityList);
	}

	@Override
	protected void processLogic() {
		// Gives the new adapter a list it can size before any data has arrived.
		if (freightDetailEntityList == null) {
			freightDetailEntityList = new ArrayList<FreightDetailEntity>();
		}

		adapter = new MyAdapter();
		mListView.setAdapter(adapter);
	}

	/**
	 * 获取服务器数据
	 */
	public void getData() {
		GetCheckFreightService getCheckFreightService = new GetCheckFreightService();
		BaseHandler getCheckFreightHandler = new BaseHandler(this,
				DeliveryMoneyListCallBack);
		GetCheckFreightParseTask getPersonalInfoTask = new GetCheckFreightParseTask(
				this, getCheckFreightService, getCheckFreightHandler);
		BaseTaskService[] btask = { getPersonalInfoTask };
		// Runs the single task through the base class; the result comes back through
		// getCheckFreightHandler to DeliveryMoneyListCallBack.
		getDataFromServer(btask);
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return freightDetailEntityList.size();
		}

		@Override
		public Object getItem(int position) {
			return freightDetailEntityList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// A row is inflated only when no convertView is given, and its two TextViews are
			// cached in the view tag so recycled rows skip findViewById.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = View.inflate(CheckFreightActivity.this,
						R.layout.h_item_check_freight, null);
				mHolder.mFreight = (TextView) convertView
						.findViewById(R.id.tv_assign_freight);
				mHolder.mDistrict = (TextView) convertView
						.findViewById(R.id.tv_title_district);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			FreightDetailEntity item = (FreightDetailEntity) getItem(position);
			String areaName = item.getAreaName();
			String showInfo = item.getShowInfo();

			// Both branches set the text, so a recycled row never keeps text from an earlier item;
			// an area name gets a trailing colon, e.g. "East" shows as "East:".
			if (CommontUtils.checkString(areaName)) {
				mHolder.mDistrict.setText(areaName + ":");
			} else {
				mHolder.mDistrict.setText("");
			}
			if (CommontUtils.checkString(showInfo)) {
				mHolder.mFreight.setText(showInfo);
			} else {
				mHolder.mFreight.setText("");
			}

			return convertView;
		}

		class ViewHolder {
			TextView mDistrict;
			TextView mFreight;
		}
	}
}
