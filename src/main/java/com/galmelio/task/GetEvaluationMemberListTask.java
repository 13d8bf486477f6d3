/*
 * Converts a reply into a GetEvaluationMemberListParseEntity for BaseTaskService, with the Result
 * flag selecting a full fastjson mapping or a failure-only entity.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetEvaluationMemberListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEvaluationMemberListTask extends
		BaseTaskService<GetEvaluationMemberListParseEntity> {

	@Override
	public GetEvaluationMemberListParseEntity getBaseParseentity(
			String backjson) {
		// The default instance is what the else branch and the catch fill in; on success it is
		// dropped for fastjson's new object.
		GetEvaluationMemberListParseEntity jsonModle =new GetEvaluationMemberListParseEntity();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if(result){
				// For {"Result":true,...} every field named in the reply is mapped by fastjson;
				// the org.json object is used only to read the flag.
				jsonModle= JSON.parseObject(backjson,GetEvaluationMemberListParseEntity.class);
			}else{
				jsonModle.setResult(false);
				jsonModle.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			jsonModle.setResult(false);
			jsonModle.setMsg("网络异常");
		}
		return jsonModle;
	}

	public GetEvaluationMemberListTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

}
