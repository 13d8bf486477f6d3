/*
 * Converts a reply into a GetFlowOrderTackJsonParseEntity for BaseTaskService. The Result flag
 * picks full fastjson mapping or a failure-only entity, and the catch covers every Exception
 * rather than only JSON parse errors.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetFlowOrderTackJsonParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONObject;

public class GetFlowOrderTackJsonParseTask extends BaseTaskService<GetFlowOrderTackJsonParseEntity>{

	@Override
	public GetFlowOrderTackJsonParseEntity getBaseParseentity(String backjson) {
		GetFlowOrderTackJsonParseEntity entity = new GetFlowOrderTackJsonParseEntity();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(backjson);
			boolean result = jsonObject.getBoolean("Result");
			if(result){
				entity = JSON.parseObject(backjson, GetFlowOrderTackJsonParseEntity.class);
			}else{
				entity.setResult(false);
				entity.setMsg(jsonObject.getString("Msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

	public GetFlowOrderTackJsonParseTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

}
