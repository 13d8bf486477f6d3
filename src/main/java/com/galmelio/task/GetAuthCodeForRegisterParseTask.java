/*
 * Reads a reply into a GetAuthCodeParseEntity: fastjson binds the whole text when "Result" is
 * true, and otherwise a blank entity marked failed carries the server's "Msg" or a fixed network
 * message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAuthCodeParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAuthCodeForRegisterParseTask extends BaseTaskService<GetAuthCodeParseEntity> {

	public GetAuthCodeForRegisterParseTask(Context context, IGetServiceData iGS,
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
				authCode.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			authCode.setResult(false);
			// An org.json error reports 网络异常; the parsing matches GetAuthCodeParseTask, which uses
			// the same entity type.
			authCode.setMsg("网络异常");
		}
		return authCode;
	}

}
