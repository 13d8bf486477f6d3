/*
 * Lists agent products with image, name, id, price and online commission, each row with a share
 * view. Every share view is tagged with its product and uses the adapter as its listener, so a tap
 * reaches AgentSahreClick.agentshare_click with a view from which the handler reads the product.
 * The same callback type is used by AddAgentRecommendListAdapter.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.AgentProductEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class AgentShareListAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Held by reference; the caller refreshes rows by changing this list and calling
     * notifyDataSetChanged.
     */
    private List<AgentProductEntity> ProductList;
    private AgentSahreClick click;

    public AgentShareListAdapter(Activity activity, List<AgentProductEntity> ProductList,
                                 AgentSahreClick click) {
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
            convertView = inflater.inflate(R.layout.z_agentshare_listitem_layout, null);
            holder.goods_img = (SimpleDraweeView) convertView.findViewById(R.id.goods_img);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_bianhao = (TextView) convertView.findViewById(R.id.goods_bianhao);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.goods_yongjin = (TextView) convertView.findViewById(R.id.goods_yongjin);
            holder.share_img = (TextView) convertView.findViewById(R.id.share_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AgentProductEntity product = ProductList.get(position);
        CommontUtils.setImageUri1(product.getMainImageUrl(), holder.goods_img);
        // The name passes through CommontUtils.setSpannableString before display, while id, price
        // and commission are plain concatenations with fixed prefixes.
        holder.goods_name.setText(CommontUtils.setSpannableString(product.getProductName()));
        holder.goods_bianhao.setText("编号：" + product.getProductId());
        holder.goods_price.setText("￥" + product.getOutPrice());
        holder.goods_yongjin.setText("线上佣金：￥" + product.getRateSubLS());
        // Resetting the tag on each bind keeps a recycled share view pointing at the product its
        // row now shows.
        holder.share_img.setTag(product);
        holder.share_img.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        click.agentshare_click(view);
    }

    class ViewHolder {
        SimpleDraweeView goods_img;
        TextView goods_name;
        TextView goods_bianhao;
        TextView goods_price;
        TextView goods_yongjin;
        TextView share_img;
    }

    /**
     * Callback for share-view taps, also used for the check-icon taps of
     * AddAgentRecommendListAdapter; the view passed in carries an AgentProductEntity as its tag.
     */
    public interface AgentSahreClick {
        public void agentshare_click(View view);
    }
}
