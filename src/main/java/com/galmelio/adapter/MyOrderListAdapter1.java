/*
 * Binds a list of orders to rows showing user name, order number, state name, amount, freight,
 * date, item count, product thumbnails and up to eight action buttons. getView builds each row's
 * actions from the order's flags, its own target states and a final "查看物流" entry, and stores on
 * each button the data its click needs. Clicks on the title or either thumbnail area open a screen
 * with the user id or order id. Every other click this adapter listens to, including the delete
 * icon and the action buttons, is passed to the CallBack1 given to the constructor. Rows are
 * recycled through a ViewHolder kept in each row's tag.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.DataListEntity;
import com.galmelio.entity.OrderList1Entity;
import com.galmelio.entity.StateEntity;
import com.galmelio.ui.WeidianGoodsActivity;
import com.galmelio.ui.WholesaleIndentActivity;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter1 extends BaseAdapter implements View.OnClickListener {

	/**
	 * Orders shown, one per row; the caller's list is kept by reference, so after changing it the
	 * caller must call notifyDataSetChanged.
	 */
	private List<OrderList1Entity> Data;
	/**
	 * Ids of the eight action buttons in the order they are filled: action i of a row goes to the
	 * view with list_id.get(i), so the first four actions land on ll4 down to ll1 and the next
	 * four on ll8 down to ll5.
	 */
	private List<Integer> list_id;
	private Activity activity;

	/**
	 * Receives every click that onClick does not handle itself, which covers the delete icon and
	 * the action buttons.
	 */
	private CallBack1 callback1;

	public MyOrderListAdapter1(Activity activity, CallBack1 callback1,
			List<OrderList1Entity> Data) {
		this.activity = activity;
		this.callback1 = callback1;
		this.Data = Data;

		list_id = new ArrayList<Integer>();
		list_id.add(R.id.myorder_listitem_ll4);
		list_id.add(R.id.myorder_listitem_ll3);
		list_id.add(R.id.myorder_listitem_ll2);
		list_id.add(R.id.myorder_listitem_ll1);
		list_id.add(R.id.myorder_listitem_ll8);
		list_id.add(R.id.myorder_listitem_ll7);
		list_id.add(R.id.myorder_listitem_ll6);
		list_id.add(R.id.myorder_listitem_ll5);

	}

	@Override
	public int getCount() {
		return Data.size();
	}

	@Override
	public Object getItem(int position) {
		return Data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row brings its holder
		// back from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.z_myorder_listitem_layout1, null);

			holder.tv1 = (TextView) convertView
					.findViewById(R.id.myorder_listitem_shopname);
			holder.tv2 = (TextView) convertView
					.findViewById(R.id.myorder_listitem_goodsname);
			holder.tv3 = (TextView) convertView
					.findViewById(R.id.myorder_listitem_order_id);
			holder.tv4 = (TextView) convertView
					.findViewById(R.id.myorder_listitem_order_state);
			holder.tv5 = (TextView) convertView
					.findViewById(R.id.myorder_listitem_order_heji);
			holder.tv6 = (TextView) convertView
					.findViewById(R.id.myorder_listitem_order_yunfei);

			holder.ll_1 = (LinearLayout) convertView
					.findViewById(R.id.myorder_listitem_ll_layout1);
			holder.ll_2 = (LinearLayout) convertView
					.findViewById(R.id.myorder_listitem_ll_layout2);

			holder.title_layout = (LinearLayout) convertView
					.findViewById(R.id.myorder_listitem_title);
			holder.img_layout = (LinearLayout) convertView
					.findViewById(R.id.scrollview_img_layout1);
			holder.middle_layout = (RelativeLayout) convertView
					.findViewById(R.id.myorder_img_layout);

			holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			holder.goodsnum_tv = (TextView) convertView
					.findViewById(R.id.goodsnum_tv);
			holder.del_img = (ImageView) convertView
					.findViewById(R.id.del_img);
			holder.shop_logo = (ImageView) convertView
					.findViewById(R.id.myorder_listitem_shopimg);
			holder.right_img = (ImageView) convertView
					.findViewById(R.id.right_img);

			// The eight buttons are added to list_view in list_id order, so a list_view index
			// equals the action index used in the loop below.
			holder.l1 = (TextView) convertView
					.findViewById(list_id.get(0));
			holder.list_view.add(holder.l1);
			holder.l2 = (TextView) convertView
					.findViewById(list_id.get(1));
			holder.list_view.add(holder.l2);
			holder.l3 = (TextView) convertView
					.findViewById(list_id.get(2));
			holder.list_view.add(holder.l3);
			holder.l4 = (TextView) convertView
					.findViewById(list_id.get(3));
			holder.list_view.add(holder.l4);
			holder.l5 = (TextView) convertView
					.findViewById(list_id.get(4));
			holder.list_view.add(holder.l5);
			holder.l6 = (TextView) convertView
					.findViewById(list_id.get(5));
			holder.list_view.add(holder.l6);
			holder.l7 = (TextView) convertView
					.findViewById(list_id.get(6));
			holder.list_view.add(holder.l7);
			holder.l8 = (TextView) convertView
					.findViewById(list_id.get(7));
			holder.list_view.add(holder.l8);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OrderList1Entity listentity = Data.get(position);

		// Actions to show for this order, in display order: pay first when allowed, then the
		// order's own target states, then logistics last.
		List<StateEntity> state_list = new ArrayList<StateEntity>();

		List<DataListEntity> entity = listentity.getDataList();

		// The listener is set even when the icon is hidden; an INVISIBLE view receives no clicks,
		// and its clicks go to callback1 through the default branch of onClick.
		holder.del_img.setOnClickListener(this);

		// A cancellable order puts a StateEntity named "取消订单" with its order id on the delete
		// icon's tag, for the callback to read.
		if (listentity.getIsCancel() == 1) {
			holder.del_img.setVisibility(View.VISIBLE);
			StateEntity entity1 = new StateEntity();
			entity1.setToStateName("取消订单");
			entity1.setSendOrderId(listentity.getSendOrderId());
			holder.del_img.setTag(entity1);
		} else {
			holder.del_img.setVisibility(View.INVISIBLE);
		}

		// The pay entry is the only one built here that also carries the amount to receive.
		if (listentity.getIsPay() == 1) {
			StateEntity entity1 = new StateEntity();
			entity1.setToStateName("去支付");
			entity1.setSendOrderId(listentity.getSendOrderId());
			entity1.setRecieveMoney(listentity.getReceAmount());
			state_list.add(entity1);
		}
		// The order's own transitions are added only when turning is allowed and checkList accepts
		// the list.
		if (listentity.getIsTurn() == 1) {
			if (CommontUtils.checkList(listentity.getDataToState())) {
				state_list.addAll(listentity.getDataToState());
			}
		}
		// The logistics entry is always added, so state_list holds at least one element when the
		// size checks below run.
		StateEntity entity2 = new StateEntity();
		entity2.setToStateName("查看物流");
		entity2.setSendOrderId(listentity.getSendOrderId());
		state_list.add(entity2);

		// More than four actions show both button rows, otherwise only ll_1; for example pay,
		// three transitions and logistics make 5 entries, so ll_2 is shown as well.
		if (state_list.size() == 0) {
			holder.ll_1.setVisibility(View.GONE);
			holder.ll_2.setVisibility(View.GONE);
		} else if (state_list.size() > 4) {
			holder.ll_1.setVisibility(View.VISIBLE);
			holder.ll_2.setVisibility(View.VISIBLE);
		} else {
			holder.ll_1.setVisibility(View.VISIBLE);
			holder.ll_2.setVisibility(View.GONE);
		}

		// Exactly eight buttons are filled; entries past the eighth are not shown, and unused
		// buttons become INVISIBLE so they keep their space. Each button gets the order's state id
		// and order id under keyed tags (the drawable ids serve only as keys), and a used button's
		// plain tag is replaced by its StateEntity for the callback.
		for (int i = 0; i < 8; i++) {
			TextView tv = holder.list_view.get(i);
			tv.setTag(R.drawable.dingdan_red_bg, listentity.getStateId());
			tv.setTag(R.drawable.shopping_jiesuan_background,
					listentity.getSendOrderId());
			if (i < state_list.size()) {
				tv.setVisibility(View.VISIBLE);

				// The label picks the style by exact string equality: logistics gets the grey
				// background with black text, pay the checkout background, and any other state the
				// red background.
				if (state_list.get(i).getToStateName().equals("查看物流")) {
					tv.setBackgroundResource(R.drawable.dingdan_huise_bg);
					tv.setTextColor(Color.BLACK);
				} else if (state_list.get(i).getToStateName().equals("去支付")) {
					tv.setBackgroundResource(R.drawable.shopping_jiesuan_background);
					tv.setTextColor(Color.WHITE);
				} else {
					tv.setBackgroundResource(R.drawable.dingdan_red_bg);
					tv.setTextColor(Color.WHITE);
				}

				tv.setText(state_list.get(i).getToStateName());
				tv.setTag(state_list.get(i));
				tv.setOnClickListener(this);
			} else {
				tv.setVisibility(View.INVISIBLE);
			}
		}

		holder.tv1.setText(listentity.getUserName());
		holder.tv4.setText(listentity.getStateName());
		holder.tv5.setText("￥" + listentity.getStrTradeAmount());
		holder.tv6.setText("运费:￥" + listentity.getDeliverFee());

		// Both thumbnail areas carry the order id as tag, which onClick passes on to
		// WholesaleIndentActivity.
		holder.img_layout.setOnClickListener(this);
		holder.img_layout.setTag(listentity.getSendOrderId());

		holder.middle_layout.setOnClickListener(this);
		holder.middle_layout.setTag(listentity.getSendOrderId());

		// Recycled rows still hold the previous order's thumbnails, so the strip is cleared first.
		// Each thumbnail frame is 73 dp square, vertically centred, with a 10 px right margin
		// (pixels, not dp); the same params object is reused for every frame.
		holder.img_layout.removeAllViews();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				CommontUtils.dip2px(activity, 73),
				CommontUtils.dip2px(activity, 73));
		layoutParams.rightMargin = 10;
		layoutParams.gravity = Gravity.CENTER_VERTICAL;

		holder.tv3.setText("订单号:" + listentity.getSendOrderId());

		// The date line is hidden when checkString rejects the date.
		if (CommontUtils.checkString(listentity.getOrderDate())) {
			holder.time_tv.setVisibility(View.VISIBLE);
			holder.time_tv.setText("时间:" + listentity.getOrderDate());
		} else {
			holder.time_tv.setVisibility(View.GONE);
		}

		holder.goodsnum_tv.setText("共" + listentity.getTotalNumber() + "件商品");
		
		// With a user id the title opens that user's shop and shows the arrow; without one the
		// listener is removed, so a recycled row cannot open the previous order's shop.
		if (CommontUtils.checkString(listentity.getUserId())) {
			holder.title_layout.setOnClickListener(this);
			holder.title_layout.setTag(listentity.getUserId());
			holder.shop_logo.setImageResource(R.drawable.wholesale_shoplogo2);
			holder.right_img.setVisibility(View.VISIBLE);
		}else {
			holder.title_layout.setOnClickListener(null);
			holder.right_img.setVisibility(View.GONE);
			holder.shop_logo.setImageResource(R.drawable.wholesale_shoplogo1);
		}
			
		// The first product's name is set whenever there is one, but it stays visible only for a
		// single-product order below.
		if (entity != null && entity.size() > 0) {
			DataListEntity dataListEntity = entity.get(0);
			if (dataListEntity != null) {
				holder.tv2.setText(dataListEntity.getProductName());
			}
		}

		Resources resource = activity.getResources();

		// One product shows its name and one thumbnail; zero or several products hide the name and
		// add one thumbnail per product, so an empty list leaves the strip empty. The 71 dp image
		// is centred in a 73 dp frame, leaving 1 dp of the frame's background on every side.
		if (entity != null && entity.size() == 1) {
			holder.tv2.setVisibility(View.VISIBLE);

			FrameLayout layout = new FrameLayout(activity);
			FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
					CommontUtils.dip2px(activity, 71),
					CommontUtils.dip2px(activity, 71));
			layout.setBackgroundDrawable(CommontUtils.setDrawable(0, 4, "ededed", "ffffff", 255));
			layoutParams1.gravity = Gravity.CENTER;

			// 用SimpleDraweeView来接收图片
			SimpleDraweeView draweeView = new SimpleDraweeView(activity);
			// Each image view gets its own hierarchy, which centre-crops the picture and shows the
			// placeholder until the URI has loaded.
			GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(
					resource);
			GenericDraweeHierarchy hierarchy = builder.build();

			hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

			hierarchy
					.setPlaceholderImage(R.drawable.image_place_holder);
			draweeView.setHierarchy(hierarchy);

			draweeView.setImageURI(Uri.parse(entity.get(0).getPicLink()));

			layout.addView(draweeView, layoutParams1);

			holder.img_layout.addView(layout, layoutParams);

		} else {
			holder.tv2.setVisibility(View.GONE);
			int size = entity == null ? 0 : entity.size();
			for (int i = 0; i < size; i++) {

				FrameLayout layout = new FrameLayout(activity);
				FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
						CommontUtils.dip2px(activity, 71),
						CommontUtils.dip2px(activity, 71));
				
				layout.setBackgroundDrawable(CommontUtils.setDrawable(0, 4, "ededed", "ffffff", 255));
				layoutParams1.gravity = Gravity.CENTER;

				// 用SimpleDraweeView来接收图片
				SimpleDraweeView draweeView = new SimpleDraweeView(activity);
				GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(
						resource);
				GenericDraweeHierarchy hierarchy = builder.build();

				hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

				hierarchy
						.setPlaceholderImage(R.drawable.image_place_holder);
				draweeView.setHierarchy(hierarchy);

				draweeView.setImageURI(Uri.parse(entity.get(i).getPicLink()));

				layout.addView(draweeView, layoutParams1);

				holder.img_layout.addView(layout, layoutParams);

			}
		}
		return convertView;
	}

	/**
	 * Implemented by the owner of the list; click1 receives the clicked view, whose tags carry the
	 * StateEntity and, for action buttons, the state id and order id.
	 */
	public interface CallBack1 {
		void click1(View v);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id: the title opens WeidianGoodsActivity with the user id under
		// "AppshopId", either thumbnail area opens WholesaleIndentActivity with the order id under
		// "SendOrderId", and any other view goes to callback1.
		switch (v.getId()) {
		case R.id.myorder_listitem_title:
			String AppshopId = (String) v.getTag();
			Intent intent2 = new Intent(activity, WeidianGoodsActivity.class);
			intent2.putExtra("AppshopId", AppshopId);
			activity.startActivity(intent2);
			break;
		case R.id.scrollview_img_layout1:
		case R.id.myorder_img_layout:
			String SendOrderId = (String) v.getTag();
			Intent intent = new Intent(activity, WholesaleIndentActivity.class);
			intent.putExtra("SendOrderId", SendOrderId);
			activity.startActivity(intent);
			break;
		default:
			callback1.click1(v);
			break;
		}
	}

	/**
	 * Caches a row's views so recycled rows skip findViewById; list_view is filled once at
	 * inflation and must hold exactly eight buttons for the loop in getView.
	 */
	class ViewHolder {
		ArrayList<TextView> list_view = new ArrayList<TextView>();
		TextView tv1, tv2, tv3, tv4, tv5, tv6, time_tv, goodsnum_tv, l1, l2, l3, l4,
				l5, l6, l7, l8;
		LinearLayout ll_1, ll_2, title_layout, img_layout;
		RelativeLayout middle_layout;
		ImageView del_img,shop_logo,right_img;
	}
}
