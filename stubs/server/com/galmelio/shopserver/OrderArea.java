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
		r.put("StateDate", copy(tabs));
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

	/** WholesaleIndentActivity / WholesaleIndentActivity1 / OrderDetailActivity: one wholesale order. */
	public Object GetAppUIdShopWholeOrderListIdV2(Call c, JSONObject shop) {
		JSONObject o = order(c, shop, "WholesaleOrders", c.p("SendOrderId"));
		if (o == null)
			return Call.fail("订单不存在");
		JSONObject r = Call.ok();
		r.putAll(orderReply(c.store, shop, o, false));
		return r;
	}

	/** OrderCommitActivity's balance payment: the payment stand-in answers unpaid unless the order was marked paid. */
	public Object AccountNetPay(Call c, JSONObject shop) {
		JSONObject o = anyOrder(c, shop, c.p("OrderId"));
		if (o == null)
			return Call.fail("订单不存在");
		if (!c.store.isPaid(c.p("OrderId")))
			return Call.fail("支付未完成，请稍后再试");
		state(c.store, o);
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
}
