/*
 * Shows the commission entries of one share task, page by page, after EarnMoneyFragment opens it
 * with an AllAmountEntity. The header comes from that entity, and the list comes from
 * GetShopShareTaskAmountListTask, whose reply reaches callback through a BaseHandler. PageNo and
 * PageCount are shared by the pull-to-refresh listeners, GetDetailData and callback: the listeners
 * move PageNo, GetDetailData sends it, and callback stores PageCount and either replaces the list
 * for page one or appends later pages.
 */
package com.galmelio.task_pool;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AllAmountEntity;
import com.galmelio.entity.ShareTaskAmountEntity;
import com.galmelio.parseentity.GetShopShareTaskAmountListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetShopShareTaskAmountListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetShopShareTaskAmountListService;

import java.util.ArrayList;

public class EarnMoneyDetailActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshView refresh_view;
	private SimpleDraweeView img_view;
	private TextView name_tv;
	private TextView account_num;
	private TextView zongyongjin_tv;
	private MyAdapter main_adapter;
	private ArrayList<ShareTaskAmountEntity> list_data;
	private AllAmountEntity entity;
	/**
	 * Task id copied from the incoming entity and sent with every page request; stays null when no
	 * entity arrived.
	 */
	private String ShareTaskId;
	private int PageNo = 1;
	/**
	 * Total page count from the last successful reply; it is 0 until then, so a footer pull before
	 * any reply only shows the toast.
	 */
	private int PageCount = 0;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_earnmoneydetail_layout);
		// The key must match the one EarnMoneyFragment uses with putExtra.
		entity = (AllAmountEntity) getIntent().getSerializableExtra(
				"AllAmountEntity");
		if (entity == null)
			finish();
		else
			ShareTaskId = entity.getShareTaskId();
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		img_view = (SimpleDraweeView) findViewById(R.id.img_view);
		name_tv = (TextView) findViewById(R.id.name_tv);
		account_num = (TextView) findViewById(R.id.account_num);
		zongyongjin_tv = (TextView) findViewById(R.id.zongyongjin_tv);
		refresh_view = (PullToRefreshView) findViewById(R.id.refresh_view);
		refresh_view
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// Back to the first page so callback replaces the rows rather than
						// appending.
						PageNo = 1;
						GetDetailData(ShareTaskId);
						// The refresh indicator is closed as soon as the request is issued, not
						// when the reply arrives.
						refresh_view.onHeaderRefreshComplete();
					}
				});
		refresh_view
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// Example: with PageCount 3 and PageNo 3 the test is 4 <= 3, which is
						// false, so the toast shows and no request is made.
						if (PageNo + 1 <= PageCount) {
							PageNo++;
							GetDetailData(ShareTaskId);
						}else{
							 Toast.makeText(context, "已经是最后一条数据了！", Toast.LENGTH_SHORT).show();
						}
						refresh_view.onFooterRefreshComplete();
					}
				});
		ListView list_view = (ListView) findViewById(R.id.list_view);
		list_data = new ArrayList<ShareTaskAmountEntity>();
		main_adapter = new MyAdapter();
		list_view.setAdapter(main_adapter);
		// Reads entity set in loadViewLayout, so that step has to run first.
		CommontUtils.setImageUri1(entity.getSharePic(), img_view);
		name_tv.setText(entity.getShareTaskName());
		account_num.setText("入账个数：" + entity.getTaskCount());
		zongyongjin_tv.setText("￥" + entity.getShareAmount());
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);
		((TextView) findViewById(R.id.title_middle_tv)).setText("入账详情");
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void processLogic() {
		GetDetailData(ShareTaskId);
	}

	private void GetDetailData(String ShareTaskId) {
		// Each call builds a new service, handler and task, capturing the PageNo current at call
		// time.
		GetShopShareTaskAmountListService service = new GetShopShareTaskAmountListService(
				PageNo, ShareTaskId);
		BaseHandler handler = new BaseHandler(context, callback);
		GetShopShareTaskAmountListTask task = new GetShopShareTaskAmountListTask(
				context, service, handler);
		BaseTaskService[] btask = { task };
		// The task goes out as a one-element array through the base activity's getDataFromServer1.
		getDataFromServer1(btask);
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list_data.size();
		}

		@Override
		public Object getItem(int i) {
			return list_data.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			// Rows are inflated once and reused; the ViewHolder in the tag saves repeated
			// findViewById calls.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(
						R.layout.z_item_earnmoneydetail_layout, null);
				holder.phone_num = (TextView) view.findViewById(R.id.phone_num);
				holder.time_tv = (TextView) view.findViewById(R.id.time_tv);
				holder.yongjin_tv = (TextView) view.findViewById(R.id.yongjin_tv);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			ShareTaskAmountEntity entity = list_data.get(i);
			holder.phone_num.setText("手机号:" + entity.getMobileNo());
			holder.time_tv.setText("入账时间:" + entity.getCredencedate());
			holder.yongjin_tv.setText("￥" + entity.getAmount());
			return view;
		}

		class ViewHolder {
			TextView phone_num;
			TextView time_tv;
			TextView yongjin_tv;
		}
	}

	DataCallBack<GetShopShareTaskAmountListParseEntity> callback = new DataCallBack<GetShopShareTaskAmountListParseEntity>() {

		@Override
		public void processData(GetShopShareTaskAmountListParseEntity paramObject) {
			if (paramObject.isResult()) {
				PageCount = paramObject.getPageCount();
				if (CommontUtils.checkList(paramObject.getList())) {
					// Page one replaces the list; later pages are appended after the rows already
					// shown.
					if (PageNo == 1) {
						list_data.clear();
					}
					list_data.addAll(paramObject.getList());
				} else if (PageNo == 1) {
					list_data.clear();
				}
				main_adapter.notifyDataSetChanged();
			} else {
				// On failure the list is left as is, and a dialog shows only when
				// CommontUtils.checkString accepts Msg.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context,
							paramObject.getMsg());
				}
			}
		}

	};
}
