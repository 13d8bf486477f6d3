package com.galmelio.entity;

/**
 * One entry of ProductData.GroupList. Dates are kept as strings, and nothing here checks that
 * StartDate comes before EndDate.
 */
public class ProductGroupList {
	/**
	 * ID and every other int or double defaults to 0. An unset count or price therefore looks like
	 * a real zero.
	 */
	private int ID;
	private String SupplyUserId;
	private String LogisticsWay;
	private String ProductId;
	private String ProductName;
	private String StartDate;
	private String EndDate;
	private String AreaCode;
	/**
	 * PricePF, ActivePrice, Price2688, DisCount and MaxUsePoint are unchecked doubles. No relation
	 * between them is enforced here.
	 */
	private double PricePF;
	private double ActivePrice;
	private String ShareWords;
	private String PicAddress;
	/**
	 * SupplyNumber, UseNumber, WhoSaleNum and LimitNum accept any int, including negatives.
	 */
	private int SupplyNumber;
	private double Price2688;
	private double DisCount;
	private int UseNumber;
	private int WhoSaleNum;
	private String RobLightDate; //抢购时间
	private String BqqLink;
	private double MaxUsePoint;
	private int LimitNum;
	/**
	 * Because the field is named IsSetAlarm, the getter is isIsSetAlarm. Bean-style tools read
	 * both it and setIsSetAlarm as the property isSetAlarm, so renaming either one changes what
	 * those tools see.
	 */
	private boolean IsSetAlarm;
	private String SpecialType;
	/**
	 * An int, unlike the boolean IsSetAlarm. Any value is accepted.
	 */
	private int IsGift; //是否赠品
	private String ExtendWords; //识别码
	/**
	 * @return the extendWords
	 */
	public String getExtendWords() {
		return ExtendWords;
	}
	/**
	 * @param extendWords the extendWords to set
	 */
	public void setExtendWords(String extendWords) {
		ExtendWords = extendWords;
	}
	/**
	 * @return the isGift
	 */
	public int getIsGift() {
		return IsGift;
	}
	/**
	 * @param isGift the isGift to set
	 */
	public void setIsGift(int isGift) {
		IsGift = isGift;
	}
	
	/**
	 * @return the specialType
	 */
	public String getSpecialType() {
		return SpecialType;
	}
	/**
	 * @param specialType the specialType to set
	 */
	public void setSpecialType(String specialType) {
		SpecialType = specialType;
	}
	
