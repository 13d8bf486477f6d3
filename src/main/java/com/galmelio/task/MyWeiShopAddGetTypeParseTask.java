/*
 * Parses a server reply into a MyWeiShopAddGetTypeParseEntity without checking any "Result" flag.
 * org.json only validates the text, and fastjson then maps it whole.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.MyWeiShopAddGetTypeParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWeiShopAddGetTypeParseTask extends
		BaseTaskService<MyWeiShopAddGetTypeParseEntity> {

	public MyWeiShopAddGetTypeParseTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public MyWeiShopAddGetTypeParseEntity getBaseParseentity(String json) {
		MyWeiShopAddGetTypeParseEntity entity = new MyWeiShopAddGetTypeParseEntity();
		try {
			JSONObject obj = new JSONObject(json);
			// Echoes the parsed object to standard output before the mapping step.
			System.out.println("obj===" + obj);
			entity = JSON.parseObject(json,
					MyWeiShopAddGetTypeParseEntity.class);

		} catch (JSONException e) {
			// The result and message fields are left at their defaults here, so a malformed reply
			// comes back as an unset entity rather than one marked as failed.
			e.printStackTrace();

		}
		return entity;
	}

}
