/*
 * Shows the classify layout after calling setStatusBar with the new_title_bg color and a color
 * string; it binds no views and runs no logic.
 */
package com.galmelio.ui;

import com.galmelio.BaseActivity;
import com.galmelio.R;

public class ClassifyActivity extends BaseActivity {

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.h_activity_classify);

	}

	@Override
	protected void findViewWithId() {

	}

	@Override
	protected void processLogic() {

	}

}
