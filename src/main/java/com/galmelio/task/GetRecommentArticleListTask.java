/*
 * Turns the recommended-article list response into a GetRecommentArticleListParseEntity, splitting
 * on Result between fastjson parsing and a failure entity that carries only a message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetRecommentArticleListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRecommentArticleListTask extends
		BaseTaskService<GetRecommentArticleListParseEntity> {

	public GetRecommentArticleListTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetRecommentArticleListParseEntity getBaseParseentity(String backjson) {
		GetRecommentArticleListParseEntity entity = new GetRecommentArticleListParseEntity();
		try {

			// Malformed or empty text throws JSONException here, before Result is read, and ends
			// in the catch.
			JSONObject object = new JSONObject(backjson);
			
			boolean result = object.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, GetRecommentArticleListParseEntity.class);
			} else {
				entity.setResult(false);

					entity.setMsg(object.getString("Msg"));

			}

		} catch (JSONException e) {
			e.printStackTrace();
			// The entity returned from the catch is the freshly constructed one, so only Result
			// and Msg are set on it by this method.
			entity.setResult(false);

			entity.setMsg("网络不佳");
		}

		return entity;
	}

}
