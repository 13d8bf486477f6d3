/*
 * Lists member grade settings. Each row shows the grade name, sort value, upgrade condition text,
 * required points, discount and an enabled or disabled label. Edit and delete controls appear per
 * item according to its edit and delete flags. Edit opens ClientGradeSettingActivity with the item
 * as an extra. Delete asks for confirmation in an AlertDialog and then passes the item's amgId to
 * delete on the host activity, so the adapter must be built with a ClientGradeSettingListActivity
 * for that cast to succeed.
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

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.client.ClientGradeSettingActivity;
import com.galmelio.client.ClientGradeSettingListActivity;
import com.galmelio.entity.AppShopMemberGradeSetListEntity;

import java.util.List;

public class ClientGradeSettingListAdapter extends BaseAdapter {

	private BaseActivity mActivity;
	private List<AppShopMemberGradeSetListEntity> mListViewData;

	public ClientGradeSettingListAdapter(BaseActivity activity, List<AppShopMemberGradeSetListEntity> data) {
		mActivity = activity;
		mListViewData = data;
	}

	@Override
	public int getCount() {
		return mListViewData.size();
	}

	@Override
	public AppShopMemberGradeSetListEntity getItem(int position) {
		return mListViewData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.h_item_clientgradesettinglist, null);
			
			holder.mGradeName = (TextView) convertView.findViewById(R.id.tv_item_clientgradesettinglist_title);
			holder.mGrade = (TextView) convertView.findViewById(R.id.tv_item_clientgradesettinglist_grade);
			holder.mMemberGradeDes = (TextView) convertView.findViewById(R.id.tv_item_clientgradesettinglist_membergrade_des);
			holder.mTurnover = (TextView) convertView.findViewById(R.id.tv_item_clientgradesettinglist_turnover);
			holder.mEnable = (TextView) convertView.findViewById(R.id.tv_item_clientgradesettinglist_enable);
			holder.mDiscount = (TextView) convertView.findViewById(R.id.tv_item_clientgradesettinglist_discount);
			holder.mAlter = (Button) convertView.findViewById(R.id.btn_item_clientgradesettinglist_alter);
			holder.mDelete = (ImageView) convertView.findViewById(R.id.iv_item_clientgradesettinglist_delete);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The button tags carry the row's current position. The handlers compare it with the
		// position captured when their listener was attached in this same call.
		holder.mAlter.setTag(position);
		holder.mDelete.setTag(position);
		
		final AppShopMemberGradeSetListEntity item = getItem(position);
		holder.mGradeName.setText(item.getAppShopMemberGradeName());
		holder.mGrade.setText(item.getGradeSort());
		// The description puts the grade name after fixed text, so each row's wording follows its
		// own item.
		holder.mMemberGradeDes.setText("满足以下条件自动升级为" + item.getAppShopMemberGradeName());
		holder.mTurnover.setText(item.getAppShopMemberNeedPoint());
		holder.mDiscount.setText(item.getDisount());
		
		// Only state 1 counts as enabled and shows red text; any other value shows the disabled
		// label in gray. Both branches set the text and the color so a recycled row never keeps
		// the previous item's look.
		if ( item.getState() == 1 ) {
			holder.mEnable.setText("已开启");
			holder.mEnable.setTextColor(mActivity.getResources().getColor(R.color.common_text_red));
		} else {
			holder.mEnable.setText("未开启");
			holder.mEnable.setTextColor(mActivity.getResources().getColor(R.color.common_text_gray));
		}
		
		// Only isCanEdit equal to 1 shows the edit button. Any other value uses GONE, which also
		// removes the button from the layout.
		holder.mAlter.setVisibility( item.getIsCanEdit() ==1 ? View.VISIBLE : View.GONE);
		holder.mAlter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int tag = (int) v.getTag();
				if ( tag == position ) {
					Intent i = new Intent(mActivity, ClientGradeSettingActivity.class);
					// getItem runs at click time, so the extra is whatever entity is at that
					// position when the user taps. putExtra with an entity requires its type to be
					// Serializable or Parcelable.
					i.putExtra("ClientGradeSetting_Key", getItem(position));
					mActivity.startActivity(i);
				}
			}
		});
		
		// The delete icon uses the same rule as edit: only 1 shows it. Setting both visibilities
		// keeps recycled rows correct.
		if ( item.getIsCanDel() == 1 ) {
			holder.mDelete.setVisibility(View.VISIBLE);
		} else {
			holder.mDelete.setVisibility(View.GONE);
		}
		
		holder.mDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int tag = (int) v.getTag();
				if ( tag == position ) {
					// The dialog itself removes nothing. Confirm hands the amgId of the item
					// captured at bind time to the activity, and cancel simply dismisses it.
					new AlertDialog.Builder(mActivity).setTitle("温馨提示：").setMessage("确认删除？")
					.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							((ClientGradeSettingListActivity) mActivity).delete(item.getAmgId());
						}
					})
					.setNegativeButton("取消", null).show();
				}
			}
		});
		
		return convertView;
	}

	/**
	 * Stored as the convertView tag, so reused rows skip the view lookups.
	 */
	class ViewHolder {
		TextView mGradeName;
		TextView mGrade;
		TextView mMemberGradeDes;
		TextView mTurnover;
		TextView mEnable;
		TextView mDiscount;
		Button mAlter;
		ImageView mDelete;
	}
}
