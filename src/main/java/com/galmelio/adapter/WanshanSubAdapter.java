/*
 * Renders one group's sub-items as rows with an info text, a state text and an edit marker, and
 * reports taps on a row to a WanshanClick handler. Each row's content_layout is tagged with the
 * item's info id and given this adapter as its listener. onClick hands the tapped view on, so the
 * handler can read the id back with getTag(). Rows are recycled through a ViewHolder1 stored in
 * the view tag.
 */
package com.galmelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.BaseInfoEntity;
import com.galmelio.ui.WanshanListActivity;

import java.util.List;

public class WanshanSubAdapter extends BaseAdapter implements View.OnClickListener {
	private List<BaseInfoEntity> list;
	private LayoutInflater inflater;
	private WanshanListActivity activity;
	private WanshanClick wanshan;

	public WanshanSubAdapter(WanshanListActivity activity,
			List<BaseInfoEntity> list, WanshanClick wanshan) {
		this.wanshan = wanshan;
		this.activity = activity;
		this.list = list;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		ViewHolder1 holder1 = null;
		if (view == null) {
			holder1 = new ViewHolder1();
			view = LayoutInflater.from(activity).inflate(
					R.layout.wanshan_sublistitem_layout, null);
			holder1.info_text = (TextView) view.findViewById(R.id.info_text);
			holder1.infostate_text = (TextView) view
					.findViewById(R.id.infostate_text);
			holder1.xiugai_text = (TextView) view
					.findViewById(R.id.xiugai_text);
			holder1.content_layout = (RelativeLayout) view
					.findViewById(R.id.content_layout);
			view.setTag(holder1);
		} else {
			holder1 = (ViewHolder1) view.getTag();
		}
		BaseInfoEntity baseInfoEntity = this.list.get(position);
		holder1.info_text.setText(baseInfoEntity.getInfo_id());
		// The state text color depends on isState; both colors are ARGB ints with full alpha.
		if (baseInfoEntity.isState()) {
			holder1.infostate_text.setTextColor(0xff999999);
		} else {
			holder1.infostate_text.setTextColor(0xffE63232);
		}
		holder1.infostate_text.setText(baseInfoEntity.getStateInfo());
		// Visibility is set in both branches because a recycled row may carry the previous item's
		// setting.
		if (baseInfoEntity.isIsCanEdit()) {
			holder1.xiugai_text.setVisibility(View.VISIBLE);
		} else {
			holder1.xiugai_text.setVisibility(View.GONE);
		}
		// The tag is overwritten on every bind, so a recycled row always reports the id of the
		// item it currently shows.
		holder1.content_layout.setTag(baseInfoEntity.getInfo_id());
		holder1.content_layout.setOnClickListener(this);
		return view;
	}

	class ViewHolder1 {
		TextView info_text;
		TextView infostate_text;
		TextView xiugai_text;
		RelativeLayout content_layout;
	}

	@Override
	public void onClick(View view) {
		// The view is passed on unchanged, so the handler can read the info id from its tag.
		wanshan.click(view);
	}

	public interface WanshanClick {
		void click(View view);
	}
}
