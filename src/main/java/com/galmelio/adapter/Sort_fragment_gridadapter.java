/*
 * Fills a grid with the names of the product types in its list, one plain cell per entry, in list
 * order. Cells are recycled through a ViewHolder kept in the view tag.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.WebProductType;
import com.galmelio.utils.CommontUtils;

import java.util.List;

/**
 * Sub-categories of the selected category, one cell each.
 */
public class Sort_fragment_gridadapter extends BaseAdapter {
	private Activity activity;
	private List<WebProductType> list;

	public Sort_fragment_gridadapter(Activity activity, List<WebProductType> list) {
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
			view = LayoutInflater.from(activity).inflate(
					R.layout.z_accountdetail_popgrideview_item, null);
			holder.tv = (TextView) view
					.findViewById(R.id.accountdetail_gridview_textview);
			// Styling is applied only when a cell is inflated, since every cell looks the same and
			// a recycled cell already has it; only the text changes per position.
			holder.tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0,
					"f5f5f5", "f5f5f5", 255));
			holder.tv.setTextColor(0xff555555);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The name is set on each bind, so a recycled cell shows the entry at this position rather
		// than its earlier one.
		holder.tv.setText(list.get(position).getProductTypeName());
		return view;
	}

	class ViewHolder {
		TextView tv;
	}
}
