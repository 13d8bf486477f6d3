/*
 * Shows the products of one order, one row each with image, name, price prefixed with "￥" and
 * quantity prefixed with "×". Rows are recycled through a ViewHolder kept in the row's tag. The
 * list is held by reference, so changes to it need notifyDataSetChanged.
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
import com.galmelio.entity.OrderDetailEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class MyOrderListDetailAdapter extends BaseAdapter implements
		View.OnClickListener {

	private List<OrderDetailEntity> list;
	private Activity activity;

	public MyOrderListDetailAdapter(Activity activity, List<OrderDetailEntity> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows reuse the stored
		// holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.z_myorderdetail_listitem, null);

			holder.img = (SimpleDraweeView) convertView
					.findViewById(R.id.myorderdetail_listitem_img);
			holder.name = (TextView) convertView
					.findViewById(R.id.myorderdetail_listitem_goodsname);
			holder.price = (TextView) convertView
					.findViewById(R.id.myorderdetail_listitem_price);
			holder.count = (TextView) convertView
					.findViewById(R.id.myorderdetail_listitem_num);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OrderDetailEntity entity = list.get(position);

		// Every field is set again on each bind, so a recycled row keeps nothing of its previous
		// product; the image link is handed to setImageUri1 together with the row's drawee view.
		CommontUtils.setImageUri1(entity.getPicLink(),holder.img);
		holder.name.setText(entity.getProductName());
		holder.price.setText("￥"+entity.getTradePrice());
		holder.count.setText("×"+entity.getNumber());
		
		return convertView;
	}

	/**
	 * Holds the four views of a row; its private fields are still reachable from the enclosing
	 * adapter.
	 */
	class ViewHolder {
		private SimpleDraweeView img;
		private TextView name;
		private TextView price;
		private TextView count;
	}

	@Override
	public void onClick(View v) {
		
	}
}
