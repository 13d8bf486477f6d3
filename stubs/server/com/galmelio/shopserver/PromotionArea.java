package com.galmelio.shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 * Web service stand-in (see ShopServer), promotion: adverts, exchange goods, agency, recommended products, profit.
 */
public class PromotionArea {

	// ---- reference data ----

	static final String[] ADVERT_TYPES = { "食品饮料", "服饰鞋包", "家居日用", "数码家电", "本地生活" };

	/** Business 385 (adverts) and 386 (exchange goods): state id, name, the states it may move to, deletable. */
	static final Object[][] ADVERT_STATES = { { 1, "待提交", new int[] { 2 }, true }, { 2, "待支付", new int[] { 1 }, false },
			{ 3, "投放中", new int[] { 4 }, false }, { 4, "已结束", new int[0], true } };
	static final Object[][] GOODS_STATES = { { 1, "待上架", new int[] { 2 }, true }, { 2, "兑换中", new int[] { 3 }, false },
			{ 3, "已下架", new int[] { 2 }, true } };

	static Object[][] states(int businessNo) {
		return businessNo == 386 ? GOODS_STATES : ADVERT_STATES;
	}

	static Object[] state(Object[][] states, int id) {
		for (Object[] s : states) {
			if ((Integer) s[0] == id)
				return s;
		}
		return null;
	}

	static JSONArray nextStates(Object[][] states, int id) {
		JSONArray list = new JSONArray();
		Object[] s = state(states, id);
		for (int to : s == null ? new int[0] : (int[]) s[2]) {
			JSONObject o = new JSONObject(true);
			o.put("StateId", to);
			o.put("StateName", state(states, to)[1]);
			list.add(o);
		}
		return list;
	}

	static boolean canDel(Object[][] states, int id) {
		Object[] s = state(states, id);
		return s != null && (Boolean) s[3];
	}

	static String areaName(ShopStore store, String code) {
		if (code == null || code.isEmpty() || "00".equals(code))
			return "全国";
		JSONObject areas = store.data.getJSONObject("areas");
		for (String parent : areas.keySet()) {
			JSONObject a = ShopStore.find(areas.getJSONArray(parent), "Areacode", code);
			if (a != null)
				return a.getString("Areaname");
		}
		return code;
	}

	static JSONObject pageOf(String key, JSONArray all, int pageNo, int pageSize) {
		JSONObject r = Call.okList(key, ShopStore.page(all, pageNo, pageSize));
		r.put("PageCount", ShopStore.pageCount(all.size(), pageSize));
		r.put("RecordCount", all.size());
		return r;
	}

	static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	// ---- state tabs ----

	/** AdvertListActivity (385) and ExchangeGoodsActivity (386): each state with its count. */
	public Object BusinessNodeCount(Call c, JSONObject shop) {
		int no = c.pi("businessNo");
		if (no != 385 && no != 386)
			return Call.fail("没有这个业务");
		JSONArray rows = no == 385 ? adverts(c, shop) : c.store.list(shop, "ExchangeGoods");
		JSONArray nodes = new JSONArray();
		for (Object[] s : states(no)) {
			int n = 0;
			for (int i = 0; i < rows.size(); i++) {
				if (rows.getJSONObject(i).getIntValue("StateId") == (Integer) s[0])
					n++;
			}
			JSONObject o = new JSONObject(true);
			o.put("StateId", s[0]);
			o.put("StateName", s[1]);
			o.put("RecordCount", n);
			nodes.add(o);
		}
		return Call.okList("nodeList", nodes);
	}

	/** AdvertProcess for both businesses: taskId is the advert or exchange set, moved fromStateId → toStateId. */
	public Object AdvertProcess(Call c, JSONObject shop) {
		int no = c.pi("bussinessNo");
		JSONArray rows = no == 385 ? adverts(c, shop) : no == 386 ? c.store.list(shop, "ExchangeGoods") : null;
		if (rows == null)
			return Call.fail("没有这个业务");
		JSONObject row = ShopStore.find(rows, no == 385 ? "AdvertTaskId" : "ProductSetId", c.p("taskId"));
		if (row == null)
			return Call.fail(no == 385 ? "广告不存在" : "兑换商品不存在");
		if (row.getIntValue("StateId") != c.pi("fromStateId"))
			return Call.fail("状态已变化，请刷新后重试");
		if (!nextStates(states(no), row.getIntValue("StateId")).toJSONString().contains("\"StateId\":" + c.pi("toStateId") + ","))
			return Call.fail("不能处理到该节点");
		row.put("StateId", c.pi("toStateId"));
		row.put("Remark", c.p("remark"));
		return Call.ok();
	}

