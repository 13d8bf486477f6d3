/*
 * Parses a response text into a GetAppShopSmsModuleBySmsModuleIdParseEntity. org.json reads
 * Result, fastjson binds the whole text only when it is true, and any org.json failure becomes a
 * failed entity with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopSmsModuleBySmsModuleIdParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：app店铺 获取短信指定模板
 * 
*/

public class GetAppShopSmsModuleBySmsModuleIdTask extends BaseTaskService<GetAppShopSmsModuleBySmsModuleIdParseEntity> {

	public GetAppShopSmsModuleBySmsModuleIdTask(Context context, IGetServiceData iGS, Handler s) {
		super(context, iGS, s);
	}

	@Override
	public GetAppShopSmsModuleBySmsModuleIdParseEntity getBaseParseentity(String backjson) {
		GetAppShopSmsModuleBySmsModuleIdParseEntity parseModle = new GetAppShopSmsModuleBySmsModuleIdParseEntity();
		try {
			// On success the text is read twice: here for the flag and again by fastjson.
			JSONObject object =new JSONObject(backjson);
			if(object.getBoolean("Result"))
			{
				parseModle = JSON.parseObject(backjson, GetAppShopSmsModuleBySmsModuleIdParseEntity.class);
			}else{
				parseModle.setResult(false);
				// Only Msg is copied on refusal; the other fields stay at their defaults.
				parseModle.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳");
			return parseModle;
		}  
		
		return parseModle;
	}
	
	
}
