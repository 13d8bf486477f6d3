/*
 * Reads the reply into a BaseDataResponse, which BaseTaskService.run posts to the handler.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查验证码是否正确
 */
public class CheckAuthCodeForRegisterParseTask extends
		BaseTaskService<BaseDataResponse> {

	public CheckAuthCodeForRegisterParseTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	/**
	 * Unlike AppShopOrderCancelTask, a true Result binds the whole reply with fastjson, so a
	 * success without Msg still parses.
	 */
	@Override
	public BaseDataResponse getBaseParseentity(String backjson) {

		BaseDataResponse entity = new BaseDataResponse();

		try {

			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, BaseDataResponse.class);
			} else {
				entity.setResult(false);
				entity.setMsg(jsonObj.getString("Msg"));
			}

		} catch (JSONException e) {
			// Malformed text, a missing Result, or a false Result without Msg ends here with a
			// fixed message.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络异常");
		}
		return entity;
	}

}