	// ---- adverts ----

	/** The shop's adverts; one waiting for payment goes on once its commission order is paid. */
	static JSONArray adverts(Call c, JSONObject shop) {
		JSONArray list = c.store.list(shop, "Adverts");
		for (int i = 0; i < list.size(); i++) {
			JSONObject a = list.getJSONObject(i);
			if (a.getIntValue("StateId") == 2 && c.store.isPaid(a.getString("OrderId")))
				a.put("StateId", 3);
		}
		return list;
	}

	/** inputWords = {AdvertInfo, ProductInfo}: the checks both the add and the edit screen rely on. */
	static String advertFault(JSONObject info) {
		if (empty(info.getString("AdvertPic")))
			return "请添加广告图片";
		if (empty(info.getString("AdvertName")))
			return "请添加广告名称";
		if (empty(info.getString("AdvertTypeName")))
			return "请选择广告分类";
		if (info.getIntValue("AdvertAmount") <= 0)
			return "广告总额须大于0";
		if (info.getIntValue("PointTimes") > info.getIntValue("AllPointTimes"))
			return "每日可点击次数不能大于可点击总数";
		if (empty(info.getString("BeginDate")) || empty(info.getString("EndDate")))
			return "请选择开始和结束时间";
		if (info.getString("EndDate").compareTo(info.getString("BeginDate")) < 0)
			return "结束时间不能早于开始时间";
		return null;
	}

	static final String[] ADVERT_FIELDS = { "AdvertPic", "AdvertName", "AdvertTopic", "AdvertWords", "AdvertContent",
			"AreaCode", "AdvertTypeName", "AdvertAmount", "AllPointTimes", "PointTimes", "BeginDate", "EndDate",
			"AdvertPayClass", "Profitway" };

	static void fill(Call c, JSONObject shop, JSONObject a, JSONObject info, JSONObject product) {
		for (String k : ADVERT_FIELDS)
			a.put(k, info.get(k));
		a.put("AreaCodeName", areaName(c.store, info.getString("AreaCode")));
		// the commission: the shop's royalty (10% when unset) of the advert's total
		int royalty = shop.getIntValue("Royalty") > 0 ? shop.getIntValue("Royalty") : 10;
		a.put("AdvertProfit", new BigDecimal(info.getIntValue("AdvertAmount")).multiply(new BigDecimal(royalty))
				.divide(new BigDecimal(100)).doubleValue());
		if (product != null && product.getIntValue("ProductSetId") > 0
				&& ShopStore.find(c.store.list(shop, "ExchangeGoods"), "ProductSetId", product.getString("ProductSetId")) != null)
			a.put("ProductSetId", product.getIntValue("ProductSetId"));
	}

	public Object ShopAddNewAdvert(Call c, JSONObject shop) {
		JSONObject in = c.pj("inputWords");
		JSONObject info = in.getJSONObject("AdvertInfo");
		String fault = info == null ? "请填写广告信息" : advertFault(info);
		if (fault != null)
			return Call.fail(fault);
		int id = c.store.newId();
		JSONObject a = new JSONObject(true);
		a.put("AdvertTaskId", id);
		a.put("AppShopId", shop.getString("AppShopId"));
		a.put("OrderId", "AD" + id);
		a.put("StateId", 1);
		a.put("ProductSetId", -1);
		fill(c, shop, a, info, in.getJSONObject("ProductInfo"));
		adverts(c, shop).add(a);
		return Call.ok();
	}

