/*
 * Shows the single-item free delivery screen titled 单品包邮, and attaches listeners to the back
 * button, an add button and a radio group. Only the back button has its own case here: it closes
 * the screen.
 */
package com.galmelio.ui;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;

/**
 * 开通单品包邮
 * 
 */
public class SingleFreeDeliveryActivity extends BaseActivity {

	private RadioGroup mRadioGroup;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_single_free_delivery);
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.h_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.h_title_middle_tv)).setText("单品包邮");
		findViewById(R.id.fl_singlefreedelivery_btn_add).setOnClickListener(
				this);
		mRadioGroup = (RadioGroup) findViewById(R.id.rg_singlefreedelivery_items);
		mRadioGroup.setOnCheckedChangeListener(mCheckedChangeListener);
	}

	@Override
	protected void processLogic() {
	}
	
	private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The switch has only a default branch, so checking a radio button does nothing here.
			switch (checkedId) {
			default:
				
				break;
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		// super.onClick runs first for every click; the add button falls through to the default
		// branch below.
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
