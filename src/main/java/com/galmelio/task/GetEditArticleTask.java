/*
 * Produces a GetEditArticleParseEntity from a reply string for BaseTaskService, mapping everything
 * on a true Result and only a failure message otherwise.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetEditArticleParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEditArticleTask extends BaseTaskService<GetEditArticleParseEntity> {

	@Override
	public GetEditArticleParseEntity getBaseParseentity(String backjson) {
		GetEditArticleParseEntity entity = new GetEditArticleParseEntity();
		JSONObject jobj;
		try {
			jobj = new JSONObject(backjson);
			boolean result = jobj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, GetEditArticleParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(jobj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

	public GetEditArticleTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

}
