/*
 * Builds a GetPayAttentionToMemberListParseEntity from the follow-list response: fastjson fills it
 * when Result is true, otherwise Result is set false and a message is attached.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetPayAttentionToMemberListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注
 * 
 */
public class GetPayAttentionToMemberListTask extends
		BaseTaskService<GetPayAttentionToMemberListParseEntity> {

	public GetPayAttentionToMemberListTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetPayAttentionToMemberListParseEntity getBaseParseentity(
			String backjson) {
		GetPayAttentionToMemberListParseEntity entity = new GetPayAttentionToMemberListParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			if(jsonObj.getBoolean("Result")){
				entity = JSON.parseObject(backjson,  GetPayAttentionToMemberListParseEntity.class);
			}else{
				
				entity.setResult(false);
				// The server's Msg text is passed through unchanged as the reason.
				String msg = jsonObj.getString("Msg");
				entity.setMsg(msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			// Reached for malformed text or a missing or non-boolean Result or Msg; Result is
			// forced false and the fixed 网络异常 text replaces any message.
			entity.setMsg("网络异常");
		}
		return entity;
	}
}
