/*
 * Converts a response text into a GetAppShopMemberLabelSetInfoListParseEntity, deciding success
 * from the Result field alone before handing the text to fastjson.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopMemberLabelSetInfoListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：获取会员标签列表
 *         
*/

public class GetAppShopMemberLabelSetInfoListTask extends
		BaseTaskService<GetAppShopMemberLabelSetInfoListParseEntity> {

	public GetAppShopMemberLabelSetInfoListTask(Context context,
			IGetServiceData iGS, Handler s) {
		// Passes context, data source and handler to BaseTaskService unchanged; this class adds no
		// state.
		super(context, iGS, s);
	}

	@Override
	public GetAppShopMemberLabelSetInfoListParseEntity getBaseParseentity(String backjson) {
		GetAppShopMemberLabelSetInfoListParseEntity parseModle = new GetAppShopMemberLabelSetInfoListParseEntity();
		try {
			JSONObject object =new JSONObject(backjson);
			if(object.getBoolean("Result"))
			{
				parseModle = JSON.parseObject(backjson, GetAppShopMemberLabelSetInfoListParseEntity.class);
			}else{
				parseModle.setResult(false);
				// A false Result copies only Msg and leaves every other field of the blank entity
				// at its default.
				parseModle.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳");
			return parseModle;
		}  
		
		return parseModle;
	}
	
	
}
