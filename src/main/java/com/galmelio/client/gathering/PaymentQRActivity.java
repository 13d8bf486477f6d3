/*
 * Shows a QR code for one payment receipt and polls the server until that payment is reported
 * finished. processLogic calls getData, whose callback draws the returned code URL as a QR image
 * and posts message 125 after 5 s. Message 125 calls payFinish; its callback either shows the
 * success state and posts 126 after 2.5 s, or posts 125 again, so polling repeats every 5 s until
 * success. The close dialog, the finish button and the back key (after payment) each leave via an
 * intent with FLAG_ACTIVITY_CLEAR_TOP and call clean on the shared PaymentInfoEntity.
 */
package com.galmelio.client.gathering;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.client.PaymentInfoEntity;
import com.galmelio.client.card.ValueCardDetailListActivity;
import com.galmelio.constant.MyConstant;
import com.galmelio.parseentity.PayFinishParseEntity;
import com.galmelio.parseentity.UnifiedOrderParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.PayFinishTask;
import com.galmelio.task.UnifiedOrderTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.PayFinishService;
import com.galmelio.webservice.UnifiedOrderService;

/**
 * 二维码支付
 */
public class PaymentQRActivity extends BaseActivity {
	/** 返回 */
	private View mBack;
	/** 关闭 */
	private TextView mClose;
	/** 二维码图片 */
	private ImageView mQRImg;
	/** 提示文字 */
	private TextView mHint;
	/** 底部提示 */
	private TextView mHintBottom;
	/** “实收”的值 */
	private TextView mMoney;
	/** 存放“实收”以及值的父容器 */
	private LinearLayout mMoneyLayout;
	/** 完成时布局 */
	private RelativeLayout mPayFinishLayout;
	/** 完成 */
	private Button mFinishBTN;

	/** 实收金额 */
	private TextView mPayFinishMoney;
	/**布局*/
	private RelativeLayout mLayout;
	
	private PaymentInfoEntity paymentInfoEntity;
	
	/**
	 * Set to true only by a successful payFinish response; onKeyUp reads it to send the back key
	 * to payFinishExit instead of the default handling.
	 */
	private boolean isPayFinish = false;

