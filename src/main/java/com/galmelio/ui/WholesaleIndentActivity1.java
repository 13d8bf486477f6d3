/*
 * Shows one wholesale order, named by the "OrderId" intent extra, and offers to pay for it or
 * cancel it. On every resume it hides the list and asks the server for the order detail.
 * callBackDetail then fills the header and footer views, shows or hides rows and buttons by the
 * response flags, and swaps in the product list the adapter displays. The send-order id and shop
 * id taken from that response are kept in fields that the shared click listener later uses for
 * payment, cancel, tracking, express entry and the union shop link. Cancelling runs through a
 * confirm dialog, then cancelIndent, and callBackCancel closes the screen on success.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.WholesaleIndentAdapter;
import com.galmelio.entity.ProductDataEntity;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.GetAppUIdShopWholeOrderListIdV2ParseEntity;
import com.galmelio.task.AppShopOrderCancelTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppUIdShopWholeOrderListIdV2Task;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AppShopOrderCancelV2Service;
import com.galmelio.webservice.GetAppUIdShopWholeOrderListIdV2Service;

import java.util.ArrayList;
import java.util.List;

/**
 *带付款取消按钮的订单
 */
public class WholesaleIndentActivity1 extends BaseActivity {
	/**
	 * Backed by productData; the list is changed in place and the adapter is then notified, so
	 * both must keep the same instance.
	 */
	private WholesaleIndentAdapter adapter;
	private TextView mIndentNumber,mRecordKuaiDiNumber,mIndentState,mShopName1,mClientName,mPhoneNumber;
	private TextView mClientAddress,mShopName2,mGoodsNum,mFreight,mNum,mTime;
	private View h_view,f_view;
	private ListView mListView;
	private RelativeLayout mCancelInfoLayout,mBottomLayout1,mBottomLayout2;
	private Button mPay,mCancel;

	/**
	 * OrderId comes from the intent. OrderListId is set from the response's send-order id and
	 * feeds every later action. appshopId is set only when the response carries a non-blank app
	 * shop id.
	 */
	private String OrderId,OrderListId,appshopId;
	private List<ProductDataEntity> productData;

