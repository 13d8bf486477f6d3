/*
 * Reads the product-detail response into a ProductDetailsParseEntity, returning the fastjson-built
 * entity on a true Result and a failure entity with a message otherwise.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.ProductDetailsParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取商品详情
 */
public class GetProductDetailsParseTask extends
		BaseTaskService<ProductDetailsParseEntity> {

	public GetProductDetailsParseTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	@Override
	public ProductDetailsParseEntity getBaseParseentity(String backjson) {
		ProductDetailsParseEntity entity = new ProductDetailsParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);
			
			boolean result = object.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,  ProductDetailsParseEntity.class);
			} else {
				entity.setResult(false);
				// Only this branch and the catch touch the entity made at the top;
				// {"Result":false,"Msg":"x"} returns Result false with Msg "x".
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
