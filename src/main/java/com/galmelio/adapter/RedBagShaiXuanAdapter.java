/*
 * Lists members as a multi-select filter, each row with an avatar, a name with a gender icon, a
 * member id and a checkbox that mirrors the entry's isCheck. Tapping a row flips that entry's
 * isCheck, swaps the checkbox image at once and redraws the list. Only unchecking notifies the
 * Handler passed to the constructor, with an empty message 301; checking sends nothing.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.AppShopBonusMemberListJsonEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

/**
 * 领取朋友鼓东红包界面左listview的适配器类
 * 
 */
public class RedBagShaiXuanAdapter extends BaseAdapter {

	private List<AppShopBonusMemberListJsonEntity> listEntity;
	private Drawable nan, nv;
	private Handler handler;
	private LayoutInflater inflater;

	public RedBagShaiXuanAdapter(Context context,
			List<AppShopBonusMemberListJsonEntity> listEntity, Handler handler) {
		this.listEntity = listEntity;
		inflater = LayoutInflater.from(context);
		nan = context.getResources().getDrawable(R.drawable.man);
		nv = context.getResources().getDrawable(R.drawable.woman);
		// The bounds are set to the minimum size because setCompoundDrawables draws using the
		// drawable's existing bounds.
		nan.setBounds(0, 0, nan.getMinimumWidth(), nan.getMinimumHeight());
		nv.setBounds(0, 0, nv.getMinimumWidth(), nv.getMinimumHeight());
		this.handler = handler;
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
					R.layout.item_regbag_shuaixuan_layout, null);
			holder.icon = (SimpleDraweeView) convertView
					.findViewById(R.id.client_item_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.client_item_name);
			holder.zcode = (TextView) convertView
					.findViewById(R.id.client_item_zmcode1);
			holder.check = (ImageView) convertView
					.findViewById(R.id.client_item_check);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		if (CommontUtils.checkList(listEntity)) {
			AppShopBonusMemberListJsonEntity entity = listEntity.get(position);
			// Without a URL that passes checkString, the avatar shows me_default.
			if (CommontUtils.checkString(entity.getImgHeadUrl())) {
				CommontUtils.setImageUri(entity.getImgHeadUrl(), holder.icon,
						null);
			} else {
				holder.icon.setImageResource(R.drawable.me_default);
			}
			holder.name.setText(entity.getMemberName() + "");
			holder.zcode.setText(entity.getMemberId() + "");
			// Only an isCheck of 1 shows shopping_checkbox2; 0 or any other value shows
			// shopping_checkbox1.
			if (entity.getIsCheck() == 1) {
				holder.check.setBackgroundResource(R.drawable.shopping_checkbox2);
			} else {
				holder.check.setBackgroundResource(R.drawable.shopping_checkbox1);
			}

			// The exact string "女" selects the woman icon; every other value selects the man icon.
			if (CommontUtils.S1_equals_S2(entity.getGender(), "女")) {
				holder.name.setCompoundDrawables(null, null, nv, null);
			} else {
				holder.name.setCompoundDrawables(null, null, nan, null);
			}

			// holder is reassigned above, so the anonymous listener needs this final copy to
			// reference it.
			final viewHolder capturedHolder = holder;

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The state is read from the list at click time rather than from what was
					// drawn, so the toggle follows the entry's current isCheck.
					if (listEntity.get(position).getIsCheck() == 1) {
						capturedHolder.check
								.setBackgroundResource(R.drawable.shopping_checkbox1);
						listEntity.get(position).setIsCheck(0);
						handler.sendEmptyMessage(301);
					} else {
						capturedHolder.check
								.setBackgroundResource(R.drawable.shopping_checkbox2);
						listEntity.get(position).setIsCheck(1);
					}
					// The direct image change gives instant feedback; notifyDataSetChanged then
					// rebinds every visible row from the updated isCheck values.
					notifyDataSetChanged();
				}
			});

		}

		return convertView;
	}

	private class viewHolder {
		SimpleDraweeView icon;// 用户头像
		ImageView check;// 筛选中的
		TextView name;// 用户名
		TextView zcode;// 用户码

	}
}
