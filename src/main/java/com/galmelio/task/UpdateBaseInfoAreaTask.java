/*
 * Reduces an area update reply to a JustResultAndMsgParseEntity, copying it through fastjson when
 * "Result" is true, keeping only "Msg" when false, and using a fixed message when org.json cannot
 * read the text.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateBaseInfoAreaTask extends BaseTaskService<JustResultAndMsgParseEntity> {

	public UpdateBaseInfoAreaTask(Context context, IGetServiceData iGS,Handler sHandler) {
		super(context, iGS, sHandler);
	}
	@Override
	public JustResultAndMsgParseEntity getBaseParseentity(String backjson) {
		JustResultAndMsgParseEntity  entity=new JustResultAndMsgParseEntity();
		try {
			JSONObject object=new JSONObject(backjson);
			// A reply that is not a JSON object or has no boolean Result skips both branches and
			// lands in the catch.
			boolean result=object.getBoolean("Result");
			if(result){
				entity=JSON.parseObject(backjson, JustResultAndMsgParseEntity.class);
			}else{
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
