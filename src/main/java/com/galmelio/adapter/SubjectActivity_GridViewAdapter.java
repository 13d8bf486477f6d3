/*
 * Binds a list of SubjectProduct items into grid cells, each showing an image, a product name and
 * a price. getView inflates a cell only when the grid offers no recycled view. It caches the
 * cell's widgets in a ViewHolder stored as the view's tag, then rebinds those cached widgets for
 * the requested position.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.SubjectProduct;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;

/**
 * 主题界面的 GirdView 适配器
 */
public class SubjectActivity_GridViewAdapter extends BaseAdapter {
	/**
	 * 上下文
	 */
	private Activity activity;

	/**
	 * 初始化数据
	 */
	ArrayList<SubjectProduct> list;

	LinearLayout.LayoutParams parmas;

	public SubjectActivity_GridViewAdapter(Activity context,
			ArrayList<SubjectProduct> list) {
		this.activity = context;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.searchgoods_gridview_item, null);
			viewHolder.imageview = (SimpleDraweeView) convertView
					.findViewById(R.id.searchgoods_gridview_item_img);
			// The image height is fixed once per inflated cell: half of
			// CommontUtils.getScreenSize(activity), minus 30. A value of 1080 gives 510 pixels,
			// and recycled cells keep the height they already have.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, CommontUtils
							.getScreenSize(activity) / 2 - 30);
			viewHolder.imageview.setLayoutParams(params);
			viewHolder.tv1 = (TextView) convertView
					.findViewById(R.id.searchgoods_gridview_item_tv1);
			viewHolder.tv2 = (TextView) convertView
					.findViewById(R.id.searchgoods_gridview_item_tv2);
			viewHolder.tv3 = (TextView) convertView
					.findViewById(R.id.searchgoods_gridview_item_tv3);
			viewHolder.tv4 = (TextView) convertView
					.findViewById(R.id.searchgoods_gridview_item_tv4);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The third and fourth text views are hidden on every bind, so these cells show only the
		// name and the price even though the item layout has four text fields.
		viewHolder.tv3.setVisibility(View.GONE);
		viewHolder.tv4.setVisibility(View.GONE);
		if (list == null || list.size() == 0) {
			return convertView;
		}
		SubjectProduct product = list.get(position);
		CommontUtils.setImageUri(product.getPicAddress(), viewHolder.imageview,
				null);
		viewHolder.tv1.setText(product.getProductName());
		// The price becomes a string by concatenation before formatting, so an outPrice of 99
		// reaches Main_showPriceText as "99".
		viewHolder.tv2.setText(CommontUtils.Main_showPriceText(""
				+ product.getOutPrice()));
		return convertView;
	}

	class ViewHolder {
		SimpleDraweeView imageview;
		TextView tv1, tv2, tv3, tv4;
	}
}
