/*
 * Shows one row per supplier group with the supplier name and a nested MyListView of that group's
 * products. Each bind builds a fresh OrderAccount_subAdapter for the group's product list and
 * hands it the Callback2 given to the constructor, so product clicks in every nested list reach
 * the same handler.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.GroupBySupplyUserId;
import com.galmelio.view.MyListView;

import java.util.List;

public class OrderAccount_mainAdapter extends BaseAdapter {

	
	private Activity activity;
	private List<GroupBySupplyUserId> supply_data_list;
	
	/**
	 * Not used by this adapter itself; it is only passed down to each nested adapter.
	 */
	private OrderAccount_subAdapter.Callback2 mCallback2;
	
	public OrderAccount_mainAdapter(Activity activity, List<GroupBySupplyUserId> supply_data_list, OrderAccount_subAdapter.Callback2 mCallback2) {
		this.activity = activity;
		this.supply_data_list = supply_data_list;
		this.mCallback2 = mCallback2;
	}
	
	@Override
	public int getCount() {
		return supply_data_list.size();
	}

	@Override
	public Object getItem(int position) {
		return supply_data_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder;
		if (convertView == null) {
			holder = new ViewHolder1();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.activity_account_main_list_item, null);
			
			holder.tv1 = (TextView) convertView.findViewById(R.id.account_mainlist_name);
			holder.listView = (MyListView) convertView.findViewById(R.id.account_mainlist_sublist);
			
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder1) convertView.getTag();
		}
		
		if (supply_data_list!=null && supply_data_list.size()!=0) {
			
			GroupBySupplyUserId supplyUser = supply_data_list.get(position);
			
			holder.tv1.setText(supplyUser.getSupplyUserName());
			
			// A new sub adapter replaces any earlier one on a recycled row, so the nested list
			// always shows the current group's products.
			OrderAccount_subAdapter sub_adapter = new OrderAccount_subAdapter(
					activity,supplyUser.getProductList(),mCallback2);
			holder.listView.setAdapter(sub_adapter);
		}
		
		return convertView;
	}

	class ViewHolder1 {
		TextView tv1;
		MyListView listView;
	}
	
}
