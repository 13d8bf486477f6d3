/*
 * Feeds an expandable list in which each group is a sale session (a ProductData) and each child is
 * one product of that session, and runs a one-second countdown for the session headers. The
 * handler's message 1 walks the groups and compares the first product's start and end times with
 * the server clock from BaseApplication. It moves each session's actState among 0 (counting to
 * start), 1 (counting to end) and 2 (ended), and stores a zero-padded DateProperty on the group.
 * It then refreshes the activity's adapter and posts itself again a second later while any group
 * still has time left. getGroupView draws the header from that DateProperty and actState,
 * getChildView draws each product row from actState and stock, and every tap on a row goes through
 * toPIntent to open GoodsDetailActivity.
 */
package com.galmelio.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.DateProperty;
import com.galmelio.entity.ProductData;
import com.galmelio.entity.ProductGroupList;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.ProductHomeActivity;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommontUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public  class ProductHomeAdapter extends BaseExpandableListAdapter {
	/**
	 * Holds the groups by reference; the handler writes actState and setTime into these same
	 * entries, which getGroupView and getChildView then read back.
	 */
	public ArrayList<ProductData> Date = null;
	private ProductHomeActivity activity = null;
	/**
	 * One formatter parses both the session times in the handler and the sold-out times in
	 * getChildView; strings in any other pattern throw ParseException, which is caught and
	 * printed.
	 */
	private DateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式

	private int mHideGroupPos = -1;

	/**
	 * Scratch field that getGroupView overwrites on every call with the current group's countdown.
	 */
	DateProperty dateProperty;

	public ProductHomeAdapter(ProductHomeActivity activity,
			ArrayList<ProductData> Date) {
		this.Date = Date;
		this.activity = activity;
	}
	/**
	 * Message 0 only redraws; message 1 is one countdown tick. The tick does work only while
	 * activity.isRunning is true. It posts message 1 again after 1000 ms only when at least one
	 * group still has a second or more left, so the loop stops once every session reaches zero or
	 * the activity stops running.
	 */
	public Handler handlerTime = new Handler() {// 倒计时handler
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:// 刷新列表
					activity.adapter.notifyDataSetChanged();
					break;
				case 1:
					if (activity.isRunning == true) {
						boolean isNeedCountTime = false;
						// Groups in state 3 and groups with a null or empty product list are
						// skipped and keep whatever setTime they already had.
						for (int i = 0; i < Date.size(); i++) {
							ArrayList<ProductGroupList> GroupList = Date.get(i).getGroupList();
							if (Date.get(i).getActState() != 3) {
								long betwweenTime = 0;
								long endBetweenTime = 0;
								// The current time comes from BaseApplication's server time, not
								// the device clock; both dates below are parsed to epoch
								// milliseconds so they can be subtracted from it.
								long currentTimeMills = BaseApplication.getInstance().GetServiceTime();//服务器获取当前时间
								if (GroupList != null && GroupList.size() > 0) {
									// Only the first product's start and end dates set the
									// session's timing; the other products' dates are not read
									// here.
									String startTmie = Date.get(i).getGroupList().get(0).getStartDate();
									String endTmie = Date.get(i).getGroupList().get(0).getEndDate();
									try {
										Date d1 = df.parse(startTmie);
										Date d2 = df.parse(endTmie);
										betwweenTime = d1.getTime();
										endBetweenTime = d2.getTime();
									} catch (ParseException e) {
										// On a parse failure the affected time stays 0, so its
										// difference to now is negative and the session is treated
										// as already past that point.
										e.printStackTrace();
									}
									long shuzhi = 0;
									// Re-derive the state from the clock: state 0 moves to 1 once
									// the start has passed, state 1 falls back to 0 if the start
									// is still ahead, and state 2 returns to 0 or 1 when the clock
									// shows the session has not ended. Example: state 0 with the
									// start 5,000 ms ahead leaves 5,000 ms; with the start 2,000
									// ms ago it becomes state 1 and counts end minus now.
									if (Date.get(i).getActState() == 0) {
										shuzhi = betwweenTime - currentTimeMills;
										if (shuzhi < 0) {
											Date.get(i).setActState(1);
											shuzhi = endBetweenTime - currentTimeMills;
										}
									} else if (Date.get(i).getActState() == 1) {
										shuzhi = endBetweenTime - currentTimeMills;
										if (betwweenTime - currentTimeMills > 0) {
											Date.get(i).setActState(0);
											shuzhi = betwweenTime - currentTimeMills;
										}
									} else if (Date.get(i).getActState() == 2) {
										shuzhi = betwweenTime - currentTimeMills;
										if (shuzhi > 0) {
											Date.get(i).setActState(0);
										} else {
											shuzhi = endBetweenTime - currentTimeMills;
											if (shuzhi > 0) {
												Date.get(i).setActState(1);
											}
										}
									}
									long d = shuzhi / 1000;
									// With under one second left the session advances. State 0
									// becomes 1 and the remainder is recomputed toward the end.
									// State 1 becomes 2 and the remainder stays below 1000, so the
									// zero branch below runs.
									if (shuzhi < 1000) {
										if (Date.get(i).getActState() == 0) {
											Date.get(i).setActState(1);
											shuzhi = endBetweenTime - currentTimeMills;
										} else if (Date.get(i).getActState() == 1) {
											Date.get(i).setActState(2);
										}
									}
									// Split the remainder into parts. Example: 3,725,000 ms gives
									// d = 3725, h = 1, m = 125 / 60 = 2 and s = 5, stored as "01",
									// "02" and "05". Hours are total hours, not taken modulo 24,
									// and day is stored but not shown by getGroupView.
									if (shuzhi >= 1000) {
										isNeedCountTime = true;
										d = shuzhi / 1000;
										int day = (int) (d / 86400);
										int h = (int) (d / 3600);
										int m = (int) (d % 3600 / 60);
										int s = (int) (d % 60);

										DateProperty updateDateProperty = new DateProperty();
										updateDateProperty.setDay(addZero(day));
										updateDateProperty.setHour(addZero(h));
										updateDateProperty.setMin(addZero(m));
										updateDateProperty.setSec(addZero(s));

										Date.get(i).setSetTime(updateDateProperty);
									} else {
										DateProperty updateDateProperty = new DateProperty();
										updateDateProperty.setDay(addZero(0));
										updateDateProperty.setHour(addZero(0));
										updateDateProperty.setMin(addZero(0));
										updateDateProperty.setSec(addZero(0));
										Date.get(i).setSetTime(updateDateProperty);
									}
								}
							}
						}
						// Redraw through the activity's adapter field once, after all groups are
						// updated, and only then schedule the next tick.
						activity.adapter.notifyDataSetChanged();
						if (isNeedCountTime) {
							handlerTime.sendEmptyMessageDelayed(1, 1000);
						}
					}
					break;
			}
		}
	};

	public void hideGroup(int groupPos) {
		mHideGroupPos = groupPos;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return Date.get(groupPosition).getGroupList().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final ArrayList<ProductGroupList> childlist = Date.get(groupPosition)
				.getGroupList();
		final ProductGroupList groupList = childlist.get(childPosition);
		ChildViewHolder holder = null;
		// View holder pattern: inflate and look up the views once per new row, then reuse them
		// through the tag when the list recycles it.
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.product_group_item, null);
			holder.product_image = (SimpleDraweeView) convertView
					.findViewById(R.id.product_image);
			holder.product_name = (TextView) convertView
					.findViewById(R.id.product_name);
			holder.point = (TextView) convertView.findViewById(R.id.point);
			holder.UseNumber = (TextView) convertView
					.findViewById(R.id.UseNumber);
			holder.canBuyNum = (TextView) convertView
					.findViewById(R.id.canBuyNum);

			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);
			holder.begin_buy = (TextView) convertView
					.findViewById(R.id.begin_buy);
			holder.DisCount = (TextView) convertView
					.findViewById(R.id.DisCount);
			holder.ActivePrice = (TextView) convertView
					.findViewById(R.id.ActivePrice);
			holder.Price2688 = (TextView) convertView
					.findViewById(R.id.Price2688);

			holder.frameLsyout = (FrameLayout) convertView
					.findViewById(R.id.frameLsyout);
			holder.buyover_layout = (LinearLayout) convertView
					.findViewById(R.id.buyover_layout);
			holder.buying_layout = (LinearLayout) convertView
					.findViewById(R.id.buying_layout);
			holder.product_item = (RelativeLayout) convertView
					.findViewById(R.id.product_item);
			holder.nullProductImage = (ImageView) convertView
					.findViewById(R.id.nullProductImage);
			holder.LimitNum = (TextView) convertView.findViewById(R.id.LimitNum);

			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		//商品图片加载
		if (CommontUtils.checkString(groupList.getPicAddress())) {
			Uri uri = Uri.parse(groupList.getPicAddress());
			if (!uri.equals(holder.product_image.getTag())) {
				holder.product_image.setTag(uri);
			}
			CommontUtils.setImageUri(groupList.getPicAddress(), holder.product_image, null);
		}
		// Drop the extend words from the displayed name when the name contains them; e.g. name
		// "Tea Gift" with extend words " Gift" shows "Tea". The extend words are shown on their
		// own in DisCount.
		if (CommontUtils.checkString(groupList.getExtendWords())) {
			if (groupList.getProductName()
					.contains(groupList.getExtendWords())) {
				String name = groupList.getProductName().replace(
						groupList.getExtendWords(), "");
				holder.product_name.setText(name);
			} else {
				holder.product_name.setText(groupList.getProductName());
			}
		} else {
			holder.product_name.setText(groupList.getProductName());
		}
		holder.UseNumber.setText(groupList.getUseNumber() + "");
		// Remaining stock; e.g. supply 100 with 100 used gives 0, which in state 1 switches the
		// row to the sold-out look.
		int canbuynum = groupList.getSupplyNumber()
				- groupList.getUseNumber();
		int actState = Date.get(groupPosition).getActState();
		groupList.getWhoSaleNum();

		// Reset the row to its default look before the state branches, because a recycled view may
		// still carry the sold-out or hidden layout of another product.
		holder.frameLsyout.setBackgroundResource(R.drawable.redline_whitebg);
		holder.buyover_layout.setVisibility(View.GONE);
		holder.buying_layout.setVisibility(View.VISIBLE);
		// buyover_time is looked up on every bind rather than when the holder is created.
		holder.buyover_time = (TextView) convertView
				.findViewById(R.id.buyover_time);
		holder.nullProductImage.setVisibility(View.GONE);
		holder.product_item.setVisibility(View.VISIBLE);
		boolean issetAlarm = groupList.isIsSetAlarm();
		// State 0 offers to set or cancel a reminder, chosen by the product's alarm flag.
		if (actState == 0) {
			if (issetAlarm) {
				holder.begin_buy.setBackgroundResource(R.drawable.blueline_whitebg);
				holder.begin_buy.setText("取消提醒");
				holder.begin_buy.setTextColor(Color.parseColor("#00b485"));
			} else {
				holder.begin_buy.setText("提醒我");
				holder.begin_buy.setTextColor(Color.parseColor("#ffffff"));
				holder.begin_buy.setBackgroundColor(Color.parseColor("#00b485"));
			}
		} else if (actState == 1) {
			holder.begin_buy.setTextColor(Color.parseColor("#ffffff"));
			if (canbuynum == 0) {
				holder.begin_buy.setBackgroundColor(Color.parseColor("#cac9cd"));
				holder.begin_buy.setText("已抢光");
				holder.frameLsyout
						.setBackgroundResource(R.drawable.greyline_whitebg);
				holder.buyover_layout.setVisibility(View.VISIBLE);
				holder.buying_layout.setVisibility(View.GONE);
				// This default text stays if either date fails to parse below.
				holder.buyover_time.setText("秒抢完");
				String oTime = groupList.getRobLightDate();//抢光时间
				String sTime = groupList.getStartDate();//开始时间
				Date d1;
				try {
					d1 = df.parse(oTime);
					Date d2 = df.parse(sTime);
					long oLongTime = d1.getTime();
					long sLongTime = d2.getTime();
					// The seconds between start and sell-out pick the unit, truncated toward zero:
					// e.g. 45 shows seconds, 150 shows 2 minutes, 7,200 shows 2 hours, 172,800
					// shows 2 days.
					long differ = (oLongTime - sLongTime) / 1000;//抢光时间和开始时间差

					if (differ < 60) {
						holder.buyover_time.setText(differ + "秒抢完");
					} else if (differ >= 60 && differ < 3600) {
						holder.buyover_time.setText((int) (differ / 60) + "分钟抢完");
					} else if (differ >= 3600 && differ < 86400) {
						holder.buyover_time.setText((int) differ / 3600 + "小时抢完");
					} else {
						holder.buyover_time.setText((int) differ / 86400 + "天抢完");
					}

				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else {
				holder.begin_buy.setBackgroundColor(Color.parseColor("#e50a3b"));
				holder.begin_buy.setText("马上抢");
				holder.frameLsyout
						.setBackgroundResource(R.drawable.redline_whitebg);
			}
		} else if (actState == 2) {
			holder.begin_buy.setTextColor(Color.parseColor("#ffffff"));
			holder.begin_buy.setBackgroundColor(Color.parseColor("#cac9cd"));
			holder.begin_buy.setText("已结束");
		} else if (actState == 3) {
			holder.nullProductImage.setVisibility(View.VISIBLE);
			holder.product_item.setVisibility(View.GONE);
		}
		holder.canBuyNum.setText(canbuynum + "");
		// The bar measures units used against total supply.
		holder.progressBar.setMax(groupList.getSupplyNumber());
		holder.progressBar.setProgress(groupList.getUseNumber());

		holder.DisCount.setText(groupList.getExtendWords() + "");
		holder.ActivePrice.setText("￥" + groupList.getActivePrice());
		holder.Price2688.setText("￥" + groupList.getPrice2688());
		holder.Price2688.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
		groupList.getLimitNum();

		// Every clickable area of the row opens the same detail screen through toPIntent.
		holder.point.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toPIntent(groupList.getProductId(), groupList.getIsGift(),groupList.getID(),groupList.getSpecialType());
				System.out.println("groupList.getProductId()="
						+ groupList.getProductId() + "groupList.getIsGift()="
						+ groupList.getIsGift());
			}
		});
		holder.begin_buy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toPIntent(groupList.getProductId(), groupList.getIsGift(),groupList.getID(),groupList.getSpecialType());
			}
		});

		holder.frameLsyout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toPIntent(groupList.getProductId(), groupList.getIsGift(),groupList.getID(),groupList.getSpecialType());
			}
		});
		holder.product_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				toPIntent(groupList.getProductId(), groupList.getIsGift(),groupList.getID(),groupList.getSpecialType());
			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Any failure, including an out-of-range group index, reports no children instead of
		// throwing.
		try {
			ArrayList<ProductGroupList> GroupList = Date.get(groupPosition)
					.getGroupList();
			if (GroupList != null) {
				return Date.get(groupPosition).getGroupList().size();
			} else {
				return 0;
			}
		} catch (Exception e) {
			return 0;
		}

	}

	@Override
	public Object getGroup(int groupPosition) {
		return Date.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return Date.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GorupViewHolder holder = null;
		if (convertView == null) {
			holder = new GorupViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.product_home_item, null);
			holder.time_bg = (RelativeLayout) convertView
					.findViewById(R.id.time_bg);
			holder.time_record = (RelativeLayout) convertView
					.findViewById(R.id.time_record);
			holder.NoticeTime = (RelativeLayout) convertView
					.findViewById(R.id.NoticeTime);
			holder.NoticeTime_tv = (TextView) convertView
					.findViewById(R.id.NoticeTime_tv);
			holder.clock_image  = (ImageView) convertView.findViewById(R.id.clock_image);

			holder.begin_time = (TextView) convertView
					.findViewById(R.id.begin_time);
			holder.begin_time_des = (TextView) convertView
					.findViewById(R.id.begin_time_des);
			holder.activitie_des = (TextView) convertView
					.findViewById(R.id.activitie_des);

			holder.topic = (TextView) convertView.findViewById(R.id.topic);

			holder.hour1 = (TextView) convertView.findViewById(R.id.hour1);
			holder.hour2 = (TextView) convertView.findViewById(R.id.hour2);
			holder.minute1 = (TextView) convertView.findViewById(R.id.minute1);
			holder.minute2 = (TextView) convertView.findViewById(R.id.minute2);
			holder.second1 = (TextView) convertView.findViewById(R.id.second1);
			holder.second2 = (TextView) convertView.findViewById(R.id.second2);
			convertView.setTag(holder);
		} else {
			holder = (GorupViewHolder) convertView.getTag();
		}
		// The header look follows the group's actState; state 3 replaces the countdown with the
		// notice time.
		int sctState = Date.get(groupPosition).getActState();
		holder.begin_time.setText(Date.get(groupPosition).getKey());
		holder.begin_time_des.setText(Date.get(groupPosition)
				.getReminderText());
		
		holder.topic.setText(Date.get(groupPosition).getTopic());
		if (sctState == 0) {
			holder.clock_image.setImageResource(R.drawable.plist_blueclock);
			holder.time_bg.setBackgroundResource(R.drawable.plist_bule);
			holder.activitie_des.setText("距离本场开始");
			holder.time_record.setVisibility(View.VISIBLE);
			holder.NoticeTime.setVisibility(View.GONE);
		} else if (sctState == 1) {
			holder.clock_image.setImageResource(R.drawable.plist_redclock);
			holder.time_bg.setBackgroundResource(R.drawable.plist_red);
			holder.activitie_des.setText("距离本场结束");
			holder.time_record.setVisibility(View.VISIBLE);
			holder.NoticeTime.setVisibility(View.GONE);
			// The running state replaces the reminder text set above.
			holder.begin_time_des.setText("正在进行中");
		} else if (sctState == 2) {
			holder.clock_image.setImageResource(R.drawable.plist_overclock);
			holder.time_bg.setBackgroundResource(R.drawable.plist_over);
			holder.activitie_des.setText("本场已结束");
			holder.time_record.setVisibility(View.VISIBLE);
			holder.NoticeTime.setVisibility(View.GONE);
			holder.begin_time_des.setText("本场已结束");
		} else if (sctState == 3) {
			holder.clock_image.setImageResource(R.drawable.plist_yellowclock);
			holder.time_bg.setBackgroundResource(R.drawable.plist_yellow);
			holder.time_record.setVisibility(View.GONE);
			holder.NoticeTime.setVisibility(View.VISIBLE);
			holder.NoticeTime_tv.setText(Date.get(groupPosition)
					.getNoticeTime());
		}

		dateProperty = Date.get(groupPosition).getSetTime();
		System.out.println("Date.get(groupPosition).getSetTime()"
				+ Date.get(groupPosition));
		// Each field holds at least two characters, as addZero produces; the first character fills
		// the tens box and the rest fills the units box, so "07" shows 0 and 7. A group without
		// setTime leaves the boxes as they were.
		if (dateProperty != null) {
			holder.hour1.setText(dateProperty.getHour().substring(0, 1));
			holder.hour2.setText(dateProperty.getHour().substring(1));
			holder.minute1.setText(dateProperty.getMin().substring(0, 1));
			holder.minute2.setText(dateProperty.getMin().substring(1));
			holder.second1.setText(dateProperty.getSec().substring(0, 1));
			holder.second2.setText(dateProperty.getSec().substring(1));
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they do not follow an item when the data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Only the child at position 2 reports itself selectable; row taps are handled by the
		// listeners set in getChildView.
		return childPosition == 2;
	}

	class ChildViewHolder {
		SimpleDraweeView product_image;
		TextView extend, UseNumber, point, product_name,
				buyover_time, canBuyNum, ActivePrice, Price2688, begin_buy,
				DisCount, LimitNum;
		ProgressBar progressBar;
		FrameLayout frameLsyout;// 整个包裹布局
		LinearLayout buyover_layout, buying_layout;
		RelativeLayout product_item;
		ImageView nullProductImage;
	}

	class GorupViewHolder {
		RelativeLayout time_bg, time_record, NoticeTime;
		TextView begin_time, begin_time_des, activitie_des,
				topic;
		ImageView clock_image;
		TextView NoticeTime_tv;
		TextView hour1, hour2, minute1, minute2, second1, second2;

	}

	public void toPIntent(String ProductId,int isGift,int ID,String SpecialType) {

		System.out.println("groupList.getProductId()=" + ProductId + "groupList.getIsGift()=" + isGift);
		// The intent carries productId and isGift as extras to GoodsDetailActivity.
		Intent intent = new Intent(activity, GoodsDetailActivity.class);
		intent.putExtra("productId", ProductId);
		intent.putExtra("isGift", isGift);
		activity.startActivity(intent);
	}


	/**
	 * 日期前加0
	 */
	public String addZero(int time) {
		// Pads single digits: 5 becomes "05" and 12 stays "12". The countdown only passes
		// non-negative values here.
		String zTime = null;
		if (time < 10) {
			zTime = "0" + time;
		} else {
			zTime = time + "";
		}
		return zTime;
	}
}
