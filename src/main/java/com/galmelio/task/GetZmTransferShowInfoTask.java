/*
 * Parses a server reply into a GetZmTransferShowInfoParseEntity. getBaseParseentity reads the text
 * twice: org.json checks the "Result" flag, and only when it is true does fastjson map the full
 * reply onto a fresh entity, replacing the one created up front.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetZmTransferShowInfoParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetZmTransferShowInfoTask extends BaseTaskService<GetZmTransferShowInfoParseEntity>{

	public GetZmTransferShowInfoTask(Context context, IGetServiceData iGS,Handler sHandler) {
		super(context, iGS, sHandler);
	}
	@Override
	public GetZmTransferShowInfoParseEntity getBaseParseentity(String backjson) {
		
		GetZmTransferShowInfoParseEntity entity=new GetZmTransferShowInfoParseEntity();
		
		try {
			JSONObject object=new JSONObject(backjson);
			if(object.getBoolean("Result")){
				entity=JSON.parseObject(backjson, GetZmTransferShowInfoParseEntity.class);
			}else{
				// On failure only the result flag and the server's "Msg" are filled in; if "Msg"
				// is absent, getString throws and the catch replaces the message with the fixed
				// fallback text.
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
