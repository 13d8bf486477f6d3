/*
 * Shows stored-value products as selectable grid cells, each giving the stored amount and the sale
 * price. The cell view is itself the holder, rather than a tag-based holder. HolderView inflates
 * its layout into itself and keeps its text views, and bind redraws them for a product.
 */
package com.galmelio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AppShopStoredProductEntity;

import java.util.List;

public class ValueCardOrderFormAdapter extends BaseAdapter {
	private BaseActivity mActivity;
	private List<AppShopStoredProductEntity> mGridViewData;

	public ValueCardOrderFormAdapter(BaseActivity baseActivity, List<AppShopStoredProductEntity> data) {
		mActivity = baseActivity;
		mGridViewData = data;
	}

	@Override
	public int getCount() {
		return mGridViewData.size();
	}

	@Override
	public AppShopStoredProductEntity getItem(int position) {
		return mGridViewData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class HolderView extends LinearLayout {
		private LinearLayout mLayout;
		private TextView mValue;
		private TextView mActualPay;

		public HolderView(BaseActivity baseActivity) {
			super(baseActivity);
			// Passing this as the root attaches the inflated layout under the HolderView. The call
			// then returns the HolderView itself, so the background set in bind lands on the cell.
			mLayout = (LinearLayout) View.inflate(mActivity, R.layout.h_item_valuecardorderform, this);
			mValue = (TextView) mLayout.findViewById(R.id.tv_item_valuecardorderform_value);
			mActualPay = (TextView) mLayout.findViewById(R.id.tv_item_valuecardorderform_actual_pay);
		}

		public void bind(AppShopStoredProductEntity item) {
			// Selected products get the red-stroked background and others the gray one. A
			// storedPrice of 100 and a payPrice of 90 show as "100元" and "售价:90元".
			mLayout.setBackgroundResource(item.isSelected() ? R.drawable.h_shape_common_red_corner_stroke_white_bg
					: R.drawable.h_shape_common_gray_corner_stroke_white_bg);
			mValue.setText(item.getStoredPrice() + "元");
			mActualPay.setText("售价:" + item.getPayPrice() + "元");
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		// The instanceof test also covers a null convertView, so any view that is not a HolderView
		// is replaced by a new one.
		if (convertView instanceof HolderView) {
			holderView = (HolderView) convertView;
		} else {
			holderView = new HolderView(mActivity);
		}
		AppShopStoredProductEntity item = getItem(position);
		holderView.bind(item);
		return holderView;
	}

}
