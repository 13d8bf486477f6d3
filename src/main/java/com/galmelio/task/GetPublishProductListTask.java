/*
 * Parses the published-product list response into a GetPublishProductListParseEntity, returning
 * fastjson's entity when Result is true and otherwise a failed entity with the server's Msg or a
 * fixed network message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetPublishProductListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPublishProductListTask extends
		BaseTaskService<GetPublishProductListParseEntity> {

	public GetPublishProductListTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetPublishProductListParseEntity getBaseParseentity(String backjson) {
		GetPublishProductListParseEntity parseModle = new GetPublishProductListParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result =  jsonObj.getBoolean("Result");
			if(result){
					parseModle = JSON.parseObject(backjson,GetPublishProductListParseEntity.class);

			}else{
				parseModle.setResult(false);
					// For {"Result":false,"Msg":"none"} the method returns Result false and Msg
					// "none"; without Msg the catch sets the network message instead.
					parseModle.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
				parseModle.setMsg("网络不佳");
		}
		return parseModle;
	}
}
