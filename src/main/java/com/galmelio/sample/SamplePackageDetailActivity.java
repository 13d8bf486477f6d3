/*
 * Shows one sample package's details. The screen is a list whose header view holds the package
 * fields and a nested list of its product lines. loadViewLayout takes the supply activity id from
 * the intent, and findViewWithId builds the title and the header. processLogic sends one request,
 * and its result reaches callback1. callback1 writes into the header views that initHeadView
 * looked up.
 */
package com.galmelio.sample;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.GoodsDetail_listadapter;
import com.galmelio.entity.SamplePackageProductEntity;
import com.galmelio.parseentity.GetSampleDetailByIdParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetSampleDetailByIdTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyListView;
import com.galmelio.webservice.GetShopActivityRecordBySupplyActivityId;

/**
 * 样品礼包详情
 */
public class SamplePackageDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private GoodsDetail_listadapter main_adapter;
	// 本期产品线
	private MyListView mylistview1;
	/**
	 * Set from the intent extra and passed unchanged to the request in processLogic.
	 */
	private String SupplyActivityId;
	// 样品礼包名称
	private TextView name_tv;
	// 现总价
	private TextView xianzongjia_tv;
	// 产品原价
	private TextView yuanjia_tv;
	// 任务金额
	private TextView xiaoshoujine_tv;
	// 品牌
	private TextView pinpai_tv;

	// 主类
	private TextView zhulei_tv;
	// 核算天数
	private TextView kaishi_tv;
	// 退货截止时间
	private TextView jieshu_tv;

	private RelativeLayout rl_layout2;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_empty_list_layout);
		// SampleListAdapter puts this extra when a row body is tapped.
		SupplyActivityId = this.getIntent().getStringExtra("SupplyActivityId");
		// An id that is null, "0" or fails checkString finishes the screen, since the request
		// needs a real id.
		if (SupplyActivityId == null || SupplyActivityId.equals("0")
				|| !CommontUtils.checkString(SupplyActivityId)) {
			this.finish();
		}
	}

	@Override
	protected void findViewWithId() {
		this.initTitle();
		ListView list = (ListView) findViewById(R.id.listview);
		main_adapter = new GoodsDetail_listadapter(this);
		// The detail layout is inflated as a list header, so it scrolls with the list. It is added
		// before setAdapter, the order that older ListView versions require.
		View v = LayoutInflater.from(context).inflate(
				R.layout.z_activity_samplepackagedetail_layout, null);
		this.initHeadView(v);
		list.addHeaderView(v);
		list.setAdapter(main_adapter);
	}

	private void initTitle() {
		this.findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) this.findViewById(R.id.title_middle_tv)).setText("样品礼包详情");
	}

	private void initHeadView(View view) {
		mylistview1 = (MyListView) view.findViewById(R.id.mylistview1);
		name_tv = (TextView) view.findViewById(R.id.name_tv);
		xianzongjia_tv = (TextView) view.findViewById(R.id.xianzongjia_tv);
		yuanjia_tv = (TextView) view.findViewById(R.id.yuanjia_tv);
		xiaoshoujine_tv = (TextView) view.findViewById(R.id.xiaoshoujine_tv);
		pinpai_tv = (TextView) view.findViewById(R.id.pinpai_tv);
		zhulei_tv = (TextView) view.findViewById(R.id.zhulei_tv);
		kaishi_tv = (TextView) view.findViewById(R.id.kaishi_tv);
		jieshu_tv = (TextView) view.findViewById(R.id.jieshu_tv);
		rl_layout2 = (RelativeLayout) view.findViewById(R.id.rl_layout2);
	}

	@Override
	protected void processLogic() {
		// 获取样品礼包详情
		GetShopActivityRecordBySupplyActivityId shopActivityRecordBySupplyActivityId = new GetShopActivityRecordBySupplyActivityId(
				SupplyActivityId);
		// The task reports through this handler, which is bound to callback1.
		BaseHandler callback1_handler = new BaseHandler(
				SamplePackageDetailActivity.this, callback1);
		GetSampleDetailByIdTask getSampleDetailByIdTask1 = new GetSampleDetailByIdTask(
				SamplePackageDetailActivity.this,
				shopActivityRecordBySupplyActivityId, callback1_handler);
		// The single task is wrapped in an array because getDataFromServer takes a group of tasks.
		BaseTaskService[] groupTask1 = new BaseTaskService[] { getSampleDetailByIdTask1 };
		getDataFromServer(groupTask1);
	}

	/**
	 * Initialized with the instance, so it already exists when processLogic hands it to the
	 * handler.
	 */
	DataCallBack<GetSampleDetailByIdParseEntity> callback1 = new DataCallBack<GetSampleDetailByIdParseEntity>() {

		@Override
		public void processData(GetSampleDetailByIdParseEntity paramObject) {
			// Success fills the header; failure only shows the server's message, and only when
			// that message is not blank.
			if (paramObject.isResult()) {
				// 权且当做主品线
				if (CommontUtils.checkList(paramObject.getSupplyActivityList())) {
					// The product-line section is visible only for a non-empty list, fed to the
					// nested MyListView through SamplePackageDetailAdapter; otherwise it is
					// removed from the layout.
					rl_layout2.setVisibility(View.VISIBLE);
					mylistview1.setAdapter(new SamplePackageDetailAdapter(
							SamplePackageDetailActivity.this, paramObject
									.getSupplyActivityList()));
				} else {
					rl_layout2.setVisibility(View.GONE);
				}
				if (CommontUtils.checkList(paramObject
						.getSupplyActivityRecord())) {
					// Only the first record is used, even if the response holds several.
					SamplePackageProductEntity entity = paramObject
							.getSupplyActivityRecord().get(0);
					if (entity != null) {
						name_tv.setText(entity.getSupplyActivityName());
						xianzongjia_tv.setText(entity.getTotalInprice() + "元");
						yuanjia_tv.setText(entity.getProductAmount() + "元");
						xiaoshoujine_tv.setText("任务金额:"
								+ entity.getShopLimitSales() + "元");
						pinpai_tv.setText("品牌:" + entity.getBrandName());
						// The main type is written only when it is not blank; otherwise the view
						// keeps the layout's default text.
						if (CommontUtils.checkString(entity.getMaintype())) {
							zhulei_tv
									.setText("主类:" + entity.getMaintype());
						}
						kaishi_tv.setText("核算天数:" + entity.getCheckDays());
						jieshu_tv.setText("退货截止时间:"
								+ entity.getSupply_Backdate());
					}
				}

			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title back button closes the screen; any other id is ignored.
		case R.id.title_back:
			SamplePackageDetailActivity.this.finish();
			break;
		default:
			break;
		}
	}

}
