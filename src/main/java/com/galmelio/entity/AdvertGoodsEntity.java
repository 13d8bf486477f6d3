/*
 * Describes one advertisement as it is shown and edited. It holds permission flags (add, delete,
 * edit, must pay commission), a list of process states the advert may move to, and the advert's
 * own data: ids, texts, area, commission and amount, the run period and payment state. Every
 * getter returns its field unchanged and every setter stores its argument unchanged. The class
 * applies no check, derives no value and keeps no rule between fields. Any meaning of a code, such
 * as MustPayAdvertProfit being 0, 1 or 2, is interpreted by the code that reads the object.
 */
package com.galmelio.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The fields have no access modifier, so any class in com.galmelio.entity can read or write them
 * directly, bypassing the accessors below.
 */
public class AdvertGoodsEntity implements Serializable {
	private static final long serialVersionUID = 3934673621551717373L;
		//广告标识规则
		int CanAdd;//	true--可以新建广告，false--正在审核的广告小于3个，不能再继续新建广告
		int MustPayAdvertProfit;//	是否必须交足广告佣金，才能使用广告，0--不必须，1--必须且没交所需广告佣金,勾选且设置不允许CanAdd为真，2--必须并已交足广告佣金
		int CanDel;//	true--可以删除，false--无法删除
		/**
		 * The setter keeps the list reference it is given and the getter returns that same list,
		 * so an element added through either one is visible to every holder of the list. A null
		 * argument is stored as null.
		 */
		List<ExchangeNoteEntity> CanProcessStateList;//	当前可操作的流程状态集合（只包含当前的序号和名称），为空时不允许修改
		int CanEdit;//1-可以编辑 0-不可编辑
		int IsNowSelected;//是否为当前选中的广告
		
