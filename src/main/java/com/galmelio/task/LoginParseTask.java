/*
 * Turns the server's login reply into a ShopLogInParseEntity. getBaseParseentity tests "Result"
 * with org.json first. On true, the whole reply goes through fastjson into a new entity. On false,
 * the prebuilt entity gets result false plus the server's "Msg", and any JSONException yields the
 * fallback message shared with LoginInfoParseTask.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.ShopLogInParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginParseTask extends BaseTaskService<ShopLogInParseEntity> {

	public LoginParseTask(Context context, IGetServiceData iGS,Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public ShopLogInParseEntity getBaseParseentity(String backjson) {
		ShopLogInParseEntity loginParseEntity = new ShopLogInParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			// The prebuilt entity is dropped on this path, and the returned entity's fields come
			// from fastjson's mapping of the reply.
			if (result) {
				loginParseEntity = JSON.parseObject(backjson,ShopLogInParseEntity.class);
			} else {
				loginParseEntity.setResult(false);
				loginParseEntity.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			loginParseEntity.setResult(false);
			loginParseEntity.setMsg("网络异常");
		}
		return loginParseEntity;
	}

}
