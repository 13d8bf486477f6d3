/*
 * Converts the server reply into a PreviewSmsParseEntity. It maps the reply fully with fastjson
 * only when org.json reads "Result" as true.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.PreviewSmsParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class PreviewSmsTask extends BaseTaskService<PreviewSmsParseEntity>{

	public PreviewSmsTask(Context context, IGetServiceData iGS,Handler sHandler) {
		super(context, iGS, sHandler);
	}
	@Override
	public PreviewSmsParseEntity getBaseParseentity(String backjson) {
		PreviewSmsParseEntity entity=new PreviewSmsParseEntity();
		try {
			JSONObject object=new JSONObject(backjson);
			if(object.getBoolean("Result")){
				entity=JSON.parseObject(backjson, PreviewSmsParseEntity.class);
			}else{
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));
			}
		} catch (JSONException e) {
			// A reply with "Result" false but no "Msg" also ends here, so its message becomes the
			// fixed fallback.
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

}
