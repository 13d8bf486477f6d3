/*
 * Lists notice messages and turns a tap on a message into navigation. getView inflates or recycles
 * a row, binds date, text and title, and stores the row's entity as the tag of its content area,
 * with the adapter itself as that area's click listener. onClick reads the tag back and starts a
 * screen chosen by the entity's T value. The list is held as passed and read directly, so it must
 * not be null.
 */
package com.galmelio.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.NoticeSmsInfoEntity;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.NewSubjectActivity;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.ui.WeidianGoodsActivity;

import java.util.List;

public class MessageListAdapter extends BaseAdapter implements View.OnClickListener {
    private List<NoticeSmsInfoEntity> list;
    private BaseActivity activity;
    private LayoutInflater inflater;

    public MessageListAdapter(BaseActivity activity,List<NoticeSmsInfoEntity> list){
        this.activity=activity;
        this.list=list;
        inflater=LayoutInflater.from(activity);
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
        // A recycled convertView already carries its holder in its tag, so only a new row inflates
        // the layout and repeats the findViewById lookups.
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.z_message_listitem,null);
            holder.time_tv=(TextView)convertView.findViewById(R.id.shijian_tv);
            holder.content_tv = (TextView) convertView.findViewById(R.id.neirong_tv);
            holder.titlt_tv=(TextView)convertView.findViewById(R.id.biaoti_tv);
            holder.detail_layout =(RelativeLayout) convertView.findViewById(R.id.xiangqing_layout);
            holder.content_layout=(LinearLayout) convertView.findViewById(R.id.content_layout);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        NoticeSmsInfoEntity entity=list.get(position);
        holder.time_tv.setText(entity.getSenddate());
        holder.content_tv.setText(entity.getSendtxt());
        holder.titlt_tv.setText(entity.getTitle());
        // A T of -1 hides the detail area; any other value shows it, including values onClick has
        // no case for.
        if(entity.getT()==-1){
            holder.detail_layout.setVisibility(View.GONE);
        }else{
            holder.detail_layout.setVisibility(View.VISIBLE);
        }
        // The tag is reset on every bind because rows are recycled; without it a reused row would
        // open the message it showed before.
        holder.content_layout.setTag(entity);
        holder.content_layout.setOnClickListener(this);
        return convertView;
    }
    @Override
    public void onClick(View v) {
        NoticeSmsInfoEntity entity=(NoticeSmsInfoEntity)v.getTag();
        // Opens the screen matching the message's jump type T
        Intent intent=new Intent();
        // Only T values 1, 2, 0 and 4 start a screen; any other value, including -1, does nothing
        // on tap.
        switch (entity.getT()){
            case 1:
                intent.setClass(activity, WeidianGoodsActivity.class);
                intent.putExtra("AppshopId",entity.getA());
                activity.startActivity(intent);
                break;
            case 2:
                intent.setClass(activity, NewSubjectActivity.class);
                intent.putExtra("subjectId",entity.getS());
                activity.startActivity(intent);
                break;
            case 0:
                intent.setClass(activity,GoodsDetailActivity.class);
                intent.putExtra("productId",entity.getP());
                intent.putExtra("isGift",entity.getG());
                intent.putExtra("AppShopId", entity.getA());
                activity.startActivity(intent);
                break;
            // Type 4 reuses the P field as the address handed to the web view screen under the uri
            // key.
            case 4:
                intent.setClass(activity,WebViewUtilsActivity.class);
                intent.putExtra("uri",entity.getP());
                activity.startActivity(intent);
                break;
        }
    }
    /**
     * Holds one row's looked-up views and lives in the row's tag for reuse.
     */
    class ViewHolder {
        TextView time_tv;
        TextView content_tv;
        TextView titlt_tv;
        RelativeLayout detail_layout;
        LinearLayout content_layout;
    }
}
