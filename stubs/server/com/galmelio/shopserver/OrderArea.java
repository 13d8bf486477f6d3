package com.galmelio.shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;

/**
 * Web service stand-in (see ShopServer), orders and buying from suppliers. Retail orders (customers buying from the
 * shop) live in the shop's list "RetailOrders", wholesale orders (the shop buying from a supplier, made by
 * PlaceOrder3) in "WholesaleOrders". A stored order keeps SendOrderId, StateId, the member's name/phone/address,
 * DeliverFee, Remark, Products[{ProductId, ProductName, PicLink, TradePrice, Number}], and once known ExpressName,
 * ExpressCom, TransNo and Tracks[{Context, Time}]; the rest of a reply is computed from these.
 */
public class OrderArea {

	// ---- reference data ----

	/** Order states: id, name, the states the shop may move it to (retail / wholesale). */
	static final String[] STATES = { "全部", "待付款", "待发货", "已发货", "已完成", "已取消" };
	static final int[][] RETAIL_TURNS = { {}, {}, { 3 }, { 4 }, {}, {} };
	static final int[][] WHOLESALE_TURNS = { {}, {}, {}, { 4 }, {}, {} };

	/** Express companies by initial (BindExpress / GetExpressABC). */
	static final JSONObject EXPRESS = JSON.parseObject("{\"S\":[{\"EnglishName\":\"shunfeng\",\"Name\":\"顺丰速运\"},"
			+ "{\"EnglishName\":\"shentong\",\"Name\":\"申通快递\"}],\"Y\":[{\"EnglishName\":\"yuantong\",\"Name\":\"圆通速递\"},"
			+ "{\"EnglishName\":\"yunda\",\"Name\":\"韵达快递\"}],\"Z\":[{\"EnglishName\":\"zhongtong\",\"Name\":\"中通快递\"}]}",
			Feature.OrderedField);

	/** A separate copy, so that one reply holds no shared (back-referenced) parts. */
	static JSONArray copy(JSONArray a) {
		return JSON.parseArray(a.toJSONString());
	}

	static String money(BigDecimal v) {
		return ClientArea.money(v);
	}

	// ---- orders ----

