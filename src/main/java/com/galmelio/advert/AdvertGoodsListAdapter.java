/*
 * Binds advert task entries to list rows and routes taps on them. getView reuses rows through
 * ViewHolder and fills the text fields. It then shows up to three action buttons, built from the
 * entry's processable states plus an extra pay entry when the commission must be paid. A tap on
 * the row body opens AdTaskEditActivity with the task id. Taps on the delete and action buttons go
 * to the AdvertOnClick callback, with a task id or an ExchangeNoteEntity in the view's tag.
 */
package com.galmelio.advert;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.AdvertGoodsEntity;
import com.galmelio.entity.ExchangeNoteEntity;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvertGoodsListAdapter extends BaseAdapter implements View.OnClickListener
{
	/**
	 * Stored as given, not copied, so getCount and getView read the owner's list directly.
	 */
	private List<AdvertGoodsEntity> productList;
	private Activity activity;
	private LayoutInflater inflater;
	private AdvertOnClick click;

	public AdvertGoodsListAdapter(Activity activity, List<AdvertGoodsEntity> productList, AdvertOnClick click)
	{
		super();
		this.productList = productList;
		this.activity = activity;
		this.click = click;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount()
	{
		return productList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return productList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		// Rows are inflated only when no recycled view is offered, and the found views are cached
		// in the tag so reuse skips findViewById.
		if (convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.z_advert_goodslist_item, null);
			viewHolder.drawview = (SimpleDraweeView) convertView.findViewById(R.id.advert_item_img);
			viewHolder.chuli_layout = (LinearLayout) convertView.findViewById(R.id.advert_item_chuli_layout);
			viewHolder.content_layout = (RelativeLayout) convertView.findViewById(R.id.advert_item_content);
			viewHolder.yongjin_layout = (LinearLayout) convertView.findViewById(R.id.advert_item_linear2);
			viewHolder.goodsname = (TextView) convertView.findViewById(R.id.advert_item_name);
			viewHolder.topic = (TextView) convertView.findViewById(R.id.advert_item_adverttopic);
			viewHolder.fenlei = (TextView) convertView.findViewById(R.id.advert_item_fenlei);
			viewHolder.quyu = (TextView) convertView.findViewById(R.id.advert_item_quyu);
			viewHolder.ad_zonge = (TextView) convertView.findViewById(R.id.advert_item_zonge);
			viewHolder.yongjin = (TextView) convertView.findViewById(R.id.advert_item_yongjin);
			viewHolder.meitian_kedian_num = (TextView) convertView.findViewById(R.id.advert_item_kedianum);
			viewHolder.kedian_num = (TextView) convertView.findViewById(R.id.advert_item_zongshuliang);
			viewHolder.kaishi_data = (TextView) convertView.findViewById(R.id.advert_item_start_time);
			viewHolder.jieshu_date = (TextView) convertView.findViewById(R.id.advert_item_end_time);
			viewHolder.shanchu_tv = (TextView) convertView.findViewById(R.id.advert_item_shanchu);
			viewHolder.shenhe_tv = (TextView) convertView.findViewById(R.id.advert_item_shenhe);
			viewHolder.shengxiao_tv = (TextView) convertView.findViewById(R.id.advert_item_shengxiao);
			viewHolder.tianjia_tv = (TextView) convertView.findViewById(R.id.advert_item_tianjia);
			convertView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every field and visibility is set on each call, because a recycled row still holds the
		// previous entry's values.
		final AdvertGoodsEntity entity = productList.get(position);
		// 设置商品信息
		CommontUtils.setImageUri1(entity.getAdvertPic(), viewHolder.drawview);
		viewHolder.goodsname.setText(entity.getAdvertName());
		viewHolder.topic.setText(entity.getAdvertTopic());
		viewHolder.fenlei.setText(entity.getAdvertTypeName());
		viewHolder.quyu.setText(entity.getAreaCodeName());
		viewHolder.ad_zonge.setText(entity.getAdvertAmount()+"");
		// Both branches are needed so a recycled row does not keep another entry's commission
		// line.
		if (entity.getMustPayAdvertProfit()==1)
		{
			viewHolder.yongjin.setText(entity.getAdvertProfit()+"");
			viewHolder.yongjin_layout.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.yongjin_layout.setVisibility(View.GONE);
		}
		viewHolder.kedian_num.setText(entity.getAllPointTimes()+"");
		viewHolder.meitian_kedian_num.setText(entity.getPointTimes()+"");
		viewHolder.kaishi_data.setText("开始时间："+entity.getBeginDate());
		viewHolder.jieshu_date.setText("结束时间："+entity.getEndDate());

		// 设置订单操作布局
		// 是否可删除
		if (entity.getCanDel() == 1)
		{
			viewHolder.shanchu_tv.setVisibility(View.VISIBLE);
			// The delete button's tag is the task id, not an ExchangeNoteEntity as on the action
			// buttons.
			viewHolder.shanchu_tv.setTag(entity.getAdvertTaskId());
			viewHolder.shanchu_tv.setOnClickListener(this);
		}
		else
		{
			viewHolder.shanchu_tv.setVisibility(View.GONE);
		}
		// 其他处理操作
		viewHolder.shenhe_tv.setVisibility(View.GONE);
		viewHolder.shengxiao_tv.setVisibility(View.GONE);
		viewHolder.tianjia_tv.setVisibility(View.GONE);
		// 使用副本，避免每次刷新时重复追加“去支付”
		List<ExchangeNoteEntity> stateList = entity.getCanProcessStateList();
		// Copying keeps the appended pay entry out of the entity's own list, which would otherwise
		// grow by one per getView call; a null list becomes empty. The copy holds the same state
		// objects, so the setters below change the entity's entries.
		final List<ExchangeNoteEntity> NodeList = stateList == null ? new ArrayList<ExchangeNoteEntity>() : new ArrayList<ExchangeNoteEntity>(stateList);
		if (entity.getMustPayAdvertProfit()==1)
		{
			ExchangeNoteEntity zhifu_entity=new ExchangeNoteEntity();
			zhifu_entity.setStateName("去支付");
			// The pay entry only has a name here; the loop fills its ids and commission.
			NodeList.add(zhifu_entity);
		}
		if (CommontUtils.checkList(NodeList))
		{
			viewHolder.chuli_layout.setVisibility(View.VISIBLE);
			// Indexes 0, 1 and 2 map to the three buttons. With three states plus the pay entry,
			// the fourth entry gets its fields set but has no button.
			for (int i = 0; i < NodeList.size(); i++)
			{
				ExchangeNoteEntity note_entity = NodeList.get(i);
				// Records the entry's index among the buttons.
				note_entity.setBottom_tag(i);
				note_entity.setProductSetId(entity.getAdvertTaskId());
				note_entity.setOrderId(entity.getOrderId());
				note_entity.setAdvertProfit(entity.getAdvertProfit()+"");
				if (i == 0)
				{
					viewHolder.shenhe_tv.setVisibility(View.VISIBLE);
					viewHolder.shenhe_tv.setTag(NodeList.get(i));
					viewHolder.shenhe_tv.setOnClickListener(this);
					viewHolder.shenhe_tv.setText(note_entity.getStateName());
				}
				if (i == 1)
				{
					viewHolder.shengxiao_tv.setVisibility(View.VISIBLE);
					viewHolder.shengxiao_tv.setTag(NodeList.get(i));
					viewHolder.shengxiao_tv.setOnClickListener(this);
					viewHolder.shengxiao_tv.setText(note_entity.getStateName());
				}
				if (i == 2)
				{
					viewHolder.tianjia_tv.setVisibility(View.VISIBLE);
					viewHolder.tianjia_tv.setTag(NodeList.get(i));
					viewHolder.tianjia_tv.setOnClickListener(this);
					viewHolder.tianjia_tv.setText(note_entity.getStateName());
				}
			}
		}
		else
		{

			// With no actions, the layout stays visible only when the delete button is shown.
			if (entity.getCanDel() == 0)
			{
				viewHolder.chuli_layout.setVisibility(View.GONE);
			}
			else
			{
				viewHolder.chuli_layout.setVisibility(View.VISIBLE);
			}
		}
		viewHolder.content_layout.setTag(entity.getAdvertTaskId());
		viewHolder.content_layout.setOnClickListener(this);
		return convertView;
	}

	public interface AdvertOnClick
	{
		void advert_click(View v);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.advert_item_content)
		{
			// The tag is the task id set above, unboxed from Integer; id 0 opens nothing.
			int id = (Integer) v.getTag();
			if (id != 0)
			{
				Intent intent = new Intent(activity, AdTaskEditActivity.class);
				intent.putExtra("AdvertTaskId", id);
				activity.startActivity(intent);
			}
		}
		else
		{
			// Delete and action buttons are handled by the owner through the callback.
			click.advert_click(v);
		}
	}

	/**
	 * Caches the row's views so recycled rows skip repeated lookups.
	 */
	class ViewHolder
	{
		SimpleDraweeView drawview;
		TextView goodsname;
		TextView topic;
		TextView fenlei;
		TextView quyu;
		TextView ad_zonge;
		TextView yongjin;
		TextView meitian_kedian_num;
		TextView kedian_num;
		TextView kaishi_data;
		TextView jieshu_date;
		TextView shanchu_tv;
		TextView shenhe_tv;
		TextView shengxiao_tv;
		TextView tianjia_tv;
		LinearLayout chuli_layout;
		RelativeLayout content_layout;
		LinearLayout yongjin_layout;
	}

}
