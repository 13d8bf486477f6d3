/*
 * Renders report rows, each holding up to three name/value columns taken from the entity's
 * getGroupReportSimpleH list. getView inflates a row when none is recycled and caches its six text
 * views, the second divider and the name views' original text colors. On each bind it resets every
 * column to empty text and its original color, then fills the columns the current entity supplies.
 * Resetting first keeps a recycled row from showing an earlier entity's columns or colors.
 */
package com.galmelio.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.GetAppShopReportSimpleEntity;
import com.galmelio.entity.GetAppShopReportSimpleItemEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class TongjiAdapter extends BaseAdapter {

	private BaseActivity mActivity;
	private List<GetAppShopReportSimpleEntity> mData;

	public TongjiAdapter(BaseActivity activity,
			List<GetAppShopReportSimpleEntity> data) {
		mActivity = activity;
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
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
			convertView = View.inflate(mActivity, R.layout.h_item_tongji_listview, null);
			holder.name1 = (TextView) convertView.findViewById(R.id.name1);
			holder.name2 = (TextView) convertView.findViewById(R.id.name2);
			holder.name3 = (TextView) convertView.findViewById(R.id.name3);
			holder.num1 = (TextView) convertView.findViewById(R.id.num1);
			holder.num2 = (TextView) convertView.findViewById(R.id.num2);
			holder.num3 = (TextView) convertView.findViewById(R.id.num3);
			holder.divider2 = convertView.findViewById(R.id.v_item_tongji_divider2);
			// The name colors are captured from the freshly inflated layout before any item color
			// is applied. They therefore hold the layout defaults, which every bind restores.
			holder.nameColors = new ColorStateList[] { holder.name1.getTextColors(),
					holder.name2.getTextColors(), holder.name3.getTextColors() };
			convertView.setTag(holder);
		}
		holder = (viewHolder) convertView.getTag();
		GetAppShopReportSimpleEntity entityL = mData.get(position);
		List<GetAppShopReportSimpleItemEntity> entity = entityL.getGroupReportSimpleH();
		// The second divider is hidden only when the entity has exactly one column; with two or
		// three columns it is shown.
		if (entity.size() == 1) {
			holder.divider2.setVisibility(View.GONE);
		} else {
			holder.divider2.setVisibility(View.VISIBLE);
		}
		holder.name1.setText("");
		holder.name2.setText("");
		holder.name3.setText("");
		holder.num1.setText("");
		holder.num2.setText("");
		holder.num3.setText("");
		holder.name1.setTextColor(holder.nameColors[0]);
		holder.name2.setTextColor(holder.nameColors[1]);
		holder.name3.setTextColor(holder.nameColors[2]);
		if (CommontUtils.checkList(entity)) {
			// Fill from the last column down to the first
			switch (entity.size()) {
			// There is no break between the cases, so control falls through. A size of 3 fills
			// columns three, two and one, a size of 2 fills two and one, and a size of 1 fills
			// only the first. Any other size, such as 4, reaches default and leaves every column
			// blank.
			case 3:
				// Empty names, values and colors are skipped, leaving that TextView cleared to its
				// default.
				if (CommontUtils.checkString(entity.get(2).getItemName())) {
					holder.name3.setText(entity.get(2).getItemName() + "");
				}
				if (CommontUtils.checkString(entity.get(2).getItemVaule())) {
					holder.num3.setText(entity.get(2).getItemVaule() + "");
				}
				if (CommontUtils.checkString(entity.get(2).getItemColor())) {
					// Item colors are stored without the leading '#', which is added here, so
					// "FF0000" becomes "#FF0000". Color.parseColor throws IllegalArgumentException
					// for a string it cannot parse.
					holder.name3.setTextColor(Color.parseColor("#" + entity.get(2).getItemColor()));
				}
				
			case 2:
				if (CommontUtils.checkString(entity.get(1).getItemName())) {
					holder.name2.setText(entity.get(1).getItemName() + "");
				}
				if (CommontUtils.checkString(entity.get(1).getItemVaule())) {
					holder.num2.setText(entity.get(1).getItemVaule() + "");
				}
				if (CommontUtils.checkString(entity.get(1).getItemColor())) {
					holder.name2.setTextColor(Color.parseColor("#" + entity.get(1).getItemColor()));
				}
			case 1:
				if (CommontUtils.checkString(entity.get(0).getItemName())) {
					holder.name1.setText(entity.get(0).getItemName() + "");
				}
				if (CommontUtils.checkString(entity.get(0).getItemVaule())) {
					holder.num1.setText(entity.get(0).getItemVaule() + "");
				}
				if (CommontUtils.checkString(entity.get(0).getItemColor())) {
					holder.name1.setTextColor(Color.parseColor("#" + entity.get(0).getItemColor()));
				}
				break;
			default:
				break;
			}
		}
		return convertView;
	}

	private class viewHolder {
		TextView name1, name2, name3, num1, num2, num3;
		View divider2;
		ColorStateList[] nameColors;
	}

}
