/*
 * Maps the reply to adding a won product into a BaseDataResponse for its BaseTaskService parent. A
 * true Result uses fastjson on the full body. A false Result keeps Msg, and a JSONException keeps
 * a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AppShopAddWinProductJsonTask extends BaseTaskService<BaseDataResponse> {

 public AppShopAddWinProductJsonTask(Context context, IGetServiceData iGS,
   Handler sHandler) {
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
   entity.setMsg("网络不佳");
  }
  return entity;
 }

}
