/*
 * Shows member info options as rows, with a tick and a highlight text colour on each entry whose
 * is_check flag is non-zero. The adapter only reads the flags; changing them and calling
 * notifyDataSetChanged is left to whoever owns the list. Every row is inflated anew rather than
 * reused.
 */
package com.galmelio.client.sms;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.AppShopMemberInfoOrderListEntity;

import java.util.List;

public class ClientSelectListAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * The caller's list, held by reference, so flag changes made elsewhere appear after a redraw.
	 */
	private List<AppShopMemberInfoOrderListEntity> list_data;

	public ClientSelectListAdapter(Activity context,
			List<AppShopMemberInfoOrderListEntity> list_data) {
		this.list_data = list_data;
		activity = context;
	}

	@Override
	public int getCount() {
		return list_data.size();
	}

	@Override
	public Object getItem(int position) {
		return list_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built for every position, which means no stale colour or visibility can
		// carry over from a recycled row.
		View view = LayoutInflater.from(activity).inflate(
				R.layout.z_pop_clistselect_listitem, null);
		RelativeLayout layout = (RelativeLayout) view
				.findViewById(R.id.click_view);
		TextView tv = (TextView) view.findViewById(R.id.select_name);
		ImageView iv = (ImageView) view.findViewById(R.id.select_tag);

		AppShopMemberInfoOrderListEntity entity = list_data.get(position);
		tv.setText(entity.getInfoName());
		// Both branches set the tick visibility and the text colour, so each row's look depends
		// only on its own flag.
		if (entity.getIs_check() != 0) {
			iv.setVisibility(View.VISIBLE);
			tv.setTextColor(0xffc51a1b);
		} else {
			iv.setVisibility(View.GONE);
			tv.setTextColor(0xff000000);
		}
		return view;
	}
}
