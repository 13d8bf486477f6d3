/*
 * Parses the reply into AppShopGetBonusAdvertRecordJsonParseEntity, taken from the redenvelope
 * package rather than parseentity, and returns it to BaseTaskService.run for posting.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.redenvelope.AppShopGetBonusAdvertRecordJsonParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AppShopGetBonusAdvertRecordJsonTask extends
		BaseTaskService<AppShopGetBonusAdvertRecordJsonParseEntity> {

	public AppShopGetBonusAdvertRecordJsonTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public AppShopGetBonusAdvertRecordJsonParseEntity getBaseParseentity(
			String backjson) {
		AppShopGetBonusAdvertRecordJsonParseEntity parseModle = new AppShopGetBonusAdvertRecordJsonParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				// A true Result replaces parseModle with a fully bound object, so nothing set on
				// the first instance survives.
				parseModle = JSON.parseObject(backjson,
						AppShopGetBonusAdvertRecordJsonParseEntity.class);
			} else {
				parseModle.setResult(false);
				parseModle.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			// Reached when the text is not a JSON object or lacks Result or Msg; Result is then
			// false with a fixed message.
			e.printStackTrace();
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳");
		}

		return parseModle;
	}

}
