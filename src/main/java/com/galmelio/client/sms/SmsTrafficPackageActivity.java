/*
 * Lists SMS bundle products fetched from the server and lets the user pick one. It then opens a
 * bottom popup with the product text, the shop's balance and the amount due, and places an order
 * that hands off to an order-commit screen. Control runs from processLogic to callback1, which
 * fills main_data. A row tap sets check_entity and calls GetBalance, whose callback2 shows or
 * refreshes the popup; confirm serializes an order and callback3 opens OrderCommitActivity. PayWay
 * is shared state: it becomes 1 only after the payment password passes verification through
 * InputPayPassPop and dataCallBack1, and each balance request and order sends its current value.
 */
package com.galmelio.client.sms;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.InputSmsOrderEntity;
import com.galmelio.entity.SmsProductinfoEntity;
import com.galmelio.parseentity.AddAppShopSmsOrderRecordParseEntity;
import com.galmelio.parseentity.AppShopSmsGetShopBalanceParseEntity;
import com.galmelio.parseentity.GetSmsProductinfoParseEntity;
import com.galmelio.parseentity.UseBalanceParseEntity;
import com.galmelio.task.AddAppShopSmsOrderRecordTask;
import com.galmelio.task.AppShopSmsGetShopBalanceTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetSmsProductinfoTask;
import com.galmelio.task.UseBalanceParseTask;
import com.galmelio.ui.OrderCommitActivity;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.MyFunc;
import com.galmelio.view.InputPayPassPop;
import com.galmelio.webservice.AddAppShopSmsOrderRecordService;
import com.galmelio.webservice.AppShopSmsGetShopBalanceService;
import com.galmelio.webservice.GetSmsProductinfoService;
import com.galmelio.webservice.VerifyPaymentPasswordService;

import java.util.ArrayList;

