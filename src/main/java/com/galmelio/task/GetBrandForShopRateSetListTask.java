/*
 * Parses a reply into a GetBrandForShopRateSetListParseEnttiy for BaseTaskService. org.json first
 * reads the Result flag, and fastjson maps the full text only when that flag is true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetBrandForShopRateSetListParseEnttiy;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBrandForShopRateSetListTask extends
		BaseTaskService<GetBrandForShopRateSetListParseEnttiy> {

	@Override
	public GetBrandForShopRateSetListParseEnttiy getBaseParseentity(
			String backjson) {
		GetBrandForShopRateSetListParseEnttiy jsonModle=new GetBrandForShopRateSetListParseEnttiy();
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				jsonModle = JSON.parseObject(backjson,
						GetBrandForShopRateSetListParseEnttiy.class);
			} else {
				jsonModle.setResult(false);
				// If Msg is absent, getString throws and the catch below overwrites the message
				// with its fixed text; result is already false either way.
				jsonModle.setMsg(jsonObj.getString("Msg"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			jsonModle.setResult(false);
			jsonModle.setMsg("网络异常");
		}
		return jsonModle;
	}

	public GetBrandForShopRateSetListTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

}
