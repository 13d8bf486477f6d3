/*
 * Shows a full-width popup listing member info options in which tapping a row makes it the single
 * checked entry. The selection lives in each entity's is_check flag inside the caller's list, so
 * the caller can read the choice from that same list once the popup closes. The click listener
 * rewrites every flag and then asks the inner adapter to redraw from them.
 */
package com.galmelio.client.sms;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.AppShopMemberInfoOrderListEntity;

import java.util.List;

/**
 * 单选列表的弹出窗口
 */
public class ClientListPopWindow1 extends PopupWindow {
	private ListView listview;
	private Activity activity;
	private MyAdapter adapter;
	/**
	 * Held by reference, so the check flags written here are visible to whoever passed the list
	 * in.
	 */
	private List<AppShopMemberInfoOrderListEntity> list_data;

	public ClientListPopWindow1(Activity context,
			final List<AppShopMemberInfoOrderListEntity> list_data) {
		activity = context;
		this.list_data = list_data;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.z_pop_clientlist_1, null);

		listview = (ListView) v.findViewById(R.id.select_list_view);
		adapter = new MyAdapter();
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Walks the whole list so that exactly one entry ends with flag 1. For example,
				// tapping position 2 in a list of four leaves the flags as 0, 0, 1, 0.
				for (int i = 0; i < list_data.size(); i++) {
					if (i == position) {
						list_data.get(i).setIs_check(1);
					} else {
						list_data.get(i).setIs_check(0);
					}
				}
				adapter.notifyDataSetChanged();
			}
		});

		this.setContentView(v);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Spans the full width and sizes its height to the content.
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable lets the popup receive key events such as back.
		this.setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);

		this.setOnDismissListener(new poponDismissListener());
		this.setOutsideTouchable(true);
		// 点back键和其他的地方使其消失,设置了这个才能触发OnDismisslistener
		this.setBackgroundDrawable(new BitmapDrawable());
	}

	class MyAdapter extends BaseAdapter {

		public int getCount() {
			return list_data.size();
		}

		public Object getItem(int position) {
			return list_data.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a fresh row on every call and ignores convertView, so nothing from an earlier
		 * binding carries over.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(activity).inflate(
					R.layout.z_pop_clistselect_listitem, null);
			RelativeLayout layout = (RelativeLayout) view
					.findViewById(R.id.click_view);
			TextView tv = (TextView) view.findViewById(R.id.select_name);
			ImageView iv = (ImageView) view.findViewById(R.id.select_tag);

			AppShopMemberInfoOrderListEntity entity = list_data.get(position);
			tv.setText(entity.getInfoName());
			// Any non-zero flag counts as checked and shows the tick image.
			if (entity.getIs_check() != 0) {
				iv.setVisibility(View.VISIBLE);
			} else {
				iv.setVisibility(View.GONE);
			}
			return view;
		}
	}

	/**
	 * Runs whenever the popup closes, whether by back, by an outside touch or by dismiss().
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {

		}
	}
}
