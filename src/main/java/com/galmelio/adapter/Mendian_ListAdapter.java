/*
 * Lists AppShopEntity stores in z_mendian_list_item rows, each with a logo, name, service hours
 * and an optional description line. Every row's content layout carries its AppShopEntity as a tag
 * and shares this adapter as its click listener. onClick reads the tag back and opens
 * WeidianGoodsActivity with the shop id passed as a string extra.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.AppShopEntity;
import com.galmelio.ui.WeidianGoodsActivity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class Mendian_ListAdapter extends BaseAdapter implements View.OnClickListener {
	/**
	 * Used to inflate rows, and as the context and launcher for WeidianGoodsActivity.
	 */
	Activity activity;
	private List<AppShopEntity> appShopList;

	public Mendian_ListAdapter(Activity activity, List<AppShopEntity> appShopList) {
		super();
		this.activity = activity;
		this.appShopList = appShopList;
	}

	@Override
	public int getCount() {
		return appShopList.size();
	}

	@Override
	public Object getItem(int position) {
		return appShopList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.z_mendian_list_item, null);
			holder.touxiang = (SimpleDraweeView) convertView.findViewById(R.id.mendian_list_item_imageview);
			holder.tv1 = (TextView) convertView.findViewById(R.id.mendian_list_item_tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.mendian_list_item_tv2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.mendian_list_item_tv3);
			holder.content_layout = (RelativeLayout) convertView.findViewById(R.id.content_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AppShopEntity item = appShopList.get(position);
		CommontUtils.setImageUri(item.getImgLogoUrl(), holder.touxiang, "shop");
		holder.tv1.setText(item.getAppShopName());
		// Service hours join the start and end values with a hyphen. A start of 09:00 and an end
		// of 18:00 give the label followed by "09:00-18:00".
		holder.tv2.setText("服务时间：" + item.getSTimeStart() + "-" + item.getSTimeEnd());
		// The description line is shown only when CommontUtils.checkString accepts the text and is
		// hidden otherwise, so a recycled row never leaves an old description visible.
		if (CommontUtils.checkString(item.getSematicDip())) {
			holder.tv3.setVisibility(View.VISIBLE);
			holder.tv3.setText(item.getSematicDip());
		} else {
			holder.tv3.setVisibility(View.GONE);
		}

		// The listener and tag are both reset on each bind. Their order does not matter, because
		// the tag is read only when a click arrives.
		holder.content_layout.setOnClickListener(this);
		holder.content_layout.setTag(item);

		return convertView;
	}

	class ViewHolder {
		SimpleDraweeView touxiang;
		TextView tv1, tv2, tv3;
		RelativeLayout content_layout;
	}

	@Override
	public void onClick(View v) {
		// The cast relies on getView having tagged every view this listener is attached to with an
		// AppShopEntity.
		AppShopEntity entity = (AppShopEntity) v.getTag();

		Intent intent = new Intent(activity, WeidianGoodsActivity.class);
		// The shop id is converted to a string by appending an empty string, so an id of 12 is
		// sent as "12" under the key AppshopId.
		intent.putExtra("AppshopId", entity.getAppShopId() + "");
		activity.startActivity(intent);
	}
}
