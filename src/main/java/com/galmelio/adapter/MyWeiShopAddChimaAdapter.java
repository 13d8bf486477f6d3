/*
 * Binds the size rows of one colour entry of a new product. Each row edits a size value and a
 * stock count, and every text change is written back into the shared entity list. Delete and check
 * taps are not handled here: onClick forwards them to the Chima_Click callback, which reads the
 * tapped row's entity from the view tag. Each bind also stamps the entity with its colour index
 * and its own index so the callback can locate it.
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

import com.galmelio.R;
import com.galmelio.entity.NewAddGoodsSizeEntity;
import com.galmelio.ui.MyWeiShopAddActivityNew;

import java.util.List;

/**
 * Size rows under one colour row of a new product. Typed size and stock go straight back into
 * list; the delete and check buttons are handed to the activity with the row's entity as tag.
 */
public class MyWeiShopAddChimaAdapter extends BaseAdapter implements
		View.OnClickListener {

	/**
	 * Implemented by the host screen, which receives the tapped delete or check image; the image's
	 * tag is the row's NewAddGoodsSizeEntity.
	 */
	public interface Chima_Click {
		void chima_click(View v);
	}

	private LayoutInflater inflater;
	private List<NewAddGoodsSizeEntity> list;
	private Chima_Click chima_click;
	/** Index of the colour row these sizes belong to. */
	private int huse_position;

	public MyWeiShopAddChimaAdapter(List<NewAddGoodsSizeEntity> list,
			MyWeiShopAddActivityNew activity, Chima_Click chima_click,
			int huse_position) {
		this.inflater = LayoutInflater.from(activity);
		this.list = list;
		this.chima_click = chima_click;
		this.huse_position = huse_position;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.z_addgoods_chima_adapter, null);
			holder.chima_et = (EditText) convertView.findViewById(R.id.chima_et);
			holder.kucun_et = (EditText) convertView.findViewById(R.id.kucun_et);
			holder.del_img = (ImageView) convertView.findViewById(R.id.del_img);
			holder.check_img = (ImageView) convertView.findViewById(R.id.check_img);
			convertView.setTag(holder);
			// The watchers are attached once per inflated row and look up the entity through
			// holder.position at the moment of the change, so a recycled row writes into whichever
			// entity it currently shows.
			holder.chima_et.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					list.get(holder.position).setSizeValue(s.toString());
				}
			});
			holder.kucun_et.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					list.get(holder.position).setRemain(s.toString());
				}
			});
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Must come before the setText calls below: setText fires afterTextChanged, and with a
		// stale position a recycled row would copy this entity's text into the entity it showed
		// before.
		holder.position = position;

		NewAddGoodsSizeEntity entity = list.get(position);
		// Refreshed on every bind, so after the entity at index 1 is removed and the list is
		// notified, the one that was at index 2 gets chima position 1 when its row is next bound.
		entity.setHuse_position(huse_position);
		entity.setChima_position(position);

		holder.chima_et.setText(entity.getSizeValue());
		holder.kucun_et.setText(entity.getRemain());
		// Is_check 1 shows the selected image; any other value shows the unselected one.
		if (entity.getIs_check() == 1) {
			holder.check_img.setImageResource(R.drawable.xingbiexuanzhong);
		} else {
			holder.check_img.setImageResource(R.drawable.xingbieweixuanzhong);
		}

		holder.del_img.setTag(entity);
		holder.check_img.setTag(entity);
		holder.del_img.setOnClickListener(this);
		holder.check_img.setOnClickListener(this);
		return convertView;
	}

	class ViewHolder {
		EditText chima_et, kucun_et;
		ImageView del_img, check_img;
		int position;
	}

	@Override
	public void onClick(View v) {
		chima_click.chima_click(v);
	}
}
