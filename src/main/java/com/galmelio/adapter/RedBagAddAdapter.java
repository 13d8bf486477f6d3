/*
 * Shows a single-choice list of red-bag options, each with a name, a count in parentheses and a
 * check icon driven by the entry's isCheck field. Tapping a row makes it the only checked entry,
 * redraws the list and reports the choice to the Handler passed to the constructor. The adapter
 * holds the caller's list object itself, so the isCheck changes land in the caller's entries.
 */
package com.galmelio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.redenvelope.RedBagGiveMeDateEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class RedBagAddAdapter extends BaseAdapter {
	private Context context;
	private List<RedBagGiveMeDateEntity> listEntity;
	private Handler handler;

	public RedBagAddAdapter(Context context,
			List<RedBagGiveMeDateEntity> listEntity, Handler handler) {
		this.context = context;
		this.listEntity = listEntity;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		// When CommontUtils.checkList rejects the list, the adapter reports zero rows.
		return CommontUtils.checkList(listEntity) ? listEntity.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listEntity.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder holder = null;
		if (convertView == null) {
			holder = new viewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_redbag_user, null);
			holder.type = (TextView) convertView.findViewById(R.id.textView1);
			holder.num = (TextView) convertView.findViewById(R.id.textView2);
			holder.img = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		if (CommontUtils.checkList(listEntity)) {
			RedBagGiveMeDateEntity entity = listEntity.get(position);
			holder.type.setText(entity.getGiveMeName() + "");
			holder.num.setText("(" + entity.getGiveMeNum() + ")");
			// An isCheck of 0 shows xingbieweixuanzhong; any other value shows xingbiexuanzhong.
			if (entity.getIsCheck() == 0) {
				holder.img.setBackgroundResource(R.drawable.xingbieweixuanzhong);
			} else {
				holder.img.setBackgroundResource(R.drawable.xingbiexuanzhong);
			}

			// A new listener is set on every bind, so a recycled row reports its current position
			// rather than the position it was first built for.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clearing every entry first keeps at most one entry checked after the click.
					for (int i = 0; i < listEntity.size(); i++) {
						listEntity.get(i).setIsCheck(0);
					}
					listEntity.get(position).setIsCheck(1);
					notifyDataSetChanged();
					// The handler receives what 2001, with arg1 set to the entry's giveMeNum and
					// arg2 set to its giveMe value.
					Message m = new Message();
					m.what = 2001;
					m.arg1 = listEntity.get(position).getGiveMeNum();
					m.arg2 = listEntity.get(position).getGiveMe();
					handler.sendMessage(m);
				}
			});
		}
		return convertView;
	}

	private class viewHolder {
		ImageView img;
		TextView num;
		TextView type;
	}
}
