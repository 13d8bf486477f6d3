/*
 * Draws the member rows for SelectClientListActivity from a list it shares with that activity by
 * reference, so the activity's clear and addAll show up after notifyDataSetChanged. Each row is a
 * ViewHolder that is itself the row view. bind maps an entity's check_state to the checkbox: 0
 * unticked, 1 ticked, 2 disabled with a separate drawable. Ticking the checkbox writes the state
 * back into the entity.
 */
package com.galmelio.client.label;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AppShopMemberInfoListEntity;

import java.util.List;

public class SelectClientListAdapter extends BaseAdapter {
	private List<AppShopMemberInfoListEntity> mData;
	private BaseActivity mActivity;
	public SelectClientListAdapter(BaseActivity activity, List<AppShopMemberInfoListEntity> data) {
		mActivity = activity;
		mData = data;
	}
	@Override
	public int getCount() {
		return mData.size();
	}
	@Override
	public AppShopMemberInfoListEntity getItem(int position) {
		return mData.get(position);
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row is reused only if it is a ViewHolder; otherwise a new one is inflated.
		if (convertView instanceof ViewHolder) {
			holder = (ViewHolder) convertView;
		} else {
			holder = new ViewHolder(mActivity);
		}
		AppShopMemberInfoListEntity item = getItem(position);
		holder.bind(item,position);
		return holder;
	}
	
	
	class ViewHolder extends RelativeLayout {
		
		private TextView mName;
		private TextView mPhoneNum;
		private TextView mId;
		private CheckBox mCheckBox;

		public ViewHolder(Context context) {
			super(context);
			View v = inflate(context, R.layout.h_item_clientsearch, this);
			mName = (TextView) v.findViewById(R.id.tv_item_valuecardsearch_name);
			mPhoneNum = (TextView) v.findViewById(R.id.tv_item_valuecardsearch_phonenum);
			mId = (TextView) v.findViewById(R.id.tv_item_valuecardsearch_id);
			mCheckBox = (CheckBox) v.findViewById(R.id.tv_item_valuecardsearch_check);
		}

		public void bind(final  AppShopMemberInfoListEntity  item, final int position) {
			// The tag is updated before setChecked runs, so if setChecked fires the listener left
			// by an earlier bind of this recycled row, that listener's captured position differs
			// from the tag and the old item is not changed.
			mCheckBox.setTag(position);
			mName.setText(item.getName());
			mPhoneNum.setText(item.getMobileNo());
			mId.setText(item.getMemberId());
			// Enabled state and drawable are reset on each bind because a recycled row may last
			// have been drawn for a state-2 item.
			mCheckBox.setEnabled(true);
			mCheckBox.setButtonDrawable(R.drawable.h_selector_checkbox);
			if (item.getCheck_state() == 0) {
				mCheckBox.setVisibility(View.VISIBLE);
				mCheckBox.setChecked(false);
			} else if(item.getCheck_state() == 1){
				mCheckBox.setVisibility(View.VISIBLE);
				mCheckBox.setChecked(true);
			}else if (item.getCheck_state() == 2) {
				mCheckBox.setEnabled(false);
				mCheckBox.setButtonDrawable(R.drawable.jinzhi_xuanze);
			}
			// Inside AddLabelActivity the checkbox is hidden whatever the state.
			if (mActivity instanceof AddLabelActivity) {
				mCheckBox.setVisibility(View.GONE);
			}
			mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							int pos = (Integer) buttonView.getTag();
							if (pos == position) {
								if (isChecked) {
									item.setCheck_state(1);
								} else {
									item.setCheck_state(0);
								}
								notifyDataSetChanged();
							}
						}
					});

		}
	}


}
