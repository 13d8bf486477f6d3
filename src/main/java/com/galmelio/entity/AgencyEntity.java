/*
 * Carries the agency-purchase information for a product: whether agency buying is allowed, the
 * commission, a notice text and the labels for the button and the detail view. The getters and
 * setters pass each field through unchanged.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**
 * 对应财务结论The AgencyInfo JSON Model
 */
public class AgencyEntity implements Serializable{


	private static final long serialVersionUID = -6244612744842158621L;
	/**
	 * Only the int is stored; the 1/0 meaning in the note is not enforced, and a new instance
	 * reads 0.
	 */
	private int IsAgency;//	1 为可以代购，0 为不可以代购,字段:IsAgency	
	/**
	 * The commission is text, so any formatting such as a currency sign or decimals stays as the
	 * sender wrote it.
	 */
	private String Commission;//	利润,字段:Commission	
	private String AgencyInfo;//	个人中心代购功能提示信息,字段:AgencyInfo	
	private String ButtonTxt;//表示按钮上显示的字 例如 立即购买 立即代购
	private String ShowTxt;//表示商品详细里面显示情况 例如 采购价 代购返利
	public String getShowTxt() {
		return ShowTxt;
	}
	public void setShowTxt(String showTxt) {
		ShowTxt = showTxt;
	}
	public String getButtonTxt() {
		return ButtonTxt;
	}
	public void setButtonTxt(String buttonTxt) {
		ButtonTxt = buttonTxt;
	}
	public int getIsAgency() {
		return IsAgency;
	}
	public void setIsAgency(int isAgency) {
		IsAgency = isAgency;
	}
	public String getCommission() {
		return Commission;
	}
	public void setCommission(String commission) {
		Commission = commission;
	}
	public String getAgencyInfo() {
		return AgencyInfo;
	}
	public void setAgencyInfo(String agencyInfo) {
		AgencyInfo = agencyInfo;
	}
	/**
	 * Lists the five fields in the order IsAgency, Commission, AgencyInfo, ButtonTxt, ShowTxt,
	 * printing "null" for unset text.
	 */
	@Override
	public String toString() {
		return "AgencyEntity [IsAgency=" + IsAgency + ", Commission="
				+ Commission + ", AgencyInfo=" + AgencyInfo + ", ButtonTxt="
				+ ButtonTxt + ", ShowTxt=" + ShowTxt + "]";
	}
	
	
}
