/*
 * Holds only an ArrayList of Stock on top of BaseParseentity, with no outcome flag or message of
 * its own.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.Stock;

import java.util.ArrayList;

public class GetShopStockListParseEntity extends BaseParseentity {

	private ArrayList<Stock> StockList;

	public ArrayList<Stock> getStockList() {
		return StockList;
	}

	public void setStockList(ArrayList<Stock> stockList) {
		StockList = stockList;
	}
}
