/*
 * Parses the reply to adding share info into the shared JustResultAndMsgParseEntity, through the
 * BaseTaskService it extends. A true Result lets fastjson map the body. A false Result copies Msg.
 * Malformed text gives Result false with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAppShopShareInfoTask extends BaseTaskService<JustResultAndMsgParseEntity> {

 public AddAppShopShareInfoTask(Context context, IGetServiceData iGS, Handler sHandler) {
  super(context, iGS, sHandler);
 }

 @Override
 public JustResultAndMsgParseEntity getBaseParseentity(String backjson) {
  JustResultAndMsgParseEntity entity = new JustResultAndMsgParseEntity();
  try {
   JSONObject jsonObj = new JSONObject(backjson);
   boolean result = jsonObj.getBoolean("Result");
   if (result == true) {
    entity = JSON.parseObject(backjson, JustResultAndMsgParseEntity.class);
   } else {

    entity.setResult(false);
    entity.setMsg(jsonObj.getString("Msg"));
   }
  } catch (JSONException e) {
   e.printStackTrace();
   // For example, the body abc fails in the JSONObject constructor and lands here, so the caller
   // gets Result false with this message.
   entity.setResult(false);
   entity.setMsg("网络异常");
  }
  return entity;
 }

}
