/*
 * Parses the reply into a BusinessNodeCountParseEntity for BaseTaskService.run.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BusinessNodeCountParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessNodeCountTask extends
		BaseTaskService<BusinessNodeCountParseEntity> {

	public BusinessNodeCountTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	/**
	 * A true Result yields a fastjson-bound object, and a false one yields the local instance
	 * carrying the server's Msg.
	 */
	@Override
	public BusinessNodeCountParseEntity getBaseParseentity(String backjson) {

		BusinessNodeCountParseEntity entity = new BusinessNodeCountParseEntity();

		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");

			if (result) {
				entity = JSON.parseObject(backjson,
						BusinessNodeCountParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(jsonObj.getString("Msg"));
			}

		} catch (JSONException e) {
			// Only org.json's JSONException is caught here, and the fallback text differs from the
			// one most sibling tasks use.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络异常");
		}

		return entity;
	}

}
