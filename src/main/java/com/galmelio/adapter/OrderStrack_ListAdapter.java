/*
 * Shows tracking entries as a vertical timeline, with each row giving an entry's text and its time
 * next to a marker image. Position 0 is styled as the latest entry, with green text, its own
 * marker and the connector view above it hidden. Every other row gets grey text, the other marker
 * and a visible connector. Rows are recycled, so the styling is set again on each getView call.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.OrderTackEntity;

import java.util.List;

public class OrderStrack_ListAdapter extends BaseAdapter {
	private Activity activity;
	private List<OrderTackEntity> OrderTackList;

	public OrderStrack_ListAdapter(Activity activity,
			List<OrderTackEntity> OrderTackList) {
		this.activity = activity;
		this.OrderTackList = OrderTackList;
	}

	@Override
	public int getCount() {
		return OrderTackList.size();
	}

	@Override
	public Object getItem(int position) {
		return OrderTackList.get(position);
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
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.z_orderstarck_listitem, null);
			holder.tv1 = (TextView) convertView.findViewById(R.id.xinxi_text);
			holder.tv2 = (TextView) convertView.findViewById(R.id.shijian_text);
			holder.lift_img = (ImageView) convertView
					.findViewById(R.id.lift_quan);
			holder.lift_layout = convertView.findViewById(R.id.lift_quan_above);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the visibility, image and both text colours, so a recycled row keeps
		// no styling from the position it showed before.
		if (position == 0) {
			// INVISIBLE hides the connector but keeps its space, so the first row stays aligned
			// with the rows below it.
			holder.lift_layout.setVisibility(View.INVISIBLE);
			holder.lift_img
					.setImageResource(R.drawable.order_strack_weizhi);
			holder.tv1.setTextColor(Color.rgb(50, 180, 48));
			holder.tv2.setTextColor(Color.rgb(50, 180, 48));
		} else {
			holder.lift_layout.setVisibility(View.VISIBLE);
			holder.lift_img
					.setImageResource(R.drawable.order_strack_quan);
			holder.tv1.setTextColor(Color.rgb(128, 128, 128));
			holder.tv2.setTextColor(Color.rgb(128, 128, 128));
		}
		// The text is set the same way at every position; only the styling depends on the
		// position.
		OrderTackEntity conver = OrderTackList.get(position);
		holder.tv1.setText(conver.getContext());
		holder.tv2.setText(conver.getTime());

		return convertView;
	}

	class ViewHolder {
		TextView tv1;
		TextView tv2;
		ImageView lift_img;
		View lift_layout;
	}
}
