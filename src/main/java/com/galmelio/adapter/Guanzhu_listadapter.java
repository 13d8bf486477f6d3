/*
 * Shows each followed-shop entry as a row with its logo image and name, read straight from the
 * list given to the constructor. Rows are recycled through a ViewHolder kept in the view's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.AppShopFocusInfoConvert;
import com.galmelio.utils.CommontUtils;

import java.util.List;

/**
 * Rows of the shops the shop follows: logo and name.
 */
public class Guanzhu_listadapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Held by reference: after the caller changes the list, notifyDataSetChanged must be called so
	 * getCount and getView see the new contents.
	 */
	private List<AppShopFocusInfoConvert> list;

	public Guanzhu_listadapter(Activity activity, List<AppShopFocusInfoConvert> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.guanzhu_list_item, null);
			holder.logo = (SimpleDraweeView) view.findViewById(R.id.guanzhu_item_logo);
			holder.name = (TextView) view.findViewById(R.id.guanzhu_item_name);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Logo and name are set on every bind, recycled or not, so a reused row never keeps the
		// previous shop's data.
		AppShopFocusInfoConvert entity = list.get(position);
		CommontUtils.setImageUri(entity.getImgLogoUrl(), holder.logo, "shop");
		holder.name.setText(entity.getAppShopName());
		return view;
	}

	class ViewHolder {
		SimpleDraweeView logo;
		TextView name;
	}
}
