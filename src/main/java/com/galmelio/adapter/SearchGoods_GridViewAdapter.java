/*
 * Fills a product grid for search results with an image sized from the screen, a title, the
 * wholesale and out prices, and a block that shows only when those two prices differ. Each row is
 * inflated once, with its views and image height fixed in a ViewHolder stored as the tag, and is
 * then refilled from the product list on reuse.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.Product;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;

/**
 * 搜索界面，商品listview的适配器
 * 
 */
public class SearchGoods_GridViewAdapter extends BaseAdapter {
	LinearLayout.LayoutParams parmas;
	private Activity activity;
	ArrayList<Product> list;

	public SearchGoods_GridViewAdapter(Activity context, ArrayList<Product> list) {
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
			viewHolder.layout = (LinearLayout) convertView
					.findViewById(R.id.searchgoods_gridview_item_layout);
			viewHolder.imageview = (SimpleDraweeView) convertView
					.findViewById(R.id.searchgoods_gridview_item_img);
			// The image height is half of CommontUtils.getScreenSize(activity) minus 40, so 1080
			// gives 1080 / 2 - 40 = 500; it is set only when a row is inflated, so reused rows
			// keep it.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					CommontUtils.getScreenSize(activity) / 2 - 40);
			viewHolder.imageview.setLayoutParams(params);
			viewHolder.tv1 = (TextView) convertView
					.findViewById(R.id.searchgoods_gridview_item_tv1);// 标题
			viewHolder.tv2 = (TextView) convertView
					.findViewById(R.id.searchgoods_gridview_item_tv2);// 现价
			viewHolder.tv3 = (TextView) convertView
					.findViewById(R.id.searchgoods_gridview_item_tv3);// 原价
			viewHolder.price2688 = (RelativeLayout) convertView
					.findViewById(R.id.searchgoods_gridview_item_2688price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (list != null && list.size() != 0) {
			Product product = list.get(position);
			CommontUtils.setImageUri(product.getMainImageUrl(), viewHolder.imageview, null);
			viewHolder.tv1.setText(CommontUtils.setSpannableString(product
					.getProductName()));
			// Each price is concatenated onto an empty string to make text for Main_showPriceText;
			// tv2 gets the wholesale price and tv3 gets the out price.
			viewHolder.tv2.setText(CommontUtils.Main_showPriceText(""
					+ product.getWholeSalePrice()));
			viewHolder.tv3.setText(CommontUtils.Main_showPriceText(""
					+ product.getOutPrice()));
			// Equal prices hide price2688 and different prices show it; both branches set the
			// visibility, so a recycled row does not keep the previous product's state.
			if (product.getWholeSalePrice() == product.getOutPrice()) {
				viewHolder.price2688.setVisibility(View.GONE);
			} else {
				viewHolder.price2688.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	class ViewHolder {
		LinearLayout layout;
		SimpleDraweeView imageview;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		RelativeLayout price2688;
	}

}
