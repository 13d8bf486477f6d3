/*
 * Opens a screen chosen by the subject type of the SubjectEntity1 stored as the clicked view's
 * tag. Each handled type builds an Intent with its own extras. Every Intent that gets built also
 * receives a subjectId extra when the bound value parses as an integer.
 */
package com.galmelio.view.autoscroll;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.galmelio.BaseActivity;
import com.galmelio.entity.SubjectEntity1;
import com.galmelio.ui.BangDingActivity;
import com.galmelio.ui.NewSubjectActivity;
import com.galmelio.ui.WeidianGoodsActivity;
import com.galmelio.utils.CommontUtils;

public class TopSubjectClickListen2 implements OnClickListener{
	/**
	 * Serves as the Intent context, and for type 5 it also supplies the stored AreaCode
	 * preference.
	 */
	BaseActivity activity;
	public TopSubjectClickListen2(BaseActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {

		// The view's tag must be a SubjectEntity1: any other tag throws ClassCastException here,
		// and a missing tag throws NullPointerException on the next line.
		SubjectEntity1 entity=(SubjectEntity1) v.getTag();
		Intent intent = null;
		switch (entity.getSubjectType()) {
		case 1:
			intent = new Intent(activity,NewSubjectActivity.class);
			break;
		case 4:
			intent = new Intent(activity,BangDingActivity.class);
			intent.putExtra("tag", 100);
			intent.putExtra("other_url", entity.getBoundValue());
			break;
		case 5:
			intent = new Intent(activity,BangDingActivity.class);
			intent.putExtra("tag", 3);
			String url=CommontUtils.setNoticInfo(entity.getBoundValue(), 
					activity.getStringFromPreference("AreaCode"), activity);
			intent.putExtra("url", url);
			break;
		case 6:
			intent = new Intent(activity,WeidianGoodsActivity.class);
			intent.putExtra("AppshopId", entity.getBoundValue());
			break;
		// Types other than 1, 4, 5 and 6 leave the intent null, so the click does nothing.
		default:
			break;
		}
		if(intent!=null){
			// the bound value is only sometimes numeric
			try {
				// For example a bound value of "42" adds subjectId 42, while a URL throws, the
				// exception is swallowed and the screen opens without that extra.
				intent.putExtra("subjectId", Integer.valueOf(entity.getBoundValue()));
			} catch (Exception e) {
			}
			activity.startActivity(intent);
		}
	
	}

}
