/*
 * Shows the detail of one sample package order and lets the user cancel it or go on to payment.
 * loadViewLayout reads the OrderListId and OrderId extras, and initView attaches a header view
 * that holds every field. processLogic then calls getData, whose reply callBack fills the header.
 * callBack also shows the cancel and pay buttons according to the IsCancel and IsPay flags. Cancel
 * passes through a confirmation dialog to deleteOrder, and on success callBack2 closes the screen.
 * Pay opens OrderCommitActivity with OrderId and the PayMoney stored from the reply.
 */
package com.galmelio.sample;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.GoodsDetail_listadapter;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetAppUIdShopWholeOrderListIdParseEntity;
import com.galmelio.task.AppShopOrderCancelTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppUIdShopWholeOrderListIdParseTask;
import com.galmelio.ui.OrderCommitActivity;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AppShopOrderCancel1;
import com.galmelio.webservice.GetAppUIdShopWholeOrderListId;

public class SamplePackageOrderDetailActivity extends BaseActivity implements
		View.OnClickListener {
	// Order list id
	private String OrderListId;

	// Order id
	private String OrderId;

	private SimpleDraweeView goods_img;
	private TextView goods_name;
	private TextView goods_price;
	private TextView goods_num;

	private TextView ordernum_tv;
	private TextView queren_jiage;
	private TextView name_tv;
	private TextView phone_tv;
	private TextView address_tv;
	private LinearLayout beizhu_layout;
	private TextView beizhu_tv;
	private TextView yunfei_tv;
	private TextView yingfukuan_tv;

	private TextView time_tv;

	private TextView del_order_tv;
	private TextView go_pay_tv;

	private String U_Id;
	/**
	 * Set only by a successful detail reply, from TradeAmount turned into a string. The pay click
	 * forwards it.
	 */
	private String PayMoney;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_empty_list_layout);

		// Read here so that both ids are in place before getData and the click handlers use them.
		Intent intent = getIntent();
		OrderListId = intent.getStringExtra("OrderListId");
		OrderId = intent.getStringExtra("OrderId");
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
		title_middle_tv.setText("\u6837\u54c1\u793c\u5305\u8be6\u60c5");
	}

	private void initView() {

		ListView list = (ListView) findViewById(R.id.listview);

		View headview = LayoutInflater.from(this).inflate(
				R.layout.z_headview_sample_orderdetail, null);
		initHeadView(headview);
		// The header is added before setAdapter, which older Android versions require for header
		// views.
		list.addHeaderView(headview);

		GoodsDetail_listadapter adapter = new GoodsDetail_listadapter(this);
		list.setAdapter(adapter);

	}

	private void initHeadView(View headview) {
		goods_img = (SimpleDraweeView) headview.findViewById(R.id.goods_img);
		goods_name = (TextView) headview.findViewById(R.id.goods_name);
		goods_price = (TextView) headview.findViewById(R.id.goods_price);
		goods_num = (TextView) headview.findViewById(R.id.goods_num);

		ordernum_tv = (TextView) headview.findViewById(R.id.ordernum_tv);
		queren_jiage = (TextView) headview.findViewById(R.id.queren_jiage);

		name_tv = (TextView) headview.findViewById(R.id.name_tv);
		phone_tv = (TextView) headview.findViewById(R.id.phone_tv);
		address_tv = (TextView) headview.findViewById(R.id.address_tv);

		beizhu_layout = (LinearLayout) headview.findViewById(R.id.beizhu_layout);
		beizhu_tv = (TextView) headview.findViewById(R.id.beizhu_tv);

		yunfei_tv = (TextView) headview.findViewById(R.id.yunfei_tv);
		yingfukuan_tv = (TextView) headview.findViewById(R.id.yingfukuan_tv);

		time_tv = (TextView) headview.findViewById(R.id.time_tv);

		del_order_tv = (TextView) headview.findViewById(R.id.del_order_tv);
		go_pay_tv = (TextView) headview.findViewById(R.id.go_pay_tv);
		// Both action buttons are routed to onClick by view id.
		del_order_tv.setOnClickListener(this);
		go_pay_tv.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		getData();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.del_order_tv:// cancel the order
			// Cancelling uses OrderListId, while the detail request and payment use OrderId.
			showDeleteDialog(OrderListId);
			break;
		case R.id.go_pay_tv:// go to payment
			Intent intent = new Intent(context, OrderCommitActivity.class);
			intent.putExtra("OrderId", OrderId);
			intent.putExtra("PayMoney", PayMoney);
			intent.putExtra("WebSite", "android2688webshop_repay");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public void getData() {
		GetAppUIdShopWholeOrderListId listid = new GetAppUIdShopWholeOrderListId(
				OrderId, U_Id, 11);
		BaseHandler baseHandler = new BaseHandler(this, callBack);
		GetAppUIdShopWholeOrderListIdParseTask task = new GetAppUIdShopWholeOrderListIdParseTask(
				this, listid, baseHandler);

		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	// Callback of the order detail request
	DataCallBack<GetAppUIdShopWholeOrderListIdParseEntity> callBack = new DataCallBack<GetAppUIdShopWholeOrderListIdParseEntity>() {

		@Override
		public void processData(
				GetAppUIdShopWholeOrderListIdParseEntity paramObject) {
			if (paramObject.isResult()) {

				// The order number shown comes from the intent's OrderId, not from the reply.
				ordernum_tv.setText("\u8ba2\u5355\u53f7:" + OrderId);
				queren_jiage.setText(paramObject.getStateName());

				name_tv.setText(paramObject.getReName());
				phone_tv.setText(paramObject.getTel());
				// The remark row appears only when the remark is non-empty. Otherwise it is hidden
				// so no blank row remains.
				if (CommontUtils.checkString(paramObject.getRemark())) {
					beizhu_layout.setVisibility(View.VISIBLE);
					beizhu_tv.setText(paramObject.getRemark());
				} else {
					beizhu_layout.setVisibility(View.GONE);
				}

				phone_tv.setText(paramObject.getTel());

				CommontUtils.setImageUri1(paramObject.getPicLink(), goods_img);
				goods_name.setText(paramObject.getProductName());
				goods_price.setText("\uffe5" + paramObject.getTradePrice());
				goods_num.setText("\u00d7 " + paramObject.getRecordNumber());

				yunfei_tv.setText("\uffe5" + paramObject.getDeliverFee());
				address_tv.setText(paramObject.getReAddress());
				// The same TradeAmount is both stored for payment and shown as the amount due, so
				// the two always agree.
				PayMoney = "" + paramObject.getTradeAmount();
				yingfukuan_tv.setText("\uffe5" + paramObject.getTradeAmount());

				time_tv.setText("\u4e0b\u5355\u65f6\u95f4:" + paramObject.getCreateDate());

				if (paramObject.getIsCancel() == 1) {
					// IsCancel == 1: the order can be cancelled
					del_order_tv.setVisibility(View.VISIBLE);
				} else {
					del_order_tv.setVisibility(View.GONE);
				}

				if (paramObject.getIsPay() == 1) {
					// IsPay == 1: the order still has to be paid
					go_pay_tv.setVisibility(View.VISIBLE);
				} else {
					go_pay_tv.setVisibility(View.GONE);
				}

			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * Asks for confirmation before cancelling the order.
	 */
	public void showDeleteDialog(final String OrderListId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("\u662f\u5426\u53d6\u6d88\u8ba2\u5355\uff1f");
		builder.setNegativeButton("\u53d6\u6d88", null);
		builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(
					DialogInterface dialog,
					int which) {
				// The shop number from BaseApplication is sent as the Oper argument of the cancel
				// request.
				deleteOrder(OrderListId,
						BaseApplication.getInstance().GetShopNo());
			}
		});
		builder.show();
	}

	public void deleteOrder(String OrderListId, String Oper) {
		AppShopOrderCancel1 cancelwebservice = new AppShopOrderCancel1(
				OrderListId, Oper);
		BaseHandler handler1 = new BaseHandler(
				this, callBack2);
		AppShopOrderCancelTask updatePassWordTask = new AppShopOrderCancelTask(
				this, cancelwebservice, handler1);
		BaseTaskService[] btask1 = { updatePassWordTask };
		getDataFromServer(btask1);
	}

	DataCallBack<BaseDataResponse> callBack2 = new DataCallBack<BaseDataResponse>() {

		@Override
		public void processData(BaseDataResponse paramObject) {
			if (paramObject.isResult()) {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					Toast.makeText(context, paramObject.getMsg(),
							Toast.LENGTH_SHORT).show();
				}
				// After a successful cancel the screen closes, after the optional toast. On
				// failure it stays open and shows the message if there is one.
				finish();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};
}
