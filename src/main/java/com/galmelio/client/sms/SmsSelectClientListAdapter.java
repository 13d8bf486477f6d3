/*
 * Adapter for a list of shop member entities, one row each, showing name, grade, mobile number,
 * id, creation date and a check image that reflects the member's is_check flag. Every clickable
 * view in a row is tagged with the row position and sends its click through the adapter's onClick
 * to the SmsClickInterFace passed in, so the receiver reads the tag to find the row. The adapter
 * reads the caller's list directly, so the caller must change the entities and call
 * notifyDataSetChanged for the check images to redraw.
 */
package com.galmelio.client.sms;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.AppShopMemberInfoListEntity1;

import java.util.List;

public class SmsSelectClientListAdapter extends  BaseAdapter implements View.OnClickListener
{
/**
 * Held by reference, not copied, so the count, the items and the rows always follow the caller's
 * list.
 */
private	List<AppShopMemberInfoListEntity1> main_data;
private	Activity activity;
private	LayoutInflater inflater;
private	SmsClickInterFace interFace;
	public  SmsSelectClientListAdapter(Activity activity,List<AppShopMemberInfoListEntity1> main_data,SmsClickInterFace interFace)
	{
		this.activity = activity;
		this.main_data = main_data;
		this.interFace = interFace;
		// The inflater is built once from the activity and reused for every new row.
		inflater = LayoutInflater.from(activity);
	}
	@Override
	public int getCount()
	{
		return main_data.size();
	}
	@Override
	public Object getItem(int position)
	{
		return main_data.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		// The id is only the position, so a row's id changes when items before it are inserted or
		// removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// Views are inflated and looked up only when no recycled row is given; the holder is kept
		// as the row's tag so a recycled row skips every findViewById.
		if(convertView == null)
		{convertView = inflater.inflate(R.layout.z_client_listitem_layout1, null);
		viewHolder = new ViewHolder();
		viewHolder.name_tv = (TextView)convertView.findViewById(R.id.name_tv);
		viewHolder.huiyuan_level = (TextView)convertView.findViewById(R.id.huiyuan_level);
		viewHolder.phone_num = (TextView)convertView.findViewById(R.id.phone_num);
		viewHolder.content_layout = (RelativeLayout)convertView.findViewById(R.id.content_layout);
		viewHolder.bianhao_tv = (TextView)convertView.findViewById(R.id.bianhao_tv);
		viewHolder.chenck_img = (ImageView)convertView.findViewById(R.id.chenck_img);
		viewHolder.time_tv = (TextView)convertView.findViewById(R.id.time_tv);
		convertView.setTag(viewHolder);
			
		}else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Every field is rebound on each call, because a recycled row still shows the values of
		// the member it last displayed.
		AppShopMemberInfoListEntity1 appShopMemberInfoListEntity = main_data.get(position);
		viewHolder.name_tv.setText(appShopMemberInfoListEntity.getName());
		viewHolder.huiyuan_level.setText(appShopMemberInfoListEntity.getMemberGrade());
		viewHolder.phone_num.setText(appShopMemberInfoListEntity.getMobileNo());
		viewHolder.bianhao_tv.setText("编号："+appShopMemberInfoListEntity.getMemberId());
		viewHolder.time_tv.setText(appShopMemberInfoListEntity.getCreateDate());
		// Only 0 shows the unselected image; any other value, such as 1, shows the selected one.
		if(appShopMemberInfoListEntity.getIs_check() == 0)
		{
			viewHolder.chenck_img.setImageResource(R.drawable.orderaccount_weixuanzhong);
			
		}else
		{
			viewHolder.chenck_img.setImageResource(R.drawable.orderaccount_xuanzhong);
		}
		// Tags are set again on each bind because a recycled view still carries its old position;
		// the Integer tag is how the click receiver knows which member was touched.
		viewHolder.content_layout.setTag(position);
		viewHolder.content_layout.setOnClickListener(this);
		viewHolder.chenck_img.setTag(position);
		viewHolder.chenck_img.setOnClickListener(this);
		viewHolder.name_tv.setTag(position);
		viewHolder.name_tv.setOnClickListener(this);
		viewHolder.huiyuan_level.setTag(position);
		viewHolder.huiyuan_level.setOnClickListener(this);
		viewHolder.phone_num.setTag(position);
		viewHolder.phone_num.setOnClickListener(this);
		viewHolder.bianhao_tv.setTag(position);
		viewHolder.bianhao_tv.setOnClickListener(this);
		viewHolder.time_tv.setTag(position);
		viewHolder.time_tv.setOnClickListener(this);
		return convertView;
	}
	
	@Override
	public void onClick(View v)
	{
		// The view goes to the callback unchanged, so the row position has to be read from its
		// tag.
		this.interFace.sms_click(v);
	}

	 /**
	  * Holds the row's views, found once when the row is inflated.
	  */
	 class ViewHolder 
	{
		TextView name_tv;
		TextView huiyuan_level;
		TextView phone_num;
		RelativeLayout content_layout;
		TextView bianhao_tv;
		ImageView chenck_img;
		TextView time_tv;
		
	}
	
}
