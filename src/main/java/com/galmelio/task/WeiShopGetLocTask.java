/*
 * Parses the reply that returns a shop location into a WeiShopGetLocParseEntity: a true Result
 * maps the reply with fastjson, a false one keeps Msg, and malformed JSON gives a fixed failure
 * message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.WeiShopGetLocParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微店下获取的位置
 */
public class WeiShopGetLocTask extends BaseTaskService<WeiShopGetLocParseEntity> {

	public WeiShopGetLocTask(Context mcontext, IGetServiceData iGS,
			Handler sHandler) {
		super(mcontext, iGS, sHandler);
	}

	@Override
	public WeiShopGetLocParseEntity getBaseParseentity(String backjson) {
		// Returned as is, with Result false, on both failure paths; success replaces it with the
		// fastjson result.
		WeiShopGetLocParseEntity entity = new WeiShopGetLocParseEntity();
		try {
			JSONObject obj = new JSONObject(backjson);
			boolean result = obj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,
						WeiShopGetLocParseEntity.class);
			} else {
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
