/*
 * Parses a JSON reply into GetWebShopNeedTurnInfoParseEntity. The Result flag read by org.json
 * chooses a full fastjson mapping or a failure entity carrying Msg. org.json errors become a
 * failed entity with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetWebShopNeedTurnInfoParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWebShopNeedTurnInfoTask extends BaseTaskService<GetWebShopNeedTurnInfoParseEntity> {

	public GetWebShopNeedTurnInfoTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetWebShopNeedTurnInfoParseEntity getBaseParseentity(String backjson) {
		GetWebShopNeedTurnInfoParseEntity parseModle = new GetWebShopNeedTurnInfoParseEntity();
		try {
			JSONObject jsonObj =new JSONObject(backjson);
			// If Result is absent, getBoolean throws, so the catch's fixed message is returned
			// rather than the server's text.
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson, GetWebShopNeedTurnInfoParseEntity.class);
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
