/*
 * Converts the server reply into a HaveSmsAccountParseEntity, forwarding the context, service
 * interface and handler to BaseTaskService unchanged.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.HaveSmsAccountParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class HaveSmsAccountTask extends BaseTaskService<HaveSmsAccountParseEntity>{

	public HaveSmsAccountTask(Context context, IGetServiceData iGS,Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public HaveSmsAccountParseEntity getBaseParseentity(String backjson) {
		HaveSmsAccountParseEntity entity=new HaveSmsAccountParseEntity();
		try {
			JSONObject object=new JSONObject(backjson);
			// Example: {"Result":false,"Msg":"x"} yields an entity with result false, message "x"
			// and no other fields set, while {"Result":true,...} is handed whole to fastjson.
			if(object.getBoolean("Result")){
				entity=JSON.parseObject(backjson, HaveSmsAccountParseEntity.class);
			}else{
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			// Malformed text, or a reply lacking "Result", ends here with result false and the
			// fixed fallback message.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

}
