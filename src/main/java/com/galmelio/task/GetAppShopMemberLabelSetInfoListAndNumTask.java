/*
 * Builds a GetAppShopMemberLabelSetInfoListAndNumParseEntity from a server response text. A true
 * Result lets fastjson bind everything, a false one keeps only the server message, and an
 * unreadable text yields a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetAppShopMemberLabelSetInfoListAndNumParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：获取标签及其对应人数列表
 *         
*/

public class GetAppShopMemberLabelSetInfoListAndNumTask extends
		BaseTaskService<GetAppShopMemberLabelSetInfoListAndNumParseEntity> {

	public GetAppShopMemberLabelSetInfoListAndNumTask(Context context,
			IGetServiceData iGS, Handler s) {
		super(context, iGS, s);
	}

	/**
	 * Never returns null: every path ends with an entity whose Result is either set here or bound
	 * from the text.
	 */
	@Override
	public GetAppShopMemberLabelSetInfoListAndNumParseEntity getBaseParseentity(String backjson) {
		GetAppShopMemberLabelSetInfoListAndNumParseEntity parseModle = new GetAppShopMemberLabelSetInfoListAndNumParseEntity();
		try {
			JSONObject object =new JSONObject(backjson);
			if(object.getBoolean("Result"))
			{
				parseModle = JSON.parseObject(backjson, GetAppShopMemberLabelSetInfoListAndNumParseEntity.class);
			}else{
				parseModle.setResult(false);
				parseModle.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Reached for text such as "abc" or for an object without Result.
			parseModle.setResult(false);
			parseModle.setMsg("网络不佳");
			return parseModle;
		}  
		
		return parseModle;
	}
	
	
}
