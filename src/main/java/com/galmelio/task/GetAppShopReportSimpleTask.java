/*
 * Fills a GetAppShopReportSimpleParseEntity from a response text, using org.json to read Result
 * and fastjson to bind all fields when it is true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopReportSimpleParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：app店铺 获取报表概要
* 
*/

public class GetAppShopReportSimpleTask extends
		BaseTaskService<GetAppShopReportSimpleParseEntity> {

	public GetAppShopReportSimpleTask(Context context,
			IGetServiceData iGS, Handler s) {
		super(context, iGS, s);
	}

	@Override
	public GetAppShopReportSimpleParseEntity getBaseParseentity(String backjson) {
		GetAppShopReportSimpleParseEntity parseModle = new GetAppShopReportSimpleParseEntity();
		try {
			JSONObject obj = new JSONObject(backjson);
			// Reading the flag first lets a refusal be reported with its Msg without binding the
			// rest.
			boolean Result = obj.getBoolean("Result");
			if(Result)
			{
				parseModle = JSON.parseObject(backjson, GetAppShopReportSimpleParseEntity.class);
			}else{
				parseModle.setResult(false);
				parseModle.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Only org.json errors lead here, for example text that is not a JSON object.
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳");
			return parseModle;
		}

		return parseModle;
	}

}
