/*
 * Binds a list of shop member records to rows that show name, member grade, phone, member id,
 * creation date and a balance that can be hidden. The row buttons open other screens. Each row
 * reuses its inflated views through a ViewHolder stored as the row's tag, so every getView call
 * resets all text and listeners for the new position. Whether the balance is hidden is kept in
 * each entity's yuee tag, which is flipped in place before the whole list is redrawn. The adapter
 * keeps the caller's list by reference, so changes to that list show only after
 * notifyDataSetChanged.
 */
package com.galmelio.client.sms;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.client.PaymentInfoEntity;
import com.galmelio.client.card.ValueCardOrderFormActivity;
import com.galmelio.client.gathering.GatheringActivity;
import com.galmelio.entity.AppShopMemberInfoListEntity1;
import com.galmelio.utils.HConstantUtil;

import java.util.List;

/**
 * 客户列表的适配器
 */
public class ClientListAdapter extends BaseAdapter {
	/**
	 * Used as the Context for inflating rows and as the starter of every Intent launched from a
	 * row.
	 */
	private Activity activity;
	/**
	 * Shared with the caller by reference; getCount and getItem read it directly, so it has to be
	 * non-null when the list first asks for a count.
	 */
	private List<AppShopMemberInfoListEntity1> main_data;
	private LayoutInflater inflater;

	public ClientListAdapter(Activity activity,
			List<AppShopMemberInfoListEntity1> main_data) {
		this.activity = activity;
		this.main_data = main_data;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return main_data.size();
	}

	@Override
	public Object getItem(int position) {
		return main_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when the list is reordered and do not identify a
		// member record.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up only when a row is first inflated; a recycled row gets its
		// holder back from the tag, which avoids findViewById on every scroll.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.z_client_listitem_layout, null);
			holder = new ViewHolder();
			holder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
			holder.huiyuan_level = (TextView) convertView
					.findViewById(R.id.huiyuan_level);
			holder.phone_num = (TextView) convertView.findViewById(R.id.phone_num);

			holder.bianhao_tv = (TextView) convertView.findViewById(R.id.bianhao_tv);
			holder.yue_tv = (TextView) convertView.findViewById(R.id.yue_tv);
			holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.yanjing_img = (ImageView) convertView
					.findViewById(R.id.yanjing_img);

			holder.bottom_layout1 = (RelativeLayout) convertView
					.findViewById(R.id.bottom_layout1);
			holder.bottom_layout2 = (RelativeLayout) convertView
					.findViewById(R.id.bottom_layout2);

			holder.bottom_layout3 = (RelativeLayout) convertView
					.findViewById(R.id.bottom_layout3);
			holder.bottom_layout4 = (RelativeLayout) convertView
					.findViewById(R.id.bottom_layout4);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The bind position is stored on buttons 2 to 4 so that their click handlers can read it
		// back from the clicked view.
		holder.bottom_layout2.setTag(position);
		holder.bottom_layout3.setTag(position);
		holder.bottom_layout4.setTag(position);
		// Declared final so the listeners created below act on this row's record. A recycled view
		// gets new listeners on each bind, and these replace the ones set for its earlier
		// position.
		final AppShopMemberInfoListEntity1 entity = main_data.get(position);
		holder.name_tv.setText(entity.getName());
		holder.huiyuan_level.setText(entity.getMemberGrade());
		holder.phone_num.setText(entity.getMobileNo());
		holder.bianhao_tv.setText("编号：" + entity.getMemberId());
		holder.time_tv.setText(entity.getCreateDate());

		// 发送短信
		holder.bottom_layout1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, MessageEditActivity.class);
				intent.putExtra("MemberId", entity.getMemberId());
				intent.putExtra("MemberName", entity.getName());
				intent.putExtra("MobileNo", entity.getMobileNo());
				intent.putExtra("AppShopMemebrid", entity.getAppShopMemberId());
				activity.startActivity(intent);
			}
		});

		// A tag of 0 masks the balance as asterisks. Any other value shows the stored balance
		// after a currency sign.
		if (entity.getYuee_tag() == 0) {
			holder.yanjing_img.setImageResource(R.drawable.yuee_biyan);
			holder.yue_tv.setText("余额：****");
		} else {
			holder.yanjing_img.setImageResource(R.drawable.checkmynote_preview);
			holder.yue_tv.setText("余额：￥" + entity.getStoredBalance());
		}
		// A click flips the tag between 0 and 1 on the entity itself, so the choice survives
		// scrolling and recycling. notifyDataSetChanged then rebinds every visible row, not just
		// this one.
		holder.yanjing_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (entity.getYuee_tag() == 0) {
					entity.setYuee_tag(1);
				} else {
					entity.setYuee_tag(0);
				}
				ClientListAdapter.this.notifyDataSetChanged();
			}
		});

		holder.bottom_layout2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads back the position stored at bind time and compares it with the position
				// captured when this listener was created.
				int pos = (Integer) v.getTag();
				if (position == pos) {
					Intent intent = new Intent();
					intent.setClass(activity, GatheringActivity.class);
					intent.putExtra("from_clientlist_to_Gathering_keyword",
							entity);
					// The shared payment info object from HConstantUtil is cleared and marked as
					// not coming from the gathering receipts list fragment before it is attached
					// as an extra. The member entity travels alongside it under its own key.
					PaymentInfoEntity paymentInfoEntity = HConstantUtil.paymentInfoEntity;
					paymentInfoEntity.clean();
					paymentInfoEntity
							.setFromGatheringReceiptsListFragment(false);
					intent.putExtra("PaymentInfoEntity_Key",
							paymentInfoEntity);
					activity.startActivity(intent);
				}

			}
		});
		holder.bottom_layout3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();
				if (position == pos) {
					Intent intent = new Intent();
					// Opens the value card order form and passes the whole member entity as an
					// extra.
					intent.setClass(activity, ValueCardOrderFormActivity.class);
					intent.putExtra("from_clientlist_to_ValueCardOrderForm_keyword", entity);
					activity.startActivity(intent);
				}
			}
		});

		holder.bottom_layout4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();
				if (position == pos) {

				}
			}
		});
		// Hidden on every bind, so only the first three buttons appear on any row.
		holder.bottom_layout4.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Holds the child views found once per inflated row so that rebinding skips repeated lookups.
	 */
	class ViewHolder {
		TextView name_tv;
		TextView huiyuan_level;
		TextView phone_num;
		TextView bianhao_tv;
		TextView yue_tv;
		TextView time_tv;
		ImageView yanjing_img;
		RelativeLayout bottom_layout1;
		RelativeLayout bottom_layout2;
		RelativeLayout bottom_layout3;
		RelativeLayout bottom_layout4;
	}
}
