/*
 * Lists brands a shop can take, each row with a checkbox whose state lives in the entity's isCheck
 * field rather than in the view. Rows whose entity cannot be taken hide the checkbox and show the
 * already-owned label instead. A checkbox click flips isCheck between 0 and 1 and redraws, so the
 * list's owner can read the chosen entries from the entities afterwards.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.GetShopCanBrandlistJsonEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class ExperienceSearchAdapter extends BaseAdapter {
	private List<GetShopCanBrandlistJsonEntity> listEntity;
	private LayoutInflater inflater;

	public ExperienceSearchAdapter(Context context, List<GetShopCanBrandlistJsonEntity> lists) {
		this.listEntity = lists;
		inflater = LayoutInflater.from(context);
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
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_experience_list_layout, null);
			holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.icon);
			holder.shopname = (TextView) convertView.findViewById(R.id.shopname);// 店铺名字
			holder.cbox = (CheckBox) convertView.findViewById(R.id.checkbox);
			holder.haveshop = (TextView) convertView.findViewById(R.id.haveshop);// 已有店铺
			holder.maintype = (TextView) convertView.findViewById(R.id.maintype);// 品牌名
			holder.avgyongjin = (TextView) convertView.findViewById(R.id.avgyongjin);// 平均佣金率
			holder.firstincome = (TextView) convertView.findViewById(R.id.firstincome);// 首次开店收入
			holder.monthsale = (TextView) convertView.findViewById(R.id.monthsale);
			holder.fenlei = (TextView) convertView.findViewById(R.id.textView1);// 品牌显示
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GetShopCanBrandlistJsonEntity entity = listEntity.get(position);
		// Checkbox and label are switched together, so each row shows exactly one of them.
		if (entity.isCanget()) {
			holder.cbox.setVisibility(View.VISIBLE);
			holder.haveshop.setVisibility(View.GONE);
		} else {
			holder.cbox.setVisibility(View.GONE);
			holder.haveshop.setVisibility(View.VISIBLE);
		}

		// Only 0 counts as unchecked; any other value checks the box. The box is set on every bind
		// because recycled rows keep their old checked state.
		if (entity.getIsCheck() == 0) {
			holder.cbox.setChecked(false);
		} else {
			holder.cbox.setChecked(true);
		}
		// A click listener is used rather than a change listener, so the setChecked calls above do
		// not toggle the entity. It is rebound each time so it captures this row's entity.
		holder.cbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The entity value, not the box's current state, drives the flip; the redraw then
				// brings the box in line with it.
				if (entity.getIsCheck() == 0) {
					entity.setIsCheck(1);
				} else {
					entity.setIsCheck(0);
				}
				notifyDataSetChanged();
			}
		});
		CommontUtils.setImageUri(entity.getAppShopLogoUrl(), holder.icon, "shop");
		holder.fenlei.setText(entity.getMaintypename() + "：");
		// Each value is turned into a string by concatenation before setText, with % after the
		// average rate and 元 after the first-opening income.
		holder.shopname.setText("" + entity.getSupplyName());
		holder.maintype.setText("" + entity.getBrandName());
		holder.avgyongjin.setText(entity.getProfitAvg() + "%");
		holder.firstincome.setText(entity.getRateTransOne() + "元");
		holder.monthsale.setText("" + entity.getMonthAvg());

		return convertView;
	}

	/**
	 * Caches a row's views so rebinding only updates values and visibility.
	 */
	private class ViewHolder {
		CheckBox cbox;
		TextView haveshop, shopname, maintype, avgyongjin, firstincome, monthsale, fenlei;
		SimpleDraweeView icon;
	}
}
