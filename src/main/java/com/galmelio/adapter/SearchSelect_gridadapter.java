/*
 * Shows filter options as grid cells labelled with each GroupInfo's value. Options whose Check is
 * 1 are drawn with a highlighted rounded background and text colour; the rest use the plain style.
 * The adapter only renders: which options are checked is decided by whoever changes Check on the
 * list and then notifies.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.GroupInfo;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;

/**
 * Filter chips of the search filter screen; a checked option (Check 1) is highlighted.
 */
public class SearchSelect_gridadapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<GroupInfo> list;

	public SearchSelect_gridadapter(Activity activity, ArrayList<GroupInfo> list) {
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
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		GroupInfo entity = list.get(position);
		holder.tv.setText(entity.getVal());
		// Both branches set the background and the text colour because a recycled cell may still
		// carry the other state; without the else, stale highlights would remain.
		if (entity.getCheck() == 1) {
			holder.tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0,
					"fee4e3", "fee4e3", 255));
			holder.tv.setTextColor(0xffc51a1a);
		} else {
			holder.tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0,
					"f5f5f5", "f5f5f5", 255));
			holder.tv.setTextColor(0xff555555);
		}
		return view;
	}

	class ViewHolder {
		TextView tv;
	}
}
