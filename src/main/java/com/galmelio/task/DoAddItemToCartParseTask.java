/*
 * Parses the reply into a ProductQuantityParseEntity for BaseTaskService.run.
 */
package com.galmelio.task;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.galmelio.parseentity.ProductQuantityParseEntity;
import com.galmelio.webservice.IGetServiceData;

import org.json.JSONObject;

public class DoAddItemToCartParseTask extends
		BaseTaskService<ProductQuantityParseEntity> {

	public DoAddItemToCartParseTask(Context context, IGetServiceData iGS,
			Handler sHandler) {
		super(context, iGS, sHandler);
	}

	/**
	 * When Result is true, fastjson supplies every field; when it is false, only Result and Msg
	 * are set.
	 */
	@Override
	public ProductQuantityParseEntity getBaseParseentity(String backjson) {
		ProductQuantityParseEntity entity = new ProductQuantityParseEntity();
		try {
			JSONObject object = new JSONObject(backjson);
			boolean result = object.getBoolean("Result");
			if (result) {
				entity = JSON.parseObject(backjson,
						ProductQuantityParseEntity.class);

			} else {
				entity.setResult(false);
				entity.setMsg(object.getString("Msg"));
			}

		} catch (Exception e) {
			// Catches any Exception, so bind failures also yield Result false and a fixed message
			// rather than a what 0 message from run().
			e.printStackTrace();
			entity.setResult(false);
			entity.setMsg("网络不佳");
		}
		return entity;
	}

}
