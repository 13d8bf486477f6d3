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

	/** A property that carries a JSON array of objects, keys capitalized as Call.pj does; null if absent. */
	static JSONArray pa(Call c, String name) {
		JSONArray in = JSON.parseArray(c.p(name));
		if (in == null)
			return null;
		JSONArray out = new JSONArray();
		for (int i = 0; i < in.size(); i++) {
			JSONObject o = new JSONObject(true);
			for (java.util.Map.Entry<String, Object> e : in.getJSONObject(i).entrySet())
				o.put(e.getKey().isEmpty() ? "" : Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1),
						e.getValue());
			out.add(o);
		}
		return out;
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

	// ---- promotion menu ----

	static final String[] PROFIT_MENU = { "线上推广", "体验推广", "推广收益", "推荐商品管理", "品牌代理商品管理", "样品包征订" };

	/** AgentActivity: the promotion entries and the help link. */
	public Object GetAppShopProfitMenuV2(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (String name : PROFIT_MENU) {
			JSONObject o = new JSONObject(true);
			o.put("APIName", name);
			o.put("APIDisplayName", name);
			o.put("ShowNew", 0);
			list.add(o);
		}
		JSONObject r = Call.okList("APIListInfo", list);
		JSONObject help = new JSONObject(true);
		help.put("HelpTxt", "推广说明");
		help.put("HelpUrl", c.store.url + "/help/promotion.html");
		r.put("Help", help);
		return r;
	}

	// ---- suppliers' brands and products (OrderArea's catalog, as rows) ----

	/** BrandId, BrandName, SupplyUserId, SupplyName, Maintype, Maintypename, commission rate %, bond. */
	static final String[][] BRANDS = new String[OrderArea.CATALOG.getJSONArray("brands").size()][];

	/** ProductId, ProductName, BrandId, OutPrice, sales. */
	static final String[][] CATALOG = new String[OrderArea.products().size()][];

	static {
		for (int i = 0; i < BRANDS.length; i++) {
			JSONObject b = OrderArea.CATALOG.getJSONArray("brands").getJSONObject(i);
			BRANDS[i] = new String[] { b.getString("BrandId"), b.getString("BrandName"), b.getString("SupplyUserId"),
					ShopStore.find(OrderArea.CATALOG.getJSONArray("suppliers"), "SupplyUserId", b.getString("SupplyUserId"))
							.getString("AppShopName"),
					b.getString("MainType"), OrderArea.mainType(b.getString("MainType")).getString("ProductTypeName"),
					b.getString("RateTransOne"), b.getString("Bond") };
		}
		for (int i = 0; i < CATALOG.length; i++) {
			JSONObject p = OrderArea.products().getJSONObject(i);
			CATALOG[i] = new String[] { p.getString("ProductId"), p.getString("ProductName"), p.getString("BrandId"),
					ClientArea.money(p.getBigDecimal("OutPrice")), p.getString("SaleNum") };
		}
	}

	static String[] brand(String id) {
		for (String[] b : BRANDS) {
			if (b[0].equals(id))
				return b;
		}
		return null;
	}

	static String[] catalog(String productId) {
		for (String[] p : CATALOG) {
			if (p[0].equals(productId))
				return p;
		}
		return null;
	}

	static String commission(String[] p) {
		return ClientArea.money(new BigDecimal(p[3]).multiply(new BigDecimal(brand(p[2])[6])).divide(new BigDecimal(100)));
	}

	// ---- online promotion (records of OpId 410: 1 代理中, 2 已取消) ----

	static final int MAX_WIN = 200;

	static int winCount(Call c, JSONObject shop) {
		int n = 0;
		for (Object o : c.store.list(shop, "WinProducts")) {
			if (((JSONObject) o).getIntValue("StateId") == 1)
				n++;
		}
		return n;
	}

	static String winTip(int n) {
		return "已经代理商品(" + n + "),还可以申请" + (MAX_WIN - n) + "个,店铺自动虚拟陈列已经代理商品";
	}

	public Object GetAppShopWinProductRecord(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (Object o : c.store.list(shop, "WinProducts")) {
			if (((JSONObject) o).getIntValue("StateId") == c.pi("mStateId"))
				rows.add(o);
		}
		JSONObject r = pageOf("Data", rows, c.pi("PageNo"), c.pi("PageSize"));
		r.put("TipMsg", winTip(winCount(c, shop)));
		return r;
	}

	public Object AppShopWinProductTurnWorkFlowJson(Call c, JSONObject shop) {
		JSONObject w = ShopStore.find(c.store.list(shop, "WinProducts"), "SetNo", c.p("SetNo"));
		if (w == null)
			return Call.fail("推广记录不存在");
		if (w.getIntValue("StateId") != c.pi("FromState") || c.pi("ToState") != 2)
			return Call.fail("该推广当前不能取消");
		w.put("StateId", 2);
		w.put("ProductStateName", "已取消");
		w.put("Remark", c.p("Remark"));
		return Call.ok("已取消推广");
	}

	static final String[] WIN_SORTS = { "销量", "佣金", "价格" };

	/** AgentSearchActivity: supplier products not promoted yet, by keyword, in the chosen order. */
	public Object AppShopRefreshWinProductListJson(Call c, JSONObject shop) {
		final int sort = c.pi("SortId") < 1 || c.pi("SortId") > 3 ? 1 : c.pi("SortId");
		java.util.List<JSONObject> rows = new java.util.ArrayList<JSONObject>();
		for (String[] p : CATALOG) {
			JSONObject w = ShopStore.find(c.store.list(shop, "WinProducts"), "ProductId", p[0]);
			if ((w != null && w.getIntValue("StateId") == 1) || !p[1].contains(c.p("keyword")))
				continue;
			JSONObject o = winRow(p);
			o.put("IsCheck", 0);
			rows.add(o);
		}
		java.util.Collections.sort(rows, new java.util.Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				if (sort == 3)
					return Double.compare(a.getDoubleValue("Outprice"), b.getDoubleValue("Outprice"));
				String k = sort == 1 ? "ALlSalesNum" : "RateSubPF";
				return Double.compare(b.getDoubleValue(k), a.getDoubleValue(k));
			}
		});
		JSONArray all = new JSONArray();
		all.addAll(rows);
		JSONObject r = pageOf("Data", all, c.pi("PageNo"), c.pi("PageSize"));
		JSONArray sorts = new JSONArray();
		for (int i = 0; i < WIN_SORTS.length; i++) {
			JSONObject o = new JSONObject(true);
			o.put("SortId", i + 1);
			o.put("SortName", WIN_SORTS[i]);
			o.put("IsCheck", i + 1 == sort ? 1 : 0);
			sorts.add(o);
		}
		r.put("Sortdata", sorts);
		return r;
	}

	static JSONObject winRow(String[] p) {
		String[] b = brand(p[2]);
		JSONObject o = new JSONObject(true);
		o.put("ProductId", p[0]);
		o.put("ProductName", p[1]);
		o.put("SupplyUserId", b[2]);
		o.put("BrandName", b[1]);
		o.put("MainName", b[5]);
		o.put("Outprice", p[3]);
		o.put("RateSubPF", commission(p));
		o.put("ALlSalesNum", p[4]);
		o.put("PicAddress", "");
		return o;
	}

	/** inputWords = [{ProductId, ProductName, SupplyUserId}]: AgentSearchActivity, and GoodsDetailActivity's 加入代理. */
	public Object AppShopAddWinProductJson(Call c, JSONObject shop) {
		JSONArray in = pa(c, "inputWords");
		if (in == null || in.isEmpty())
			return Call.fail("请选择要推广的商品");
		if (winCount(c, shop) + in.size() > MAX_WIN)
			return Call.fail("最多可推广" + MAX_WIN + "个商品");
		JSONArray list = c.store.list(shop, "WinProducts");
		for (int i = 0; i < in.size(); i++) {
			String[] p = catalog(in.getJSONObject(i).getString("ProductId"));
			if (p == null)
				return Call.fail("商品不存在：" + in.getJSONObject(i).getString("ProductName"));
			JSONObject w = ShopStore.find(list, "ProductId", p[0]);
			if (w == null) {
				w = winRow(p);
				w.put("SetNo", c.store.newId());
				list.add(w);
			}
			w.put("StateId", 1);
			w.put("ProductStateName", "推广中");
			w.put("SetDate", ClientArea.now());
		}
		return Call.ok();
	}

	// ---- brand agency (1 申请中, 2 代理中, 3 已终止) ----

	static final Object[][] BRAND_STATES = { { 1, "申请中", 2, "确认代理", 1 }, { 2, "代理中", 3, "终止代理", 0 },
			{ 3, "已终止", 2, "恢复代理", 1 } };

	public Object GetShopBrandStateJson(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (Object[] s : BRAND_STATES) {
			int n = 0;
			for (Object o : c.store.list(shop, "Brands")) {
				if (((JSONObject) o).getIntValue("Stateid") == (Integer) s[0])
					n++;
			}
			JSONObject o = new JSONObject(true);
			o.put("mstateId", s[0]);
			o.put("mstateName", s[1]);
			o.put("mnum", n);
			list.add(o);
		}
		return Call.okList("StateData", list);
	}

	public Object GetShopHaveBrandlistJson(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (Object o : c.store.list(shop, "Brands")) {
			JSONObject b = (JSONObject) o;
			if (b.getIntValue("Stateid") != c.pi("stateid"))
				continue;
			Object[] s = BRAND_STATES[b.getIntValue("Stateid") - 1];
			JSONObject row = new JSONObject(true);
			row.put("DataList", b);
			row.put("IsFinish", b.getIntValue("Stateid") == 3 ? 1 : 0);
			row.put("Candel", s[4]);
			row.put("IsTurn", 1);
			JSONObject to = new JSONObject(true);
			to.put("ToState", s[2]);
			to.put("ToStateName", s[3]);
			JSONArray flow = new JSONArray();
			flow.add(to);
			row.put("FlowToState", flow);
			rows.add(row);
		}
		return pageOf("Data", rows, c.pi("PageNo"), c.pi("PageSize"));
	}

	public Object DelShopBrandJson(Call c, JSONObject shop) {
		JSONObject b = ShopStore.find(c.store.list(shop, "Brands"), "id", c.p("recordid"));
		if (b == null)
			return Call.fail("代理记录不存在");
		if ((Integer) BRAND_STATES[b.getIntValue("Stateid") - 1][4] != 1)
			return Call.fail("代理中的品牌不能删除");
		c.store.list(shop, "Brands").remove(b);
		return Call.ok("删除成功");
	}

	public Object TurnShopBrandJson(Call c, JSONObject shop) {
		JSONObject b = ShopStore.find(c.store.list(shop, "Brands"), "id", c.p("recordid"));
		if (b == null)
			return Call.fail("代理记录不存在");
		Object[] s = BRAND_STATES[b.getIntValue("Stateid") - 1];
		if (b.getIntValue("Stateid") != c.pi("fromstateid") || (Integer) s[2] != c.pi("tostateid"))
			return Call.fail("不能处理到该状态");
		b.put("Stateid", c.pi("tostateid"));
		b.put("refreshdate", ClientArea.now());
		b.put("RealBond", c.pi("tostateid") == 2 ? b.getIntValue("Bond") : 0);
		return Call.ok("已处理到" + BRAND_STATES[c.pi("tostateid") - 1][1]);
	}

	/** A brand's sales of the last 30 days: units of its goods in all shops' wholesale orders, cancelled ones aside. */
	static int monthSales(Call c, String brandId) {
		java.util.Calendar from = java.util.Calendar.getInstance();
		from.add(java.util.Calendar.DAY_OF_MONTH, -30);
		String since = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(from.getTime());
		int n = 0;
		for (JSONObject s : c.store.shops) {
			for (Object o : c.store.list(s, "WholesaleOrders")) {
				JSONObject order = (JSONObject) o;
				String date = String.valueOf(order.getString("CreateDate"));
				if (order.getIntValue("StateId") == 5 || date.compareTo(since) < 0)
					continue;
				for (Object l : order.getJSONArray("Products")) {
					String[] p = catalog(((JSONObject) l).getString("ProductId"));
					if (p != null && p[2].equals(brandId))
						n += ((JSONObject) l).getIntValue("Number");
				}
			}
		}
		return n;
	}

	static final String[][] BRAND_SORTS = { { "RateTransone", "佣金率" }, { "ProductNum", "商品数" }, { "BrandName", "品牌" } };

	/** ExperienceSearchActivity: brands not applied for yet. */
	public Object GetShopCanBrandlistJson(Call c, JSONObject shop) {
		String order = c.p("fieldorder").isEmpty() ? "RateTransone" : c.p("fieldorder");
		java.util.List<JSONObject> rows = new java.util.ArrayList<JSONObject>();
		for (String[] b : BRANDS) {
			if (ShopStore.find(c.store.list(shop, "Brands"), "BrandId", b[0]) != null
					|| !(b[1] + b[3]).contains(c.p("keyword")))
				continue;
			int n = 0;
			for (String[] p : CATALOG) {
				if (p[2].equals(b[0]))
					n++;
			}
			JSONObject o = new JSONObject(true);
			o.put("IsCheck", 0);
			o.put("brandId", b[0]);
			o.put("brandName", b[1]);
			o.put("supplyUserId", b[2]);
			o.put("supplyName", b[3]);
			o.put("maintype", b[4]);
			o.put("maintypename", b[5]);
			o.put("rateTransOne", b[6]);
			o.put("profitAvg", b[6]);
			o.put("productNum", n);
			o.put("MonthAvg", String.valueOf(monthSales(c, b[0])));
			o.put("canget", true);
			rows.add(o);
		}
		final String key = "ProductNum".equals(order) ? "productNum" : "BrandName".equals(order) ? "brandName" : "rateTransOne";
		java.util.Collections.sort(rows, new java.util.Comparator<JSONObject>() {
			public int compare(JSONObject a, JSONObject b) {
				return "brandName".equals(key) ? a.getString(key).compareTo(b.getString(key))
						: Double.compare(b.getDoubleValue(key), a.getDoubleValue(key));
			}
		});
		JSONArray all = new JSONArray();
		all.addAll(rows);
		JSONObject r = pageOf("Data", all, c.pi("PageNo"), c.pi("PageSize"));
		JSONArray sorts = new JSONArray();
		for (String[] s : BRAND_SORTS) {
			JSONObject o = new JSONObject(true);
			o.put("SortFieldName", s[0]);
			o.put("SortCaptionName", s[1]);
			o.put("IsCheck", s[0].equals(order) ? 1 : 0);
			sorts.add(o);
		}
		r.put("Sortlistdate", sorts);
		return r;
	}

	/**
	 * selbrandlistJson = [{supplyUserId, brandId, brandName, maintype, supplyName, rateTransOne, maintypename}]:
	 * ExperienceSearchActivity, and GoodsDetailActivity's 申请体验.
	 */
	public Object AddShopBrandJson(Call c, JSONObject shop) {
		JSONArray in = pa(c, "selbrandlistJson");
		if (in == null || in.isEmpty())
			return Call.fail("请选择要代理的品牌");
		JSONArray list = c.store.list(shop, "Brands");
		for (int i = 0; i < in.size(); i++) {
			String[] b = brand(in.getJSONObject(i).getString("BrandId"));
			if (b == null)
				return Call.fail("品牌不存在：" + in.getJSONObject(i).getString("BrandName"));
			if (ShopStore.find(list, "BrandId", b[0]) != null)
				return Call.fail("已申请过品牌" + b[1]);
			JSONObject o = new JSONObject(true);
			o.put("id", c.store.newId());
			o.put("BrandId", Integer.parseInt(b[0]));
			o.put("BrandName", b[1]);
			o.put("supplyuserid", b[2]);
			o.put("supplyname", b[3]);
			o.put("maintype", b[4]);
			o.put("maintypename", b[5]);
			o.put("profitAvg", b[6]);
			o.put("Bond", Integer.parseInt(b[7]));
			o.put("RealBond", 0);
			o.put("Stateid", 1);
			o.put("createdate", ClientArea.now());
			o.put("refreshdate", ClientArea.now());
			list.add(o);
		}
		return Call.ok();
	}

	// ---- products the shop may recommend and share ----

	/** A catalog product as the agent lists show it. */
	static JSONObject agentRow(Call c, JSONObject shop, String[] p) {
		JSONObject o = new JSONObject(true);
		o.put("ProductId", p[0]);
		o.put("ProductName", p[1]);
		o.put("OutPrice", p[3]);
		o.put("RetailPrice", p[3]);
		o.put("MainImageUrl", "");
		o.put("AppShopId", shop.getString("AppShopId"));
		o.put("AppShopName", shop.getString("AppShopName"));
		o.put("RateSubLS", commission(p));
		o.put("SaleNum", Integer.parseInt(p[4]));
		JSONObject share = new JSONObject(true);
		share.put("ShareUrl", c.store.url + "/shop/" + shop.getString("AppShopId") + "/product/" + p[0]);
		share.put("ShareTitle", p[1]);
		share.put("ShareWords", shop.getString("AppShopName") + "推荐：" + p[1] + "，仅售￥" + p[3]);
		share.put("PicUrl", "");
		o.put("ShareInfo", share);
		o.put("is_check", 0);
		return o;
	}

	static boolean agentOf(Call c, JSONObject shop, String[] p) {
		for (Object o : c.store.list(shop, "Brands")) {
			if (((JSONObject) o).getString("BrandId").equals(p[2]) && ((JSONObject) o).getIntValue("Stateid") == 2)
				return true;
		}
		return false;
	}

	static boolean promoted(Call c, JSONObject shop, String[] p) {
		JSONObject w = ShopStore.find(c.store.list(shop, "WinProducts"), "ProductId", p[0]);
		return (w != null && w.getIntValue("StateId") == 1) || agentOf(c, shop, p);
	}

	/** The shop's own products (isSelf 1) as the product screens store them. */
	static JSONArray ownProducts(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (Object o : c.store.list(shop, "Products")) {
			JSONObject p = (JSONObject) o;
			JSONObject r = new JSONObject(true);
			r.put("ProductId", p.getString("ProductId"));
			r.put("ProductName", p.getString("ProductName"));
			r.put("OutPrice", p.getString("OutPrice"));
			r.put("MainImageUrl", p.getString("PicAddress"));
			r.put("SaleNum", p.getIntValue("SaleNum"));
			r.put("is_check", 0);
			rows.add(r);
		}
		return rows;
	}

	static JSONObject productPage(Call c, JSONArray rows, String tip) {
		final String sort = c.p("fsort");
		final boolean down = c.pi("direct") != 0;
		java.util.List<Object> l = new java.util.ArrayList<Object>(rows);
		java.util.Collections.sort(l, new java.util.Comparator<Object>() {
			public int compare(Object a, Object b) {
				JSONObject x = (JSONObject) a, y = (JSONObject) b;
				if ("OutPrice".equals(sort))
					return (down ? -1 : 1) * Double.compare(x.getDoubleValue("OutPrice"), y.getDoubleValue("OutPrice"));
				if ("SaleNum".equals(sort))
					return y.getIntValue("SaleNum") - x.getIntValue("SaleNum");
				return 0;
			}
		});
		JSONArray all = new JSONArray();
		for (Object o : l) {
			if (((JSONObject) o).getString("ProductName").contains(c.p("KeyWord")))
				all.add(o);
		}
		JSONObject r = pageOf("ProductList", all, c.pi("currPage"), c.pi("pageSize"));
		r.put("TipMsg", tip);
		return r;
	}

	/** AgentShareManagerActivity: products of the brands the shop is agent for. */
	public Object GetAppShopAgentProductList(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (String[] p : CATALOG) {
			if (agentOf(c, shop, p))
				rows.add(agentRow(c, shop, p));
		}
		return productPage(c, rows, "代理品牌商品" + rows.size() + "件，分享后顾客下单您即得佣金");
	}

	/** AddAgentRecommendActivity: products the shop promotes (isSelf 0) or its own (isSelf 1). */
	public Object GetAppShopProductListForRecommend(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		if (c.pi("isSelf") == 1) {
			rows = ownProducts(c, shop);
		} else {
			for (String[] p : CATALOG) {
				if (promoted(c, shop, p))
					rows.add(agentRow(c, shop, p));
			}
		}
		return productPage(c, rows, c.pi("isSelf") == 1 ? "自营商品" : "代理商品");
	}

	// ---- recommended products ----

	static final int MAX_RECOMMEND = 10;

	static JSONArray recommends(Call c, JSONObject shop) {
		JSONArray list = c.store.list(shop, "Recommends");
		for (int i = 0; i < list.size(); i++)
			list.getJSONObject(i).put("Listno", i + 1);
		return list;
	}

	public Object GetAppShopRecommendProductList(Call c, JSONObject shop) {
		JSONArray list = recommends(c, shop);
		JSONObject r = Call.okList("List", list);
		r.put("Title", "店铺推荐商品(" + list.size() + "/" + MAX_RECOMMEND + ")，按住拖动可调整顺序");
		return r;
	}

	/** myJson = [{productid, productname, isself}] (read capitalized). */
	public Object AddAppShopRecommendProductList(Call c, JSONObject shop) {
		JSONArray in = pa(c, "myJson");
		if (in == null || in.isEmpty())
			return Call.fail("请选择商品");
		JSONArray list = recommends(c, shop);
		if (list.size() + in.size() > MAX_RECOMMEND)
			return Call.fail("最多推荐" + MAX_RECOMMEND + "个商品");
		for (int i = 0; i < in.size(); i++) {
			JSONObject e = in.getJSONObject(i);
			String id = e.getString("Productid");
			if (ShopStore.find(list, "Productid", id) != null)
				return Call.fail(e.getString("Productname") + "已在推荐列表中");
			JSONObject row = null;
			if ("1".equals(e.getString("Isself"))) {
				row = ShopStore.find(ownProducts(c, shop), "ProductId", id);
			} else {
				String[] p = catalog(id);
				if (p != null && promoted(c, shop, p))
					row = agentRow(c, shop, p);
			}
			if (row == null)
				return Call.fail("不能推荐商品" + e.getString("Productname"));
			JSONObject r = new JSONObject(true);
			r.put("Appshopid", shop.getString("AppShopId"));
			r.put("Productid", id);
			r.put("Productname", row.getString("ProductName"));
			r.put("Outprice", row.getString("OutPrice"));
			r.put("Salesnum", row.getString("SaleNum"));
			r.put("Productimg", row.getString("MainImageUrl"));
			r.put("State", "上架");
			r.put("Isself", e.getString("Isself"));
			list.add(r);
		}
		recommends(c, shop);
		return Call.ok();
	}

	/** Drag and drop: the product at list number from moves to list number to. */
	public Object UpAppShopRecommendListNo(Call c, JSONObject shop) {
		JSONArray list = recommends(c, shop);
		JSONObject r = ShopStore.find(list, "Productid", c.p("productid"));
		int to = c.pi("to");
		if (r == null || r.getIntValue("Listno") != c.pi("from") || to < 1 || to > list.size())
			return Call.fail("排序失败，请刷新后重试");
		list.remove(r);
		list.add(to - 1, r);
		recommends(c, shop);
		return Call.ok();
	}

	public Object DeleteAppShopRecommendByProductId(Call c, JSONObject shop) {
		JSONArray list = recommends(c, shop);
		JSONObject r = ShopStore.find(list, "Productid", c.p("productid"));
		if (r == null)
			return Call.fail("该商品不在推荐列表中");
		list.remove(r);
		recommends(c, shop);
		return Call.ok("已删除");
	}

	// ---- promotion profit (records {Date yyyy-MM-dd, OrderRateSubPf, ConfirmRateSubPf}, from orders of promoted goods) ----

	/** The key a record's date falls under: day (yyyy-MM-dd), month (yyyy-MM) or year (yyyy). */
	static String period(String date, int type) {
		return date.substring(0, type == 0 ? 10 : type == 1 ? 7 : 4);
	}

	public Object GetAppShopProfitUnconfirmed(Call c, JSONObject shop) {
		int type = c.pi("ReportType");
		String now = period(ClientArea.now(), type);
		BigDecimal order = BigDecimal.ZERO, confirmed = BigDecimal.ZERO;
		for (Object o : c.store.list(shop, "ProfitRecords")) {
			JSONObject r = (JSONObject) o;
			if (period(r.getString("Date"), type).equals(now)) {
				order = order.add(r.getBigDecimal("OrderRateSubPf"));
				confirmed = confirmed.add(r.getBigDecimal("ConfirmRateSubPf"));
			}
		}
		String when = type == 0 ? "今日" : type == 1 ? "本月" : "本年";
		JSONArray list = new JSONArray();
		list.add(item(when + "待确认收益", ClientArea.money(order.subtract(confirmed)), "e63232"));
		list.add(item(when + "已确认收益", ClientArea.money(confirmed), "333333"));
		return Call.okList("GroupReportSimple", list);
	}

	static JSONObject item(String name, String value, String color) {
		JSONObject o = new JSONObject(true);
		o.put("ItemName", name);
		o.put("ItemVaule", value);
		o.put("ItemColor", color);
		return o;
	}

	/** Type 0: the days of month ReportDate (yyyy-MM); 1: the months of year ReportDate; 2: the years up to it. */
	public Object GetAppShopProfit(Call c, JSONObject shop) {
		int type = c.pi("ReportType");
		String date = c.p("ReportDate");
		java.util.TreeMap<String, BigDecimal[]> sums = new java.util.TreeMap<String, BigDecimal[]>(
				java.util.Collections.reverseOrder());
		for (Object o : c.store.list(shop, "ProfitRecords")) {
			JSONObject r = (JSONObject) o;
			String d = r.getString("Date");
			boolean in = type == 2 ? d.substring(0, 4).compareTo(date) <= 0 : d.startsWith(date);
			if (!in)
				continue;
			BigDecimal[] s = sums.get(period(d, type));
			if (s == null)
				sums.put(period(d, type), s = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO });
			s[0] = s[0].add(r.getBigDecimal("OrderRateSubPf"));
			s[1] = s[1].add(r.getBigDecimal("ConfirmRateSubPf"));
		}
		JSONArray rows = new JSONArray();
		for (java.util.Map.Entry<String, BigDecimal[]> e : sums.entrySet()) {
			JSONObject o = new JSONObject(true);
			o.put("ReportDate", e.getKey());
			o.put("OrderRateSubPf", ClientArea.money(e.getValue()[0]));
			o.put("ConfirmRateSubPf", ClientArea.money(e.getValue()[1]));
			o.put("OrderRate2688Ls", ClientArea.money(e.getValue()[0]));
			o.put("ConfirmRate2688Ls", ClientArea.money(e.getValue()[1]));
			o.put("ConfirmRate2688LsTxt", "下单收益￥" + ClientArea.money(e.getValue()[0]) + "，已确认￥"
					+ ClientArea.money(e.getValue()[1]));
			boolean all = e.getValue()[1].compareTo(e.getValue()[0]) >= 0;
			o.put("HaveAccount", all ? 1 : 0);
			o.put("HaveAccountTip", all ? "已入账" : "待入账");
			rows.add(o);
		}
		JSONObject r = pageOf("ShopProfitReportSList", rows, c.pi("PageNo"), c.pi("PageSize"));
		JSONObject help = new JSONObject(true);
		help.put("HelpTxt", "说明");
		help.put("HelpUrl", c.store.url + "/help/profit" + type + ".html");
		r.put("Help", help);
		return r;
	}
}
