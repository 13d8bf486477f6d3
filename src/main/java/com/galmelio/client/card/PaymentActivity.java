/*
 * Shows a receipt's number and amount and offers collection options in a grid: scan-to-collect and
 * a collection QR code, only when the entity's isOpen is 1, plus marking the receipt as already
 * paid offline. The PaymentInfoEntity from the intent carries state through the screen. Its
 * receipt id and business type feed the pay-finish request, and its QR flag picks the channel
 * query. It is then forwarded with the channel list to the QR/scan screen. Leaving, by a confirmed
 * back or a successful pay-finish, opens a list screen chosen from the entity's origin flags and
 * business type, using FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.galmelio.client.card;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.client.PaymentInfoEntity;
import com.galmelio.client.gathering.GatheringReceiptsListActivity;
import com.galmelio.client.gathering.QRCodeOrScanListActivity;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.PayChannelDataEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.parseentity.PayChannelDataParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.JustResultAndMsgTask;
import com.galmelio.task.PayChannelDataTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.PayChannelDataService;
import com.galmelio.webservice.PayFinishService;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BaseActivity {
	private TextView mPaymentNum;
	private TextView mPaymentMoney;
	private GridView mGridView;
	private ArrayList<Integer> imageResource;
	private String mRecordId;
	private String mRecieveMoney;
	private PaymentInfoEntity paymentInfoEntity;

	/**
	 * Holds the entity's business type; -1 is the only value that makes loadViewLayout call
	 * finish().
	 */
	private int comeFromFlag = -1;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_payment);
		// The same "PaymentInfoEntity_Key" extra is used when this entity is forwarded to
		// QRCodeOrScanListActivity, so both screens share one key.
		paymentInfoEntity = (PaymentInfoEntity) getIntent().getSerializableExtra("PaymentInfoEntity_Key");
		comeFromFlag = paymentInfoEntity.getBusinessType();
		if(comeFromFlag==-1){
			finish();
		}

		mRecordId = paymentInfoEntity.getReceiptId();
		mRecieveMoney = paymentInfoEntity.getActualPay();
	}

	@Override
	protected void findViewWithId() {
		// 标题栏
		findViewById(R.id.h_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.h_title_middle_tv)).setText("收款");

		mPaymentNum = (TextView) findViewById(R.id.tv_payment_number);
		mPaymentMoney = (TextView) findViewById(R.id.tv_payment_money);
		mGridView = (GridView) findViewById(R.id.gv_payment_grid);

		mPaymentNum.setText(mRecordId);
		mPaymentMoney.setText(mRecieveMoney);

		// The two lists are parallel: index i in both is grid cell i. The click handler in
		// processLogic switches on that position, so the add order here fixes what each position
		// means.
		imageResource = new ArrayList<Integer>();
		ArrayList<String> textResource = new ArrayList<String>();
		if (paymentInfoEntity.getIsOpen()==1) {
			imageResource.add(R.drawable.scan_red);
			textResource.add("扫码收款   ");
			imageResource.add(R.drawable.qr_code_red);
			textResource.add("收款二维码");
		}
		imageResource.add(R.drawable.client_value_offline_gathering);
		textResource.add("线下已收款");
		mGridView.setAdapter(new MyAdapter(imageResource, textResource));
	}

	/**
	 * Reports one cell more than there are options; the extra trailing cell is drawn as a blank
	 * white cell.
	 */
	class MyAdapter extends BaseAdapter {
		private ArrayList<Integer> imageResource;
		private ArrayList<String> textResource;

		public MyAdapter(ArrayList<Integer> imageResource, ArrayList<String> textResource) {
			this.imageResource = imageResource;
			this.textResource = textResource;
		}

		@Override
		public int getCount() {
			// With isOpen 1 there are 3 options and 4 cells; otherwise 1 option and 2 cells.
			return imageResource.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return imageResource.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item view is inflated on every call; convertView is not reused.
			View view = View.inflate(PaymentActivity.this, R.layout.h_item_payment, null);
			ImageView mImage = (ImageView) view.findViewById(R.id.iv_item_payment_image);
			TextView mText = (TextView) view.findViewById(R.id.tv_item_payment_text);
			// Only the trailing extra cell has a position equal to the list size, so it gets no
			// image or text.
			if (imageResource.size() == position) {
				view.setBackgroundResource(R.color.white);
			} else {
				view.setBackgroundResource(R.drawable.white_gray_selector);
				mImage.setImageResource(imageResource.get(position));
				mText.setText(textResource.get(position));
			}
			return view;
		}

	}

	@Override
	protected void processLogic() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opened: 0 is scan, 1 is QR code, 2 is offline-paid and 3 is the blank cell,
				// which falls to default. Not opened: 0 is offline-paid and 1 is the blank cell,
				// which case 1 ignores because isOpen is not 1.
				switch (position) {
				case 0: // 扫码
					// When not opened, there is no break here, so position 0 falls through into
					// the offline-paid confirmation.
					if(paymentInfoEntity.getIsOpen()==1){
						paymentInfoEntity.setQRFlag(1);
						// QR flag 1 becomes service flag 0; case 1 sets flag 2, which becomes 1.
						getQRListData(paymentInfoEntity.getQRFlag()-1);
						break;
					}
					// 未开通时第一项即为线下已收款
				case 2: // 已收款
					new AlertDialog.Builder(PaymentActivity.this).setTitle("温馨提示：").setMessage("确认已收款？")
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									SharedPreferences sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
									// Operator comes from the shop id in local preferences,
									// defaulting to "1". The pay channel is fixed at "-1" for
									// offline payment, and the business type is passed as OpId.
									payFinish(paymentInfoEntity.getReceiptId(), sp.getString("AppShopId", "1"), "-1",paymentInfoEntity.getBusinessType());
								}
							}).setNegativeButton("取消", null).show();
					break;
				case 1: // 二维码
					if(paymentInfoEntity.getIsOpen()==1){
						paymentInfoEntity.setQRFlag(2);
						getQRListData(paymentInfoEntity.getQRFlag()-1);
					}
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.h_title_back:
			// The title-bar back asks for confirmation only when the actual pay parses above zero;
			// otherwise it routes straight to the list.
			if(Double.parseDouble(paymentInfoEntity.getActualPay())>0){
				exitDialog();
				return;
			}
			goToBusinessList();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The hardware back always asks. Checking a repeat count of 0 means a held key opens only
		// one dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitDialog();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	public void exitDialog() {
		new AlertDialog.Builder(this).setTitle("温馨提示：").setMessage("是否放弃？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						goToBusinessList();
						// goToBusinessList finishes this activity itself only for the client-list
						// origin, so this call ends it in the other cases.
						finish();
					}
				}).setNegativeButton("取消", null).show();
	}
	
	private void goToBusinessList(){
		Intent intent = new Intent();
		// Not from the home-page fragment: business type 424 opens GatheringReceiptsListActivity
		// and 428 opens ValueCardDetailListActivity. From the fragment: HomePageActivity opens
		// with fragment state 1.
		if(!paymentInfoEntity.isFromGatheringReceiptsListFragment()){//不是从首页过来的请求
			if(paymentInfoEntity.getBusinessType()==424){
				intent.setClass(this, GatheringReceiptsListActivity.class);
			}else if(paymentInfoEntity.getBusinessType()==428){
				intent.setClass(this, ValueCardDetailListActivity.class);
			}
		}else{//是从首页搞过来的请求
			intent.setClass(this, HomePageActivity.class);
			intent.putExtra("isFromGatheringReceiptsListFragment", true);
			intent.putExtra("GatheringReceiptsListFragment_stateId", 1);
		}
		// CLEAR_TOP brings an existing instance of the target forward and removes the activities
		// above it in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// The entity is cleaned on both paths; only the client-list origin also finishes here.
		if(paymentInfoEntity.isFromClientListActivity()){
			paymentInfoEntity.clean();
			finish();
			return;
		}
		paymentInfoEntity.clean();
	}

	// 收款完成业务（已收款的完成Task）
	public void payFinish(final String ReceiptId, final String Operator, final String PayChannel, final int OpId) {
		// Keys are concatenated in alphabetical order with the constant appended, then lowercased
		// and hashed. Example: Operator=1&OpId=424&PayChannel=-1&ReceiptId=R9 followed by the
		// constant.
		String str = "Operator=" + Operator + "&OpId=" + OpId + "&PayChannel=" + PayChannel + "&ReceiptId=" + ReceiptId+ MyConstant.MD5_STR;
		String sign = CommontUtils.getMD5Str(str.toLowerCase());
		PayFinishService service = new PayFinishService(ReceiptId, Operator, PayChannel, OpId, sign);
		BaseHandler handler = new BaseHandler(this, callbackPayFinish);
		JustResultAndMsgTask task = new JustResultAndMsgTask(this, service, handler);

		BaseTaskService[] baseTaskServices = new BaseTaskService[] { task };
		getDataFromServer(baseTaskServices);
	}

	/**
	 * On success, routes like goToBusinessList but passes state 2 instead of 1, then cleans the
	 * entity and finishes.
	 */
	DataCallBack<JustResultAndMsgParseEntity> callbackPayFinish = new DataCallBack<JustResultAndMsgParseEntity>() {

		@Override
		public void processData(JustResultAndMsgParseEntity paramObject) {
			if (paramObject.isResult()) {
				Intent intent = new Intent();
				
				if(!paymentInfoEntity.isFromGatheringReceiptsListFragment() ){//不是从首页收款过来的请求
					if(paymentInfoEntity.getBusinessType()==424){
						intent.setClass(PaymentActivity.this, GatheringReceiptsListActivity.class);
					}else if(paymentInfoEntity.getBusinessType()==428){
						intent.setClass(PaymentActivity.this, ValueCardDetailListActivity.class);
					}
					// ValueCardDetailListActivity reads this as stateId 2 and preselects
					// switch-bar index 1.
					intent.putExtra("from_payment_key", 2);
				}else{//是从首页收款过来的请求
					intent.setClass(PaymentActivity.this, HomePageActivity.class);
					intent.putExtra("isFromGatheringReceiptsListFragment", true);
					intent.putExtra("GatheringReceiptsListFragment_stateId", 2);
				}
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				paymentInfoEntity.clean();
				finish();
			} else {
				// The server message is shown only when checkString accepts it; otherwise a
				// failure is silent.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(PaymentActivity.this, paramObject.getMsg());
				}
			}
		}

	};

	// 获取二维码和扫码
		private void getQRListData(int Flag) {
			// Flag is 0 for scanning and 1 for the QR code, derived from the QR flag in
			// processLogic.
			PayChannelDataService service = new PayChannelDataService(Flag);

			BaseHandler handler = new BaseHandler(this, callback);
			PayChannelDataTask task = new PayChannelDataTask(this, service, handler);

			BaseTaskService[] baseTaskServices = new BaseTaskService[] { task };
			getDataFromServer(baseTaskServices);
		}

		DataCallBack<PayChannelDataParseEntity> callback = new DataCallBack<PayChannelDataParseEntity>() {

			@Override
			public void processData(PayChannelDataParseEntity paramObject) {
				if (paramObject.isResult()) {
					List<PayChannelDataEntity> list = paramObject.getData();

					// Only a non-empty channel list opens the next screen; a successful empty or
					// null list does nothing.
					if (null != list && list.size() > 0) {
						Intent intent = new Intent();
						intent.setClass(PaymentActivity.this, QRCodeOrScanListActivity.class);
						// The parse result is attached to the entity before it is put in the
						// intent, so the next screen receives the channel data through the same
						// object.
						paymentInfoEntity.setParamObject(paramObject);
						intent.putExtra("PaymentInfoEntity_Key", paymentInfoEntity);
						startActivity(intent);
					}

				} else {
					if (CommontUtils.checkString(paramObject.getMsg())) {
						CommonUtil.showInfoDialog(PaymentActivity.this, paramObject.getMsg());
					}
				}
			}

		};

}
