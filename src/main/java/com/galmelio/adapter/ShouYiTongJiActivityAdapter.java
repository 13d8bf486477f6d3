/*
 * Lists unconfirmed profit items as single text lines made of the item name, its value and a
 * currency suffix. Each line is colored with the item's stored color, and the layout's original
 * color is kept as a fallback for values that cannot be parsed.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.GetAppShopProfitUnconfirmedEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class ShouYiTongJiActivityAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GetAppShopProfitUnconfirmedEntity> listEntity;

    /**
     * 构造函数
     *
     * @param context
     * @param listEntity 待确认列表集合
     */
    public ShouYiTongJiActivityAdapter(Context context, List<GetAppShopProfitUnconfirmedEntity> listEntity) {
        this.listEntity = listEntity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // checkList decides whether the list can be used. When it returns false, the count is 0
        // and getView is never asked for a row.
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
            convertView = inflater.inflate(R.layout.item_tongji_shouyi_list_layout, null);
            holder.item = (TextView) convertView.findViewById(R.id.income_tiyan);
            // The default color is captured once, right after inflation and before any
            // setTextColor, so it is always the layout's color. It gives a recycled row a known
            // color to fall back to instead of the previous item's.
            holder.defaultColor = holder.item.getCurrentTextColor();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GetAppShopProfitUnconfirmedEntity entity = listEntity.get(position);
        // The text is built from the item name, a full-width colon, the value and a currency
        // suffix. Null fields appear as "null".
        holder.item.setText(entity.getItemName()+"："+entity.getItemVaule()+"元");
        //设置颜色
        try {
            // The item color is stored without a leading '#', so for example "FF0000" becomes
            // "#FF0000". If parseColor rejects the value, the exception is caught and the text
            // goes back to the layout's default color.
            holder.item.setTextColor(Color.parseColor("#"+entity.getItemColor()));
        }catch (Exception e){
            holder.item.setTextColor(holder.defaultColor);
            System.out.println("设置颜色失败");
        }

        return convertView;
    }

    /**
     * Caches the row's text view together with the color the layout first gave it.
     */
    private class ViewHolder {
        TextView item;
        int defaultColor;
    }
}
