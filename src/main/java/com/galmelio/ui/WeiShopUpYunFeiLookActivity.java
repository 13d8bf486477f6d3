/*
 * Shows the shop's shipping fee and free-shipping threshold from the "fee" and "freefee" extras,
 * where a freefee of -1 means there is no threshold. The change button opens
 * WeiShopUpYunFeiSetActivity with request 313 and redraws the text from its result. Both the back
 * text and the back key return the current values with RESULT_OK.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.utils.CommontUtils;

public class WeiShopUpYunFeiLookActivity extends BaseActivity {

	private Button change;
	private TextView txtBack, txtFee;

	private String fee, freefee;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_weidian_set_upyunfei);
	}

	@Override
	protected void findViewWithId() {
		Intent i = getIntent();
		fee = i.getStringExtra("fee");
		freefee = i.getStringExtra("freefee");
		txtBack = (TextView) findViewById(R.id.wdsetyunfei_txt_back);
		txtBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("fee", fee);
				i.putExtra("freefee", freefee);
				setResult(RESULT_OK, i);
				finish();
			}
		});
		txtFee = (TextView) findViewById(R.id.wdsetyunfei_txt_yunfei);
		change = (Button) findViewById(R.id.wdsetyunfei_btn_change);

		change.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(context, WeiShopUpYunFeiSetActivity.class);
				i.putExtra("fee", fee);
				i.putExtra("freefee", freefee);
				startActivityForResult(i, 313);
			}
		});
		// For example, fee "10" and freefee "99" show "运费10元，满99元免运费", while freefee "-1.0" shows
		// only the fee and is normalized to "-1". A freefee that fails checkString leaves the text
		// as it is in the layout.
		if (CommontUtils.checkString(freefee)) {
			if (Double.parseDouble(freefee) != -1) {
				txtFee.setText("    运费" + fee + "元，满" + freefee + "元免运费");
			} else {
				txtFee.setText("    运费" + fee + "元");
				freefee = "-1";
			}
		}
	}

	@Override
	protected void onActivityResult(int request, int respond, Intent data) {
		if (respond == RESULT_OK) {
			switch (request) {
			case 313:
				fee = data.getStringExtra("fee");
				freefee = data.getStringExtra("freefee");
				System.out.println("313==" + freefee);
				// Here the threshold is compared as a string, so only "-1" and "-1.00" count as no
				// threshold.
				if (freefee == "-1" || freefee.equals("-1")
						|| freefee == "-1.00" || freefee.equals("-1.00")) {
					txtFee.setText("    运费" + fee + "元");
				} else
					txtFee.setText("    运费" + fee + "元，满" + freefee + "元免运费");
				break;
			}
		}
	}

	@Override
	protected void processLogic() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the first back press (repeat count 0) returns the values and finishes; other keys
		// get the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			Intent intent = new Intent();
			Intent i = new Intent();
			i.putExtra("fee", fee);
			i.putExtra("freefee", freefee);
			setResult(RESULT_OK, i);
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
