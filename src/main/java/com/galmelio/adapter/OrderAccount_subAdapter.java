/*
 * Shows each order line item from the list as a row with its image, name, formatted price and
 * quantity. Rows are reused through a ViewHolder stored as the row's tag. Taps on a row, or on its
 * image, all go to the one Callback2 given in the constructor. The callback receives only the
 * tapped view.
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
import com.galmelio.entity.WebCartOrderItemsPfConvert;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class OrderAccount_subAdapter extends BaseAdapter implements
		View.OnClickListener {
	private Activity activity;
	private List<WebCartOrderItemsPfConvert> productList;

	public OrderAccount_subAdapter(Activity activity,
			List<WebCartOrderItemsPfConvert> productList, Callback2 mCallback1) {
		this.activity = activity;
		this.productList = productList;
		this.mCallback1 = mCallback1;
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public Object getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a newly inflated row gets its views looked up, its listeners set and its holder
		// attached; a recycled row keeps all three through its tag.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.activity_account_sub_list_item, null);
			holder.image = (SimpleDraweeView) convertView
					.findViewById(R.id.sub_list_img);
			holder.tv1 = (TextView) convertView
					.findViewById(R.id.sub_list_name);
			holder.tv2 = (TextView) convertView
					.findViewById(R.id.sub_list_money);
			holder.tv4 = (TextView) convertView.findViewById(R.id.sub_list_num);
			// The row and its image share this adapter as listener, so taps on either reach
			// onClick.
			convertView.setOnClickListener(this);
			holder.image.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only a non-empty list fills the row's views.
		if (productList != null && productList.size() != 0) {
			WebCartOrderItemsPfConvert conver = productList.get(position);
			CommontUtils.setImageUri1(conver.getPicLink(), holder.image);
			holder.tv1.setText(conver.getProductName());
			// Appending "" turns the price into a string before it is formatted.
			holder.tv2.setText(CommontUtils.Main_showPriceText(conver
					.getOutPrice() + ""));
			// The quantity is shown after a multiplication sign, so a quantity of 3 shows as "×3".
			holder.tv4.setText("×" + conver.getQuantity());
		}
		return convertView;
	}

	class ViewHolder {
		SimpleDraweeView image;
		TextView tv1;
		TextView tv2;
		TextView tv4;
	}

	public interface Callback2 {
		public void click2(View v);
	}

	private Callback2 mCallback1;

	@Override
	public void onClick(View v) {
		// The view is passed on as it is, so the callback must tell a row tap from an image tap by
		// the view it gets.
		mCallback1.click2(v);

	}
}
