/*
 * Shows push messages from the shared static list MyConstant.push_msg_list in reverse order, so
 * the last entry in the list is drawn at the top. Each row is inflated once, with its title and
 * content views cached in a ViewHolder stored as the row's tag, and is then refilled on reuse.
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
import com.galmelio.entity.PushMsgEntity;

/**
 * 消息推送的适配器
 * 
 */
public class PushMessage_Adapter extends BaseAdapter {
	private Activity activity;

	public PushMessage_Adapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The shared list is read on every call, so the count follows whatever the list holds at
		// the moment the list view asks.
		return MyConstant.push_msg_list.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions map from the end of the list: with 3 messages, position 0 returns index 2 and
		// position 2 returns index 0.
		return MyConstant.push_msg_list.get(MyConstant.push_msg_list.size() - 1
				- position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.z_pushmag_list_item, null);
			holder.tv = (TextView) convertView
					.findViewById(R.id.pushmsg_content);
			holder.title = (TextView) convertView
					.findViewById(R.id.pushmsg_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This uses the same reversed index as getItem, so the row that is drawn and the item that
		// is returned agree.
		PushMsgEntity be = MyConstant.push_msg_list
				.get(MyConstant.push_msg_list.size() - 1 - position);
		holder.tv.setText(be.getMsgContent());
		holder.title.setText(be.getMsgTitle());
		return convertView;
	}

	class ViewHolder {
		TextView tv;
		TextView title;
	}
}
