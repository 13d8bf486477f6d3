/*
 * Lets the user tick districts from a server-supplied list and returns the ticked entries to the
 * caller. Area codes passed in the SELECTED_DISTRICT_DATA_KEY extra mark matching districts as
 * unavailable before the adapter is built, and taps on those rows are ignored. Each tap toggles a
 * row's checkbox, records its state by position in isCheckMap and adds the entity to or removes it
 * from mDistrictList. The title-bar 完成 button sends that list back under SELECT_DISTRICT_DATA with
 * result code MY_RESULT_OK.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AreaNameEntity;
import com.galmelio.parseentity.AreaNameListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetDistrictNameTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetDistrictNameService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明：选择地区Activity
 */
public class SelectDistrictActivity extends BaseActivity {

	public static final String SELECT_DISTRICT_DATA = "SELECT_DISTRICT_DATA";
	/**
	 * The caller must match result code 0; the back button finishes without setting a result.
	 */
	public static final int MY_RESULT_OK = 0;
	private ListView mListView;
	private TextView mComplete;
	private TextView mTitle;
	private ImageView mImageView;
	private MyAdapter adapter;
	// 已选中的地区
	private ArrayList<AreaNameEntity> mDistrictList;
	/**
	 * Server list shown by MyAdapter; the unavailable flags set on its entries by initCheckBox are
	 * what getView reads.
	 */
	private List<AreaNameEntity> areaNameEntityList;
	// 用来记录选中状态
	private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_select_district);
	}

	@Override
	protected void findViewWithId() {
		mListView = (ListView) findViewById(R.id.lv_select_district);
		mComplete = (TextView) findViewById(R.id.h_title_right_tv);
		mTitle = (TextView) findViewById(R.id.h_title_middle_tv);
		mImageView = (ImageView) findViewById(R.id.h_title_back);
		mTitle.setText("选择地区");
		mComplete.setVisibility(View.VISIBLE);
		mComplete.setText("完成");
		mComplete.setOnClickListener(this);
		mImageView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.h_title_back:
			finish();
			break;

		// Entities come back in tap order, not list order: ticking row 3 and then row 1 yields
		// [row 3, row 1].
		case R.id.h_title_right_tv:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable(SELECT_DISTRICT_DATA, mDistrictList);
			intent.putExtras(bundle);
			setResult(MY_RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	protected void processLogic() {
		// Created before the fetch starts; pressing 完成 with nothing ticked returns an empty list.
		mDistrictList = new ArrayList<AreaNameEntity>();
		getData();
	}

	public void getData() {
		GetDistrictNameService getDistrictNameService = new GetDistrictNameService();
		BaseHandler getDistrictNameHandler = new BaseHandler(this,
				DistrictNameListCallBack);
		GetDistrictNameTask getDistrictNameTask = new GetDistrictNameTask(this,
				getDistrictNameService, getDistrictNameHandler);
		BaseTaskService[] btask = { getDistrictNameTask };
		getDataFromServer(btask);
	}

	DataCallBack<AreaNameListParseEntity> DistrictNameListCallBack = new DataCallBack<AreaNameListParseEntity>() {
		@Override
		public void processData(AreaNameListParseEntity paramObject) {
			if (paramObject.isResult()) {
				areaNameEntityList = paramObject.getAreaInfoList();
				Log.e("hjw", "选择地区接口数据：" + paramObject.toString());
				// The adapter is attached only when the list passes checkList, so an empty result
				// leaves the ListView blank. initCheckBox runs first so getView sees the
				// unavailable flags.
				if (CommontUtils.checkList(areaNameEntityList)) {
					initCheckBox();
					adapter = new MyAdapter();
					mListView.setAdapter(adapter);
				}

			} else {
				// Shows a fixed failure text, and only when the server sent a message that passes
				// checkString.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(SelectDistrictActivity.this, "获取失败");
				}
			}

		}
	};

	/**
	 * 设置哪些地区不可选状态
	 */
	protected void initCheckBox() {
		//获取上个界面选择了哪些地区作为商圈，设置为不可选
		ArrayList<Integer> intentData = getIntentData();
		// getIntentData may return null when the extra is absent, so the loop runs only when
		// checkList accepts the list. Each code is compared with every district, e.g. codes [5, 7]
		// disable every entry whose area code is 5 or 7.
		if (CommontUtils.checkList(intentData)) {
			for (Integer integer : intentData) {
				int myAreaCode = integer;
				for (AreaNameEntity areaNameEntity : areaNameEntityList) {
					if (areaNameEntity.getAreaCode() == myAreaCode) {
						areaNameEntity.setAvailable(false);
					}
				}

			}
		}
	}

	/**
	 * 获取上个界面传递过来的值
	 */
	private ArrayList<Integer> getIntentData() {
		// getIntegerArrayListExtra returns null when the extra is missing.
		ArrayList<Integer> areaCodeSelectedList = getIntent()
				.getIntegerArrayListExtra("SELECTED_DISTRICT_DATA_KEY");
		Log.e("hjw", "接收到已经选择过的地区数据---" + areaCodeSelectedList);
		return areaCodeSelectedList;
	}

	// 设置ListView数据源
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return areaNameEntityList.size();
		}

		@Override
		public Object getItem(int position) {
			return areaNameEntityList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			ViewHolder mHolder;
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = View.inflate(SelectDistrictActivity.this,
						R.layout.h_item_select_district, null);
				mHolder.mIsChecked = (CheckBox) convertView.findViewById(R.id.cb_item_select_district);
				mHolder.mDistrict = (TextView) convertView.findViewById(R.id.tv_item_select_district);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			final AreaNameEntity item = (AreaNameEntity) getItem(position);
			String areaName = item.getAreaName();
			mHolder.mDistrict.setText(areaName);
			boolean isAvailable = item.isAvailable();
			if (isAvailable == false) {

				// Disabled rows get their own drawable; setEnabled alone does not block the row
				// click, which the isAvailable check in the listener handles.
				mHolder.mIsChecked.setEnabled(false);
				mHolder.mIsChecked.setButtonDrawable(R.drawable.jinzhixuanzhe);
			} else {
				mHolder.mIsChecked.setEnabled(true);
				mHolder.mIsChecked.setButtonDrawable(R.drawable.h_selector_checkbox_style);
			}
			// Checked state is kept by position because convertView rows are reused; without this
			// a recycled row would show the checkbox state of the row it last displayed.
			if (isCheckMap.containsKey(position)) {
				Boolean isChecked = isCheckMap.get(position);
				mHolder.mIsChecked.setChecked(isChecked);
			} else {
				mHolder.mIsChecked.setChecked(false);
			}
			final ViewHolder holder = mHolder;
			// The listener is set on the whole row rather than on the checkbox and is replaced on
			// each bind, so it refers to the row's current item and position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 不可选的地区不响应点击
					if (!item.isAvailable()) {
						return;
					}
					holder.mIsChecked.toggle();
					boolean checked = holder.mIsChecked.isChecked();
					isCheckMap.put(position, checked);
					// remove(Object) drops the first element equal to item, so checking and then
					// unchecking one row leaves the list as it was.
					if (checked) {
						mDistrictList.add(item);
					} else {
						// 从已选集合中移除
						mDistrictList.remove(item);
					}
				}
			});

			return convertView;
		}

		class ViewHolder {
			CheckBox mIsChecked;
			TextView mDistrict;

		}
	}

}
