/*
 * Parses a JSON reply into an AppShopShowParseEntity. Unlike the other tasks, it never reads
 * Result. Any reply that org.json can parse and re-serialise to a non-null string is mapped in
 * full by fastjson. Text that org.json cannot parse gives a failed entity with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AppShopShowParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWeiShopSettingTask extends
		BaseTaskService<AppShopShowParseEntity> {

	public GetWeiShopSettingTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public AppShopShowParseEntity getBaseParseentity(String backjson) {
		AppShopShowParseEntity parseModle = new AppShopShowParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			String result = jsonObj.toString();
			// With no Result check, a reply carrying Result false is still mapped whole, and its
			// own keys decide the entity's fields.
			if (result != null) {
				parseModle = JSON.parseObject(backjson,
						AppShopShowParseEntity.class);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳");
		}
		return parseModle;
	}

}
