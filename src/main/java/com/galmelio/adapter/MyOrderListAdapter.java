/*
 * Renders the user's orders, each row showing shop name, state, totals, product pictures and up to
 * eight action buttons. getView builds a fresh list of actions for the order from its cancel, pay
 * and turn flags plus a fixed logistics action, then lays them onto the button views in the order
 * fixed by list_id. Taps on the header, picture strip or middle area open the order detail screen
 * with the order id kept in the view's tag; taps on action buttons are handed to the CallBack1
 * given to the constructor, which receives the button carrying its StateEntity and keyed tags.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.galmelio.ui.OrderDetailActivity2;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends BaseAdapter implements View.OnClickListener {
    private Activity activity;
    private List<OrderList1Entity> Data;
    private CallBack1 callback1;
    private List<Integer> list_id;

    /**
     * Receives clicks on action buttons; the clicked view's plain tag is the StateEntity and its
     * keyed tags hold the state id and order id.
     */
    public interface CallBack1 {
        public void click1(View view);
    }
    public MyOrderListAdapter(Activity activity, CallBack1 callback, List<OrderList1Entity> data) {
        this.activity = activity;
        this.callback1 = callback;
        this.Data = data;
        list_id = new ArrayList<Integer>();
        // Ids are added in the order actions fill them: within each group of four they run from 4
        // down to 1 and from 8 down to 5, so action 0 goes to the view with id ll4 and action 4 to
        // ll8.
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
        // Data is read directly, so the list passed to the constructor must not be null.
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
        ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.z_myorder_listitem_layout, null);
            viewholder.tv1 = (TextView) convertView.findViewById(R.id.myorder_listitem_shopname);
            viewholder.tv2 = (TextView) convertView.findViewById(R.id.myorder_listitem_goodsname);
            viewholder.tv3 = (TextView) convertView.findViewById(R.id.myorder_listitem_order_id);
            viewholder.tv4 = (TextView) convertView.findViewById(R.id.myorder_listitem_order_state);
            viewholder.tv5 = (TextView) convertView.findViewById(R.id.myorder_listitem_order_heji);
            viewholder.tv6 = (TextView) convertView.findViewById(R.id.myorder_listitem_order_yunfei);

            viewholder.ll_1 = (LinearLayout) convertView.findViewById(R.id.myorder_listitem_ll_layout1);
            viewholder.ll_2 = (LinearLayout) convertView.findViewById(R.id.myorder_listitem_ll_layout2);

            viewholder.title_layout = (RelativeLayout) convertView.findViewById(R.id.myorder_listitem_title);
            viewholder.img_layout = (LinearLayout) convertView.findViewById(R.id.scrollview_img_layout1);
            viewholder.middle_layout = (RelativeLayout) convertView.findViewById(R.id.myorder_img_layout);

            // The eight buttons are stored in list_view in list_id order, so index i of list_view
            // is where action i is drawn.
            viewholder.l1 = (TextView) convertView.findViewById(list_id.get(0));
            viewholder.list_view.add(viewholder.l1);
            viewholder.l2 = (TextView) convertView.findViewById(list_id.get(1));
            viewholder.list_view.add(viewholder.l2);
            viewholder.l3 = (TextView) convertView.findViewById(list_id.get(2));
            viewholder.list_view.add(viewholder.l3);
            viewholder.l4 = (TextView) convertView.findViewById(list_id.get(3));
            viewholder.list_view.add(viewholder.l4);
            viewholder.l5 = (TextView) convertView.findViewById(list_id.get(4));
            viewholder.list_view.add(viewholder.l5);
            viewholder.l6 = (TextView) convertView.findViewById(list_id.get(5));
            viewholder.list_view.add(viewholder.l6);
            viewholder.l7 = (TextView) convertView.findViewById(list_id.get(6));
            viewholder.list_view.add(viewholder.l7);
            viewholder.l8 = (TextView) convertView.findViewById(list_id.get(7));
            viewholder.list_view.add(viewholder.l8);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        OrderList1Entity listentity = Data.get(position);
        // Actions are rebuilt on every bind in a fixed order: cancel, pay, server-supplied
        // transitions, then logistics. For example, an order with IsCancel 1, IsPay 1 and no
        // transitions yields three actions.
        List<StateEntity> state_list = new ArrayList<StateEntity>();
        List<DataListEntity> entity = listentity.getDataList();
        if (listentity.getIsCancel() == 1) {
            StateEntity entity1 = new StateEntity();
            entity1.setToStateName("取消订单");
            entity1.setSendOrderId(listentity.getSendOrderId());
            state_list.add(entity1);
        }

        if (listentity.getIsPay() == 1) {
            StateEntity entity2 = new StateEntity();
            entity2.setToStateName("去支付");
            entity2.setSendOrderId(listentity.getSendOrderId());
            // Only the pay action carries the amount to receive.
            entity2.setRecieveMoney(listentity.getReceAmount());
            state_list.add(entity2);
        }

        if (listentity.getIsTurn() == 1) {
            if (CommontUtils.checkList(listentity.getDataToState())) {
                state_list.addAll(listentity.getDataToState());
            }
        }

        // The logistics action is added unconditionally, so every order has at least one action.
        StateEntity entity3 = new StateEntity();
        entity3.setToStateName("查看物流");
        entity3.setSendOrderId(listentity.getSendOrderId());
        state_list.add(entity3);

        if (state_list.size() == 0) {
            viewholder.ll_1.setVisibility(View.GONE);
            viewholder.ll_2.setVisibility(View.GONE);
        } else {
            // Up to four actions use only the first row ll_1; five or more show ll_2 as well.
            // Cancel, pay, two transitions and logistics make five, so both rows show.
            if (state_list.size() > 4) {
                viewholder.ll_1.setVisibility(View.VISIBLE);
                viewholder.ll_2.setVisibility(View.VISIBLE);
            } else {
                viewholder.ll_1.setVisibility(View.VISIBLE);
                viewholder.ll_2.setVisibility(View.GONE);
            }
        }

        // Exactly eight buttons exist, so actions past the eighth are not shown; unused buttons
        // become INVISIBLE, keeping their space in the row.
        for (int i = 0; i < 8; i++) {
            TextView tv = viewholder.list_view.get(i);
            // Keyed tags use drawable ids as keys because View.setTag(int, Object) requires an
            // application resource id; they sit beside the plain tag set below, which holds the
            // action itself.
            tv.setTag(R.drawable.dingdan_red_bg, listentity.getStateId());
            tv.setTag(R.drawable.shopping_jiesuan_background, listentity.getSendOrderId());

            if (i < state_list.size()) {
                tv.setVisibility(View.VISIBLE);
                // Logistics and cancel get the dingdan_huise_bg background with black text, pay
                // gets shopping_jiesuan_background, and any other state name gets dingdan_red_bg;
                // the last two use white text.
                if (state_list.get(i).getToStateName().equals("查看物流")) {
                    tv.setBackgroundResource(R.drawable.dingdan_huise_bg);
                    tv.setTextColor(Color.BLACK);
                } else if (state_list.get(i).getToStateName().equals("取消订单")) {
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
        viewholder.tv1.setText(listentity.getUserName());
        viewholder.tv4.setText(listentity.getStateName());
        viewholder.tv5.setText("￥" + listentity.getStrTradeAmount());
        viewholder.tv6.setText("￥" + listentity.getDeliverFee());

        // The three areas carry the order id as their tag, which onClick casts to String to open
        // the detail screen.
        viewholder.title_layout.setOnClickListener(this);
        viewholder.title_layout.setTag(listentity.getSendOrderId());

        viewholder.img_layout.setOnClickListener(this);
        viewholder.img_layout.setTag(listentity.getSendOrderId());

        viewholder.middle_layout.setOnClickListener(this);
        viewholder.middle_layout.setTag(listentity.getSendOrderId());


        // Pictures are removed before adding, or a recycled row would keep the previous order's
        // images.
        viewholder.img_layout.removeAllViews();
        // Each picture is 110 pixels wide and full height, with a 5 pixel right margin; one params
        // object is shared by every picture added.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(110, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.rightMargin = 5;

        Resources resource = activity.getResources();
        // With exactly one product the row also shows its name and the order number. With none or
        // several products those texts are hidden and only pictures appear; none appear when the
        // list is null or empty.
        if (entity != null && entity.size() == 1) {
            viewholder.tv2.setText(entity.get(0).getProductName());
            viewholder.tv3.setText("订单号  " + listentity.getSendOrderId());
            viewholder.tv2.setVisibility(View.VISIBLE);
            viewholder.tv3.setVisibility(View.VISIBLE);

            // Each picture gets its own hierarchy with centre-crop scaling and a placeholder shown
            // until the image from getPicLink loads.
            SimpleDraweeView draweeView = new SimpleDraweeView(activity);
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resource);
            GenericDraweeHierarchy hierarchy = builder.build();
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            hierarchy.setPlaceholderImage(R.drawable.image_place_holder);
            draweeView.setHierarchy(hierarchy);

            draweeView.setImageURI(Uri.parse(entity.get(0).getPicLink()));
            viewholder.img_layout.addView(draweeView, layoutParams);
        } else {
            viewholder.tv2.setVisibility(View.GONE);
            viewholder.tv3.setVisibility(View.GONE);
            for (int i = 0; entity != null && i < entity.size(); i++) {

                SimpleDraweeView draweeView = new SimpleDraweeView(activity);
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resource);
                GenericDraweeHierarchy hierarchy = builder.build();
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                hierarchy.setPlaceholderImage(R.drawable.image_place_holder);
                draweeView.setHierarchy(hierarchy);
                draweeView.setImageURI(Uri.parse(entity.get(i).getPicLink()));
                viewholder.img_layout.addView(draweeView, layoutParams);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only these three ids open the detail screen; every other clicked view goes to the
        // callback, so callback1 must be non-null once an action button can be tapped.
        if (id == R.id.myorder_listitem_title || id == R.id.myorder_img_layout || id == R.id.scrollview_img_layout1) {
            String SendOrderId = (String) v.getTag();
            Intent intent = new Intent(activity, OrderDetailActivity2.class);
            intent.putExtra("SendOrderId", SendOrderId);
            activity.startActivity(intent);
        } else {
            callback1.click1(v);
        }

    }

    /**
     * Holds the row's views; list_view indexes the eight action buttons l1 to l8 for the bind
     * loop.
     */
    class ViewHolder {
        TextView tv1, tv2, tv3, tv4, tv5, tv6;
        TextView l1, l2, l3, l4, l5, l6, l7, l8;
        ArrayList<TextView> list_view = new ArrayList<TextView>();
        LinearLayout img_layout;
        LinearLayout ll_1, ll_2;
        RelativeLayout title_layout, middle_layout;
    }

}
