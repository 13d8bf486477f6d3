/*
 * Lists share tasks with their entry count and commission, plus a grand total, fetched by
 * GetShopShareTaskGetAllAmountTask whenever the fragment's view is created. The reply reaches
 * callback through a BaseHandler; callback refills list_data and the total and toggles the
 * empty-state text. Tapping a row sends its AllAmountEntity to EarnMoneyDetailActivity, which
 * pages through that task's entries.
 */
package com.galmelio.task_pool;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.AllAmountEntity;
import com.galmelio.fragment.BaseFragment;
import com.galmelio.parseentity.GetShopShareTaskGetAllAmountParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetShopShareTaskGetAllAmountTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetShopShareTaskGetAllAmountService;

import java.util.ArrayList;
import java.util.List;

public class EarnMoneyFragment extends BaseFragment {
	private ListView list_view;
	private TextView nodata_tv;
	private MyAdapter main_adapter;
	private TextView top_money_tv;
	/**
	 * Backing list for MyAdapter; it is created in initView before the request is sent, since
	 * callback writes into it.
	 */
	private List<AllAmountEntity> list_data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.z_fragment_earnmoney_layout, null);
		initView(v);
		// Runs after initView, which creates the list and the views that callback writes to.
		GetListData();
		return v;
	}

	private void initView(View v) {
		nodata_tv = (TextView) v.findViewById(R.id.nodata_tv);
		top_money_tv = (TextView) v.findViewById(R.id.top_money_tv);
		list_view = (ListView) v.findViewById(R.id.list_view);
		list_data = new ArrayList<AllAmountEntity>();
		main_adapter = new MyAdapter();
		list_view.setAdapter(main_adapter);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View arg1,
					int i, long arg3) {
				// getItemAtPosition returns what MyAdapter.getItem returns, which is the
				// AllAmountEntity at that position.
				AllAmountEntity entity = (AllAmountEntity) adapterView
						.getItemAtPosition(i);
				Intent intent = new Intent(getActivity(),
						EarnMoneyDetailActivity.class);
				// This key is read back with getSerializableExtra in
				// EarnMoneyDetailActivity.loadViewLayout.
				intent.putExtra("AllAmountEntity", entity);
				startActivity(intent);
			}
		});
	}

	private void GetListData() {
		GetShopShareTaskGetAllAmountService service = new GetShopShareTaskGetAllAmountService();
		BaseHandler handler = new BaseHandler(getActivity(), callback);
		GetShopShareTaskGetAllAmountTask task = new GetShopShareTaskGetAllAmountTask(
				getActivity(), service, handler);
		BaseTaskService[] btask = { task };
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
			// The row position doubles as the id.
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			// Rows are inflated once and reused through the ViewHolder stored in the tag.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.z_item_earnmoney_layout, null);
				holder.img_view = (SimpleDraweeView) view
						.findViewById(R.id.img_view);
				holder.name_tv = (TextView) view.findViewById(R.id.name_tv);
				holder.account_num = (TextView) view
						.findViewById(R.id.account_num);
				holder.zongyongjin_tv = (TextView) view
						.findViewById(R.id.zongyongjin_tv);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			AllAmountEntity entity = list_data.get(i);
			CommontUtils.setImageUri1(entity.getSharePic(), holder.img_view);
			holder.name_tv.setText(entity.getShareTaskName());
			holder.account_num.setText("入账个数:" + entity.getTaskCount());
			holder.zongyongjin_tv.setText("￥" + entity.getShareAmount());
			return view;
		}

		class ViewHolder {
			SimpleDraweeView img_view;
			TextView name_tv;
			TextView account_num;
			TextView zongyongjin_tv;
		}
	}

	DataCallBack<GetShopShareTaskGetAllAmountParseEntity> callback = new DataCallBack<GetShopShareTaskGetAllAmountParseEntity>() {

		@Override
		public void processData(
				GetShopShareTaskGetAllAmountParseEntity paramObject) {
			if (paramObject.isResult()) {
				// The total is shown even when the list is empty.
				top_money_tv.setText("￥" + paramObject.getAllAmount());
				// Clearing first makes each reply replace the rows rather than add to them.
				list_data.clear();
				if (CommontUtils.checkList(paramObject.getList())) {
					nodata_tv.setVisibility(View.GONE);
					list_data.addAll(paramObject.getList());
				} else {
					// The list was already cleared above; the empty-state text is shown in place
					// of the list.
					list_data.clear();
					nodata_tv.setVisibility(View.VISIBLE);
				}
				main_adapter.notifyDataSetChanged();
			} else {
				// On failure the previous rows and total stay, and a dialog shows only when
				// CommontUtils.checkString accepts Msg.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(getActivity(),
							paramObject.getMsg());
				}
			}
		}

	};
}
