/*
 * Lists member evaluations, each row with an avatar, nickname, evaluation text, date and a row of
 * star images whose count is the evaluation level. New rows inflate item_client_pingjia and cache
 * their views in a viewHolder tag; every call refills them. The star row is rebuilt on every bind,
 * with each star an ImageView created in code.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.GetEvaluationMemberListEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class ClientCommentAdapter extends BaseAdapter {
	private Activity activity;
	private List<GetEvaluationMemberListEntity> list;
	private LayoutInflater inflater;

	public ClientCommentAdapter(Activity activity,
			List<GetEvaluationMemberListEntity> list) {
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
		if (convertView == null) {
			holder = new viewHolder();

			convertView = inflater.inflate(R.layout.item_client_pingjia, null);

			holder.icon = (SimpleDraweeView) convertView
					.findViewById(R.id.client_item_icon);

			holder.name = (TextView) convertView
					.findViewById(R.id.client_item_name);
			holder.comment= (TextView) convertView
					.findViewById(R.id.client_item_comment);
			holder.time = (TextView) convertView
					.findViewById(R.id.client_item_time);

			holder.lnxx = (LinearLayout) convertView
					.findViewById(R.id.client_item_lnxx);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}

		// When checkList rejects the list, getCount is already 0, so this branch only guards
		// against binding from an unusable list.
		if (CommontUtils.checkList(this.list)) {
			GetEvaluationMemberListEntity entity = this.list.get(position);

			if (CommontUtils.checkString(entity.getImgHeadUrl())) {
				CommontUtils.setImageUri(entity.getImgHeadUrl(), holder.icon,
						null);
			} else {
				holder.icon.setImageResource(R.drawable.me_default);
			}

			holder.name.setText("" + entity.getNickName());
			holder.comment.setText(""+entity.getEvaluationSum());
			holder.time.setText(""+entity.getCreateDate());
			// The container is cleared first because recycled rows keep their old stars, and
			// without this stars from earlier items would pile up. For level 3 the loop adds three
			// stars; a level of zero or below adds none.
			holder.lnxx.removeAllViews();
			for (int i = 0; i < entity.getEvaluationLevel(); i++) {
				ImageView img = new ImageView(activity);
				img.setBackgroundResource(R.drawable.xingxing);
				// Each star wraps its drawable and gets a left margin of 5dp converted to pixels,
				// which spaces the stars apart, including a gap before the first one.
				LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				int mar = (int) CommontUtils.dp2px(activity, 5);
				lp.setMargins(mar,0,0,0);
				img.setLayoutParams(lp);
				holder.lnxx.addView(img);
			}
		}

		return convertView;
	}

	private class viewHolder {
		SimpleDraweeView icon;
		TextView name, comment, time;
		LinearLayout lnxx;
	}
}
