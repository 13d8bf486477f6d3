/*
 * Parses the limited-time-buying product response into a GetProductlimittimebuyingAPPEntity,
 * printing the parsed JSON to standard output before checking the Result flag that chooses between
 * a fastjson-built entity and a failure entity.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetProductlimittimebuyingAPPEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProductlimittimebuyingAPPTask extends
		BaseTaskService<GetProductlimittimebuyingAPPEntity> {

	public GetProductlimittimebuyingAPPTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetProductlimittimebuyingAPPEntity getBaseParseentity(
			String backjson) {
		GetProductlimittimebuyingAPPEntity productlimittimebuying = new GetProductlimittimebuyingAPPEntity();

		try {
			JSONObject jsonObj = new JSONObject(backjson);

			// Runs for every response org.json can parse, failures included, since it comes before
			// the Result check.
			System.out.println("限时促销json="+jsonObj);
			if(jsonObj.getBoolean("Result")){
				productlimittimebuying = JSON.parseObject(backjson, GetProductlimittimebuyingAPPEntity.class);
			}else{
				productlimittimebuying.setResult(false);
				
				productlimittimebuying.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {

			e.printStackTrace();
			productlimittimebuying.setResult(false);
			// The fallback text on this path is 网络异常, not a server Msg.
			productlimittimebuying.setMsg("网络异常");
		}
		return productlimittimebuying;
	}
}
