/*
 * Builds the order settlement screen: it loads a settlement summary from the server and fills a
 * list of supplier groups framed by a header (contact details and missing-info prompts) and a
 * footer (totals, balance option, remark field). Each server call is a parse task passed to
 * getDataFromServer, and its result arrives in one of the DataCallBack fields. The checkout button
 * works only when the settlement reports address, ID card and email as present. Turning the
 * balance on takes a payment-password check before UseBalance is called. Placing an order opens a
 * bottom popup whose two options call getOrderData with different state ids.
 */
package com.galmelio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.OrderAccount_mainAdapter;
import com.galmelio.adapter.OrderAccount_subAdapter;
import com.galmelio.entity.GroupBySupplyUserId;
import com.galmelio.entity.WebShopBaseInfoConvert;
import com.galmelio.parseentity.PlaceOrderParseEntity;
import com.galmelio.parseentity.SettlementParseEntity;
import com.galmelio.parseentity.UseBalanceParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DoPlaceOrderParseTask;
import com.galmelio.task.DoSettlementListParseTask;
import com.galmelio.task.UseBalanceParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.DeviceCheck;
import com.galmelio.utils.HConstantUtil;
import com.galmelio.utils.MyFunc;
import com.galmelio.view.InputPayPassPop;
import com.galmelio.view.MyListView;
import com.galmelio.webservice.DoPlaceOrderService;
import com.galmelio.webservice.DoSettlementListService;
import com.galmelio.webservice.UseBalanceService;
import com.galmelio.webservice.VerifyPaymentPasswordService;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the Callback2 listener for the supplier-group adapter and as the click listener for the
 * payment-password popup.
 */
