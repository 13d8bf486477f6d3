/*
 * Shows one shop order's details for the order and user IDs passed in the launching Intent.
 * getData builds a web-service request and runs it through getDataFromServer, and the response
 * reaches callBack through a BaseHandler. callBack fills eleven TextViews and shows or hides the
 * pay and cancel buttons from the server's flags. The pay button opens OrderCommitActivity with
 * the amount captured by that callback. The cancel button asks for confirmation, sends a cancel
 * request, and closes this screen when callBack2 reports success; the refresh icon reloads the
 * details.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetAppUIdShopWholeOrderListIdParseEntity;
import com.galmelio.task.AppShopOrderCancelTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppUIdShopWholeOrderListIdParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AppShopOrderCancel1;
import com.galmelio.webservice.GetAppUIdShopWholeOrderListId;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {
	private SimpleDraweeView image;
	private List<TextView> tvList;
	private List<Integer> tvIdList;
	private RelativeLayout quzhifu, quxiaodingdan;
	/**
	 * OrderListId and U_Id come from Intent extras; PayMoney stays null until a successful detail
	 * response sets it.
	 */
	private String OrderListId, PayMoney, U_Id;
	private ImageView refresh;

	DataCallBack<GetAppUIdShopWholeOrderListIdParseEntity> callBack = new DataCallBack<GetAppUIdShopWholeOrderListIdParseEntity>() {

		@Override
		public void processData(GetAppUIdShopWholeOrderListIdParseEntity paramObject) {
			// On success, indexes into tvList follow the order in which ids were added in
			// init_TextView, e.g. index 8 is the price × quantity line and 10 is the total.
			if (paramObject.isResult()) {
				// Only a flag value of exactly 1 shows a button; any other value hides it, so a
				// refresh can also hide a button that was shown before.
				if (paramObject.getIsPay() == 1) {
					quzhifu.setVisibility(View.VISIBLE);
				} else {
					quzhifu.setVisibility(View.GONE);
				}
				if (paramObject.getIsCancel() == 1) {
					quxiaodingdan.setVisibility(View.VISIBLE);
				} else {
					quxiaodingdan.setVisibility(View.GONE);
				}
				CommontUtils.setImageUri1(paramObject.getPicLink(), image);
				tvList.get(0).setText(paramObject.getOrderListId());
				tvList.get(1).setText(paramObject.getReId());
				tvList.get(2).setText(paramObject.getStateName());
				tvList.get(3).setText(paramObject.getCreateDate());
				tvList.get(4).setText(paramObject.getReName());
				tvList.get(5).setText(paramObject.getTel());
				tvList.get(6).setText(paramObject.getReAddress());
				tvList.get(7).setText(paramObject.getProductName());
				// The unit price is formatted and followed by the raw quantity, e.g. TradePrice
				// 12.5 and Number 3 give the formatted 12.5 followed by " × 3".
				tvList.get(8).setText(
						CommontUtils.Main_showPriceText("" + paramObject.getTradePrice()) + " × "
								+ paramObject.getNumber());
				tvList.get(9).setText(CommontUtils.Main_showPriceText("" + paramObject.getDeliverFee()));
				// Kept as a string so the pay click passes the same amount that is shown in the
				// total field.
				PayMoney = "" + paramObject.getTradeAmount();
				tvList.get(10).setText(CommontUtils.Main_showPriceText(PayMoney));

			} else {
				// A failure message is shown only when checkString accepts it; otherwise a failed
				// response leaves the screen unchanged.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(OrderDetailActivity.this, paramObject.getMsg());
				}
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.activity_orderdetail_layout);
		Intent intent = getIntent();
		// Either extra is null if the caller did not put it, and both are passed as they are into
		// every detail request.
		OrderListId = intent.getStringExtra("OrderListId");
		U_Id = intent.getStringExtra("U_Id");
	}

	@Override
	protected void findViewWithId() {
		findViewById(R.id.activity_orderdetail_layout_back).setOnClickListener(click);
		image = (SimpleDraweeView) findViewById(R.id.orderdetail_tupian);
		init_TextView();
		quzhifu = (RelativeLayout) findViewById(R.id.orderdetail_quzhifu);
		quzhifu.setOnClickListener(click);
		quxiaodingdan = (RelativeLayout) findViewById(R.id.orderdetail_quxiaodingdan);
		quxiaodingdan.setOnClickListener(click);
		refresh = (ImageView) findViewById(R.id.activity_account_refresh);
		refresh.setOnClickListener(click);
	}

	@Override
	protected void processLogic() {
		getData();
	}

	/**
	 * Builds tvList in the same order as tvIdList, which fixes the index each field has in
	 * callBack; adding or reordering ids here shifts every index used there.
	 */
	private void init_TextView() {
		tvIdList = new ArrayList<Integer>();
		tvList = new ArrayList<TextView>();
		tvIdList.add(R.id.orderdetail_bianhao);
		tvIdList.add(R.id.orderdetail_zhanghao);
		tvIdList.add(R.id.orderdetail_zhuangtai);
		tvIdList.add(R.id.orderdetail_dingdan_time);

		tvIdList.add(R.id.orderdetail_name);
		tvIdList.add(R.id.orderdetail_dianhua);
		tvIdList.add(R.id.orderdetail_dizhi);

		tvIdList.add(R.id.orderdetail_goodsname);
		tvIdList.add(R.id.orderdetail_goods_price_num);
		tvIdList.add(R.id.orderdetail_yunfei);
		tvIdList.add(R.id.orderdetail_zongjia);
		for (int i = 0; i < tvIdList.size(); i++) {
			TextView tv = (TextView) findViewById(tvIdList.get(i));
			tvList.add(tv);
		}
	}

	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			// Sends PayMoney from the latest successful detail response; before one arrives it is
			// null.
			case R.id.orderdetail_quzhifu:
				Intent intent = new Intent(OrderDetailActivity.this, OrderCommitActivity.class);
				intent.putExtra("OrderId", OrderListId);
				intent.putExtra("PayMoney", PayMoney);
				intent.putExtra("WebSite", "android2688webshop_repay");
				startActivity(intent);
				break;
			case R.id.orderdetail_quxiaodingdan:
				showDeleteDialog(OrderListId);
				break;
			case R.id.activity_orderdetail_layout_back:
				finish();
				break;
			case R.id.activity_account_refresh:
				getData();
				break;
			default:
				break;
			}
		}
	};

	// 获取数据详情列表+商品图片
	public void getData() {
		// Each call builds a new request and handler, so a refresh reruns the whole load and
		// callBack overwrites every field.
		GetAppUIdShopWholeOrderListId listid = new GetAppUIdShopWholeOrderListId(OrderListId, U_Id, 11);
		BaseHandler baseHandler = new BaseHandler(this, callBack);
		GetAppUIdShopWholeOrderListIdParseTask task = new GetAppUIdShopWholeOrderListIdParseTask(this, listid,
				baseHandler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	DataCallBack<BaseDataResponse> callBack2 = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			// On success the message is toasted and the activity closes, so the cancelled order's
			// details are not left on screen.
			if (paramObject.isResult()) {
				Toast.makeText(OrderDetailActivity.this, paramObject.getMsg(), Toast.LENGTH_SHORT).show();
				finish();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(OrderDetailActivity.this, paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * Oper is the shop number from BaseApplication, supplied by the confirm button in
	 * showDeleteDialog.
	 */
	public void deleteOrder(String OrderListId, String Oper) {
		AppShopOrderCancel1 cancelwebservice = new AppShopOrderCancel1(OrderListId, Oper);
		BaseHandler handler1 = new BaseHandler(this, callBack2);
		AppShopOrderCancelTask updatePassWordTask = new AppShopOrderCancelTask(this, cancelwebservice, handler1);
		BaseTaskService[] btask = { updatePassWordTask };
		getDataFromServer(btask);
	}

	public void showDeleteDialog(final String OrderListId) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The negative button has no listener, so it only dismisses the dialog; only the positive
		// button sends the cancel request.
		builder.setTitle("是否取消订单？").setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteOrder(OrderListId, BaseApplication.getInstance().GetShopNo());
			}
		});
		builder.show();
	}

}
