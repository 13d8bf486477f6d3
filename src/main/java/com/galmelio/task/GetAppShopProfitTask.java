/*
 * Produces a GetAppShopProfitParseEntity from a response text. Result true binds the whole text
 * with fastjson, false keeps the server Msg, and a parse error gives the fixed network text.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopProfitParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：app店铺 查询店铺的收益
 * 
*/

public class GetAppShopProfitTask extends BaseTaskService<GetAppShopProfitParseEntity> {

	public GetAppShopProfitTask(Context context, IGetServiceData iGS, Handler s) {
		super(context, iGS, s);
	}

	@Override
	public GetAppShopProfitParseEntity getBaseParseentity(String backjson) {
		GetAppShopProfitParseEntity parseModle = new GetAppShopProfitParseEntity();
		try {
			JSONObject obj = new JSONObject(backjson);
			boolean Result = obj.getBoolean("Result");
			if(Result)
			{
				// Fields absent from the text keep whatever defaults the entity class gives them.
				parseModle = JSON.parseObject(backjson, GetAppShopProfitParseEntity.class);
			}else{
				parseModle.setResult(false);
				parseModle.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The catch covers only org.json failures.
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳");
			return parseModle;
		}

		return parseModle;
	}

}
