/*
 * Turns a response text into a GetAppShopProfitUnconfirmedParseEntity; the constructor just
 * forwards to BaseTaskService, and getBaseParseentity does all the parsing.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopProfitUnconfirmedParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：app店铺 查询店铺的待确认收益
 *         
*/

public class GetAppShopProfitUnconfirmedTask extends BaseTaskService<GetAppShopProfitUnconfirmedParseEntity> {

	public GetAppShopProfitUnconfirmedTask(Context context, IGetServiceData iGS, Handler s) {
		super(context, iGS, s);
	}

	@Override
	public GetAppShopProfitUnconfirmedParseEntity getBaseParseentity(String backjson) {
		GetAppShopProfitUnconfirmedParseEntity parseModle = new GetAppShopProfitUnconfirmedParseEntity();
		try {
			JSONObject obj = new JSONObject(backjson);
			// The flag decides the branch: {"Result":true,...} is bound in full, while
			// {"Result":false,"Msg":"m"} gives an entity with Msg m.
			boolean Result = obj.getBoolean("Result");
			if(Result)
			{
				parseModle = JSON.parseObject(backjson, GetAppShopProfitUnconfirmedParseEntity.class);
			}else{
				parseModle.setResult(false);
				parseModle.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Result is set false explicitly, so the caller sees a failure whatever the entity's
			// default is.
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳");
			return parseModle;
		}

		return parseModle;
	}

}
