/*
 * Converts a reply string into a GetMemberGoldAllParseEntity for BaseTaskService, selecting full
 * fastjson mapping or a failure-only entity by the reply's Result flag.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetMemberGoldAllParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMemberGoldAllTask extends BaseTaskService<GetMemberGoldAllParseEntity> {

	@Override
	public GetMemberGoldAllParseEntity getBaseParseentity(String backjson) {
		GetMemberGoldAllParseEntity baseDataResponse = new GetMemberGoldAllParseEntity();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(backjson);
			boolean result = jsonObject.getBoolean("Result");
			if(result){
				// Replaces the default instance, so on success every value comes from fastjson's
				// reading of backjson.
				baseDataResponse =JSON.parseObject(backjson, GetMemberGoldAllParseEntity.class);
			}else{
				baseDataResponse.setResult(false);
				baseDataResponse.setMsg(jsonObject.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			baseDataResponse.setResult(false);
			baseDataResponse.setMsg("网络不佳");
		}
		return baseDataResponse;
	}

	public GetMemberGoldAllTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

}
