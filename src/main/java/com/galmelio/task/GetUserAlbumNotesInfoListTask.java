/*
 * Builds a GetUserAlbumNotesInfoListParseEntity from a JSON reply. A true Result is mapped in full
 * by fastjson, and a false one keeps the failure flag and Msg. A JSONException gives a failed
 * entity whose fixed message differs from the one the shop and SMS tasks use.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetUserAlbumNotesInfoListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserAlbumNotesInfoListTask extends
		BaseTaskService<GetUserAlbumNotesInfoListParseEntity>{

	public GetUserAlbumNotesInfoListTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetUserAlbumNotesInfoListParseEntity getBaseParseentity(
			String backjson) {
		GetUserAlbumNotesInfoListParseEntity modle = new GetUserAlbumNotesInfoListParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				// The empty entity created above is replaced by fastjson's instance on this path.
				modle = JSON.parseObject(backjson, GetUserAlbumNotesInfoListParseEntity.class);
			} else {
				modle.setResult(false);
				modle.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			modle.setResult(false);
			modle.setMsg("网络异常");
		}
		return modle;
	}
	
	

}
