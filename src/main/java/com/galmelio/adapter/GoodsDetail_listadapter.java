package com.galmelio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Empty list body: the screens that use it put their whole page in the ListView's header views.
 */
public class GoodsDetail_listadapter extends BaseAdapter {
	private Activity activity;

	public GoodsDetail_listadapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		return view;
	}
}
