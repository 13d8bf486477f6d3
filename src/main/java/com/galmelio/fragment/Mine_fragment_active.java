package com.galmelio.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.advert.AdvertManageActivity;
import com.galmelio.baozi.Zxing.CaptureActivity;
import com.galmelio.constant.MyConstant;
import com.galmelio.parseentity.GetPersonalInfoParseEntity;
import com.galmelio.redenvelope.RedEnvelopeListActivity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetPersonalInfoParseTask;
import com.galmelio.ui.ClientActivity;
import com.galmelio.ui.MineErweimaActivity;
import com.galmelio.ui.MoreActivity;
import com.galmelio.ui.MyAccountActivity;
import com.galmelio.ui.ProductManagerActivity;
import com.galmelio.ui.RetailOrderActivity;
import com.galmelio.ui.RetailOrderActivity1;
import com.galmelio.ui.TongjiActivity;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.ui.WeiShopSettingActivityNew;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetPersonalInfoService;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * Personal-centre screen: a grid of shortcut entries, three account counters and a chat entry with
 * an unread badge.
 */
@SuppressLint("NewApi")
public class Mine_fragment_active extends BaseFragment implements View.OnClickListener {

	private HomePageActivity activity;
	private ImageView liaotian_text;
	private TextView yue_text, fensi_text, dingdan_text;
	
	private List<Integer> rlIdList;
	private List<String> txtList; 
	private GridView mineGrid;
	public static Mine_fragment_active getInstance() {
		return new Mine_fragment_active();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast means this fragment can only be attached to a HomePageActivity; any other host
		// throws ClassCastException.
		this.activity = (HomePageActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine_layout_active, null);
		Message_num = (TextView) view.findViewById(R.id.rl_message_num);
		// The unread badge starts hidden and is shown only by setRYNum.
		Message_num.setVisibility(View.GONE);	
		mineGrid = (GridView) view.findViewById(R.id.fragment_mine_grid);
		// The grid lists must be built before the adapter is set, because getCount reads txtList.
		initRelative();
		// The counter views must exist before getData runs, since its callback writes into them.
		init_TextView(view);
		getData();
		mineGrid.setAdapter(new MineAdapter(activity));
		return view;

	}

	private void init_TextView(View v) {
		dingdan_text = (TextView) v.findViewById(R.id.fragment_mine_dingdanshu);
		fensi_text = (TextView) v.findViewById(R.id.fragment_mine_fensishu);
		yue_text = (TextView) v.findViewById(R.id.fragment_mine_yue);
		liaotian_text = (ImageView)v.findViewById(R.id.fragment_mine_liaotian);
		liaotian_text.setOnClickListener(this);
		v.findViewById(R.id.fragment_txt_more).setOnClickListener(this);
	}

	/**
	 * Builds two parallel lists, icons and labels, where index i of each describes grid cell i.
	 * Keep both lists the same length and in the same order.
	 */
	private void initRelative() {
		rlIdList = new ArrayList<Integer>();
		txtList = new ArrayList<String>();
		
		rlIdList.add(R.drawable.fragment_main_weidian);
		rlIdList.add(R.drawable.fragment_main_pifa);
		rlIdList.add(R.drawable.fragment_main_lingshou);
		
		rlIdList.add(R.drawable.fragment_mine_fabushangpin);
		rlIdList.add(R.drawable.fragment_mine_guanggao);
		rlIdList.add(R.drawable.fragment_mine_tongji);
		rlIdList.add(R.drawable.fragment_mine_zhangmu);
		rlIdList.add(R.drawable.wodehongbao);
		rlIdList.add(R.drawable.wodekehu);
		rlIdList.add(R.drawable.yingxiaotuiguang);
		rlIdList.add(R.drawable.fragment_mine_erweima);
		rlIdList.add(R.drawable.fragment_main_saoyisao);
		
		txtList.add("我的门店");
		txtList.add("批发订单");
		txtList.add("零售订单");
		
		txtList.add("商品管理");
		txtList.add("广告管理");
		txtList.add("统计");
		txtList.add("我的账目");
		txtList.add("红包管理");
		txtList.add("客户");
		txtList.add("营销");
		txtList.add("我的二维码");
		txtList.add("扫一扫");

		// Shop type "0" drops the wholesale order and product management entries
		if(CommontUtils.S1_equals_S2(getStringFromPreference("AppShopType"), "0")){
			// remove(int) removes by index, not by value. After removing index 1, every later
			// entry shifts down by one. The second call at index 2 therefore drops the original
			// fourth entry, so the list shrinks from 12 to 10.
			rlIdList.remove(1);
			rlIdList.remove(2);
			
			txtList.remove(1);
			txtList.remove(2);
			
		}
	}
	@Override
	public void onClick(View view) {
		// Handles only the chat icon and the "more" link; grid cells have their own listeners.
		switch (view.getId()) {
			case R.id.fragment_mine_liaotian:
				RongIM.getInstance().startConversationList(activity);
				break;
			case R.id.fragment_txt_more:
				startActivity(new Intent(getActivity(),MoreActivity.class));
				
				break;
	
			default:
				break;
		}
	}
	private TextView Message_num;
	private class viewHolder {
		TextView name;
		ImageView icon;
		
	}
	
	private class MineAdapter extends BaseAdapter {

		LayoutInflater inflater;

		public MineAdapter(Context context) {
			 inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return txtList.size();
				
		}

