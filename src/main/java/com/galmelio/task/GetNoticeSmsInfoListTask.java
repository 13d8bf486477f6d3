/*
 * Parses the notice SMS info list response into a GetNoticeSmsInfoListParseEntity: a true Result
 * means fastjson builds the entity, otherwise a failed entity carries the server's Msg or a fixed
 * network message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetNoticeSmsInfoListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONObject;

public class GetNoticeSmsInfoListTask extends
		BaseTaskService<GetNoticeSmsInfoListParseEntity> {

	public GetNoticeSmsInfoListTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetNoticeSmsInfoListParseEntity getBaseParseentity(String backjson) {
		GetNoticeSmsInfoListParseEntity entity = new GetNoticeSmsInfoListParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);

			boolean result = object.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson, GetNoticeSmsInfoListParseEntity.class);
			} else {
				entity.setResult(false);

					entity.setMsg(object.getString("Msg"));

			}

		} catch (Exception e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}

		return entity;
	}

}
