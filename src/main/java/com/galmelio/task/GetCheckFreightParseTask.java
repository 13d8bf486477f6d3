/*
 * Decodes a reply into a DeliveryMoneyListParseEntity for BaseTaskService. The Result flag decides
 * whether fastjson maps the whole string or only a failure flag and the server's message are set.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.DeliveryMoneyListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCheckFreightParseTask extends
		BaseTaskService<DeliveryMoneyListParseEntity> {

	@Override
	public DeliveryMoneyListParseEntity getBaseParseentity(String backjson) {
		DeliveryMoneyListParseEntity entity = new DeliveryMoneyListParseEntity();
		JSONObject jobj = null;
		try {
			jobj = new JSONObject(backjson);
			boolean result = jobj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,
						DeliveryMoneyListParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(jobj.getString("Msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

	public GetCheckFreightParseTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

}
