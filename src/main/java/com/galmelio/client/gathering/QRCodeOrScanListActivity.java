/*
 * Lists the pay channels carried in the incoming PaymentInfoEntity and forwards the tapped
 * channel. loadViewLayout finishes early when the entity or its channel data is missing, or when
 * QRFlag or business type is -1. processLogic binds the list and its click handler.
 */
package com.galmelio.client.gathering;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.QRCodeListOrQRScanListAdapter;
import com.galmelio.baozi.Zxing.CaptureActivity;
import com.galmelio.client.PaymentInfoEntity;
import com.galmelio.entity.PayChannelDataEntity;
import com.galmelio.parseentity.PayChannelDataParseEntity;

import java.util.List;

/**
 * 支付渠道列表（主扫 / 被扫）
 */
public class QRCodeOrScanListActivity extends BaseActivity {
	private PayChannelDataParseEntity mPayChannelDataParseEntity = null;
	private ListView mListView;
	/** ListView的数据 */
	private List<PayChannelDataEntity> mListViewData;
	/** ListView的适配器 */
	private QRCodeListOrQRScanListAdapter mAdapter;
	private PaymentInfoEntity paymentInfoEntity;
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_qrcodelist);
		paymentInfoEntity = (PaymentInfoEntity) getIntent().getSerializableExtra("PaymentInfoEntity_Key");
		if (paymentInfoEntity == null) {
			finish();
		} else {
			mPayChannelDataParseEntity = paymentInfoEntity.getParamObject();
			if (mPayChannelDataParseEntity == null) {
				finish();
			} else if (paymentInfoEntity.getQRFlag() == -1 || paymentInfoEntity.getBusinessType() == -1) {
				finish();
			}
		}
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.h_title_back).setOnClickListener(this);
		// QRFlag 1 selects the 主扫 mode; any other value is treated as 被扫.
		if (paymentInfoEntity.getQRFlag() == 1) {
			((TextView) findViewById(R.id.h_title_middle_tv)).setText("主扫");
		} else {
			((TextView) findViewById(R.id.h_title_middle_tv)).setText("被扫");
		}
		mListView = (ListView) findViewById(R.id.lv_qrcodelist);
	}

	@Override
	protected void processLogic() {
		mListViewData = mPayChannelDataParseEntity.getData();
		mAdapter = new QRCodeListOrQRScanListAdapter(mListViewData, this, paymentInfoEntity.getQRFlag());
		mListView.setAdapter(mAdapter);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Flag 1 opens the scanner for the tapped channel, and any other flag opens
				// PaymentQRActivity to show a code.
				if (paymentInfoEntity.getQRFlag() == 1) {
					goToScanner(mListViewData.get(position));
				} else {
					goToQRCode(mListViewData.get(position));
				}
			}
		});
	}

	private void goToQRCode(PayChannelDataEntity paramEntity) {
		Intent intent = new Intent(QRCodeOrScanListActivity.this, PaymentQRActivity.class);
		// The same entity object is updated with the chosen channel and then put into the intent,
		// so a later tap overwrites the channel before the next launch.
		paymentInfoEntity.setPayChannel(paramEntity.getPayChannel());
		intent.putExtra("PaymentInfoEntity_Key", paymentInfoEntity);
		startActivity(intent);
	}
	
	private void goToScanner(PayChannelDataEntity paramEntity) {
		Intent intent = new Intent();
		intent.setClass(this, CaptureActivity.class);
		intent.putExtra("CAPTURE_ACTIVITY_INTENT_EXTRA_KEY", 1);
		
		paymentInfoEntity.setPayChannel(paramEntity.getPayChannel());
		intent.putExtra("PaymentInfoEntity_Key", paymentInfoEntity);
		startActivity(intent);
	}

	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.h_title_back:
			finish();
			break;
		default:
			break;
		}
	}

}
