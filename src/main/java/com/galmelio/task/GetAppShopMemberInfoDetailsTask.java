/*
 * Turns a response text into a GetAppShopMemberInfoDetailsParseEntity. org.json checks the Result
 * flag first, fastjson binds the full text only on success, and bad input ends in a failed entity.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopMemberInfoDetailsParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：app店铺 获取会员详情
 *         
*/

public class GetAppShopMemberInfoDetailsTask extends
		BaseTaskService<GetAppShopMemberInfoDetailsParseEntity> {

	public GetAppShopMemberInfoDetailsTask(Context context,
			IGetServiceData iGS, Handler s) {
		super(context, iGS, s);
	}

	@Override
	public GetAppShopMemberInfoDetailsParseEntity getBaseParseentity(String backjson) {
		GetAppShopMemberInfoDetailsParseEntity parseModle = new GetAppShopMemberInfoDetailsParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);
			if(object.getBoolean("Result"))
			{
				// Replaces the blank entity with a new one that fastjson binds from the whole
				// response.
				parseModle = JSON.parseObject(backjson, GetAppShopMemberInfoDetailsParseEntity.class);
			}else{
				parseModle.setResult(false);
				// With {"Result":false,"Msg":"x"} the entity carries Result false and Msg x.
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
