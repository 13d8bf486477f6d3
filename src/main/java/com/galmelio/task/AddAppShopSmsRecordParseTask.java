package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AddAppShopSmsRecordParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAppShopSmsRecordParseTask extends BaseTaskService<AddAppShopSmsRecordParseEntity> {

	public AddAppShopSmsRecordParseTask(Context context, IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	/**
	 * A false Result yields an entity holding the server Msg and BlackWordList. A true one yields
	 * everything fastjson maps from the body.
	 */
	@Override
	public AddAppShopSmsRecordParseEntity getBaseParseentity(String backjson) {
		AddAppShopSmsRecordParseEntity entity = new AddAppShopSmsRecordParseEntity();
		try {
			JSONObject  jsonObj= new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result == true) {
				entity = JSON.parseObject(backjson, AddAppShopSmsRecordParseEntity.class);
			} else {

				entity.setResult(false);
				// A failed reply without Msg throws and ends in the catch below.
				entity.setMsg(jsonObj.getString("Msg"));
				// The words found come back with Result false; they are kept for the highlight.
				entity.setBlackWordList(JSON.parseObject(backjson, AddAppShopSmsRecordParseEntity.class).getBlackWordList());
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// The stack trace is only printed. Callers see just Result and Msg.
			entity.setResult(false);
			entity.setMsg("网络异常");
		}

		return entity;
	}
}
