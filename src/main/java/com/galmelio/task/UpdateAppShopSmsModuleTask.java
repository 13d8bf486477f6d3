/*
 * Parses the reply to an SMS module update into an UpdateAppShopSmsModuleParseEntity; unlike the
 * sibling tasks, the failure branch also runs fastjson over the text to carry the word list
 * across.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.UpdateAppShopSmsModuleParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAppShopSmsModuleTask extends
		BaseTaskService<UpdateAppShopSmsModuleParseEntity> {

	public UpdateAppShopSmsModuleTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public UpdateAppShopSmsModuleParseEntity getBaseParseentity(String backjson) {
		UpdateAppShopSmsModuleParseEntity entity = new UpdateAppShopSmsModuleParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);
			boolean result = object.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,
						UpdateAppShopSmsModuleParseEntity.class);
			} else {
				entity.setResult(false);
				// If Msg is absent this throws before the word list is copied, so the catch
				// returns a failure entity whose list is left unset.
				entity.setMsg(object.getString("Msg"));
				// The words found come back with Result false; they are kept for the highlight.
				entity.setBlackWordList(JSON.parseObject(backjson, UpdateAppShopSmsModuleParseEntity.class).getBlackWordList());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}
}
