/*
 * Shows report rows where each row holds up to three name/value pairs from the entity's
 * getGroupReportSimpleH list. getView builds or reuses a row, resets all six text views to empty
 * and the three name colors to the defaults saved at inflation, then fills the slots present in
 * the item list. Each name can be tinted with a hex color from the data. The reset before filling
 * keeps a recycled row from showing a previous row's text or color.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.GetAppShopReportSimpleEntity;
import com.galmelio.entity.GetAppShopReportSimpleItemEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class MineListAdapter extends BaseAdapter{
    private List<GetAppShopReportSimpleEntity> listEntity ;
    private LayoutInflater inflater;
    public MineListAdapter(Activity act, List<GetAppShopReportSimpleEntity> listEntity) {
        this.listEntity = listEntity ;
        inflater = LayoutInflater.from(act);
    }
    @Override
    public int getCount() {
        // A list rejected by CommontUtils.checkList counts as zero rows, so getView is not asked
        // for any position in it.
        return CommontUtils.checkList(listEntity) ? listEntity.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        return listEntity.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        viewHolder vholder = null ;
        if(view == null ){
            vholder = new viewHolder();
            view = inflater.inflate(R.layout.item_mine_listlayout,null);
            vholder.name1 = (TextView) view.findViewById(R.id.name1);
            vholder.name2 = (TextView) view.findViewById(R.id.name2);
            vholder.name3 = (TextView) view.findViewById(R.id.name3);
            vholder.num1 = (TextView) view.findViewById(R.id.num1);
            vholder.num2 = (TextView) view.findViewById(R.id.num2);
            vholder.num3 = (TextView) view.findViewById(R.id.num3);
            vholder.ln1 = (LinearLayout)view.findViewById(R.id.layout1);
            vholder.ln2 = (LinearLayout)view.findViewById(R.id.layout2);
            vholder.ln3 = (LinearLayout)view.findViewById(R.id.layout3);
            // The colors are captured once, right after inflation and before any data color is
            // applied, so they are the layout's own colors and are used to reset each bind.
            vholder.color1 = vholder.name1.getTextColors();
            vholder.color2 = vholder.name2.getTextColors();
            vholder.color3 = vholder.name3.getTextColors();
            view.setTag(vholder);
        }else{
            vholder = (viewHolder) view.getTag();
        }
        GetAppShopReportSimpleEntity entityL = listEntity.get(position) ;
        List<GetAppShopReportSimpleItemEntity> entity = entityL.getGroupReportSimpleH() ;
        // Cleared first because a recycled row still holds the last row's values, and a slot with
        // no data or a rejected string is otherwise left untouched.
        vholder.name1.setText("");
        vholder.name2.setText("");
        vholder.name3.setText("");
        vholder.num1.setText("");
        vholder.num2.setText("");
        vholder.num3.setText("");
        vholder.name1.setTextColor(vholder.color1);
        vholder.name2.setTextColor(vholder.color2);
        vholder.name3.setTextColor(vholder.color3);
        if(CommontUtils.checkList(entity)){
            // Cases fall through so every present item is filled in
            switch (entity.size()) {
                case 3:
                    if(CommontUtils.checkString(entity.get(2).getItemName())){
                        // Empty or rejected strings are skipped, so the view stays blank.
                        vholder.name3.setText(""+entity.get(2).getItemName());
                    }
                    if(CommontUtils.checkString(entity.get(2).getItemVaule())){
                        vholder.num3.setText(""+entity.get(2).getItemVaule());
                    }
                    if(CommontUtils.checkString(entity.get(2).getItemColor())){
                        // The stored color lacks the leading #, so FF8800 becomes #FF8800; a
                        // string parseColor cannot read makes it throw IllegalArgumentException.
                        vholder.name3.setTextColor(Color.parseColor("#"+entity.get(2).getItemColor()));
                    }
                case 2:
                    if(CommontUtils.checkString(entity.get(1).getItemName())){
                        vholder.name2.setText(""+entity.get(1).getItemName());
                    }
                    if(CommontUtils.checkString(entity.get(1).getItemVaule())){
                        vholder.num2.setText(""+entity.get(1).getItemVaule());
                    }
                    if(CommontUtils.checkString(entity.get(1).getItemColor())){
                        vholder.name2.setTextColor(Color.parseColor("#"+entity.get(1).getItemColor()));
                    }
                case 1:
                    if(CommontUtils.checkString(entity.get(0).getItemName())){
                        vholder.name1.setText(""+entity.get(0).getItemName());
                    }
                    if(CommontUtils.checkString(entity.get(0).getItemVaule())){
                        vholder.num1.setText(""+entity.get(0).getItemVaule());
                    }
                    if(CommontUtils.checkString(entity.get(0).getItemColor())){
                        vholder.name1.setTextColor(Color.parseColor("#"+entity.get(0).getItemColor()));
                    }
                    break;
                default:
                    break;
            }
        }
        return view;
    }

    /**
     * Caches the row's views and their original name colors; it is kept in the row's tag.
     */
    private class viewHolder{
        TextView name1 , name2 , name3 ;
        TextView num1 , num2 , num3 ;
        LinearLayout ln1 , ln2 , ln3 ;
        ColorStateList color1 , color2 , color3 ;
    }
}
