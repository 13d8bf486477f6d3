/*
 * Binds ShopWholeOrder entries to order rows showing buyer, product, order number, date, freight,
 * count, total, state and consignee. Each row also has optional pay, delete and processing
 * controls. Rows are recycled through a ViewHolder stored in the view tag. Every clickable part is
 * tagged with its order under the key R.id.wholesale_listitem_content and given this adapter as
 * its listener. onClick only forwards the view to Callback3, and the receiver can read the order
 * back with getTag(R.id.wholesale_listitem_content).
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.ShopWholeOrder;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class Wholesale_listadapter extends BaseAdapter implements
		View.OnClickListener {

	private List<ShopWholeOrder> Data;
	private Activity activity;
	private Callback3 mCallback3;

	public Wholesale_listadapter(Activity activity,
			List<ShopWholeOrder> Data, Callback3 mCallback3) {
		this.activity = activity;
		this.Data = Data;
		this.mCallback3 = mCallback3;
	}

	@Override
	public int getCount() {
		return Data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return Data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (arg1 == null) {
			viewHolder = new ViewHolder();
			arg1 = LayoutInflater.from(activity).inflate(
					R.layout.activity_wholesale_listitem, null);
			viewHolder.shouhuoren = (RelativeLayout) arg1
					.findViewById(R.id.wholesale_listitem_shouhuoren_layout);
			// The static MyConstant.wholesal_retail sets the consignee row's visibility only when
			// a row is first inflated. A value of 0 hides it, 1 shows it, and any other value
			// leaves the layout's default. Recycled rows keep whatever was set at creation.
			if (MyConstant.wholesal_retail == 0) {
				viewHolder.shouhuoren.setVisibility(View.GONE);
			} else if (MyConstant.wholesal_retail == 1) {
				viewHolder.shouhuoren.setVisibility(View.VISIBLE);
			}
			viewHolder.content = (RelativeLayout) arg1
					.findViewById(R.id.wholesale_listitem_content);
			viewHolder.image = (SimpleDraweeView) arg1
					.findViewById(R.id.wholesale_listitem_goodsimg);
			viewHolder.tv1 = (TextView) arg1
					.findViewById(R.id.wholesale_listitem_applyname);
			viewHolder.tv2 = (TextView) arg1
					.findViewById(R.id.wholesale_listitem_goodsname);
			viewHolder.tv3 = (TextView) arg1
					.findViewById(R.id.wholesale_listitem_dingdanhao);
			viewHolder.tv4 = (TextView) arg1
					.findViewById(R.id.wholesale_listitem_time);
			viewHolder.tv5 = (TextView) arg1
					.findViewById(R.id.wholesale_listitem_yunfei);
			viewHolder.tv6 = (TextView) arg1
					.findViewById(R.id.wholesale_listitem_number);
			viewHolder.tv7 = (TextView) arg1
					.findViewById(R.id.wholesale_listitem_zongjia);
			viewHolder.tv8 = (TextView) arg1
					.findViewById(R.id.wholesale_listitem_statename);
			viewHolder.tv9 = (TextView) arg1
					.findViewById(R.id.wholesale_listitem_shouhuoren);
			viewHolder.delte = (ImageView) arg1
					.findViewById(R.id.wholesale_listitem_delete);
			viewHolder.tv10 = (TextView) arg1
					.findViewById(R.id.wholesale_listitem_chuliliucheng);
			viewHolder.chuli = (RelativeLayout) arg1
					.findViewById(R.id.wholesale_listitem_chuli_layout);
			viewHolder.go_pay = (TextView) arg1.findViewById(R.id.go_pay);

			arg1.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) arg1.getTag();
		}
		ShopWholeOrder data = Data.get(arg0);

		// A null entry skips all binding and returns the row as it is.
		if (data != null) {
			CommontUtils.setImageUri1(data.getPicLink(), viewHolder.image);
			viewHolder.tv1.setText(data.getUserName());
			viewHolder.tv2.setText(data.getProductName());
			viewHolder.tv3.setText("订单号：" + data.getOrderListId());
			viewHolder.tv4.setText(data.getCreateDate());
			// The numeric fee and amount are turned into text by string concatenation before
			// Main_showPriceText formats them.
			viewHolder.tv5.setText("运费：" + CommontUtils.Main_showPriceText(data.getDeliverFee()+""));
			viewHolder.tv6.setText("×" + data.getNumber());
			viewHolder.tv7.setText("总价：" + CommontUtils.Main_showPriceText(data.getTradeAmount()+""));
			viewHolder.tv8.setText(data.getStateName());
			// Consignee name and phone are joined by three spaces after a fixed label.
			viewHolder.tv9.setText("收货人：" + data.getReName() + "   "
					+ data.getTel());

			// Every tagged control uses the same key, so the callback reads the order the same way
			// whichever control was tapped.
			viewHolder.content.setTag(R.id.wholesale_listitem_content, data);
			viewHolder.content.setOnClickListener(this);

			viewHolder.delte.setTag(R.id.wholesale_listitem_content, data);
			viewHolder.delte.setOnClickListener(this);

			// The pay button is wired only when shown; isPay 0 hides it and any other value shows
			// it.
			if (data.getIsPay() == 0) {// 为0，不显示去付款
				viewHolder.go_pay.setVisibility(View.GONE);
			} else {// 显示去付款
				viewHolder.go_pay.setVisibility(View.VISIBLE);
				viewHolder.go_pay.setTag(R.id.wholesale_listitem_content, data);
				viewHolder.go_pay.setOnClickListener(this);

			}
			// isCancel 0 hides the delete icon and any other value shows it, although its tag and
			// listener were already set above in both cases.
			if (data.getIsCancel() == 0) {// 0是不显示，1是显示
				viewHolder.delte.setVisibility(View.GONE);
			} else {
				viewHolder.delte.setVisibility(View.VISIBLE);
			}
			// Only isTurn equal to 1 shows and wires the processing layout; every other value
			// hides it.
			if (data.getIsTurn() == 1) {
				viewHolder.chuli.setVisibility(View.VISIBLE);
				viewHolder.chuli.setTag(R.id.wholesale_listitem_content, data);
				viewHolder.chuli.setOnClickListener(this);

			} else {
				viewHolder.chuli.setVisibility(View.GONE);

			}

		}
		return arg1;
	}

	class ViewHolder {
		SimpleDraweeView image;
		RelativeLayout content, shouhuoren, chuli;
		TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, go_pay;
		ImageView delte;
	}

	public static interface Callback3 {
		public void click1(View v);
	}

	@Override
	public void onClick(View view) {
		mCallback3.click1(view);
	}
}
