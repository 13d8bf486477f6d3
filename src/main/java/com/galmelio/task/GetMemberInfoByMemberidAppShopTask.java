package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetMemberInfoByMemberidAppShopParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a GetMemberInfoByMemberidAppShopParseEntity from a reply string for BaseTaskService.
 * org.json reads the Result flag first, then fastjson maps the full reply when it is true;
 * otherwise only result and msg are set.
 */
public class GetMemberInfoByMemberidAppShopTask
		extends
		BaseTaskService<GetMemberInfoByMemberidAppShopParseEntity> {

	/**
	 * Holds no state of its own; the Context, IGetServiceData and Handler all go to
	 * BaseTaskService.
	 */
	public GetMemberInfoByMemberidAppShopTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetMemberInfoByMemberidAppShopParseEntity getBaseParseentity(
			String backjson) {
		GetMemberInfoByMemberidAppShopParseEntity parseModle = new GetMemberInfoByMemberidAppShopParseEntity();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(backjson);
			// For {"Result":false,"Msg":"m"} the method returns result false and msg m. If Msg is
			// absent, getString throws and the catch supplies the fixed text.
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
