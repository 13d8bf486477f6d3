/*
 * Parses the reply to claiming a red envelope into an AppShopAddBonusJsonParseEntity, through the
 * BaseTaskService it extends, whose constructor forwards its three arguments. The Result flag
 * picks between a full fastjson mapping and a failure that carries the server Msg. Text org.json
 * cannot read gives a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AppShopAddBonusJsonParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类的用途:领取红包
 */
public class AppShopAddBonusJsonTask extends
    BaseTaskService<AppShopAddBonusJsonParseEntity> {

  public AppShopAddBonusJsonTask(Context context, IGetServiceData iGS,
                                 Handler sHandler) {
    super(context, iGS, sHandler);
  }

  @Override
  public AppShopAddBonusJsonParseEntity getBaseParseentity(String backjson) {
    AppShopAddBonusJsonParseEntity parseModle = new AppShopAddBonusJsonParseEntity();
    try {
      JSONObject jsonObj = new JSONObject(backjson);
      boolean result = jsonObj.getBoolean("Result");
      if (result == true) {
        // fastjson builds a new entity from the whole body, so every mapped field reaches the
        // caller.
        parseModle = JSON.parseObject(backjson,
            AppShopAddBonusJsonParseEntity.class);
      } else {

        parseModle.setResult(false);
        parseModle.setMsg(jsonObj.getString("Msg"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
      parseModle.setResult(false);
      parseModle.setMsg("网络不佳");
    }
    return parseModle;
  }

}
