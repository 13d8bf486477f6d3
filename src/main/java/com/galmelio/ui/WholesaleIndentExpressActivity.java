/*
 * Lets the user view and edit the courier company and tracking number for one wholesale order,
 * identified by SendOrderId and order_opid from the starting intent. processLogic wires two
 * spinners and a text field to shared lists, then one bind request fills them with the saved
 * values and records those values as originals. Picking another entry in the navigation spinner
 * reloads the express list through GetExpressABCService. The isCheck flags in expressList hold the
 * chosen company and are read at submit time. isChanged, kept up to date by the listeners and
 * callbacks, decides whether leaving asks for confirmation.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.ExpressDateEntity;
import com.galmelio.entity.NavigationEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.BindExpressParseEntity;
import com.galmelio.parseentity.GetExpressABCEntity;
import com.galmelio.task.AddKuaidiRecordPFTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.BindExpressTask;
import com.galmelio.task.GetExpressABCTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.H_LogUtils;
import com.galmelio.webservice.AddKuaidiRecordPFService;
import com.galmelio.webservice.BindExpressService;
import com.galmelio.webservice.GetExpressABCService;

import java.util.ArrayList;
import java.util.List;

/**批发订单的快递信息页面
 */
public class WholesaleIndentExpressActivity extends BaseActivity {

	private Spinner spinnerExpress;
	private Spinner spinnerNavigation;
	private EditText mExpressNumber;

	private List<NavigationEntity> navigationList;
	private List<ExpressDateEntity> expressList;

	private NavigationAdapter navigationAdapter;
	private ExpressAdapter expressAdapter;

	/**
	 * Express entry marked checked in the bind response. Listeners compare against it by
	 * getName(); while it is null, every express selection counts as a change.
	 */
	private ExpressDateEntity originalExpressInfo;
	/**
	 * Tracking number returned by the bind request; may stay null when the server sends none,
	 * which the text watcher treats like a blank original.
	 */
	private String originalExpressNumber;

	/**
	 * Written by the express spinner listener, the text watcher and getExpressCallBack; read only
	 * by exitDialog.
	 */
	private boolean isChanged = false;
	/**
	 * Lets the navigation spinner's first selection event pass without a reload, so the express
	 * list from the bind response is not replaced straight away.
	 */
	private boolean isFirst = true;
	
