/*
 * Turns the keyword product-search response into a ProductListByKeyWordParseEntity, reading Result
 * through org.json before deciding whether fastjson builds the entity.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.ProductListByKeyWordParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProductListByKeyWordParseTask extends
		BaseTaskService<ProductListByKeyWordParseEntity> {

	public GetProductListByKeyWordParseTask(Context context,
			IGetServiceData iGS, Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public ProductListByKeyWordParseEntity getBaseParseentity(String backjson) {
		ProductListByKeyWordParseEntity parseModle = new ProductListByKeyWordParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			// A Result key that is absent or neither a boolean nor a "true"/"false" string throws
			// JSONException, so such a response is reported with the network message rather than a
			// server one.
			boolean result =  jsonObj.getBoolean("Result");
			if(result){
					parseModle = JSON.parseObject(backjson,ProductListByKeyWordParseEntity.class);
			}else{
				parseModle.setResult(false);
					parseModle.setMsg(jsonObj.getString("Msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parseModle.setResult(false);
				parseModle.setMsg("网络不佳");
		}
		return parseModle;
	}
}
