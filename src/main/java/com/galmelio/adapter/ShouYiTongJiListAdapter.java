/*
 * Shows daily profit report rows with a date header that is hidden when a row's report date equals
 * the row just above it. Consecutive entries with the same date therefore appear under one header,
 * and only adjacent rows are compared. Each row also shows a rate text and, when HaveAccount is 0,
 * a tip line.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.GetAppShopProfitEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class ShouYiTongJiListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GetAppShopProfitEntity> listEntity;

    /**
     * 构造函数
     *
     * @param context    上下文
     * @param listEntity 每日统计数据集合
     */
    public ShouYiTongJiListAdapter(Context context, List<GetAppShopProfitEntity> listEntity) {
        inflater = LayoutInflater.from(context);
        this.listEntity = listEntity;
    }

    @Override
    public int getCount() {
        // Returns 0 whenever checkList rejects the list, so no row is requested.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fragment_report_layout, null);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.tiyan = (TextView) convertView.findViewById(R.id.tiyan);
            holder.isarrival = (TextView) convertView.findViewById(R.id.isarrival);
            holder.lndate = (RelativeLayout) convertView.findViewById(R.id.lndate);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 日期与上一条相同时隐藏日期栏
        if (position == 0) {
            holder.lndate.setVisibility(View.VISIBLE);
        } else if (CommontUtils.S1_equals_S2(listEntity.get(position).getReportDate(),
                listEntity.get(position - 1).getReportDate())) {
            holder.lndate.setVisibility(View.GONE);
        } else {
            holder.lndate.setVisibility(View.VISIBLE);
        }
        GetAppShopProfitEntity entity = listEntity.get(position);
        // "" turns a null date into the text "null" in the header.
        holder.date.setText("" + entity.getReportDate());
        holder.tiyan.setText(entity.getConfirmRate2688LsTxt());
        // HaveAccount 0 shows the tip text and any other value hides it. Both branches set
        // visibility so a recycled row never keeps a stale tip.
        if (entity.getHaveAccount() == 0) {
            holder.isarrival.setVisibility(View.VISIBLE);
            holder.isarrival.setText("" + entity.getHaveAccountTip());
        } else {
            holder.isarrival.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds one report row's views, including the date header container that is shown or hidden
     * per row.
     */
    private class ViewHolder {
        TextView date, tiyan, isarrival;
        RelativeLayout lndate;
    }
}
