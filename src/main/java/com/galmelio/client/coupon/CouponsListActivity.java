/*
 * Lets the user pick at most one coupon from a list supplied by the caller and returns the choice
 * as an activity result. loadViewLayout reads the list from the "GATHERING_TO_COUPONSLIST_KEY"
 * extra and finishes when the extra or its list is missing. processLogic builds the adapter only
 * if the list exists. A row tap updates every entry's check flag and ends the screen with result
 * code 321.
 */
package com.galmelio.client.coupon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.CouponsListAdapter;
import com.galmelio.entity.MemberBrandCouponsSListEntity;
import com.galmelio.parseentity.ShowReceiptV2ParseEntity;

import java.util.List;

public class CouponsListActivity extends BaseActivity {
	/**
	 * The caller reads this result code and extra key to get the selected coupon.
	 */
	public static final int COUPONSLIST_TO_GATHERING_RESULT_CODE = 321;
	public static final String COUPONSLIST_SELECTED_COUPON_KEY = "COUPONSLIST_SELECTED_COUPON_KEY";
	private ListView mListView;
	private List<MemberBrandCouponsSListEntity> mListViewData;
	private CouponsListAdapter mAdapter;

	/**
	 * Null means nothing is selected, and it is returned as null when a tap unchecks the row.
	 */
	private MemberBrandCouponsSListEntity selectedEntity = null;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_couponslist);

		Intent intent = getIntent();
		ShowReceiptV2ParseEntity showreceiptIntent = (ShowReceiptV2ParseEntity) intent
				.getSerializableExtra("GATHERING_TO_COUPONSLIST_KEY");

		if (showreceiptIntent == null) {
			// finish() does not stop this method or the later setup steps. The null check in
			// processLogic keeps them from touching a missing list.
			this.finish();
		} else {
			mListViewData = showreceiptIntent.getMemberBrandCouponsSList();
			if (mListViewData == null) {
				this.finish();
			}
		}
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.h_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.h_title_middle_tv)).setText("选择优惠券");
		mListView = (ListView) findViewById(R.id.lv_couponslist_listview);
	}

	@Override
	protected void processLogic() {
		if (mListViewData != null) {
			mAdapter = new CouponsListAdapter(this, mListViewData);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// 只能选中一种

					for (int i = 0; i < mListViewData.size(); i++) {
						MemberBrandCouponsSListEntity entity = mListViewData.get(i);
						if (position == i) {
							// 当前选中
							if (entity.getIsCheck() == 0) {
								entity.setIsCheck(1);
								selectedEntity = entity;
							} else {
								entity.setIsCheck(0);
								selectedEntity = null;
							}
							Intent intent = new Intent();
							intent.putExtra(COUPONSLIST_SELECTED_COUPON_KEY, selectedEntity);
							CouponsListActivity.this.setResult(COUPONSLIST_TO_GATHERING_RESULT_CODE, intent);
							// The loop keeps running after finish, so rows after the tapped one
							// are still set to 0. Tapping row 1 of 3 therefore leaves only row 1
							// checked.
							CouponsListActivity.this.finish();
						} else {
							entity.setIsCheck(0);
						}
					}
					mAdapter.notifyDataSetChanged();

				}
			});

		}
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.h_title_back:
			this.finish();
			break;

		default:
			break;
		}
	}
}
