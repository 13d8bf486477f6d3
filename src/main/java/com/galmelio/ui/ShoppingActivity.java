/*
 * Shows the shopping cart layout under a status bar colour; it binds no views and runs no logic of
 * its own.
 */
package com.galmelio.ui;

import com.galmelio.BaseActivity;
import com.galmelio.R;

/**
 * 购物车页面
 * 
 */
public class ShoppingActivity extends BaseActivity {

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.z_activity_shopping_layout);
		
	}

	@Override
	protected void findViewWithId() {
		
		
		
	}

	@Override
	protected void processLogic() {

	}
}
