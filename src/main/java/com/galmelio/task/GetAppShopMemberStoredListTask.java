/*
 * Parses a response text into a GetAppShopMemberStoredListParseEntity; org.json guards the Result
 * flag, and fastjson maps the fields only when that flag is true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopMemberStoredListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：会员储值列表
 *         
*/

public class GetAppShopMemberStoredListTask extends
		BaseTaskService<GetAppShopMemberStoredListParseEntity> {

	public GetAppShopMemberStoredListTask(Context context,
			IGetServiceData iGS, Handler s) {
		super(context, iGS, s);
	}

	@Override
	public GetAppShopMemberStoredListParseEntity getBaseParseentity(String backjson) {
		GetAppShopMemberStoredListParseEntity parseModle = new GetAppShopMemberStoredListParseEntity();
		try {
			// On success the text is parsed twice: once here to read the flag and again by
			// fastjson below.
			JSONObject object = new JSONObject(backjson);
			if(object.getBoolean("Result"))
			{
				parseModle = JSON.parseObject(backjson, GetAppShopMemberStoredListParseEntity.class);
			}else{
				parseModle.setResult(false);
				parseModle.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳");
			// The early return and the final return hand back the same entity, so both paths
			// behave alike.
			return parseModle;
		}  
		
		return parseModle;
	}
	
	
}
