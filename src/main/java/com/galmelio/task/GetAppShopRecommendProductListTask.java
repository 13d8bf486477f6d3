/*
 * Converts a response text into a GetAppShopRecommendProductListParseEntity, checking Result first
 * so a refusal keeps the server message and any error becomes a fixed one.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopRecommendProductListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONObject;

/**
 * 描述：获取推荐产品的列表
 *         
*/

public class GetAppShopRecommendProductListTask extends
		BaseTaskService<GetAppShopRecommendProductListParseEntity> {

	public GetAppShopRecommendProductListTask(Context context,
			IGetServiceData iGS, Handler s) {
		// Only forwards its arguments to BaseTaskService.
		super(context, iGS, s);
	}

	@Override
	public GetAppShopRecommendProductListParseEntity getBaseParseentity(String backjson) {
		GetAppShopRecommendProductListParseEntity parseModle = new GetAppShopRecommendProductListParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);
			boolean Result = object.getBoolean("Result");
			if(Result)
			{
				// Discards the blank entity created above in favour of the one fastjson binds from
				// the full text.
				parseModle = JSON.parseObject(backjson, GetAppShopRecommendProductListParseEntity.class);
			}else{
				parseModle.setResult(false);
				parseModle.setMsg(object.getString("Msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			parseModle.setResult(false);
			// Reached on any Exception, including one raised by fastjson.
			parseModle.setMsg("网络不佳...");
			return parseModle;
		}
		return parseModle;
	}

}