	/**
	 * @return the iD
	 */
	public int getID() {
		return ID;
	}
	/**
	 * @param iD the iD to set
	 */
	public void setID(int iD) {
		ID = iD;
	}
	/**
	 * @return the supplyUserId
	 */
	public String getSupplyUserId() {
		return SupplyUserId;
	}
	/**
	 * @param supplyUserId the supplyUserId to set
	 */
	public void setSupplyUserId(String supplyUserId) {
		SupplyUserId = supplyUserId;
	}
	/**
	 * @return the logisticsWay
	 */
	public String getLogisticsWay() {
		return LogisticsWay;
	}
	/**
	 * @param logisticsWay the logisticsWay to set
	 */
	public void setLogisticsWay(String logisticsWay) {
		LogisticsWay = logisticsWay;
	}
	/**
	 * @return the productId
	 */
	public String getProductId() {
		return ProductId;
	}
	/**
	 * @param productId the productId to set
	 */
	public void setProductId(String productId) {
		ProductId = productId;
	}
	/**
	 * @return the productName
	 */
	public String getProductName() {
		return ProductName;
	}
	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName) {
		ProductName = productName;
	}
	/**
	 * @return the startDate
	 */
	public String getStartDate() {
		return StartDate;
	}
	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	/**
	 * @return the endDate
	 */
	public String getEndDate() {
		return EndDate;
	}
	/**
	 * @param endDate the endDate to set
	 */
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	/**
	 * @return the areaCode
	 */
	public String getAreaCode() {
		return AreaCode;
	}
	/**
	 * @param areaCode the areaCode to set
	 */
	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}
	/**
	 * @return the pricePF
	 */
	public double getPricePF() {
		return PricePF;
	}
	/**
	 * @param pricePF the pricePF to set
	 */
	public void setPricePF(double pricePF) {
		PricePF = pricePF;
	}
	/**
	 * @return the activePrice
	 */
	public double getActivePrice() {
		return ActivePrice;
	}
	/**
	 * @param activePrice the activePrice to set
	 */
	public void setActivePrice(double activePrice) {
		ActivePrice = activePrice;
	}
	/**
	 * @return the shareWords
	 */
	public String getShareWords() {
		return ShareWords;
	}
	/**
	 * @param shareWords the shareWords to set
	 */
	public void setShareWords(String shareWords) {
		ShareWords = shareWords;
	}
	/**
	 * @return the picAddress
	 */
	public String getPicAddress() {
		return PicAddress;
	}
	/**
	 * @param picAddress the picAddress to set
	 */
	public void setPicAddress(String picAddress) {
		PicAddress = picAddress;
	}
	/**
	 * @return the supplyNumber
	 */
	public int getSupplyNumber() {
		return SupplyNumber;
	}
	/**
	 * @param supplyNumber the supplyNumber to set
	 */
	public void setSupplyNumber(int supplyNumber) {
		SupplyNumber = supplyNumber;
	}
	/**
	 * @return the price2688
	 */
	public double getPrice2688() {
		return Price2688;
	}
	/**
	 * @param price2688 the price2688 to set
	 */
	public void setPrice2688(double price2688) {
		Price2688 = price2688;
	}
	/**
	 * @return the disCount
	 */
	public double getDisCount() {
		return DisCount;
	}
	/**
	 * @param disCount the disCount to set
	 */
	public void setDisCount(double disCount) {
		DisCount = disCount;
	}
	/**
	 * @return the useNumber
	 */
	public int getUseNumber() {
		return UseNumber;
	}
	/**
	 * @param useNumber the useNumber to set
	 */
	public void setUseNumber(int useNumber) {
		UseNumber = useNumber;
	}
	/**
	 * @return the whoSaleNum
	 */
	public int getWhoSaleNum() {
		return WhoSaleNum;
	}
	/**
	 * @param whoSaleNum the whoSaleNum to set
	 */
	public void setWhoSaleNum(int whoSaleNum) {
		WhoSaleNum = whoSaleNum;
	}
	
	/**
	 * @return the robLightDate
	 */
	public String getRobLightDate() {
		return RobLightDate;
	}
	/**
	 * @param robLightDate the robLightDate to set
	 */
	public void setRobLightDate(String robLightDate) {
		RobLightDate = robLightDate;
	}
	/**
	 * @return the bqqLink
	 */
	public String getBqqLink() {
		return BqqLink;
	}
	/**
	 * @param bqqLink the bqqLink to set
	 */
	public void setBqqLink(String bqqLink) {
		BqqLink = bqqLink;
	}
	/**
	 * @return the maxUsePoint
	 */
	public double getMaxUsePoint() {
		return MaxUsePoint;
	}
	/**
	 * @param maxUsePoint the maxUsePoint to set
	 */
	public void setMaxUsePoint(double maxUsePoint) {
		MaxUsePoint = maxUsePoint;
	}
	/**
	 * @return the limitNum
	 */
	public int getLimitNum() {
		return LimitNum;
	}
	/**
	 * @param limitNum the limitNum to set
	 */
	public void setLimitNum(int limitNum) {
		LimitNum = limitNum;
	}
	
	/**
	 * @return the isSetAlarm
	 */
	public boolean isIsSetAlarm() {
		return IsSetAlarm;
	}
	/**
	 * @param isSetAlarm the isSetAlarm to set
	 */
	public void setIsSetAlarm(boolean isSetAlarm) {
		IsSetAlarm = isSetAlarm;
	}
	/**
	 * Lists every field in declaration order. A new field does not appear here unless it is added
	 * by hand.
	 */
	@Override
	public String toString() {
		return "ProductGroupList [ID=" + ID + ", SupplyUserId=" + SupplyUserId + ", LogisticsWay=" + LogisticsWay + ", ProductId=" + ProductId + ", ProductName=" + ProductName + ", StartDate="
				+ StartDate + ", EndDate=" + EndDate + ", AreaCode=" + AreaCode + ", PricePF=" + PricePF + ", ActivePrice=" + ActivePrice + ", ShareWords=" + ShareWords + ", PicAddress=" + PicAddress
				+ ", SupplyNumber=" + SupplyNumber + ", Price2688=" + Price2688 + ", DisCount=" + DisCount + ", UseNumber=" + UseNumber + ", WhoSaleNum=" + WhoSaleNum + ", RobLightDate=" + RobLightDate
				+ ", BqqLink=" + BqqLink + ", MaxUsePoint=" + MaxUsePoint + ", LimitNum=" + LimitNum + ", IsSetAlarm=" + IsSetAlarm + ", SpecialType=" + SpecialType + ", IsGift=" + IsGift
				+ ", ExtendWords=" + ExtendWords + "]";
	}
	
}
