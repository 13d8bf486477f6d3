/*
 * Builds a BrandStreeParseEntity from a raw reply for BaseTaskService, splitting on the Result
 * flag so that a failure carries only result false and a message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BrandStreeParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBrandStreetInfoTask extends BaseTaskService<BrandStreeParseEntity>{

	@Override
	public BrandStreeParseEntity getBaseParseentity(String backjson) {
		BrandStreeParseEntity parseEntity= new BrandStreeParseEntity();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(backjson);
			// getBoolean throws JSONException when Result is missing or cannot be read as a
			// boolean, which sends control to the catch instead of either branch.
			boolean result = jsonObj.getBoolean("Result");
			if(result){
				parseEntity = JSON.parseObject(backjson, BrandStreeParseEntity.class);
			}else{
				parseEntity.setResult(false);
				parseEntity.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parseEntity.setResult(false);
			parseEntity.setMsg("网络异常");
		}
		return parseEntity;
	}

	/**
	 * Takes no parsing input; all three arguments go straight to BaseTaskService.
	 */
	public GetBrandStreetInfoTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}
	

}
