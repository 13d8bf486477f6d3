/*
 * BaseActivity subclass whose three overridden setup methods are empty.
 */
package com.galmelio;

public class TestGetData extends BaseActivity {

	@Override
	protected void loadViewLayout() {
	}

	@Override
	protected void findViewWithId() {
	}

	@Override
	protected void processLogic() {
	}



}
