/*
 * Reads the reply into a BaseDataResponse for BaseTaskService.run.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONObject;

public class DelUserAlbumNotesTask extends BaseTaskService<BaseDataResponse> {

	public DelUserAlbumNotesTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	/**
	 * Catches every Exception, not just JSONException, so a fastjson bind error also returns
	 * Result false here instead of reaching run().
	 */
	@Override
	public BaseDataResponse getBaseParseentity(String backjson) {

		BaseDataResponse entity = new BaseDataResponse();
		try {
			JSONObject object = new JSONObject(backjson);
			boolean result = object.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, BaseDataResponse.class);
			} else {
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			entity.setResult(false);
			// This fallback text differs from the siblings' by a trailing ellipsis.
			entity.setMsg("网络不佳...");
		}
		return entity;
	}

}
