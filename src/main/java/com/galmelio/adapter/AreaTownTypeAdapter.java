/*
 * Supplies the rows of the area type spinner from a list of TownTypeInfoEntity. It inflates the
 * shared item_area row, shows each type name and reuses rows through the ViewHolder in the view
 * tag.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.TownTypeInfoEntity;

import java.util.ArrayList;

/**
 * Area type rows of the type spinner.
 */
public class AreaTownTypeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TownTypeInfoEntity> list;

	public AreaTownTypeAdapter(Context context, ArrayList<TownTypeInfoEntity> list) {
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
		// Position maps straight to the list index, so the spinner shows the types in the order of
		// the list passed in.
		h.txt.setText(list.get(position).getAreaTypeName());
		return view;
	}

	class ViewHolder {
		TextView txt;
	}
}
