/*
 * Converts a reply into GetAuthCodeParseEntity, checking "Result" with org.json and binding the
 * whole text with fastjson only when it is true; failures return a blank entity with result false.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAuthCodeParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAuthCodeParseTask extends BaseTaskService<GetAuthCodeParseEntity> {

	public GetAuthCodeParseTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetAuthCodeParseEntity getBaseParseentity(String backjson) {
		GetAuthCodeParseEntity authCode = new GetAuthCodeParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if(result){
				authCode = JSON.parseObject(backjson, GetAuthCodeParseEntity.class);
			}else{
				authCode.setResult(false);
				// The server's "Msg" is passed through unchanged as the failure message.
				authCode.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			authCode.setResult(false);
			// Used for text that is not a JSON object or lacks the flag.
			authCode.setMsg("网络异常");
		}
		return authCode;
	}

}
