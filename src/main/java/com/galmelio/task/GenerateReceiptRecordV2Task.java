/*
 * Parses the reply to a receipt record request into a GenerateReceiptRecordV2ParseEntity; the
 * blank entity made first is what callers get back on any JSON failure.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GenerateReceiptRecordV2ParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateReceiptRecordV2Task extends BaseTaskService<GenerateReceiptRecordV2ParseEntity> {

	public GenerateReceiptRecordV2Task(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GenerateReceiptRecordV2ParseEntity getBaseParseentity(String backjson) {
		GenerateReceiptRecordV2ParseEntity entity = new GenerateReceiptRecordV2ParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			// Only a true Result leads to full binding: {"Result":true,...} returns a new entity
			// built by fastjson, and the blank one is dropped.
			if (result) {
				entity = JSON.parseObject(backjson, GenerateReceiptRecordV2ParseEntity.class);
			} else {
				entity.setResult(false);
				entity.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}
}
