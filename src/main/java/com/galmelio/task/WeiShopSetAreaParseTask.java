/*
 * Parses the reply to setting a shop's service area into a MyWeiShopAreaParseEntity, split by
 * Result: fastjson mapping on success, the server's Msg on failure, and a fixed message when
 * org.json cannot parse the text.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.MyWeiShopAreaParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置服务范围
 */
public class WeiShopSetAreaParseTask extends  BaseTaskService<MyWeiShopAreaParseEntity> {

	public WeiShopSetAreaParseTask(Context mcontext, IGetServiceData iGS,
			Handler sHandler) {
		super(mcontext, iGS, sHandler);
	}

	@Override
	public MyWeiShopAreaParseEntity getBaseParseentity(String backjson) {
		MyWeiShopAreaParseEntity parseModle = new MyWeiShopAreaParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						MyWeiShopAreaParseEntity.class);
			} else {
				parseModle.setResult(false);
				// Msg must be present; without it getString throws and the fixed message is used
				// instead.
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
