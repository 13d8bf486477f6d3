/*
 * Binds DataEntity receipts to h_item_gatheringreceiptslist rows with the same layout and
 * visibility rules as the activity-based adapter. The difference is where actions go. A confirmed
 * delete calls GatheringReceiptsListFragment.delete with the receipt id, a fixed business type and
 * the AppShopId preference. The pay button sets the fragment flag to true on the shared
 * HConstantUtil.paymentInfoEntity before starting PaymentActivity. Row views are recycled through
 * a ViewHolder stored in the convert view's tag.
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

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.client.PaymentInfoEntity;
import com.galmelio.client.card.PaymentActivity;
import com.galmelio.client.gathering.GatheringReceiptsListFragment;
import com.galmelio.entity.DataEntity;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.HConstantUtil;

import java.util.List;

public class GatheringReceiptsListFragmentAdapter extends BaseAdapter {

	/**
	 * Used only as a Context, to inflate rows, build the dialog and start PaymentActivity; deletes
	 * go to mFragment instead.
	 */
	private BaseActivity mActivity;
	private List<DataEntity> mListViewData;
	/**
	 * Receives delete requests once the user confirms the dialog.
	 */
	private GatheringReceiptsListFragment mFragment;

	public GatheringReceiptsListFragmentAdapter(BaseActivity activity,
			List<DataEntity> list, GatheringReceiptsListFragment fragment) {
		this.mActivity = activity;
		this.mListViewData = list;
		this.mFragment = fragment;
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
		// A new row is inflated and its views are looked up once; a recycled row takes its
		// ViewHolder back from the tag.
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

		// The position tags are reset on each bind together with the listeners below, so a click
		// on a reused row is checked against the position bound last.
		mHolder.mPay.setTag(Integer.valueOf(position));
		mHolder.mDelete.setTag(Integer.valueOf(position));
		mHolder.mName.setText(item.getName());
		mHolder.mPhoneNum.setText(item.getMobileNo());
		mHolder.mActualPay.setText("实付款：" + item.getRecieveMoney());
		mHolder.mTime.setText(item.getCreateDate());
		// Both branches set visibility explicitly so that a recycled row cannot keep the delete
		// icon of a previous item.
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
											// The shop id is read from local preferences at
											// confirm time, with "1" as the fallback when no
											// AppShopId is stored.
											SharedPreferences sharePrefer = CommonUtil
													.LocalSharedPreferences(BaseApplication
															.getInstance());
											String AppShopId = sharePrefer
													.getString("AppShopId", "1");
											mFragment.delete(
													item.getReceiptId(), 424,
													AppShopId);
										}
									}).setNegativeButton("取消", null).show();
				}

			}
		});

		// A getIsPay() of 0 hides the pay button and its divider together; any other value shows
		// both.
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
					// The same static payment object is reused on every tap, so it is cleaned
					// first and then filled with this row's receipt, amount, business type and
					// open flag. The flag is set to true here so the payment screen can tell this
					// list from the activity one.
					PaymentInfoEntity paymentInfoEntity = HConstantUtil.paymentInfoEntity;
					paymentInfoEntity.clean();
					paymentInfoEntity.setReceiptId(item.getReceiptId());
					paymentInfoEntity.setActualPay(item.getRecieveMoney());
					paymentInfoEntity
							.setBusinessType(424);
					paymentInfoEntity.setIsOpen(item.getIsOpen());
					paymentInfoEntity.setFromGatheringReceiptsListFragment(true);
					intent.putExtra("PaymentInfoEntity_Key",
							paymentInfoEntity);
					mActivity.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's child views so that recycled rows are rebound without further lookups.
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
