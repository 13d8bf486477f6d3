/*
 * Bottom popup listing after-sale entries, each row showing a title, content, and a tick or cross
 * icon depending on whether the item is supported. The constructor inflates the layout, binds the
 * inner PopAdapter to the given list, and wires the close icon and ok text to dismiss. Every
 * dismissal then calls backgroundAlpha(0) on the host GoodsDetailActivity.
 */
package com.galmelio.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.AfterSaleEntity;
import com.galmelio.ui.GoodsDetailActivity;

import java.util.List;

@SuppressWarnings("deprecation")
public class GoodsDetailShouhouPop extends PopupWindow{
	private GoodsDetailActivity context;
	private View mMenuView;
	private ListView pop_list;
	private List<AfterSaleEntity> list;
	private ImageView finish_img;
	public GoodsDetailShouhouPop(GoodsDetailActivity context,List<AfterSaleEntity> list) {
		super(context);
		this.context = context;
		// Kept as given; PopAdapter reads this field, so it must be assigned before setAdapter
		// below.
		this.list = list;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.z_pop_shouhou_layout, null);
		finish_img = (ImageView) mMenuView.findViewById(R.id.finish_img);
		finish_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView ok_tv = (TextView) mMenuView.findViewById(R.id.ok_tv);
		ok_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		pop_list = (ListView) mMenuView.findViewById(R.id.pop_list);
		pop_list.setAdapter(new PopAdapter());
		setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		this.setOnDismissListener(new poponDismissListener());
		this.setOutsideTouchable(true);
		// Together with setFocusable and setOutsideTouchable, a non-null background lets outside
		// taps and the back key dismiss the popup.
		this.setBackgroundDrawable(new BitmapDrawable());
	}
	// add OnDismissListener
	class poponDismissListener implements OnDismissListener {
		@Override
		public void onDismiss() {
			context.backgroundAlpha(0);
		}

	}
	private class PopAdapter extends BaseAdapter{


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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Standard holder reuse: inflate and cache the two TextViews only for a new row,
			// otherwise fetch them from the recycled view's tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.z_pop_shouhou_listitem, null);
				holder.title_tv=(TextView)convertView.findViewById(R.id.title_tv);
				holder.content_tv=(TextView)convertView.findViewById(R.id.content_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Every field is rebound for each position, including the icon, so a recycled row
			// never keeps the previous entry's state.
			AfterSaleEntity entity = list.get(position);
			holder.title_tv.setText(entity.getItemTitle());
			holder.content_tv.setText(entity.getItemContent());
			
			// Only a canSupport of exactly "1" gets the shouhou_dui icon; "0" or any other string
			// gets shouhou_cuo.
			if(entity.getCanSupport().equals("1")){
				Drawable dDrawable = context.getResources().getDrawable(R.drawable.shouhou_dui);
				
				// setCompoundDrawables draws nothing without bounds, so they are set to the
				// drawable's minimum size, placed at the left of the title with 10 px padding.
				dDrawable.setBounds(0, 0, dDrawable.getMinimumWidth(),
						dDrawable.getMinimumHeight());
		
				holder.title_tv.setCompoundDrawables(dDrawable, null, null, null);
				holder.title_tv.setCompoundDrawablePadding(10);
			}else {
				Drawable dDrawable = context.getResources().getDrawable(R.drawable.shouhou_cuo);
				
				dDrawable.setBounds(0, 0, dDrawable.getMinimumWidth(),
						dDrawable.getMinimumHeight());
				holder.title_tv.setCompoundDrawables(dDrawable, null, null, null);
				holder.title_tv.setCompoundDrawablePadding(10);
			}
			return convertView;
		}
		class ViewHolder{
			TextView title_tv,content_tv;
		}
	}

}
