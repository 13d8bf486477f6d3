package com.galmelio.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
  * Web service stand-in (see ShopServer), the shop's own settings: the overview (GetAppShopByAppShopId), one
  * setter per field, regions and towns, freight
 * by region, the physical-shop switch, the to-complete checklist and real-name verification.
 */
public class ShopArea {

	// ---- reference data ----

	/** Area code of a province, city or district name in data.json's areas, or null. */
	static String areaCodeOf(ShopStore store, String name) {
		JSONObject areas = store.data.getJSONObject("areas");
		for (String parent : areas.keySet()) {
			JSONObject a = ShopStore.find(areas.getJSONArray(parent), "Areaname", name);
			if (a != null)
				return a.getString("Areacode");
		}
		return null;
	}

	/** GetAreaInfo / GetAreaInfoT2: provinces for Level "0", else the children of AreaCode. */
	public Object GetAreaInfo(Call c) {
		JSONArray list = c.store.data.getJSONObject("areas").getJSONArray("0".equals(c.p("Level")) ? "" : c.p("AreaCode"));
		return Call.okList("ChinaAreaCode", list == null ? new JSONArray() : list);
	}

	public Object GetAreaInfoT2(Call c) {
		return GetAreaInfo(c);
	}

	/**
	 * SelectDistrictActivity: the provinces a freight rule can name (AreaCode as a number); Available is false for
	 * those that already have a rule of this shop.
	 */
	public Object GetAreaListForAppShopID(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (Object o : c.store.data.getJSONObject("areas").getJSONArray("")) {
			JSONObject a = new JSONObject(true);
			a.put("AreaCode", Integer.parseInt(((JSONObject) o).getString("Areacode")));
			a.put("AreaName", ((JSONObject) o).getString("Areaname"));
			a.put("Available", ShopStore.find(c.store.list(shop, "Freight"), "AreaCode",
					((JSONObject) o).getString("Areacode")) == null);
			list.add(a);
		}
		return Call.okList("AreaInfoList", list);
	}

	public Object GetAppShopClass(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (Object name : c.store.data.getJSONArray("shopClasses")) {
			JSONObject o = new JSONObject(true);
			o.put("ShopClass", name);
			o.put("IsChecked", name.equals(shop.getString("ShopClass")));
			list.add(o);
		}
		return Call.okList("AppShopClass", list);
	}

	public Object GetBankList(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (Object name : c.store.data.getJSONArray("banks")) {
			JSONObject o = new JSONObject();
			o.put("BankName", name);
			list.add(o);
		}
		return Call.okList("List", list);
	}

	// ---- overview ----

	/** WeiShopSettingActivityNew / WeiShopSettingActivity: everything shown about the shop. */
	public Object GetAppShopByAppShopId(Call c, JSONObject shop) {
		JSONObject r = Call.okWith(shop, "AppShopId", "AppShopName", "Name", "ShopAddress", "ShopClass", "ShopNotice",
				"ServicePhone", "WeChatId", "ImgLogoUrl", "ImgDoorUrl", "Shipping", "FreeShipping", "Province", "Country",
				"Town", "AreaCode", "CanCashOnDelivery", "CanSelf", "CanNationwideSale", "NameAuth", "AppShopType",
				"STimeStart", "STimeEnd", "HaveImgPath", "NeedTurn");
		r.put("Latitude", shop.getString("Latitude"));
		r.put("longitude", shop.getString("Longitude"));
		r.put("ShopState", "1");
		r.put("ShareUrl", c.store.url + "/shop/" + shop.getString("AppShopId"));
		r.put("AppShopUrl", c.store.url + "/shop/" + shop.getString("AppShopId"));
		r.put("NameAuthResult", nameAuthResult(shop));
		r.put("NeedTurnResult", "1".equals(shop.getString("NeedTurn")) ? "已开通" : "未开通");
		int notFilled = 0;
		for (JSONObject row : checklist(shop)) {
			if (!row.getBooleanValue("State"))
				notFilled++;
		}
		r.put("InfoNotFilledNum", notFilled);
		return r;
	}

