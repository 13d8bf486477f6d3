/*
 * Converts the server reply into a WebShopLogParseEntity. org.json reads the "Result" flag; a true
 * flag lets fastjson map the full text, and a false flag copies only the server's "Msg".
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.WebShopLogParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfoParseTask extends BaseTaskService<WebShopLogParseEntity> {
	
	
	public LoginInfoParseTask(Context context, IGetServiceData iGS,Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public WebShopLogParseEntity getBaseParseentity(String backjson) {
		WebShopLogParseEntity entity=new WebShopLogParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,WebShopLogParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			// This fallback text differs from the one most other tasks in this package set on a
			// parse error; LoginParseTask uses the same text.
			entity.setMsg("网络异常");
		}
		return entity;
	}
	
}
