/*
 * Binds SubjectProduct items to horizontal_item rows. Each row shows the product picture via
 * CommontUtils.setImageUri1, the product name, and the out price formatted by
 * CommontUtils.Main_showPriceText. Views are cached in a ViewHolder stored as the convert view's
 * tag.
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
import com.galmelio.entity.SubjectProduct;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;

public class HorizontalListViewAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Held by reference; getCount and getItem read it directly on every call.
	 */
	private ArrayList<SubjectProduct> DataMid;

	public HorizontalListViewAdapter(Activity activity,
			ArrayList<SubjectProduct> DataMid) {
		this.activity = activity;
		this.DataMid = DataMid;
	}

	@Override
	public int getCount() {
		return DataMid.size();
	}

	@Override
	public Object getItem(int position) {
		return DataMid.get(position);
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
					R.layout.horizontal_item, null);
			holder.imageview = (SimpleDraweeView) convertView
					.findViewById(R.id.horizontal_item_image);
			holder.tv1 = (TextView) convertView
					.findViewById(R.id.horizontal_item_text1);
			holder.tv2 = (TextView) convertView
					.findViewById(R.id.horizontal_item_text2);
			holder.tv3 = (TextView) convertView
					.findViewById(R.id.horizontal_item_text3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image and texts are set only when the entry at this position is non-null. For a null
		// entry the row's views keep whatever content they had, either the layout defaults or a
		// previous item's values on a recycled row.
		if (null != DataMid.get(position) && 0 != DataMid.size()) {
			SubjectProduct sProduct = DataMid.get(position);
			CommontUtils.setImageUri1(sProduct.getPicAddress(),
					holder.imageview);
			holder.tv1.setText(sProduct.getProductName());
			// The out price is turned into a string by appending an empty string before
			// formatting. A value of 12.5, for example, reaches Main_showPriceText as "12.5".
			holder.tv2
					.setText(CommontUtils.Main_showPriceText(sProduct
							.getOutPrice() + ""));

		}

		return convertView;
	}

	/**
	 * Holds the image and the three text views of a row; only the image, tv1 and tv2 are filled by
	 * getView.
	 */
	class ViewHolder {
		public SimpleDraweeView imageview;
		public TextView tv1, tv2, tv3;
	}

}