	static String nameAuthResult(JSONObject shop) {
		switch (shop.getIntValue("NameAuth")) {
		case 2:
			return "审核中";
		case 3:
			return "未通过";
		case 5:
			return "已认证";
		default:
			return "未认证";
		}
	}

	/** WeiShopCompleteAddressActivity (no Result check in its task). */
	public Object GetNameByAppShopId(Call c, JSONObject shop) {
		return Call.okWith(shop, "Name", "ShopAddress", "Email", "AreaCode");
	}

	/** The to-complete rows of WanshanListActivity (labels as its click() matches them) and whether each is filled. */
	private static JSONObject[] checklist(JSONObject shop) {
		return new JSONObject[] { row("店面图标", shop, "ImgLogoUrl"), row("店面名称", shop, "AppShopName"),
				row("店主姓名", shop, "Name"), row("店面地址", shop, "ShopAddress"), row("所属地区", shop, "AreaCode"),
				row("标注位置", shop, "Latitude"), row("店面类型", shop, "ShopClass"),
				row("是否实体店", "1".equals(shop.getString("NeedTurn"))), row("门头照片", shop, "HaveImgPath"),
				row("乡镇街道", shop, "TownCode"), row("店主芝码", shop, "Memberid"),
				row("实名认证", shop.getIntValue("NameAuth") == 5) };
	}

	private static JSONObject row(String label, JSONObject shop, String field) {
		String v = shop.getString(field);
		return row(label, v != null && !v.isEmpty());
	}

	private static JSONObject row(String label, boolean filled) {
		JSONObject o = new JSONObject(true);
		o.put("Info_id", label);
		o.put("StateInfo", filled ? "已完善" : "未完善");
		o.put("EditInfo", filled ? "修改" : "去完善");
		o.put("State", filled);
		o.put("IsCanEdit", true);
		return o;
	}

	/** WanshanListActivity's checklist. */
	public Object GetAppShopBootInfo(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		int notFilled = 0;
		for (JSONObject row : checklist(shop)) {
			rows.add(row);
			if (!row.getBooleanValue("State"))
				notFilled++;
		}
		JSONObject footer = new JSONObject(true);
		footer.put("State", notFilled == 0);
		footer.put("StateInfo", notFilled == 0 ? "资料已完善" : "还有" + notFilled + "项未完善");
		JSONObject group = new JSONObject(true);
		group.put("TitleInfo", "店铺资料");
		group.put("BaseInfoList", rows);
		group.put("FooterInfo", footer);
		JSONArray list = new JSONArray();
		list.add(group);
		return Call.okList("BootInfoList", list);
	}

	// ---- one field each ----

	private static Object set(JSONObject shop, String field, String value, String emptyMsg) {
		if (emptyMsg != null && value.isEmpty())
			return Call.fail(emptyMsg);
		shop.put(field, value);
		return Call.ok();
	}

	public Object UpAppShopName(Call c, JSONObject shop) {
		set(shop, "ShopName", c.p("ShopName"), null);
		return set(shop, "AppShopName", c.p("ShopName"), "请输入店名");
	}

	public Object UpdateAppContact(Call c, JSONObject shop) {
		return set(shop, "Name", c.p("Contact"), "请输入姓名");
	}

	public Object UpdateAppShopWeChatId(Call c, JSONObject shop) {
		return set(shop, "WeChatId", c.p("weChatId"), "请输入微信号");
	}

	public Object UpdateAppShopServicePhone(Call c, JSONObject shop) {
		return set(shop, "ServicePhone", c.p("ServicePhone"), "请输入客服电话");
	}

	public Object UpdateAppAddress(Call c, JSONObject shop) {
		set(shop, "Address", c.p("Address"), null);
		return set(shop, "ShopAddress", c.p("Address"), "请输入地址");
	}

	public Object UpAppShopClass(Call c, JSONObject shop) {
		if (!c.store.data.getJSONArray("shopClasses").contains(c.p("ShopClass")))
			return Call.fail("没有这个店铺类型");
		return set(shop, "ShopClass", c.p("ShopClass"), null);
	}

