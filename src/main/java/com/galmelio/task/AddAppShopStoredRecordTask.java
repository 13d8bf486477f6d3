/*
 * Maps a stored-record reply to an AddAppShopStoredRecordParseEntity for the BaseTaskService it
 * extends. org.json reads Result first. Only a true value hands the body to fastjson; otherwise
 * the entity keeps Msg, or a fixed message when parsing fails.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AddAppShopStoredRecordParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAppShopStoredRecordTask extends BaseTaskService<AddAppShopStoredRecordParseEntity> {

 public AddAppShopStoredRecordTask(Context context, IGetServiceData iGS, Handler sHandler) {
  super(context, iGS, sHandler);
 }

 @Override
 public AddAppShopStoredRecordParseEntity getBaseParseentity(String backjson) {
  AddAppShopStoredRecordParseEntity entity = new AddAppShopStoredRecordParseEntity();
  try {
   JSONObject obj = new JSONObject(backjson);
   boolean result = obj.getBoolean("Result");
   if (result == true) {
    // json refers to the same String as backjson, so fastjson reads the body exactly as received.
    String json = backjson;
    entity = JSON.parseObject(json, AddAppShopStoredRecordParseEntity.class);
   } else {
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
