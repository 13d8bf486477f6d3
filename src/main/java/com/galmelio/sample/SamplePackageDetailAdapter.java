/*
 * Shows one row per SamplePackageProductEntity in the given list. A row view is inflated once and
 * its five TextViews are kept in a ViewHolder tag. Each call to getView then refills them with the
 * name, the brand, an optional main type and two amounts ending in 元.
 */
package com.galmelio.sample;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.SamplePackageProductEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

/**
 * Rows of the supplier activities contained in a sample package.
 */
public class SamplePackageDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * This is the caller's list itself, not a copy, so changes made to it appear once the adapter
	 * is told its data changed; a null list fails in getCount.
	 */
	private List<SamplePackageProductEntity> list;

	public SamplePackageDetailAdapter(Activity activity,
			List<SamplePackageProductEntity> list) {
		this.inflater = LayoutInflater.from(activity);
		this.list = list;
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
	public View getView(int position, View v, ViewGroup p) {
		ViewHolder holder = null;
		if (v == null) {
			holder = new ViewHolder();
			// Inflated with no parent, so the root layout's own layout_ attributes are not
			// applied.
			v = inflater.inflate(R.layout.item_samplepackage_detail_adapter, null);
			holder.mingcheng_tv = (TextView) v.findViewById(R.id.mingcheng_tv);
			holder.pinpai_tv = (TextView) v.findViewById(R.id.pinpai_tv);
			holder.zhulei_tv = (TextView) v.findViewById(R.id.zhulei_tv);
			holder.xianzongjia_tv = (TextView) v.findViewById(R.id.xianzongjia_tv);
			holder.yuanjia_tv = (TextView) v.findViewById(R.id.yuanjia_tv);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		SamplePackageProductEntity entity = list.get(position);
		holder.mingcheng_tv.setText(entity.getSupplyActivityName());
		holder.pinpai_tv.setText("品牌:" + entity.getBrandName());
		// Clearing the text in the else branch matters: without it, a recycled row would keep the
		// main type of the row it showed before.
		if (CommontUtils.checkString(entity.getMaintype())) {
			holder.zhulei_tv.setText("主类:" + entity.getMaintype());
		} else {
			holder.zhulei_tv.setText("");
		}
		holder.xianzongjia_tv.setText(entity.getTotalInprice() + "元");
		holder.yuanjia_tv.setText(entity.getProductAmount() + "元");
		return v;
	}

	/**
	 * Caches the five TextViews found once per inflated row.
	 */
	class ViewHolder {
		TextView mingcheng_tv;
		TextView pinpai_tv;
		TextView zhulei_tv;
		TextView xianzongjia_tv;
		TextView yuanjia_tv;
	}
}
