/*
 * Shows a dialog that lists pending push messages through PushMessage_Adapter, with a "view"
 * button and a dismiss button. If the host activity's "AppShopType" preference is not "1", or the
 * host is LoginActivity, only the dismiss button stays. The view button opens a screen chosen by
 * the tag of the last entry in MyConstant.push_msg_list. Either button then calls
 * BaseActivity.DismissDialog and clears that shared list, so navigation must read the list before
 * it is cleared.
 */
package com.galmelio.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.PushMessage_Adapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.PushMsgEntity;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.LoginActivity;
import com.galmelio.ui.NewSubjectActivity;
import com.galmelio.ui.WeidianGoodsActivity;
import com.galmelio.utils.CommontUtils;

public class MyPushMsgDialog extends Dialog implements View.OnClickListener {
	/**
	 * Kept as a BaseActivity because onCreate reads preferences through it and GoToPushPager
	 * starts activities from it.
	 */
	private BaseActivity context;
	private TextView qukankan, quxiao;
	private PushMessage_Adapter push_adapter;

	public MyPushMsgDialog(BaseActivity context) {
		super(context);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.z_pushmsg_layout);
		qukankan = (TextView) findViewById(R.id.qukankan);
		quxiao = (TextView) findViewById(R.id.quxiao);
		qukankan.setOnClickListener(this);
		quxiao.setOnClickListener(this);

		// With the view button gone, the other button gets new text and colour so it reads as the
		// dialog's only action.
		if (!context.getStringFromPreference("AppShopType").equals("1") || context instanceof LoginActivity) {
			qukankan.setVisibility(View.GONE);
			quxiao.setText("知道了");
			quxiao.setTextColor(-13454288);

		}

		ListView push_list = (ListView) findViewById(R.id.pushmsg_list);

		push_adapter = new PushMessage_Adapter(context);
		push_list.setAdapter(push_adapter);
	}

	/**
	 * Redraws the list after the push message data changes. The null check makes this a no-op
	 * until onCreate has built the adapter, which happens when the dialog is first shown.
	 */
	public void RefreshList() {
		if (push_adapter != null) {
			push_adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qukankan:
			// This has to run before the clear, because it reads the last list entry and an empty
			// list would open nothing.
			GoToPushPager();
			BaseActivity.DismissDialog();
			MyConstant.push_msg_list.clear();
			break;
		case R.id.quxiao:
			BaseActivity.DismissDialog();
			MyConstant.push_msg_list.clear();
			break;

		default:
			break;
		}
	}

	/**
	 * Uses only the last entry. Tag 0 opens the product detail screen with productId and isGift,
	 * tag 1 opens the shop with AppshopId, and tag 2 opens the subject with subjectId. Any other
	 * tag, or a list that checkList rejects, starts nothing.
	 */
	private void GoToPushPager() {
		PushMsgEntity entity = null;
		if (CommontUtils.checkList(MyConstant.push_msg_list))
			entity = MyConstant.push_msg_list.get(MyConstant.push_msg_list.size() - 1);
		if (entity != null) {
			Intent intent = new Intent();
			switch (entity.getTag()) {
			case 0:// 商品
				intent.setClass(context, GoodsDetailActivity.class);
				intent.putExtra("productId", entity.getProductId());
				intent.putExtra("isGift", entity.getIsGift());
				context.startActivity(intent);
				break;
			case 1:// 商铺
				intent.setClass(context, WeidianGoodsActivity.class);
				intent.putExtra("AppshopId", entity.getAppShopId());
				context.startActivity(intent);
				break;
			case 2:// 专题
				intent.setClass(context, NewSubjectActivity.class);
				intent.putExtra("subjectId", entity.getSubjectId());
				context.startActivity(intent);
				break;

			default:
				break;
			}
		}
	}

}
