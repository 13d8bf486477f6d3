/*
 * Binds each DataEntity in the list to an h_item_gatheringreceiptslist row showing name, mobile
 * number, received money and creation date, and wires two buttons per row. The delete icon is
 * shown only when getIsCancel() is 1. Tapping it opens a confirm dialog whose positive button
 * reads the AppShopId preference and passes the receipt id to
 * GatheringReceiptsListActivity.delete. The pay button and its divider are shown unless getIsPay()
 * is 0. Tapping pay fills the static HConstantUtil.paymentInfoEntity from the row and starts
 * PaymentActivity with it as an extra. Row views are cached in a ViewHolder kept as each convert
 * view's tag.
 */
package com.galmelio.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.client.PaymentInfoEntity;
import com.galmelio.client.card.PaymentActivity;
import com.galmelio.client.gathering.GatheringReceiptsListActivity;
import com.galmelio.entity.DataEntity;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.HConstantUtil;

import java.util.List;

public class GatheringReceiptsListAdapter extends BaseAdapter {

	/**
	 * Host activity: it inflates rows, builds the dialogs, starts PaymentActivity and receives
	 * delete requests.
	 */
	private GatheringReceiptsListActivity mActivity;
	/**
	 * Held by reference, not copied, so getCount and getItem always reflect the list's current
	 * contents.
	 */
	private List<DataEntity> mListViewData;

	public GatheringReceiptsListAdapter(GatheringReceiptsListActivity activity,
			List<DataEntity> list) {
		this.mActivity = activity;
		this.mListViewData = list;
	}

	@Override
	public int getCount() {
		return mListViewData.size();
	}

	@Override
	public DataEntity getItem(int position) {
		return mListViewData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// Child views are looked up only when a new row is inflated; a recycled row reuses the
		// ViewHolder stored in its tag.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = View.inflate(mActivity,
					R.layout.h_item_gatheringreceiptslist, null);
			mHolder.mName = (TextView) convertView
					.findViewById(R.id.tv_item_gatheringreceiptslist_name);
			mHolder.mPhoneNum = (TextView) convertView
					.findViewById(R.id.tv_item_gatheringreceiptslist_phonenum);
			mHolder.mActualPay = (TextView) convertView
					.findViewById(R.id.tv_item_gatheringreceiptslist_actualpay);
			mHolder.mTime = (TextView) convertView
					.findViewById(R.id.tv_item_gatheringreceiptslist_time);
			mHolder.mPay = (Button) convertView
					.findViewById(R.id.btn_item_gatheringreceiptslist_pay);
			mHolder.mDelete = (ImageView) convertView
					.findViewById(R.id.iv_item_gatheringreceiptslist_delete);
			mHolder.mDivider = convertView.findViewById(R.id.view_divider);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		final DataEntity item = getItem(position);

		// Both buttons are tagged with this row's position. Their listeners compare that tag with
		// the position captured in this call, and tag and listener are both rewritten on every
		// bind.
		mHolder.mPay.setTag(Integer.valueOf(position));
		mHolder.mDelete.setTag(Integer.valueOf(position));
		mHolder.mName.setText(item.getName());
		mHolder.mPhoneNum.setText(item.getMobileNo());
		mHolder.mActualPay.setText("实付款：" + item.getRecieveMoney());
		mHolder.mTime.setText(item.getCreateDate());
		// Visibility is set in both branches because a recycled row may still carry the state of a
		// different item.
		if (item.getIsCancel() == 1) {
			mHolder.mDelete.setVisibility(View.VISIBLE);
		} else {
			mHolder.mDelete.setVisibility(View.GONE);
		}
		mHolder.mDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int tag = (Integer) v.getTag();
				if (tag == position) {
					new AlertDialog.Builder(mActivity)
							.setTitle("温馨提示：")
							.setMessage("确认取消？")
							.setPositiveButton("确认",
									new AlertDialog.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// The shop id comes from local preferences and falls
											// back to "1" when the key is absent.
											SharedPreferences sharePrefer = CommonUtil
													.LocalSharedPreferences(BaseApplication
															.getInstance());
											String AppShopId = sharePrefer
													.getString("AppShopId", "1");
											mActivity.delete(
													item.getReceiptId(), 424,
													AppShopId);
										}
									}).setNegativeButton("取消", null).show();
				}

			}
		});

		// A getIsPay() of 0 hides both the pay button and its divider; any other value shows them.
		if (item.getIsPay() == 0) {// 无只付款按钮
			mHolder.mPay.setVisibility(View.GONE);
			mHolder.mDivider.setVisibility(View.GONE);
		} else {
			mHolder.mPay.setVisibility(View.VISIBLE);
			mHolder.mDivider.setVisibility(View.VISIBLE);
		}

		mHolder.mPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int tag = (Integer) v.getTag();
				if (tag == position) {
					Intent intent = new Intent(mActivity, PaymentActivity.class);
					// One static object carries the payment details. It is cleaned on every click
					// before this row's receipt id, amount, business type and open flag are copied
					// in. The false fragment flag records that the request came from the activity
					// list rather than the fragment list.
					PaymentInfoEntity paymentInfoEntity = HConstantUtil.paymentInfoEntity;
					paymentInfoEntity.clean();
					paymentInfoEntity.setReceiptId(item.getReceiptId());
					paymentInfoEntity.setActualPay(item.getRecieveMoney());
					paymentInfoEntity
							.setBusinessType(424);
					paymentInfoEntity.setIsOpen(item.getIsOpen());
					paymentInfoEntity.setFromGatheringReceiptsListFragment(false);
					intent.putExtra("PaymentInfoEntity_Key",
							paymentInfoEntity);
					mActivity.startActivity(intent);
				}

			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views so that binding a recycled row needs no findViewById calls.
	 */
	class ViewHolder {
		TextView mName;
		TextView mPhoneNum;
		TextView mActualPay;
		TextView mTime;
		Button mPay;
		ImageView mDelete;
		View mDivider;
	}
}
