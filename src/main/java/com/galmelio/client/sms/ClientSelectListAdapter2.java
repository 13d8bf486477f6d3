/*
 * Binds member info option names to cells and highlights the cell whose position equals the host
 * activity's gride_tag. The selected index is kept on the host activity rather than on the
 * entities and is read on every bind, so the host changes gride_tag and then calls
 * notifyDataSetChanged. Only ClientListActivity and SmsSelectClientActivity hosts get this
 * styling; under any other activity a cell keeps its layout's style or the style from its last
 * binding.
 */
package com.galmelio.client.sms;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.AppShopMemberInfoOrderListEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class ClientSelectListAdapter2 extends BaseAdapter {
	private Activity activity;
	private List<AppShopMemberInfoOrderListEntity> list;

	public ClientSelectListAdapter2(Activity context,
			List<AppShopMemberInfoOrderListEntity> list) {
		this.activity = context;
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
		ViewHolder holder = null;
		// Cells are reused through the ViewHolder tag, which makes it necessary for the styling
		// below to reset both states on every bind.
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

		AppShopMemberInfoOrderListEntity entity = list.get(position);
		holder.tv.setText(entity.getInfoName());
		
		// The host is checked by type because gride_tag is a field of the concrete activity.
		// Position 3 is highlighted only when the host's gride_tag is 3.
		if(activity instanceof ClientListActivity){
			ClientListActivity activity1 = (ClientListActivity) activity;
			if (position == activity1.gride_tag) {
			// The selected and unselected branches make the same drawable call and differ only in
			// the colour strings and the text colour.
			holder.tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0,
			"fee4e3", "fee4e3", 255));
			holder.tv.setTextColor(0xffc51a1a);
			} else {
			holder.tv
			.setBackgroundDrawable(CommontUtils.setDrawable(8, 0,
			"f5f5f5", "f5f5f5", 255));
			holder.tv.setTextColor(0xff555555);
			}
		}
		// Repeats the same styling for the SMS client selection host, reading that activity's own
		// gride_tag.
		if(activity instanceof SmsSelectClientActivity){
			SmsSelectClientActivity activity1 = (SmsSelectClientActivity) activity;
			if (position == activity1.gride_tag) {
			holder.tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0,
			"fee4e3", "fee4e3", 255));
			holder.tv.setTextColor(0xffc51a1a);
			} else {
			holder.tv
			.setBackgroundDrawable(CommontUtils.setDrawable(8, 0,
			"f5f5f5", "f5f5f5", 255));
			holder.tv.setTextColor(0xff555555);
			}
		}
		return view;
	}

	class ViewHolder {
		TextView tv;
	}
}
