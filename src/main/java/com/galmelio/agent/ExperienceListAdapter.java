/*
 * Binds each ExperienceDataEntity row into the list item layout. For each row it shows the shop
 * details, a delete button when candel is 1, and up to three transition buttons taken from
 * getFlowToState. Each button is tagged with a ToState carrying the row position, the shop id and
 * either the -1000 delete marker or the shop's current state id. Every button click is forwarded
 * unchanged to the AgentClick supplied at construction, which decides what to do from that tag.
 */
package com.galmelio.agent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.ExperienceDataEntity;
import com.galmelio.entity.ExperienceShopEntity;
import com.galmelio.entity.ToState;
import com.galmelio.utils.CommontUtils;

import java.util.List;

/**
 * 体验商代管。
 * 
 * 
 */
public class ExperienceListAdapter extends BaseAdapter implements View.OnClickListener{
	private Activity activity;

	/**
	 * Same list object the activity fills; the adapter reads it but never changes it.
	 */
	private List<ExperienceDataEntity> list_data;// 商品条目集合
	private LayoutInflater inflater;
	private AgentClick click;

	public ExperienceListAdapter(Activity activity,List<ExperienceDataEntity> list_data,AgentClick click) {
		super();
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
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
		// Row ids are just positions, so they shift when a row is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Views are recycled, so lookups happen once per inflated row and every branch below must
		// set visibility explicitly. Otherwise a recycled row could keep another row's buttons.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.z_experience_list_item,null);
			holder.experience_touxiang = (SimpleDraweeView) convertView.findViewById(R.id.experience_touxiang);
			holder.experience_bottom_layout = (LinearLayout) convertView.findViewById(R.id.experience_bottom_layout);
			holder.experience_shopname = (TextView) convertView.findViewById(R.id.experience_shopname);
			holder.experience_yongjinlv = (TextView) convertView.findViewById(R.id.experience_yongjinlv);
			holder.experience_fenlei = (TextView) convertView.findViewById(R.id.experience_fenlei);
			holder.experience_shouci = (TextView) convertView.findViewById(R.id.experience_shouci);
			holder.experience_shenqing = (TextView) convertView.findViewById(R.id.experience_shenqing);
			holder.experience_pinpai = (TextView) convertView.findViewById(R.id.experience_pinpai);
			holder.experience_xiaoliang = (TextView) convertView.findViewById(R.id.experience_xiaoliang);
			holder.experience_tongguo = (TextView) convertView.findViewById(R.id.experience_tongguo);
			holder.experience_bottom_tv1 = (TextView) convertView.findViewById(R.id.experience_bottom_tv1);
			holder.experience_bottom_tv2 = (TextView) convertView.findViewById(R.id.experience_bottom_tv2);
			holder.experience_bottom_tv3 = (TextView) convertView.findViewById(R.id.experience_bottom_tv3);
			holder.experience_bottom_tv4 = (TextView) convertView.findViewById(R.id.experience_bottom_tv4);
			
			holder.first_framelayout = (FrameLayout) convertView.findViewById(R.id.first_framelayout);
			holder.five_framelayout = (FrameLayout) convertView.findViewById(R.id.five_framelayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ExperienceDataEntity entity = list_data.get(position);
		ExperienceShopEntity shop_entity = entity.getDataList();
		if (entity != null) {
			CommontUtils.setImageUri(shop_entity.getAppShopLogoUrl(), holder.experience_touxiang, "shop");
			holder.experience_shopname.setText(shop_entity.getSupplyname() );
			holder.experience_yongjinlv.setText(shop_entity.getProfitAvg()+"%");
			holder.experience_fenlei.setText("分类:" + shop_entity.getMaintypename());
			holder.experience_shouci.setText(shop_entity.getBond()+"元");
			holder.experience_shenqing.setText("申请时间:" + shop_entity.getCreatedate());
			holder.experience_pinpai.setText("品牌:" + shop_entity.getBrandName());
			holder.experience_xiaoliang.setText(shop_entity.getRealBond()+"元");
			holder.experience_tongguo.setText("");
			// candel 1 shows the delete button and first_framelayout and hides five_framelayout;
			// any other value reverses this and hides the delete button.
			if(entity.getCandel() == 1){
				holder.experience_bottom_layout.setVisibility(View.VISIBLE);
				holder.first_framelayout.setVisibility(View.VISIBLE);
				holder.five_framelayout.setVisibility(View.GONE);
				holder.experience_bottom_tv1.setVisibility(View.VISIBLE);//删除操作
				holder.experience_bottom_tv1.setOnClickListener(this);
				ToState tag = new ToState();
				// -1000 marks the delete button; the activity's click() and showDeleteDialog test
				// for this value.
				tag.setStateid(-1000);//表示删除按钮
				tag.setId(shop_entity.getId());
				// The position lets the activity remove this row after the server confirms.
				tag.setPosition(position);
				holder.experience_bottom_tv1.setTag(tag);//包裹当前condition
			}else{
				holder.first_framelayout.setVisibility(View.GONE);
				holder.five_framelayout.setVisibility(View.VISIBLE);
				holder.experience_bottom_tv1.setVisibility(View.GONE);//删除操作
			}
			// The number of target states decides how many of the three action buttons show.
			List<ToState> FlowToState = entity.getFlowToState();
			if (CommontUtils.checkList(FlowToState)) {
				switch (FlowToState.size()) {
				case 1://一个按钮
					holder.experience_bottom_layout.setVisibility(View.VISIBLE);
					holder.experience_bottom_tv2.setVisibility(View.VISIBLE);
					holder.experience_bottom_tv3.setVisibility(View.GONE);
					holder.experience_bottom_tv4.setVisibility(View.GONE);
					holder.experience_bottom_tv2.setText(FlowToState.get(0).getToStateName());
					ToState tag1 = FlowToState.get(0);
					// The ToState from the entity is changed in place: its state id is overwritten
					// with the shop's current state. For example, a shop in state 2 with a target
					// of 3 produces a tag that reads 2 and 3 when tapped.
					tag1.setStateid(shop_entity.getStateid());
					tag1.setId(shop_entity.getId());
					tag1.setPosition(position);
					holder.experience_bottom_tv2.setTag(tag1);
					break;
				case 2://两个按钮
					holder.experience_bottom_layout.setVisibility(View.VISIBLE);
					holder.experience_bottom_tv2.setVisibility(View.VISIBLE);
					holder.experience_bottom_tv3.setVisibility(View.VISIBLE);
					holder.experience_bottom_tv4.setVisibility(View.GONE);
					holder.experience_bottom_tv2.setText(FlowToState.get(0).getToStateName());
					holder.experience_bottom_tv3.setText(FlowToState.get(1).getToStateName());
					
					ToState tag2 = FlowToState.get(0);
					tag2.setStateid(shop_entity.getStateid());
					tag2.setId(shop_entity.getId());
					tag2.setPosition(position);
					holder.experience_bottom_tv2.setTag(tag2);
					
					ToState tag3 = FlowToState.get(1);
					tag3.setStateid(shop_entity.getStateid());
					tag3.setId(shop_entity.getId());
					tag3.setPosition(position);
					holder.experience_bottom_tv3.setTag(tag3);
					
					break;
				case 3://三个按钮
					holder.experience_bottom_layout.setVisibility(View.VISIBLE);
					holder.experience_bottom_tv2.setVisibility(View.VISIBLE);
					holder.experience_bottom_tv3.setVisibility(View.VISIBLE);
					holder.experience_bottom_tv4.setVisibility(View.VISIBLE);
					holder.experience_bottom_tv2.setText(FlowToState.get(0).getToStateName());
					holder.experience_bottom_tv2.setTag(FlowToState.get(0).getToState());
					holder.experience_bottom_tv3.setText(FlowToState.get(1).getToStateName());
					holder.experience_bottom_tv3.setTag(FlowToState.get(1).getToState());
					holder.experience_bottom_tv4.setText(FlowToState.get(2).getToStateName());
					holder.experience_bottom_tv4.setTag(FlowToState.get(2).getToState());
					
					// These tags replace the ones set just above, so each button ends up carrying
					// its full ToState rather than just the target value.
					ToState tag4 = FlowToState.get(0);
					tag4.setStateid(shop_entity.getStateid());
					tag4.setId(shop_entity.getId());
					tag4.setPosition(position);
					holder.experience_bottom_tv2.setTag(tag4);
					
					ToState tag5 = FlowToState.get(1);
					tag5.setStateid(shop_entity.getStateid());
					tag5.setId(shop_entity.getId());
					tag5.setPosition(position);
					holder.experience_bottom_tv3.setTag(tag5);
					ToState tag6 = FlowToState.get(2);
					tag6.setStateid(shop_entity.getStateid());
					tag6.setId(shop_entity.getId());
					tag6.setPosition(position);
					holder.experience_bottom_tv4.setTag(tag6);
					break;
				// With more than three targets, the whole button bar is hidden, including the
				// delete button.
				default:
					//大于3个按钮就不显示
					holder.experience_bottom_layout.setVisibility(View.GONE);
					break;
				}
			}else{
				holder.experience_bottom_tv2.setVisibility(View.GONE);
				holder.experience_bottom_tv3.setVisibility(View.GONE);
				holder.experience_bottom_tv4.setVisibility(View.GONE);
				// With no targets, the bar stays visible only when candel is not 0, so a delete
				// button can still show alone.
				if(entity.getCandel() == 0){
					holder.experience_bottom_layout.setVisibility(View.GONE);
				}
			}
			// Listeners are attached on every bind; a hidden button simply receives no taps.
			holder.experience_bottom_tv2.setOnClickListener(this);
			holder.experience_bottom_tv3.setOnClickListener(this);
			holder.experience_bottom_tv4.setOnClickListener(this);
		}

		return convertView;
	}


	@Override
	public void onClick(View v) {
		// The adapter does not interpret the click; the tag on v carries everything the activity
		// needs.
		click.click(v);
	}
	/**
	 * Caches one row's views in the convert view's tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		SimpleDraweeView experience_touxiang;// 头像
		LinearLayout experience_bottom_layout;// 动作按钮父布局
		TextView experience_shopname;// 商店名称
		TextView experience_yongjinlv;// 佣金率
		TextView experience_fenlei;// 分类
		TextView experience_shouci;// 首次保证金
		TextView experience_shenqing;// 申请时间
		TextView experience_pinpai;// 品牌
		TextView experience_xiaoliang;// 已缴保证金
		TextView experience_tongguo;// 通过时间

		TextView experience_bottom_tv1;// 删除操作
		TextView experience_bottom_tv2;// 动作按钮1
		TextView experience_bottom_tv3;// 动作按钮2
		TextView experience_bottom_tv4;// 动作按钮3
		
		FrameLayout first_framelayout;
		FrameLayout five_framelayout;
	}

}
