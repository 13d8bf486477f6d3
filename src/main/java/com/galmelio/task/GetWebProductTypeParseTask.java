/*
 * Converts a JSON reply into a WebProductTypeParseEntity. org.json checks Result before a full
 * fastjson mapping, and a false Result records the server's Msg. Its catch handles any Exception,
 * so errors raised during the fastjson mapping also end in a failed entity with a fixed message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.WebProductTypeParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONObject;

public class GetWebProductTypeParseTask extends
		BaseTaskService<WebProductTypeParseEntity> {

	public GetWebProductTypeParseTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public WebProductTypeParseEntity getBaseParseentity(String backjson) {
		WebProductTypeParseEntity parseModel = new WebProductTypeParseEntity();
		try {
			JSONObject jsonobj =new JSONObject(backjson);
			boolean result = jsonobj.getBoolean("Result");
			if (result) {
				parseModel = JSON.parseObject(backjson, WebProductTypeParseEntity.class);				
			} else {
				parseModel.setResult(false);
				parseModel.setMsg(jsonobj.getString("Msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			parseModel.setResult(false);
			parseModel.setMsg("网络不佳");
		}
		return parseModel;
	}

}
