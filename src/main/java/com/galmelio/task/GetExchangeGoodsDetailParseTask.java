/*
 * Builds a GetExchangeGoodsDetailParseEntity from a reply string for BaseTaskService. org.json
 * reads the Result flag, and fastjson performs the full mapping only when that flag is true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetExchangeGoodsDetailParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetExchangeGoodsDetailParseTask extends BaseTaskService<GetExchangeGoodsDetailParseEntity>{

	@Override
	public GetExchangeGoodsDetailParseEntity getBaseParseentity(String backjson) {
		
		GetExchangeGoodsDetailParseEntity parseModle = new GetExchangeGoodsDetailParseEntity();
		// Starts as null and is assigned at the top of the try; nothing reads it outside the try.
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson, GetExchangeGoodsDetailParseEntity.class);
			} else {
				// On a false Result the server's Msg text is kept; if Msg is missing, getString
				// throws and the catch substitutes its fixed message.
				parseModle.setResult(false);
				parseModle.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
			parseModle.setMsg("网络异常");
		}
		return parseModle;
	}

	public GetExchangeGoodsDetailParseTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}
	
	

}
