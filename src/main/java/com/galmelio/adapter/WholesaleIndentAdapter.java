/*
 * Shows the products of one wholesale order, each row giving image, name, trade price and
 * quantity. Instead of keeping a holder in a tag, the holder class is itself the row view. getView
 * reuses convertView when it is already a ViewHolder and otherwise builds one; bind then fills it
 * from the entity at that position.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.ProductDataEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class WholesaleIndentAdapter extends BaseAdapter {

	private BaseActivity mActivity;
	private List<ProductDataEntity> productData;

	public WholesaleIndentAdapter(BaseActivity wholesaleIndentActivity,
			List<ProductDataEntity> productData) {
		mActivity = wholesaleIndentActivity;
		this.productData = productData;
	}

	@Override
	public int getCount() {
		return productData.size();
	}

	@Override
	public ProductDataEntity getItem(int position) {
		return productData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The instanceof check is false for a null convertView, so that case also creates a new
		// holder.
		if (convertView instanceof ViewHolder) {
			holder = (ViewHolder) convertView;
		} else {
			holder = new ViewHolder(mActivity);
		}
		holder.bind(getItem(position));

		return holder;
	}

	class ViewHolder extends RelativeLayout {
		private SimpleDraweeView mImgView;
		private TextView mQuantity, mPrice;
		private TextView mName;

		public ViewHolder(Context context) {
			super(context);
			// Inflating with this as root attaches the layout to the holder and returns the holder
			// itself, so the cast and the lookups act on this view.
			RelativeLayout view = (RelativeLayout) View.inflate(context,
					R.layout.h_item_activity_wholesaleindentdetail, this);
			mImgView = (SimpleDraweeView) view.findViewById(R.id.sdv_item_goods_img);
			mName = (TextView) view.findViewById(R.id.tv_item_goods_name);
			mPrice = (TextView) view.findViewById(R.id.tv_item_goods_price);
			mQuantity = (TextView) view.findViewById(R.id.tv_item_goods_num);
		}

		public void bind(ProductDataEntity entity) {
			CommontUtils.setImageUri(entity.getPicLink(), mImgView, null);
			mName.setText(entity.getProductName());
			// Price and quantity are each shown as a fixed prefix followed by the raw entity
			// value.
			mPrice.setText("￥" + entity.getTradePrice());
			mQuantity.setText("X" + entity.getNumber());
		}
	}
}
