/*
 * Supplies the rows of the province, city or county spinner from a list of MyWeiShopArea. It
 * inflates item_area, shows each area name and reuses rows through the ViewHolder in the view tag.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.MyWeiShopArea;

import java.util.ArrayList;

/**
 * Province, city or county rows of the area spinners.
 */
public class AreaAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MyWeiShopArea> list;

	public AreaAdapter(Context context, ArrayList<MyWeiShopArea> list) {
		this.context = context;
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
			view = LayoutInflater.from(context).inflate(R.layout.item_area, null);
			h.txt = (TextView) view.findViewById(R.id.area);
			view.setTag(h);
		} else {
			h = (ViewHolder) view.getTag();
		}
		// Position maps straight to the list index, so the spinner shows the areas in the order of
		// the list passed in.
		h.txt.setText(list.get(position).getAreaname());
		return view;
	}

	class ViewHolder {
		TextView txt;
	}
}
