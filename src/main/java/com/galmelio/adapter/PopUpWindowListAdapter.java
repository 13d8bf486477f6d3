/*
 * Lists sort options as text rows and makes them behave as a single-choice list. Tapping a row
 * sets IsCheck to 1 on that entry and 0 on all the others, redraws so the checked row takes the
 * highlight colour, then posts message 1 to the handler with that entry's SortId in arg1 for the
 * host to act on.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.AppShopRefreshWinProductListJsonEntity;

import java.util.List;

/**
 * Sort options of the popup in AgentSearchActivity. A tap checks the row and sends message 1 with the SortId in arg1.
 */
public class PopUpWindowListAdapter extends BaseAdapter {
	private Context context;
	private List<AppShopRefreshWinProductListJsonEntity> list;
	private Handler handler;

	public PopUpWindowListAdapter(Context context, List<AppShopRefreshWinProductListJsonEntity> list, Handler handler) {
		this.context = context;
		this.list = list;
		this.handler = handler;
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
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder h;
		if (view == null) {
			h = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_area, null);
			h.txt = (TextView) view.findViewById(R.id.area);
			view.setTag(h);
		} else {
			h = (ViewHolder) view.getTag();
		}
		AppShopRefreshWinProductListJsonEntity entity = list.get(position);
		h.txt.setText(entity.getSortName());
		// The checked state is read from the entity on every bind, so the colour follows the list
		// rather than whatever state the recycled view had.
		h.txt.setTextColor(entity.getIsCheck() == 1 ? 0xffc51a1a : 0xff555555);
		// The listener is replaced on each bind so it captures this call's position, not the
		// position the recycled view was first bound to.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setIsCheck(i == position ? 1 : 0);
				}
				// Redraws so the highlight moves to the tapped entry; for example, tapping row 2
				// of 4 leaves the flags as 0, 0, 1, 0.
				notifyDataSetChanged();
				AppShopRefreshWinProductListJsonEntity entity = list.get(position);
				// obtainMessage(1) takes a pooled Message with what set to 1; the host handler has
				// to check for that code.
				Message msg = handler.obtainMessage(1);
				msg.arg1 = entity.getSortId();
				handler.sendMessage(msg);
			}
		});
		return view;
	}

	class ViewHolder {
		TextView txt;
	}
}
