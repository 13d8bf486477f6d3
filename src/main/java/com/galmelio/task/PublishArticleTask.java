/*
 * Reads the server reply as a JustResultAndMsgParseEntity, the same type InsertOrUpdateFreightTask
 * returns. It checks "Result" with org.json and maps the reply with fastjson only on success.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章发布任务
 */
public class PublishArticleTask extends BaseTaskService<JustResultAndMsgParseEntity>{

	public PublishArticleTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public JustResultAndMsgParseEntity getBaseParseentity(String json) {
		JustResultAndMsgParseEntity entity=new JustResultAndMsgParseEntity();
		try {
			JSONObject object=new JSONObject(json);
			if(object.getBoolean("Result")){
				entity=JSON.parseObject(json, JustResultAndMsgParseEntity.class);
			}
			else{
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			// Only org.json's JSONException is caught; on that path the entity is marked failed
			// and carries the fallback message instead of any server text.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

}
