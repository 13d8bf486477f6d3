/*
 * Shows the members from a list of GetPayAttentionToMemberListEntity, each row with an avatar,
 * nickname, member id, location and creation date. getView inflates item_client_guanzhu only for
 * new rows, caches the child views in a viewHolder stored as the row's tag, and refills them on
 * every call. CommontUtils.checkList gates both the count and the binding, so a list it rejects
 * yields zero rows.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.GetPayAttentionToMemberListEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class ClientAdapter extends BaseAdapter {
	private Activity activity;
	private List<GetPayAttentionToMemberListEntity> list;
	private LayoutInflater inflater;

	public ClientAdapter(Activity activity,
						 List<GetPayAttentionToMemberListEntity> list) {
		super();
		this.activity = activity;
		this.list = list;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		if (CommontUtils.checkList(this.list)) {
			return this.list.size();
		} else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder = null;
		// A null convertView means there is no row to recycle. Otherwise the holder comes back
		// from the tag set below, which skips the findViewById calls.
		if (convertView == null) {
			holder = new viewHolder();

			convertView = inflater.inflate(R.layout.item_client_guanzhu, null);

			holder.icon = (SimpleDraweeView) convertView
					.findViewById(R.id.client_item_icon);

			holder.name = (TextView) convertView.findViewById(R.id.client_item_name);
			holder.zcode= (TextView) convertView.findViewById(R.id.client_item_zmcode1);
			holder.loc = (TextView) convertView.findViewById(R.id.client_item_loc);
			holder.time = (TextView) convertView.findViewById(R.id.client_item_time);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}

		if(CommontUtils.checkList(this.list)){
			GetPayAttentionToMemberListEntity entity = this.list.get(position);

			// Without a usable avatar URL the default image is set explicitly. This also replaces
			// a picture left over on a recycled row.
			if (CommontUtils.checkString(entity.getImgHeadUrl())) {
				CommontUtils.setImageUri(entity.getImgHeadUrl(), holder.icon,
						null);
			} else {
				holder.icon.setImageResource(R.drawable.me_default);
			}

			// Prefixing "" turns a null field into the text "null" and passes numbers to setText
			// as strings.
			holder.name.setText(""+entity.getNickName());
			holder.loc.setText(""+entity.getLocation());
			holder.time.setText(""+entity.getCreateDate());
			holder.zcode.setText(""+entity.getMemberId());
		}

		return convertView;
	}

	private class viewHolder {
		SimpleDraweeView icon;
		TextView name,zcode,loc,time;
	}
}
