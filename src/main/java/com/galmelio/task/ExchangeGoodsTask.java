/*
 * Parses a goods exchange reply into an ExchangeGoodsParseEntity, binding the full text on a true
 * Result and keeping only the server's message on false.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.ExchangeGoodsParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeGoodsTask extends BaseTaskService<ExchangeGoodsParseEntity> {

	public ExchangeGoodsTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public ExchangeGoodsParseEntity getBaseParseentity(String backjson) {
		ExchangeGoodsParseEntity entity = new ExchangeGoodsParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, ExchangeGoodsParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			// This fixed message differs from the text the other parse tasks set for the same kind
			// of failure.
			entity.setMsg("网络异常");
		}
		return entity;
	}
}
