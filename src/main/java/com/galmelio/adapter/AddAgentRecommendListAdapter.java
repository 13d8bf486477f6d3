/*
 * Lists agent products with image, name, id, price and a check icon whose picture follows each
 * entity's is_check flag. Taps on the check icon go straight to an
 * AgentShareListAdapter.AgentSahreClick callback, which can read the tapped product from the
 * icon's tag. The adapter never changes is_check itself, so the callback must update the entity
 * and call notifyDataSetChanged to redraw the icon.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.AgentProductEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class AddAgentRecommendListAdapter extends BaseAdapter
        implements View.OnClickListener {
    private Activity activity;
    private LayoutInflater inflater;
    private List<AgentProductEntity> ProductList;
    /**
     * Callback type declared in AgentShareListAdapter; its agentshare_click receives the tapped
     * check icon.
     */
    private AgentShareListAdapter.AgentSahreClick click;

    public AddAgentRecommendListAdapter(Activity activity, List<AgentProductEntity> ProductList,
                                        AgentShareListAdapter.AgentSahreClick click) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.ProductList = ProductList;
        this.click = click;
    }

    @Override
    public int getCount() {
        return ProductList.size();
    }

    @Override
    public Object getItem(int position) {
        return ProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.z_addagent_listitem_layout, null);
            holder.goods_img = (SimpleDraweeView) convertView.findViewById(R.id.goods_img);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_bianhao = (TextView) convertView.findViewById(R.id.goods_bianhao);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.goods_check = (ImageView) convertView.findViewById(R.id.goods_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AgentProductEntity product = ProductList.get(position);
        CommontUtils.setImageUri1(product.getMainImageUrl(), holder.goods_img);
        holder.goods_name.setText(CommontUtils.setSpannableString(product.getProductName()));
        holder.goods_bianhao.setText("编号：" + product.getProductId());
        holder.goods_price.setText("￥" + product.getOutPrice());

        // The tag is reset on every bind, so a recycled check icon always refers to the product
        // now shown in its row.
        holder.goods_check.setTag(product);
        holder.goods_check.setOnClickListener(this);
        // Only 0 counts as unchecked; any other value, such as 1, draws the checked picture.
        if (product.getIs_check() == 0) {
            holder.goods_check.setImageResource(R.drawable.shopping_checkbox1);
        } else {
            holder.goods_check.setImageResource(R.drawable.shopping_checkbox2);
        }
        return convertView;
    }

    /**
     * The adapter is the listener of every check icon, and the view passed on carries its product
     * in the tag.
     */
    @Override
    public void onClick(View view) {
        click.agentshare_click(view);
    }

    class ViewHolder {
        SimpleDraweeView goods_img;
        TextView goods_name;
        TextView goods_bianhao;
        TextView goods_price;
        ImageView goods_check;
    }
}
