/*
 * Backs the discount spinner with a list of BrandCheckRateEntity rows. It inflates the shared
 * item_area row and shows each rate with a percent sign. Rows are reused through the ViewHolder
 * kept in the view tag.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.BrandCheckRateEntity;

import java.util.ArrayList;

/**
 * Settlement rates of the discount spinner on the add-product screen; each row shows BrandRate as a percentage.
 */
public class AddGoodsSpinnerAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<BrandCheckRateEntity> list;

	public AddGoodsSpinnerAdapter(Activity activity, ArrayList<BrandCheckRateEntity> list) {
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
		if (view == null) {
			h = new ViewHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.item_area, null);
			h.txt = (TextView) view.findViewById(R.id.area);
			view.setTag(h);
		} else {
			h = (ViewHolder) view.getTag();
		}
		// The rate is printed as stored with "%" appended, so a BrandRate of 85 shows as "85%"; no
		// scaling or rounding is done here.
		h.txt.setText(list.get(position).getBrandRate() + "%");
		return view;
	}

	class ViewHolder {
		TextView txt;
	}
}
