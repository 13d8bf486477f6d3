/*
 * Opens the screen for a tapped home subject. The view's tag, which must be a non-null
 * SubjectInfo, picks by subject type which activity starts and how its bound value is passed.
 */
package com.galmelio.view.autoscroll;

import android.content.Intent;
import android.view.View;

import com.galmelio.BaseActivity;
import com.galmelio.entity.SubjectInfo;
import com.galmelio.ui.NewSubjectActivity;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.ui.WeidianGoodsActivity;
import com.galmelio.utils.CommontUtils;

/**
 * 类说明：首页专题点击监听
 */
public class TopSubjectClickListen implements View.OnClickListener {
	BaseActivity activity;
	public TopSubjectClickListen (BaseActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		SubjectInfo entity = (SubjectInfo) view.getTag();
		Intent intent = null;
		// Types 1, 4, 5 and 6 each build an intent; any other type leaves it null, and the tap
		// does nothing.
		switch (entity.getSubjectType()) {
		case 1:// 运营的专题
			intent = new Intent(activity, NewSubjectActivity.class);
			break;
		case 4:// URL链接
			intent = new Intent(activity,WebViewUtilsActivity.class);
			intent.putExtra("uri", entity.getBoundValue());
			break;
		case 5:// 附加地区信息的URL链接
			intent = new Intent(activity,WebViewUtilsActivity.class);
			String url =CommontUtils.setNoticInfo(entity.getBoundValue(), activity.getStringFromPreference("AreaCode"), activity);
			intent.putExtra("uri",url);
			break;
		case 6:// 微店页面
			intent = new Intent(activity,WeidianGoodsActivity.class);
			intent.putExtra("AppshopId", entity.getBoundValue());
			break;
		}
		if (intent != null) {
			try {
				// Every started intent also gets subjectId when the bound value parses as an
				// integer. If it does not, the exception is swallowed and the activity starts
				// without it.
				intent.putExtra("subjectId", Integer.valueOf(entity.getBoundValue()));
			} catch (Exception e) {
			}
			activity.startActivity(intent);
		}
	}
}
