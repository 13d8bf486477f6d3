/*
 * Searches the coupons sent to a phone number and, once one is chosen, fetches its SMS details and
 * returns them to the caller. processLogic runs a first search with the keyword passed by the
 * caller, and the title-bar search button repeats it with the typed text. callback refills the
 * shared list with each set of results. onMyClick records the row position and requests the SMS
 * data. callback2 reads that same position to build the result, then finishes with code 222.
 */
package com.galmelio.client.coupon;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.CouponSearchAdapter;
import com.galmelio.entity.AppShopSendCouponsEntity;
import com.galmelio.listener.MyClickListener;
import com.galmelio.parseentity.AppShopSendCouponsParseEntity;
import com.galmelio.parseentity.GetSmsSendCouponsParseEntity;
import com.galmelio.task.AppShopSendCouponsTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetSmsSendCouponsTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AppShopSendCouponsService;
import com.galmelio.webservice.GetSmsSendCouponsService;

import java.util.ArrayList;
import java.util.List;

public class SMSCouponSearchActivity extends BaseActivity implements MyClickListener {
	/**
	 * The caller matches this result code; callback2 adds extras holding the coupon list id and
	 * the SMS text.
	 */
	public static final int RESULT_CODE_COUPON_SEARCH = 222;

	private EditText mEditText;
	private ListView mListView;
	private TextView mNoContent;
	private List<AppShopSendCouponsEntity> mListViewData;
	private CouponSearchAdapter mAdapter;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_couponsearch);
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.h_title_back).setOnClickListener(this);
		mEditText = (EditText) findViewById(R.id.h_edittext_search);
		mListView = (ListView) findViewById(R.id.lv_couponsearch_listview);
		mNoContent = (TextView) findViewById(R.id.tv_couponsearch_nocontent);
		findViewById(R.id.h_title_right_search).setOnClickListener(this);
		mEditText.setHint("输入手机号查询");
		// Phone input type matches the hint, because the search term is sent to the service as a
		// mobile number.
		mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	@Override
	protected void processLogic() {
		mListViewData = new ArrayList<AppShopSendCouponsEntity>();
		mAdapter = new CouponSearchAdapter(this, mListViewData);
		mListView.setAdapter(mAdapter);

		Intent intent = getIntent();
		// If the caller passed no keyword, getStringExtra returns null, and null goes straight to
		// the service.
		String Keyword = intent.getStringExtra("Gathering_to_SMSCouponSearch_extra_key");
		getData(Keyword);
	}

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.h_title_back:
			this.finish();
			break;
		case R.id.h_title_right_search:
			// Starting from an empty string means a null editor text still sends a search, with
			// "".
			String Keyword = "";
			Editable text = mEditText.getText();
			if (text != null) {
				// Trimmed so that spaces typed around the number are not sent.
				Keyword = text.toString().trim();
			}
			getData(Keyword);
			break;

		default:
			break;
		}
	}

	/***** 获取列表数据 *****/
	private void getData(String mobileNum) {
		AppShopSendCouponsService service = new AppShopSendCouponsService(mobileNum);
		DataCallBack<AppShopSendCouponsParseEntity> callback = SMSCouponSearchActivity.this.callback;
		BaseHandler handler = new BaseHandler(this, callback);
		AppShopSendCouponsTask task = new AppShopSendCouponsTask(this, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	DataCallBack<AppShopSendCouponsParseEntity> callback = new DataCallBack<AppShopSendCouponsParseEntity>() {

		@Override
		public void processData(AppShopSendCouponsParseEntity paramObject) {
			if (paramObject.isResult()) {
				List<AppShopSendCouponsEntity> list = paramObject.getData();
				// Each search replaces the previous results. An empty or null reply leaves the
				// list empty and shows the no-content text.
				if (mListViewData.size() > 0) {
					mListViewData.clear();
				}
				if (list != null && list.size() > 0) {
					mListViewData.addAll(list);
				}
				if (mListViewData.size() > 0) {
					mNoContent.setVisibility(View.GONE);
				} else {
					mNoContent.setVisibility(View.VISIBLE);
				}
				mAdapter.notifyDataSetChanged();
			} else {
				// A failed search shows the no-content text. The dialog appears only when the
				// message passes checkString.
				mNoContent.setVisibility(View.VISIBLE);
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(SMSCouponSearchActivity.this, paramObject.getMsg());
				}
			}
		}
	};

	@Override
	public void onMyClick(View view, int position) {
		// The chosen row's mobile number and coupon id become the parameters of the detail
		// request.
		AppShopSendCouponsEntity entity = mListViewData.get(position);
		getSmsSendCouponsData(entity.getMobileNo(), entity.getCouponsId());
		selectedPos = position;
	}

	/**
	 * Stays -1 until a row is chosen. callback2 indexes mListViewData with it, so it must point to
	 * a row that still exists when the reply arrives.
	 */
	private int selectedPos = -1;

	/***** 获取短信 详细信息 数据 *****/
	private void getSmsSendCouponsData(String MobileNo, int CouponsId) {
		GetSmsSendCouponsService service = new GetSmsSendCouponsService(MobileNo, CouponsId);
		DataCallBack<GetSmsSendCouponsParseEntity> callback = SMSCouponSearchActivity.this.callback2;
		BaseHandler handler = new BaseHandler(this, callback);
		GetSmsSendCouponsTask task = new GetSmsSendCouponsTask(this, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}

	DataCallBack<GetSmsSendCouponsParseEntity> callback2 = new DataCallBack<GetSmsSendCouponsParseEntity>() {

		@Override
		public void processData(GetSmsSendCouponsParseEntity paramObject) {
			if (paramObject.isResult()) {
				Intent intent = new Intent();
				// The coupon list id comes from the server reply, while the SMS text comes from
				// the chosen search row.
				intent.putExtra("coupon_sms_CouponsListId_key", paramObject.getCouponsListId());
				intent.putExtra("coupon_sms_SendText_key", mListViewData.get(selectedPos).getSendText());
				SMSCouponSearchActivity.this.setResult(SMSCouponSearchActivity.RESULT_CODE_COUPON_SEARCH, intent);
				SMSCouponSearchActivity.this.finish();
			} else if (CommontUtils.checkString(paramObject.getMsg())) {
				CommonUtil.showInfoDialog(SMSCouponSearchActivity.this, paramObject.getMsg());
			}
		}
	};
}
