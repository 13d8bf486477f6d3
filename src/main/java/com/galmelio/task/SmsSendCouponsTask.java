/*
 * Parses the reply to an SMS coupon send into a SmsSendCouponsParseEntity: the "Result" flag
 * selects a full fastjson copy or a failure entity carrying "Msg", and unreadable JSON yields
 * Result false with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.SmsSendCouponsParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsSendCouponsTask extends
		BaseTaskService<SmsSendCouponsParseEntity> {

	public SmsSendCouponsTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public SmsSendCouponsParseEntity getBaseParseentity(String backjson) {
		SmsSendCouponsParseEntity startImage = new SmsSendCouponsParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				// On success the freshly built default object is dropped and fastjson's result is
				// returned instead.
				startImage = JSON.parseObject(backjson,
						SmsSendCouponsParseEntity.class);

			} else {
				startImage.setResult(false);
				startImage.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			startImage.setResult(false);
			startImage.setMsg("网络不佳");
		}
		return startImage;
	}
}
