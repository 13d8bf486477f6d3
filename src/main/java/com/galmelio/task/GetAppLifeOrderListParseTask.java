/*
 * Parses an order list reply into an OrderList1ParseEntity, using org.json only to read Result and
 * Msg and fastjson for the full binding.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.OrderList1ParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppLifeOrderListParseTask extends BaseTaskService<OrderList1ParseEntity> {

	public GetAppLifeOrderListParseTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public OrderList1ParseEntity getBaseParseentity(String backjson) {
		OrderList1ParseEntity entity = new OrderList1ParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				// Replaces the blank entity made above, which is returned only on the failure
				// paths.
				entity = JSON.parseObject(backjson, OrderList1ParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}
}
