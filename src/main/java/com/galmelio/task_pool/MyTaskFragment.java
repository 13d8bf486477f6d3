/*
 * Lists the shop's share tasks and opens MyTaskDetailActivity for the one tapped. onCreateView
 * binds the list and requests the full task list, and the callback replaces list_data with the
 * response. Each row shows the picture, name and both amounts, plus a strip of state tabs that is
 * rebuilt on every bind. Tapping the row's top area opens the detail without a state, so the
 * detail falls back to its first state. Tapping a state tab passes that state's id as StateId, and
 * both paths put the extra keys that MyTaskDetailActivity reads.
 */
package com.galmelio.task_pool;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.ShareEntity;
import com.galmelio.entity.ShopShareTaskEntity;
import com.galmelio.entity.ShopShareTaskStateEntity;
import com.galmelio.fragment.BaseFragment;
import com.galmelio.parseentity.GetShopShareTasklistParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetShopShareTasklistTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetShopShareTasklistService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyTaskFragment extends BaseFragment {

	private ListView list_view;
	private List<ShopShareTaskEntity> list_data;
	private MyAdapter main_adapter;
	private TextView nodata_tv;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.z_fragment_mytask_layout, null);
		this.initView(v);
		// The request runs on each onCreateView, so a recreated view reloads the list.
		GetListData();
		return v;
	}

	private void initView(View v) {
		nodata_tv = (TextView) v.findViewById(R.id.nodata_tv);
		list_view = (ListView) v.findViewById(R.id.list_view);
		list_data = new ArrayList<ShopShareTaskEntity>();
		main_adapter = new MyAdapter();
		list_view.setAdapter(main_adapter);
	}

	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list_data.size();
		}

		@Override
		public Object getItem(int pos) {
			return list_data.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		/**
		 * Every field and listener is set again on each bind, because a recycled row still holds
		 * the previous task's listener and tabs.
		 */
		@Override
		public View getView(int pos, View view, ViewGroup viewgroup) {
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(
						R.layout.z_item_mytask_layout, null);
				holder.img_view = (SimpleDraweeView) view
						.findViewById(R.id.img_view);
				holder.name_tv = (TextView) view.findViewById(R.id.name_tv);
				holder.yongjin_tv = (TextView) view
						.findViewById(R.id.yongjin_tv);
				holder.yongjin_tv1 = (TextView) view
						.findViewById(R.id.yongjin_tv1);
				holder.bottom_layout = (LinearLayout) view
						.findViewById(R.id.bottom_layout);
				holder.top_layout = (RelativeLayout) view
						.findViewById(R.id.top_layout);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			final ShopShareTaskEntity entity = list_data.get(pos);
			CommontUtils.setImageUri1(entity.getSharePic(), holder.img_view);
			// The listener captures this position's entity and replaces the one the recycled row
			// held.
			holder.top_layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent =new Intent(getActivity(), MyTaskDetailActivity.class);
					ShareEntity share_entity = new ShareEntity();
					share_entity.setSharePic(entity.getSharePic());
					share_entity.setShareUrl(entity.getShareUrl());
					share_entity.setShareTitle(entity.getShareTitle());
					share_entity.setShareTip(entity.getShareTip());
					share_entity.setShareSetRemark(entity.getShareSetRemark());
					
					// No StateId extra is put here, so MyTaskDetailActivity selects the first
					// state in StateList.
					intent.putExtra("StateList",(Serializable) entity.getStateList());
					intent.putExtra("ShareTaskId",entity.getShareTaskId());
					intent.putExtra("ShareTaskName",entity.getShareTaskName());
					intent.putExtra("SharePic", entity.getSharePic());
					intent.putExtra("ShareUrl", entity.getShareUrl());
					intent.putExtra("MemberMoney", entity.getMemberMoney());
					intent.putExtra("shopMoney", entity.getShopMoney());
					// share_entity carries the picture, URL, title, tip and remark that the detail
					// screen passes on to WebViewUtilsActivity1.
					intent.putExtra("ShareEntity", share_entity);
					startActivity(intent);
				}
			});
			holder.name_tv.setText(entity.getShareTaskName());
			holder.yongjin_tv.setText("￥" + entity.getShopMoney());
			holder.yongjin_tv1.setText("￥" + entity.getMemberMoney());
			AddTextView(holder.bottom_layout, entity);
			return view;
		}

		class ViewHolder {
			LinearLayout bottom_layout;
			RelativeLayout top_layout;
			SimpleDraweeView img_view;
			TextView name_tv;
			TextView yongjin_tv;
			TextView yongjin_tv1;
		}
	}

	 DataCallBack<GetShopShareTasklistParseEntity> callback = new DataCallBack<GetShopShareTasklistParseEntity>() {
			@Override
			public void processData(GetShopShareTasklistParseEntity object) {
				if (object.isResult()) {
					// There is no paging here: every successful response replaces the whole list,
					// and an empty one shows nodata_tv.
					list_data.clear();
					if (CommontUtils.checkList(object.getShareList())) {
						nodata_tv.setVisibility(View.GONE);
						list_data.addAll(object.getShareList());
					} else {
						list_data.clear();
						nodata_tv.setVisibility(View.VISIBLE);
					}
					
					main_adapter.notifyDataSetChanged();
				} else {
					// On failure the current rows stay, and a dialog appears only when a message
					// came back.
					if (CommontUtils.checkString(object.getMsg())) {
						CommonUtil.showInfoDialog(getActivity(), object.getMsg());
					}
				}
			}
		};

	private void GetListData(){
		GetShopShareTasklistService service = new GetShopShareTasklistService();
		BaseHandler handler = new BaseHandler(getActivity(), callback);
		GetShopShareTasklistTask task = new GetShopShareTasklistTask(
				getActivity(), service, handler);
		BaseTaskService[] btask = { task };
		getDataFromServer1(btask);
	}
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The default tag holds the whole task and the R.id.bottom_layout key holds the state
			// id, both set in AddTextView; nothing opens unless both are present.
			ShopShareTaskEntity entity = (ShopShareTaskEntity) v.getTag();
			String StateId = (String) v.getTag(R.id.bottom_layout);
			if(entity!=null && CommontUtils.checkString(StateId)){
				Intent intent =new Intent(getActivity(), MyTaskDetailActivity.class);
				
				ShareEntity share_entity = new ShareEntity();
				share_entity.setSharePic(entity.getSharePic());
				share_entity.setShareUrl(entity.getShareUrl());
				share_entity.setShareTitle(entity.getShareTitle());
				share_entity.setShareTip(entity.getShareTip());
				share_entity.setShareSetRemark(entity.getShareSetRemark());
				
				intent.putExtra("StateList",(Serializable) entity.getStateList());
				intent.putExtra("ShareTaskId",entity.getShareTaskId());
				intent.putExtra("ShareTaskName",entity.getShareTaskName());
				intent.putExtra("SharePic", entity.getSharePic());
				intent.putExtra("StateId", StateId);
				intent.putExtra("ShareUrl", entity.getShareUrl());
				intent.putExtra("MemberMoney", entity.getMemberMoney());
				intent.putExtra("shopMoney", entity.getShopMoney());
				intent.putExtra("ShareEntity", share_entity);
				startActivity(intent);
			}
		}
	};
	
	/**
	 * Called from getView on every bind, so the layout is cleared first, which keeps tabs from
	 * earlier binds of a recycled row from stacking up.
	 */
	private void AddTextView(LinearLayout layout, ShopShareTaskEntity entity1) {
		List<ShopShareTaskStateEntity> list = entity1.getStateList();
		layout.removeAllViews();
		if (!CommontUtils.checkList(list)) {
			layout.setVisibility(View.GONE);
		} else {
			// the row may be recycled from one that hid this layout
			layout.setVisibility(View.VISIBLE);
			// Same tab width as the detail screen: a third of the screen width minus 50.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(CommontUtils.getScreenWidth(getActivity()) / 3) - 50,
					LinearLayout.LayoutParams.MATCH_PARENT);

			// Size of the 1 by 30 divider drawn between tabs.
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
					1, 30);
			params.gravity = Gravity.CENTER_VERTICAL;

			for (int i = 0; i < list.size(); i++) {

				ShopShareTaskStateEntity entity = list.get(i);
				TextView tv = new TextView(layout.getContext());
				// 设置显示方式
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(0xff999999);
				tv.setTextSize(13);
				// Every tab shares one listener, which tells tabs apart only by the two tags set
				// next.
				tv.setOnClickListener(clickListener);
				tv.setTag(entity1);
				tv.setTag(R.id.bottom_layout, entity.getStateId());
				StringBuilder sb = new StringBuilder();
				sb.append(entity.getStateName()).append("(")
						.append(entity.getStateCount()).append(")");
				tv.setText(sb.toString());
				// A divider goes before every tab except the first, so n tabs get n-1 dividers,
				// e.g. 3 tabs and 2 dividers.
				if (i != 0) {
					View v = new View(layout.getContext());
					v.setBackgroundColor(0xff999999);
					layout.addView(v, params1);
				}
				layout.addView(tv, params);
			}
		}
	}

}
