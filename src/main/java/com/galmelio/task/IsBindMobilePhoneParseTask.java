/*
 * Parses the server reply into an IsBindMobilePhoneParseEntity. It tests the "Result" flag with
 * org.json and maps the full text with fastjson only when that flag is true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.IsBindMobilePhoneParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONObject;

public class IsBindMobilePhoneParseTask extends BaseTaskService<IsBindMobilePhoneParseEntity>{

	public IsBindMobilePhoneParseTask(Context context, IGetServiceData iGS,Handler sHandler) {
		super(context, iGS, sHandler);
	}
	@Override
	public IsBindMobilePhoneParseEntity getBaseParseentity(String backjson) {
		IsBindMobilePhoneParseEntity entity = new IsBindMobilePhoneParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);
			if (object.getBoolean("Result")) {
				entity = JSON.parseObject(backjson,IsBindMobilePhoneParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			 entity.setResult(false);
	            entity.setMsg("网络不佳");
		}
		return entity;
	}

}
