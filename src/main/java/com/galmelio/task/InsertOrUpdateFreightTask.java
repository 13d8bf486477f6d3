/*
 * Reads a server reply as a JustResultAndMsgParseEntity, the same type that JustResultAndMsgTask
 * and PublishArticleTask produce. getBaseParseentity runs the full fastjson mapping only when the
 * reply's "Result" flag is true. Otherwise it fills in just the failure fields.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class InsertOrUpdateFreightTask extends BaseTaskService<JustResultAndMsgParseEntity>{

	public InsertOrUpdateFreightTask(Context context, IGetServiceData iGS, Handler sHandler){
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
			// Only org.json's JSONException is caught here, so any other exception, such as one
			// from the fastjson step, passes out of this method.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

}