	public Object UpdateAppShopNotice(Call c, JSONObject shop) {
		return set(shop, "ShopNotice", c.p("ShopNotice"), "请输入公告内容");
	}

	/** FreeShipping "-1" = no free-shipping threshold. */
	public Object UpdateAppShopShipping(Call c, JSONObject shop) {
		set(shop, "FreeShipping", c.p("FreeShipping"), "请输入满减金额");
		return set(shop, "Shipping", c.p("Shipping"), "请输入运费金额");
	}

	public Object UpdateAppSTimeStart(Call c, JSONObject shop) {
		return set(shop, "STimeStart", c.p("STimeStart"), "请选择开始时间");
	}

	public Object UpdateAppSTimeEnd(Call c, JSONObject shop) {
		return set(shop, "STimeEnd", c.p("STimeEnd"), "请选择结束时间");
	}

	public Object UpdateAppCanCashOnDelivery(Call c, JSONObject shop) {
		return set(shop, "CanCashOnDelivery", c.p("CanCashOnDelivery"), null);
	}

	public Object UpdateAppCanSelf(Call c, JSONObject shop) {
		return set(shop, "CanSelf", c.p("CanSelf"), null);
	}

	/** Nationwide sale needs a verified owner. */
	public Object UpdateAppCanNationwideSale(Call c, JSONObject shop) {
		if ("1".equals(c.p("CanNationwideSale")) && shop.getIntValue("NameAuth") != 5)
			return Call.fail("尚未完成实名认证");
		return set(shop, "CanNationwideSale", c.p("CanNationwideSale"), null);
	}

	public Object UpdateAppLati(Call c, JSONObject shop) {
		set(shop, "Longitude", c.p("Longitude"), null);
		return set(shop, "Latitude", c.p("Latitude"), "请标注位置");
	}

	/** WeiShopSettingAreaActivity: the region by code and names. */
	public Object UpdateAppShopOnlyArea(Call c, JSONObject shop) {
		if (c.p("AreaCode").isEmpty())
			return Call.fail("请选择县/区");
		shop.put("Province", c.p("Province"));
		shop.put("Country", c.p("Country"));
		shop.put("Town", c.p("Town"));
		return set(shop, "AreaCode", c.p("AreaCode"), null);
	}

	/** WeiShopCompleteAddressActivity: addressJson = entity.UpdateAddressEntity. */
	public Object UpdateAddress(Call c, JSONObject shop) {
		JSONObject in = c.pj("addressJson");
		if (in.getString("AreaCode") == null || in.getString("AreaCode").isEmpty())
			return Call.fail("请选择支持的地区");
		for (String k : new String[] { "Name", "Email", "AreaCode", "Province", "Country", "Town" }) {
			if (in.containsKey(k))
				shop.put(k, in.getString(k));
		}
		shop.put("Address", in.getString("Address"));
		shop.put("ShopAddress", in.getString("Address"));
		return Call.ok();
	}

	public Object UpAppImgLogo(Call c, JSONObject shop) {
		return set(shop, "ImgLogoUrl", c.p("ImgUrl"), "请上传图片");
	}

	public Object UpdateAppShopImgDoorUrl(Call c, JSONObject shop) {
		return set(shop, "ImgDoorUrl", c.p("ImgDoorUrl"), "请上传图片");
	}

	/** WeiShopSettingMentouActivity: the physical shop's front photo. */
	public Object UpDateWebShopBaseInfoImageType2(Call c, JSONObject shop) {
		return set(shop, "HaveImgPath", c.p("imgurl"), "请上传图片");
	}

	// ---- physical shop, town and street ----

	public Object GetWebShopNeedTurnInfo(Call c, JSONObject shop) {
		JSONObject r = Call.ok();
		r.put("NeedTurn", shop.getString("NeedTurn"));
		r.put("HaveTownCode", shop.getString("TownCode").isEmpty() ? "0" : "1");
		r.put("HaveMemberid", shop.getString("Memberid").isEmpty() ? "0" : "1");
		r.put("HaveImgType2", shop.getString("HaveImgPath").isEmpty() ? "0" : "1");
		r.put("CanEdit", "1");
		r.put("HaveImgPath", shop.getString("HaveImgPath"));
		r.put("TipMsg", "开通实体店需设置乡镇街道、绑定店主芝码并上传门头照片");
		return r;
	}

