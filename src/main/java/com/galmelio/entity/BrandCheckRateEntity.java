/*
 * Holds an advisor's red-packet rate and check rate as two Strings with plain accessors. Callers
 * must parse them before computing; for example, a BrandCheckRate of "5" stands for a 1:5 ratio
 * per its field doc.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 顾问红包规则信息
 */
public class BrandCheckRateEntity implements Serializable {

	private static final long serialVersionUID = -1978724877533265797L;
	/**
	 * @Fields BrandRate : 顾问红包比例
	 */
	private String BrandRate;
	/**
	 * @Fields BrandCheckRate : 顾问福粒比例 = 1:N
	 * N=BrandCheckRate
	 */
	private String BrandCheckRate;
	public String getBrandRate() {
		return BrandRate;
	}
	public void setBrandRate(String brandRate) {
		BrandRate = brandRate;
	}
	public String getBrandCheckRate() {
		return BrandCheckRate;
	}
	public void setBrandCheckRate(String brandCheckRate) {
		BrandCheckRate = brandCheckRate;
	}
	
}
