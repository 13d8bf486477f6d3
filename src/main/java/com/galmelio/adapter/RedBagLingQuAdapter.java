/*
 * Shows who received a red bag: an avatar, the member name with a gender icon, the member id, an
 * optional date, and either the amount received or a state name. The gender icons are loaded and
 * sized once in the constructor and are reused for every row. Each row has a delete icon, hidden
 * when cansave is 0, that posts the row's position and autoId to the Handler passed to the
 * constructor.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.AppShopBonusGetMemberViewJsonEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

/**
 * 查看领取红包界面中领取情况listview的适配器
 * 
 */

public class RedBagLingQuAdapter extends BaseAdapter {
	private List<AppShopBonusGetMemberViewJsonEntity> listEntity;
	private Drawable nan, nv;
	private Handler handler;
	private LayoutInflater inflater;
	private int cansave;

	public RedBagLingQuAdapter(
			List<AppShopBonusGetMemberViewJsonEntity> listEntity,
			Context context, Handler handler, int cansave) {
		this.listEntity = listEntity;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
		nan = context.getResources().getDrawable(R.drawable.man);
		nv = context.getResources().getDrawable(R.drawable.woman);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set here to the
		// minimum size; without them the icons would have zero size.
		nan.setBounds(0, 0, nan.getMinimumWidth(), nan.getMinimumHeight());
		nv.setBounds(0, 0, nv.getMinimumWidth(), nv.getMinimumHeight());
		this.cansave = cansave;
	}

	@Override
	public int getCount() {
		return CommontUtils.checkList(listEntity) ? listEntity.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listEntity.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder holder = null;
		if (convertView == null) {
			holder = new viewHolder();
			convertView = inflater.inflate(
					R.layout.item_regbag_lookchosen_layout, null);
			holder.icon = (SimpleDraweeView) convertView
					.findViewById(R.id.client_item_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.client_item_name);
			holder.zcode = (TextView) convertView
					.findViewById(R.id.client_item_zmcode1);
			holder.time = (TextView) convertView
					.findViewById(R.id.client_item_time);
			holder.lingqu = (TextView) convertView
					.findViewById(R.id.client_item_lingqu);
			holder.delete = (ImageView) convertView
					.findViewById(R.id.client_item_check);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		if (CommontUtils.checkList(listEntity)) {
			AppShopBonusGetMemberViewJsonEntity entity = listEntity
					.get(position);
			// An entry whose head image URL fails checkString falls back to the me_default
			// resource instead of a remote image.
			if (CommontUtils.checkString(entity.getImgHeadUrl())) {
				CommontUtils.setImageUri(entity.getImgHeadUrl(), holder.icon,
						null);
			} else {
				holder.icon.setImageResource(R.drawable.me_default);
			}
			holder.name.setText(entity.getMemberName() + "");
			holder.zcode.setText(entity.getMemberId() + "");
			// The time view is shown only when the date passes checkString and is hidden
			// otherwise, so a recycled row does not keep another entry's date.
			if (CommontUtils.checkString(entity.getBoundDate())) {
				holder.time.setText(entity.getBoundDate() + "");
				holder.time.setVisibility(View.VISIBLE);
			} else
				holder.time.setVisibility(View.GONE);
			// Only the exact string "女" gets the woman icon; any other gender value gets the man
			// icon.
			if (CommontUtils.S1_equals_S2(entity.getGender(), "女")) {
				holder.name.setCompoundDrawables(null, null, nv, null);
			} else {
				holder.name.setCompoundDrawables(null, null, nan, null);
			}
			if (cansave == 0)
				holder.delete.setVisibility(View.GONE);
			// Any amount other than the strings "0" and "0.00" is shown with 元 in red, so "5.20"
			// becomes "5.20元"; either zero string shows the state name in gray instead.
			if (!CommontUtils.S1_equals_S2(entity.getBounsPrice(), "0")
					&& !CommontUtils.S1_equals_S2(entity.getBounsPrice(),
							"0.00")) {
				holder.lingqu.setText(entity.getBounsPrice() + "元");
				holder.lingqu.setTextColor(0xffe63232);
			} else {
				holder.lingqu.setText(entity.getStateName() + "");
				holder.lingqu.setTextColor(0xff999999);
			}

			// The listener is set again on every bind, so it captures this row's current position.
			holder.delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The handler receives what 3001, with arg1 set to the list position and arg2
					// set to the entry's autoId.
					Message m = new Message();
					m.what = 3001;
					m.arg1 = position;
					m.arg2 = listEntity.get(position).getAutoId();
					handler.sendMessage(m);
				}
			});

		}

		return convertView;
	}

	private class viewHolder {
		SimpleDraweeView icon;// 用户头像
		ImageView delete;// 删除
		TextView time;// 领取/使用时间
		TextView lingqu;// 领取
		TextView name;// 用户名
		TextView zcode;// 用户码
	}

}
