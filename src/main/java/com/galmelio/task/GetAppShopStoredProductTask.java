/*
 * Turns the reply into a GetAppShopStoredProductParseEntity: fastjson binds it when "Result" is
 * true, and otherwise a blank entity marked failed carries the server's "Msg" or, after an
 * org.json error, a fixed network message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopStoredProductParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppShopStoredProductTask extends BaseTaskService<GetAppShopStoredProductParseEntity> {

	public GetAppShopStoredProductTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetAppShopStoredProductParseEntity getBaseParseentity(String backjson) {
		GetAppShopStoredProductParseEntity entity = new GetAppShopStoredProductParseEntity();
		try {
			JSONObject obj = new JSONObject(backjson);
			// Only this flag decides whether fastjson sees the text at all.
			boolean result = obj.getBoolean("Result");
			if(result){
				entity = JSON.parseObject(backjson,GetAppShopStoredProductParseEntity.class);
			}else{
				entity.setResult(false);
				entity.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

}