		@Override
		public Object getItem(int position) {
			return txtList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled cells get their label, icon and listener set again on every bind, so no
			// data from an earlier position survives.
			viewHolder holder = null;
			if(convertView == null){
				holder = new viewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_mine_layout_active, null);	
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				convertView.setTag(holder);
			}else{
				holder = (viewHolder) convertView.getTag();
			}
			holder.name.setText(txtList.get(position));
			holder.icon.setBackgroundResource( rlIdList.get(position));
			
			// Position mapping follows initRelative. For shop type "0" the 10 cells map to 0..9;
			// otherwise the 12 cells map to 0..11. Both places read the same preference, so any
			// reorder in initRelative must be mirrored here.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent();
					if (CommontUtils.S1_equals_S2(getStringFromPreference("AppShopType"), "0")) {
						switch (position) {
							case 0:
								i.setClass(activity, WeiShopSettingActivityNew.class);
								i.putExtra("from", "home");
								break;
							case 1:// 零售订单
								// Static flag set just before launching: 1 goes with the retail
								// order screen, 0 with the wholesale one.
								MyConstant.wholesal_retail = 1;
								i.setClass(activity, RetailOrderActivity.class);
								break;
		
							case 2:
								i.setClass(activity, AdvertManageActivity.class);// 广告管理
								break;
							case 3:
								i.setClass(activity, TongjiActivity.class);
								break;
								
							case 4:
								i.setClass(activity, MyAccountActivity.class);
								break;
								
							case 5:
								i.setClass(activity, RedEnvelopeListActivity.class);
								break;
								
							case 6:	
								i.setClass(activity, ClientActivity.class);
								break;							
		
							case 7:			
								i.setClass(activity, WebViewUtilsActivity.class);
								i.putExtra("uri",
										"http://www.store.example/H5/store/Mpage/goods_coupon/marketing.html");	
								i.putExtra("title_text", "营销");
								break;
							
							case 8:
								i.setClass(activity, MineErweimaActivity.class);
								break;
									
							case 9:
								i.setClass(activity, CaptureActivity.class);
								break;			
								
							default:
								break;
							}

					}else{

						switch (position) {
						case 0:
							i.setClass(activity, WeiShopSettingActivityNew.class);
							i.putExtra("from", "home");
							break;
						case 1:
							MyConstant.wholesal_retail = 0;
							i.setClass(activity, RetailOrderActivity1.class);
							break;
						case 2:// 零售订单
							MyConstant.wholesal_retail = 1;
							i.setClass(activity, RetailOrderActivity.class);
							break;
						case 3:// 商品管理
							i.setClass(activity,ProductManagerActivity.class);
							break;
						case 4:
							i.setClass(activity, AdvertManageActivity.class);// 广告管理
							break;
						case 5:
							i.setClass(activity, TongjiActivity.class);
							break;
						case 6:
							i.setClass(activity, MyAccountActivity.class);
						break;
						case 7:
							i.setClass(activity,RedEnvelopeListActivity.class);
							break;
						case 8:
							i.setClass(activity, ClientActivity.class);
							break;
						case 9:
							i.setClass(activity, WebViewUtilsActivity.class);
							i.putExtra("uri","http://www.store.example/H5/store/Mpage/goods_coupon/marketing.html");
							i.putExtra("title_text","营销");
							break;				
						case 10:
							i.setClass(activity, MineErweimaActivity.class);
							break;
													
						case 11:
							i.setClass(activity, CaptureActivity.class);
							break;
						default:
							break;
						}
					}
					startActivity(i);
				}

				
			});
			return convertView;
		}
	}

	public void getData() {
		GetPersonalInfoService getPersonalInfoService = new GetPersonalInfoService();
		BaseHandler getPersonalInfoHandle = new BaseHandler(activity, getPersonalInfoCallBack);
		GetPersonalInfoParseTask getPersonalInfoTask = new GetPersonalInfoParseTask(getActivity(), getPersonalInfoService,getPersonalInfoHandle);
		BaseTaskService[] btask = {getPersonalInfoTask};
		getDataFromServer(btask);
	}

	DataCallBack<GetPersonalInfoParseEntity> getPersonalInfoCallBack = new DataCallBack<GetPersonalInfoParseEntity>() {

		@Override
		public void processData(GetPersonalInfoParseEntity paramObject) {

			// On success the three counters are filled. On failure a dialog appears only when
			// checkString accepts the message; otherwise nothing is shown.
			if (paramObject.isResult()) {
				dingdan_text.setText(""+ paramObject.getOrderQuantity());
				fensi_text.setText("" +paramObject.getFansNumber());
				yue_text.setText("" + paramObject.getRemainingMoney());

			} else if (CommontUtils.checkString(paramObject.getMsg())) {
				CommonUtil.showInfoDialog(getActivity(), paramObject.getMsg());
			}
		}

	};

	@Override
	public void onResume() {
		super.onResume();
		if((!MyConstant.issetUnreadCount)&&(MyConstant.isVerificaty==1)){
		}	}

	//设置融云消息提醒数量
		public void setRYNum(int num){
			// Calls made before onCreateView, while the badge view is still null, are ignored.
			if(Message_num!=null){
				// 0 hides the badge, 100 or more shows "99+", and any other value is shown as is.
				// For example, 7 shows "7" and 250 shows "99+".
				if(num==0){
					Message_num.setVisibility(View.GONE);	
				}else if(num>=100){
					Message_num.setVisibility(View.VISIBLE);	
					Message_num.setText("99+");
				}else{
					Message_num.setVisibility(View.VISIBLE);	
					Message_num.setText(""+num);
				}
			}
		}
}
