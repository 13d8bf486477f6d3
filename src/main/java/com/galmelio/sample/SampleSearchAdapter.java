/*
 * Binds the list it shares with SamplePackageSearchActivity to rows showing each record's name,
 * id, prices, brand, main type and accounting days, plus a checkbox image. getView reuses recycled
 * rows through ViewHolder and stamps each entity with its current position. It also tags the
 * checkbox with the entity, so a tap forwarded to SampleClickInterface can find the row in the
 * list. The checkbox image follows check_flag: 0 shows it unchecked and any other value shows it
 * checked. The activity redraws it by calling notifyDataSetChanged after changing flags.
 */
package com.galmelio.sample;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.RecordAddEntity;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class SampleSearchAdapter extends BaseAdapter implements
		View.OnClickListener {

	private Activity activity;
	private LayoutInflater inflater;
	private List<RecordAddEntity> list;
	private SampleClickInterface my_click;

	public SampleSearchAdapter(Activity activity, List<RecordAddEntity> list,
			SampleClickInterface my_click) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		// Keeps the caller's list reference, so rows the activity adds or clears appear here after
		// notifyDataSetChanged.
		this.list = list;
		this.my_click = my_click;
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
		// The row id is just its position.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup p) {
		ViewHolder holder = null;
		// A new row is inflated only when there is no recycled view to reuse; its views are looked
		// up once and kept in the tag.
		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.item_samplesearch_adapter, null);
			holder.check_img = (ImageView) v.findViewById(R.id.check_img);
			holder.mingcheng_tv = (TextView) v.findViewById(R.id.mingcheng_tv);
			holder.bianhao_tv = (TextView) v.findViewById(R.id.bianhao_tv);
			holder.xianzongjia_tv = (TextView) v
					.findViewById(R.id.xianzongjia_tv);
			holder.yuanjia_tv = (TextView) v.findViewById(R.id.yuanjia_tv);
			holder.mianfeijine_tv = (TextView) v
					.findViewById(R.id.mianfeijine_tv);
			holder.pinpai_tv = (TextView) v.findViewById(R.id.pinpai_tv);
			holder.zhulei_tv = (TextView) v.findViewById(R.id.zhulei_tv);
			holder.kaishi_tv = (TextView) v.findViewById(R.id.kaishi_tv);

			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		RecordAddEntity entity = list.get(position);
		// Written on every bind because my_click uses it to index the activity's list.
		entity.setPosition(position);
		holder.mingcheng_tv.setText(entity.getSupplyActivityName());
		holder.bianhao_tv.setText("编号:" + entity.getSupplyActivityId());
		holder.xianzongjia_tv.setText(entity.getTotalInprice() + "元");
		holder.mianfeijine_tv.setText(entity.getShopLimitSales() + "元");
		holder.pinpai_tv.setText("品牌:" + entity.getBrandName());
		// The main-type text is set only when checkString accepts the value.
		if (CommontUtils.checkString(entity.getMaintype())) {
			holder.zhulei_tv.setText("主类:" + entity.getMaintype());
		}
		holder.kaishi_tv.setText("核算天数:" + entity.getCheckDays());
		holder.yuanjia_tv.setText(entity.getProductAmount() + "元");

		// The adapter itself handles the tap, and the tag carries the entity so the handler knows
		// which record it was.
		holder.check_img.setOnClickListener(this);
		holder.check_img.setTag(entity);
		if (entity.getCheck_flag() == 0) {
			holder.check_img.setImageResource(R.drawable.shopping_checkbox1);
		} else {
			holder.check_img.setImageResource(R.drawable.shopping_checkbox2);
		}
		return v;
	}

	class ViewHolder {
		ImageView check_img;
		TextView mingcheng_tv;
		TextView bianhao_tv;
		TextView xianzongjia_tv;
		TextView yuanjia_tv;
		TextView mianfeijine_tv;
		TextView pinpai_tv;
		TextView zhulei_tv;
		TextView kaishi_tv;
	}

	@Override
	public void onClick(View arg0) {
		// Forwards the tapped checkbox view, whose tag holds the entity.
		my_click.my_click(arg0);
	}

}
