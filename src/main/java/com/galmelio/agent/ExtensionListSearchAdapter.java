/*
 * Binds ExtensiionEntity products to the same row layout as ExtensionListAdapter, but for picking
 * items. Each row shows a checkbox whose state lives in the entity's isCheck flag, where 0 means
 * unchecked and any other value means checked. Tapping the checkbox flips that flag and asks the
 * list to redraw, and the redraw sets the box from the flag, so the entities, not the views, hold
 * the selection. Rows are recycled through a ViewHolder in the view's tag.
 */
package com.galmelio.agent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.ExtensiionEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class ExtensionListSearchAdapter extends BaseAdapter {
    /**
     * 上下文
     */
    private Activity avtivity;
    /**
     * 填充 View
     */
    private LayoutInflater inflater;
    /**
     * 商品数据列表
     */
    private List<ExtensiionEntity> list_data;

    public ExtensionListSearchAdapter(Activity avtivity, List<ExtensiionEntity> list_data) {
        this.inflater = LayoutInflater.from(avtivity);
        this.avtivity = avtivity;
        this.list_data = list_data;
    }


    @Override
    public int getCount() {
        // Reports zero rows whenever CommontUtils.checkList returns false, so the list's size is
        // read only after that check passes.
        return CommontUtils.checkList(list_data) ? list_data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Lookups and background setup run only when inflating; recycled rows take the holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.z_extension_list_item, null);
            holder.extension_name = (TextView) convertView.findViewById(R.id.extension_name);
            holder.extension_yongjin = (TextView) convertView.findViewById(R.id.extension_yongjin);
            holder.extension_price = (TextView) convertView.findViewById(R.id.extension_price);
            holder.extension_xiaoliang = (TextView) convertView.findViewById(R.id.extension_xiaoliang);
            holder.extension_checkbox = (CheckBox) convertView.findViewById(R.id.extension_checkbox);
            holder.extension_delete = (ImageView) convertView.findViewById(R.id.extension_delete);
            holder.extension_touxiang = (SimpleDraweeView) convertView.findViewById(R.id.extension_touxiang);
            holder.extension_touxiang.setBackgroundDrawable(CommontUtils.setDrawable(0,2,"dddddd","ffffff",255));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below can capture the entity bound to this row.
        final ExtensiionEntity entity = list_data.get(position);

        holder.extension_name.setText(entity.getProductName());
        holder.extension_yongjin.setText("佣金:￥"+entity.getRateSubPF());
        holder.extension_price.setText("￥"+entity.getOutprice());
        holder.extension_xiaoliang.setText("总销量:"+entity.getALlSalesNum());

        CommontUtils.setImageUri(entity.getPicAddress(), holder.extension_touxiang, null);


        holder.extension_checkbox.setVisibility(View.VISIBLE);
        // The checkbox is always set explicitly, because a recycled row would otherwise still show
        // the previous item's state.
        if(entity.getIsCheck() == 0){
            holder.extension_checkbox.setChecked(false);
        }else{
            holder.extension_checkbox.setChecked(true);
        }
        // A new listener is attached on every bind, replacing the one from the row's previous
        // item, so a tap always toggles the entity now shown. Example: isCheck is 0, the tap sets
        // it to 1, and notifyDataSetChanged rebinds the row with the box checked.
        holder.extension_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entity.getIsCheck() == 0){
                    entity.setIsCheck(1);
                }else{
                    entity.setIsCheck(0);
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        CheckBox extension_checkbox;//选中
        TextView extension_name;//名称
        TextView extension_yongjin;//佣金
        ImageView extension_delete;//删除
        TextView extension_price;//价格
        TextView extension_xiaoliang;//销量
        SimpleDraweeView extension_touxiang;//头像
    }
}