		/**
		 * The ids differ in type: AdvertTaskId and ProductSetId are ints, while AppShopId and
		 * OrderId are Strings. A caller comparing them with ids held elsewhere must convert them
		 * first.
		 */
		int AdvertTaskId;//广告表id
		String AdvertPic;//banner广告CMS缓存图片地址
		String AppShopId;//商城ID
		String AdvertName;//banner广告名称标题
		String AdvertTopic;//广告主题内容
		String AdvertWords;//广告宣传语
		String AdvertContent;//	广告内容标识
		String AreaCode;//区域
		String AreaCodeName;//	区域名称
		String AdvertTypeName;//	广告类型名称
		double AdvertProfit;//	广告佣金
		double AdvertAmount;//赠送广告金额
		/**
		 * The run period is plain text: AllPointTimes, PointTimes, BeginDate and EndDate are never
		 * parsed here. Nothing ties PointTimes to the span from BeginDate to EndDate.
		 */
		String AllPointTimes;//	all不限，num余量
		String PointTimes;//投放多少天
		String BeginDate;//广告投放起始日期
		String EndDate;//	广告投放结束日期
		int ProductSetId;
		String Profitway;//	是否填写了分润方式和分润比例,为空时为未填写,此时若AdvertTopic为空时,应打开对话框让用户填写分润方式,填写了的话返回的是5%,10%这样的字样，该字段来自AdvertProductList中各个商品的Profitway，没有就为空
		int StateId;//	状态Id
		String OrderId;//	订单Id，为空字符说明为未支付的测试状态的广告,需考虑删除
		String AdvertPayClass;//	订单类型（1抵用券2广告3试样4采购）
		public int getCanAdd() {
			return CanAdd;
		}
		public void setCanAdd(int canAdd) {
			CanAdd = canAdd;
		}
		public int getMustPayAdvertProfit() {
			return MustPayAdvertProfit;
		}
		public void setMustPayAdvertProfit(int mustPayAdvertProfit) {
			MustPayAdvertProfit = mustPayAdvertProfit;
		}
		public int getCanDel() {
			return CanDel;
		}
		public void setCanDel(int canDel) {
			CanDel = canDel;
		}
		public List<ExchangeNoteEntity> getCanProcessStateList() {
			return CanProcessStateList;
		}
		public void setCanProcessStateList(
				List<ExchangeNoteEntity> canProcessStateList) {
			CanProcessStateList = canProcessStateList;
		}
		public int getCanEdit() {
			return CanEdit;
		}
		public void setCanEdit(int canEdit) {
			CanEdit = canEdit;
		}
		public int getIsNowSelected() {
			return IsNowSelected;
		}
		public void setIsNowSelected(int isNowSelected) {
			IsNowSelected = isNowSelected;
		}
		public int getAdvertTaskId() {
			return AdvertTaskId;
		}
		public void setAdvertTaskId(int advertTaskId) {
			AdvertTaskId = advertTaskId;
		}
		public String getAdvertPic() {
			return AdvertPic;
		}
		public void setAdvertPic(String advertPic) {
			AdvertPic = advertPic;
		}
		public String getAppShopId() {
			return AppShopId;
		}
		public void setAppShopId(String appShopId) {
			AppShopId = appShopId;
		}
		public String getAdvertName() {
			return AdvertName;
		}
		public void setAdvertName(String advertName) {
			AdvertName = advertName;
		}
		public String getAdvertTopic() {
			return AdvertTopic;
		}
		public void setAdvertTopic(String advertTopic) {
			AdvertTopic = advertTopic;
		}
		public String getAdvertWords() {
			return AdvertWords;
		}
		public void setAdvertWords(String advertWords) {
			AdvertWords = advertWords;
		}
		public String getAdvertContent() {
			return AdvertContent;
		}
		public void setAdvertContent(String advertContent) {
			AdvertContent = advertContent;
		}
		public String getAreaCode() {
			return AreaCode;
		}
		public void setAreaCode(String areaCode) {
			AreaCode = areaCode;
		}
		public String getAreaCodeName() {
			return AreaCodeName;
		}
		public void setAreaCodeName(String areaCodeName) {
			AreaCodeName = areaCodeName;
		}
		public String getAdvertTypeName() {
			return AdvertTypeName;
		}
		public void setAdvertTypeName(String advertTypeName) {
			AdvertTypeName = advertTypeName;
		}
		public double getAdvertProfit() {
			return AdvertProfit;
		}
		public void setAdvertProfit(double advertProfit) {
			AdvertProfit = advertProfit;
		}
		public double getAdvertAmount() {
			return AdvertAmount;
		}
		public void setAdvertAmount(double advertAmount) {
			AdvertAmount = advertAmount;
		}
		public String getAllPointTimes() {
			return AllPointTimes;
		}
		public void setAllPointTimes(String allPointTimes) {
			AllPointTimes = allPointTimes;
		}
		public String getPointTimes() {
			return PointTimes;
		}
		public void setPointTimes(String pointTimes) {
			PointTimes = pointTimes;
		}
		public String getBeginDate() {
			return BeginDate;
		}
		public void setBeginDate(String beginDate) {
			BeginDate = beginDate;
		}
		public String getEndDate() {
			return EndDate;
		}
		public void setEndDate(String endDate) {
			EndDate = endDate;
		}
		public int getProductSetId() {
			return ProductSetId;
		}
		public void setProductSetId(int productSetId) {
			ProductSetId = productSetId;
		}
		/**
		 * These four accessor pairs are ordered differently from their fields but work the same
		 * way, reading and writing the field directly.
		 */
		public String getAdvertPayClass() {
			return AdvertPayClass;
		}
		public void setAdvertPayClass(String advertPayClass) {
			AdvertPayClass = advertPayClass;
		}
		public String getProfitway() {
			return Profitway;
		}
		public void setProfitway(String profitway) {
			Profitway = profitway;
		}
		public int getStateId() {
			return StateId;
		}
		public void setStateId(int stateId) {
			StateId = stateId;
		}
		public String getOrderId() {
			return OrderId;
		}
		public void setOrderId(String orderId) {
			OrderId = orderId;
		}
		
		
}