	private String SendOrderId;
	private int OpId;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_wholesaleindentexpress);

		//接收Intent传来的数据
		Intent intent = getIntent();
		SendOrderId = intent.getStringExtra("SendOrderId");
		// A missing extra yields -1, which the check below treats as failure; a real OpId of -1
		// would be rejected the same way.
		OpId = intent.getIntExtra("order_opid", -1);
		//判断从其他页面跳转至Activity时数据有没有接收成功
		if (SendOrderId == null || OpId == -1) {
			finish();//数据接收失败，则结束当前Activity
		}
	}

	@Override
	protected void findViewWithId() {
		View backView = findViewById(R.id.h_title_back);
		backView.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.h_title_middle_tv);
		title.setText("快递单号");
		spinnerNavigation = (Spinner) findViewById(R.id.sp_express_navigation);
		spinnerExpress = (Spinner) findViewById(R.id.sp_express_express);
		mExpressNumber = (EditText) findViewById(R.id.et_express_number);
	}

	@Override
	protected void processLogic() {
		
		navigationList = new ArrayList<NavigationEntity>();
		navigationAdapter = new NavigationAdapter(this, navigationList);
		spinnerNavigation.setAdapter(navigationAdapter);
		spinnerNavigation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				H_LogUtils.LogE("spinnerNavigation --- position = " + position);
				spinnerNavigation.setSelection(position);
				
				//首次选中由初始化触发，不重新加载快递
				if (isFirst) {
					isFirst = false;
				} else {
					// The reply goes to getExpressCallBack, which replaces the contents of
					// expressList.
					getExpressByNavigation(navigationList.get(position).getValue());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		expressList = new ArrayList<ExpressDateEntity>();
		expressAdapter = new ExpressAdapter(this, expressList);
		spinnerExpress.setAdapter(expressAdapter);
		spinnerExpress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				H_LogUtils.LogE("进入onItemSelected");
				// Selecting the entry with the same name as the original clears isChanged; e.g.
				// original "A" and the user picks "B" sets it to true, and picking "A" again sets
				// it back to false.
				if (originalExpressInfo != null && originalExpressInfo.getName().equals(
						expressList.get(position).getName())) {
					isChanged = false;
				} else {
					isChanged = true;
				}
				spinnerExpress.setSelection(position);
				// Clears every flag and sets only the chosen index, so exactly one entry is
				// checked afterwards; with three entries and position 2 the flags become 0,0,1.
				// submitExpress relies on this.
				for (int i=0; i<expressList.size(); i++) {
					ExpressDateEntity expressDateEntity = expressList.get(i);
					if (expressDateEntity.getIsCheck() == 1) {
						expressDateEntity.setIsCheck(0);
					}
					if (i == position) {
						expressDateEntity.setIsCheck(1);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		mExpressNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Blank input counts as unchanged only if the original was also null or blank.
				// Otherwise the trimmed text is compared with the original, so " SF1 " against
				// "SF1" counts as unchanged.
				if (s == null || s.toString().trim().length() == 0) {
					if (originalExpressNumber == null || originalExpressNumber.trim().length() == 0) {
						isChanged = false;
					} else {
						isChanged = true;
					}
					
				} else {
					if (s.toString().trim().equals(originalExpressNumber)) {
						isChanged = false;
					} else {
						isChanged = true;
					}
				}
				
				if (s != null) {
					int length = s.toString().trim().length();
					// Moves the cursor to the trimmed length, which puts it at the end after the
					// bind callback calls setText.
					mExpressNumber.setSelection(length);
				}
			}
		});
		// Runs after both adapters exist, because the callback adds to the lists those adapters
		// wrap.
		getNavigationAndExpress(OpId);
	}

	/**
	 * Public handler that takes a View and submits with the OpId from the intent.
	 */
	public void submit(View view) {
		submitExpress(OpId);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.h_title_back:
			exitDialog();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Handles only the first, non-repeated back key-up and returns true to consume it, so the
		// activity closes only through exitDialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			exitDialog();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	/**
	 * With no change it finishes at once. Otherwise "save and exit" only submits; the activity
	 * then closes in submitCallBack on success and stays open if validation or the server rejects
	 * the data.
	 */
	private void exitDialog() {
		if (!isChanged) {
			this.finish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("您还未保存快递单号，是否退出？")
					.setNegativeButton("仅退出",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							});
			builder.setPositiveButton("保存并退出",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							submitExpress(OpId);
						}
					});
			builder.show();
		}
	}

	/**
	 * The lists are appended to, not cleared, so this callback expects to run once on empty lists.
	 * It selects the first navigation and express entries whose isCheck is 1. Setting
	 * originalExpressInfo here makes the express listener see that selection as unchanged, and
	 * setText with the original number leaves isChanged false in the watcher.
	 */
	DataCallBack<BindExpressParseEntity> bindExpressCallBack = new DataCallBack<BindExpressParseEntity>() {

		@Override
		public void processData(BindExpressParseEntity data) {
			if (data.isResult()) {

				originalExpressNumber = data.getTransNo();
				if (originalExpressNumber != null) {
					mExpressNumber.setText(originalExpressNumber);
				}
				List<NavigationEntity> navigationLists = data.getABC();
				if (navigationLists != null && navigationLists.size() > 0) {
					navigationList.addAll(navigationLists);
					navigationAdapter.notifyDataSetChanged();
					for (int i=0; i<navigationList.size(); i++) {
						NavigationEntity navigationEntity = navigationList.get(i);
						if (navigationEntity.getIsCheck() == 1) {
							spinnerNavigation.setSelection(i);
							break;
						}
					}
				}

				List<ExpressDateEntity> expressDate = data.getExpressDate();
				if (expressDate != null && expressDate.size() > 0) {
					expressList.addAll(expressDate);
					expressAdapter.notifyDataSetChanged();
					for (int i=0; i<expressList.size(); i++) {
						ExpressDateEntity expressDateEntity = expressList.get(i);
						if (expressDateEntity.getIsCheck() == 1) {
							spinnerExpress.setSelection(i);
							originalExpressInfo = expressDateEntity;
							break;
						}
					}
				}
			} else {
				if (CommontUtils.checkString(data.getMsg())) {
					CommonUtil.showInfoDialog(WholesaleIndentExpressActivity.this, data.getMsg());
				}
			}
		}
	};

	/**
	 * The list is replaced only when the reply has entries; an empty reply keeps the previous
	 * companies. isChanged is then decided by the name of the entry at index 0, not the checked
	 * one. If no returned entry is checked, submitExpress later finds nothing and returns.
	 */
	DataCallBack<GetExpressABCEntity> getExpressCallBack = new DataCallBack<GetExpressABCEntity>() {

		@Override
		public void processData(GetExpressABCEntity data) {
			if (data.isResult()) {
				List<ExpressDateEntity> expressDate = data.getExpressDate();
				if (expressDate != null && expressDate.size() > 0) {
					expressList.clear();
					expressList.addAll(expressDate);
					expressAdapter.notifyDataSetChanged();
					for (int i=0; i<expressList.size(); i++) {
						ExpressDateEntity expressDateEntity = expressList.get(i);
						if (expressDateEntity.getIsCheck() == 1) {
							spinnerExpress.setSelection(i);
							break;
						}
					}
					if (originalExpressInfo != null && originalExpressInfo.getName().equals(
							expressList.get(0).getName())) {
						isChanged = false;
					} else {
						isChanged = true;
					}
				}

			} else {
				if (CommontUtils.checkString(data.getMsg())) {
					CommonUtil.showInfoDialog(WholesaleIndentExpressActivity.this, data.getMsg());
				}
			}
		}
	};

	/**
	 * On success shows a toast and closes; on failure shows the server message only when
	 * checkString accepts it.
	 */
	DataCallBack<BaseDataResponse> submitCallBack = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse data) {
			if (data.isResult()) {
				Toast.makeText(WholesaleIndentExpressActivity.this, "提交成功", Toast.LENGTH_SHORT)
						.show();
				finish();
			} else {
				if (CommontUtils.checkString(data.getMsg())) {
					CommonUtil.showInfoDialog(WholesaleIndentExpressActivity.this, data.getMsg());
				}
			}
		}
	};

	/**
	 * Sends the order id, the shop number from the application and OpId in one bind request; the
	 * reply is handled by bindExpressCallBack. The OpId parameter hides the field of the same
	 * name.
	 */
	private void getNavigationAndExpress(int OpId) {
		BindExpressService bindExpressService = new BindExpressService(
				SendOrderId, BaseApplication.getInstance().GetShopNo(),
				OpId);
		BaseHandler bindExpressHandler = new BaseHandler(this,
				bindExpressCallBack);
		BindExpressTask bindExpressTask = new BindExpressTask(this, bindExpressService,
				bindExpressHandler);
		BaseTaskService[] btask = { bindExpressTask };
		getDataFromServer(btask);

	}

	/**
	 * Requests the express companies for one navigation value; getExpressCallBack handles the
	 * reply.
	 */
	private void getExpressByNavigation(String navigationValue) {
		GetExpressABCService getExpressService = new GetExpressABCService(
				navigationValue);
		BaseHandler getExpressHandler = new BaseHandler(this,
				getExpressCallBack);
		GetExpressABCTask getExpressTask = new GetExpressABCTask(this,
				getExpressService, getExpressHandler);
		BaseTaskService[] btask = { getExpressTask };
		getDataFromServer(btask);
	}

	/**
	 * Requires a non-blank number, then takes the first entry whose isCheck is not 0. Its English
	 * name is sent as the express name and its getName() value as the id. The number is sent
	 * untrimmed.
	 */
	private void submitExpress(int OpId) {
		String expressName = "";
		String expressId = "";
		String expressNumber = "";
		String orderId = SendOrderId;

		if (mExpressNumber.getText() == null
				|| mExpressNumber.getText().toString().trim().length() == 0) {
			CommonUtil.showInfoDialog(WholesaleIndentExpressActivity.this, "请填写快递单号！");
			return;
		}

		boolean found = false;
		for (int i=0; i<expressList.size(); i++) {
			ExpressDateEntity expressDateEntity = expressList.get(i);
			if (expressDateEntity.getIsCheck() != 0) {
				expressName = expressDateEntity.getEnglishName();
				expressId = expressDateEntity.getName();
				expressNumber = mExpressNumber.getText().toString();
				found = true;
				break;
			}
		}
		//没有选中的快递公司则不提交
		if (!found) {
			return;
		}

		AddKuaidiRecordPFService addKuaidiRecordService = new AddKuaidiRecordPFService(
				expressName, expressId, expressNumber, OpId, BaseApplication
						.getInstance().GetShopNo(), orderId);
		BaseHandler submitHandler = new BaseHandler(this, submitCallBack);
		AddKuaidiRecordPFTask submitTask = new AddKuaidiRecordPFTask(this,
				addKuaidiRecordService, submitHandler);
		BaseTaskService[] btask = { submitTask };
		getDataFromServer(btask);
	}

	/**
	 * Wraps the activity's expressList itself, so the callbacks' changes show after
	 * notifyDataSetChanged. Each row shows getName() in the reused item_area layout.
	 */
	class ExpressAdapter extends BaseAdapter {

		private Context context;
		private List<ExpressDateEntity> list;

		public ExpressAdapter(Context context, List<ExpressDateEntity> list) {

			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {

			// Reports zero rows whenever checkList rejects the list.
			return CommontUtils.checkList(list) ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {

			return CommontUtils.checkList(list) ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			viewHolder holder;

			if (convertView == null) {

				holder = new viewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_area, null);
				holder.txt = (TextView) convertView.findViewById(R.id.area);
				convertView.setTag(holder);

			} else {

				holder = (viewHolder) convertView.getTag();
			}

			// Reads the list directly, relying on getCount having limited position to its size.
			holder.txt.setText(list.get(position).getName());
			return convertView;
		}

		private class viewHolder {

			TextView txt;
		}
	}

	/**
	 * Same structure as ExpressAdapter, wrapping navigationList and showing each
	 * NavigationEntity's getName().
	 */
	class NavigationAdapter extends BaseAdapter {

		private Context context;
		private List<NavigationEntity> list;

		public NavigationAdapter(Context context, List<NavigationEntity> list) {

			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {

			return CommontUtils.checkList(list) ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {

			return CommontUtils.checkList(list) ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			viewHolder holder;

			if (convertView == null) {

				holder = new viewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_area, null);
				holder.txt = (TextView) convertView.findViewById(R.id.area);
				convertView.setTag(holder);

			} else {

				holder = (viewHolder) convertView.getTag();
			}

			// Row views are recycled through the holder stored in the view's tag; only the text is
			// reset here.
			holder.txt.setText(list.get(position).getName());
			return convertView;
		}

		private class viewHolder {

			TextView txt;
		}
	}
}
