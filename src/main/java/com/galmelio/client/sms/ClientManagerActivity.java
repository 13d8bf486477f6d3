/*
 * Shows a client management menu with four rows that each start another screen, plus a back button
 * that closes this one. loadViewLayout sets the layout, findViewWithId wires the title and rows
 * (which requires that layout to be set first), and processLogic has no work here. A single
 * onClick serves every view and chooses the action by view id.
 */
package com.galmelio.client.sms;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.client.label.LabelListActivity;
import com.galmelio.ui.ClientActivity;

/**
 * 客户管理页面
 */
public class ClientManagerActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout rl_layout1, rl_layout2, rl_layout3, rl_layout4;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_clientmanager_layout);
	}

	@Override
	protected void findViewWithId() {
		// Both helpers call findViewById, so this hook works only after the content view has been
		// set.
		initTitle();
		initView();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("客户管理");
	}

	private void initView() {
		rl_layout1 = (RelativeLayout) findViewById(R.id.rl_layout1);
		rl_layout1.setOnClickListener(this);

		rl_layout2 = (RelativeLayout) findViewById(R.id.rl_layout2);
		rl_layout2.setOnClickListener(this);

		rl_layout3 = (RelativeLayout) findViewById(R.id.rl_layout3);
		rl_layout3.setOnClickListener(this);

		rl_layout4 = (RelativeLayout) findViewById(R.id.rl_layout4);
		rl_layout4.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	public void onClick(View v) {
		// The four rows open, in order, the add client screen, the client list, ClientActivity and
		// the label list. Ids not listed here are ignored.
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.rl_layout1:
			startActivity(new Intent(this, AddClientActivity.class));
			break;
		case R.id.rl_layout2:
			startActivity(new Intent(this, ClientListActivity.class));
			break;
		case R.id.rl_layout3:
			startActivity(new Intent(this, ClientActivity.class));
			break;
		case R.id.rl_layout4:
			startActivity(new Intent(this, LabelListActivity.class));
			break;
		}
	}

}
