/*
 * Loads a coupon list from the server and lets the user pick one coupon, which goes back to the
 * calling screen as a result. processLogic starts the fetch through a task whose handler calls
 * back into callback1. The callback either replaces the list contents and refreshes the adapter,
 * or shows the server's message. Each row's choose button puts that row's coupon into a result
 * intent with code 10003 and closes the screen.
 */
package com.galmelio.client.sms;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.SmsSendCouponsEntity;
import com.galmelio.parseentity.SmsSendCouponsParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.SmsSendCouponsTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.SmsSendCouponsService;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券的页面
 */
public class CouponsListActivity extends BaseActivity implements
		View.OnClickListener {

	private MyAdapter myadapter;

	/**
	 * Created empty in initView before the adapter is attached. The callback clears and refills
	 * this same list, so the adapter's reference stays valid.
	 */
	private List<SmsSendCouponsEntity> main_Data;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_coupons_list_layout);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		initView();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("选择优惠券");
	}

	private void initView() {
		ListView main_list = (ListView) findViewById(R.id.coupons_list_view);
		main_Data = new ArrayList<SmsSendCouponsEntity>();
		myadapter = new MyAdapter();
		main_list.setAdapter(myadapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		}
	}

	@Override
	protected void processLogic() {
		// The reply is written into main_Data, which initView creates, so initView must have run
		// before any response arrives.
		GetCouponListData();
	}

	/**
	 * Receives the parsed server reply for the coupon request started in GetCouponListData.
	 */
	DataCallBack<SmsSendCouponsParseEntity> callback1 = new DataCallBack<SmsSendCouponsParseEntity>() {

		@Override
		public void processData(SmsSendCouponsParseEntity paramObject) {
			// On success the rows are replaced only when checkList accepts the data; otherwise the
			// previous rows stay. On failure a dialog appears only when checkString accepts the
			// message.
			if (paramObject.isResult()) {
				if (CommontUtils.checkList(paramObject.getData())) {
					main_Data.clear();
					main_Data.addAll(paramObject.getData());
					myadapter.notifyDataSetChanged();
				}
			}else{
				if(CommontUtils.checkString(paramObject.getMsg())){
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * 获取优惠券列表
	 */
	private void GetCouponListData() {
		// Chains the web service, a handler bound to callback1, and the task, then passes a
		// one-element task array to getDataFromServer.
		SmsSendCouponsService service = new SmsSendCouponsService();
		BaseHandler handle = new BaseHandler(this, callback1);
		SmsSendCouponsTask task = new SmsSendCouponsTask(this, service, handle);
		BaseTaskService[] btask = new BaseTaskService[] { task };
		getDataFromServer(btask);
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return main_Data.size();
		}

		@Override
		public Object getItem(int position) {
			return main_Data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new holder is made only for a freshly inflated row; recycled rows reuse the holder
			// saved in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.z_item_couppnslist_layput, null);
				holder.amount_tv = (TextView) convertView.findViewById(R.id.amount_tv);
				holder.coupons_name = (TextView) convertView
						.findViewById(R.id.coupons_name);
				holder.coupons_type = (TextView) convertView
						.findViewById(R.id.coupons_type);
				holder.usednum_tv = (TextView) convertView
						.findViewById(R.id.usednum_tv);
				holder.kucun_tv = (TextView) convertView.findViewById(R.id.kucun_tv);
				holder.fromtype_tv = (TextView) convertView
						.findViewById(R.id.fromtype_tv);
				holder.kaishi_tv = (TextView) convertView.findViewById(R.id.kaishi_tv);
				holder.jieshu_tv = (TextView) convertView.findViewById(R.id.jieshu_tv);
				holder.cheoose_tv = (TextView) convertView
						.findViewById(R.id.cheoose_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Declared final so that the choose listener returns the coupon of the row it was
			// bound with.
			final SmsSendCouponsEntity entity = main_Data.get(position);
			holder.amount_tv.setText(entity.getAmount());
			holder.coupons_name.setText(entity.getCouponsName());
			holder.coupons_type.setText(entity.getCouponsShowName());
			holder.usednum_tv.setText("已领取:" + entity.getUsedNum());
			holder.kucun_tv.setText("库存:" + entity.getNumber());
			holder.fromtype_tv.setText("领取方式:" + entity.getFromType());
			holder.kaishi_tv.setText(":开始时间:" + entity.getStartUseDate());
			holder.jieshu_tv.setText("结束时间:" + entity.getEndUseDate());
			holder.cheoose_tv.setBackgroundDrawable(CommontUtils.setDrawable(8,
					0, "c51a1b", "c51a1b", 255));
			holder.cheoose_tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The intent serves only as result data for setResult. The calling screen
					// receives the coupon under "coupons_entity" with result code 10003.
					Intent intent = new Intent(context,
							MessageEditActivity.class);
					intent.putExtra("coupons_entity", entity);
					setResult(10003, intent);
					// Finishing right after setResult closes the picker and hands the result to
					// the calling screen.
					finish();
				}
			});
			return convertView;
		}

		class ViewHolder {
			TextView amount_tv, coupons_name, coupons_type, usednum_tv,
					kucun_tv, fromtype_tv, kaishi_tv, jieshu_tv, cheoose_tv;
		}
	}
}
