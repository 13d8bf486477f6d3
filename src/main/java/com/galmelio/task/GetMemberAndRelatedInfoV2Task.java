/*
 * Decodes a reply into a GetMemberAndRelatedInfoV2ParseEntity for BaseTaskService. org.json reads
 * Result, and fastjson maps the full reply only on a true flag.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetMemberAndRelatedInfoV2ParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMemberAndRelatedInfoV2Task extends
		BaseTaskService<GetMemberAndRelatedInfoV2ParseEntity> {

	@Override
	public GetMemberAndRelatedInfoV2ParseEntity getBaseParseentity(
			String backjson) {
		// Allocated before the try so the else branch and the catch have an entity to mark as
		// failed.
		GetMemberAndRelatedInfoV2ParseEntity entity = new GetMemberAndRelatedInfoV2ParseEntity();
		JSONObject jobj;
		try {
			jobj = new JSONObject(backjson);
			boolean result = jobj.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,
						GetMemberAndRelatedInfoV2ParseEntity.class);
			} else {
				// result is set explicitly here because only the fresh default instance is
				// returned on this path.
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

	public GetMemberAndRelatedInfoV2Task(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

}
