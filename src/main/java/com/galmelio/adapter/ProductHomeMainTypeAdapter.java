/*
 * Shows the main product types for ProductHomeActivity, one row per MainType with its product type
 * text and an icon. The icon marks the type that matches the activity's current mainType. getView
 * compares against activity.mainType on every bind, so changing that field and refreshing the
 * adapter moves the mark.
 */
package com.galmelio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.MainType;
import com.galmelio.ui.ProductHomeActivity;

import java.util.ArrayList;

public class ProductHomeMainTypeAdapter extends BaseAdapter{
	ArrayList<MainType> Data;
	ProductHomeActivity activity;
	
	public ProductHomeMainTypeAdapter(ArrayList<MainType> Data,ProductHomeActivity activity) {
		this.Data = Data;
		this.activity = activity;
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
		ViewHolder holder=null;
		if (convertView==null) {
			holder  = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.maintype_item, null);
			holder.typeTv = (TextView) convertView.findViewById(R.id.maintype);
			holder.produt_image  = (ImageView) convertView.findViewById(R.id.typeSelected);
			convertView.setTag(holder);
		}else {
			holder =   (ViewHolder) convertView.getTag();
		}
		MainType type = Data.get(position);
		// The check tries reference identity first, then equals, on the trimmed type. Each row
		// that does not match is set back to unselected, because rows are recycled.
		if (activity.mainType == type.getMainType().trim() || activity.mainType.equals(type.getMainType().trim())){
			holder.produt_image.setImageResource(R.drawable.home_ptype_selected);
		}else{
			holder.produt_image.setImageResource(R.drawable.home_ptype_unselected);
		}
		holder.typeTv.setText(type.getProductType());
		return convertView;
	}
	class ViewHolder{
		TextView typeTv;//类目
		ImageView produt_image;
	}

}