	/** An advert as the list shows it: its next states, whether it can go, and the commission still to pay. */
	static JSONObject advertRow(Call c, JSONObject a) {
		JSONObject o = (JSONObject) a.clone();
		int state = a.getIntValue("StateId");
		o.put("CanProcessStateList", nextStates(ADVERT_STATES, state));
		o.put("CanDel", canDel(ADVERT_STATES, state) ? 1 : 0);
		o.put("CanEdit", state == 1 ? 1 : 0);
		o.put("MustPayAdvertProfit", state == 2 && !c.store.isPaid(a.getString("OrderId")) ? 1 : 0);
		return o;
	}

	public Object AdvertListByStateShopPage(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (Object o : adverts(c, shop)) {
			if (((JSONObject) o).getIntValue("StateId") == c.pi("stateId"))
				rows.add(advertRow(c, (JSONObject) o));
		}
		return pageOf("AdvertList", rows, c.pi("currPage"), c.pi("pageSize"));
	}

	public Object ShopDeleteAdvert(Call c, JSONObject shop) {
		JSONObject a = ShopStore.find(adverts(c, shop), "AdvertTaskId", c.p("advertTaskId"));
		if (a == null)
			return Call.fail("广告不存在");
		if (!canDel(ADVERT_STATES, a.getIntValue("StateId")))
			return Call.fail("该广告当前不能删除");
		adverts(c, shop).remove(a);
		return Call.ok();
	}

	static JSONObject product(Call c, JSONObject shop, int productSetId) {
		JSONObject g = ShopStore.find(c.store.list(shop, "ExchangeGoods"), "ProductSetId", String.valueOf(productSetId));
		return g == null ? new JSONObject() : g;
	}

	public Object ShopGetAdvertInfo(Call c, JSONObject shop) {
		JSONObject a = ShopStore.find(adverts(c, shop), "AdvertTaskId", c.p("advertTaskId"));
		if (a == null)
			return Call.fail("广告不存在");
		JSONObject r = Call.ok();
		r.put("AdvertInfo", advertRow(c, a));
		r.put("ProductInfo", product(c, shop, a.getIntValue("ProductSetId")));
		return r;
	}

	public Object ShopUpdateAdvert(Call c, JSONObject shop) {
		JSONObject in = c.pj("inputWords");
		JSONObject info = in.getJSONObject("AdvertInfo");
		if (info == null)
			return Call.fail("请填写广告信息");
		JSONObject a = ShopStore.find(adverts(c, shop), "AdvertTaskId", info.getString("AdvertTaskId"));
		if (a == null)
			return Call.fail("广告不存在");
		if (a.getIntValue("StateId") != 1)
			return Call.fail("该广告不可编辑");
		String fault = advertFault(info);
		if (fault != null)
			return Call.fail(fault);
		fill(c, shop, a, info, in.getJSONObject("ProductInfo"));
		return Call.ok();
	}

	public Object ShopAdvertAttachProduct(Call c, JSONObject shop) {
		JSONObject a = ShopStore.find(adverts(c, shop), "AdvertTaskId", c.p("advertTaskId"));
		if (a == null)
			return Call.fail("广告不存在");
		if (ShopStore.find(c.store.list(shop, "ExchangeGoods"), "ProductSetId", c.p("productSetId")) == null)
			return Call.fail("兑换商品不存在");
		a.put("ProductSetId", c.pi("productSetId"));
		return Call.ok();
	}

	public Object ShopAdvertDetachProduct(Call c, JSONObject shop) {
		JSONObject a = ShopStore.find(adverts(c, shop), "AdvertTaskId", c.p("advertTaskId"));
		if (a == null)
			return Call.fail("广告不存在");
		a.put("ProductSetId", -1);
		return Call.ok();
	}

	public Object ShopGetAdvertType(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (String t : ADVERT_TYPES) {
			JSONObject o = new JSONObject(true);
			o.put("AdvertTypeName", t);
			list.add(o);
		}
		return Call.okList("List", list);
	}

	// ---- exchange goods ----

	static final String[] GOODS_FIELDS = { "ProductId", "ProductName", "OutPrice", "Number", "CashMoney", "AdvertMoney",
			"AdvertAmount", "ChangeWay", "ChangeFee", "BeginDate", "EndDate", "PerMemberNum", "PerMemberDayNum",
			"DefaultShow", "ChangeLimit", "UserProductType", "ProductImg", "MainType", "BrandId" };