//短信流量包页面
public class SmsTrafficPackageActivity extends BaseActivity implements
		View.OnClickListener, InputPayPassPop.InputPayPassClick {

	/**
	 * Dim overlay shown behind the popup; the popup's dismiss listener hides it again.
	 */
	private ImageView darkbg;
	private ListView mListView;
	/**
	 * Backing list for MyAdapter; each entry's Is_Checked flag drives the row's check icon, and
	 * only callback1 adds entries.
	 */
	private ArrayList<SmsProductinfoEntity> main_data;
	private MyAdapter main_adapter;
	private RelativeLayout content_layout;
	/**
	 * Created once in initView and reused: callback2 either refreshes it in place or shows it.
	 */
	PayDetailPopWindow popWindow;
	
	/**
	 * Appends the returned products only when CommontUtils.checkList accepts the list; on a failed
	 * result shows the server message in a dialog if it is non-blank.
	 */
	BaseActivity.DataCallBack<GetSmsProductinfoParseEntity> callback1 = new BaseActivity.DataCallBack<GetSmsProductinfoParseEntity>() {
		@Override
		public void processData(GetSmsProductinfoParseEntity paramObject) {
			if (paramObject.isResult()) {
				if(CommontUtils.checkList(paramObject.getList())){
					main_data.addAll(paramObject.getList());
					main_adapter.notifyDataSetChanged();
				}
			}else {
				if(CommontUtils.checkString(paramObject.getMsg())){
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_sms_traffic_package_layout);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle(){
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("短信优惠包");
	}
	private void initView(){
		darkbg = (ImageView) findViewById(R.id.darkbg);
		content_layout = (RelativeLayout) findViewById(R.id.content_layout);
		mListView = (ListView) findViewById(R.id.lv_smstrafficpackage);
		main_data = new ArrayList<SmsProductinfoEntity>();
		main_adapter = new MyAdapter();
		mListView.setAdapter(main_adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SmsProductinfoEntity obj = (SmsProductinfoEntity) parent
						.getItemAtPosition(position);
				if (obj != null) {
					// Keeps the selection exclusive: tapping row 2 of four leaves flags 0,0,1,0
					// and makes that row check_entity.
					for (int i = 0; i < main_data.size(); i++) {
						if (i == position) {
							check_entity = main_data
									.get(i);
							check_entity
									.setIs_Checked(1);
						} else {
							main_data
									.get(i).setIs_Checked(0);
						}
					}
				}
				main_adapter.notifyDataSetChanged();
				// Runs on every tap, so a new pick re-queries the balance and callback2 refreshes
				// the popup if it is already showing.
				GetBalance();
			}
		});
		// Built here, after the views are found, because its dismiss listener uses darkbg,
		// main_data and main_adapter.
		popWindow=new PayDetailPopWindow();
		TextView history=(TextView) findViewById(R.id.title_right_tv);
		history.setText("记录");
		history.setOnClickListener(this);
	}
	
	@Override
	protected void processLogic() {
		GetSmsProductinfoService service = new GetSmsProductinfoService();
		BaseActivity.BaseHandler handle = new BaseActivity.BaseHandler(this,callback1);
		GetSmsProductinfoTask task = new GetSmsProductinfoTask(this,service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		// Right title text, labelled "记录" in initView, opens the record list screen.
		case R.id.title_right_tv:
			startActivity(new Intent(context, SmsTrafficPackageListActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Stores IsPayPassword for the password popup, then shows the payment popup at the bottom of
	 * content_layout, offset by the navigation bar height so it sits above that bar, and turns on
	 * the dim overlay.
	 */
	BaseActivity.DataCallBack<AppShopSmsGetShopBalanceParseEntity> callback2 = new BaseActivity.DataCallBack<AppShopSmsGetShopBalanceParseEntity>() {
		@Override
		public void processData(
				AppShopSmsGetShopBalanceParseEntity paramObject) {
			if (paramObject.isResult()) {
				IsPayPassword=paramObject.getIsPayPassword();
				if(popWindow != null && popWindow.isShowing()){
					popWindow.setData(paramObject);
				}else {
					popWindow.showAtLocation(content_layout,
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
							0,
							getNavigationBarHeight());
					popWindow.setData(paramObject);
					darkbg.setVisibility(View.VISIBLE);
				}
			}else {
				if(CommontUtils.checkString(paramObject.getMsg())){
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * Requires check_entity to be set; sends its product id, sale price and PayWay as the string
	 * "0" or "1".
	 */
	private void GetBalance() {
		AppShopSmsGetShopBalanceService service = new AppShopSmsGetShopBalanceService(
				check_entity.getSmsProductId(),
				check_entity.getSalesPrice(),
				PayWay+"");
		BaseActivity.BaseHandler handle = new BaseActivity.BaseHandler(this,callback2);
		AppShopSmsGetShopBalanceTask task = new AppShopSmsGetShopBalanceTask(
				this, service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	/**
	 * On success passes the order id and amount due to OrderCommitActivity with a fixed WebSite
	 * tag and a flag marking this screen as the source. It then dismisses the popup, which clears
	 * the selection through poponDismissListener, and finishes this screen.
	 */
	BaseActivity.DataCallBack<AddAppShopSmsOrderRecordParseEntity> callback3 = new BaseActivity.DataCallBack<AddAppShopSmsOrderRecordParseEntity>() {
		@Override
		public void processData(
				AddAppShopSmsOrderRecordParseEntity paramObject) {
			if (paramObject.isResult()) {
				Intent intent=new Intent(context,OrderCommitActivity.class);
				intent.putExtra("OrderId", paramObject.getOrderId());
				intent.putExtra("PayMoney", paramObject.getNeedAmount());
				intent.putExtra("WebSite", "android2688webshop_sms");
				intent.putExtra("SmsTrafficPackageActivity_intent_key", true);
				startActivity(intent);
				popWindow.dismiss();
				finish();
			}else {
				if(CommontUtils.checkString(paramObject.getMsg())){
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	
	/**
	 * myJson is an InputSmsOrderEntity serialized with fastjson in the popup's confirm click.
	 */
	private void SmsOrderRecord(String myJson) {
		AddAppShopSmsOrderRecordService service = new AddAppShopSmsOrderRecordService(
				myJson);
		BaseActivity.BaseHandler handle = new BaseActivity.BaseHandler(this,callback3);
		AddAppShopSmsOrderRecordTask task = new AddAppShopSmsOrderRecordTask(
				this, service, handle);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}
	
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return main_data.size();
		}

		@Override
		public Object getItem(int position) {
			return main_data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when no recycled view exists and keeps its views in a ViewHolder
			// stored as the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.z_item_smstrafficpackage_layout,
						null);
				holder.name = (TextView) convertView.findViewById(R.id.tv_sms_name);
				holder.oldPrice = (TextView) convertView.findViewById(R.id.tv_sms_old_price);
				holder.newPrice = (TextView) convertView.findViewById(R.id.tv_sms_new_price);
				holder.checkIcon = (ImageView) convertView.findViewById(R.id.cb_ama_select);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			SmsProductinfoEntity obj=main_data.get(position);
			holder.name.setText(obj.getSmsCount() + "条短信");
			holder.oldPrice.setText("原价:￥" + obj.getRetailPrice());
			holder.newPrice.setText("优惠价:￥" + obj.getSalesPrice());
			// Flag 0 hides the check icon; any other value shows it and disables the row view.
			if (obj.getIs_Checked() == 0){
				holder.checkIcon.setVisibility(View.GONE);
				convertView.setEnabled(true);
			}
			else {
				holder.checkIcon.setVisibility(View.VISIBLE);
				convertView.setEnabled(false);
			}
			
			return convertView;
		}
		
		class ViewHolder {
			TextView name;
			ImageView checkIcon;
			TextView oldPrice;
			TextView newPrice;
		}
		
	}
	
	/**
	 * Finds darkbg lazily if not yet bound; tag 1 shows the overlay and any other value hides it.
	 */
	public void backgroundAlpha(int tag) {
		if (darkbg == null) {
			darkbg = (ImageView) findViewById(R.id.darkbg);
		}
		if (tag == 1) {
			darkbg.setVisibility(View.VISIBLE);
		} else {
			darkbg.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Resets every product to unchecked on dismiss, so the list shows no selection once the popup
	 * closes.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			darkbg.setVisibility(View.GONE);
			for (SmsProductinfoEntity shopgoods_obj : main_data) {
				shopgoods_obj.setIs_Checked(0);
			}
			main_adapter.notifyDataSetChanged();
		}

	}
	
	//验证支付密码
	public void VerificationPayPass(String paypassword) {
		if (!CommontUtils.checkString(paypassword)) {
			Toast.makeText(context, "请输入支付密码！", Toast.LENGTH_SHORT).show();
		}
		// The password is encrypted with MyFunc.encryptNew and BaseApplication.mykey before it is
		// sent.
		try {
			paypassword = MyFunc.encryptNew(paypassword,BaseApplication.mykey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result arrives in dataCallBack1, which decides PayWay.
		VerifyPaymentPasswordService service = new VerifyPaymentPasswordService(
				paypassword);
		BaseActivity.BaseHandler hand = new BaseActivity.BaseHandler(context,dataCallBack1);
		UseBalanceParseTask task = new UseBalanceParseTask(context, service, hand);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}
	/**
	 * 0 means balance payment is off; 1 means it is on and the password has been verified.
	 */
	private int PayWay=0;
	/**
	 * On success sets PayWay to 1, marks the balance option as selected, re-requests the balance
	 * so the amounts reflect it, and closes the password popup. On failure PayWay falls back to 0
	 * and the message is shown.
	 */
	BaseActivity.DataCallBack<UseBalanceParseEntity> dataCallBack1= new BaseActivity.DataCallBack<UseBalanceParseEntity>() {

		@Override
		public void processData(UseBalanceParseEntity paramObject) {
			if (paramObject.isResult()) {
				PayWay=1;
				check_yue_img.setImageResource(R.drawable.orderaccount_xuanzhong);
				GetBalance();
				if(CommontUtils.checkString(paramObject.getMsg())){
					Toast.makeText(context, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				}
				inputpaypass_pop.dismiss();
			}else {
				PayWay=0;
				if(CommontUtils.checkString(paramObject.getMsg())){
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
	/**
	 * Bottom sheet that shows the payment detail, the balance toggle and the confirm button for
	 * the selected product.
	 */
	class PayDetailPopWindow extends PopupWindow {
		TextView yue_tv;
		TextView message_tv;
		TextView account_tv;
		TextView confirm_tv;
		ImageView dissmiss_img;
		RelativeLayout check_layout;
		PayDetailPopWindow() {
			super(context);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mMenuView = inflater.inflate(R.layout.z_pop_smstrafficpackage_detail_layout,null);
			message_tv=(TextView) mMenuView.findViewById(R.id.message_tv);
			yue_tv = (TextView) mMenuView.findViewById(R.id.yue_tv);
			account_tv = (TextView) mMenuView.findViewById(R.id.account_tv);
			confirm_tv = (TextView) mMenuView.findViewById(R.id.confirm_tv);
			// Assigns the outer field check_yue_img so dataCallBack1 can change its image after
			// verification.
			check_yue_img = (ImageView) mMenuView.findViewById(R.id.check_yue_img);
			check_layout=(RelativeLayout) mMenuView.findViewById(R.id.check_layout);
			confirm_tv.setBackgroundDrawable(CommontUtils.setDrawable(
					10, 0, "c51a1b",
					"c51a1b", 255));
			dissmiss_img=(ImageView) mMenuView.findViewById(R.id.dissmiss_img);
			dissmiss_img.setOnClickListener(yue_check_click);
			check_yue_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggle: while off, it asks for the payment password using IsPayPassword from
					// the last balance reply; while on, it turns off without a password and
					// re-queries the balance.
					if(PayWay==0){
						inputpaypass_pop = new InputPayPassPop(SmsTrafficPackageActivity.this,SmsTrafficPackageActivity.this,IsPayPassword);
						inputpaypass_pop.showAtLocation(content_layout, Gravity.CENTER, 0, 0);
					}else {
						PayWay=0;
						check_yue_img.setImageResource(R.drawable.orderaccount_weixuanzhong);
						GetBalance();
					}
				}
			});

			setContentView(mMenuView);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			// Focusable so the popup receives input focus while it is open.
			setFocusable(true);
			setAnimationStyle(R.style.AnimBottom);
			// Dismissal always runs poponDismissListener, whichever path closes the popup.
			this.setOnDismissListener(new poponDismissListener());
		}


		/**
		 * Skips everything on null. getCanUse "1" shows the balance option row and any other value
		 * hides it.
		 */
		public void setData(AppShopSmsGetShopBalanceParseEntity obj) {
			if(obj != null){
				message_tv.setText(obj.getProductString());
				yue_tv.setText("￥" + obj.getNowBalance());
				account_tv.setText("￥" + obj.getNeedAmount());
				if(obj.getCanUse().equals("1")){
					check_layout.setVisibility(View.VISIBLE);
				}else {
					check_layout.setVisibility(View.GONE);
				}
				// Replaces the confirm listener on each refresh; it reads PayWay and check_entity
				// when clicked, sets TradeAmount to the sale price and always orders a quantity of
				// "1".
				confirm_tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						InputSmsOrderEntity input_entity=new InputSmsOrderEntity();
						input_entity.setPayWay(PayWay+"");
						input_entity.setTradeAmount(check_entity.getSalesPrice());
						input_entity.setSmsProductId(check_entity.getSmsProductId());
						input_entity.setSmsProductName(check_entity.getSmsProductName());
						input_entity.setSalesPrice(check_entity.getSalesPrice());
						input_entity.setNumber("1");
						SmsOrderRecord(JSON.toJSONString(input_entity));
					}
				});
			}
		}

	}
	
	/**
	 * Selected product, set by the list click and read by GetBalance and the confirm button.
	 */
	private SmsProductinfoEntity check_entity;
	
	ImageView check_yue_img;
	/**
	 * Handles only the popup's close image; other ids are ignored.
	 */
	View.OnClickListener yue_check_click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dissmiss_img:
				popWindow.dismiss();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Received in each successful balance reply and passed to InputPayPassPop.
	 */
	public int IsPayPassword;
	InputPayPassPop inputpaypass_pop;
	@Override
	public void input_paypass_click(View v) {
		String input_word = (String) v.getTag();
		if(CommontUtils.checkString(input_word)){
			switch (v.getId()) {
			case R.id.confirm_tv:
				VerificationPayPass(input_word);
				break;
	
			default:
				break;
			}
		}
	}
}
