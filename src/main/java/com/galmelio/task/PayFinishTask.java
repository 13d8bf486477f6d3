/*
 * Parses the server reply into a PayFinishParseEntity. org.json reads "Result"; fastjson maps the
 * reply on true, and only the server's "Msg" is kept on false.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.PayFinishParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFinishTask extends BaseTaskService<PayFinishParseEntity>{

	public PayFinishTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public PayFinishParseEntity getBaseParseentity(String backjson) {
		// Created before parsing so the false branch and the catch both have an entity to mark as
		// failed; a true result replaces it.
		PayFinishParseEntity entity=new PayFinishParseEntity();
		try {
			JSONObject obj=new JSONObject(backjson);
			boolean result=obj.getBoolean("Result");
			if (result) {
				entity=JSON.parseObject(backjson, PayFinishParseEntity.class);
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
