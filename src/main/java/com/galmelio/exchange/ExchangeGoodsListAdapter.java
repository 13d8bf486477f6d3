/*
 * Binds a list of exchange product sets to recycled row views and routes their clicks. getView
 * fills a row from one ExchangeGoodsEntity. It shows a delete action when getCanDel is 1, plus up
 * to two state actions taken from the entity's list of processable states. onClick opens
 * ExchangeGoodsDetailActivity for a tap on the row body. It hands every other tapped view to the
 * ExchangeOnClick callback, with the tag set in getView telling which set or state was tapped.
 */
package com.galmelio.exchange;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.ExchangeGoodsEntity;
import com.galmelio.entity.ExchangeNoteEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class ExchangeGoodsListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Held by reference, not copied: changes the caller makes to this list appear after
     * notifyDataSetChanged.
     */
    private List<ExchangeGoodsEntity> productList;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Receives taps on the delete and state views; onClick calls it without a null check whenever
     * one of those views is tapped.
     */
    private ExchangeOnClick click;

    public interface ExchangeOnClick {
         void exchange_click(View view);
    }
    public ExchangeGoodsListAdapter(Activity activity, List<ExchangeGoodsEntity> productList,ExchangeOnClick click) {
        this.productList = productList;
        this.activity = activity;
        this.click = click;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views cached in a ViewHolder tag only when no recycled
        // view is given.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.z_exchang_goodslist_item,
                    null);
            holder.drawview = (SimpleDraweeView) convertView
                    .findViewById(R.id.getyb_item_img);
            holder.chuli_layout = (LinearLayout) convertView.findViewById(R.id.exchange_listitem_chuli_layout);
            holder.content_layout = (RelativeLayout) convertView.findViewById(R.id.exchange_goods_content);
            holder.mingzi = (TextView) convertView
                    .findViewById(R.id.getyb_item_name);
            holder.bianhao = (TextView) convertView
                    .findViewById(R.id.getyb_item_bianhao);
            holder.jiage = (TextView) convertView
                    .findViewById(R.id.getyb_item_jiage);

            holder.zongjia = (TextView) convertView.findViewById(R.id.jiage);
            holder.keduihuan = (TextView) convertView.findViewById(R.id.shuliang);
            holder.yiduihuan = (TextView) convertView.findViewById(R.id.yiduihuan);

            holder.kaishi_date = (TextView) convertView.findViewById(R.id.start_time);
            holder.jiehsu_date = (TextView) convertView.findViewById(R.id.end_time);
            holder.shanchu_tv = (TextView) convertView.findViewById(R.id.exchange_listitem_shanchu);
            holder.shenhe_tv = (TextView) convertView.findViewById(R.id.exchange_listitem_shenhe);
            holder.shengxiao_tv = (TextView) convertView.findViewById(R.id.exchange_listitem_shengxiao);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExchangeGoodsEntity entity = productList.get(position);
        CommontUtils.setImageUri1(entity.getProductImg(), holder.drawview);
        holder.bianhao.setText(entity.getProductId());
        // Joins the cash and advert amounts; for example, cash 10 and advert 5 give "￥10+5银芝麻".
        holder.jiage.setText("￥" + entity.getCashMoney() + "+" + entity.getAdvertMoney() + "银芝麻");
        holder.mingzi.setText(entity.getProductName());

        holder.zongjia.setText("￥" + entity.getOutPrice());
        holder.keduihuan.setText(entity.getNumber() + "");
        holder.yiduihuan.setText(entity.getChangeNum() + "");
        holder.kaishi_date.setText("开始时间：" + entity.getBeginDate());
        holder.jiehsu_date.setText("结束时间：" + entity.getEndDate());

        // Only a getCanDel of exactly 1 shows delete; its tag carries the product set id as an
        // Integer for the callback.
        if (entity.getCanDel() == 1) {
            holder.shanchu_tv.setVisibility(View.VISIBLE);
            holder.shanchu_tv.setTag(Integer.valueOf(entity.getProductSetId()));
            holder.shanchu_tv.setOnClickListener(this);
        } else {

            holder.shanchu_tv.setVisibility(View.GONE);
        }

        // Both state views are hidden first because a recycled row may still show actions from the
        // item it held before.
        holder.shenhe_tv.setVisibility(View.GONE);
        holder.shengxiao_tv.setVisibility(View.GONE);

        List<ExchangeNoteEntity> NodeList = entity.getCanProcessStateList();
        if (CommontUtils.checkList(NodeList)) {
            holder.chuli_layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < NodeList.size(); i++) {
                ExchangeNoteEntity note_entity = NodeList.get(i);
                // Each state is stamped with its set id and its index in the list, so its tag
                // alone carries both. Only indices 0 and 1 get a view; later states are stamped
                // but not shown.
                note_entity.setProductSetId(entity.getProductSetId());
                note_entity.setBottom_tag(i);
                if (i == 0) {
                    holder.shenhe_tv.setVisibility(View.VISIBLE);
                    holder.shenhe_tv.setTag(NodeList.get(0));

                    holder.shenhe_tv.setOnClickListener(this);
                    holder.shenhe_tv.setText(note_entity.getStateName());
                }
                if (i == 1) {
                    holder.shengxiao_tv.setVisibility(View.VISIBLE);
                    holder.shengxiao_tv.setTag(NodeList.get(1));
                    holder.shengxiao_tv.setOnClickListener(this);
                    holder.shengxiao_tv.setText(note_entity.getStateName());
                }
            }
        } else {
            holder.chuli_layout.setVisibility(View.GONE);
        }

        // onClick reads this tag back by casting it to Integer and unboxing it to an int.
        holder.content_layout.setTag(entity.getProductSetId());
        holder.content_layout.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // A body tap opens the detail screen only for a non-zero set id; all other clicks go to
        // the callback.
        if (view.getId() == R.id.exchange_goods_content) {
            int productSetId = (Integer) view.getTag();
            if (productSetId != 0) {
                Intent intent = new Intent(activity,
                        ExchangeGoodsDetailActivity.class);
                intent.putExtra("productSetId", productSetId);
                activity.startActivity(intent);
            }
        } else {
            click.exchange_click(view);
        }

    }

    /**
     * The views of one row, looked up once per inflated row and reused when the row is recycled.
     */
    class ViewHolder {
        SimpleDraweeView drawview;
        LinearLayout chuli_layout;
        RelativeLayout content_layout;
        TextView mingzi, bianhao, jiage, keduihuan, yiduihuan, shanchu_tv, shenhe_tv, shengxiao_tv, kaishi_date, jiehsu_date, zongjia;
    }

}
