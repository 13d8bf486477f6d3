/*
 * Binds a list of ExtensiionEntity products to rows of R.layout.z_extension_list_item, showing
 * name, commission, price, total sales, state and picture, with a delete icon in each row. Rows
 * are recycled through a ViewHolder kept in the view's tag. On each bind, the entity is stamped
 * with its current position and set as the delete icon's tag. Clicks are then forwarded to the
 * AgentClick passed in, which can read the tapped item from the view.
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

public class ExtensionListAdapter extends BaseAdapter implements View.OnClickListener {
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

    /**
     * Receives every delete-icon click; this adapter removes nothing itself.
     */
    private AgentClick click;

    public ExtensionListAdapter(Activity avtivity, List<ExtensiionEntity> list_data, AgentClick click) {
        this.inflater = LayoutInflater.from(avtivity);
        this.avtivity = avtivity;
        this.list_data = list_data;
        this.click = click;
    }


    @Override
    public int getCount() {
        return list_data.size();
    }

    @Override
    public Object getItem(int position) {
        return list_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain row indexes, so they shift whenever the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row does the view lookups and background setup; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.z_extension_list_item, null);
            holder.extension_name = (TextView) convertView.findViewById(R.id.extension_name);
            holder.extension_yongjin = (TextView) convertView.findViewById(R.id.extension_yongjin);
            holder.extension_price = (TextView) convertView.findViewById(R.id.extension_price);
            holder.extension_state = (TextView) convertView.findViewById(R.id.extension_state);
            holder.extension_xiaoliang = (TextView) convertView.findViewById(R.id.extension_xiaoliang);
            holder.extension_checkbox = (CheckBox) convertView.findViewById(R.id.extension_checkbox);
            holder.extension_delete = (ImageView) convertView.findViewById(R.id.extension_delete);
            holder.extension_touxiang = (SimpleDraweeView) convertView.findViewById(R.id.extension_touxiang);
            holder.extension_touxiang.setBackgroundDrawable(CommontUtils.setDrawable(0,2,"dddddd","ffffff",255));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ExtensiionEntity entity = list_data.get(position);
        // Refreshed on every bind so the position stored on the entity always matches the row the
        // user currently sees.
        entity.setPosition(position);

        holder.extension_name.setText(entity.getProductName());
        holder.extension_yongjin.setText("佣金:￥"+entity.getRateSubPF());
        holder.extension_price.setText("￥"+entity.getOutprice());
        holder.extension_xiaoliang.setText("总销量:"+entity.getALlSalesNum());
        holder.extension_state.setText(entity.getProductStateName());

        holder.extension_delete.setVisibility(View.VISIBLE);
        // The tag carries the entity itself, so the click receiver can find the product from the
        // clicked view alone.
        holder.extension_delete.setTag(entity);
        holder.extension_delete.setOnClickListener(this);

        holder.extension_state.setText(entity.getProductStateName());

        CommontUtils.setImageUri1(entity.getPicAddress(), holder.extension_touxiang);
        return convertView;
    }

    class ViewHolder {
        CheckBox extension_checkbox;//选中
        TextView extension_name;//名称
        TextView extension_yongjin;//佣金
        ImageView extension_delete;//删除
        TextView extension_price;//价格
        TextView extension_xiaoliang;//销量
        TextView extension_state;//状态
        SimpleDraweeView extension_touxiang;//头像
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked delete icon straight to the callback given at construction.
        click.click(v);
    }
}
