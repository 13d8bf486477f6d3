package com.galmelio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.advert.AdvertManageActivity;
import com.galmelio.agent.AgentActivity;
import com.galmelio.baozi.Zxing.CaptureActivity;
import com.galmelio.ui.ClientActivity;
import com.galmelio.client.sms.SmsActivity;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.GetMenuAPIListEntity;
import com.galmelio.redenvelope.RedEnvelopeListActivity;
import com.galmelio.ui.MineErweimaActivity;
import com.galmelio.ui.MyAccountActivity;
import com.galmelio.ui.ProductManagerActivity;
import com.galmelio.ui.RetailOrderActivity;
import com.galmelio.ui.RetailOrderActivity1;
import com.galmelio.ui.SesameTransferActivity;
import com.galmelio.ui.TongjiActivity;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.ui.WeiShopSettingActivityNew;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of menu entries supplied through the fragment arguments. Each cell is dispatched by its API
 * name rather than its position.
 */
public class Mine_item_fragment extends BaseFragment {

	private GridView mineGrid;
	private itemAdapter adapter;
	private List<GetMenuAPIListEntity> listentity = new ArrayList<GetMenuAPIListEntity>();
	private HomePageActivity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (HomePageActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.item_mine_gridfragment, null);
		mineGrid = (GridView) view.findViewById(R.id.fragment_mine_grid);
		// Requires arguments carrying the entry list under "data"; with no arguments
		// getArguments() returns null and this line throws.
		@SuppressWarnings("unchecked")
		List<GetMenuAPIListEntity> entity = (List<GetMenuAPIListEntity>) getArguments().getSerializable("data");
		adapter = new itemAdapter(activity, entity);
		mineGrid.setAdapter(adapter);
		return view;
	}

	private class viewHolder {
		TextView name;
		SimpleDraweeView icon;
		ImageView api_new_img;
	}

	private class itemAdapter extends BaseAdapter {
		private List<GetMenuAPIListEntity> entity;

		private LayoutInflater inflater;

		public itemAdapter(Activity activity, List<GetMenuAPIListEntity> entity) {
			this.entity = entity;
			inflater = LayoutInflater.from(activity);
		}

		@Override
		public int getCount() {
			// When checkList rejects the list, for example when it is null, the count is 0, so
			// getItem and getView are never called with it.
			return CommontUtils.checkList(entity) ? entity.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return entity.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			viewHolder holder = null;
			if (convertView == null) {
				holder = new viewHolder();
				convertView = inflater.inflate(R.layout.item_mine_layout_active, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.icon);
				holder.api_new_img = (ImageView) convertView.findViewById(R.id.api_new_img);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}
			final GetMenuAPIListEntity en = entity.get(position);
			holder.name.setText("" + en.getAPIDisplayName());
			// Both branches set visibility because cells are recycled. A ShowNew of 0 hides the
			// badge, and any other value shows it.
			if (en.getShowNew() == 0) {
				holder.api_new_img.setVisibility(View.GONE);
			} else {
				holder.api_new_img.setVisibility(View.VISIBLE);
			}

			CommontUtils.setImageUri(en.getAPIIcon(), holder.icon, null);

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent();

					// The API name must match these labels exactly. A name with no branch shows an
					// upgrade toast and returns without starting anything.
					if (CommontUtils.S1_equals_S2(en.getAPIName(), "我的门店")) {
						i.setClass(activity, WeiShopSettingActivityNew.class);
						i.putExtra("from", "home");
					} else if (CommontUtils.S1_equals_S2(en.getAPIName(), "批发订单")) {
						// Static flag set just before launching: 0 goes with the wholesale order
						// screen, 1 with the retail one.
						MyConstant.wholesal_retail = 0;
						i.setClass(activity, RetailOrderActivity1.class);
					} else if (CommontUtils.S1_equals_S2(en.getAPIName(), "零售订单")) {
						MyConstant.wholesal_retail = 1;
						i.setClass(activity, RetailOrderActivity.class);
					} else if (CommontUtils.S1_equals_S2(en.getAPIName(), "动力店商品管理")) {
						i.setClass(activity, ProductManagerActivity.class);
					} else if (CommontUtils.S1_equals_S2(en.getAPIName(), "广告管理")) {
						i.setClass(activity, AdvertManageActivity.class);
					} else if (CommontUtils.S1_equals_S2(en.getAPIName(), "红包管理")) {
						i.setClass(activity, RedEnvelopeListActivity.class);
					} else if (CommontUtils.S1_equals_S2(en.getAPIName(), "统计")) {
						i.setClass(activity, TongjiActivity.class);
					} else if (CommontUtils.S1_equals_S2(en.getAPIName(), "我的账目")) {
						i.setClass(activity, MyAccountActivity.class);
					} else if (CommontUtils.S1_equals_S2(en.getAPIName(), "客户")) {
						i.setClass(activity, ClientActivity.class);
					} else if (CommontUtils.S1_equals_S2(en.getAPIName(), "我的二维码")) {
						i.setClass(activity, MineErweimaActivity.class);
					} else if (CommontUtils.S1_equals_S2(en.getAPIName(), "扫一扫")) {
						i.setClass(activity, CaptureActivity.class);
					} else if (CommontUtils.S1_equals_S2(en.getAPIName(), "链接")) {
						i.setClass(activity, WebViewUtilsActivity.class);
						// Concatenating with "" turns a null URL or display name into the text
						// "null" instead of passing null.
						i.putExtra("uri", "" + en.getAPIUrl());
						i.putExtra("title_text", "" + en.getAPIDisplayName());
					} else if (CommontUtils.S1_equals_S2(en.getAPIName(), "推广")) {

						i.setClass(activity, AgentActivity.class);
					} else if (CommontUtils.S1_equals_S2(en.getAPIName(), "芝麻账户")) {
						i.setClass(activity, SesameTransferActivity.class);
						i.putExtra("value", "2");
					}else if (CommontUtils.S1_equals_S2(en.getAPIName(), "短信")) {
						i.setClass(activity, SmsActivity.class);
					} else {
						Toast.makeText(activity, "此功能当前版本不支持,请升级新版本!", Toast.LENGTH_SHORT).show();
						return;
					}
					startActivity(i);
				}

			});

			return convertView;
		}

	}

}
