/*
 * Shows GetWebreFundAccountListEntity records in item_getcashdetail_layout rows. Each row has four
 * text views: fund type, operator date, posted money with a leading minus sign, and state id. Both
 * getCount and getView guard on CommontUtils.checkList, so a list that fails that check yields no
 * rows.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.GetWebreFundAccountListEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class GetCashDetailListAdapter extends BaseAdapter {
	private Context context;
	private List<GetWebreFundAccountListEntity> List;
	private LayoutInflater inflater;

	public GetCashDetailListAdapter(Context context,
			java.util.List<GetWebreFundAccountListEntity> list) {
		super();
		this.context = context;
		List = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Returns 0 instead of the size when CommontUtils.checkList rejects the list, so getView
		// is then not asked for any rows.
		return CommontUtils.checkList(List) ? List.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return List.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		ViewHolder holder;
		if (null == view) {
			holder = new ViewHolder();
			view = inflater
					.inflate(R.layout.item_getcashdetail_layout, null);
			holder.tv1 = (TextView) view
					.findViewById(R.id.account_listitem_tv1);
			holder.tv2 = (TextView) view
					.findViewById(R.id.account_listitem_tv2);
			holder.tv3 = (TextView) view
					.findViewById(R.id.account_listitem_tv3);
			holder.tv4 = (TextView) view
					.findViewById(R.id.account_listitem_tv4);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// The same check guards binding; the text views are filled only when the list passes it.
		if (CommontUtils.checkList(List)) {
			GetWebreFundAccountListEntity temp = List.get(position);
			holder.tv1.setText(temp.getFundType());
			holder.tv2.setText(temp.getOperatorDate());
			// The posted money is shown as a withdrawal by prefixing a minus sign; a value of 50
			// is displayed as "-50".
			holder.tv3.setText("-" + temp.getPostMoney());
			holder.tv4.setText(temp.getStateid());
		}

		return view;
	}

	/**
	 * Caches the four text views so that recycled rows are rebound without lookups.
	 */
	class ViewHolder {
		TextView tv1, tv2, tv3, tv4;
	}
}
