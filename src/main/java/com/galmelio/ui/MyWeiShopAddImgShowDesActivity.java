/*
 * Edits one description string: the "des" extra fills the text box, and either on-screen button
 * returns the current text as "des" with RESULT_OK. Hardware back finishes without setting a
 * result, so the caller gets RESULT_CANCELED and keeps its old description.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;

public class MyWeiShopAddImgShowDesActivity extends BaseActivity {

	private EditText edtDes;
	private String des="";
	private TextView txtBack;
	private TextView txtOk;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.item_weishop_imgshowdes);
	}

	@Override
	protected void findViewWithId() {
		Intent intent = getIntent();
		des = intent.getStringExtra("des");
		txtBack = (TextView) findViewById(R.id.imgshowdes_txt_back);
		txtOk = (TextView) findViewById(R.id.imgshowdes_txt_ok);
		edtDes = (EditText) findViewById(R.id.imgshowdes_edt_des);
		edtDes.setText(des);
		Lis listener = new Lis();
		txtBack.setOnClickListener(listener);
		txtOk.setOnClickListener(listener);
	}

	@Override
	protected void processLogic() {
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.putExtra("des", des);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	class Lis implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// The text is read before the switch, so both buttons return the edited text, not the
			// original.
			des = edtDes.getText().toString();
			switch (v.getId()) {
			case R.id.imgshowdes_txt_back:
				intent.putExtra("des", des);
				break;
			case R.id.imgshowdes_txt_ok:
				intent.putExtra("des", des);
				break;
			}
			// RESULT_OK is set for the back button too, so the caller's request-300 handling runs
			// for both buttons.
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
}
