/*
 * Opens a screen with a set status bar color and a fixed layout, adding no view lookups or logic
 * of its own.
 */
package com.galmelio.ui;

import com.galmelio.BaseActivity;
import com.galmelio.R;

public class SupplyActivity extends BaseActivity {

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.z_activity_yingxiao_layout);
	}

	@Override
	protected void findViewWithId() {

	}

	@Override
	protected void processLogic() {

	}

}
