/*
 * Parses the reply to adding a Kuaidi record into the generic BaseDataResponse for its
 * BaseTaskService parent. A true Result is mapped in full by fastjson. A false Result returns only
 * the server Msg, and a JSONException returns a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddKuaidiRecordPFTask extends BaseTaskService<BaseDataResponse>{

 public AddKuaidiRecordPFTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

@Override
 public BaseDataResponse getBaseParseentity(String backjson) {
	 BaseDataResponse entity = new BaseDataResponse();
     try {
         JSONObject obj = new JSONObject(backjson);
         boolean result = obj.getBoolean("Result");
         if (result == true) {
             entity = JSON.parseObject(backjson, BaseDataResponse.class);
         } else {
             entity.setResult(false);
             entity.setMsg(obj.getString("Msg"));
         }
     } catch (JSONException e) {
         e.printStackTrace();
         entity.setResult(false);
         // Reached for non-JSON text, a missing or non-boolean Result, or a false Result without
         // Msg.
         entity.setMsg("网络不佳");
     }
     return entity;
 }

}
