/*
 * Turns the reply for a page of advert products into an
 * AdvertProductListByAdvertTaskPageParseEntity inside a BaseTaskService subclass. org.json checks
 * Result. true passes the whole body to fastjson, false keeps Msg, and a JSONException sets a
 * fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AdvertProductListByAdvertTaskPageParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertProductListByAdvertTaskPageTask extends BaseTaskService<AdvertProductListByAdvertTaskPageParseEntity> {

  public AdvertProductListByAdvertTaskPageTask(Context context,
                                               IGetServiceData iGS, Handler sHandler) {
    super(context, iGS, sHandler);
  }

  @Override
  public AdvertProductListByAdvertTaskPageParseEntity getBaseParseentity(String backjson) {
    AdvertProductListByAdvertTaskPageParseEntity parseModle = new AdvertProductListByAdvertTaskPageParseEntity();
    try {
      JSONObject jsonObj = new JSONObject(backjson);
      // A missing Result, or one that cannot be read as a boolean, throws here and goes to the
      // catch.
      boolean result = jsonObj.getBoolean("Result");
      if (result == true) {
        parseModle = JSON.parseObject(backjson,
            AdvertProductListByAdvertTaskPageParseEntity.class);
      } else {

        parseModle.setResult(false);
        parseModle.setMsg(jsonObj.getString("Msg"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
      parseModle.setResult(false);
      // Example: the body {} has no Result, so getBoolean throws and the entity reports false with
      // this message.
      parseModle.setMsg("网络不佳");
    }
    return parseModle;
  }

}