	/**
	 * Handles the unified-order response: on success with a non-empty code URL it shows the
	 * layout, renders a square QR bitmap 280dp on each side, stores the receipt id returned by the
	 * server (later polls use it) and starts polling. An empty URL shows nothing and starts no
	 * polling.
	 */
	DataCallBack<UnifiedOrderParseEntity> callback = new DataCallBack<UnifiedOrderParseEntity>() {

		@Override
		public void processData(UnifiedOrderParseEntity paramObject) {
			if (paramObject.isResult()) {
				/** 二维码解析路径 */
				String code_url = paramObject.getCode_Url();
				if (code_url != null && !"".equals(code_url)) {
					mLayout.setVisibility(View.VISIBLE);
					int px = (int) CommontUtils.dp2px(PaymentQRActivity.this, 280);
					mQRImg.setImageBitmap(CommontUtils.createQRImage(code_url, px, px));
					
					paymentInfoEntity.setReceiptId(paramObject.getPay_ReceiptId());
					if (mHandler != null)
						mHandler.sendEmptyMessageDelayed(125, 5000);
				}
			} else {
				// A failed response shows a dialog only when checkString accepts the message.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(PaymentQRActivity.this, paramObject.getMsg());
				}
			}
		}
	};
	
	/**
	 * Handles each poll result: success writes the received amount into both amount views and
	 * switches the hint to the finished state, while any other result schedules the next poll 5 s
	 * later.
	 */
	DataCallBack<PayFinishParseEntity> callbackPayFinish = new DataCallBack<PayFinishParseEntity>() {

		@Override
		public void processData(PayFinishParseEntity paramObject) {
			if (paramObject.isResult()) {
				isPayFinish = true;
				String reMoney = paramObject.getReMoney();
				mHintBottom.setVisibility(View.GONE);
				
				mMoney.setText(reMoney);
				mMoneyLayout.setVisibility(View.VISIBLE);
				
				mPayFinishMoney.setText(reMoney);
				
				mHint.setText("收款成功");
				Drawable drawable = getResources().getDrawable(R.drawable.paymentqr_payfinish);
				int px = CommontUtils.dip2px(getApplicationContext(), 20);
				// setCompoundDrawables draws the drawable at its own bounds, so without this 20dp
				// square the icon would have no size.
				drawable.setBounds(0, 0, px, px);
				mHint.setCompoundDrawables(drawable, null, null, null);
				mHint.setCompoundDrawablePadding(CommontUtils.dip2px(getApplicationContext(), 10));
				
				mPayFinishLayout.setVisibility(View.VISIBLE);
				// mHandler is null after onDestroy, so a response arriving late schedules nothing.
				if (mHandler != null)
					mHandler.sendEmptyMessageDelayed(126, 2500);
			} else {
				if (mHandler != null)
					mHandler.sendEmptyMessageDelayed(125, 5000);
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_paymentqr);
		paymentInfoEntity = (PaymentInfoEntity) getIntent().getSerializableExtra("PaymentInfoEntity_Key");
		// A business type of -1 means no valid payment to show, so the screen closes.
		if (paymentInfoEntity.getBusinessType() == -1) {
			finish();
		}
	}

	@Override
	protected void findViewWithId() {
		mBack = findViewById(R.id.h_title_back);
		mBack.setOnClickListener(this);
		
		((TextView) findViewById(R.id.h_title_middle_tv)).setText("被扫");
		
		mLayout = (RelativeLayout) findViewById(R.id.rl_paymentqr_layout);
		
		mClose = (TextView) findViewById(R.id.h_title_right_tv);
		mClose.setVisibility(View.VISIBLE);
		mClose.setText("关闭");
		mClose.setOnClickListener(this);
		
		mQRImg = (ImageView) findViewById(R.id.iv_paymentqr_qrimg);
		
		mPayFinishLayout = (RelativeLayout) findViewById(R.id.rl_paymentqr_payfinish);
		mPayFinishMoney = (TextView) findViewById(R.id.tv_paymentqr_money);
		
		mHint = (TextView) findViewById(R.id.tv_paymentqr_hint);
		mHintBottom = (TextView) findViewById(R.id.tv_paymentqr_hint_bottom);
		
		mMoney = (TextView) findViewById(R.id.tv_paymentqr_money2);
		mMoneyLayout = (LinearLayout) findViewById(R.id.rl_paymentqr_text2);
		
		mFinishBTN = (Button) findViewById(R.id.btn_paymentqr_finish);
		mFinishBTN.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		// The first request uses the receipt id from the intent; the response's receipt id then
		// replaces it in the entity.
		getData(paymentInfoEntity.getReceiptId(), paymentInfoEntity.getPayChannel(), paymentInfoEntity.getBusinessType());
	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.h_title_back:
			finish();
			break;
		case R.id.btn_paymentqr_finish:
			payFinishExit();
			break;
		case R.id.h_title_right_tv:
			showAlertDialog();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (!isPayFinish) {
			return super.onKeyUp(keyCode, event);
		}
	    // After payment, only the first key-up of the back key (repeat count 0) is consumed and
	    // routed to payFinishExit.
	    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() ==  0) {    
	    	payFinishExit();
	        return true;
	    } 
	    return super.onKeyUp(keyCode, event);
	}

	/**
	 * Asks for confirmation before leaving. On confirm it opens the receipts list for business
	 * type 424 or the value-card list for 428, or the home page with state id 1 when the entity
	 * came from the receipts list fragment. It does not call finish here.
	 */
	private void showAlertDialog() {
		new AlertDialog.Builder(this).setTitle("温馨提示：").setMessage("确认离开？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				if (!paymentInfoEntity.isFromGatheringReceiptsListFragment()) {
					if (paymentInfoEntity.getBusinessType() == 424) {
						intent.setClass(PaymentQRActivity.this, GatheringReceiptsListActivity.class);
					} else if (paymentInfoEntity.getBusinessType() == 428) {
						intent.setClass(PaymentQRActivity.this, ValueCardDetailListActivity.class);
					}
				} else {
					intent.setClass(PaymentQRActivity.this, HomePageActivity.class);
					intent.putExtra("isFromGatheringReceiptsListFragment", true);
					intent.putExtra("GatheringReceiptsListFragment_stateId", 1);
				}
				
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				paymentInfoEntity.clean();
			}
		}).setNegativeButton("取消", null).show();
	}

	/**
	 * 获取二维码信息
	 * 
	 * @param ReceiptId
	 *            单据Id
	 * @param PayChannel
	 *            支付渠道
	 * @param BusinessType
	 *            业务类型
	 */
	private void getData(String ReceiptId, String PayChannel, int BusinessType) {
		// Builds the sign string as key=value pairs joined by & plus the MD5_STR suffix,
		// lowercases all of it, then hashes it. For BusinessType 424, PayChannel "ab" and
		// ReceiptId "R1", the string begins "businesstype=424&paychannel=ab&receiptid=r1".
		String signSource = "BusinessType=" + BusinessType + "&PayChannel=" + PayChannel + "&ReceiptId=" + ReceiptId + MyConstant.MD5_STR;
		String sign = CommontUtils.getMD5Str(signSource.toLowerCase());
		UnifiedOrderService service = new UnifiedOrderService(ReceiptId, PayChannel, BusinessType, sign);
		BaseHandler handler = new BaseHandler(PaymentQRActivity.this, callback);
		UnifiedOrderTask task = new UnifiedOrderTask(this, service, handler);
		getDataFromServer(new BaseTaskService[] { task });
	}

	/**
	 * 二维码（被扫） - 支付完成
	 * 
	 * @param ReceiptId
	 *            单据Id
	 * @param Operator
	 *            操作人员
	 * @param PayChannel
	 *            支付渠道
	 * @param OpId
	 *            业务类型
	 */
	public void payFinish(String ReceiptId, String Operator, String PayChannel, int OpId) {
		// The field order here (Operator, OpId, PayChannel, ReceiptId) differs from the order used
		// in getData. Changing either order changes the MD5 sign.
		String signSource = "Operator=" + Operator + "&OpId=" + OpId + "&PayChannel=" + PayChannel + "&ReceiptId=" + ReceiptId + MyConstant.MD5_STR;
		String sign = CommontUtils.getMD5Str(signSource.toLowerCase());
		PayFinishService service = new PayFinishService(ReceiptId, Operator, PayChannel, OpId, sign);
		BaseHandler handler = new BaseHandler(PaymentQRActivity.this, callbackPayFinish);
		PayFinishTask task = new PayFinishTask(this, service, handler);
		getDataFromServer1(new BaseTaskService[] { task });
	}

	@Override
	protected void onDestroy() {
		// Removes any pending 125 or 126 message so polling stops, then nulls the handler so the
		// response callbacks skip rescheduling.
		mHandler.removeCallbacksAndMessages(null);
		mHandler = null;
		super.onDestroy();
	}

	/**
	 * Starts as "1" and is reread from local preferences before each poll while it still equals
	 * "1". Once a different value is loaded, it is kept for later polls.
	 */
	private String AppShopId = "1";

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 125:
				if ("1".equals(AppShopId)) {
					SharedPreferences sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
					AppShopId = sp.getString("AppShopId", "1");
				}
				// AppShopId is passed as the Operator parameter of the finish request.
				payFinish(paymentInfoEntity.getReceiptId(), AppShopId, paymentInfoEntity.getPayChannel(), paymentInfoEntity.getBusinessType());
				break;
			case 126:
				// Hides back and close so the payment-finished screen can only be left through the
				// finish button or the back key.
				mBack.setVisibility(View.GONE);
				mClose.setVisibility(View.GONE);
				
				Animation animation = AnimationUtils.loadAnimation(PaymentQRActivity.this, R.anim.scale_zoom_out);
				animation.setFillAfter(true);
				mPayFinishLayout.startAnimation(animation);
				animation.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationRepeat(Animation animation) {
					}

					// When the zoom-out ends, the success panel is hidden and the finish button
					// takes its place.
					public void onAnimationEnd(Animation animation) {
						mPayFinishLayout.setVisibility(View.GONE);
						mFinishBTN.setVisibility(View.VISIBLE);
					}
				});
				break;
			}
		}
	};
	
	/**
	 * Works like the close dialog's navigation but marks completion: it passes from_payment_key 2,
	 * or state id 2 for the home page. It calls finish on this screen only when the entity reports
	 * it came from the client list.
	 */
	private void payFinishExit() {
		Intent intent = new Intent();
		if (!paymentInfoEntity.isFromGatheringReceiptsListFragment()) {
			if (paymentInfoEntity.getBusinessType() == 424) {
				intent.setClass(PaymentQRActivity.this, GatheringReceiptsListActivity.class);
			} else if (paymentInfoEntity.getBusinessType() == 428) {
				intent.setClass(PaymentQRActivity.this, ValueCardDetailListActivity.class);
			}
			intent.putExtra("from_payment_key", 2);
		} else {
			intent.setClass(PaymentQRActivity.this, HomePageActivity.class);
			intent.putExtra("isFromGatheringReceiptsListFragment", true);
			intent.putExtra("GatheringReceiptsListFragment_stateId", 2);
		}
		
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		if (paymentInfoEntity.isFromClientListActivity()) {
			paymentInfoEntity.clean();
			finish();
		} else {
			paymentInfoEntity.clean();
		}
	}
}