	/**
	 * Holds the latest successful or failed detail response; it stays null until the first
	 * callback arrives.
	 */
	private GetAppUIdShopWholeOrderListIdV2ParseEntity mParseEntity;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.h_activity_wholesale_indent_detail);
		// Read once here; onResume reuses it for every reload.
		OrderId = getIntent().getStringExtra("OrderId");
		if(CommontUtils.checkString(OrderId)) {
		}else {
		}
	}

	@Override
	protected void findViewWithId() {
		mListView = (ListView)findViewById(R.id.lv_activity_indentlist);
		findViewById(R.id.h_title_back).setOnClickListener(clickListener);
		((TextView)findViewById(R.id.h_title_middle_tv)).setText("批发订单");

		h_view = View.inflate(this, R.layout.h_activity_wholesale_indentdetail_headerview, null);
		initHeaderView(h_view);
		f_view = View.inflate(this, R.layout.h_activity_wholesale_indentdetail_footerview, null);
		initFooterView(f_view);

		// With the header added, adapter position 0 is the header, so product positions are
		// shifted by one; false keeps the header and footer from being selectable.
		mListView.addHeaderView(h_view,null,false);
		mListView.addFooterView(f_view,null,false);

		productData = new ArrayList<>();
		adapter = new WholesaleIndentAdapter(this, productData);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Product i sits at position i+1, so tapping position 3 opens productData.get(2);
				// position 0 would be the header.
				if(position > 0) {
					ProductDataEntity e = productData.get(position -1);
					Intent intent = new Intent(WholesaleIndentActivity1.this,GoodsDetailActivity.class);
					intent.putExtra("productId", e.getProductId());
					startActivity(intent);
				}
			}
		});
	}

	private void initHeaderView(View h_view) {
		mIndentNumber = (TextView)h_view.findViewById(R.id.tv_activity_indentnumber);
		mRecordKuaiDiNumber = (TextView) h_view.findViewById(R.id.tv_activity_addtrackingnumber);
		mIndentState = (TextView)h_view.findViewById(R.id.tv_activity_state);
		mShopName1 = (TextView)h_view.findViewById(R.id.tv_activity_shopname);
		mClientName = (TextView)h_view.findViewById(R.id.tv_activity_name);
		mPhoneNumber = (TextView)h_view.findViewById(R.id.tv_activity_phonenumber);
		mClientAddress = (TextView)h_view.findViewById(R.id.tv_activity_address);
		mShopName2 = (TextView)h_view.findViewById(R.id.tv_wholesaleindent_shopname2);

		// The tracking row goes through the shared clickListener, which dispatches on the view id.
		h_view.findViewById(R.id.rl_activity_check).setOnClickListener(clickListener);//订单跟踪
	}

	private void initFooterView(View f_view) {
		mCancelInfoLayout = (RelativeLayout) f_view.findViewById(R.id.rl_activity_indentdetail_check);
		mGoodsNum = (TextView)f_view.findViewById(R.id.tv_activity_wholesale_goods_sum);
		mFreight = (TextView)f_view.findViewById(R.id.tv_activity_wholesaleindentdetail_freight);
		mNum = (TextView)f_view.findViewById(R.id.tv_activity_wholesaleindentdetail_sum);
		mTime = (TextView)f_view.findViewById(R.id.tv_activity_wholesaleindentdetail_time);
		mPay = (Button)f_view.findViewById(R.id.btn_activity_wholesaleindentdetail_pay);
		mCancel = (Button)f_view.findViewById(R.id.btn_activity_wholesaleindentdetail_cancel);
		mBottomLayout1 = (RelativeLayout)f_view.findViewById(R.id.rl_activity_wholesaleindentdetail_bottom);
		mBottomLayout2 = (RelativeLayout)f_view.findViewById(R.id.rl_activity_wholesaleindentdetail_bottom2);
	}


	@Override
	protected void processLogic() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Hides the header, footer and products until callBackDetail shows them again; reloading
		// on each resume brings back fresh state after returning from payment or express entry.
		mListView.setVisibility(View.GONE);
		getWholesaleIndentDetail(OrderId);
	}

	/**
	 * Wraps the service in a task whose handler delivers the parsed response to
	 * callBackDetail.processData.
	 */
	private void getWholesaleIndentDetail(String sendOrderId) {
		GetAppUIdShopWholeOrderListIdV2Service service = new GetAppUIdShopWholeOrderListIdV2Service(sendOrderId);
		BaseHandler handler = new BaseHandler(this,callBackDetail);
		GetAppUIdShopWholeOrderListIdV2Task task = new GetAppUIdShopWholeOrderListIdV2Task(this,service,handler);
		BaseTaskService<?>[] btask = {task};
		getDataFromServer(btask);
	}

	DataCallBack<GetAppUIdShopWholeOrderListIdV2ParseEntity> callBackDetail = new DataCallBack<GetAppUIdShopWholeOrderListIdV2ParseEntity>() {
		@Override
		public void processData(GetAppUIdShopWholeOrderListIdV2ParseEntity paramObject) {
			// The list is made visible before the result is checked, so on failure the views keep
			// their earlier values and only the message dialog appears.
			mListView.setVisibility(View.VISIBLE);
			mParseEntity = paramObject;

			if (paramObject.isResult()) {
				// Later pay, cancel, tracking and express actions all send this id rather than the
				// OrderId extra.
				OrderListId = paramObject.getSendOrderId();

				mIndentNumber.setText("订单号："+paramObject.getSendOrderId());
				mIndentState.setText(paramObject.getStateName());

				//如果是快递订单
				if(paramObject.getIsExpress() == 1){
					// Only an isExpress value of 1 shows the express-number link; any other value
					// hides it.
					mRecordKuaiDiNumber.setVisibility(View.VISIBLE);
					mRecordKuaiDiNumber.setOnClickListener(clickListener);
				} else {
					mRecordKuaiDiNumber.setVisibility(View.GONE);
				}
				mShopName1.setText(paramObject.getShopName()+"("+paramObject.getShopNo()+")");
				
				mClientName.setText(paramObject.getMemberName());
				mPhoneNumber.setText(paramObject.getMemberPhone());
				mClientAddress.setText(paramObject.getMemberAddress());
				mShopName2.setText(paramObject.getAppShopName());
				mGoodsNum.setText("￥"+paramObject.getTradeAmount());
				mFreight.setText("+￥"+paramObject.getDeliverFee());
				mNum.setText("￥"+paramObject.getReceAmount());

				String createDate = paramObject.getCreateDate();
				if(createDate != null && createDate.length() != 0) {
					// The divider and the time row are shown or hidden together, so no divider is
					// left above an empty time.
					f_view.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
					mTime.setVisibility(View.VISIBLE);
					mTime.setText("下单时间："+createDate);
				} else {
					mTime.setVisibility(View.GONE);
					f_view.findViewById(R.id.view_divider).setVisibility(View.GONE);
				}

				if (paramObject.getIsCancel() == 0) {
					//0不可取消，1可取消
					mCancel.setVisibility(View.GONE);
				} else {
					mCancel.setVisibility(View.VISIBLE);
					mCancel.setOnClickListener(clickListener);
				}

				// Relies on the cancel button's visibility having just been set above. When cancel
				// is shown, pay becomes INVISIBLE and keeps its space; otherwise it becomes GONE.
				if (paramObject.getIsPay() == 0) {
					if (mCancel.getVisibility() == View.VISIBLE) {
						mPay.setVisibility(View.INVISIBLE);
					} else {
						mPay.setVisibility(View.GONE);
					}
				} else {
					mPay.setVisibility(View.VISIBLE);
					mPay.setOnClickListener(clickListener);
				}

				//处理 优惠/余额 字段
				TextView privilegeTV = (TextView) f_view.findViewById(R.id.tv_privilege_des);
				TextView privilegeTextView = (TextView) f_view.findViewById(R.id.tv_activity_wholesaleindentdetail_privilege);
				double yuhuijuan = paramObject.getUseCouponsAmount();
				// Only a positive coupon amount is shown; zero or a negative value hides both the
				// label and the value.
				if(yuhuijuan > 0) {
					privilegeTV.setVisibility(View.VISIBLE);
					privilegeTextView.setVisibility(View.VISIBLE);
					privilegeTextView.setText("￥"+yuhuijuan);
				} else {
					privilegeTV.setVisibility(View.GONE);
					privilegeTextView.setVisibility(View.GONE);
				}
				TextView balanceTV = (TextView) f_view.findViewById(R.id.tv_balance_des);
				TextView balanceTextView = (TextView) f_view.findViewById(R.id.tv_activity_wholesaleindentdetail_balance);
				double balance = paramObject.getMemberBalance();
				// Same rule for the balance: only values above zero are displayed, for example
				// 12.5 shows "￥12.5".
				if(balance > 0) {
					balanceTV.setVisibility(View.VISIBLE);
					balanceTextView.setVisibility(View.VISIBLE);
					balanceTextView.setText("￥"+balance);
				} else {
					balanceTV.setVisibility(View.GONE);
					balanceTextView.setVisibility(View.GONE);
				}
				//处理 优惠/余额 字段 end
				List<ProductDataEntity> productList = paramObject.getProductData();
				// A null or empty product list takes the else branch, which also hides the shop
				// name and both header dividers.
				if(productList != null && productList.size() > 0) {
					mShopName2.setVisibility(View.VISIBLE);
					h_view.findViewById(R.id.divider1).setVisibility(View.VISIBLE);
					h_view.findViewById(R.id.divider2).setVisibility(View.VISIBLE);

					// An id that is blank after trimming counts as no union shop, so the name gets
					// the plain logo and no listener is attached in this pass.
					if(paramObject.getAppShopId()!= null && !"".equals(paramObject.getAppShopId().trim())) {
						//如果是联盟微店订单，那么点击微店的名字跳到微店
						Drawable drawable = getResources().getDrawable(R.drawable.tuijian_download);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						mShopName2.setPadding(0, 0, 0, 0);
						mShopName2.setCompoundDrawablePadding(0);
						mShopName2.setCompoundDrawables(drawable, null, null, null);
						appshopId = paramObject.getAppShopId();
						mShopName2.setOnClickListener(clickListener);
					} else {
						//普通微店订单，微店名字不可点击
						Drawable drawable = getResources().getDrawable(R.drawable.wholesale_shoplogo1);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						mShopName2.setCompoundDrawables(drawable, null, null, null);
					}
					mShopName2.setText(paramObject.getAppShopName());
					// Replaces the contents of the adapter's own list instead of assigning a new
					// list, so the adapter sees the change.
					productData.clear();
					productData.addAll(productList);
					adapter.notifyDataSetChanged();
				} else {
					//没有商品时，隐藏掉相关的title
					productData.clear();
					adapter.notifyDataSetChanged();
					mShopName2.setVisibility(View.GONE);
					h_view.findViewById(R.id.divider1).setVisibility(View.GONE);
					h_view.findViewById(R.id.divider2).setVisibility(View.GONE);
				}
			} else {
				// The failure dialog appears only when checkString accepts the message; otherwise
				// the failure passes silently.
				if(CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(WholesaleIndentActivity1.this,paramObject.getMsg());
				}
			}
			
		}
	};


	DataCallBack<BaseDataResponse> callBackCancel = new DataCallBack<BaseDataResponse>() {
		@Override
		public void processData(BaseDataResponse paramObject) {
			// On success the screen closes, returning to the previous screen; on failure it stays
			// open and shows the server message.
			if (paramObject.isResult()) {
				Toast.makeText(WholesaleIndentActivity1.this,"取消成功",Toast.LENGTH_SHORT).show();
				finish();
			} else {
				if(CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(WholesaleIndentActivity1.this,paramObject.getMsg());
				}
			}
			
		}
	};
	
	private void cancelIndent() {
		// Sends the send-order id from the detail response with the shop number from the
		// application instance; the cancel button only gets its listener after a successful detail
		// load, which sets OrderListId.
		AppShopOrderCancelV2Service  service = new AppShopOrderCancelV2Service(OrderListId,BaseApplication.getInstance().GetShopNo());
		BaseHandler handler = new BaseHandler(this,callBackCancel);
		AppShopOrderCancelTask task = new AppShopOrderCancelTask(this,service,handler);
		BaseTaskService[] btask = {task};
		getDataFromServer(btask);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves every clickable view, so each id below must belong to a view
			// that was given this listener.
			switch (v.getId()) {
			case R.id.h_title_back:
				finish();
				break;
			case R.id.btn_activity_wholesaleindentdetail_pay:
				//跳转到支付页面
				double sumPrice = mParseEntity.getReceAmount();
				// Payment starts only for a non-zero amount and a set order id; the amount is
				// passed as a string, so 128.5 becomes "128.5".
				if(sumPrice != 0 && CommontUtils.checkString(OrderListId)) {
					Intent intent = new Intent(WholesaleIndentActivity1.this,OrderCommitActivity.class);
					intent.putExtra("PayMoney", sumPrice+"");
					intent.putExtra("OrderId", OrderListId);
					intent.putExtra("WebSite", "android2688webshop_repay");
					intent.putExtra("title_name", "订单支付");
					startActivity(intent);
				}
				break;
			case R.id.btn_activity_wholesaleindentdetail_cancel:
				// The negative button has no listener, so choosing it only dismisses the dialog;
				// only the positive button calls cancelIndent.
				AlertDialog.Builder builder = new AlertDialog.Builder(WholesaleIndentActivity1.this);
				builder.setTitle("是否取消订单？").setNegativeButton("否", null);
				builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancelIndent();
					}
				});
				builder.show();
				break;

			case R.id.tv_activity_addtrackingnumber:
				//记录快递单号

				Intent waybillIntent = new Intent(WholesaleIndentActivity1.this, WholesaleIndentExpressActivity.class);
				// The express screen is keyed by the send-order id, not by the OrderId extra.
				waybillIntent.putExtra("SendOrderId", OrderListId);
				waybillIntent.putExtra("order_opid",388);
				startActivity(waybillIntent);

				break;
			case R.id.rl_activity_check:
				//订单跟踪
				Intent intent2 = new Intent(WholesaleIndentActivity1.this, OrderTrackActivity.class);
				// Tracking also uses the send-order id taken from the latest detail response.
				intent2.putExtra("SendOrderId", OrderListId);
				startActivity(intent2);
				break;

				case R.id.tv_wholesaleindent_shopname2:
					//点击来自联盟微店的商品，那么跳转到联盟微店
					Intent unionWeidian = new Intent(WholesaleIndentActivity1.this,WeidianGoodsActivity.class);
					// appshopId is assigned in the same branch that attaches this listener, so it
					// is set whenever this case runs.
					unionWeidian.putExtra("AppshopId",appshopId);
					startActivity(unionWeidian);
					break;
			}
		}
	};
}
