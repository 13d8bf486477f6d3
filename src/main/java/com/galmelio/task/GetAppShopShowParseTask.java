/*
 * Parses a response text into a MyWeiShopShowEntity. Instead of testing a Result field, it
 * branches on the text re-serialized by org.json; parse errors give an entity with Result false.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.MyWeiShopShowEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppShopShowParseTask extends BaseTaskService<MyWeiShopShowEntity> {

	public GetAppShopShowParseTask(Context context, IGetServiceData iGS,
			Handler s) {
		super(context, iGS, s);
	}

	@Override
	public MyWeiShopShowEntity getBaseParseentity(String backjson) {
		MyWeiShopShowEntity parseModle = new MyWeiShopShowEntity();
		try {
			// Throws JSONException when the text is not a JSON object, sending control to the
			// catch.
			JSONObject jsonObj = new JSONObject(backjson);
			
			String result = jsonObj.toString();
			if(result !=null){
				parseModle = JSON.parseObject(backjson, MyWeiShopShowEntity.class);
			}else{
				parseModle.setResult(false);
				parseModle.setMsg(jsonObj.getString("Msg"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
			// There is no early return here; control falls through to the shared return below.
			parseModle.setMsg("网络不佳");
		}  
		return parseModle;
	}

}
