/*
 * Reads only the Result flag and the Msg text of the reply into a BaseDataResponse, with no
 * fastjson binding.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AppShopOrderCancelTask extends BaseTaskService<BaseDataResponse> {

	public AppShopOrderCancelTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public BaseDataResponse getBaseParseentity(String backjson) {
		BaseDataResponse base = new BaseDataResponse();
		try {
			JSONObject object = new JSONObject(backjson);
			// Both branches read Msg, so a reply like {"Result":true} with no Msg throws and ends
			// as Result false with the fallback message.
			if (object.getBoolean("Result")) {
				// Result is read a second time here and is always true in this branch.
				base.setResult(object.getBoolean("Result"));
				base.setMsg(object.getString("Msg"));
			} else {
				base.setResult(false);
				base.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			base.setResult(false);
			base.setMsg("网络不佳");
		}
		return base;
	}

}