	static String goodsFault(JSONObject in) {
		if (empty(in.getString("ProductId")))
			return "请选择兑换商品！";
		if (in.getIntValue("Number") <= 0)
			return "请输入兑换总数量！";
		if (in.getDoubleValue("CashMoney") > in.getDoubleValue("OutPrice"))
			return "兑换现金不能高于出价!";
		if (empty(in.getString("BeginDate")) || empty(in.getString("EndDate")))
			return "请选择开始和结束日期！";
		return null;
	}

	static JSONObject goodsRow(JSONObject g) {
		JSONObject o = (JSONObject) g.clone();
		int state = g.getIntValue("StateId");
		o.put("CanProcessStateList", nextStates(GOODS_STATES, state));
		o.put("CanDel", canDel(GOODS_STATES, state) ? 1 : 0);
		o.put("CanEdit", state == 2 ? 0 : 1);
		return o;
	}

	public Object ShopAddNewAdvertProduct(Call c, JSONObject shop) {
		JSONObject in = c.pj("inputWords");
		String fault = goodsFault(in);
		if (fault != null)
			return Call.fail(fault);
		JSONObject g = new JSONObject(true);
		g.put("ProductSetId", c.store.newId());
		g.put("AppShopId", shop.getString("AppShopId"));
		g.put("StateId", 1);
		g.put("ChangeNum", 0);
		for (String k : GOODS_FIELDS)
			g.put(k, in.get(k));
		c.store.list(shop, "ExchangeGoods").add(g);
		return Call.ok();
	}

	public Object ShopUpdateAdvertProduct(Call c, JSONObject shop) {
		JSONObject in = c.pj("inputWords");
		JSONObject g = ShopStore.find(c.store.list(shop, "ExchangeGoods"), "ProductSetId", in.getString("ProductSetId"));
		if (g == null)
			return Call.fail("兑换商品不存在");
		if (g.getIntValue("StateId") == 2)
			return Call.fail("不可编辑!");
		String fault = goodsFault(in);
		if (fault != null)
			return Call.fail(fault);
		for (String k : GOODS_FIELDS)
			g.put(k, in.get(k));
		return Call.ok();
	}

	public Object ShopGetAdvertProductInfo(Call c, JSONObject shop) {
		JSONObject g = ShopStore.find(c.store.list(shop, "ExchangeGoods"), "ProductSetId", c.p("productSetId"));
		if (g == null)
			return Call.fail("兑换商品不存在");
		JSONObject r = Call.ok();
		r.put("Product", goodsRow(g));
		return r;
	}

	public Object AdvertProductListByStateShopPage(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (Object o : c.store.list(shop, "ExchangeGoods")) {
			if (((JSONObject) o).getIntValue("StateId") == c.pi("stateId"))
				rows.add(goodsRow((JSONObject) o));
		}
		return pageOf("ProductList", rows, c.pi("currPage"), c.pi("pageSize"));
	}

	public Object ShopDeleteAdvertProduct(Call c, JSONObject shop) {
		JSONArray all = c.store.list(shop, "ExchangeGoods");
		JSONObject g = ShopStore.find(all, "ProductSetId", c.p("productSetId"));
		if (g == null)
			return Call.fail("兑换商品不存在");
		if (!canDel(GOODS_STATES, g.getIntValue("StateId")))
			return Call.fail("该兑换商品当前不能删除");
		for (Object a : c.store.list(shop, "Adverts")) {
			if (((JSONObject) a).getIntValue("ProductSetId") == g.getIntValue("ProductSetId"))
				return Call.fail("该兑换商品已绑定广告，不能删除");
		}
		all.remove(g);
		return Call.ok();
	}

	/** ExchangeGoodsListActivity: the goods an advert may offer (stateId 0 = any), by keyword. */
	public Object AdvertProductListSearchPage(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (Object o : c.store.list(shop, "ExchangeGoods")) {
			JSONObject g = (JSONObject) o;
			if ((c.pi("stateId") == 0 || g.getIntValue("StateId") == c.pi("stateId"))
					&& String.valueOf(g.getString("ProductName")).contains(c.p("keyWord")))
				rows.add(goodsRow(g));
		}
		return pageOf("ProductList", rows, c.pi("currPage"), c.pi("pageSize"));
	}
}
