/*
 * Builds a GetAppShopReceiptRecordParseEntity from a response text; the entity's Result and Msg
 * carry both server refusals and parse failures back to the caller.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopReceiptRecordParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONObject;

/**
 * 描述：app店铺 收款记录
 *         
*/

public class GetAppShopReceiptRecordTask extends
		BaseTaskService<GetAppShopReceiptRecordParseEntity> {

	public GetAppShopReceiptRecordTask(Context context,
			IGetServiceData iGS, Handler s) {
		super(context, iGS, s);
	}

	@Override
	public GetAppShopReceiptRecordParseEntity getBaseParseentity(String backjson) {
		GetAppShopReceiptRecordParseEntity parseModle = new GetAppShopReceiptRecordParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);
			// An object lacking Result throws here and is treated like unreadable text.
			boolean Result = object.getBoolean("Result");
			if(Result)
			{
				parseModle = JSON.parseObject(backjson, GetAppShopReceiptRecordParseEntity.class);
			}else{
				parseModle.setResult(false);
				parseModle.setMsg(object.getString("Msg"));
			}
		} catch (Exception e) {
			// Because any Exception is caught, a non-JSON reply such as "abc" and a failed
			// fastjson binding both give Result false.
			e.printStackTrace();
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳...");
			return parseModle;
		}
		return parseModle;
	}

}
