/*
 * Turns a reply string into a GroupInfoByKeyWordParseEntity for BaseTaskService. org.json inspects
 * Result first, then fastjson maps the whole reply on success.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GroupInfoByKeyWordParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGroupInfoByKeyWordParseTask extends BaseTaskService<GroupInfoByKeyWordParseEntity> {

	@Override
	public GroupInfoByKeyWordParseEntity getBaseParseentity(String backjson) {
		GroupInfoByKeyWordParseEntity  groupKeyWordParseEntity=new GroupInfoByKeyWordParseEntity();
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(backjson);
			// With {"Result":false,"Msg":"m"} the entity returned has result false and msg m, and
			// no other fields are populated.
			boolean result = jsonObj.getBoolean("Result");
			if(result){
				groupKeyWordParseEntity = JSON.parseObject(backjson, GroupInfoByKeyWordParseEntity.class);
			}else{
				groupKeyWordParseEntity.setResult(false);
				groupKeyWordParseEntity.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			// Covers malformed text and a missing Result or Msg; any message from the server is
			// replaced by the fixed text here.
			e.printStackTrace();
			groupKeyWordParseEntity.setResult(false);
			groupKeyWordParseEntity.setMsg("网络异常");
		}
		return groupKeyWordParseEntity;
	}

	public GetGroupInfoByKeyWordParseTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

}
