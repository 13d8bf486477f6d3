/*
 * Converts the server reply into a MyWeiShopProductParseEntity. The constructor passes its
 * context, service interface and handler to BaseTaskService. getBaseParseentity runs the "Result"
 * check before any fastjson mapping.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.MyWeiShopProductParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWeiShopProductParseTask extends BaseTaskService<MyWeiShopProductParseEntity>{

	public MyWeiShopProductParseTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}
	@Override
	public MyWeiShopProductParseEntity getBaseParseentity(String json) {
		MyWeiShopProductParseEntity entity = new MyWeiShopProductParseEntity();
		try {
			JSONObject obj = new JSONObject(json);
			boolean result = obj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(json,MyWeiShopProductParseEntity.class);
			} else {
				// The false path leaves every other field at the new entity's defaults, so only
				// the result and message carry information.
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
