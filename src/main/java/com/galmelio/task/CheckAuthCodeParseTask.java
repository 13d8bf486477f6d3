/*
 * Parses the reply into a CheckAuthCodeParseEntity for BaseTaskService.run.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.CheckAuthCodeParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckAuthCodeParseTask extends
		BaseTaskService<CheckAuthCodeParseEntity> {

	public CheckAuthCodeParseTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	/**
	 * Example: {"Result":false,"Msg":"m"} returns authCode with Result false and Msg "m", while a
	 * true Result returns a new fastjson-bound object instead.
	 */
	@Override
	public CheckAuthCodeParseEntity getBaseParseentity(String backjson) {
		CheckAuthCodeParseEntity authCode = new CheckAuthCodeParseEntity();

		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				authCode = JSON.parseObject(backjson,
						CheckAuthCodeParseEntity.class);
			} else {
				authCode.setResult(false);
				authCode.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			// Only org.json's JSONException is handled; an unchecked error from the bind
			// propagates to run(), which sends what 0.
			e.printStackTrace();
			authCode.setResult(false);
			authCode.setMsg("网络异常");
		}
		return authCode;
	}

}
