/*
 * Parses a response text into a GetAppShopReceiptRecordListParseEntity, reading Result with
 * org.json and binding with fastjson only on success.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopReceiptRecordListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONObject;

/**
 * 描述：app店铺 收款记录列表
 *         
*/

public class GetAppShopReceiptRecordListTask extends
		BaseTaskService<GetAppShopReceiptRecordListParseEntity> {

	public GetAppShopReceiptRecordListTask(Context context,
			IGetServiceData iGS, Handler s) {
		super(context, iGS, s);
	}

	@Override
	public GetAppShopReceiptRecordListParseEntity getBaseParseentity(String backjson) {
		GetAppShopReceiptRecordListParseEntity parseModle = new GetAppShopReceiptRecordListParseEntity();
		try {
			JSONObject object= new JSONObject(backjson);
			boolean Result = object.getBoolean("Result");
			if(Result)
			{
				// Gets a new entity whose fields all come from the response text.
				parseModle = JSON.parseObject(backjson, GetAppShopReceiptRecordListParseEntity.class);
			}else{
				parseModle.setResult(false);
				// Copies the refusal message; a missing Msg throws and falls to the catch.
				parseModle.setMsg(object.getString("Msg"));
			}
		} catch (Exception e) {
			// The catch takes any Exception, so a fastjson binding error also ends here with the
			// fixed message.
			e.printStackTrace();
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳...");
			return parseModle;
		}
		return parseModle;
	}

}
