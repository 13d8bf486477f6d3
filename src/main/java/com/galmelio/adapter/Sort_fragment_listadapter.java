/*
 * Lists top-level product types and marks as selected the row whose position equals the static
 * MyConstant.sort_list_tag, giving it a white background and highlight text. The selection is
 * therefore shared state held outside the adapter: whoever changes sort_list_tag must call
 * notifyDataSetChanged for the rows to redraw.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.WebProductType;

import java.util.List;

/**
 * Top categories of the category page; the row at MyConstant.sort_list_tag is the selected one.
 */
public class Sort_fragment_listadapter extends BaseAdapter {
	private Activity activity;
	private List<WebProductType> list;

	public Sort_fragment_listadapter(Activity activity, List<WebProductType> list) {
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
		ViewHolder h;
		if (view == null) {
			h = new ViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.item_area, null);
			h.txt = (TextView) view.findViewById(R.id.area);
			view.setTag(h);
		} else {
			h = (ViewHolder) view.getTag();
		}
		h.txt.setText(list.get(position).getProductTypeName());
		// With sort_list_tag at 0, the first row is selected; if the tag is outside 0 to count-1,
		// no row is highlighted. Both branches set the colours so recycled rows lose an earlier
		// highlight.
		if (position == MyConstant.sort_list_tag) {
			view.setBackgroundColor(0xffffffff);
			h.txt.setTextColor(0xffc51a1a);
		} else {
			view.setBackgroundColor(0xfff5f5f5);
			h.txt.setTextColor(0xff555555);
		}
		return view;
	}

	class ViewHolder {
		TextView txt;
	}
}
