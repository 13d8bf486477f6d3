/*
 * Parses a reply into a MyWeiShopGetEditParseEntity for BaseTaskService. org.json reads Result
 * and, on true, fastjson maps the full reply; otherwise only result and msg are set.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.MyWeiShopGetEditParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetEditProductTask extends
		BaseTaskService<MyWeiShopGetEditParseEntity> {

	@Override
	public MyWeiShopGetEditParseEntity getBaseParseentity(String backjson) {
		MyWeiShopGetEditParseEntity parseModle = new MyWeiShopGetEditParseEntity();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(backjson);
			// Writes the parsed object to standard output on every call before the Result check,
			// so failure replies are printed too.
			System.out.println("jsonobj+-="+jsonObj);
			boolean result = jsonObj.getBoolean("Result");
			if (result) {
				parseModle = JSON.parseObject(backjson,
						MyWeiShopGetEditParseEntity.class);
			} else {
				parseModle.setResult(false);
				parseModle.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳");
		}
		return parseModle;
	}

	public GetEditProductTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}
}
