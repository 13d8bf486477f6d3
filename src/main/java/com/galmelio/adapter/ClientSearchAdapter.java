/*
 * Shows members found by a search, each with name, mobile number and member id, plus a checkbox
 * that allows at most one selected member. The selection lives in each entity's checked flag
 * rather than in the views. Checking a box clears every other item's flag and calls
 * notifyDataSetChanged, so all rows redraw from the data. Tapping anywhere on a row toggles its
 * box. The box is hidden when the host activity is an AddLabelActivity.
 */
package com.galmelio.adapter;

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
import com.galmelio.client.label.AddLabelActivity;
import com.galmelio.entity.AppShopMemberInfoListEntity;

import java.util.List;

public class ClientSearchAdapter extends BaseAdapter {

	private BaseActivity mActivity;
	private List<AppShopMemberInfoListEntity> mData;

	public ClientSearchAdapter(BaseActivity activity, List<AppShopMemberInfoListEntity> data) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The row view is itself the holder, so only an existing ViewHolder is reused and anything
		// else gets a fresh one.
		if (convertView instanceof ViewHolder) {
			holder = (ViewHolder) convertView;
		} else {
			holder = new ViewHolder(mActivity);
		}

		final AppShopMemberInfoListEntity item = getItem(position);
		holder.bind(item, position);

		return holder;
	}

	class ViewHolder extends RelativeLayout {

		private View view;
		private TextView mName;
		private TextView mPhoneNum;
		private TextView mId;
		private CheckBox mCheckBox;

		public ViewHolder(Context mActivity) {
			super(mActivity);
			view = View.inflate(mActivity, R.layout.h_item_clientsearch, this);
			mName = (TextView) view.findViewById(R.id.tv_item_valuecardsearch_name);
			mPhoneNum = (TextView) view.findViewById(R.id.tv_item_valuecardsearch_phonenum);
			mId = (TextView) view.findViewById(R.id.tv_item_valuecardsearch_id);
			mCheckBox = (CheckBox) view.findViewById(R.id.tv_item_valuecardsearch_check);
		}

		public void bind(AppShopMemberInfoListEntity item, final int position) {
			view.setTag(position);
			mCheckBox.setTag(position);
			mName.setText(item.getName());
			mPhoneNum.setText(item.getMobileNo());
			mId.setText(item.getMemberId());
			// setChecked runs while the previous bind's listener is still attached, so on a
			// recycled row it can fire that old listener. Because the tag was already updated
			// above, a row moved to a different position fails the old listener's tag check and
			// the event is ignored.
			mCheckBox.setChecked(item.isChecked());

			if (mActivity instanceof AddLabelActivity) {
				mCheckBox.setVisibility(View.GONE);
			} else {
				mCheckBox.setVisibility(View.VISIBLE);
			}

			mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

					int tag = (int) buttonView.getTag();
					if (tag == position) {
						// Example: with items 0 to 3 and item 2 checked, checking item 1 sets item
						// 1 true and items 0, 2 and 3 false. The redraw then unchecks row 2's box.
						if (isChecked) {
							mData.get(position).setChecked(true);

							// 把其他item的Checked设置为false, 因为只能选择一个item
							for (int i = 0; i < mData.size(); i++) {
								if (position != i) {
									mData.get(i).setChecked(false);
								}
							}

						} else {
							// Unchecking clears only this item, which leaves no member selected.
							mData.get(position).setChecked(false);
						}
						notifyDataSetChanged();
					}
				}
			});
			
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int tag = (int) v.getTag();
					if ( tag == position ) {
						// toggle flips the box and runs the listener above, so a row tap updates
						// the data the same way as a tap on the box.
						mCheckBox.toggle();
					}
				}
			});
		}
	}
}
