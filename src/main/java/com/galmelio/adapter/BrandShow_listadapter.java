/*
 * Lists the brands of the brand street by name from a list of BrandStreet. It inflates the shared
 * item_area row and reuses rows through the ViewHolder kept in the view tag.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.BrandStreet;

import java.util.List;

/**
 * Brand rows of the brand street, by brand name.
 */
public class BrandShow_listadapter extends BaseAdapter {
	private Activity activity;
	private List<BrandStreet> list;

	public BrandShow_listadapter(Activity activity, List<BrandStreet> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null, since its size is read directly.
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
		// The single TextView is looked up once per new row and kept in the tag, so recycled rows
		// skip findViewById.
		if (view == null) {
			h = new ViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.item_area, null);
			h.txt = (TextView) view.findViewById(R.id.area);
			view.setTag(h);
		} else {
			h = (ViewHolder) view.getTag();
		}
		// Position maps straight to the list index, so rows keep the order of the list passed in.
		h.txt.setText(list.get(position).getBrandName());
		return view;
	}

	class ViewHolder {
		TextView txt;
	}
}
