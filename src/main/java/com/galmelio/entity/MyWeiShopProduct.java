/*
 * Holds one product a shop sells: ids, supplier and area codes, five price figures, stock, state
 * flags, a picture address and a few display fields. Instances are built either through the
 * 24-argument constructor or through the no-argument constructor followed by setters. The fields
 * seleted, PublishDate and AreaCodeName are not in the constructor, so they must be set
 * separately. The class only stores values: no setter checks a range, and no field is derived from
 * another. It is Serializable, so every field travels with the object when it is written out.
 */
package com.galmelio.entity;

import java.io.Serializable;

/**实体类，用户卖的商品
 * */
public class MyWeiShopProduct implements Serializable{

	/**
	 * Fixed so that objects written by one build can still be read by another; changing it makes
	 * earlier serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -1525709985316631597L;
	/**商品流水号*/
	private int ProductSetNo;
	/**商品编号*/
	private String ProductId;
	/**商品名称*/
	private String ProductName;
	/**主类别*/
	private String MainType;
	/**品牌编号*/
	private int BrandId;
	/**供应商编号*/
	private String SupplyUserId;
	/**地区编号*/
	private String AreaCode;
	/**账户类型*/
	private int AccountType;
	/**2688会员率*/
	private double Rate2688;
	/**进售价*/
	private double Inprice;
	/**出售价*/
	private double OutPrice;
	/**零售价*/
	private double RetailPrice;
	/**批发价*/
	private double WholeSalePrice;
	/**批发数量（梯度）*/
	private int WholeSaleNum;
	/**商品状态：0、下架，1、正常*/
	private int ProductState;
	/**库存*/
	private int Remain;
	/**更新时间*/
	private String ChangeDate;
	/**是否会员商品*/
	private int IsVIP;
	/**会员率*/
	private double VIPRate;
	/**供应商部门编号*/
	private String SupplyDepartid;
	/**所在店铺的编号*/
	private String ShopNo;
	/**产品所属终端显示类型 0 appShop 1 appProduct*/
	private int IsShowAppShop;
	/**所属大类型:*/
	private String UserProductType;
	/**产品图片*/
	private String PicAddress;
	
	/**当前商品的状态*/
	private boolean seleted;
	
	/**
	 * Neither constructor sets this field and toString does not print it, so it stays null until
	 * setPublishDate is called.
	 */
	private String PublishDate;
	/**多址收货地址*/
	private String AreaCodeName;
	
	
	
	
	

	public String getAreaCodeName() {
		return AreaCodeName;
	}

	public void setAreaCodeName(String areaCodeName) {
		AreaCodeName = areaCodeName;
	}

