/*
 * Lists payment channel entries as rows, each with a remote icon, a name and a second icon chosen
 * by the layout flag given at construction. Each row is inflated once, its views are cached in a
 * ViewHolder stored as the tag, and it is refilled from the list for each position.
 */
package com.galmelio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.PayChannelDataEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

/**
 * 扫码界面_加载二维码或者扫码记录Adapter
 * 
 */

public class QRCodeListOrQRScanListAdapter extends BaseAdapter {

	private List<PayChannelDataEntity> mListViewData;
	private BaseActivity mActivity;
	private int flag=-1; //1二维码列表,0二维码的扫码记录
	class ViewHolder {
		SimpleDraweeView mMainIcon;
		TextView mName;
		ImageView mIcon2;
	}

	public QRCodeListOrQRScanListAdapter(List<PayChannelDataEntity> listViewData,BaseActivity activity
			,int layoutFlag) {
		this.mListViewData = listViewData;
		this.mActivity=activity;
		// The flag is fixed for the adapter's whole life, so every row gets the same second icon,
		// and the -1 default never survives construction.
		this.flag=layoutFlag;
	}

	@Override
	public int getCount() {
		return mListViewData.size();
	}

	@Override
	public PayChannelDataEntity getItem(int position) {
		return mListViewData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.h_item_qrcodelist_or_qrscanlist, null);
			holder.mMainIcon = (SimpleDraweeView) convertView.findViewById(R.id.sdv_qrcodeorscanlist_icon);
			holder.mName = (TextView) convertView.findViewById(R.id.tv_qrcodeorscanlist_channel);
			holder.mIcon2=(ImageView) convertView.findViewById(R.id.iv_qrcodeorscanlist_icon2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PayChannelDataEntity data=getItem(position);
		// The channel's address string is handed to CommontUtils.setImageUri as the image source
		// for the drawee view.
		CommontUtils.setImageUri(data.getAddress(), holder.mMainIcon, null);
		holder.mName.setText(data.getName());
		// Only a flag of exactly 1 gets scan_red; 0, -1 or any other value falls through to
		// qr_code_gray.
		if(this.flag==1){
			holder.mIcon2.setBackgroundResource(R.drawable.scan_red);
		}else{
			holder.mIcon2.setBackgroundResource(R.drawable.qr_code_gray);
		}
		return convertView;
	}
}
