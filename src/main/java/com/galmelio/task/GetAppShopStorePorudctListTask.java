/*
 * Converts the reply into GetAppShopStorePorudctListParseEntity by a flag check: true binds the
 * whole text with fastjson, false or an org.json error yields a blank entity with result false and
 * a message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopStorePorudctListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppShopStorePorudctListTask extends BaseTaskService<GetAppShopStorePorudctListParseEntity> {

	public GetAppShopStorePorudctListTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetAppShopStorePorudctListParseEntity getBaseParseentity(String backjson) {
		GetAppShopStorePorudctListParseEntity entity = new GetAppShopStorePorudctListParseEntity();
		try {
			JSONObject obj = new JSONObject(backjson);
			boolean result = obj.getBoolean("Result");
			if(result){
				entity = JSON.parseObject(backjson,GetAppShopStorePorudctListParseEntity.class);
			}else{
				entity.setResult(false);
				// The message on this path is whatever text the server put in "Msg".
				entity.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			// Used when the text is not a JSON object, lacks "Result", or is a failure reply
			// without "Msg".
			entity.setMsg("网络不佳");
		}
		return entity;
	}

}
