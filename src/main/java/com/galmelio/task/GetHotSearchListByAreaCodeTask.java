/*
 * Produces a SearchListParseEntity from a reply string for BaseTaskService, using the reply's
 * Result flag to choose between full mapping and a failure-only entity.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.SearchListParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHotSearchListByAreaCodeTask extends
		BaseTaskService<SearchListParseEntity> {

	@Override
	public SearchListParseEntity getBaseParseentity(String backjson) {
		 SearchListParseEntity entity = new SearchListParseEntity();
	        JSONObject jsonObj;
	        try {
	            jsonObj = new JSONObject(backjson);
	            // Only this flag is read through org.json; when it is true the original string,
	            // not jsonObj, is handed to fastjson, so the whole reply is mapped.
	            boolean result = jsonObj.getBoolean("Result");
	            if(result){
	                entity = JSON.parseObject(backjson, SearchListParseEntity.class);
	            }else{
	                entity.setResult(false);
	                entity.setMsg(jsonObj.getString("Msg"));
	            }
	            
	        } catch (JSONException e) {
	            // Any org.json failure, such as the input abc or a reply without Msg on the false
	            // path, ends here with result false and the fixed text.
	            e.printStackTrace();
	            entity.setResult(false);
	            entity.setMsg("网络异常");
	        }
	        return entity;
	}

	public GetHotSearchListByAreaCodeTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

}
