package com.galmelio.task;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetMemberInfoByMemberidAppShopParseEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no constructor, so Java gives it a no-argument one that calls BaseTaskService's
 * no-argument constructor.
 */
public class GetMemberInfoByMemberidAppShopTask
		extends
		BaseTaskService<GetMemberInfoByMemberidAppShopParseEntity> {

	@Override
	public GetMemberInfoByMemberidAppShopParseEntity getBaseParseentity(
			String backjson) {
		GetMemberInfoByMemberidAppShopParseEntity parseModle = new GetMemberInfoByMemberidAppShopParseEntity();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						GetMemberInfoByMemberidAppShopParseEntity.class);
			} else {
				parseModle.setResult(false);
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
