/*
 * Lists sent coupon messages, each row showing the mobile number, finish date and message text
 * with a confirm button. Rows use a holder cached as the convertView tag. A confirm tap is
 * forwarded with its row position to onMyClick on the host activity. The adapter must therefore be
 * built with an SMSCouponSearchActivity for that cast to succeed, and it does nothing else with
 * the click.
 */
package com.galmelio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.client.coupon.SMSCouponSearchActivity;
import com.galmelio.entity.AppShopSendCouponsEntity;

import java.util.List;

public class CouponSearchAdapter extends BaseAdapter {

	private BaseActivity mActivity;
	private List<AppShopSendCouponsEntity> mListViewData;
	
	public CouponSearchAdapter(BaseActivity activity, List<AppShopSendCouponsEntity> data) {
		mActivity = activity;
		mListViewData = data;
	}

	@Override
	public int getCount() {
		return mListViewData.size();
	}

	@Override
	public AppShopSendCouponsEntity getItem(int position) {
		return mListViewData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views looked up only when there is nothing to recycle;
		// otherwise the cached holder is reused.
		if ( convertView == null ) {
			holder = new ViewHolder();
			
			convertView = View.inflate(mActivity, R.layout.h_item_couponsearch, null);
			holder.mPhoneNum = (TextView) convertView.findViewById(R.id.tv_item_CouponSearch_phonenum);
			holder.mDate = (TextView) convertView.findViewById(R.id.tv_item_CouponSearch_time);
			holder.mContent = (TextView) convertView.findViewById(R.id.tv_item_CouponSearch_content);
			holder.mConfirm = (Button) convertView.findViewById(R.id.btn_item_CouponSearch_confirm);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The tag is updated on every call so it matches the position captured by the new
		// listener. The handler then passes this tag to onMyClick as the row position.
		holder.mConfirm.setTag(position);
		
		AppShopSendCouponsEntity entity = getItem(position);
		holder.mPhoneNum.setText(entity.getMobileNo());
		holder.mDate.setText(entity.getFinishdate());
		holder.mContent.setText(entity.getSendText());
		
		holder.mConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int tag = (int) v.getTag();
				if ( tag == position ) {
					((SMSCouponSearchActivity)mActivity).onMyClick(v, tag);
				} 
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		TextView mPhoneNum;
		TextView mDate;
		TextView mContent;
		Button mConfirm;
	}
}