	public Object UpdateNeedTurn(Call c, JSONObject shop) {
		shop.put("NeedTurn", "1".equals(c.p("needturn")) ? "1" : "0");
		return Call.ok("1".equals(c.p("needturn")) ? "已开通实体店" : "已关闭实体店");
	}

	private static JSONArray towns(Call c, String areaCode, String selected) {
		JSONArray list = new JSONArray();
		JSONArray towns = c.store.data.getJSONObject("towns").getJSONArray(areaCode);
		if (towns != null) {
			for (Object o : towns) {
				JSONObject t = ((JSONObject) o).clone();
				t.put("IsDefault", t.getString("TownCode").equals(selected) ? "1" : "0");
				list.add(t);
			}
		}
		return list;
	}

	/** TownAndStreetActivity: the shop's region (fixed when set) with its towns and the area types. */
	public Object GetAppShopChinaTownCode(Call c, JSONObject shop) {
		JSONObject r = Call.ok();
		r.put("AreaCode", shop.getString("AreaCode"));
		r.put("Province", shop.getString("Province"));
		r.put("City", shop.getString("Country"));
		r.put("Town", shop.getString("Town"));
		r.put("Codelist", towns(c, shop.getString("AreaCode"), shop.getString("TownCode")));
		JSONArray types = new JSONArray();
		for (Object o : c.store.data.getJSONArray("areaTypes")) {
			JSONObject t = ((JSONObject) o).clone();
			t.put("IsDefault", t.getString("AreaTypeId").equals(shop.getString("AreaTypeId")) ? "1" : "0");
			types.add(t);
		}
		r.put("Areatypelist", types);
		return r;
	}

	public Object GetAppShopChinaTownCodeByArea(Call c, JSONObject shop) {
		return Call.okList("Codelist", towns(c, c.p("areacode"), shop.getString("TownCode")));
	}

	/** Full mode: myJson {Province, Country, Town, AreaCode, TownCode, TownName, AreaTypeId}. */
	public Object UpdateBaseInfoArea(Call c, JSONObject shop) {
		JSONObject in = c.pj("myJson");
		if (in.getString("TownCode") == null || in.getString("TownCode").isEmpty())
			return Call.fail("乡镇还未选择，无法保存！");
		for (String k : new String[] { "Province", "Country", "Town", "AreaCode", "TownCode", "TownName", "AreaTypeId" })
			shop.put(k, in.getString(k));
		return Call.ok();
	}

	/** Fixed-area mode: the town and area type only. */
	public Object UpdateBaseinfoTownCode(Call c, JSONObject shop) {
		if (c.p("towncode").isEmpty())
			return Call.fail("乡镇还未选择，无法保存！");
		shop.put("TownCode", c.p("towncode"));
		shop.put("TownName", c.p("townname"));
		shop.put("AreaTypeId", c.p("areatype"));
		return Call.ok();
	}

	// ---- freight by region ----

	/** CheckFreightActivity / AlterDistrictActivity: the rules, starting with the default row (AreaCode "00"). */
	public Object GetDeliveryMoneyList(Call c, JSONObject shop) {
		JSONArray rules = c.store.list(shop, "Freight");
		if (ShopStore.find(rules, "AreaCode", "00") == null) {
			JSONObject d = new JSONObject(true);
			d.put("Province", "默认");
			d.put("AreaCode", "00");
			d.put("AreaName", "默认");
			d.put("DeliveryMoney", shop.getString("Shipping").isEmpty() ? "10.00" : shop.getString("Shipping"));
			d.put("Shipping", "-1");
			rules.add(0, d);
		}
		for (int i = 0; i < rules.size(); i++) {
			JSONObject rule = rules.getJSONObject(i);
			String free = rule.getString("Shipping");
			rule.put("ShowInfo", "运费" + rule.getString("DeliveryMoney") + "元"
					+ ("-1".equals(free) || "-1.00".equals(free) ? "" : "，满" + free + "元包邮"));
		}
		return Call.okList("DeliveryMoneyList", rules);
	}

