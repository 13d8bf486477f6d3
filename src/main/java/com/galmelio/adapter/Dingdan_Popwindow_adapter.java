/*
 * Lists state entries for a popup, one text row each. The row whose position equals the static
 * MyConstant.dingdan_popwindow_tag gets a check mark. The selection lives in that shared static
 * field rather than in the adapter, so code that changes it must redraw the list for the mark to
 * move.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.ToState;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class Dingdan_Popwindow_adapter extends BaseAdapter {

	Activity activity;
	List<ToState> DataToState;

	public Dingdan_Popwindow_adapter(Activity activity, List<ToState> DataToState) {
		this.activity = activity;
		this.DataToState = DataToState;
	}

	@Override
	public int getCount() {
		return DataToState.size();
	}

	@Override
	public Object getItem(int position) {
		return DataToState.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder;
		if (convertView == null) {
			holder = new ViewHolder1();

			convertView = LayoutInflater.from(activity).inflate(R.layout.z_dingdan_pop_list_item, null);
			holder.check_img = (ImageView) convertView.findViewById(R.id.diangdan_pop_list_img);
			holder.text = (TextView) convertView.findViewById(R.id.diangdan_pop_list_text);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder1) convertView.getTag();
		}

		if (DataToState != null) {
			ToState entity = DataToState.get(position);
			Log.i("duan4", entity.toString());
			// The text is set only when the name passes checkString.
			if (CommontUtils.checkString(entity.getToStateName())) {
				holder.text.setText(entity.getToStateName());
			}
			// Comparing the static tag with the position means only one row shows the mark at a
			// time. A tag outside the list range marks no row.
			if (MyConstant.dingdan_popwindow_tag == position) {
				holder.check_img.setVisibility(View.VISIBLE);
			} else {

				// INVISIBLE keeps the icon's space, so row text lines up whether or not it is
				// marked.
				holder.check_img.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	class ViewHolder1 {
		ImageView check_img;
		TextView text;
	}
}