	public String getPublishDate() {
		return PublishDate;
	}

	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
	}

	/**
	 * Boolean getter with the is prefix, so bean tools see this property under the name seleted;
	 * it is false on every new instance because the constructors never touch it.
	 */
	public boolean isSeleted() {
		return seleted;
	}

	public void setSeleted(boolean seleted) {
		this.seleted = seleted;
	}

	public String getPicAddress() {
		return PicAddress;
	}

	public void setPicAddress(String picAddress) {
		PicAddress = picAddress;
	}

	/**
	 * Copies each argument straight into the field of the same name, in declaration order. Nothing
	 * is validated, so a negative stock or price is kept as given. seleted stays false, and
	 * PublishDate and AreaCodeName stay null.
	 */
	public MyWeiShopProduct(int productSetNo, String productId,
			String productName, String mainType, int brandId,
			String supplyUserId, String areaCode, int accountType,
			double rate2688, double inprice, double outPrice,
			double retailPrice, double wholeSalePrice, int wholeSaleNum,
			int productState, int remain, String changeDate, int isVIP,
			double vIPRate, String supplyDepartid, String shopNo,
			int isShowAppShop, String userProductType, String picAddress) {
		super();
		ProductSetNo = productSetNo;
		ProductId = productId;
		ProductName = productName;
		MainType = mainType;
		BrandId = brandId;
		SupplyUserId = supplyUserId;
		AreaCode = areaCode;
		AccountType = accountType;
		Rate2688 = rate2688;
		Inprice = inprice;
		OutPrice = outPrice;
		RetailPrice = retailPrice;
		WholeSalePrice = wholeSalePrice;
		WholeSaleNum = wholeSaleNum;
		ProductState = productState;
		Remain = remain;
		ChangeDate = changeDate;
		IsVIP = isVIP;
		VIPRate = vIPRate;
		SupplyDepartid = supplyDepartid;
		ShopNo = shopNo;
		IsShowAppShop = isShowAppShop;
		UserProductType = userProductType;
		PicAddress = picAddress;
	}
	
	/**
	 * Leaves every field at its Java default (0, 0.0, false or null), so an empty product can be
	 * filled field by field through the setters.
	 */
	public MyWeiShopProduct() {
		super();
	}

	public int getProductSetNo() {
		return ProductSetNo;
	}

	public void setProductSetNo(int productSetNo) {
		ProductSetNo = productSetNo;
	}

	public String getProductId() {
		return ProductId;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getMainType() {
		return MainType;
	}

	public void setMainType(String mainType) {
		MainType = mainType;
	}

	public int getBrandId() {
		return BrandId;
	}

	public void setBrandId(int brandId) {
		BrandId = brandId;
	}

	public String getSupplyUserId() {
		return SupplyUserId;
	}

	public void setSupplyUserId(String supplyUserId) {
		SupplyUserId = supplyUserId;
	}

	public String getAreaCode() {
		return AreaCode;
	}

	public void setAreaCode(String areaCode) {
		AreaCode = areaCode;
	}

	public int getAccountType() {
		return AccountType;
	}

	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public double getRate2688() {
		return Rate2688;
	}

	public void setRate2688(double rate2688) {
		Rate2688 = rate2688;
	}

	/**
	 * Prices are binary doubles, so a value such as 0.1 is not stored exactly; round before
	 * showing or comparing money, e.g. 0.1 + 0.2 yields 0.30000000000000004.
	 */
	public double getInprice() {
		return Inprice;
	}

	public void setInprice(double inprice) {
		Inprice = inprice;
	}

	public double getOutPrice() {
		return OutPrice;
	}

	public void setOutPrice(double outPrice) {
		OutPrice = outPrice;
	}

	public double getRetailPrice() {
		return RetailPrice;
	}

	public void setRetailPrice(double retailPrice) {
		RetailPrice = retailPrice;
	}

	public double getWholeSalePrice() {
		return WholeSalePrice;
	}

	public void setWholeSalePrice(double wholeSalePrice) {
		WholeSalePrice = wholeSalePrice;
	}

	public int getWholeSaleNum() {
		return WholeSaleNum;
	}

	public void setWholeSaleNum(int wholeSaleNum) {
		WholeSaleNum = wholeSaleNum;
	}

	public int getProductState() {
		return ProductState;
	}

	/**
	 * Stores any int; the 0 and 1 meanings in the field comment are not enforced here.
	 */
	public void setProductState(int productState) {
		ProductState = productState;
	}

	public int getRemain() {
		return Remain;
	}

	/**
	 * Stock is an int and is stored as given; no lower bound is checked.
	 */
	public void setRemain(int remain) {
		Remain = remain;
	}

	public String getChangeDate() {
		return ChangeDate;
	}

	public void setChangeDate(String changeDate) {
		ChangeDate = changeDate;
	}

	public int getIsVIP() {
		return IsVIP;
	}

	public void setIsVIP(int isVIP) {
		IsVIP = isVIP;
	}

	public double getVIPRate() {
		return VIPRate;
	}

	public void setVIPRate(double vIPRate) {
		VIPRate = vIPRate;
	}

	public String getSupplyDepartid() {
		return SupplyDepartid;
	}

	public void setSupplyDepartid(String supplyDepartid) {
		SupplyDepartid = supplyDepartid;
	}

	public String getShopNo() {
		return ShopNo;
	}

	public void setShopNo(String shopNo) {
		ShopNo = shopNo;
	}

	public int getIsShowAppShop() {
		return IsShowAppShop;
	}

	public void setIsShowAppShop(int isShowAppShop) {
		IsShowAppShop = isShowAppShop;
	}

	public String getUserProductType() {
		return UserProductType;
	}

	public void setUserProductType(String userProductType) {
		UserProductType = userProductType;
	}

	/**
	 * Prints the label MyWeiShopOnSale rather than the class name. It leaves out PicAddress,
	 * seleted, PublishDate and AreaCodeName, so these never show up in logs built from it.
	 */
	@Override
	public String toString() {
		return "MyWeiShopOnSale [ProductSetNo=" + ProductSetNo
				+ ", ProductId=" + ProductId + ", ProductName=" + ProductName
				+ ", MainType=" + MainType + ", BrandId=" + BrandId
				+ ", SupplyUserId=" + SupplyUserId + ", AreaCode=" + AreaCode
				+ ", AccountType=" + AccountType + ", Rate2688=" + Rate2688
				+ ", Inprice=" + Inprice + ", OutPrice=" + OutPrice
				+ ", RetailPrice=" + RetailPrice + ", WholeSalePrice="
				+ WholeSalePrice + ", WholeSaleNum=" + WholeSaleNum
				+ ", ProductState=" + ProductState + ", Remain=" + Remain
				+ ", ChangeDate=" + ChangeDate + ", IsVIP=" + IsVIP
				+ ", VIPRate=" + VIPRate + ", SupplyDepartid="
				+ SupplyDepartid + ", ShopNo=" + ShopNo + ", IsShowAppShop="
				+ IsShowAppShop + ", UserProductType=" + UserProductType + "]";
	}
	
	
	
}
