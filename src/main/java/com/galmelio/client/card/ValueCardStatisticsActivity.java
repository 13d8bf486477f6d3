/*
 * Fetches the shop's member-balance statistics once, when the screen is set up, and shows the
 * member count and total balance. processLogic sends a single task, and its handler passes the
 * parsed reply to callBack. callBack writes into the two text views located in findViewWithId, so
 * those views must be found before the reply arrives.
 */
package com.galmelio.client.card;

import android.view.View;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.AppShopMemberBalanceStatisticsParseEntity;
import com.galmelio.task.AppShopMemberBalanceStatisticsTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.utils.CommonUtil;
import com.galmelio.webservice.AppShopMemberBalanceStatisticsService;

public class ValueCardStatisticsActivity extends BaseActivity {
	private TextView mMemberNum;
	private TextView mBalance;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_valuecardstatistics);
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.h_title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.h_title_middle_tv)).setText("储值卡统计");
		// The member-number row uses this activity as its listener, but onClick handles only the
		// back button, so tapping the row has no effect.
		findViewById(R.id.rl_valuecardstatistics_membernum).setOnClickListener(this);

		mMemberNum = (TextView) findViewById(R.id.tv_item_valuecarddetail_membernum);
		mBalance = (TextView) findViewById(R.id.tv_item_valuecarddetail_balance);
	}

	@Override
	protected void processLogic() {
		AppShopMemberBalanceStatisticsService service = new AppShopMemberBalanceStatisticsService();
		DataCallBack callback = ValueCardStatisticsActivity.this.callBack;
		BaseHandler handler = new BaseHandler(this, callback);
		AppShopMemberBalanceStatisticsTask task = new AppShopMemberBalanceStatisticsTask(this, service, handler);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);
	}
	
	private DataCallBack<AppShopMemberBalanceStatisticsParseEntity> callBack = new DataCallBack<AppShopMemberBalanceStatisticsParseEntity>() {

		@Override
		public void processData(AppShopMemberBalanceStatisticsParseEntity paramObject) {
			if (paramObject.isResult()) {
				mMemberNum.setText(paramObject.getMemberNum());
				// The total balance is shown after a "￥" prefix, so a balance of 120.5 reads
				// "￥120.5".
				mBalance.setText("￥"+paramObject.getAllBalance());
			} else {
				String msg = paramObject.getMsg();
				// A null, empty or whitespace-only message produces no dialog.
				if (msg != null && !"".equals(msg.trim())) {
					CommonUtil.showInfoDialog(ValueCardStatisticsActivity.this, msg);
				}
			}
		}
	};

	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch (arg0.getId()) {
		case R.id.h_title_back:
			this.finish();
			break;
		default:
			break;
		}
	}
}
