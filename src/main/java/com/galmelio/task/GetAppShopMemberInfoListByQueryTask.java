/*
 * Parses a response text into a GetAppShopMemberInfoListByQueryParseEntity. It reads Result with
 * org.json before any fastjson binding, so a server refusal keeps its message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopMemberInfoListByQueryParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：app店铺 获取会员列表（条件查询）
 *         
*/

public class GetAppShopMemberInfoListByQueryTask extends
		BaseTaskService<GetAppShopMemberInfoListByQueryParseEntity> {

	public GetAppShopMemberInfoListByQueryTask(Context context,
			IGetServiceData iGS, Handler s) {
		super(context, iGS, s);
	}

	@Override
	public GetAppShopMemberInfoListByQueryParseEntity getBaseParseentity(String backjson) {
		GetAppShopMemberInfoListByQueryParseEntity parseModle = new GetAppShopMemberInfoListByQueryParseEntity();
		try {
			// Throws JSONException for text that is not a JSON object, or further down when Result
			// or Msg is missing; either way control goes to the catch.
			JSONObject object= new JSONObject(backjson);
			if(object.getBoolean("Result"))
			{
				parseModle = JSON.parseObject(backjson, GetAppShopMemberInfoListByQueryParseEntity.class);
			}else{
				parseModle.setResult(false);
				parseModle.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed input such as "abc" ends here with Result false and the fixed network
			// message.
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳");
			return parseModle;
		}  
		
		return parseModle;
	}
	
	
}
