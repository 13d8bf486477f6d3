package com.galmelio.parseentity;

import com.galmelio.entity.ShopAddNewAdvertProductInfoEntity;

import java.util.List;

public class AdvertProductListByAdvertTaskPageParseEntity extends BaseParseentity {
	/**
	 * Lower-case field with no annotation, unlike the others. It stays null until the setter runs.
	 */
	private List<ShopAddNewAdvertProductInfoEntity> productList;

	/**
	 * PageCount and RecordCount are totals from the response. Nothing here checks them against the
	 * size of productList, which holds one page.
	 */
	private int PageCount; // 总页码
	private int RecordCount; // 总条数
	private String Msg; // 返回信息
	private boolean Result;

	/**
	 * Prints every product in the list, so the output grows with the page size.
	 */
	@Override
	public String toString() {
		return "AdvertProductListByAdvertTaskPageParseEntity [productList=" + productList + ", PageCount=" + PageCount
				+ ", RecordCount=" + RecordCount + ", Msg=" + Msg + ", Result=" + Result + "]";
	}

	/**
	 * @return the pageCount
	 */
	public int getPageCount() {
		return PageCount;
	}

	public List<ShopAddNewAdvertProductInfoEntity> getProductList() {
		return productList;
	}

	public void setProductList(List<ShopAddNewAdvertProductInfoEntity> productList) {
		this.productList = productList;
	}

	/**
	 * @param pageCount
	 *            the pageCount to set
	 */
	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}

	/**
	 * @return the recordCount
	 */
	public int getRecordCount() {
		return RecordCount;
	}

	/**
	 * @param recordCount
	 *            the recordCount to set
	 */
	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return Msg;
	}

	/**
	 * @param msg
	 *            the msg to set
	 */
	public void setMsg(String msg) {
		Msg = msg;
	}

	/**
	 * @return the result
	 */
	public boolean isResult() {
		return Result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(boolean result) {
		Result = result;
	}

}
