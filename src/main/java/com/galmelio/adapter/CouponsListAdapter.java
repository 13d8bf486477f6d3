/*
 * Binds a list of brand coupon entities to ListView rows. Each recycled row keeps its child views
 * in a holder stored as the view's tag. The adapter keeps the caller's list reference, so edits to
 * that list appear once the owner calls notifyDataSetChanged. A row's check mark shows only when
 * the entity's check flag equals 1.
 */
package com.galmelio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.MemberBrandCouponsSListEntity;

import java.util.List;

public class CouponsListAdapter extends BaseAdapter{
	private List<MemberBrandCouponsSListEntity> mListViewData;
	private BaseActivity mActivity;
	
	public CouponsListAdapter(BaseActivity mActivity,List<MemberBrandCouponsSListEntity> mListViewData){
		this.mActivity = mActivity;
		this.mListViewData = mListViewData;
	}

	@Override
	public int getCount() {
		return mListViewData.size();
	}

	@Override
	public MemberBrandCouponsSListEntity getItem(int position){
		return mListViewData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder = null;
		// A row is inflated only when no recycled view is offered. Otherwise the holder saved with
		// setTag is reused, which skips the findViewById lookups.
		if(convertView == null){
			mHolder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.h_item_couponslist, null);
			
			mHolder.mName = (TextView)convertView.findViewById(R.id.tv_item_couponslist_name);
			mHolder.mValue = (TextView)convertView.findViewById(R.id.tv_item_couponslist_value);
			mHolder.mDetail = (TextView)convertView.findViewById(R.id.tv_item_couponslist_detail);
			mHolder.mDateStart = (TextView)convertView.findViewById(R.id.tv_item_couponslist_start_date);
			mHolder.mDateEnd = (TextView)convertView.findViewById(R.id.tv_item_couponslist_end_date);
			mHolder.mValueDes = (TextView)convertView.findViewById(R.id.tv_item_couponslist_value_des);
			mHolder.mSelected = (ImageView)convertView.findViewById(R.id.iv_item_couponslist_selected);
			
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder)convertView.getTag();
		}
		
		MemberBrandCouponsSListEntity entity = getItem(position);
		mHolder.mName.setText(entity.getAppShopName());
		mHolder.mValue.setText(entity.getAmount());
		mHolder.mValueDes.setText(entity.getCouponsShowName());
		mHolder.mDetail.setText(entity.getCouponsName());
		mHolder.mDateStart.setText(entity.getCanUseDate());
		mHolder.mDateEnd.setText(entity.getEndDate());
		// Visibility is set in both branches because a recycled row may still carry the mark from
		// the coupon it showed before. Any value other than 1 hides the mark, and GONE also frees
		// its space.
		if(entity.getIsCheck() == 1)
			mHolder.mSelected.setVisibility(View.VISIBLE);
		else
			mHolder.mSelected.setVisibility(View.GONE);
		
		return convertView;
	}
	
	
	/**
	 * Caches a row's views so a rebind only changes text and visibility.
	 */
	class ViewHolder{
		TextView mName;
		TextView mValue;
		TextView mDetail;
		TextView mDateStart;
		TextView mDateEnd;
		TextView mValueDes;
		ImageView mSelected;
	}

}
