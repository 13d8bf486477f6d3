/*
 * Binds a list of BootInfoEntity groups to rows. Each row holds a title, an optional status footer
 * and a nested MyListView of sub-items. getView reuses recycled rows through a ViewHolder kept in
 * the view tag, then refills every part from the entity at that position. The nested list gets a
 * fresh WanshanSubAdapter on each bind, with the hosting activity passed as its click handler, so
 * taps on sub-items go to WanshanListActivity.
 */
package com.galmelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.BootInfoEntity;
import com.galmelio.entity.FooterInfoEntity;
import com.galmelio.ui.WanshanListActivity;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyListView;

import java.util.List;

public class WanshanMainAdapter extends BaseAdapter {
	private List<BootInfoEntity> list;
	private WanshanListActivity activity;
	private LayoutInflater inflater;
	private WanshanSubAdapter.WanshanClick click;

	public WanshanMainAdapter(WanshanListActivity activity,
			List<BootInfoEntity> list, WanshanSubAdapter.WanshanClick click) {
		this.activity = activity;
		this.list = list;
		this.inflater = LayoutInflater.from(activity);
		this.click = click;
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
		// The row id is simply the position.
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are inflated and looked up only for a new row; a recycled row already carries its
		// holder in its tag.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.wanshan_listitem_layout, null);
			holder.title_text = (TextView) view.findViewById(R.id.title_text);
			holder.bottom_text = (TextView) view
					.findViewById(R.id.bottom_text);
			holder.sub_listview = (MyListView) view
					.findViewById(R.id.sub_listview);
			holder.bottom_img = (ImageView) view.findViewById(R.id.bottom_img);
			holder.foot_layout = (LinearLayout) view
					.findViewById(R.id.foot_layout);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		BootInfoEntity bootInfoEntity = this.list.get(position);
		holder.title_text.setText(bootInfoEntity.getTitleInfo());
		// The footer is hidden with GONE when there is no footer info, because a recycled row may
		// still be showing the previous item's footer.
		if (null != bootInfoEntity.getFooterInfo()) {
			holder.foot_layout.setVisibility(View.VISIBLE);
			FooterInfoEntity footerInfoEntity = bootInfoEntity.getFooterInfo();
			// isState true and false pick different fill colors and icons; the other setDrawable
			// arguments are the same in both branches.
			if (footerInfoEntity.isState()) {
				holder.foot_layout.setBackgroundDrawable(CommontUtils
						.setDrawable(6, 1, "31B432", "31B432", 255));
				holder.bottom_img.setImageResource(R.drawable.wanshan_duihao);
			} else {
				holder.foot_layout.setBackgroundDrawable(CommontUtils
						.setDrawable(6, 1, "E83135", "E83135", 255));
				holder.bottom_img.setImageResource(R.drawable.wanshan_chahao);
			}
			holder.bottom_text.setText(footerInfoEntity.getStateInfo());
		} else {
			holder.foot_layout.setVisibility(View.GONE);
		}
		// Clearing the adapter when checkList rejects the list stops a recycled row from still
		// showing another group's sub-items.
		if (CommontUtils.checkList(bootInfoEntity.getBaseInfoList())) {
			WanshanSubAdapter adapter = new WanshanSubAdapter(activity,
					bootInfoEntity.getBaseInfoList(), activity);
			holder.sub_listview.setAdapter(adapter);
		} else {
			holder.sub_listview.setAdapter(null);
		}
		return view;
	}

	class ViewHolder {
		TextView title_text;
		MyListView sub_listview;
		TextView bottom_text;
		ImageView bottom_img;
		LinearLayout foot_layout;
	}
}
