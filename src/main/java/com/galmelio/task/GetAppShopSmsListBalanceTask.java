/*
 * Produces a GetAppShopSmsListBalanceParseEntiy from a response text; Result decides between a
 * full fastjson binding and an entity holding only the refusal message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopSmsListBalanceParseEntiy;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：短信 获取用户短信余额
 *         
*/

public class GetAppShopSmsListBalanceTask extends
		BaseTaskService<GetAppShopSmsListBalanceParseEntiy> {

	public GetAppShopSmsListBalanceTask(Context context, IGetServiceData iGS, Handler s) {
		// Forwards context, data source and handler to BaseTaskService unchanged.
		super(context, iGS, s);
	}

	@Override
	public GetAppShopSmsListBalanceParseEntiy getBaseParseentity(String backjson) {
		GetAppShopSmsListBalanceParseEntiy parseModle = new GetAppShopSmsListBalanceParseEntiy();
		try {
			JSONObject obj = new JSONObject(backjson);
			boolean Result = obj.getBoolean("Result");
			if(Result)
			{
				// The new entity takes every matching field from the text, Result included.
				parseModle = JSON.parseObject(backjson, GetAppShopSmsListBalanceParseEntiy.class);
			}else{
				parseModle.setResult(false);
				parseModle.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
			// Reached when org.json cannot read the text, Result or Msg.
			parseModle.setMsg("网络不佳");
			return parseModle;
		}

		return parseModle;
	}

}
