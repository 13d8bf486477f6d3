/*
 * Fills a WeShopGoodTypeParseEntity from a response text, choosing between a full fastjson binding
 * and a failure entity by the Result field.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.WeShopGoodTypeParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：店铺加载分类
 *                
*/

public class GetAppShopProductTypeTask extends BaseTaskService<WeShopGoodTypeParseEntity> {

	public GetAppShopProductTypeTask(Context context, IGetServiceData iGS,
			Handler s) {
		super(context, iGS, s);
	}

	@Override
	public WeShopGoodTypeParseEntity getBaseParseentity(String backjson) {
		WeShopGoodTypeParseEntity parseModle = new WeShopGoodTypeParseEntity();
		try {
			JSONObject obj = new JSONObject(backjson);
			// A missing Result throws, so a reply without that field counts as unreadable text
			// rather than as a refusal.
			boolean Result = obj.getBoolean("Result");
			if(Result)
			{
				parseModle = JSON.parseObject(backjson, WeShopGoodTypeParseEntity.class);
			}else{
				parseModle.setResult(false);
				parseModle.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
			// The failure text here ends with three dots, unlike the plain one in several sibling
			// tasks.
			parseModle.setMsg("网络不佳...");
			return parseModle;
		}

		return parseModle;
	}

}
