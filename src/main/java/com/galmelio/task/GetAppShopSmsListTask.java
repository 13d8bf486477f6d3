/*
 * Turns a response text into a GetAppShopSmsListParseEntity, with org.json checking Result before
 * fastjson binds the text.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopSmsListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：app店铺 获取短信列表
 *                
*/

public class GetAppShopSmsListTask extends
		BaseTaskService<GetAppShopSmsListParseEntity> {

	public GetAppShopSmsListTask(Context context, IGetServiceData iGS,
			Handler s) {
		super(context, iGS, s);
	}

	@Override
	public GetAppShopSmsListParseEntity getBaseParseentity(String backjson) {
		GetAppShopSmsListParseEntity parseModle = new GetAppShopSmsListParseEntity();
		try {
			JSONObject obj = new JSONObject(backjson);
			// A reply of {"Result":false,"Msg":"m"} takes the else branch and yields Result false
			// with Msg m.
			boolean Result = obj.getBoolean("Result");
			if(Result)
			{
				// Replaces the blank entity, so nothing set on it earlier survives.
				parseModle = JSON.parseObject(backjson, GetAppShopSmsListParseEntity.class);
			}else{
				parseModle.setResult(false);
				parseModle.setMsg(obj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
			// For text that is not JSON the caller still gets an entity, marked failed and
			// carrying the fixed message.
			parseModle.setMsg("网络不佳");
			return parseModle;
		}

		return parseModle;
	}

}
