/*
 * Draws each SmsRecordEntity from the activity's shared list as a row and forwards every click
 * inside a row to the activity through SmsClickInterFace. Row views are reused through a
 * ViewHolder kept in the view's tag, so getView resets the visibility, text and tag of every child
 * on each call. The bottom bar shows up to four action buttons: an optional pay action first, then
 * the record's own state actions. Each button and the delete icon carry in their tags the data
 * that the activity's sms_click reads.
 */
package com.galmelio.client.sms;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.DataToStateEntity;
import com.galmelio.entity.SmsRecordEntity;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;
import java.util.List;

public class SmsTaskListAdapter extends BaseAdapter implements OnClickListener{

	private Activity activity;
	private List<SmsRecordEntity> list_data;
	private SmsClickInterFace click_interface;
	/**
	 * The list is held by reference, so the activity's in-place changes show after
	 * notifyDataSetChanged.
	 */
	public SmsTaskListAdapter(Activity activity,List<SmsRecordEntity> list_data,SmsClickInterFace click_interface) {
		this.activity=activity;
		this.list_data=list_data;
		this.click_interface=click_interface;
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
		// The position doubles as the id, so ids follow the row order, not the records.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=LayoutInflater.from(activity).inflate(R.layout.z_smstask_list_item, null);
			holder.name_tv=(TextView) convertView.findViewById(R.id.name_tv);
			holder.sms_content=(TextView) convertView.findViewById(R.id.sms_content);
			holder.jine_tv=(TextView) convertView.findViewById(R.id.jine_tv);
			holder.date_tv=(TextView) convertView.findViewById(R.id.date_tv);
			holder.send_date_tv=(TextView) convertView.findViewById(R.id.send_date_tv);
			holder.bottom_tv1=(TextView) convertView.findViewById(R.id.bottom_tv1);
			holder.bottom_tv2=(TextView) convertView.findViewById(R.id.bottom_tv2);
			holder.bottom_tv3=(TextView) convertView.findViewById(R.id.bottom_tv3);
			holder.bottom_tv4=(TextView) convertView.findViewById(R.id.bottom_tv4);
			holder.delete_img=(ImageView) convertView.findViewById(R.id.delete_img);
			holder.bottom_layout=(RelativeLayout) convertView.findViewById(R.id.bottom_layout);
			// Created once per new row view and shared by that row's four buttons.
			Drawable drawable=CommontUtils.setDrawable(8, 0, "c51a1b", "c51a1b", 255);
			holder.bottom_tv1.setBackgroundDrawable(drawable);
			holder.bottom_tv2.setBackgroundDrawable(drawable);
			holder.bottom_tv3.setBackgroundDrawable(drawable);
			holder.bottom_tv4.setBackgroundDrawable(drawable);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		SmsRecordEntity entity=list_data.get(position);
		holder.name_tv.setText("对象："+entity.getMemberName());
		holder.sms_content.setText("内容："+entity.getSendtxt());
		holder.jine_tv.setText("￥"+entity.getRecieveMoney());
		holder.date_tv.setText("时间:"+entity.getCreateDate());
		// The scheduled send time appears only when it is non-empty. Otherwise it is hidden, so a
		// reused view never keeps the previous row's time.
		if (CommontUtils.checkString(entity.getSetSendTime())) {
			holder.send_date_tv.setVisibility(View.VISIBLE);
			holder.send_date_tv.setText("发送时间:"+entity.getSetSendTime());
		}else {
			holder.send_date_tv.setVisibility(View.GONE);
		}
		ArrayList<TextView> tvlist=new ArrayList<TextView>();
		tvlist.add(holder.bottom_tv1);
		tvlist.add(holder.bottom_tv2);
		tvlist.add(holder.bottom_tv3);
		tvlist.add(holder.bottom_tv4);
		// INVISIBLE, unlike GONE, keeps the icon's space in the row layout.
		if (entity.getIsCancel()==1) {
			holder.delete_img.setVisibility(View.VISIBLE);
		}else {
			holder.delete_img.setVisibility(View.INVISIBLE);
		}
		// The tag is set whether or not the icon is visible. The activity opens the cancel dialog
		// only if this string passes checkString.
		holder.delete_img.setTag(entity.getSmsSendRecordId());
		holder.delete_img.setOnClickListener(this);
		
		List<DataToStateEntity> DataToState=new ArrayList<DataToStateEntity>();
		// The pay action is added first, so when IsPay is 1 it always takes the first button.
		if (entity.getIsPay()==1) {//待支付
			DataToStateEntity state_entity=new DataToStateEntity();
			state_entity.setToStateName("去支付");
			state_entity.setPaymoney(entity.getRecieveMoney());
			state_entity.setRePayId(entity.getRePayId());
			DataToState.add(state_entity);
		}
		if (CommontUtils.checkList(entity.getDataToState())) {
			DataToState.addAll(entity.getDataToState());
		}
		// Only the first four actions are shown. Example: a pay action plus four state actions
		// makes five, and the fifth is not shown. Unused buttons are set to GONE.
		for (int i = 0; i < 4; i++) {
			if (i<DataToState.size()) {
				tvlist.get(i).setVisibility(View.VISIBLE);
				tvlist.get(i).setText(DataToState.get(i).getToStateName());
				tvlist.get(i).setTag(DataToState.get(i));
				tvlist.get(i).setOnClickListener(this);
			}else {
				tvlist.get(i).setVisibility(View.GONE);
			}
		}
		// The whole bar is hidden when a row has no actions.
		if (CommontUtils.checkList(DataToState)) {
			holder.bottom_layout.setVisibility(View.VISIBLE);
		}else {
			holder.bottom_layout.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Every click goes to the activity, which tells the delete icon apart from the buttons by
		// view id.
		click_interface.sms_click(v);
	}
	
	class ViewHolder{
		TextView name_tv;//对象
		TextView sms_content;//短信内容
		TextView jine_tv;//金额
		TextView date_tv;//创建时间
		TextView send_date_tv;//发送时间
		TextView bottom_tv1,bottom_tv2,bottom_tv3,bottom_tv4;//底部栏处理不同状态变化
		ImageView delete_img;//删除短信
		RelativeLayout bottom_layout;
	}

}
