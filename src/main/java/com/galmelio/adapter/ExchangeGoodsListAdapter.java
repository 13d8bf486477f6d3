/*
 * Shows exchangeable products as a single-choice list and reports the chosen row to a Handler. The
 * selection is stored in the entities' own selected flags, which the constructor sets for each
 * entry whose product id matches the given id. A row click clears all flags, sets the clicked one,
 * redraws, and sends a message whose arg1 is the position. The owner therefore learns the choice
 * by index into the same list.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.ShopAddNewAdvertProductInfoEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class ExchangeGoodsListAdapter extends BaseAdapter {
	List<ShopAddNewAdvertProductInfoEntity> list;
	Context context;
	LayoutInflater inflater;
	Handler messageHandler;
	String ProductId;

	public ExchangeGoodsListAdapter(List<ShopAddNewAdvertProductInfoEntity> list, Context context,
			Handler messageHandler, String ProductId) {
		super();
		this.list = list;
		this.context = context;
		this.messageHandler = messageHandler;
		this.ProductId = ProductId;
		inflater = LayoutInflater.from(context);
		// Every matching entry is flagged, so duplicate ids leave several rows marked until the
		// first click resets them.
		for (int i = 0; i < list.size(); i++) {
			if (CommontUtils.S1_equals_S2(list.get(i).getProductId(), ProductId)) {
				list.get(i).setSelected(true);
			}
		}
	}

	@Override
	public int getCount() {
		return CommontUtils.checkList(list) ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder holder;
		if (convertView == null) {
			holder = new viewHolder();
			convertView = inflater.inflate(R.layout.item_duihuan_list_layout, null);
			holder.main = (SimpleDraweeView) convertView.findViewById(R.id.getyb_item_img);
			holder.name = (TextView) convertView.findViewById(R.id.getyb_item_name);
			holder.id = (TextView) convertView.findViewById(R.id.getyb_item_priceyb);
			holder.price = (TextView) convertView.findViewById(R.id.getyb_item_prices);
			holder.img = (ImageView) convertView.findViewById(R.id.getyb_img_right);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		final ShopAddNewAdvertProductInfoEntity entity = list.get(position);
		CommontUtils.setImageUri(entity.getProductImg(), holder.main, null);
		holder.name.setText(entity.getProductName());
		holder.id.setText(entity.getProductId());
		// The price line joins the cash and advert amounts, so 10 and 5 show as ￥10+5银芝麻.
		holder.price.setText("￥" + entity.getCashMoney() + "+" + entity.getAdvertMoney() + "银芝麻");
		// Both branches set a background because a recycled row may still show the previous item's
		// selection.
		if (entity.isSelected()) {
			holder.img.setBackgroundResource(R.drawable.weidiantype);
		} else {
			holder.img.setBackgroundResource(R.color.white);
		}

		// A new listener is bound on each call so it captures this call's position rather than the
		// one the recycled row last showed.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// All flags are cleared first so that exactly one entity stays selected after the
				// click.
				for (int i = 0; i < list.size(); i++) {
					list.get(i).setSelected(false);
				}
				list.get(position).setSelected(true);
				notifyDataSetChanged();
				// what is 180 for the receiving handler to match on, and arg1 holds the list index
				// of the chosen product.
				Message m = new Message();
				m.what = 180;
				m.arg1 = position;
				messageHandler.sendMessage(m);
			}
		});

		return convertView;
	}

	class viewHolder {
		private SimpleDraweeView main;
		private TextView name;
		private TextView id;
		private TextView price;
		private ImageView img;
	}

}
