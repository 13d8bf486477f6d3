/*
 * Parses the shop product-list response into a GetProductListByAppShopIdV2ParseEntity; a true
 * Result lets fastjson build the returned object, while a false Result or an org.json failure
 * returns a failed entity with a message.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.GetProductListByAppShopIdV2ParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询店铺商品列表
 */
public class GetProductListByAppShopId2Task extends
		BaseTaskService<GetProductListByAppShopIdV2ParseEntity> {

	public GetProductListByAppShopId2Task(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public GetProductListByAppShopIdV2ParseEntity getBaseParseentity(String backjson) {
		GetProductListByAppShopIdV2ParseEntity parseModle = new GetProductListByAppShopIdV2ParseEntity();
		try {
			JSONObject jsonObj = new JSONObject(backjson);
			boolean result =  jsonObj.getBoolean("Result");
			if(result){
					// fastjson's own JSONException is a runtime exception of a different class, so
					// if it is thrown here the org.json catch below does not match and it leaves
					// this method.
					parseModle = JSON.parseObject(backjson,GetProductListByAppShopIdV2ParseEntity.class );
					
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
