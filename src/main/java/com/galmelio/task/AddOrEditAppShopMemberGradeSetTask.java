/*
 * Reads the reply to adding or editing a member grade setting into JustResultAndMsgParseEntity,
 * through its BaseTaskService parent. The Result flag decides between a full fastjson mapping and
 * an entity carrying only Msg. Parse failures give a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrEditAppShopMemberGradeSetTask extends BaseTaskService<JustResultAndMsgParseEntity> {
	
	
	 public AddOrEditAppShopMemberGradeSetTask(Context context, IGetServiceData iGS, Handler sHandler) {
		  super(context, iGS, sHandler);
		 }

		 @Override
		 public JustResultAndMsgParseEntity getBaseParseentity(String backjson) {
			 JustResultAndMsgParseEntity entity = new JustResultAndMsgParseEntity();
		  try {
		   JSONObject obj = new JSONObject(backjson);
		   boolean result = obj.getBoolean("Result");
		   if (result == true) {
		    entity = JSON.parseObject(backjson, JustResultAndMsgParseEntity.class);
		   } else {
		    // On this path, the entity holds nothing beyond Result false and the server's Msg.
		    entity.setResult(false);
		    entity.setMsg(obj.getString("Msg"));
		   }
		  } catch (JSONException e) {
		   e.printStackTrace();
		   entity.setResult(false);
		   entity.setMsg("网络不佳");
		  }
		  return entity;
		 }

}
