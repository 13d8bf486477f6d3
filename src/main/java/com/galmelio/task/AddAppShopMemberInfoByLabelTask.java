/*
 * Converts a reply into an AddAppShopMemberInfoByLabelParseEntity inside a BaseTaskService
 * subclass, whose constructor only forwards its three arguments. Result true means a full fastjson
 * mapping of the body. Result false means an empty entity with the server Msg, and a JSONException
 * means the same with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AddAppShopMemberInfoByLabelParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAppShopMemberInfoByLabelTask extends BaseTaskService<AddAppShopMemberInfoByLabelParseEntity> {

 public AddAppShopMemberInfoByLabelTask(Context context, IGetServiceData iGS, Handler sHandler) {
  super(context, iGS, sHandler);
 }

 @Override
 public AddAppShopMemberInfoByLabelParseEntity getBaseParseentity(String backjson) {
  AddAppShopMemberInfoByLabelParseEntity entity = new AddAppShopMemberInfoByLabelParseEntity();
  try {
   JSONObject jsonObj = new JSONObject(backjson);
   boolean result = jsonObj.getBoolean("Result");
   if (result == true) {
    // fastjson creates a new entity from the full body, so the instance made above is dropped on
    // this path.
    entity = JSON.parseObject(backjson, AddAppShopMemberInfoByLabelParseEntity.class);
   } else {

    entity.setResult(false);
    entity.setMsg(jsonObj.getString("Msg"));
   }
  } catch (JSONException e) {
   e.printStackTrace();
   entity.setResult(false);
   entity.setMsg("网络异常");
  }
  return entity;
 }

}
