/*
 * Turns a member-view bonus reply into an AppShopBonusGetMemberViewJsonParseEntity for the
 * BaseTaskService it extends. Result true maps the body with fastjson. Result false returns an
 * entity with Msg alone, and a JSONException returns one with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AppShopBonusGetMemberViewJsonParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AppShopBonusGetMemberViewJsonTask extends BaseTaskService<AppShopBonusGetMemberViewJsonParseEntity> {

 public AppShopBonusGetMemberViewJsonTask(Context context, IGetServiceData iGS, Handler sHandler) {
  super(context, iGS, sHandler);
 }

 @Override
 public AppShopBonusGetMemberViewJsonParseEntity getBaseParseentity(String backjson) {
  AppShopBonusGetMemberViewJsonParseEntity entity = new AppShopBonusGetMemberViewJsonParseEntity();
  try {
   JSONObject obj = new JSONObject(backjson);
   boolean result = obj.getBoolean("Result");
   if (result == true) {
    entity = JSON.parseObject(backjson, AppShopBonusGetMemberViewJsonParseEntity.class);
   } else {
    entity.setResult(false);
    // If Msg is missing, getString throws, and the catch sets the fixed message instead.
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
