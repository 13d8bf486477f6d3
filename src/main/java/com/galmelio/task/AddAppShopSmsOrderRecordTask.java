/*
 * Turns the reply to an SMS order record request into an AddAppShopSmsOrderRecordParseEntity for
 * its BaseTaskService parent, whose constructor forwards the context, IGetServiceData and Handler.
 * The Result flag, read with org.json, selects the path. true maps every field with fastjson;
 * false or unreadable text give a bare failure entity.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AddAppShopSmsOrderRecordParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAppShopSmsOrderRecordTask extends BaseTaskService<AddAppShopSmsOrderRecordParseEntity> {

	    public AddAppShopSmsOrderRecordTask(Context context,
				IGetServiceData iGS, Handler sHandler) {
			super(context, iGS, sHandler);
		}

		@Override
	    public AddAppShopSmsOrderRecordParseEntity getBaseParseentity(String backjson) {
	        AddAppShopSmsOrderRecordParseEntity entity = new AddAppShopSmsOrderRecordParseEntity();
	        try {
	            JSONObject obj = new JSONObject(backjson);
	            boolean result = obj.getBoolean("Result");
	            // Example: {"Result":false,"Msg":"m"} skips fastjson and returns Result false with
	            // msg m, ignoring any other fields.
	            if (result == true) {
	                entity = JSON.parseObject(backjson, AddAppShopSmsOrderRecordParseEntity.class);
	            } else {
	                entity.setResult(false);
	                entity.setMsg(obj.getString("Msg"));
	            }
	        } catch (JSONException e) {
	            e.printStackTrace();
	            entity.setResult(false);
	            entity.setMsg("网络异常");
	        }
	        return entity;
	    }
}
