/*
 * Parses the shop authentication info response into a GetShopAuthenticationInfoParseEntity, with a
 * true Result handing the text to fastjson and a false Result or org.json failure producing a
 * failed entity with a message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetShopAuthenticationInfoParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShopAuthenticationInfoTask extends
		BaseTaskService<GetShopAuthenticationInfoParseEntity> {

	public GetShopAuthenticationInfoTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetShopAuthenticationInfoParseEntity getBaseParseentity(String backjson) {
		GetShopAuthenticationInfoParseEntity parseModle = new GetShopAuthenticationInfoParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			// getBoolean throws when Result is missing, null or not boolean; for example
			// {"Msg":"x"} skips straight to the catch and reports the network message, not x.
			boolean result =  jsonObj.getBoolean("Result");
			if(result){
					parseModle = JSON.parseObject(backjson, GetShopAuthenticationInfoParseEntity.class);
			}else{
				parseModle.setResult(false);
					parseModle.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
				parseModle.setMsg("网络不佳");
		}
		return parseModle;
	}
}
