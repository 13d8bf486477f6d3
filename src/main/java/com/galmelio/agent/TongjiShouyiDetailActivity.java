/*
 * Shows an earnings detail screen that sets up only its title bar: a title, a right button
 * labelled with a filter string, and a back button that finishes the activity. Clicks on the right
 * button reach super.onClick but match no case here, and processLogic loads nothing.
 */
package com.galmelio.agent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;

public class TongjiShouyiDetailActivity extends BaseActivity {
	
	private LinearLayout lnBack,lnRight;
	private TextView txtTitle,txtRight;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.x_shouyi_detail_layout);
	}

	@Override
	protected void findViewWithId() {
		InitTitle();
	}
	
	private void InitTitle() {
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		lnRight = (LinearLayout) findViewById(R.id.right_layout_tv);
		// Unlike in TongjiShouyiActivity, the right button is shown from the start.
		lnRight.setVisibility(View.VISIBLE);
		txtTitle = (TextView) findViewById(R.id.middle_title);
		txtRight = (TextView) findViewById(R.id.right_tv);
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(R.string.tongji_shouyi_detail);
		txtRight.setText(R.string.tongji_shouyi_shaixuan);
		txtTitle.setTextColor(android.graphics.Color.WHITE);
		lnBack.setVisibility(View.VISIBLE);

		lnBack.setOnClickListener(this);
		lnRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back_Layout:
			TongjiShouyiDetailActivity.this.finish();
			break;
		}
	}

	@Override
	protected void processLogic() {
		
	}

}