public class OrderAccountActivity extends BaseActivity implements
		OrderAccount_subAdapter.Callback2, InputPayPassPop.InputPayPassClick {

	private ImageView yue_check_img;
	private TextView yuee_tv;
	private TextView head_tv1;
	private TextView head_tv2;
	private TextView head_tv3;
	private TextView foot_tv1;
	private TextView foot_tv2;
	private TextView foot_tv3;
	private OrderAccount_mainAdapter main_adapter;
	private MyListView list;
	/**
	 * One list instance, shared with main_adapter, is cleared and refilled in place, so
	 * notifyDataSetChanged is enough to redraw the rows.
	 */
	private List<GroupBySupplyUserId> supply_data_list;
	private RelativeLayout notify_layout1;
	private RelativeLayout notify_layout2;
	private RelativeLayout notify_layout3;
	private RelativeLayout notify_layout4;
	private TextView all_money;
	private TextView jiesuan;
	private LinearLayout yue_check_layout;
	private EditText beizhu_et;
	private LinearLayout yuee_layout;
	/**
	 * Overlay shown or hidden by backgroundAlpha(int); unlike the float overload, it does not
	 * change the window alpha.
	 */
	ImageView darkbg;
	InputPayPassPop inputpaypass_pop;
	/**
	 * Taken from each successful settlement response and passed to InputPayPassPop when the
	 * balance option is opened.
	 */
	private int IsPayPassword;

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.activity_account_layout);
		// Looked up as soon as the layout is set; backgroundAlpha(int) looks it up again if it is
		// still null.
		darkbg = (ImageView) findViewById(R.id.darkbg);
	}

	@Override
	protected void findViewWithId() {
		// 返回键
		findViewById(R.id.activity_account_back).setOnClickListener(
				new MyClickListen());
		findViewById(R.id.activity_account_refresh).setOnClickListener(
				new MyClickListen());
		// Anchor view that both popups are shown against.
		content_layout = (RelativeLayout) findViewById(R.id.content_layout);
		// 适配器部分
		list = (MyListView) findViewById(R.id.activity_account_listview);
		// The header and footer are inflated with no parent and added before setAdapter; older
		// ListView versions require that order for header and footer views.
		View headview = LayoutInflater.from(this).inflate(
				R.layout.activity_account_list_head_layout, null);
		init_headview(headview);
		list.addHeaderView(headview);
		View footview = LayoutInflater.from(this).inflate(
				R.layout.activity_account_list_bottom_layout, null);
		init_footview(footview);
		list.addFooterView(footview);

		supply_data_list = new ArrayList<GroupBySupplyUserId>();
		main_adapter = new OrderAccount_mainAdapter(this, supply_data_list, this);
		list.setAdapter(main_adapter);
		// 底部
		all_money = (TextView) findViewById(R.id.activity_account_allmoney);
		// No listener is set here; callBack attaches or removes the checkout click handler after
		// each settlement load.
		jiesuan = (TextView) findViewById(R.id.fragment_shopping_checkout);
	}

	private void init_headview(View headview) {
		head_tv1 = (TextView) headview.findViewById(R.id.accout_list_head_name);
		head_tv2 = (TextView) headview.findViewById(R.id.account_list_head_tel);
		head_tv3 = (TextView) headview
				.findViewById(R.id.accout_list_head_dizhi);
		notify_layout1 = (RelativeLayout) headview
				.findViewById(R.id.accout_list_head_tishi1);
		notify_layout1.setOnClickListener(new MyClickListen());
		notify_layout2 = (RelativeLayout) headview
				.findViewById(R.id.accout_list_head_modifi_layout);
		notify_layout2.setOnClickListener(new MyClickListen());
		notify_layout3 = (RelativeLayout) headview
				.findViewById(R.id.accout_list_head_tishi3);
		notify_layout3.setOnClickListener(new MyClickListen());
		notify_layout4 = (RelativeLayout) headview
				.findViewById(R.id.accout_list_head_tishi4);
		notify_layout4.setOnClickListener(new MyClickListen());
	}

	private void init_footview(View footview) {

		foot_tv1 = (TextView) footview
				.findViewById(R.id.account_list_bottom_dingdan);
		foot_tv2 = (TextView) footview
				.findViewById(R.id.account_list_bottom_yunfei);
		foot_tv3 = (TextView) footview
				.findViewById(R.id.account_list_bottom_yingfu);
		yuee_tv = (TextView) footview.findViewById(R.id.yuee_tv);
		yue_check_layout = (LinearLayout) footview
				.findViewById(R.id.yue_check_layout);
		yue_check_img = (ImageView) footview.findViewById(R.id.yue_check_img);
		beizhu_et = (EditText) footview.findViewById(R.id.beizhu_et);
		beizhu_et.setBackgroundDrawable(CommontUtils.setDrawable(8, 2,
				"eb5050", "ffffff", 255));
		yue_check_layout.setOnClickListener(new MyClickListen());
		yuee_layout = (LinearLayout) footview.findViewById(R.id.yuee_layout);
	}

	/**
	 * Left empty because data is requested in onResume.
	 */
	@Override
	protected void processLogic() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume means that, after returning from the address or authentication
		// screen, the prompts and checkout state reflect the new server flags.
		getData();
	}

	/**
	 * 控制点击事件
	 * 
	 * @param v
	 */
	public void click2(View v) {
	}

	/**
	 * 控制背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Dims the whole window; for example, 0.7f while the order popup is open and 1f again once
		// it is dismissed.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/**
	 * Restores full window opacity, undoing the 0.7f set when PublishGoodsPopWindow is built.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	/**
	 * Bottom popup whose two option rows both report to the listener passed in, while its cancel
	 * image only dismisses it.
	 */
	class PublishGoodsPopWindow extends PopupWindow {
		private View mMenuView;
		private RelativeLayout publish;
		private RelativeLayout saoyisao;
		private ImageView cancel;
		private ImageView yijia;
		private ImageView buyijia;

		PublishGoodsPopWindow(Activity context, View.OnClickListener itemsOnClick) {
			super(context);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMenuView = inflater.inflate(
					R.layout.activity_homepage_popwindow, null);
			publish = (RelativeLayout) mMenuView
					.findViewById(R.id.activity_homepage_publish);
			publish.setOnClickListener(itemsOnClick);
			yijia = (ImageView) mMenuView
					.findViewById(R.id.activity_account_yijia);
			buyijia = (ImageView) mMenuView
					.findViewById(R.id.activity_account_buyijia);
			yijia.setImageResource(R.drawable.activity_account_yijia);
			buyijia.setImageResource(R.drawable.activity_account_buyijia);
			saoyisao = (RelativeLayout) mMenuView
					.findViewById(R.id.activity_homepage_saoyisao);
			saoyisao.setOnClickListener(itemsOnClick);
			cancel = (ImageView) mMenuView
					.findViewById(R.id.activity_homepage_cancel);
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();

				}
			});

			this.setContentView(mMenuView);

			this.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			this.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

			// Focusable, so the popup takes touch and key input and closes on back or outside
			// touches, which in turn runs the dismiss listener.
			this.setFocusable(true);

			this.setAnimationStyle(R.style.AnimBottom);
			// The window is dimmed during construction, before showAtLocation, so every new
			// instance dims the screen.
			backgroundAlpha(0.7f);
			this.setOnDismissListener(new poponDismissListener());

		}

	}

	/**
	 * Maps the two popup rows to the state ids 10 and 14, which getOrderData passes unchanged to
	 * DoPlaceOrderService.
	 */
	private View.OnClickListener popwindowclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.activity_homepage_publish:
				getOrderData(10);
				popwindow.dismiss();
				break;
			case R.id.activity_homepage_saoyisao:
				getOrderData(14);
				popwindow.dismiss();
				break;

			}

		}
	};
	PublishGoodsPopWindow popwindow;

	/**
	 * One listener class handles every clickable view on the screen, and each view gets its own
	 * instance.
	 */
	private class MyClickListen implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.activity_account_back:
				finish();
				break;
			case R.id.activity_account_refresh:
				getData();
				break;
			case R.id.fragment_shopping_checkout:
				// A new popup is built on each checkout click, and the field keeps only the latest
				// one for popwindowclick to dismiss.
				popwindow = new PublishGoodsPopWindow(OrderAccountActivity.this, popwindowclick);
				popwindow.showAtLocation(
						content_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
						getNavigationBarHeight());
				// The static flag is set as soon as the popup opens, so it stays true even if the
				// user cancels without choosing an option.
				HConstantUtil.isLingshouOrder = true;
				break;
			case R.id.yue_check_layout:
				// Turning the balance on requires the password popup; turning it off (state 1)
				// sends the request directly with no password.
				if (isUseBalance == 0) {
					// The int literal selects the backgroundAlpha(int) overload, which shows the
					// darkbg overlay instead of changing the window alpha.
					backgroundAlpha(1);
					inputpaypass_pop = new InputPayPassPop(
							OrderAccountActivity.this,
							OrderAccountActivity.this, IsPayPassword);
					inputpaypass_pop.showAtLocation(
							content_layout,
							Gravity.CENTER, 0, 0);

				} else if (isUseBalance == 1) {

					// The field is set before the request because callabck3 reads it to pick the
					// checkbox icon.
					isUseBalance = 0;
					UseBalance(isUseBalance);
				}

				break;
			// All three prompts open the same address screen and pass isEmail along with it.
			case R.id.accout_list_head_modifi_layout:
			case R.id.accout_list_head_tishi1:
			case R.id.accout_list_head_tishi4:

				Intent intent = new Intent(OrderAccountActivity.this,
						WeiShopCompleteAddressActivity.class);
				intent.putExtra("isEmail", isEmail);
				startActivity(intent);
				break;
			case R.id.accout_list_head_tishi3:

				Intent i = new Intent(OrderAccountActivity.this, AuthenticationActivity.class);
				i.putExtra("from", 10086);
				startActivity(i);
				break;

			}

		}

	}

	/**
	 * 获取ui显示的数据
	 */
	public void getData() {
		// 初始化部分
		DoSettlementListService settlementListService = new DoSettlementListService(
				BaseApplication.getInstance().GetSessionId());
		// The handler delivers the parsed SettlementParseEntity to callBack.
		BaseActivity.BaseHandler settlementListHandle = new BaseActivity.BaseHandler(
				this, callBack);
		DoSettlementListParseTask settlementListTask = new DoSettlementListParseTask(
				this, settlementListService, settlementListHandle);

		BaseTaskService[] btask = { settlementListTask };
		getDataFromServer(btask);

	}

	DataCallBack<SettlementParseEntity> callBack = new DataCallBack<SettlementParseEntity>() {

		@Override
		public void processData(SettlementParseEntity paramObject) {

			// Read before the result check, then only used when the result succeeds and the value
			// is not null.
			WebShopBaseInfoConvert baseInfo = paramObject.getWebShopBaseInfoModel();
			if (paramObject.isResult()) {
				
				IsPayPassword = paramObject.getIsPayPassword();
				
				// Every successful reload resets the balance option to off and shows the unchecked
				// icon, whatever was chosen before.
				isUseBalance = 0;
				yue_check_img
						.setImageResource(R.drawable.orderaccount_weixuanzhong);
				// With no address, only the address prompt shows. Otherwise the ID-card and email
				// prompts are set on their own: for isAddress=1, isIDCard=0 and isEmail=1, layout3
				// shows, layout4 hides and isEmail becomes 1.
				if (paramObject.getIsAddress() == 0) {
					isEmail = 1;
					notify_layout1.setVisibility(View.VISIBLE);
					notify_layout3.setVisibility(View.GONE);
					notify_layout4.setVisibility(View.GONE);
				} else {
					notify_layout1.setVisibility(View.GONE);
					if (paramObject.getIsIDCard() == 0) {
						notify_layout3.setVisibility(View.VISIBLE);
					} else {
						notify_layout3.setVisibility(View.GONE);
					}
					if (paramObject.getIsEmail() == 0) {
						isEmail = 0;
						notify_layout4.setVisibility(View.VISIBLE);
					} else {
						isEmail = 1;
						notify_layout4.setVisibility(View.GONE);
					}
				}

				// Checkout is enabled only when all three flags equal 1; for 1, 1, 0 the button
				// loses its listener and gets the grey background.
				if (paramObject.getIsAddress() == 1
						&& paramObject.getIsIDCard() == 1
						&& paramObject.getIsEmail() == 1) {
					jiesuan.setOnClickListener(new MyClickListen());
					jiesuan.setBackgroundResource(R.color.new_title_red);
				} else {
					jiesuan.setOnClickListener(null);
					jiesuan.setBackgroundResource(R.color.new_bt_bg);
				}
				if (baseInfo != null) {
					head_tv1.setText(baseInfo.getName());
					head_tv2.setText(baseInfo.
							getMophileNo());
					head_tv3.setText(baseInfo
							.getShopAddress());
				}
				
				List<GroupBySupplyUserId> list = paramObject.getData();
				// A null or empty group list leaves the rows from the previous load on screen.
				if (list != null
						&& list.size() != 0) {
					supply_data_list.clear();
					supply_data_list.addAll(list);
					main_adapter.notifyDataSetChanged();
				}
				foot_tv1.setText("￥"
						+ paramObject.getTotalPrice());
				foot_tv2.setText("+￥"
						+ paramObject.getTransExpenses());
				foot_tv3.setText("-￥"
						+ paramObject.getUseBalance());

				// Parsed to a number only to decide whether the balance checkbox row is shown.
				double d_yuee = CommontUtils
						.StringToDouble(paramObject
								.getAvailableBalance());

				// The balance section hides entirely when the server flag is 0. Otherwise the
				// amount is shown, and the checkbox row appears only for a positive balance, so
				// "0.00" hides it.
				if (paramObject.getIsShowBalanceInfo() == 0) {
					yuee_layout.setVisibility(View.GONE);
				} else {
					yuee_layout.setVisibility(View.VISIBLE);
					yuee_tv.setText("￥"
							+ paramObject.getAvailableBalance());
					if (d_yuee <= 0) {
						yue_check_layout.setVisibility(View.GONE);
					} else {
						yue_check_layout.setVisibility(View.VISIBLE);
					}
				}

				// The total goes through Main_showPriceText here, while callabck3 formats it with
				// a plain "￥" prefix.
				all_money
						.setText(CommontUtils
								.Main_showPriceText(""
										+ paramObject
												.getRecieveMoney()));
			} else {
				// Same prompt logic as the success branch, but isEmail is left unchanged.
				if (paramObject.getIsAddress() == 0) {
					notify_layout1.setVisibility(View.VISIBLE);
					notify_layout3.setVisibility(View.GONE);
					notify_layout4.setVisibility(View.GONE);
				} else {
					notify_layout1.setVisibility(View.GONE);
					if (paramObject.getIsIDCard() == 0) {
						notify_layout3.setVisibility(View.VISIBLE);
					} else {
						notify_layout3.setVisibility(View.GONE);
					}
					if (paramObject.getIsEmail() == 0) {
						notify_layout4.setVisibility(View.VISIBLE);
					} else {
						notify_layout4.setVisibility(View.GONE);
					}

				}

				// On failure the checkout is disabled and the totals and rows are cleared, so no
				// stale order can be submitted.
				jiesuan.setOnClickListener(null);
				jiesuan.setBackgroundResource(R.color.new_bt_bg);
				clear_text();
				supply_data_list.clear();

				main_adapter.notifyDataSetChanged();

				// A dialog appears only when checkString accepts the server message.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(OrderAccountActivity.this,
							paramObject.getMsg());
				}
			}
		}
	};
	/**
	 * Starts at 1 and is updated from the settlement flags before it is sent to the address
	 * screen.
	 */
	private int isEmail = 1;
	private String OrderId = null;
	private double PayMoney;
	private RelativeLayout content_layout;

	/**
	 * The remark text is read when the request is built, so whatever the field holds when a popup
	 * option is tapped is sent.
	 */
	public void getOrderData(int stateId) {
		// 初始化部分

		DeviceCheck deviceCheck = new DeviceCheck(BaseApplication.getInstance()
				.getApplicationContext());
		// The device number from DeviceCheck goes with the session id into the place-order
		// request.
		String deviceNum = deviceCheck.GetDeviceNum();

		DoPlaceOrderService placeOrderService = new DoPlaceOrderService(
				BaseApplication.getInstance().GetSessionId(), "安卓门店宝",
				"android手机", deviceNum, stateId, beizhu_et.getText().toString());
		BaseActivity.BaseHandler placeOrderHandle = new BaseActivity.BaseHandler(
				getApplicationContext(), placeOrderCallBack);
		DoPlaceOrderParseTask placeOrderTask = new DoPlaceOrderParseTask(
				context, placeOrderService, placeOrderHandle);

		BaseTaskService[] btask = { placeOrderTask };
		getDataFromServer(btask);

	}

	DataCallBack<PlaceOrderParseEntity> placeOrderCallBack = new DataCallBack<PlaceOrderParseEntity>() {

		@Override
		public void processData(PlaceOrderParseEntity paramObject) {
			// On success the order id and amount go to OrderCommitActivity as string extras; for
			// example, PayMoney 12.5 becomes "12.5". This screen then finishes, so back does not
			// return to it.
			if (paramObject.isResult()) {
				OrderId = paramObject.getOriderId();
				PayMoney = paramObject.getRecieveMoney();
				Intent intent = new Intent(OrderAccountActivity.this,
						OrderCommitActivity.class);
				intent.putExtra("OrderId", OrderId);
				intent.putExtra("PayMoney", "" + PayMoney);
				intent.putExtra("IsNeedOnlinePay",paramObject.getIsNeedOnlinePay()+"");
				startActivity(intent);
				finish();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(OrderAccountActivity.this,
							paramObject.getMsg());
				}
			}
		}
	};
	/**
	 * Balance option state: 0 is off, 1 is on. It is set before each UseBalance call and read in
	 * callabck3.
	 */
	private int isUseBalance = 0;

	/**
	 * Clears only the footer totals and bottom amount; the header and list are handled separately.
	 */
	public void clear_text() {

		foot_tv1.setText("");
		foot_tv2.setText("");
		foot_tv3.setText("");
		all_money.setText("");
	}

	/**
	 * 使用余额
	 */
	private void UseBalance(int isUseBalance) {
		// Unlike the settlement and order services, this one is built from the flag alone, without
		// the session id.
		UseBalanceService service = new UseBalanceService(isUseBalance);
			BaseHandler placeOrderHandle = new BaseHandler(
					getApplicationContext(), callabck3);
			UseBalanceParseTask placeOrderTask = new UseBalanceParseTask(
					context, service, placeOrderHandle);

			BaseTaskService[] btask = { placeOrderTask };
			getDataFromServer(btask);
	}

	/**
	 * Redraws all totals from the balance response and picks the icon from the isUseBalance field,
	 * not from the value that was sent.
	 */
	DataCallBack<UseBalanceParseEntity> callabck3 = new DataCallBack<UseBalanceParseEntity>() {

		@Override
		public void processData(UseBalanceParseEntity paramObject) {
			if (paramObject.isResult()) {
				foot_tv1.setText("￥"
						+ paramObject.getTotalPrice());
				foot_tv2.setText("+￥"
						+ paramObject.getTransExpenses());
				foot_tv3.setText("-￥"
						+ paramObject.getUseBalance());
				all_money.setText("￥"
						+ paramObject.getRecieveMoney());
				if (isUseBalance == 0) {
					yue_check_img
							.setImageResource(R.drawable.orderaccount_weixuanzhong);

				} else {
					yue_check_img
							.setImageResource(R.drawable.orderaccount_xuanzhong);

				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(OrderAccountActivity.this,
							paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * Int overload used by the password flow: 1 shows the overlay, and any other value hides it.
	 */
	public void backgroundAlpha(int tag) {
		if(null==darkbg){
			darkbg = (ImageView) findViewById(R.id.darkbg);
		}
		if(tag==1){
			darkbg.setVisibility(View.VISIBLE);
		}else{
			darkbg.setVisibility(View.GONE);
		}
		
	}

	// 输入密码弹窗点击事件
	@Override
	public void input_paypass_click(View v) {
		// The popup stores the entered password in the view tag; only the confirm view with a
		// non-empty tag starts verification.
		String input_word = (String) v.getTag();
		if (CommontUtils.checkString(input_word)) {
			switch (v.getId()) {
			case R.id.confirm_tv:
				VerificationPayPass(input_word);
				break;
			}
		}
	}

	/**
	 * 密码验证
	 * 
	 * @param Password
	 */
	public void VerificationPayPass(String Password) {
		if (!CommontUtils.checkString(Password)) {
			Toast.makeText(context, "请输入支付密码！", Toast.LENGTH_SHORT).show();
		}
		try {
			// The password is encrypted with MyFunc.encryptNew and BaseApplication.mykey before it
			// is put into VerifyPaymentPasswordService.
			Password = MyFunc.encryptNew(Password, BaseApplication.mykey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		VerifyPaymentPasswordService service = new VerifyPaymentPasswordService(
				Password);

		BaseHandler hand = new BaseHandler(context, dataCallBack1);
		// The verification response is parsed by UseBalanceParseTask, so dataCallBack1 receives a
		// UseBalanceParseEntity.
		UseBalanceParseTask task = new UseBalanceParseTask(context, service,
				hand);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	DataCallBack<UseBalanceParseEntity> dataCallBack1 = new DataCallBack<UseBalanceParseEntity>() {

		@Override
		public void processData(UseBalanceParseEntity paramObject) {
			// A correct password switches the balance on, sends UseBalance(1) and closes the
			// popup; on failure the popup stays open so the user can try again.
			if (paramObject.isResult()) {

				isUseBalance = 1;
				UseBalance(isUseBalance);
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
				inputpaypass_pop.dismiss();

			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

}
