/*
 * Turns a server reply string into a GetZmTransferListParseEntity. The constructor only forwards
 * its context, service interface and handler to BaseTaskService. getBaseParseentity reads the
 * "Result" flag first and maps the whole reply only when that flag is true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetZmTransferListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetZmTransferListTask extends BaseTaskService<GetZmTransferListParseEntity>{

	public GetZmTransferListTask(Context context, IGetServiceData iGS, Handler sHandler){
		super(context, iGS, sHandler);
	}
	@Override
	public GetZmTransferListParseEntity getBaseParseentity(String backjson) {
		
		GetZmTransferListParseEntity entity=new GetZmTransferListParseEntity();
		
		try {
			JSONObject object=new JSONObject(backjson);
			// A missing "Result" key, or one that cannot be read as a boolean, throws here and
			// lands in the catch, so an unreadable reply reports failure with the fixed fallback
			// message.
			if(object.getBoolean("Result")){
				entity=JSON.parseObject(backjson, GetZmTransferListParseEntity.class);
			}
			else {
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		
		
		return entity;
	}


}
