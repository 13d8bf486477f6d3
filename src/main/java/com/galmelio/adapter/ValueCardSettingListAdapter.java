/*
 * Lists stored-value card products, with edit and delete actions on each row. getView inflates and
 * caches the row widgets on first use. On every bind it sets the texts, shows or hides each action
 * from the product's flags, and installs listeners for this position. Editing opens
 * ValueCardSettingActivity with the product as an extra. Deleting asks for confirmation and then
 * calls the owning activity's delete with the product id.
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
import com.galmelio.client.card.ValueCardSettingActivity;
import com.galmelio.client.card.ValueCardSettingListActivity;
import com.galmelio.entity.GetAppShopStorePorudctListEntity;

import java.util.List;

public class ValueCardSettingListAdapter extends BaseAdapter{
	private BaseActivity mActivity;
	private List<GetAppShopStorePorudctListEntity> mListViewData;
	public ValueCardSettingListAdapter(BaseActivity ac,List<GetAppShopStorePorudctListEntity> listViewData){
		mActivity = ac;
		mListViewData = listViewData;
	}
	@Override
	public int getCount() {
		return mListViewData.size();
	}

	@Override
	public GetAppShopStorePorudctListEntity getItem(int position) {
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
			convertView = View.inflate(mActivity, R.layout.h_item_valuecardlist, null);
			holder.mName = (TextView) convertView.findViewById(R.id.tv_item_valuecard_title);
			holder.mDelete = (ImageView) convertView.findViewById(R.id.iv_item_valuecard_delete);
			holder.mActualPay = (TextView) convertView.findViewById(R.id.tv_item_valuecard_actualpay);
			holder.mValue = (TextView) convertView.findViewById(R.id.tv_item_valuecard_value);
			holder.mAlter = (Button) convertView.findViewById(R.id.btn_item_valuecard_alter);
			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		// Both actions are tagged with the position being bound, and each listener acts only when
		// the tag equals its captured position. Tags and listeners are reset together on every
		// bind, so they agree.
		holder.mAlter.setTag(position);
		holder.mDelete.setTag(position);
		GetAppShopStorePorudctListEntity item = getItem(position);
		holder.mName.setText(item.getAsProductName());
		holder.mActualPay.setText("￥"+item.getPayPrice());
		holder.mValue.setText("￥"+item.getStoredPrice());
		// The edit button shows only when isCanEdit equals 1, and the delete icon below follows
		// the same rule with isCanDel.
		holder.mAlter.setVisibility(item.getIsCanEdit() == 1 ? View.VISIBLE : View.GONE);
		holder.mAlter.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
			int index = (Integer) v.getTag();
			if (index == position) {
				Intent intent = new Intent(mActivity,ValueCardSettingActivity.class);
				// The product is looked up again with getItem at click time, so the extra carries
				// whatever the list holds at that position when the button is pressed.
				intent.putExtra("ValueCardList_Key", getItem(position));
				mActivity.startActivity(intent);
			}
			}
		});
		holder.mDelete.setVisibility(item.getIsCanDel() == 1 ? View.VISIBLE : View.GONE);
		holder.mDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			int index = (Integer) v.getTag();
			if (index == position) {
				// On confirm, mActivity is cast to ValueCardSettingListActivity, so this adapter
				// must be built with that activity. Any other BaseActivity fails with
				// ClassCastException when a delete is confirmed.
				new AlertDialog.Builder(mActivity).setTitle("温馨提示：").setMessage("确认删除？").setPositiveButton("确认", new DialogInterface.OnClickListener() {		
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((ValueCardSettingListActivity)mActivity).delete(getItem(position).getAsProductId());
					}
				}).setNegativeButton("取消", null).show();
			}
			}
		});
		return convertView;
	}
	
	class ViewHolder{
		TextView mName,mValue,mActualPay;
		Button mAlter;
		ImageView mDelete;
	}
}
