/*
 * Feeds task entries into a list, one row per TaskListEntity, showing a picture, the task name, a
 * reward price, the audit duration and a deadline. A row view is inflated only when none is
 * recycled, and its widgets are cached in a ViewHolder kept in the view's tag. That holder is read
 * back from the tag on every call before the row is rebound to the entity at the position.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.TaskListEntity;

import java.util.List;

public class TaskPool_TaskListAdapter extends BaseAdapter{
	private Activity mActivity;
	private List<TaskListEntity> mListViewData;
	public TaskPool_TaskListAdapter(Activity ac,List<TaskListEntity> listViewData){
		mListViewData = listViewData;
		mActivity = ac;
	}
	@Override
	public int getCount() {
		return mListViewData.size();
	}

	@Override
	public TaskListEntity getItem(int position) {
		return mListViewData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.h_item_fragment_taskpool_tasklist, null);
			holder.mImageView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_item_tasklist_img);
			holder.mName = (TextView) convertView.findViewById(R.id.tv_item_tasklist_name);
			holder.mPrice = (TextView) convertView.findViewById(R.id.tv_item_tasklist_price);
			holder.mAuditTime = (TextView) convertView.findViewById(R.id.tv_item_tasklist_audit_time);
			holder.mEndTime = (TextView) convertView.findViewById(R.id.tv_item_tasklist_end_time);
			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		TaskListEntity entity = getItem(position);
		// The picture address is parsed straight into a Uri. The amounts and dates are appended to
		// fixed labels, so a shopGetMoney of 5 shows as "￥5".
		holder.mImageView.setImageURI(Uri.parse(entity.getSharePic()));
		holder.mName.setText(entity.getShareTaskName());
		holder.mPrice.setText("￥"+entity.getShopGetMoney());
		holder.mAuditTime.setText("审核时长："+entity.getCheckDisp());
		holder.mEndTime.setText("截止日期："+entity.getFinishDate());
		return convertView;
	}
	
	class ViewHolder{
		SimpleDraweeView mImageView;
		TextView mName,mPrice,mAuditTime,mEndTime;
	}
}