	static BigDecimal tradeAmount(JSONObject order) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Object o : order.getJSONArray("Products")) {
			JSONObject p = (JSONObject) o;
			sum = sum.add(p.getBigDecimal("TradePrice").multiply(new BigDecimal(p.getIntValue("Number"))));
		}
		return sum;
	}

	/** A wholesale order paid through the payment stand-in counts as waiting for delivery. */
	static int state(ShopStore store, JSONObject order) {
		int s = order.getIntValue("StateId");
		if (s == 1 && store.isPaid(order.getString("SendOrderId"))) {
			order.put("StateId", 2);
			track(order, "订单已付款");
			s = 2;
		}
		return s;
	}

	static void track(JSONObject order, String text) {
		JSONArray t = order.getJSONArray("Tracks");
		if (t == null) {
			t = new JSONArray();
			order.put("Tracks", t);
		}
		JSONObject step = new JSONObject(true);
		step.put("Context", text);
		step.put("Time", ClientArea.now());
		t.add(step);
	}

	/** Everything the list rows and the detail screens read about one order. */
	static JSONObject orderReply(ShopStore store, JSONObject shop, JSONObject order, boolean retail) {
		int s = state(store, order);
		BigDecimal trade = tradeAmount(order);
		BigDecimal fee = order.getBigDecimal("DeliverFee") == null ? BigDecimal.ZERO : order.getBigDecimal("DeliverFee");
		JSONObject r = new JSONObject(true);
		String id = order.getString("SendOrderId");
		r.put("SendOrderId", id);
		r.put("OrderListId", id);
		r.put("StateId", s);
		r.put("StateName", STATES[s]);
		r.put("CreateDate", order.getString("CreateDate"));
		r.put("OrderDate", order.getString("CreateDate"));
		r.put("UserId", retail ? order.getString("MemberId") : order.getString("AppShopId"));
		r.put("UserName", retail ? order.getString("MemberName") : order.getString("AppShopName"));
		for (String k : new String[] { "MemberName", "MemberPhone", "MemberAddress", "AppShopId", "AppShopName",
				"ShopNo", "ShopName", "BillFashion", "Remark" })
			r.put(k, order.containsKey(k) ? order.getString(k) : "");
		if (retail) {
			r.put("AppShopId", shop.getString("AppShopId"));
			r.put("AppShopName", shop.getString("AppShopName"));
		}
		r.put("ReName", order.getString("MemberName"));
		r.put("Tel", order.getString("MemberPhone"));
		r.put("ReAddress", order.getString("MemberAddress"));
		r.put("TradeAmount", money(trade));
		r.put("StrTradeAmount", money(trade));
		r.put("DeliverFee", money(fee));
		r.put("ReceAmount", trade.add(fee).doubleValue());
		r.put("UseCouponsAmount", 0);
		r.put("MemberBalance", 0);
		r.put("IsCancel", s == 1 ? 1 : 0);
		r.put("IsPay", !retail && s == 1 ? 1 : 0);
		r.put("IsFinish", s == 4 ? 1 : 0);
		r.put("IsExpress", s == 2 || s == 3 ? 1 : 0);
		int[] turns = (retail ? RETAIL_TURNS : WHOLESALE_TURNS)[s];
		r.put("IsTurn", turns.length > 0 ? 1 : 0);
		JSONArray to = new JSONArray();
		for (int t : turns) {
			JSONObject o = new JSONObject(true);
			o.put("ToState", t);
			o.put("Stateid", s);
			o.put("ToStateName", STATES[t]);
			to.add(o);
		}
		r.put("DataToState", to);
		JSONArray products = new JSONArray();
		int number = 0;
		for (Object o : order.getJSONArray("Products")) {
			JSONObject p = (JSONObject) ((JSONObject) o).clone();
			p.put("StrTradeAmount", money(p.getBigDecimal("TradePrice").multiply(new BigDecimal(p.getIntValue("Number")))));
			number += p.getIntValue("Number");
			products.add(p);
		}
		r.put("ProductData", products);
		r.put("DataList", copy(products));
		r.put("TotalNumber", number);
		if (!products.isEmpty()) {
			JSONObject first = products.getJSONObject(0);
			for (String k : new String[] { "ProductId", "ProductName", "TradePrice", "Number", "PicLink" })
				r.put(k, first.get(k));
		}
		return r;
	}

	/** The list reply of RetailOrderActivity / RetailOrderActivity1: state tabs with counts, then one page. */
	static JSONObject orderList(Call c, JSONObject shop, JSONArray orders, int stateId, int pageNo, int pageSize, boolean retail) {
		int[] counts = new int[STATES.length];
		JSONArray chosen = new JSONArray();
		for (int i = orders.size() - 1; i >= 0; i--) {
			JSONObject o = orders.getJSONObject(i);
			int s = state(c.store, o);
			counts[0]++;
			counts[s]++;
			if (stateId == 0 || stateId == s)
				chosen.add(o);
		}
		JSONArray tabs = new JSONArray();
		for (int s = 0; s < STATES.length; s++) {
			JSONObject t = new JSONObject(true);
			t.put("mstateId", s);
			t.put("mstateName", STATES[s]);
			t.put("mnum", counts[s]);
			tabs.add(t);
		}
		JSONArray rows = new JSONArray();
		for (Object o : ShopStore.page(chosen, pageNo, pageSize))
			rows.add(orderReply(c.store, shop, (JSONObject) o, retail));
		JSONObject r = Call.okList("Data", rows);
		r.put("PageCount", ShopStore.pageCount(chosen.size(), pageSize));
		r.put("StateData", tabs);
		JSONArray tabs2 = new JSONArray();
		for (Object o : tabs) {
			JSONObject t = new JSONObject(true);
			t.put("mStateId", ((JSONObject) o).get("mstateId"));
			t.put("mStateName", ((JSONObject) o).get("mstateName"));
			t.put("mNum", ((JSONObject) o).get("mnum"));
			tabs2.add(t);
		}
		r.put("StateDate", tabs2);
		return r;
	}

	static JSONObject order(Call c, JSONObject shop, String list, String id) {
		return ShopStore.find(c.store.list(shop, list), "SendOrderId", id);
	}

	/** The order of either list (retail first). */
	static JSONObject anyOrder(Call c, JSONObject shop, String id) {
		JSONObject o = order(c, shop, "RetailOrders", id);
		return o != null ? o : order(c, shop, "WholesaleOrders", id);
	}

	static Object cancel(Call c, JSONObject order) {
		if (order == null)
			return Call.fail("订单不存在");
		if (state(c.store, order) != 1)
			return Call.fail("该订单当前状态不能取消");
		order.put("StateId", 5);
		track(order, "订单已取消");
		return Call.ok("订单已取消");
	}

	static Object turn(Call c, JSONObject order, boolean retail) {
		if (order == null)
			return Call.fail("订单不存在");
		int s = state(c.store, order);
		if (c.pi("FromState") != s)
			return Call.fail("订单状态已变更，请刷新后再试");
		for (int t : (retail ? RETAIL_TURNS : WHOLESALE_TURNS)[s]) {
			if (t == c.pi("ToState")) {
				order.put("StateId", t);
				track(order, "订单" + STATES[t] + (c.p("Remark").isEmpty() ? "" : "：" + c.p("Remark")));
				return Call.ok("订单已处理到" + STATES[t]);
			}
		}
		return Call.fail("订单不能处理到该状态");
	}

	/** RetailOrderActivity. */
	public Object GetAppLifeOrderList(Call c, JSONObject shop) {
		return orderList(c, shop, c.store.list(shop, "RetailOrders"), c.pi("Order_Main_StateId"), c.pi("PageNo"),
				c.pi("PageSize"), true);
	}

	/** RetailOrderActivity1 (the shop's purchases). */
	public Object GetAppUIdShopWholeOrderListV2(Call c, JSONObject shop) {
		return orderList(c, shop, c.store.list(shop, "WholesaleOrders"), c.pi("mStateId"), c.pi("PageNo"), c.pi("PageSize"),
				false);
	}

	/** WholesaleOrderActivity: retail (Order_Present 17) or wholesale (15). */
	public Object GetAppUIdShopWholeOrderList(Call c, JSONObject shop) {
		boolean retail = c.pi("Order_Present") == 17;
		return orderList(c, shop, c.store.list(shop, retail ? "RetailOrders" : "WholesaleOrders"),
				c.pi("Order_Main_StateId"), c.pi("PageNo"), c.pi("PageSize"), retail);
	}

	public Object AppLifeOrderCancel(Call c, JSONObject shop) {
		return cancel(c, order(c, shop, "RetailOrders", c.p("SendOrderId")));
	}

	public Object AppShopOrderCancelV2(Call c, JSONObject shop) {
		return cancel(c, order(c, shop, "WholesaleOrders", c.p("SendOrderId")));
	}

	public Object AppShopOrderCancel(Call c, JSONObject shop) {
		return cancel(c, anyOrder(c, shop, c.p("OrderListId")));
	}

	public Object AppLifeOrderRecordTurn(Call c, JSONObject shop) {
		return turn(c, order(c, shop, "RetailOrders", c.p("sendorderid")), true);
	}

	public Object AppShopOrderListTurnV2(Call c, JSONObject shop) {
		return turn(c, order(c, shop, "WholesaleOrders", c.p("SendOrderId")), false);
	}

	public Object AppShopOrderListTurn(Call c, JSONObject shop) {
		JSONObject o = order(c, shop, "RetailOrders", c.p("OrderListId"));
		return o != null ? turn(c, o, true) : turn(c, order(c, shop, "WholesaleOrders", c.p("OrderListId")), false);
	}

	/** OrderDetailActivity2: one retail order. */
	public Object GetAppLifeSendOrderId(Call c, JSONObject shop) {
		JSONObject o = order(c, shop, "RetailOrders", c.p("SendOrderId"));
		if (o == null)
			return Call.fail("订单不存在");
		JSONObject r = Call.ok();
		r.putAll(orderReply(c.store, shop, o, true));
		return r;
	}

	/** OrderDetailActivity3: the customer's order QR code carries its order number. */
	public Object QueryOrderForQRCode(Call c, JSONObject shop) {
		JSONObject o = order(c, shop, "RetailOrders", c.p("qrcode"));
		if (o == null)
			return Call.fail("未找到该二维码对应的订单");
		JSONObject r = Call.ok();
		r.putAll(orderReply(c.store, shop, o, true));
		return r;
	}

	/**
	 * WholesaleIndentActivity / WholesaleIndentActivity1 / OrderDetailActivity: one wholesale order, or a sample
	 * package order (SP…, the sample list's order detail) as TaskArea.sampleAsOrder shows it.
	 */
	public Object GetAppUIdShopWholeOrderListIdV2(Call c, JSONObject shop) {
		JSONObject o = order(c, shop, "WholesaleOrders", c.p("SendOrderId"));
		JSONObject sample = ShopStore.find(TaskArea.sampleOrders(c, shop), "OrderId", c.p("SendOrderId"));
		if (o == null && sample == null)
			return Call.fail("订单不存在");
		JSONObject r = Call.ok();
		r.putAll(o != null ? orderReply(c.store, shop, o, false) : TaskArea.sampleAsOrder(c, shop, sample));
		return r;
	}

	/**
	 * What OrderCommitActivity pays: the shop's list, the key of the order id there, the state that waits for payment.
	 * Wholesale orders, adverts (AD…), red envelopes (RB…), sample packages (SP…), SMS package orders and send tasks.
	 */
	static final Object[][] PAYABLE = { { "WholesaleOrders", "SendOrderId", 1 }, { "Adverts", "OrderId", 2 },
			{ "Bonuses", "OrderId", 2 }, { "SampleOrders", "OrderId", 1 }, { "SmsOrders", "RePayId", 1 },
			{ "SmsRecords", "RePayId", 1 } };

	/** Why the order of any kind with this id can't be paid now; null when it waits for payment. */
	static String payFault(Call c, JSONObject shop, String id) {
		for (Object[] k : PAYABLE) {
			JSONObject o = ShopStore.find(c.store.list(shop, (String) k[0]), (String) k[1], id);
			if (o != null && c.store.isPaid(id))
				return "订单已支付";
			if (o != null)
				return o.getIntValue("StateId") != (Integer) k[2] ? "该订单当前不能支付" : null;
		}
		return "订单不存在";
	}

	/**
	 * OrderCommitActivity (PaymentMode 余额, after VerifyPaymentPassword): PayMoney leaves the shop's balance (a ledger
	 * entry) when it is enough, and the orders count as paid (ShopStore.setPaid; each list then moves them on as for
	 * any payment). WXPayEntryActivity (微信): the payment stand-in answers unpaid unless a test marked the order paid.
	 */
	public Object AccountNetPay(Call c, JSONObject shop) {
		String[] ids = c.p("OrderId").split(",");
		if (!"余额".equals(c.p("PaymentMode"))) {
			for (String id : ids) {
				if (!c.store.isPaid(id))
					return Call.fail("订单不存在".equals(payFault(c, shop, id)) ? "订单不存在" : "支付未完成，请稍后再试");
			}
			return Call.ok("支付成功");
		}
		if (shop.remove("PayPasswordChecked") == null)
			return Call.fail("请先验证支付密码");
		for (String id : ids) {
			String fault = payFault(c, shop, id);
			if (fault != null)
				return Call.fail(fault);
		}
		BigDecimal pay = MoneyArea.dec(c.p("PayMoney"));
		BigDecimal funds = MoneyArea.funds(c, shop);
		if (pay.signum() <= 0)
			return Call.fail("支付金额有误");
		if (pay.compareTo(funds) > 0)
			return Call.fail("账户余额不足（可用余额￥" + money(funds) + "），请选择其他支付方式");
		MoneyArea.addEntry(c, shop, "支付", pay.negate(), c.p("OrderId"), "余额支付订单" + c.p("OrderId"));
		for (String id : ids)
			c.store.setPaid(id);
		return Call.ok("支付成功");
	}

	// ---- express and logistics ----

	static JSONArray companies(String initial, String bound) {
		JSONArray list = new JSONArray();
		JSONArray group = EXPRESS.getJSONArray(initial);
		boolean found = false;
		for (Object o : group) {
			JSONObject e = (JSONObject) ((JSONObject) o).clone();
			e.put("IsCheck", e.getString("EnglishName").equals(bound) ? 1 : 0);
			found |= e.getIntValue("IsCheck") == 1;
			list.add(e);
		}
		if (!found)
			list.getJSONObject(0).put("IsCheck", 1);
		return list;
	}

	/** WholesaleIndentExpressActivity: the order's number and company, the initials and that initial's companies. */
	public Object BindExpress(Call c, JSONObject shop) {
		JSONObject o = anyOrder(c, shop, c.p("OtherId"));
		if (o == null)
			return Call.fail("订单不存在");
		String bound = o.getString("ExpressCom");
		String initial = EXPRESS.keySet().iterator().next();
		for (String k : EXPRESS.keySet()) {
			if (ShopStore.find(EXPRESS.getJSONArray(k), "EnglishName", String.valueOf(bound)) != null)
				initial = k;
		}
		JSONArray abc = new JSONArray();
		for (String k : EXPRESS.keySet()) {
			JSONObject a = new JSONObject(true);
			a.put("Value", k);
			a.put("Name", k);
			a.put("IsCheck", k.equals(initial) ? 1 : 0);
			abc.add(a);
		}
		JSONObject r = Call.ok();
		r.put("TransNo", o.containsKey("TransNo") ? o.getString("TransNo") : "");
		r.put("ABC", abc);
		r.put("ExpressDate", companies(initial, bound));
		r.put("IsTurn", 0);
		return r;
	}

	public Object GetExpressABC(Call c, JSONObject shop) {
		if (!EXPRESS.containsKey(c.p("Value")))
			return Call.fail("没有该字母开头的快递公司");
		return Call.okList("ExpressDate", companies(c.p("Value"), ""));
	}

	public Object AddKuaidiRecordPF(Call c, JSONObject shop) {
		JSONObject o = anyOrder(c, shop, c.p("OtherId"));
		if (o == null)
			return Call.fail("订单不存在");
		if (c.p("nu").isEmpty())
			return Call.fail("请填写快递单号！");
		if (c.p("EnglishName").isEmpty())
			return Call.fail("请选择快递公司");
		o.put("ExpressCom", c.p("EnglishName"));
		o.put("ExpressName", c.p("Name"));
		o.put("TransNo", c.p("nu"));
		track(o, c.p("Name") + "已揽件，运单号" + c.p("nu"));
		return Call.ok("提交成功");
	}

	/** OrderTrackActivity: the recorded company, number and the order's steps, newest first. */
	public Object GetFlowOrderTackJson(Call c, JSONObject shop) {
		JSONObject o = anyOrder(c, shop, c.p("SendOrderId"));
		if (o == null)
			return Call.fail("订单不存在");
		if (!o.containsKey("TransNo"))
			return Call.fail("该订单还没有物流信息");
		JSONArray steps = new JSONArray();
		JSONArray t = o.getJSONArray("Tracks");
		for (int i = t.size() - 1; i >= 0; i--)
			steps.add(t.get(i));
		JSONObject r = Call.okList("OrderTackList", steps);
		r.put("ProfitWay", "快递");
		r.put("Com", o.getString("ExpressName"));
		r.put("Orderid", o.getString("TransNo"));
		return r;
	}

	// ---- the supplier catalog (reference data) ----

	/** Supplier shops, main types with their product types, products, subjects. */
	static final JSONObject CATALOG = JSON.parseObject("{"
			+ "\"suppliers\":["
			+ "{\"AppShopId\":\"2001\",\"SupplyUserId\":\"3001\",\"ShopNo\":\"263001\",\"AppShopName\":\"优选食品批发\",\"ShopClass\":\"食品批发\","
			+ "\"ShopNotice\":\"食品一手货源，当天发货\",\"STimeStart\":\"08:00\",\"STimeEnd\":\"20:00\",\"FreeShipping\":100,\"Shipping\":8,"
			+ "\"ServicePhone\":\"0571-88880001\",\"Latitude\":\"30.2800\",\"Longitude\":\"120.1300\",\"City\":\"杭州市\",\"Province\":\"浙江省\",\"District\":\"西湖区\"},"
			+ "{\"AppShopId\":\"2002\",\"SupplyUserId\":\"3002\",\"ShopNo\":\"263002\",\"AppShopName\":\"鲜果汇供应链\",\"ShopClass\":\"水果批发\","
			+ "\"ShopNotice\":\"产地直采\",\"STimeStart\":\"06:00\",\"STimeEnd\":\"18:00\",\"FreeShipping\":0,\"Shipping\":0,"
			+ "\"ServicePhone\":\"0571-88880002\",\"Latitude\":\"30.3000\",\"Longitude\":\"120.1500\",\"City\":\"杭州市\",\"Province\":\"浙江省\",\"District\":\"拱墅区\"}],"
			+ "\"mainTypes\":["
			+ "{\"MainType\":\"1\",\"ProductTypeName\":\"休闲食品\",\"types\":[{\"ProductType\":\"101\",\"ProductTypeName\":\"坚果炒货\"},{\"ProductType\":\"102\",\"ProductTypeName\":\"饼干糕点\"}]},"
			+ "{\"MainType\":\"2\",\"ProductTypeName\":\"新鲜水果\",\"types\":[{\"ProductType\":\"201\",\"ProductTypeName\":\"苹果梨\"},{\"ProductType\":\"202\",\"ProductTypeName\":\"柑橘橙柚\"}]}],"
			+ "\"brands\":[{\"BrandId\":11,\"BrandName\":\"良品记\",\"SupplyUserId\":\"3001\",\"MainType\":\"1\",\"RateTransOne\":\"5\",\"Bond\":500},"
			+ "{\"BrandId\":12,\"BrandName\":\"果园鲜\",\"SupplyUserId\":\"3002\",\"MainType\":\"2\",\"RateTransOne\":\"4\",\"Bond\":800}],"
			+ "\"products\":["
			+ "{\"ProductId\":\"5001\",\"ProductName\":\"每日坚果 750g\",\"AppShopId\":\"2001\",\"BrandId\":11,\"MainType\":\"1\",\"ProductType\":\"101\",\"OutPrice\":59,\"WholeSalePrice\":45,\"WholesaleNum\":1,\"SaleNum\":320,\"EvaPer\":98,\"PublishDate\":\"2026-11-20\",\"Remain\":200},"
			+ "{\"ProductId\":\"5002\",\"ProductName\":\"手撕面包 1kg\",\"AppShopId\":\"2001\",\"BrandId\":11,\"MainType\":\"1\",\"ProductType\":\"102\",\"OutPrice\":25.9,\"WholeSalePrice\":19,\"WholesaleNum\":2,\"SaleNum\":150,\"EvaPer\":95,\"PublishDate\":\"2026-12-05\",\"Remain\":80},"
			+ "{\"ProductId\":\"5003\",\"ProductName\":\"奶香曲奇 500g\",\"AppShopId\":\"2001\",\"BrandId\":11,\"MainType\":\"1\",\"ProductType\":\"102\",\"OutPrice\":32,\"WholeSalePrice\":24,\"WholesaleNum\":1,\"SaleNum\":80,\"EvaPer\":99,\"PublishDate\":\"2026-12-10\",\"Remain\":60},"
			+ "{\"ProductId\":\"5004\",\"ProductName\":\"红富士苹果 5kg\",\"AppShopId\":\"2002\",\"BrandId\":12,\"MainType\":\"2\",\"ProductType\":\"201\",\"OutPrice\":39.9,\"WholeSalePrice\":30,\"WholesaleNum\":1,\"SaleNum\":500,\"EvaPer\":97,\"PublishDate\":\"2026-11-01\",\"Remain\":300},"
			+ "{\"ProductId\":\"5005\",\"ProductName\":\"赣南脐橙 5kg\",\"AppShopId\":\"2002\",\"BrandId\":12,\"MainType\":\"2\",\"ProductType\":\"202\",\"OutPrice\":45,\"WholeSalePrice\":35,\"WholesaleNum\":1,\"SaleNum\":260,\"EvaPer\":96,\"PublishDate\":\"2026-12-12\",\"Remain\":150},"
			+ "{\"ProductId\":\"5006\",\"ProductName\":\"库尔勒香梨 3kg\",\"AppShopId\":\"2002\",\"BrandId\":12,\"MainType\":\"2\",\"ProductType\":\"201\",\"OutPrice\":36,\"WholeSalePrice\":28,\"WholesaleNum\":1,\"SaleNum\":90,\"EvaPer\":94,\"PublishDate\":\"2026-12-15\",\"Remain\":0}],"
			+ "\"subjects\":[{\"SubjectId\":1,\"SubjectName\":\"年货节\",\"SubjectContent\":\"年货提前囤，批发价直供\",\"ImgUrl\":\"\",\"products\":[\"5001\",\"5003\",\"5005\"]}],"
			+ "\"flash\":[{\"ID\":701,\"ProductId\":\"5004\",\"ActivePrice\":25,\"SupplyNumber\":50,\"ExtendWords\":\"限时\"},"
			+ "{\"ID\":702,\"ProductId\":\"5002\",\"ActivePrice\":15,\"SupplyNumber\":30,\"ExtendWords\":\"\"}],"
			+ "\"priceAreas\":[\"0-30\",\"30-50\",\"50以上\"]}", Feature.OrderedField);

	static JSONArray products() {
		return CATALOG.getJSONArray("products");
	}

	static JSONObject supplier(String appShopId) {
		return ShopStore.find(CATALOG.getJSONArray("suppliers"), "AppShopId", appShopId);
	}

	static JSONObject product(String id) {
		return ShopStore.find(products(), "ProductId", id);
	}

	/** Sold counts live in the store (per server run): list "Sold" of a catalog key, {ProductId, Number}. */
	static JSONArray sold(ShopStore store) {
		JSONObject key = new JSONObject();
		key.put("AppShopId", "catalog");
		return store.list(key, "Sold");
	}

	static int remain(ShopStore store, JSONObject p) {
		JSONObject s = ShopStore.find(sold(store), "ProductId", p.getString("ProductId"));
		return p.getIntValue("Remain") - (s == null ? 0 : s.getIntValue("Number"));
	}

	static void sell(ShopStore store, JSONObject p, int n) {
		JSONObject s = ShopStore.find(sold(store), "ProductId", p.getString("ProductId"));
		if (s == null) {
			s = new JSONObject(true);
			s.put("ProductId", p.getString("ProductId"));
			sold(store).add(s);
		}
		s.put("Number", s.getIntValue("Number") + n);
	}

	static JSONObject brand(JSONObject product) {
		return ShopStore.find(CATALOG.getJSONArray("brands"), "BrandId", product.getString("BrandId"));
	}

	static JSONObject mainType(String id) {
		return ShopStore.find(CATALOG.getJSONArray("mainTypes"), "MainType", id);
	}

	static String typeName(JSONObject product) {
		return ShopStore.find(mainType(product.getString("MainType")).getJSONArray("types"), "ProductType",
				product.getString("ProductType")).getString("ProductTypeName");
	}

	/** Straight-line distance in km between the calling shop and a supplier ("" when the shop has no location). */
	static String distance(JSONObject shop, JSONObject supplier) {
		String lat = shop.getString("Latitude"), lng = shop.getString("Longitude");
		if (lat == null || lat.isEmpty() || lng == null || lng.isEmpty())
			return "";
		double dy = (Double.parseDouble(lat) - supplier.getDoubleValue("Latitude")) * 111.0;
		double dx = (Double.parseDouble(lng) - supplier.getDoubleValue("Longitude")) * 111.0
				* Math.cos(Math.toRadians(Double.parseDouble(lat)));
		return new BigDecimal(Math.sqrt(dx * dx + dy * dy)).setScale(1, BigDecimal.ROUND_HALF_UP) + "km";
	}

	/** One product as the product grids read it (entity Product / ShopProductInfoEntity). */
	static JSONObject productRow(JSONObject shop, JSONObject p) {
		JSONObject sup = supplier(p.getString("AppShopId"));
		JSONObject r = new JSONObject(true);
		for (String k : new String[] { "ProductId", "ProductName", "AppShopId", "OutPrice", "WholeSalePrice", "SaleNum",
				"EvaPer", "PublishDate", "MainType", "ProductType" })
			r.put(k, p.get(k));
		r.put("RetailPrice", p.get("OutPrice"));
		r.put("AddName", brand(p).getString("BrandName"));
		r.put("MainImageUrl", "");
		r.put("AppShopName", sup.getString("AppShopName"));
		r.put("ImgLogoUrl", "");
		r.put("Distance", distance(shop, sup));
		r.put("TimeDip", "");
		r.put("SematicDip", "");
		return r;
	}

	static boolean inPriceArea(double price, String area) {
		if (area.isEmpty())
			return true;
		if (area.endsWith("以上"))
			return price >= Double.parseDouble(area.substring(0, area.length() - 2));
		String[] lh = area.split("-");
		return price >= Double.parseDouble(lh[0]) && price < Double.parseDouble(lh[1]);
	}

	static boolean matches(JSONObject p, String keyWord) {
		if (keyWord.isEmpty())
			return true;
		return p.getString("ProductName").contains(keyWord) || brand(p).getString("BrandName").contains(keyWord)
				|| typeName(p).contains(keyWord)
				|| mainType(p.getString("MainType")).getString("ProductTypeName").contains(keyWord);
	}

	/** The catalog's products that pass every given filter ("" = any), sorted by fsort (direct 128 ascending). */
	static JSONArray select(Call c, String appShopId, String supplyUserId, String keyWord, String mainType,
			String productType, String strType, String brandName, String priceArea) {
		JSONArray list = new JSONArray();
		for (Object o : products()) {
			JSONObject p = (JSONObject) o;
			if ((appShopId.isEmpty() || appShopId.equals(p.getString("AppShopId")))
					&& (supplyUserId.isEmpty() || supplyUserId.equals(brand(p).getString("SupplyUserId")))
					&& matches(p, keyWord) && (mainType.isEmpty() || mainType.equals(p.getString("MainType")))
					&& (productType.isEmpty() || productType.equals(p.getString("ProductType")))
					&& (strType.isEmpty() || strType.equals(typeName(p)))
					&& (brandName.isEmpty() || brandName.equals(brand(p).getString("BrandName")))
					&& inPriceArea(p.getDoubleValue("WholeSalePrice"), priceArea))
				list.add(p);
		}
		final String sort = c.p("fsort").isEmpty() ? "PublishDate" : c.p("fsort");
		final int dir = c.pi("direct") == 128 ? 1 : -1;
		java.util.Collections.sort(list, new java.util.Comparator<Object>() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public int compare(Object a, Object b) {
				Comparable x = (Comparable) ((JSONObject) a).get(sort), y = (Comparable) ((JSONObject) b).get(sort);
				if (x instanceof Number)
					return dir * Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
				return dir * x.compareTo(y);
			}
		});
		return list;
	}

	/** One page of selected products as {PageCount, ProductList}. */
	static JSONObject productPage(Call c, JSONObject shop, JSONArray selected) {
		int size = c.pi("pageSize") > 0 ? c.pi("pageSize") : 20;
		JSONArray rows = new JSONArray();
		for (Object o : ShopStore.page(selected, c.pi("currPage"), size))
			rows.add(productRow(shop, (JSONObject) o));
		JSONObject r = Call.okList("ProductList", rows);
		r.put("PageCount", ShopStore.pageCount(selected.size(), size));
		return r;
	}

	// ---- browse ----

	/** WeidianGoodsActivity: a supplier shop's header, with its followers and whether the caller follows it. */
	public Object GetAppShopInfo(Call c, JSONObject shop) {
		JSONObject sup = supplier(c.p("AppShopId"));
		if (sup == null)
			return Call.fail("店铺不存在");
		JSONObject m = new JSONObject(true);
		m.putAll(sup);
		m.put("AppShopId", sup.getIntValue("AppShopId"));
		m.put("ImgLogoUrl", "");
		m.put("ImgDoorUrl", "");
		m.put("Distance", distance(shop, sup));
		int fans = 0;
		for (JSONObject s : c.store.shops) {
			if (ShopStore.find(c.store.list(s, "Focus"), "AppShopId", sup.getString("AppShopId")) != null)
				fans++;
		}
		m.put("FocusNum", fans);
		m.put("IsFocus", ShopStore.find(c.store.list(shop, "Focus"), "AppShopId", sup.getString("AppShopId")) != null ? 1 : 0);
		JSONObject r = Call.ok();
		r.put("AppShopModel", m);
		return r;
	}

	/** Follow (flag 1) or unfollow (0) a supplier shop; fansAppShopId must be the caller. */
	public Object OperateFocus(Call c, JSONObject shop) {
		JSONObject sup = supplier(c.p("AppShopId"));
		if (sup == null)
			return Call.fail("店铺不存在");
		if (!c.p("fansAppShopId").equals(shop.getString("AppShopId")))
			return Call.fail("只能以自己的店铺关注");
		JSONArray focus = c.store.list(shop, "Focus");
		JSONObject f = ShopStore.find(focus, "AppShopId", sup.getString("AppShopId"));
		if (c.pi("flag") == 1) {
			if (f != null)
				return Call.fail("您已关注该店铺");
			f = new JSONObject(true);
			f.put("AppShopId", sup.getString("AppShopId"));
			focus.add(f);
			return Call.ok("关注成功");
		}
		if (f == null)
			return Call.fail("您还没有关注该店铺");
		focus.remove(f);
		return Call.ok("已取消关注");
	}

	/** MyGuanzhuActivity: the shops the caller follows. */
	public Object GetAppShopFocusListByFansAppShopId(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (Object o : c.store.list(shop, "Focus")) {
			JSONObject sup = supplier(((JSONObject) o).getString("AppShopId"));
			JSONObject r = new JSONObject(true);
			r.put("AppShopId", sup.getIntValue("AppShopId"));
			r.put("AppShopName", sup.getString("AppShopName"));
			r.put("ImgLogoUrl", "");
			r.put("FansAppShopId", shop.getIntValue("AppShopId"));
			r.put("AppShopOrigin", 0);
			r.put("MerId", "");
			list.add(r);
		}
		return Call.okList("AppShopFocusList", list);
	}

	/** A supplier shop's goods (WeidianGoodsActivity, ShopGoodsSearchActivity). */
	public Object GetProductListByAppShopId2(Call c, JSONObject shop) {
		if (supplier(c.p("appShopId")) == null)
			return Call.fail("店铺不存在");
		return productPage(c, shop, select(c, c.p("appShopId"), "", c.p("KeyWord"), c.p("mainType"),
				c.p("productType").isEmpty() ? c.p("userProductType") : c.p("productType"), "", c.p("brandName"),
				c.p("priceArea")));
	}

	/** BrandStreeDetailActivity: one supplier's brand goods. */
	public Object GetProductListByAppShopId(Call c, JSONObject shop) {
		return productPage(c, shop, select(c, "", c.p("SupplyUserId"), c.p("KeyWord"), c.p("mainType"), c.p("productType"),
				"", c.p("brandName"), c.p("priceArea")));
	}

	/** A supplier shop's categories (the product types of its goods), for ProductArea.GetAppShopProductTypeV2. */
	static JSONObject supplierTypes(Call c) {
		JSONArray list = new JSONArray();
		for (Object o : select(c, c.p("AppShopId"), "", "", "", "", "", "", "")) {
			JSONObject p = (JSONObject) o;
			if (ShopStore.find(list, "ProductType", p.getString("ProductType")) != null)
				continue;
			JSONObject t = new JSONObject(true);
			t.put("MainType", p.getString("MainType"));
			t.put("ProductType", p.getString("ProductType"));
			t.put("UserProductType", p.getString("ProductType"));
			t.put("ProductTypeName", typeName(p));
			list.add(t);
		}
		JSONObject r = Call.okList("ProductTypeList", list);
		r.put("AppShopId", c.p("AppShopId"));
		return r;
	}

	/** GetGoodsByTypeActivity (with appShopId) and the category searches (without). */
	public Object GetProductListByTypeForWebShop(Call c, JSONObject shop) {
		return productPage(c, shop, select(c, c.p("appShopId"), "", "", c.p("mainType"),
				c.p("productType").isEmpty() ? c.p("userProductType") : c.p("productType"), "", "", ""));
	}

	/** NewProductActivity: everything, newest first by default. */
	public Object GetNewProductList(Call c, JSONObject shop) {
		return productPage(c, shop, select(c, "", "", "", "", "", "", "", ""));
	}

	/** Search_After_Activity / SearchGoodsActivity. */
	public Object GetProductListByKeyWordForWebShop(Call c, JSONObject shop) {
		JSONArray searches = c.store.list(shop, "Searches");
		if (!c.p("KeyWord").isEmpty())
			searches.add(c.p("KeyWord"));
		return productPage(c, shop, select(c, "", "", c.p("KeyWord"), "", "", c.p("strType"), c.p("brandName"),
				c.p("priceArea")));
	}

	/** SearchSelectActivity's filter groups: the brands, price areas and types of the keyword's goods. */
	public Object GetGroupInfoByKeyWordForWebShop(Call c, JSONObject shop) {
		JSONArray brands = new JSONArray(), prices = new JSONArray(), types = new JSONArray();
		for (Object o : select(c, "", "", c.p("KeyWord"), "", "", "", "", "")) {
			JSONObject p = (JSONObject) o;
			group(brands, brand(p).getString("BrandName"), c.p("brandName"));
			group(types, typeName(p), c.p("strType"));
			for (Object a : CATALOG.getJSONArray("priceAreas")) {
				if (inPriceArea(p.getDoubleValue("WholeSalePrice"), (String) a))
					group(prices, (String) a, c.p("priceArea"));
			}
		}
		JSONObject r = Call.okList("BrandList", brands);
		r.put("PriceAreaList", prices);
		r.put("ProductTypeList", types);
		return r;
	}

	static void group(JSONArray list, String val, String chosen) {
		if (ShopStore.find(list, "Val", val) != null)
			return;
		JSONObject g = new JSONObject(true);
		g.put("Val", val);
		g.put("Check", val.equals(chosen) ? 1 : 0);
		list.add(g);
	}

	/** Hot keywords: the ones searched most, then the best-selling product types. */
	public Object GetHotSearchListByAreaCode(Call c, JSONObject shop) {
		final java.util.Map<String, Integer> count = new java.util.LinkedHashMap<String, Integer>();
		for (JSONObject s : c.store.shops) {
			for (Object k : c.store.list(s, "Searches"))
				count.put((String) k, count.containsKey(k) ? count.get(k) + 1 : 1);
		}
		java.util.List<String> words = new java.util.ArrayList<String>(count.keySet());
		java.util.Collections.sort(words, new java.util.Comparator<String>() {
			public int compare(String a, String b) {
				return count.get(b) - count.get(a);
			}
		});
		c.props.put("fsort", "SaleNum");
		for (Object o : select(c, "", "", "", "", "", "", "", "")) {
			if (!words.contains(typeName((JSONObject) o)))
				words.add(typeName((JSONObject) o));
		}
		JSONArray list = new JSONArray();
		for (String w : words.subList(0, Math.min(8, words.size()))) {
			JSONObject k = new JSONObject();
			k.put("KeyWord", w);
			list.add(k);
		}
		return Call.okList("AppHotSearchList", list);
	}

	/** BrandShowActivity. */
	public Object GetBrandStreetInfo(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (Object o : CATALOG.getJSONArray("brands")) {
			JSONObject b = (JSONObject) o;
			JSONObject r = new JSONObject(true);
			r.put("SupplyUserId", b.getString("SupplyUserId"));
			r.put("MainType", b.getString("MainType"));
			r.put("BrandName", b.getString("BrandName"));
			list.add(r);
		}
		return Call.okList("BrandStreetList", list);
	}

	/** Sort_fragment: the main types (a main type's id is also its ProductType), then one main type's product types. */
	public Object GetProductMainTypeList(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (Object o : CATALOG.getJSONArray("mainTypes"))
			list.add(typeRow(((JSONObject) o).getString("MainType"), ((JSONObject) o).getString("MainType"),
					((JSONObject) o).getString("ProductTypeName")));
		return Call.okList("WebProductTypeList", list);
	}

	public Object GetProductLevelClassList(Call c, JSONObject shop) {
		JSONObject m = mainType(c.p("mainType"));
		if (m == null)
			return Call.fail("没有该分类");
		JSONArray list = new JSONArray();
		for (Object o : m.getJSONArray("types"))
			list.add(typeRow(c.p("mainType"), ((JSONObject) o).getString("ProductType"),
					((JSONObject) o).getString("ProductTypeName")));
		return Call.okList("WebProductTypeList", list);
	}

	static JSONObject typeRow(String mainType, String productType, String name) {
		JSONObject t = new JSONObject(true);
		t.put("MainType", mainType);
		t.put("ProductType", productType);
		t.put("ProductTypeName", name);
		t.put("LinkAddress", "");
		return t;
	}

	/** SearchMendianActivity: supplier shops whose name, class or goods match, nearest first. */
	public Object GetAppShopList(Call c, final JSONObject shop) {
		JSONArray list = new JSONArray();
		for (Object o : CATALOG.getJSONArray("suppliers")) {
			JSONObject sup = (JSONObject) o;
			String k = c.p("keyWord");
			if (!(sup.getString("AppShopName").contains(k) || sup.getString("ShopClass").contains(k)
					|| !select(c, sup.getString("AppShopId"), "", k, "", "", "", "", "").isEmpty()))
				continue;
			JSONObject r = new JSONObject(true);
			r.putAll(sup);
			r.put("AppShopId", sup.getIntValue("AppShopId"));
			r.put("ImgLogoUrl", "");
			r.put("Distance", distance(shop, sup));
			r.put("CanSelf", 0);
			r.put("CanCashOnDelivery", 0);
			r.put("AppShopOrigin", 0);
			r.put("MerId", 0);
			r.put("SematicDip", "");
			list.add(r);
		}
		java.util.Collections.sort(list, new java.util.Comparator<Object>() {
			public int compare(Object a, Object b) {
				return distance(shop, (JSONObject) a).compareTo(distance(shop, (JSONObject) b));
			}
		});
		int size = c.pi("pageSize") > 0 ? c.pi("pageSize") : 20;
		JSONObject r = Call.okList("AppShopList", ShopStore.page(list, c.pi("currPage"), size));
		r.put("PageCount", ShopStore.pageCount(list.size(), size));
		return r;
	}

	/** Homepage_fragment (the supply page): the subjects, and the first subject's goods in the middle strip. */
	public Object GetAppSubject(Call c, JSONObject shop) {
		JSONArray subjects = new JSONArray(), mid = new JSONArray();
		for (Object o : CATALOG.getJSONArray("subjects")) {
			JSONObject sub = (JSONObject) o;
			JSONObject i = new JSONObject(true);
			for (String k : new String[] { "SubjectId", "SubjectName", "SubjectContent", "ImgUrl" })
				i.put(k, sub.get(k));
			i.put("SubjectType", 1);
			i.put("ShowType", 1);
			i.put("BoundValue", sub.getString("SubjectId"));
			subjects.add(i);
		}
		JSONObject first = CATALOG.getJSONArray("subjects").getJSONObject(0);
		for (Object id : first.getJSONArray("products")) {
			JSONObject p = product((String) id);
			JSONObject r = new JSONObject(true);
			r.put("SubjectId", first.getIntValue("SubjectId"));
			r.put("ProductId", p.getString("ProductId"));
			r.put("ProductName", p.getString("ProductName"));
			r.put("OutPrice", p.get("OutPrice"));
			r.put("PicAddress", "");
			r.put("SpecialType", "");
			mid.add(r);
		}
		JSONObject r = Call.okList("DataBottom", subjects);
		r.put("DataMid", mid);
		r.put("DataTop", new JSONArray());
		r.put("LimitTimeData", flashSessions(c));
		r.put("AppChannelSetInfoSList", new JSONArray());
		r.put("NewProImgUrl", "");
		r.put("BrandImgUrl", "");
		r.put("LimitTimeImgUrl", "");
		return r;
	}

	/**
	 * Today's flash sale: one session from the start of this hour for three hours; its state comes from the clock
	 * (0 coming, 1 running, 2 over) and each item's used number from what was sold.
	 */
	static JSONArray flashSessions(Call c) {
		java.util.Calendar start = java.util.Calendar.getInstance();
		start.set(java.util.Calendar.MINUTE, 0);
		start.set(java.util.Calendar.SECOND, 0);
		java.util.Calendar end = (java.util.Calendar) start.clone();
		end.add(java.util.Calendar.HOUR_OF_DAY, 3);
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long now = System.currentTimeMillis();
		int state = now < start.getTimeInMillis() ? 0 : now < end.getTimeInMillis() ? 1 : 2;
		JSONArray items = new JSONArray();
		for (Object o : CATALOG.getJSONArray("flash")) {
			JSONObject fl = (JSONObject) o;
			JSONObject p = product(fl.getString("ProductId"));
			JSONObject i = new JSONObject(true);
			i.putAll(fl);
			i.put("ProductName", p.getString("ProductName"));
			i.put("SupplyUserId", brand(p).getString("SupplyUserId"));
			i.put("Price2688", p.get("OutPrice"));
			i.put("PricePF", p.get("WholeSalePrice"));
			i.put("UseNumber", Math.min(fl.getIntValue("SupplyNumber"), p.getIntValue("Remain") - remain(c.store, p)));
			i.put("StartDate", f.format(start.getTime()));
			i.put("EndDate", f.format(end.getTime()));
			i.put("RobLightDate", "");
			i.put("IsGift", 16);
			i.put("PicAddress", "");
			i.put("SpecialType", "");
			i.put("LogisticsWay", "快递");
			i.put("AreaCode", "");
			i.put("ShareWords", "");
			i.put("BqqLink", "");
			i.put("DisCount", 0);
			i.put("WhoSaleNum", p.getIntValue("WholesaleNum"));
			i.put("LimitNum", 5);
			i.put("MaxUsePoint", 0);
			i.put("IsSetAlarm", false);
			items.add(i);
		}
		JSONObject session = new JSONObject(true);
		session.put("Key", "今日秒杀");
		session.put("ActState", state);
		session.put("ReminderText", "");
		session.put("NoticeTime", f.format(start.getTime()));
		session.put("Topic", new java.text.SimpleDateFormat("HH:mm").format(start.getTime()) + "场");
		session.put("GroupList", items);
		JSONArray sessions = new JSONArray();
		sessions.add(session);
		return sessions;
	}

	/** ProductHomeActivity. */
	public Object GetProductLimitTimeBuyingAPPFinalList(Call c, JSONObject shop) {
		return Call.okList("Date", flashSessions(c));
	}

	/** ProductHomeActivity's stock refresh. */
	public Object GetShopStockList(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (Object o : flashSessions(c).getJSONObject(0).getJSONArray("GroupList")) {
			JSONObject i = (JSONObject) o;
			JSONObject s = new JSONObject(true);
			for (String k : new String[] { "ID", "ProductId", "UseNumber", "SupplyNumber", "RobLightDate" })
				s.put(k, i.get(k));
			list.add(s);
		}
		return Call.okList("StockList", list);
	}

	/** NewSubjectActivity: a subject's header and one page of its goods. */
	public Object GetAppSubjectListInfo(Call c, JSONObject shop) {
		JSONObject sub = ShopStore.find(CATALOG.getJSONArray("subjects"), "SubjectId", c.p("SubjectId"));
		if (sub == null)
			return Call.fail("专题不存在");
		JSONArray all = new JSONArray();
		for (Object id : sub.getJSONArray("products")) {
			JSONObject p = product((String) id);
			JSONObject r = new JSONObject(true);
			r.put("SubjectId", sub.getIntValue("SubjectId"));
			r.put("ProductId", p.getString("ProductId"));
			r.put("ProductName", p.getString("ProductName"));
			r.put("OutPrice", p.get("OutPrice"));
			r.put("PicAddress", "");
			r.put("SpecialType", "");
			all.add(r);
		}
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject head = new JSONObject(true);
		for (String k : new String[] { "SubjectId", "SubjectName", "SubjectContent", "ImgUrl" })
			head.put(k, sub.get(k));
		JSONObject r = Call.okList("Data", ShopStore.page(all, c.pi("PageNo"), size));
		r.put("DataSubjectRecord", head);
		r.put("PageCount", ShopStore.pageCount(all.size(), size));
		return r;
	}

	// ---- a product's detail, agency and brand trial ----

	static JSONObject wholesaleRow(JSONObject p) {
		JSONObject sup = supplier(p.getString("AppShopId"));
		JSONObject w = new JSONObject(true);
		for (String k : new String[] { "ProductId", "ProductName", "MainType", "BrandId", "OutPrice", "WholesaleNum",
				"Remain" })
			w.put(k, p.get(k));
		w.put("WholesalePrice", p.get("WholeSalePrice"));
		w.put("RetailPrice", p.get("OutPrice"));
		w.put("SupplyUserId", brand(p).getString("SupplyUserId"));
		w.put("ShopNo", sup.getString("ShopNo"));
		w.put("ShopName", sup.getString("AppShopName"));
		w.put("ProductState", 1);
		w.put("CanPF", 1);
		w.put("CanLS", 1);
		return w;
	}

	/** Keys with an upper-case first letter, as Call.pj reads them (the app writes fastjson getter names). */
	static JSONObject capitalized(JSONObject in) {
		JSONObject o = new JSONObject(true);
		for (java.util.Map.Entry<String, Object> e : in.entrySet())
			o.put(Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1), e.getValue());
		return o;
	}

	/** GoodsDetailActivity: price tiers, stock, the supplier, follow/agency/trial state, after-sale items. */
	public Object GetGoodsRelatedDetailedInfo(Call c, JSONObject shop) {
		JSONObject p = product(c.p("productId"));
		if (p == null)
			return Call.fail("商品不存在或已下架");
		JSONObject sup = supplier(p.getString("AppShopId"));
		JSONObject b = brand(p);
		boolean stock = remain(c.store, p) > 0;
		JSONObject r = Call.ok();
		r.put("CanBuy", stock ? 1 : 0);
		r.put("BuyingTips", stock ? "" : "该商品已售罄，暂不能购买");
		r.put("ShareUrl", c.store.url + "/product/" + p.getString("ProductId"));
		r.put("AppShopId", sup.getIntValue("AppShopId"));
		r.put("IsGift", c.pi("isGift"));
		r.put("SupplyUserName", sup.getString("AppShopName"));
		r.put("ImgLogoUrl", "");
		r.put("Location", sup.getString("City") + sup.getString("District"));
		JSONArray tiers = new JSONArray();
		tiers.add(wholesaleRow(p));
		tiers.getJSONObject(0).put("Remain", remain(c.store, p));
		r.put("ProductBaseInfoWholesaleList", tiers);
		JSONObject cs = new JSONObject(true);
		cs.put("ProductColorList", new JSONArray());
		cs.put("ProductSizeList", new JSONArray());
		r.put("ProductColorAndSizeModel", cs);
		r.put("IsFocus", ShopStore.find(c.store.list(shop, "Focus"), "AppShopId", sup.getString("AppShopId")) != null ? 1 : 0);
		r.put("Postage", sup.getDoubleValue("FreeShipping"));
		r.put("ProductBaseInfoImageList", new JSONArray());
		String[] row = PromotionArea.catalog(p.getString("ProductId"));
		boolean agent = PromotionArea.promoted(c, shop, row);
		JSONObject a = new JSONObject(true);
		a.put("IsAgency", agent ? 1 : 0);
		a.put("ShowTxt", agent ? "已代理" : "");
		a.put("AgencyInfo", "代理后顾客在本店下单，每件可得佣金");
		a.put("ButtonTxt", "加入代理");
		a.put("Commission", "￥" + PromotionArea.commission(row));
		r.put("AgencyModel", a);
		boolean tried = ShopStore.find(c.store.list(shop, "Brands"), "BrandId", b.getString("BrandId")) != null;
		JSONObject e = new JSONObject(true);
		e.put("IsExperience", tried ? 1 : 0);
		e.put("ShowTxt", tried ? "已申请体验" : "");
		e.put("ExperienceInfo", "体验" + b.getString("BrandName") + "品牌，首次进货满额即可成为体验店");
		e.put("RateTransOne", b.getString("RateTransOne"));
		e.put("FirstPurchaseAmount", "￥200.00");
		e.put("MonthSaleAmount", "￥1000.00");
		e.put("ButtonTxt", tried ? "已申请" : "申请体验");
		e.put("ButtonEnable", tried ? 0 : 1);
		e.put("Commission", b.getString("RateTransOne") + "%");
		e.put("BrandName", b.getString("BrandName"));
		e.put("MainTypeName", mainType(p.getString("MainType")).getString("ProductTypeName"));
		e.put("ExpNum", 0);
		r.put("ExperienceModel", e);
		JSONArray items = new JSONArray();
		for (String t : new String[] { "正品保障", "七天无理由退货" }) {
			JSONObject i = new JSONObject(true);
			i.put("ItemTitle", t);
			i.put("ItemContent", t);
			i.put("CanSupport", "1");
			items.add(i);
		}
		JSONObject after = new JSONObject();
		after.put("ItemList", items);
		r.put("AfterSaleService", after);
		return r;
	}

	// ---- the cart (one per shop; the session id only has to be given) ----

	static int quantity(JSONArray cart) {
		return cart.size();
	}

	public Object GetShoppingCartProQuantity(Call c, JSONObject shop) {
		JSONObject r = Call.ok();
		r.put("ProQuantity", quantity(c.store.list(shop, "Cart")));
		return r;
	}

	/** GoodsDetailActivity: adds orderNum of a product (at least its wholesale minimum, within stock). */
	public Object AddItem(Call c, JSONObject shop) {
		if (c.p("sessionId").isEmpty())
			return Call.fail("会话已过期，请重新进入");
		JSONObject p = product(c.p("productId"));
		if (p == null)
			return Call.fail("商品不存在或已下架");
		if (!brand(p).getString("SupplyUserId").equals(c.p("supplyUserId")))
			return Call.fail("供货商不符");
		JSONArray cart = c.store.list(shop, "Cart");
		JSONObject line = ShopStore.find(cart, "ProductId", p.getString("ProductId"));
		int n = c.pi("orderNum") + (line == null ? 0 : line.getIntValue("OrderNum"));
		if (c.pi("orderNum") < 1 || n < p.getIntValue("WholesaleNum"))
			return Call.fail("该商品起批量为" + p.getIntValue("WholesaleNum") + "件");
		if (n > remain(c.store, p))
			return Call.fail("库存不足");
		if (line == null) {
			line = new JSONObject(true);
			line.put("ProductId", p.getString("ProductId"));
			line.put("SupplyUserId", c.p("supplyUserId"));
			line.put("IsGift", c.pi("isGift"));
			line.put("IsCheck", 1);
			cart.add(line);
		}
		line.put("OrderNum", n);
		JSONObject r = Call.ok("已加入购物车");
		r.put("ProQuantity", quantity(cart));
		return r;
	}

	/** The cart grouped by supplier, with checked totals and each supplier's delivery fee (free above its threshold). */
	static JSONObject cartReply(Call c, JSONObject shop, boolean checkedOnly) {
		JSONArray groups = new JSONArray();
		BigDecimal total = BigDecimal.ZERO, fees = BigDecimal.ZERO;
		for (Object o : c.store.list(shop, "Cart")) {
			JSONObject line = (JSONObject) o;
			if (checkedOnly && line.getIntValue("IsCheck") != 1)
				continue;
			JSONObject p = product(line.getString("ProductId"));
			JSONObject sup = supplier(p.getString("AppShopId"));
			JSONObject g = ShopStore.find(groups, "SupplyUserId", line.getString("SupplyUserId"));
			if (g == null) {
				g = new JSONObject(true);
				g.put("SupplyUserId", line.getString("SupplyUserId"));
				g.put("SupplyUserName", sup.getString("AppShopName"));
				g.put("QQLink", "");
				g.put("Postage", sup.getDoubleValue("FreeShipping"));
				g.put("SupplyTotalPrice", BigDecimal.ZERO);
				g.put("ProductList", new JSONArray());
				groups.add(g);
			}
			BigDecimal sub = p.getBigDecimal("WholeSalePrice").multiply(new BigDecimal(line.getIntValue("OrderNum")));
			JSONObject r = new JSONObject(true);
			r.put("Sessionid", c.p("sessionId"));
			r.put("SupplyUserId", line.getString("SupplyUserId"));
			r.put("SupplyUserName", sup.getString("AppShopName"));
			r.put("ProductId", p.getString("ProductId"));
			r.put("ProductName", p.getString("ProductName"));
			r.put("Quantity", line.getIntValue("OrderNum"));
			r.put("QuantityFix", p.getIntValue("WholesaleNum"));
			r.put("Price", money(p.getBigDecimal("WholeSalePrice")));
			r.put("OutPrice", money(p.getBigDecimal("OutPrice")));
			r.put("IsGift", line.getIntValue("IsGift"));
			r.put("IsCheck", line.getIntValue("IsCheck"));
			r.put("SubTotalPrice", sub.doubleValue());
			r.put("SubTotalOutPrice", p.getBigDecimal("OutPrice").multiply(new BigDecimal(line.getIntValue("OrderNum"))).doubleValue());
			r.put("AreaCode", "");
			r.put("GiftType", "");
			r.put("LogisticsWay", "快递");
			r.put("PicLink", "");
			g.getJSONArray("ProductList").add(r);
			if (line.getIntValue("IsCheck") == 1) {
				g.put("SupplyTotalPrice", g.getBigDecimal("SupplyTotalPrice").add(sub));
				total = total.add(sub);
			}
		}
		for (Object o : groups) {
			JSONObject g = (JSONObject) o;
			JSONObject sup = supplier(product(g.getJSONArray("ProductList").getJSONObject(0).getString("ProductId"))
					.getString("AppShopId"));
			BigDecimal fee = g.getBigDecimal("SupplyTotalPrice").signum() == 0
					|| g.getBigDecimal("SupplyTotalPrice").compareTo(sup.getBigDecimal("FreeShipping")) >= 0
					? BigDecimal.ZERO : sup.getBigDecimal("Shipping");
			g.put("SupplyDeliveryMoney", fee.doubleValue());
			g.put("SupplyTotalPrice", g.getBigDecimal("SupplyTotalPrice").doubleValue());
			fees = fees.add(fee);
		}
		JSONObject r = Call.okList("Data", groups);
		r.put("TotalPrice", total.doubleValue());
		r.put("TransExpenses", fees.doubleValue());
		r.put("ProQuantity", quantity(c.store.list(shop, "Cart")));
		r.put("Sum", total.add(fees));
		return r;
	}

	static JSONObject cartLine(Call c, JSONObject shop) {
		return ShopStore.find(c.store.list(shop, "Cart"), "ProductId", c.p("productId"));
	}

	/** Shopping_fragment: the cart. */
	public Object ShowCartList(Call c, JSONObject shop) {
		JSONObject r = cartReply(c, shop, false);
		r.remove("Sum");
		return r;
	}

	public Object UpdateItem(Call c, JSONObject shop) {
		JSONObject line = cartLine(c, shop);
		if (line == null)
			return Call.fail("购物车中没有该商品");
		JSONObject p = product(line.getString("ProductId"));
		if (c.pi("orderNum") < p.getIntValue("WholesaleNum"))
			return Call.fail("不能小于最小起批量！");
		if (c.pi("orderNum") > remain(c.store, p))
			return Call.fail("库存不足");
		line.put("OrderNum", c.pi("orderNum"));
		return ShowCartList(c, shop);
	}

	public Object UpdateIsCheck(Call c, JSONObject shop) {
		JSONObject line = cartLine(c, shop);
		if (line == null)
			return Call.fail("购物车中没有该商品");
		line.put("IsCheck", 1 - line.getIntValue("IsCheck"));
		return ShowCartList(c, shop);
	}

	public Object UpdateIsCheck2(Call c, JSONObject shop) {
		for (Object o : c.store.list(shop, "Cart"))
			((JSONObject) o).put("IsCheck", c.pi("isCheck") == 1 ? 1 : 0);
		return ShowCartList(c, shop);
	}

	/** deleteJSON = [{SessionId, SupplyUserId, ProductId, AreaCode, IsGift}]. */
	public Object DeleteItem2(Call c, JSONObject shop) {
		JSONArray in = JSON.parseArray(c.p("deleteJSON"));
		if (in == null || in.isEmpty())
			return Call.fail("请选择要删除的商品");
		JSONArray cart = c.store.list(shop, "Cart");
		for (Object o : in) {
			JSONObject line = ShopStore.find(cart, "ProductId", capitalized((JSONObject) o).getString("ProductId"));
			if (line != null)
				cart.remove(line);
		}
		return ShowCartList(c, shop);
	}

	/** The account balance (MoneyArea.funds) used for an amount when the shop chose to pay with it (UseBalance). */
	static BigDecimal balanceUsed(Call c, JSONObject shop, BigDecimal sum) {
		return shop.getIntValue("CartUseBalance") == 1 ? MoneyArea.funds(c, shop).min(sum) : BigDecimal.ZERO;
	}

	/** OrderAccountActivity: the checked goods, what the order still needs from the shop, and the balance. */
	public Object DoSettlementList2(Call c, JSONObject shop) {
		JSONObject r = cartReply(c, shop, true);
		BigDecimal sum = (BigDecimal) r.remove("Sum");
		JSONObject auth = shop.getJSONObject("Auth");
		r.put("IsAddress", notEmpty(shop.getString("ShopAddress")) ? 1 : 0);
		r.put("IsIDCard", auth != null && notEmpty(auth.getString("Cardid")) ? 1 : 0);
		r.put("IsEmail", notEmpty(shop.getString("Email")) ? 1 : 0);
		r.put("IsPayPassword", notEmpty(shop.getString("PayPassword")) ? 1 : 0);
		r.put("IsShowBalanceInfo", 1);
		r.put("AvailableBalance", money(MoneyArea.funds(c, shop)));
		BigDecimal used = balanceUsed(c, shop, sum);
		r.put("UseBalance", money(used));
		r.put("RecieveMoney", sum.subtract(used).doubleValue());
		JSONObject base = new JSONObject(true);
		base.put("Name", shop.getString("Name"));
		base.put("MophileNo", shop.getString("MophileNo"));
		base.put("ShopAddress", shop.getString("Province") + shop.getString("Country") + shop.getString("Town")
				+ shop.getString("ShopAddress"));
		r.put("WebShopBaseInfoModel", base);
		return r;
	}

	static boolean notEmpty(String s) {
		return s != null && !s.isEmpty();
	}

	/** Pay (isUseBalance 1) or stop paying (0) with the balance; the amounts as settled then. */
	public Object UseBalance(Call c, JSONObject shop) {
		if (c.pi("isUseBalance") == 1 && MoneyArea.funds(c, shop).signum() <= 0)
			return Call.fail("账户余额不足");
		shop.put("CartUseBalance", c.pi("isUseBalance") == 1 ? 1 : 0);
		JSONObject s = cartReply(c, shop, true);
		BigDecimal sum = (BigDecimal) s.get("Sum");
		BigDecimal used = balanceUsed(c, shop, sum);
		JSONObject r = Call.ok();
		r.put("TotalPrice", money(new BigDecimal(s.getString("TotalPrice"))));
		r.put("TransExpenses", money(new BigDecimal(s.getString("TransExpenses"))));
		r.put("UseBalance", money(used));
		r.put("RecieveMoney", money(sum.subtract(used)));
		return r;
	}

	/**
	 * PlaceOrder3: one wholesale order per supplier of the checked goods; stock goes down and the lines leave the
	 * cart. A balance that covers it all pays at once; otherwise the orders wait for payment (OriderId lists them).
	 */
	public Object PlaceOrder3(Call c, JSONObject shop) {
		JSONObject s = cartReply(c, shop, true);
		if (s.getJSONArray("Data").isEmpty())
			return Call.fail("请先选购商品！");
		JSONObject auth = shop.getJSONObject("Auth");
		if (!notEmpty(shop.getString("ShopAddress")) || !notEmpty(shop.getString("Email")) || auth == null
				|| !notEmpty(auth.getString("Cardid")))
			return Call.fail("请先完善收货地址、身份证和邮箱");
		for (Object o : c.store.list(shop, "Cart")) {
			JSONObject line = (JSONObject) o;
			if (line.getIntValue("IsCheck") == 1
					&& line.getIntValue("OrderNum") > remain(c.store, product(line.getString("ProductId"))))
				return Call.fail(product(line.getString("ProductId")).getString("ProductName") + "库存不足");
		}
		BigDecimal sum = (BigDecimal) s.get("Sum");
		BigDecimal used = balanceUsed(c, shop, sum);
		boolean paid = used.compareTo(sum) == 0;
		shop.put("CartUseBalance", 0);
		StringBuilder ids = new StringBuilder();
		JSONArray orders = c.store.list(shop, "WholesaleOrders");
		for (Object o : s.getJSONArray("Data")) {
			JSONObject g = (JSONObject) o;
			JSONObject order = new JSONObject(true);
			String id = "D" + c.store.newId();
			JSONObject sup = null;
			JSONArray ps = new JSONArray();
			for (Object l : g.getJSONArray("ProductList")) {
				JSONObject line = (JSONObject) l;
				JSONObject p = product(line.getString("ProductId"));
				sup = supplier(p.getString("AppShopId"));
				sell(c.store, p, line.getIntValue("Quantity"));
				JSONObject op = new JSONObject(true);
				op.put("ProductId", p.getString("ProductId"));
				op.put("ProductName", p.getString("ProductName"));
				op.put("PicLink", "");
				op.put("TradePrice", p.getBigDecimal("WholeSalePrice"));
				op.put("Number", line.getIntValue("Quantity"));
				ps.add(op);
				c.store.list(shop, "Cart").remove(ShopStore.find(c.store.list(shop, "Cart"), "ProductId", p.getString("ProductId")));
			}
			order.put("SendOrderId", id);
			order.put("StateId", paid ? 2 : 1);
			order.put("AppShopId", sup.getString("AppShopId"));
			order.put("AppShopName", sup.getString("AppShopName"));
			order.put("ShopNo", sup.getString("ShopNo"));
			order.put("ShopName", sup.getString("AppShopName"));
			order.put("MemberName", shop.getString("Name"));
			order.put("MemberPhone", shop.getString("MophileNo"));
			order.put("MemberAddress", shop.getString("Province") + shop.getString("Country")
					+ shop.getString("Town") + shop.getString("ShopAddress"));
			order.put("DeliverFee", g.getBigDecimal("SupplyDeliveryMoney"));
			order.put("BillFashion", c.pi("stateId") == 14 ? "零售" : "批发");
			order.put("Remark", c.p("remark"));
			order.put("OrderFashion", c.p("OrderFashion"));
			order.put("CreateDate", ClientArea.now());
			order.put("Products", ps);
			track(order, paid ? "订单已用余额付款" : "订单已提交，等待付款");
			orders.add(order);
			ids.append(ids.length() > 0 ? "," : "").append(id);
		}
		if (used.signum() > 0)
			MoneyArea.addEntry(c, shop, "支付", used.negate(), ids.toString(), "批发订单余额支付");
		JSONObject r = Call.ok("下单成功");
		r.put("OriderId", ids.toString());
		r.put("RecieveMoney", sum.subtract(used).doubleValue());
		r.put("RemainingMoney", MoneyArea.funds(c, shop).doubleValue());
		r.put("IsNeedOnlinePay", paid ? 0 : 1);
		return r;
	}
}
