/*
 * Pairs an outcome flag and a message with a single ExchangeGoodsEntity, rather than a list,
 * behind plain accessors.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.ExchangeGoodsEntity;

public class GetExchangeGoodsDetailParseEntity extends BaseParseentity {

	private boolean Result;
	private String Msg;
	/**
	 * Null until setProduct runs, so callers must check it before use.
	 */
	private ExchangeGoodsEntity Product;

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public ExchangeGoodsEntity getProduct() {
		return Product;
	}

	public void setProduct(ExchangeGoodsEntity product) {
		Product = product;
	}
}
