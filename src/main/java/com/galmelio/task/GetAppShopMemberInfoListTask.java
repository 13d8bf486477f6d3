/*
 * Maps a response text onto a GetAppShopMemberInfoListParseEntity; the constructor only forwards
 * its arguments to BaseTaskService.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopMemberInfoListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：app店铺 获取会员列表
 * 
 */

public class GetAppShopMemberInfoListTask extends
		BaseTaskService<GetAppShopMemberInfoListParseEntity> {

	public GetAppShopMemberInfoListTask(Context context,
			IGetServiceData iGS, Handler s) {
		super(context, iGS, s);
	}

	@Override
	public GetAppShopMemberInfoListParseEntity getBaseParseentity(
			String backjson) {
		GetAppShopMemberInfoListParseEntity parseModle = new GetAppShopMemberInfoListParseEntity();
		try {
			JSONObject obj = new JSONObject(backjson);
			// getBoolean throws when Result is absent or cannot be read as a boolean, which falls
			// to the catch.
			boolean Result = obj.getBoolean("Result");
			if (Result) {
				parseModle = JSON.parseObject(backjson,GetAppShopMemberInfoListParseEntity.class);
			} else {
				parseModle.setResult(false);
				// Keeps the server's own Msg for the refusal; a missing Msg throws, and the fixed
				// text replaces it.
				parseModle.setMsg(obj.getString("Msg"));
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
