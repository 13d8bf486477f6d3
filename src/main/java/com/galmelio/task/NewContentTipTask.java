/*
 * Parses the server reply into a NewContentTipParseEntity. It uses fastjson for the full mapping
 * only after org.json reports "Result" as true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.NewContentTipParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONObject;

public class NewContentTipTask extends BaseTaskService<NewContentTipParseEntity>{

	public NewContentTipTask(Context context, IGetServiceData iGS,Handler sHandler) {
		super(context, iGS, sHandler);
	}
	@Override
	public NewContentTipParseEntity getBaseParseentity(String backjson) {
		NewContentTipParseEntity entity=new NewContentTipParseEntity();
		
		try {
			JSONObject object=new JSONObject(backjson);
			if(object.getBoolean("Result")){
				entity=JSON.parseObject(backjson,NewContentTipParseEntity.class);
			}
			else {
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			 entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

}
