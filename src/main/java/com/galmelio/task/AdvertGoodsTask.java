/*
 * Builds an AdvertGoodsParseEntity from a reply body for its BaseTaskService parent. A true Result
 * lets fastjson fill the entity. A false Result or a JSONException returns a bare failure entity
 * with the server Msg or a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AdvertGoodsParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertGoodsTask extends BaseTaskService<AdvertGoodsParseEntity> {

 public AdvertGoodsTask(Context context, IGetServiceData iGS,
   Handler sHandler) {
  super(context, iGS, sHandler);
 }

 @Override
 public AdvertGoodsParseEntity getBaseParseentity(String backjson) {
  AdvertGoodsParseEntity entity = new AdvertGoodsParseEntity();
  try {
   JSONObject jsonObj = new JSONObject(backjson);
   boolean result = jsonObj.getBoolean("Result");
   if (result == true) {
    entity = JSON.parseObject(backjson, AdvertGoodsParseEntity.class);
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
