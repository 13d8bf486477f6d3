/*
 * Screen that lists, 20 per page, the members attached to the bonus task whose BonusTaskId arrives
 * in the launching Intent, showing the bonus total and used counts from each response.
 * processLogic requests the current page and callBack replaces or extends the shared list that the
 * adapter displays. Deletion goes through Delete with IsAll set first: the bottom button confirms
 * and deletes everything, and the adapter's handler message 3001 deletes one row. callBack2 then
 * lowers deletenum and reloads from page 1. Leaving through the title back area or the hardware
 * back key returns deletenum to the caller with RESULT_OK.
 */
package com.galmelio.redenvelope;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.RedBagLingQuAdapter;
import com.galmelio.entity.AppShopBonusGetMemberViewJsonEntity;
import com.galmelio.parseentity.AppShopBonusGetMemberViewJsonParseEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.task.AppShopBonusGetMemberViewJsonTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AppShopBonusDelMemberListJsonService;
import com.galmelio.webservice.AppShopBonusGetMemberViewJsonService;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class RedBagLookChosenActivity extends BaseActivity{
	private LinearLayout lnBack;
	private TextView txtTitle;
	private TextView txtTotalNum;
	private TextView txtLingquNum;
	private RelativeLayout lnDelete;

	private ListView listClient;
	private RelativeLayout lnnull;
	private PullToRefreshView refresh;

	private Button btnDelete;

	private RedBagLingQuAdapter adapter;
	/**
	 * One-based page for the next request; pageCount from the last successful response caps footer
	 * paging.
	 */
	private int currPage = 1;
	private int pageCount = 0;

	/**
	 * This same list object is handed to the adapter, so it is changed in place and then
	 * notifyDataSetChanged redraws it.
	 */
	private List<AppShopBonusGetMemberViewJsonEntity> listEntity = new ArrayList<AppShopBonusGetMemberViewJsonEntity>();

	DataCallBack<AppShopBonusGetMemberViewJsonParseEntity> callBack = new DataCallBack<AppShopBonusGetMemberViewJsonParseEntity>() {

		@Override
		public void processData(AppShopBonusGetMemberViewJsonParseEntity paramObject) {
			if (paramObject.isResult()) {
				pageCount = paramObject.getPageCount();
				recordCount = paramObject.getRecordCount();
				txtTotalNum.setText(paramObject.getBonusNum() + "");
				txtLingquNum.setText(paramObject.getBonusUseNum() + "");
				// Page 1 replaces the rows and later pages append. An empty page hides the list
				// and shows the empty view, whatever page was asked for.
				if (CommontUtils.checkList(paramObject.getData())) {
					lnnull.setVisibility(View.GONE);
					listClient.setVisibility(View.VISIBLE);
					if (currPage == 1) {
						listEntity.clear();
					}
					listEntity.addAll(paramObject.getData());
					adapter.notifyDataSetChanged();
				} else {
					lnnull.setVisibility(View.VISIBLE);
					listClient.setVisibility(View.GONE);
				}
			} else if (CommontUtils.checkString(paramObject.getMsg())) {
				CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}
		}
	};
	/**
	 * 传到红包添加后,添加红包后,需要显示删除掉多少个人
	 */
	private int deletenum = 0;
	/**
	 * Re-read from the Intent before every load and delete request.
	 */
	private String BonusTaskId;
	private int recordCount;
	/**
	 * 删除方式,0:删除全部 1:删除单个
	 */
	private int IsAll;
	/**
	 * 记录是否可以删除,0:不能 1可以
	 */
	private int CanSave;
	/**
	 * deletenum only goes down. Delete-all subtracts the recordCount of the last load, so 35
	 * records gives -35, and a single delete subtracts 1. The list is then reloaded from page 1.
	 */
	DataCallBack<BaseDataResponse> callBack2 = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			if (paramObject.isResult()) {
				Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
				// 记录删除的条目,并重新加载页面
				if (IsAll == 0) { // 全部删除
					deletenum -= recordCount;
				} else { // 删除一个
					deletenum--;
				}
				// Going back to page 1 makes callBack clear the list rather than append to rows
				// that may include deleted members.
				currPage = 1;
				processLogic();
			} else if (CommontUtils.checkString(paramObject.getMsg())) {
				CommonUtil.showInfoDialog(context, paramObject.getMsg());
			}
		}
	};
	/**
	 * Message 3001 deletes the single member whose id arrives in arg2; other message codes are
	 * ignored.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3001:
				// IsAll must be set before Delete, because Delete sends it to the server and
				// callBack2 reads it afterwards to adjust deletenum.
				IsAll = 1;
				Delete(msg.arg2);
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.x_redbag_lookchosen_layout);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		txtTotalNum = (TextView) findViewById(R.id.redbagnum);
		txtLingquNum = (TextView) findViewById(R.id.redbaglingqu);
		lnDelete = (RelativeLayout) findViewById(R.id.ln_delete);
		listClient = (ListView) findViewById(R.id.listView1);

		lnnull = (RelativeLayout) findViewById(R.id.emptylist);
		refresh = (PullToRefreshView) findViewById(R.id.pulltorefreshview);
		refresh.setEnabled(false);
		refresh.setFocusable(false);
		refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				currPage = 1;
				processLogic();
				refresh.onHeaderRefreshComplete();
			}

		});
		refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// With currPage 2 and pageCount 3 this loads page 3; at page 3 it only shows the
				// last-data toast and requests nothing.
				if (currPage + 1 <= pageCount) {
					currPage++;
					processLogic();
					Toast.makeText(context, "刷新成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "已经是最后一条数据了", Toast.LENGTH_SHORT).show();
				}
				refresh.onFooterRefreshComplete();
			}
		});
		btnDelete = (Button) findViewById(R.id.button1);
		btnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Dialog dialog = new AlertDialog.Builder(context)
						.setMessage("是否删除全部用户")
						.setNegativeButton("取消", null)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Delete-all passes 0 as the member id.
								IsAll = 0;
								Delete(0);
							}
						}).create();
				dialog.show();
			}
		});
		// A missing extra gives 0, which hides the delete area; the same flag goes to the adapter.
		CanSave = getIntent().getIntExtra("CanSave", 0);
		adapter = new RedBagLingQuAdapter(listEntity, context, messageHandler,
				CanSave);
		listClient.setAdapter(adapter);
		if (CanSave == 0) {
			lnDelete.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		txtTitle = (TextView) findViewById(R.id.middle_title);
		txtTitle.setVisibility(View.VISIBLE);
		txtTitle.setText(R.string.lookchooseclient);
		txtTitle.setTextColor(Color.WHITE);
		lnBack.setVisibility(View.VISIBLE);
		lnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 传递给上一页删除了多少条用户
				Intent i = new Intent(context, RedBagAddActivity.class);
				// Both back paths send the running deletenum, which is 0 or negative, back to the
				// calling screen.
				i.putExtra("deletenum", deletenum);
				setResult(RESULT_OK, i);
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		// The zero repeat count means only the first event of a held key sends the result.
		if ((keyCoder == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
				// 传递给上一页删除了多少条用户
				Intent i = new Intent(context, RedBagAddActivity.class);
				i.putExtra("deletenum", deletenum);
				setResult(RESULT_OK, i);
				finish();
		}
		return super.onKeyDown(keyCoder, event);
	}

	@Override
	protected void processLogic() {
		// The shop id is stored as a string preference and parsed here; a non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		BonusTaskId = getIntent().getStringExtra("BonusTaskId");
		AppShopBonusGetMemberViewJsonService service = new AppShopBonusGetMemberViewJsonService(
				20, currPage, Integer.parseInt(getStringFromPreference("AppShopId")),
				BonusTaskId);
		BaseHandler handler = new BaseHandler(getApplicationContext(), callBack);
		AppShopBonusGetMemberViewJsonTask task = new AppShopBonusGetMemberViewJsonTask(
				context, service, handler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	/**
	 * Builds the delete request from the shop id, IsAll, the task id and AutoId, where AutoId is 0
	 * for delete-all. The result comes back through callBack2.
	 */
	private void Delete(int AutoId) {
		BonusTaskId = getIntent().getStringExtra("BonusTaskId");
		AppShopBonusDelMemberListJsonService service = new AppShopBonusDelMemberListJsonService(
				Integer.parseInt(getStringFromPreference("AppShopId")), IsAll,
				BonusTaskId, AutoId);
		BaseHandler handler = new BaseHandler(getApplicationContext(), callBack2);
		OperateFocusParseTask task = new OperateFocusParseTask(
				context, service, handler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	

}
