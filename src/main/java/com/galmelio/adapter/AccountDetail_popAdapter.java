/*
 * Fills a grid with the subject class names of a list of AccountEntity rows, one TextView cell
 * each, and reuses cells through the ViewHolder kept in the view tag. Each getView reads gride_tag
 * from the hosting activity, which is either an AccountDetailActivity or a ShaiXuanJieGuoActivity,
 * and draws the cell at that position in the selected style. Every other cell gets the plain
 * style. The selection lives in the host, so the host changes gride_tag and then refreshes the
 * grid to move the highlight.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.AccountEntity;
import com.galmelio.ui.AccountDetailActivity;
import com.galmelio.ui.ShaiXuanJieGuoActivity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

/**
 * Grid of account subject classes; the cell at the host's gride_tag is highlighted.
 */
public class AccountDetail_popAdapter extends BaseAdapter {
	private Activity activity;
	private List<AccountEntity> list;

	public AccountDetail_popAdapter(Activity context, List<AccountEntity> list) {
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

		AccountEntity entity = list.get(position);
		holder.tv.setText(entity.getSubjectClass());

		// -1 matches no position, so under any other kind of host no cell is highlighted.
		int gride_tag = -1;
		if (activity instanceof AccountDetailActivity) {
			gride_tag = ((AccountDetailActivity) activity).gride_tag;
		} else if (activity instanceof ShaiXuanJieGuoActivity) {
			gride_tag = ((ShaiXuanJieGuoActivity) activity).gride_tag;
		}
		// Both branches set background and text colour, so a recycled cell that was highlighted
		// before is reset to the plain style.
		if (position == gride_tag) {
			holder.tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0,
					"fee4e3", "fee4e3", 255));
			holder.tv.setTextColor(0xffc51a1a);
		} else {
			holder.tv.setBackgroundDrawable(CommontUtils.setDrawable(8, 0,
					"f5f5f5", "f5f5f5", 255));
			holder.tv.setTextColor(0xff555555);
		}
		return view;
	}

	class ViewHolder {
		TextView tv;
	}
}
