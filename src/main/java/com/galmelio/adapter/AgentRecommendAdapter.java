/*
 * Lists recommended products with image, name, state, price, sales count and a badge whose label
 * depends on the isself value. Each row's delete icon is tagged with its entity, and its taps
 * reach the AgentRecommendClick callback through the adapter's onClick. insert moves an entity to
 * a new position in the shared list, and the caller must follow it with notifyDataSetChanged
 * because insert does not call it.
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
import com.galmelio.entity.RecommentProductEntity;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;

public class AgentRecommendAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference, so insert reorders the caller's own list.
     */
    private ArrayList<RecommentProductEntity> list;
    private AgentRecommendClick click;

    public AgentRecommendAdapter(Activity activity, AgentRecommendClick click,
                                 ArrayList<RecommentProductEntity> list) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.click = click;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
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
            convertView = inflater.inflate(
                    R.layout.z_agentrecommend_listitem_layout, null);
            holder.goods_img = (SimpleDraweeView) convertView
                    .findViewById(R.id.goods_img);
            holder.goods_name = (TextView) convertView
                    .findViewById(R.id.goods_name);
            holder.goods_price = (TextView) convertView
                    .findViewById(R.id.goods_price);
            holder.goods_jingying = (TextView) convertView
                    .findViewById(R.id.goods_jingying);
            holder.goods_salenum = (TextView) convertView
                    .findViewById(R.id.goods_salenum);

            holder.goods_state = (TextView) convertView
                    .findViewById(R.id.goods_state);
            holder.goods_del = (ImageView) convertView
                    .findViewById(R.id.goods_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecommentProductEntity recommentProduct = list.get(position);
        CommontUtils.setImageUri1(recommentProduct.getProductimg(), holder.goods_img);
        holder.goods_name.setText(recommentProduct.getProductname());

        holder.goods_state.setText(recommentProduct.getState());

        holder.goods_price.setText("￥" + recommentProduct.getOutprice());


        // Only the exact string "0" picks the 代理 label; any other value picks 自营.
        if (recommentProduct.getIsself().equals("0")) {
            holder.goods_jingying.setText("代理");
        } else {

            holder.goods_jingying.setText("自营");
        }
        holder.goods_salenum.setText("销量:" + recommentProduct.getSalesnum());
        holder.goods_jingying.setBackgroundDrawable(CommontUtils.setDrawable(
                8, 0, "e63232", "e63232", 255));
        // Tag and listener are set on every bind, so a recycled delete icon reports the entity it
        // now shows; the order of the two calls does not matter because the tag is read only when
        // the click happens.
        holder.goods_del.setOnClickListener(this);
        holder.goods_del.setTag(recommentProduct);
        return convertView;
    }

    /**
     * Removes the first equal entry, then inserts at position in the shortened list. For [A, B,
     * C], insert(2, A) first gives [B, C] and then [B, C, A]. An item not in the list is simply
     * added, growing the list by one. position must lie between 0 and the shortened size.
     */
    public void insert(int position, RecommentProductEntity item) {
        list.remove(item);
        list.add(position, item);
    }


    class ViewHolder {
        SimpleDraweeView goods_img;
        TextView goods_name;
        TextView goods_state;
        TextView goods_price;
        TextView goods_jingying;
        TextView goods_salenum;
        ImageView goods_del;
    }

    @Override
    public void onClick(View view) {
        click.click2(view);
    }

    /**
     * Implemented by the host to handle delete-icon taps; click2 gets the icon, whose tag holds
     * the RecommentProductEntity.
     */
    public interface AgentRecommendClick {
        void click2(View view);
    }
}
