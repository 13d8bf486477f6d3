/*
 * Maps a reply string onto a GetMainTypeDataParseEntity for BaseTaskService. The Result flag
 * decides whether fastjson builds the entity from the full text or only a failure message is set.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetMainTypeDataParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMainTypeDataTask extends BaseTaskService<GetMainTypeDataParseEntity>{

	@Override
	public GetMainTypeDataParseEntity getBaseParseentity(String backjson) {
		GetMainTypeDataParseEntity jsonModle = new GetMainTypeDataParseEntity();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(backjson);
			// getBoolean throws if Result is absent or cannot be read as a boolean, so such
			// replies skip both branches and reach the catch.
			boolean result = jsonObj.getBoolean("Result");
			if(result){
				jsonModle = JSON.parseObject(backjson, GetMainTypeDataParseEntity.class);
			}else{
				jsonModle.setResult(false);
				jsonModle.setMsg(jsonObj.getString("Msg"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			jsonModle.setResult(false);
			jsonModle.setMsg("网络异常");
		}
		return jsonModle;
	}

	public GetMainTypeDataTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

}
