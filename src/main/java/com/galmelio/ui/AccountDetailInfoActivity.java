/*
 * Shows the details of one account entry whose id arrives as the subjectaccountid intent extra.
 * processLogic passes that id to a GetAccountbyIdService, wraps it in a GetAccountbyIdParseTask
 * with a handler built on callbck, and sends it through getDataFromServer. callbck then fills six
 * text views from the parsed entity, or shows the server message when the result fails.
 */
package com.galmelio.ui;

import android.view.View;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.GetAccountbyIdParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAccountbyIdParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetAccountbyIdService;

/**账户信息--详情*/
public class AccountDetailInfoActivity extends BaseActivity implements View.OnClickListener{
	private TextView tv1,tv2,tv3,tv4,tv5,tv6;
	/**
	 * Id read in loadViewLayout and later used to build the request.
	 */
	private String subjectaccountid; 
	/*账户信息--详情**/
	DataCallBack<GetAccountbyIdParseEntity> callbck = new DataCallBack<GetAccountbyIdParseEntity>() {
		@Override
		public void processData(GetAccountbyIdParseEntity paramT) {
			// Fields are shown exactly as returned; only the balance gets a yuan sign, so a
			// balance of 12.50 displays as ￥12.50.
			if(paramT.isResult()){
				tv1.setText(paramT.getSubjectClass());
				tv2.setText(paramT.getMakedate());
				tv3.setText(paramT.getChangeAmount());
				tv4.setText("￥"+paramT.getNowAmount());;
				tv5.setText(paramT.getOtherId());
				tv6.setText(paramT.getRemark());
			}else{
				// A failed result with no usable message shows nothing.
				if(CommontUtils.checkString(paramT.getMsg())){
					CommonUtil.showInfoDialog(AccountDetailInfoActivity.this, paramT.getMsg());
				}
			}
		}
	};
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_acountinfo_layout);
		subjectaccountid = getIntent().getStringExtra("subjectaccountid");
		// finish() does not leave this method early; the layout is already set when it is called.
		if(!CommontUtils.checkString(subjectaccountid)){
			AccountDetailInfoActivity.this.finish();
		}
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		tv1 = (TextView) findViewById(R.id.leixing);//类型
		tv2 = (TextView) findViewById(R.id.shijian);//时间
		tv3 = (TextView) findViewById(R.id.shouzhi);//收支
		tv4 = (TextView) findViewById(R.id.yue);//余额
		tv5 = (TextView) findViewById(R.id.danhao);//单号
		tv6 = (TextView) findViewById(R.id.shuoming);//说明
		
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView)findViewById(R.id.title_middle_tv)).setText("详情");
	}

	@Override
	protected void processLogic() {
		GetData();

	}

	private void GetData() {
		GetAccountbyIdService service = new GetAccountbyIdService(subjectaccountid);
		// callbck is given to the handler so the task's parsed GetAccountbyIdParseEntity reaches
		// processData.
		BaseHandler handler =  new BaseHandler(this, callbck); 
		GetAccountbyIdParseTask taskGetGroupInfoByKeyWord = new GetAccountbyIdParseTask(this, service, handler);
		// The request goes out as a batch holding one task.
		BaseTaskService[] btask = { taskGetGroupInfoByKeyWord };
		getDataFromServer(btask);
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.title_back:
				finish();
				break;
			default:
				return;
		}

	}

}
