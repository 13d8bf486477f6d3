/*
 * Reduces a service reply to a Result_Msg, copying it whole through fastjson when "Result" is true
 * and otherwise keeping only the "Msg" text, with a fixed fallback message when org.json cannot
 * read it.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.entity.Result_Msg;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class Result_Msg_Task extends BaseTaskService<Result_Msg> {

	public Result_Msg_Task(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public Result_Msg getBaseParseentity(String backjson) {
		Result_Msg result_msg_entity = new Result_Msg();
		try {
			JSONObject obj = new JSONObject(backjson);
			if (obj.getBoolean("Result")) {
				result_msg_entity = JSON.parseObject(backjson, Result_Msg.class);
			} else {
				result_msg_entity.setResult(false);
				result_msg_entity.setMsg(obj.getString("Msg"));	
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result_msg_entity.setResult(false);
			// This fallback text differs from the one ShopAddNewAdvertTask uses, so a caller
			// matching on the message sees a different string here.
			result_msg_entity.setMsg("网络异常");
		}
		return result_msg_entity;
	}

}
