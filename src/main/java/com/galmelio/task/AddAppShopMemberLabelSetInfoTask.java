/*
 * Reads the reply for a member label setting into an AddAppShopMemberLabelSetInfoParseEntity, as
 * the override its BaseTaskService parent declares. The Result field chooses between a full
 * fastjson mapping and a bare failure carrying Msg. Any JSONException yields a failure with a
 * fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.AddAppShopMemberLabelSetInfoParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAppShopMemberLabelSetInfoTask extends BaseTaskService<AddAppShopMemberLabelSetInfoParseEntity> {

	public AddAppShopMemberLabelSetInfoTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public AddAppShopMemberLabelSetInfoParseEntity getBaseParseentity(
			String backjson) {
		// This blank instance is only returned on the false and error paths; a true Result
		// replaces it.
		AddAppShopMemberLabelSetInfoParseEntity entity=new AddAppShopMemberLabelSetInfoParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result == true) {
				entity = JSON.parseObject(backjson, AddAppShopMemberLabelSetInfoParseEntity.class);
			} else {

				entity.setResult(false);
				entity.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络异常");
		}
		return entity;
	}

}