	/**
	 * deliveryMoneyInfo = {"DeliveryMoneyList":[{Province, DeliveryMoney, AreaCode, Operator, AppShopID, Shipping}]}:
	 * insert or update by AreaCode.
	 */
	public Object InsertSupplyDeliveryMoney(Call c, JSONObject shop) {
		JSONArray in = c.pj("deliveryMoneyInfo").getJSONArray("DeliveryMoneyList");
		if (in == null || in.isEmpty())
			return Call.fail("请选择地区");
		JSONArray rules = c.store.list(shop, "Freight");
		for (int i = 0; i < in.size(); i++) {
			JSONObject e = in.getJSONObject(i);
			String code = e.getString("AreaCode");
			if (code == null || code.isEmpty() || "-1".equals(code))
				return Call.fail("请选择地区");
			JSONObject rule = ShopStore.find(rules, "AreaCode", code);
			if (rule == null) {
				rule = new JSONObject(true);
				rule.put("AreaCode", code);
				rules.add(rule);
			}
			String name = e.getString("Province");
			for (Object o : c.store.data.getJSONObject("areas").getJSONArray("")) {
				if (((JSONObject) o).getString("Areacode").equals(code))
					name = ((JSONObject) o).getString("Areaname");
			}
			rule.put("Province", name);
			rule.put("AreaName", name);
			rule.put("DeliveryMoney", e.getString("DeliveryMoney"));
			rule.put("Shipping", e.getString("Shipping"));
		}
		return Call.ok();
	}

	public Object DeleteSupplyDeliveryMoney(Call c, JSONObject shop) {
		JSONArray rules = c.store.list(shop, "Freight");
		JSONObject rule = ShopStore.find(rules, "AreaCode", c.p("areaCode"));
		if (rule == null || "00".equals(c.p("areaCode")))
			return Call.fail("该地区没有运费设置");
		rules.remove(rule);
		return Call.ok();
	}

	// ---- real-name verification ----

	/** MyAccountActivity, PersonalRenZhengPerson[Ok]Activity. */
	public Object GetShopAuthenticationInfo(Call c, JSONObject shop) {
		JSONObject auth = shop.getJSONObject("Auth");
		if (auth == null)
			auth = new JSONObject();
		JSONObject r = Call.ok();
		r.put("NameAuth", shop.getIntValue("NameAuth"));
		r.put("AuthResult", nameAuthResult(shop));
		r.put("Title", shop.getIntValue("NameAuth") == 3 ? shop.getString("AuthRefusal") : "");
		r.put("Name", auth.getString("Name"));
		r.put("IdCard", auth.getString("Cardid"));
		r.put("BankName", auth.getString("BankName"));
		r.put("BankNo", auth.getString("BankNo"));
		r.put("Image0", auth.getString("Imageurl0"));
		r.put("Image1", auth.getString("Imageurl1"));
		return r;
	}

	/** strjson = entity.MemberAuthenticationEntity; the submission waits for review (NameAuth 2). */
	public Object ShopAuthenticationNew(Call c, JSONObject shop) {
		JSONObject in = c.pj("strjson");
		for (String k : new String[] { "Name", "Cardid", "BankName", "BankNo", "Imageurl0", "Imageurl1" }) {
			if (in.getString(k) == null || in.getString(k).isEmpty())
				return Call.fail("请填写完整的认证资料");
		}
		shop.put("Auth", in);
		shop.put("NameAuth", 2);
		return Call.ok("提交成功，请等待审核");
	}

	/** AuthenticationActivity. */
	public Object UpdateNameAndIDCard(Call c, JSONObject shop) {
		if (c.p("Name").isEmpty() || c.p("IDCard").isEmpty())
			return Call.fail("姓名和身份证号不能为空");
		JSONObject auth = shop.getJSONObject("Auth");
		if (auth == null)
			auth = new JSONObject();
		auth.put("Name", c.p("Name"));
		auth.put("Cardid", c.p("IDCard"));
		shop.put("Auth", auth);
		shop.put("Name", c.p("Name"));
		return Call.ok();
	}
}
