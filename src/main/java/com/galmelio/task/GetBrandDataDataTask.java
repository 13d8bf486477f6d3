/*
 * Maps a server reply onto GetBrandDataParseEntity for BaseTaskService, keeping the whole payload
 * only when the reply's Result flag is true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetBrandDataParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBrandDataDataTask extends BaseTaskService<GetBrandDataParseEntity>{
	
	@Override
	public GetBrandDataParseEntity getBaseParseentity(String backjson) {
		GetBrandDataParseEntity jsonModle = new GetBrandDataParseEntity();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(backjson);
			// For {"Result":false,"Msg":"m"} the else branch returns an entity with result false
			// and msg m. A Result of true instead replaces jsonModle with fastjson's mapping of
			// the entire string.
			boolean result = jsonObj.getBoolean("Result");
			if(result){
				jsonModle = JSON.parseObject(backjson, GetBrandDataParseEntity.class);
			}else{
				jsonModle.setResult(false);
				jsonModle.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsonModle.setResult(false);
			jsonModle.setMsg("网络异常");
		}
		return jsonModle;
	}
	
	public GetBrandDataDataTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}
}
