/*
 * Backs a list of sample package rows. getView binds each SamplePackageProductEntity to a recycled
 * row and builds up to four action buttons from the entity's pay, delete and state-change data.
 * The adapter is the click listener for every clickable part of a row. onClick opens the detail
 * screen for the row body and the order screen for the order link. Every other click goes to the
 * SampleClickInterface callback, including the action buttons, whose tag holds their StateEntity.
 * The list is kept by reference, not copied.
 */
package com.galmelio.sample;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.SamplePackageProductEntity;
import com.galmelio.entity.StateEntity;
import com.galmelio.ui.WholesaleIndentActivity1;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;
import java.util.List;

public class SampleListAdapter extends BaseAdapter implements
		View.OnClickListener {
    /**
     * Used both to inflate rows and as the context for the intents started in onClick.
     */
    private Activity activity;
	private List<SamplePackageProductEntity> list;
	private LayoutInflater inflater;
	/**
	 * Receives every click that onClick does not route itself; the default branch calls it
	 * directly, so it must be set whenever action buttons can appear.
	 */
	private SampleClickInterface my_click;

	public SampleListAdapter(Activity activity,
			   SampleClickInterface my_click,List<SamplePackageProductEntity> list) {
		this.activity = activity;
		this.my_click = my_click;
		inflater = LayoutInflater.from(activity);
		this.list = list;
	}

	@Override
	public int getCount() {
		// The count is read from the list on each call, so it follows the list's current size.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ViewHolder pattern: child views are looked up once per inflated row, and the holder is
		// stored as the row's tag so recycled rows skip findViewById.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.item_samplepackage_list_layout, null);
			viewHolder.bottom_tv1 = (TextView) convertView
					.findViewById(R.id.bottom_tv1);
			viewHolder.bottom_tv2 = (TextView) convertView
					.findViewById(R.id.bottom_tv2);
			viewHolder.bottom_tv3 = (TextView) convertView
					.findViewById(R.id.bottom_tv3);
			viewHolder.bottom_tv4 = (TextView) convertView
					.findViewById(R.id.bottom_tv4);

			viewHolder.mingcheng_tv = (TextView) convertView
					.findViewById(R.id.mingcheng_tv);		
			viewHolder.bianhao_tv = (TextView) convertView
					.findViewById(R.id.bianhao_tv);			
			viewHolder.xianzongjia_tv = (TextView) convertView
					.findViewById(R.id.xianzongjia_tv);
			viewHolder.yuanjia_tv = (TextView) convertView
					.findViewById(R.id.yuanjia_tv);

			viewHolder.xiaoshoue_tv = (TextView) convertView
					.findViewById(R.id.xiaoshoue_tv);
			viewHolder.tuihuoe_tv = (TextView) convertView
					.findViewById(R.id.tuihuoe_tv);

			viewHolder.jingxiaoe_tv = (TextView) convertView
					.findViewById(R.id.jingxiaoe_tv);
			viewHolder.mianfeijine_tv = (TextView) convertView
					.findViewById(R.id.mianfeijine_tv);

			viewHolder.shijian_tv = (TextView) convertView
					.findViewById(R.id.shijian_tv);
			viewHolder.bottom_layout = (LinearLayout) convertView
					.findViewById(R.id.bottom_layout);
			viewHolder.bottom_line = convertView
					.findViewById(R.id.bottom_line);
			viewHolder.item_layout =(RelativeLayout) convertView.findViewById(R.id.item_layout);
			viewHolder.orderdetail_layout =(RelativeLayout) convertView.findViewById(R.id.orderdetail_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Listeners and tags are set on every bind, not only after inflation, because a recycled
		// row must carry the current entity's ids rather than those of the row it showed before.
		viewHolder.orderdetail_layout.setOnClickListener(this);
		viewHolder.item_layout.setOnClickListener(this);
		SamplePackageProductEntity entity = list.get(position);
		// Two keyed tags: the order list id is stored under the item_layout key and the order id
		// under the orderdetail_layout key; onClick reads only the latter.
		viewHolder.orderdetail_layout.setTag(R.id.item_layout,entity.getOrderlistid());
		viewHolder.orderdetail_layout.setTag(R.id.orderdetail_layout,entity.getOrderId());
		
		// A plain tag holding the supply activity id as a String, which onClick casts back when
		// opening the detail screen.
		viewHolder.item_layout.setTag(entity.getSupplyActivityId());
		
		viewHolder.mingcheng_tv.setText(entity.getSupplyActivityName());

		viewHolder.bianhao_tv.setText("编号:" + entity.getSupplyActivityId());

		// Amounts are the entity's values with a yuan suffix appended, with no number formatting.
		viewHolder.xianzongjia_tv.setText(entity.getTotalInprice() + "元");
		viewHolder.yuanjia_tv.setText(entity.getProductAmount() + "元");
		viewHolder.xiaoshoue_tv.setText(entity.getActivitySales() + "元");
		viewHolder.jingxiaoe_tv.setText(entity.getAllSales() + "元");

		viewHolder.tuihuoe_tv.setText(entity.getBackAmount() + "元");
		viewHolder.mianfeijine_tv.setText(entity.getShopLimitSales() + "元");
		viewHolder.shijian_tv.setText("时间:" + entity.getFromDate());
		
		// The order link shows only when the order list id passes checkString.
		if(CommontUtils.checkString(entity.getOrderlistid())){
			viewHolder.orderdetail_layout.setVisibility(View.VISIBLE);
		}else{
			viewHolder.orderdetail_layout.setVisibility(View.GONE);
		}
		
		// Actions are gathered in display order: pay, then delete, then the entity's state
		// transitions. Only the first four get a button.
		List<StateEntity> list_entity = new ArrayList<StateEntity>();
		
		// Pay is offered only when isPay is 1 and the total price parses as a double. For example,
		// "12.50" becomes 12.5 as the money to receive.
		if(entity.getIsPay()==1){
			StateEntity pay_entity = new StateEntity();
			pay_entity.setToStateName("支付");
			pay_entity.setSendOrderId(entity.getOrderId());
			try {
				double pay_money = Double.valueOf(entity.getTotalInprice());
				pay_entity.setRecieveMoney(pay_money);
				list_entity.add(pay_entity);
			} catch (Exception e) {
				// 金额无法解析时不显示支付按钮
			}
		}
		
		// Delete sends the supply activity id as its order id, unlike pay, which sends the order
		// id, and it also carries the shop activity order id.
		if(entity.getCanDelete()==1){
			StateEntity del_entity = new StateEntity();
			del_entity.setToStateName("删除");
			del_entity.setSendOrderId(entity.getSupplyActivityId());
			del_entity.setShopActivityOrderid(entity.getShopActivityOrderid());
			list_entity.add(del_entity);
		}
		
		// 判断是否有转态
		if (entity.getIsTurn() == 1
				&& CommontUtils.checkList(entity.getDataToState())) {
			viewHolder.bottom_layout.setVisibility(View.VISIBLE);
			viewHolder.bottom_line.setVisibility(View.VISIBLE);
			// Each transition in the entity's own list is stamped with this row's shop activity
			// order id before being queued, so every queued action carries it.
			for(int i=0;i<entity.getDataToState().size();i++){
				entity.getDataToState().get(i).setShopActivityOrderid(entity.getShopActivityOrderid());
			}
			list_entity.addAll(entity.getDataToState());		
		} 
		
		// There are four button slots, filled with the first four actions. Unused slots are INVISIBLE
		// rather than GONE, so the used buttons keep their positions.
		if(CommontUtils.checkList(list_entity)){
			viewHolder.bottom_layout.setVisibility(View.VISIBLE);
			viewHolder.bottom_line.setVisibility(View.VISIBLE);
			// Every branch sets all four slots' visibility, so a recycled row never shows a button
			// left from an earlier entity. For example, pay, delete and three transitions make
			// five actions; the >= 4 branch shows pay, delete and the first two transitions, and
			// the last transition gets no button.
			if (list_entity.size() == 1) {
				StateEntity entity1 = list_entity.get(0);
				viewHolder.bottom_tv1.setText(entity1.getToStateName());
				viewHolder.bottom_tv1.setTag(entity1);
				viewHolder.bottom_tv1.setVisibility(View.VISIBLE);
				viewHolder.bottom_tv2.setVisibility(View.INVISIBLE);
				viewHolder.bottom_tv3.setVisibility(View.INVISIBLE);
				viewHolder.bottom_tv4.setVisibility(View.INVISIBLE);
			} else if (list_entity.size() == 2) {
				StateEntity entity1 = list_entity.get(0);
				viewHolder.bottom_tv1.setText(entity1.getToStateName());
				viewHolder.bottom_tv1.setTag(entity1);
				
				StateEntity entity2 = list_entity.get(1);
				viewHolder.bottom_tv2.setText(entity2.getToStateName());
				viewHolder.bottom_tv2.setTag(entity2);
				
				viewHolder.bottom_tv1.setVisibility(View.VISIBLE);
				viewHolder.bottom_tv2.setVisibility(View.VISIBLE);
				viewHolder.bottom_tv3.setVisibility(View.INVISIBLE);
				viewHolder.bottom_tv4.setVisibility(View.INVISIBLE);

			} else if (list_entity.size() == 3) {
				StateEntity entity1 = list_entity.get(0);
				viewHolder.bottom_tv1.setText(entity1.getToStateName());
				viewHolder.bottom_tv1.setTag(entity1);

				StateEntity entity2 = list_entity.get(1);
				viewHolder.bottom_tv2.setText(entity2.getToStateName());
				viewHolder.bottom_tv2.setTag(entity2);

				StateEntity entity3 = list_entity.get(2);
				viewHolder.bottom_tv3.setText(entity3.getToStateName());
				viewHolder.bottom_tv3.setTag(entity3);

				viewHolder.bottom_tv1.setVisibility(View.VISIBLE);
				viewHolder.bottom_tv2.setVisibility(View.VISIBLE);
				viewHolder.bottom_tv3.setVisibility(View.VISIBLE);
				viewHolder.bottom_tv4.setVisibility(View.INVISIBLE);

			} else if (list_entity.size() >= 4) {
				StateEntity entity1 = list_entity.get(0);
				viewHolder.bottom_tv1.setText(entity1.getToStateName());
				viewHolder.bottom_tv1.setTag(entity1);

				StateEntity entity2 = list_entity.get(1);
				viewHolder.bottom_tv2.setText(entity2.getToStateName());
				viewHolder.bottom_tv2.setTag(entity2);

				StateEntity entity3 = list_entity.get(2);
				viewHolder.bottom_tv3.setText(entity3.getToStateName());
				viewHolder.bottom_tv3.setTag(entity3);

				StateEntity entity4 = list_entity.get(3);
				viewHolder.bottom_tv4.setText(entity4.getToStateName());
				viewHolder.bottom_tv4.setTag(entity4);

				viewHolder.bottom_tv1.setVisibility(View.VISIBLE);
				viewHolder.bottom_tv2.setVisibility(View.VISIBLE);
				viewHolder.bottom_tv3.setVisibility(View.VISIBLE);
				viewHolder.bottom_tv4.setVisibility(View.VISIBLE);

			}
		}else{
			// With no actions at all, the button bar and its divider are removed from the layout
			// rather than just hidden.
			viewHolder.bottom_layout.setVisibility(View.GONE);
			viewHolder.bottom_line.setVisibility(View.GONE);
		}
				

		// Button ids match neither case in onClick, so these clicks reach the callback with the
		// StateEntity as the view's tag.
		viewHolder.bottom_tv1.setOnClickListener(this);
		viewHolder.bottom_tv2.setOnClickListener(this);
		viewHolder.bottom_tv3.setOnClickListener(this);
		viewHolder.bottom_tv4.setOnClickListener(this);
		return convertView;
	}

	/**
	 * Holds one row's child views; one instance is tagged on each inflated row and reused with it.
	 */
	class ViewHolder {

		/**
		 * The four action slots, filled left to right from the collected actions.
		 */
		private TextView bottom_tv1;
		private TextView bottom_tv2;
		private TextView bottom_tv3;
		private TextView bottom_tv4;
		// 名称
		TextView mingcheng_tv;

		// 编号
		TextView bianhao_tv;

		// 现总产品 优惠价
		TextView xianzongjia_tv;
		// 产品原价
		TextView yuanjia_tv;

		// 销售额
		TextView xiaoshoue_tv;
		// 退货额
		TextView tuihuoe_tv;

		// 经销额
		TextView jingxiaoe_tv;
		// 任务金额
		TextView mianfeijine_tv;
		// 时间
		TextView shijian_tv;
		// 底部操作按钮
		LinearLayout bottom_layout;
		// 底部分隔线
		View bottom_line;
		//跳转到详情
		RelativeLayout item_layout;
		//跳转到订单详情
		RelativeLayout orderdetail_layout;
	}



	@Override
	public void onClick(View v) {
		// Dispatch is by view id: the row body and the order link are handled here, and any other
		// id goes to the callback.
		switch (v.getId()) {
		case R.id.item_layout:
			Intent intent = new Intent(activity,SamplePackageDetailActivity.class);
			// SamplePackageDetailActivity reads this same extra key and closes itself when the
			// value is null, "0" or fails checkString.
			intent.putExtra("SupplyActivityId", (String)v.getTag());
			activity.startActivity(intent);
			break;
		case R.id.orderdetail_layout:
			Intent intent2 = new Intent(activity, WholesaleIndentActivity1.class);
			// Reads the order id stored under the orderdetail_layout key in getView.
			intent2.putExtra("OrderId", (String)v.getTag(R.id.orderdetail_layout));
			activity.startActivity(intent2);
			break;
		default:
			my_click.my_click(v);
			break;
		}
		
	}
}
