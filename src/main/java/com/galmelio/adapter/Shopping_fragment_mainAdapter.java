/*
 * Shows the cart grouped by supplier. Each row carries the supplier name, a free-postage note, the
 * total and the delivery charge, plus an inner MyListView filled by a new
 * Shopping_fragment_subAdapter for that supplier's products. The Callback1 given to the
 * constructor is never called here and is only handed to every inner adapter, so taps on product
 * rows reach the caller through it.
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
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyListView;

import java.util.List;

/**
 * @描述: 购物车适配器
 */
public class Shopping_fragment_mainAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;

    private List<GroupBySupplyUserId> supply_data_list;

    /**
     * Passed unchanged to each inner product adapter so that all groups report clicks to the same
     * receiver.
     */
    private Shopping_fragment_subAdapter.Callback1 mCallback1;

    public Shopping_fragment_mainAdapter(
            Activity activity, List<GroupBySupplyUserId> supply_data_list, Shopping_fragment_subAdapter.Callback1 mCallback1) {
        this.activity = activity;
        this.supply_data_list = supply_data_list;
        this.mCallback1 = mCallback1;
    }

    @Override
    public int getCount() {
        return supply_data_list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return supply_data_list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View arg1, ViewGroup arg2) {
        ViewHolder1 holder;
        // 1.为ListView获取一个View对象
        if (arg1 == null) {

            holder = new ViewHolder1();

            arg1 = LayoutInflater.from(activity).inflate(R.layout.fragment_shop_list_item, null);

            holder.tv1 = (TextView) arg1.findViewById(R.id.fragment_shopping_supply_name);

            holder.tv2 = (TextView) arg1.findViewById(R.id.fragment_shopping_zongjia);

            holder.tv3 = (TextView) arg1.findViewById(R.id.fragment_shopping_yunfei);

            holder.listView = (MyListView) arg1.findViewById(R.id.fragment_shopping_sub_list);

            holder.tv4 = (TextView) arg1.findViewById(R.id.fragment_shopping_supply_yunfei);

            arg1.setTag(holder);

        } else {

            holder = (Shopping_fragment_mainAdapter.ViewHolder1) arg1.getTag();
        }
        // Rows are bound only when the list is non-empty, and the supplier at this position
        // supplies every field.
        if (supply_data_list != null && supply_data_list.size() != 0) {
            final GroupBySupplyUserId supplyUser = supply_data_list.get(position);
            holder.tv1.setText(supplyUser.getSupplyUserName());
            // A positive postage is shown as the free-postage threshold, 0 means the whole store
            // ships free, and -1 hides the note. Any other negative value changes neither text nor
            // visibility, so the row keeps whatever its recycled view last showed.
            if (supplyUser.getPostage() > 0) {
                holder.tv4.setVisibility(View.VISIBLE);
                holder.tv4.setText("满" + CommontUtils.Main_showPriceText("" + supplyUser.getPostage()) + "免运费");
            } else if (supplyUser.getPostage() == 0) {
                holder.tv4.setVisibility(View.VISIBLE);
                holder.tv4.setText("本店全场免运费");
            } else if (supplyUser.getPostage() == -1) {
                holder.tv4.setVisibility(View.GONE);
            }
            // Amounts are turned into strings with "" and formatted by Main_showPriceText before
            // the fixed labels are added.
            holder.tv2.setText("总计" + CommontUtils.Main_showPriceText("" + supplyUser.getSupplyTotalPrice()));
            holder.tv3.setText("运费 " + CommontUtils.Main_showPriceText("" + supplyUser.getSupplyDeliveryMoney()));
            // A new inner adapter is built on every bind and replaces the one a recycled row held,
            // so the inner list always shows this supplier's products.
            Shopping_fragment_subAdapter sub_adapter = new Shopping_fragment_subAdapter(activity,
                    supplyUser.getProductList(), mCallback1);
            holder.listView.setAdapter(sub_adapter);
        }
        return arg1;
    }

    /**
     * Holds the views of one supplier row, including the nested product list.
     */
    class ViewHolder1 {
        TextView tv1;//供货商名称
        TextView tv2;//商品总计
        TextView tv3;//商品运费
        TextView tv4;//商品满多少免运费
        MyListView listView;//内部的listview

    }

    @Override
    public void onClick(View v) {

    }
}
