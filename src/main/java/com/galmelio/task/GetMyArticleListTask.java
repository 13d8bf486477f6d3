/*
 * Parses the response for the user's own article list into a GetMyArticleListParseEntity, reading
 * the Result flag with org.json first and only handing the text to fastjson when that flag is
 * true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetMyArticleListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我自己的文章列表
 */
public class GetMyArticleListTask extends BaseTaskService<GetMyArticleListParseEntity>
{

	public GetMyArticleListTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	
	
	@Override
	public GetMyArticleListParseEntity getBaseParseentity(String backjson) {
		GetMyArticleListParseEntity entity = new GetMyArticleListParseEntity();
		try {

			JSONObject object = new JSONObject(backjson);
			
			
			boolean result = object.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, GetMyArticleListParseEntity.class);
			} else {
				entity.setResult(false);

					// A missing Msg key throws here, so control jumps to the catch and the network
					// message is used instead, with Result still false.
					entity.setMsg(object.getString("Msg"));
					

			}

		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);

			entity.setMsg("网络不佳");
		}

		return entity;
	}


}
