/*
 * Binds a list of AdvertRedEnvelopEntity rows to recycled item views. Each row shows the nested
 * ReadEnvelopEntity's text, amounts, dates and image. It shows or hides the add and delete actions
 * from the outer entity's IsPay and IsCancel values. Taps on the row body, the delete text and the
 * add text all come back to this adapter, which forwards the view to the ReadEnvelopListItemClick
 * it was built with.
 */
package com.galmelio.redenvelope;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.AdvertRedEnvelopEntity;
import com.galmelio.entity.ReadEnvelopEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class RedEncelopeListAdapter extends BaseAdapter implements
        View.OnClickListener
{
    private LayoutInflater inflater;
    private List<AdvertRedEnvelopEntity> Data;
    private ReadEnvelopListItemClick click;

    /**
     * Keeps the caller's list itself rather than a copy, so changes to it appear after
     * notifyDataSetChanged.
     */
    public RedEncelopeListAdapter(Activity activity,
            List<AdvertRedEnvelopEntity> Data,ReadEnvelopListItemClick click)
    {
        inflater = LayoutInflater.from(activity);
        this.Data = Data;
        this.click=click;
    }

    @Override
    public int getCount()
    {
        // A list that CommontUtils.checkList rejects gives zero rows, so the other methods are
        // never asked for a position.
        return (CommontUtils.checkList(Data)) ? Data.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return Data.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // A fresh view is inflated and its children are looked up once, then cached in a
        // ViewHolder tag; a recycled view reuses that holder.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.z_activity_redenvelope_listitem, null);
            holder.top_content = (RelativeLayout) convertView
                    .findViewById(R.id.red_item_content);
            holder.chuli_layout = (LinearLayout) convertView
                    .findViewById(R.id.red_item_chuli_layout);
            holder.z_driving_layout = (LinearLayout) convertView
                    .findViewById(R.id.z_driving_layout);
            holder.name_tv = (TextView) convertView.findViewById(R.id.red_name);
            holder.yanzhengci_tv = (TextView) convertView
                    .findViewById(R.id.red_yanzhengci);
            holder.redtype_tv = (TextView) convertView
                    .findViewById(R.id.red_type);
            holder.zonge_tv = (TextView) convertView
                    .findViewById(R.id.red_item_zonge);
            holder.rednum_tv = (TextView) convertView
                    .findViewById(R.id.red_item_zongshuliang);
            holder.jine_tv = (TextView) convertView
                    .findViewById(R.id.red_zhifujine);
            holder.dangejine_tv = (TextView) convertView
                    .findViewById(R.id.red_dangejine);
            holder.kaishi_data = (TextView) convertView
                    .findViewById(R.id.red_item_start_time);
            holder.jieshu_date = (TextView) convertView
                    .findViewById(R.id.red_item_end_time);
            holder.shanchu_tv = (TextView) convertView
                    .findViewById(R.id.red_item_shanchu);
            holder.shenhe_tv = (TextView) convertView
                    .findViewById(R.id.red_item_shenhe);
            holder.shengxiao_tv = (TextView) convertView
                    .findViewById(R.id.red_item_shengxiao);
            holder.tianjia_tv = (TextView) convertView
                    .findViewById(R.id.red_item_tianjia);
            holder.tupian = (SimpleDraweeView) convertView
                    .findViewById(R.id.red_item_img);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // The outer entity decides which actions are visible, while the nested ReadEnvelopEntity
        // supplies every displayed value and the click tag.
        AdvertRedEnvelopEntity  read_entity=Data.get(position);
        ReadEnvelopEntity read_entity2=read_entity.getDataList();
        holder.name_tv.setText(read_entity2.getAdvertName());
        holder.yanzhengci_tv.setText(read_entity2.getAdvertWords());
        holder.redtype_tv.setText(read_entity2.getBounsType());
        // The yen sign is prefixed and the trailing empty string turns a numeric amount into text.
        holder.zonge_tv.setText("￥"+read_entity2.getBonusAmount()
                + "");
        holder.rednum_tv.setText(read_entity2.getBonusNum() + "");
        holder.jine_tv.setText("￥"+read_entity2.getTradeAmount()
                + "");
        holder.dangejine_tv.setText(read_entity2.getBounsPrice());
        holder.kaishi_data.setText(read_entity2.getBeginDate());
        holder.jieshu_date.setText(read_entity2.getEndDate());
        CommontUtils.setImageUri1(read_entity2.getAdvertPic(), holder.tupian);
        // IsPay 0 with IsCancel 0 hides the whole action area. Otherwise each action shows only
        // for its own value 1: IsPay 1 with IsCancel 0 shows add and hides delete. Every branch
        // sets visibility explicitly, so recycled views never keep an old row's state.
        if (read_entity.getIsPay()==0&& read_entity.getIsCancel()==0)
        {
            holder.chuli_layout.setVisibility(View.GONE);
           
        } else
        {
            holder.chuli_layout.setVisibility(View.VISIBLE);
            if (read_entity.getIsPay()==1)
            {
                holder.tianjia_tv.setVisibility(View.VISIBLE);
            }else{
            	 holder.tianjia_tv.setVisibility(View.GONE);
            }
            if (read_entity.getIsCancel()==1)
            {
                holder.shanchu_tv.setVisibility(View.VISIBLE);
            }else{
            	holder.shanchu_tv.setVisibility(View.GONE);
            }
        }
        // Tagging all three views with the nested entity lets the click receiver read the row's
        // data from the view through getTag.
        holder.top_content.setTag(read_entity2 );
        holder.shanchu_tv.setTag(read_entity2 );
        holder.tianjia_tv.setTag(read_entity2 );
        // The adapter listens itself; onClick passes the view on unchanged, so the receiver tells
        // the three targets apart by the view's id.
        holder.top_content.setOnClickListener(this);
        holder.shanchu_tv.setOnClickListener(this);
        holder.tianjia_tv.setOnClickListener(this);
        // The separator is hidden only on the last row. With three rows, position 2 hides it and
        // positions 0 and 1 show it.
        if (position==Data.size()-1)
        {
            holder.z_driving_layout.setVisibility(View.GONE);
        }else{
            holder.z_driving_layout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public void onClick(View view)
    {
      click.item_click(view);
    }

    /**
     * Holds the child views of one inflated item so that binding avoids repeated findViewById
     * calls.
     */
    class ViewHolder
    {
        RelativeLayout top_content;
        LinearLayout chuli_layout;
        TextView name_tv;
        SimpleDraweeView tupian;
        TextView yanzhengci_tv;
        TextView redtype_tv;
        TextView zonge_tv;
        TextView rednum_tv;
        TextView jine_tv;
        TextView dangejine_tv;
        TextView kaishi_data;
        TextView jieshu_date;
        TextView shanchu_tv;
        TextView shenhe_tv;
        TextView shengxiao_tv;
        TextView tianjia_tv;
        LinearLayout z_driving_layout;
    }
}
