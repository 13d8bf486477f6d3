/*
 * Lists stored-value card records and lets the user cancel or pay for a record from its row.
 * getView inflates and caches the row widgets on first use. On every bind it fills the texts,
 * toggles the delete icon and the pay button from the record's flags, and installs fresh click
 * listeners that capture this position and record. Cancelling goes through a confirmation dialog
 * to the owning ValueCardDetailListActivity's delete method. Paying fills a PaymentInfoEntity and
 * starts PaymentActivity with it.
 */
package com.galmelio.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.client.PaymentInfoEntity;
import com.galmelio.client.card.PaymentActivity;
import com.galmelio.client.card.ValueCardDetailListActivity;
import com.galmelio.entity.GetAppShopStoredRecordEntity;
import com.galmelio.utils.HConstantUtil;

import java.util.List;

public class ValueCardDetailAdapter extends BaseAdapter{
	private ValueCardDetailListActivity mActivity;
	private List<GetAppShopStoredRecordEntity> mListViewData;
	public ValueCardDetailAdapter(ValueCardDetailListActivity ac,List<GetAppShopStoredRecordEntity> listViewData){
		mActivity = ac;
		mListViewData = listViewData;
	}
	@Override
	public int getCount() {
		return mListViewData.size();
	}

	@Override
	public GetAppShopStoredRecordEntity getItem(int position) {
		return mListViewData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.h_item_valuecarddetail, null);
			holder.mName = (TextView) convertView.findViewById(R.id.tv_item_valuecarddetail_name);
			holder.mPhoneNum= (TextView) convertView.findViewById(R.id.tv_item_valuecarddetail_phonenum);
			holder.mValue = (TextView) convertView.findViewById(R.id.tv_item_valuecarddetail_value);
			holder.mActualPay= (TextView) convertView.findViewById(R.id.tv_item_valuecarddetail_actualpay);
			holder.mDate= (TextView) convertView.findViewById(R.id.tv_item_valuecarddetail_time);
			holder.mDelete = (ImageView) convertView.findViewById(R.id.iv_item_valuecarddetail_delete);
			holder.mPay = (Button) convertView.findViewById(R.id.btn_item_valuecarddetail_pay);
			holder.mDivider = convertView.findViewById(R.id.view_divider);
			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		final GetAppShopStoredRecordEntity item = getItem(position);
		// Each button's tag is set to the position it is bound for. The listeners below compare
		// that tag with the position they captured, and because both are replaced on every bind,
		// they match.
		holder.mPay.setTag(position);
		holder.mDelete.setTag(position);
		holder.mName.setText(item.getName());
		holder.mValue.setText("储值 (" + item.getAsProductName() + ")");
		holder.mPhoneNum.setText(item.getMobileNo());
		holder.mActualPay.setText("实付款："+item.getRecieveMoney());
		holder.mDate.setText(item.getCreateDate());
		// The delete icon shows only when isCancel equals 1; any other value hides it.
		if (item.getIsCancel() == 1) {
			holder.mDelete.setVisibility(View.VISIBLE);	
		}else {
			holder.mDelete.setVisibility(View.GONE);
		}
		holder.mDelete.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
			int index = (Integer) v.getTag();
			if (index == position) {
				// Confirming calls delete with the captured record's stored id; the negative
				// button only closes the dialog.
				new AlertDialog.Builder(mActivity).setTitle("温馨提示：").setMessage("确认取消？").setPositiveButton("确认", new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface dialog, int which) {			
						mActivity.delete(item.getStoredId());
					}
				}).setNegativeButton("取消", null).show();
			}
			}
		});
		// The pay button and its divider are hidden together when isPay is 0, and both are shown
		// for any other value.
		if (item.getIsPay() == 0) {
			holder.mPay.setVisibility(View.GONE);
			holder.mDivider.setVisibility(View.GONE);
		}else {
			holder.mPay.setVisibility(View.VISIBLE);
			holder.mDivider.setVisibility(View.VISIBLE);
		}
		holder.mPay.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
		    int index = (Integer)((Button)v).getTag();
		    if (index == position) {
			Intent intent = new Intent(mActivity,PaymentActivity.class);
			// HConstantUtil.paymentInfoEntity is a single instance held by HConstantUtil. It is
			// cleaned first to drop values from any earlier use, before this record's id, amount,
			// business type and open flag are set.
			PaymentInfoEntity paymentInfoEntity = HConstantUtil.paymentInfoEntity;
			paymentInfoEntity.clean();
			paymentInfoEntity.setReceiptId(item.getStoredId());
			paymentInfoEntity.setActualPay(item.getRecieveMoney());
			paymentInfoEntity.setBusinessType(428);
			paymentInfoEntity.setIsOpen(item.getIsOpen());
			intent.putExtra("PaymentInfoEntity_Key", paymentInfoEntity);
			mActivity.startActivity(intent);
		    }
			}
		});
		return convertView;
	}
	
	class ViewHolder{
		TextView mName,mPhoneNum,mValue,mActualPay,mDate;
		Button mPay;
		View mDivider;
		ImageView mDelete;
	}
}
