/*
 * Edits a list of NewAddGoodsEntity rows, each showing its picture, its getColorValue text and its
 * getRemain text, or, when the entry has a size list, a nested list driven by
 * MyWeiShopAddChimaAdapter. Typing into either field writes straight back into the entry at the
 * row's current position, through watchers attached once per inflated row. Picture and delete
 * clicks go to Huase_Click with the row position as the view's tag. Size clicks go to the
 * Chima_Click handed to every nested adapter.
 */
package com.galmelio.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.NewAddGoodsEntity;
import com.galmelio.ui.MyWeiShopAddActivityNew;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyListView;

import java.util.List;

public class MyWeiShopAddYanseAdapter extends BaseAdapter implements
		View.OnClickListener {

	/**
	 * Receives clicks on a row's picture and delete icon; the clicked view's tag is the row
	 * position.
	 */
	public interface Huase_Click {
		void huase_click(View v);
	}

	private LayoutInflater inflater;
	private MyWeiShopAddActivityNew activity;
	private List<NewAddGoodsEntity> list;

	private MyWeiShopAddChimaAdapter.Chima_Click chima_click;
	private Huase_Click huase_click;

	public MyWeiShopAddYanseAdapter(MyWeiShopAddActivityNew activity,
			List<NewAddGoodsEntity> list, MyWeiShopAddChimaAdapter.Chima_Click chima_click,
			Huase_Click huase_click) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.list = list;
		this.chima_click = chima_click;
		this.huase_click = huase_click;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// Recorded before convertView is replaced, so the watchers are added only once per
		// inflated row; adding them on every bind would stack watchers on a reused EditText.
		boolean newRow = convertView == null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.z_addgoods_huase_adapter, null);

			holder.huase_et = (EditText) convertView
					.findViewById(R.id.huase_et);
			holder.kucun_et = (EditText) convertView
					.findViewById(R.id.kucun_et);
			holder.add_img = (SimpleDraweeView) convertView.findViewById(R.id.add_img);
			holder.del_img = (ImageView) convertView.findViewById(R.id.del_img);

			holder.chima_listview = (MyListView) convertView
					.findViewById(R.id.chima_listview);

			holder.content_layout = (LinearLayout) convertView
					.findViewById(R.id.content_layout);
			holder.kucun_layout = (RelativeLayout) convertView
					.findViewById(R.id.kucun_layout);
			holder.huase_layout = (RelativeLayout) convertView
					.findViewById(R.id.huase_layout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Must be set before the setText calls below: setText fires the watchers, which write to
		// list.get(holder.position), so on a recycled row they write this entry's own values back
		// to itself and not into the previous entry.
		holder.position = position;

		NewAddGoodsEntity entity = list.get(position);
		CommontUtils.setImageUri1(entity.getPicAddress(), holder.add_img);

		holder.huase_layout.setVisibility(View.VISIBLE);

		holder.huase_et.setText(entity.getColorValue());
		holder.kucun_et.setText(entity.getRemain());

		// With sizes, the row's stock field is hidden and the nested list is shown; a new nested
		// adapter is built on each bind and given this row's position, so its clicks can be traced
		// to this entry.
		if (CommontUtils.checkList(entity.getSizeList())) {
			holder.kucun_layout.setVisibility(View.GONE);
			holder.chima_listview.setVisibility(View.VISIBLE);

			MyWeiShopAddChimaAdapter chima_adapter = new MyWeiShopAddChimaAdapter(
					entity.getSizeList(), activity, chima_click, position);
			holder.chima_listview.setAdapter(chima_adapter);
		} else {
			holder.chima_listview.setVisibility(View.GONE);
			holder.kucun_layout.setVisibility(View.VISIBLE);
		}

		holder.content_layout.setBackgroundDrawable(CommontUtils.setDrawable(
				2, 1, "e6e6e6","f5f5f5",255));

		// The row position is the only tag on both views, so Huase_Click tells rows apart by it.
		holder.del_img.setTag(position);
		holder.add_img.setTag(position);

		holder.del_img.setOnClickListener(this);
		holder.add_img.setOnClickListener(this);

		CommontUtils.setImageUri1(entity.getPicAddress(), holder.add_img);
		
		if (newRow) {
		holder.huase_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				// The watcher reads holder.position, not the captured position, because the holder
				// is reused by later binds of other rows.
				list.get(holder.position).setColorValue(s.toString());
				
			}
		});
		
		holder.kucun_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				list.get(holder.position).setRemain(s.toString());
			}
		});
		}
		
		return convertView;
	}

	class ViewHolder {
		SimpleDraweeView add_img;
		EditText huase_et, kucun_et;
		ImageView del_img;
		MyListView chima_listview;
		LinearLayout content_layout;
		RelativeLayout kucun_layout, huase_layout;
		
		int position;
	}

	@Override
	public void onClick(View v) {
		huase_click.huase_click(v);
	}

}
