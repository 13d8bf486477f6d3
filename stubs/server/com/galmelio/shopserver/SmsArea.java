package com.galmelio.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 * Web service stand-in (see ShopServer), SMS marketing and coupons: the SMS account and its agreement, prepaid SMS
 * packages and their orders, content templates, the forbidden-word check and preview, send tasks to customers with
 * their price, payment and each recipient's state. Orders stay unpaid until paid from the shop's balance
 * (OrderArea.AccountNetPay) or a test calls ShopStore.setPaid(id); the next list call then settles them (a package
 * adds its messages, a send task goes out to the SMS log).
 */
public class SmsArea {

	static final BigDecimal SMS_PRICE = new BigDecimal("0.10");
	static final String AGREEMENT = "短信服务协议\r\n1. 短信仅可发送给本店客户，内容须合法。\r\n2. 每条短信70字以内，按条计费，已购短信包优先使用。\r\n3. 含违禁词的短信不予发送。";
	static final String[] BLACK_WORDS = { "发票", "赌博", "贷款", "中奖" };
	/** SmsProductId, SmsProductName, SmsCount, RetailPrice, SalesPrice. */
	static final String[][] PRODUCTS = { { "1", "100条短信包", "100", "10.00", "9.00" },
			{ "2", "500条短信包", "500", "50.00", "40.00" }, { "3", "2000条短信包", "2000", "200.00", "150.00" } };
	/** CouponsId, CouponsName, CouponsShowName, Amount, Number (stock), StartUseDate, EndUseDate. */
	static final String[][] COUPONS = { { "C1", "满50减5元", "【5元券】", "5", "100", "2026-12-01", "2027-03-01" },
			{ "C2", "满100减20元", "【20元券】", "20", "50", "2026-12-01", "2027-03-01" } };
	static final String[] SEND_STATES = { "待付款", "已发送", "已取消" };
	static final String[] ORDER_STATES = { "待付款", "已付款", "已取消" };

	private static JSONObject account(JSONObject shop) {
		return shop.getJSONObject("SmsAccount");
	}

	/** The shop's account balance (MoneyArea.funds). */
	private static BigDecimal money(Call c, JSONObject shop) {
		return MoneyArea.funds(c, shop);
	}

	/** A ledger entry for money spent on or refunded to SMS. */
	private static void spend(Call c, JSONObject shop, BigDecimal change, String id, String remark) {
		if (change.signum() != 0)
			MoneyArea.addEntry(c, shop, "短信", change, id, remark);
	}

	private static int isPayPassword(JSONObject shop) {
		String p = shop.getString("PayPassword");
		return p == null || p.isEmpty() ? 0 : 1;
	}

	private static JSONArray blackWords(String text) {
		JSONArray found = new JSONArray();
		for (String w : BLACK_WORDS)
			if (text != null && text.contains(w))
				found.add(w);
		return found;
	}

	private static JSONObject blackFail(JSONArray words) {
		StringBuilder b = new StringBuilder();
		for (Object w : words)
			b.append(b.length() > 0 ? "、" : "").append(w);
		JSONObject r = Call.fail("内容含有违禁词：" + b);
		r.put("BlackWordList", words);
		return r;
	}

	private static String[] product(String id) {
		for (String[] p : PRODUCTS)
			if (p[0].equals(id))
				return p;
		return null;
	}

	/** Marks paid orders and send tasks: a package adds its messages; a send task goes out. */
	private static void settle(Call c, JSONObject shop) {
		for (Object o : c.store.list(shop, "SmsOrders")) {
			JSONObject order = (JSONObject) o;
			if (order.getIntValue("StateId") == 1 && c.store.isPaid(order.getString("RePayId")))
				paidOrder(shop, order);
		}
		for (Object o : c.store.list(shop, "SmsRecords")) {
			JSONObject rec = (JSONObject) o;
			if (rec.getIntValue("StateId") == 1 && c.store.isPaid(rec.getString("RePayId")))
				send(c, rec);
		}
	}

	private static void paidOrder(JSONObject shop, JSONObject order) {
		setOrderState(order, 2);
		JSONObject acc = account(shop);
		acc.put("SmsCount", acc.getIntValue("SmsCount") + order.getIntValue("SmsCount"));
	}

	private static void send(Call c, JSONObject rec) {
		setSendState(rec, 2);
		for (Object m : rec.getJSONArray("DataMember")) {
			String text = ((JSONObject) m).getString("MobileNo") + ": " + rec.getString("SmsContent");
			c.store.smsLog.add(text);
			ShopServer.log("SMS " + text);
		}
	}

	private static void setOrderState(JSONObject order, int state) {
		order.put("StateId", state);
		order.put("StateName", ORDER_STATES[state - 1]);
		order.put("IsCancel", state == 1 ? 1 : 0);
		order.put("CanPay", state == 1 ? "1" : "0");
	}

	private static void setSendState(JSONObject rec, int state) {
		rec.put("StateId", state);
		rec.put("StateName", SEND_STATES[state - 1]);
		rec.put("IsCancel", state == 1 ? 1 : 0);
		rec.put("IsPay", state == 1 ? 1 : 0);
		rec.put("IsTurn", 0);
	}

	// ---- account and agreement ----

	/** SmsActivity: whether the shop opened the SMS account; the agreement text to accept when not. */
	public Object HaveSmsAccount(Call c, JSONObject shop) {
		JSONObject r = Call.ok();
		r.put("HaveAccount", account(shop) == null ? 0 : 1);
		JSONObject content = new JSONObject(true);
		content.put("SetId", "1");
		content.put("SetCaption", "短信服务协议");
		content.put("SetContent", AGREEMENT);
		r.put("Content", content);
		return r;
	}

	/** SmsServiceAgreementActivity's confirm: opens the account with no prepaid messages. */
	public Object AddAppShopSmsAccount(Call c, JSONObject shop) {
		if (account(shop) != null)
			return Call.fail("短信账户已开通");
		JSONObject acc = new JSONObject(true);
		acc.put("SmsCount", 0);
		acc.put("CreateDate", ClientArea.now());
		shop.put("SmsAccount", acc);
		return Call.ok("开通成功");
	}

	// ---- packages ----

	public Object GetSmsProductinfo(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (String[] p : PRODUCTS) {
			JSONObject o = new JSONObject(true);
			o.put("SmsProductId", p[0]);
			o.put("SmsProductName", p[1]);
			o.put("SmsCount", p[2]);
			o.put("RetailPrice", p[3]);
			o.put("SalesPrice", p[4]);
			o.put("SetDate", "2026-12-01");
			list.add(o);
		}
		return Call.okList("List", list);
	}

	private static BigDecimal balanceUse(Call c, JSONObject shop, BigDecimal amount, boolean useBalance) {
		return useBalance ? money(c, shop).max(BigDecimal.ZERO).min(amount) : BigDecimal.ZERO;
	}

	/** SmsTrafficPackageActivity: what a package costs now; PayWay "1" pays from the shop's money first. */
	public Object AppShopSmsGetShopBalance(Call c, JSONObject shop) {
		String[] p = product(c.p("ProductId"));
		if (p == null)
			return Call.fail("请选择短信包");
		BigDecimal price = new BigDecimal(p[4]);
		BigDecimal money = money(c, shop);
		JSONObject r = Call.ok();
		r.put("IsPayPassword", isPayPassword(shop));
		r.put("CanUse", money.signum() > 0 ? "1" : "0");
		r.put("ProductString", p[1] + "（" + p[2] + "条，￥" + p[4] + "）");
		r.put("NowBalance", ClientArea.money(money));
		r.put("NeedAmount", ClientArea.money(price.subtract(balanceUse(c, shop, price, c.pi("PayWay") == 1))));
		return r;
	}

	/** myJson = {PayWay, TradeAmount, SmsProductId, SmsProductName, SalesPrice, Number}: an order for a package. */
	public Object AddAppShopSmsOrderRecord(Call c, JSONObject shop) {
		if (account(shop) == null)
			return Call.fail("请先开通短信服务");
		JSONObject in = c.pj("myJson");
		String[] p = product(in.getString("SmsProductId"));
		if (p == null)
			return Call.fail("请选择短信包");
		BigDecimal price = new BigDecimal(p[4]);
		BigDecimal use = balanceUse(c, shop, price, "1".equals(in.getString("PayWay")));
		JSONObject order = new JSONObject(true);
		String id = "P" + c.store.newId();
		order.put("ShopSmsOrderId", id);
		order.put("RePayId", id);
		order.put("SmsProductId", p[0]);
		order.put("SmsProductName", p[1]);
		order.put("SmsCount", Integer.parseInt(p[2]));
		order.put("RetailPrice", p[3]);
		order.put("SalesPrice", p[4]);
		order.put("Number", "1");
		order.put("BalanceUsed", ClientArea.money(use));
		order.put("TradeAmount", ClientArea.money(price.subtract(use)));
		order.put("OrderDate", ClientArea.now());
		spend(c, shop, use.negate(), id, "购买" + p[1]);
		c.store.list(shop, "SmsOrders").add(0, order);
		setOrderState(order, 1);
		if (price.compareTo(use) == 0)
			paidOrder(shop, order);
		JSONObject r = Call.ok();
		r.put("OrderId", id);
		r.put("NeedAmount", order.getString("TradeAmount"));
		return r;
	}

	private static JSONArray orderStates(Call c, JSONObject shop) {
		JSONArray states = new JSONArray();
		for (int s = 1; s <= ORDER_STATES.length; s++) {
			int n = 0;
			for (Object o : c.store.list(shop, "SmsOrders"))
				n += ((JSONObject) o).getIntValue("StateId") == s ? 1 : 0;
			JSONObject st = new JSONObject(true);
			st.put("Stateid", s);
			st.put("StateName", ORDER_STATES[s - 1]);
			st.put("StateCount", n);
			states.add(st);
		}
		return states;
	}

	/** SmsTrafficPackageListActivity: the order states with their counts. */
	public Object GetAppShopSmsStateList(Call c, JSONObject shop) {
		settle(c, shop);
		return Call.okList("List", orderStates(c, shop));
	}

	/** One page of the package orders in a state. */
	public Object GetAppShopSmsOrderRecord(Call c, JSONObject shop) {
		settle(c, shop);
		JSONArray rows = new JSONArray();
		for (Object o : c.store.list(shop, "SmsOrders"))
			if (((JSONObject) o).getIntValue("StateId") == c.pi("Stateid"))
				rows.add(o);
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.okList("List", ShopStore.page(rows, c.pi("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(rows.size(), size));
		r.put("StateList", orderStates(c, shop));
		return r;
	}

	/** CancelOpId for OpId 426 (package order) and 427 (send task): only unpaid ones; money and messages go back. */
	static Object cancel(Call c, JSONObject shop) {
		settle(c, shop);
		boolean order = c.pi("OpId") == 426;
		JSONObject rec = ShopStore.find(c.store.list(shop, order ? "SmsOrders" : "SmsRecords"),
				order ? "ShopSmsOrderId" : "SmsSendRecordId", c.p("OrderId"));
		if (rec == null)
			return Call.fail("订单不存在");
		if (rec.getIntValue("StateId") != 1)
			return Call.fail("该订单不能取消");
		spend(c, shop, new BigDecimal(rec.getString("BalanceUsed")), c.p("OrderId"), "取消短信订单退款");
		if (order) {
			setOrderState(rec, 3);
		} else {
			JSONObject acc = account(shop);
			acc.put("SmsCount", acc.getIntValue("SmsCount") + rec.getIntValue("PrepaidUsed"));
			setSendState(rec, 3);
		}
		return Call.ok("取消成功");
	}

	// ---- templates ----

	/** SmsContentTemplateListActivity: the shop's templates, newest first. */
	public Object GetAppShopSmsModule(Call c, JSONObject shop) {
		JSONArray all = c.store.list(shop, "SmsModules");
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.okList("AppShopSmsModuleList", ShopStore.page(all, c.pi("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(all.size(), size));
		return r;
	}

	public Object DeleteAppShopSmsModule(Call c, JSONObject shop) {
		JSONArray all = c.store.list(shop, "SmsModules");
		JSONObject m = ShopStore.find(all, "SmsModuleId", c.p("SmsModuleId"));
		if (m == null)
			return Call.fail("模板不存在");
		all.remove(m);
		return Call.ok("删除成功");
	}

	/** SmsAddTemplateActivity: the template ("0": none, a new one) and the shop's fields that can be put in. */
	public Object GetAppShopSmsModuleBySmsModuleId(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		if (!"0".equals(c.p("SmsModuleId"))) {
			JSONObject m = ShopStore.find(c.store.list(shop, "SmsModules"), "SmsModuleId", c.p("SmsModuleId"));
			if (m == null)
				return Call.fail("模板不存在");
			list.add(m);
		}
		JSONArray labels = new JSONArray();
		String[][] fields = { { "店铺名称", shop.getString("AppShopName") }, { "店铺电话", shop.getString("MophileNo") },
				{ "店铺地址", shop.getString("ShopAddress") } };
		for (String[] f : fields) {
			if (f[1] == null || f[1].isEmpty())
				continue;
			JSONObject l = new JSONObject(true);
			l.put("LabelName", f[0]);
			l.put("LabelTxt", f[1]);
			labels.add(l);
		}
		JSONObject r = Call.okList("AppShopSmsModuleList", list);
		r.put("Labels", labels);
		return r;
	}

	/** strJsonInput = {SmsModuleId ("0" new), AppShopId, ModuleName, ModuleText}. */
	public Object UpdateAppShopSmsModule(Call c, JSONObject shop) {
		JSONObject in = c.pj("strJsonInput");
		String name = in.getString("ModuleName");
		String text = in.getString("ModuleText");
		if (name == null || name.trim().isEmpty())
			return Call.fail("请输入模板名称！");
		if (text == null || text.trim().isEmpty())
			return Call.fail("请输入模板内容！");
		JSONArray words = blackWords(text);
		if (!words.isEmpty())
			return blackFail(words);
		JSONArray all = c.store.list(shop, "SmsModules");
		JSONObject m;
		if ("0".equals(in.getString("SmsModuleId")) || in.getString("SmsModuleId") == null) {
			m = new JSONObject(true);
			m.put("SmsModuleId", String.valueOf(c.store.newId()));
			m.put("AppShopId", shop.getString("AppShopId"));
			all.add(0, m);
		} else {
			m = ShopStore.find(all, "SmsModuleId", in.getString("SmsModuleId"));
			if (m == null)
				return Call.fail("模板不存在");
		}
		m.put("ModuleName", name.trim());
		m.put("ModuleText", text.trim());
		m.put("Setdate", ClientArea.now());
		return Call.ok("保存成功");
	}

	// ---- writing and sending ----

	/**
	 * The forbidden-word check answers Result false either way (the screens act on false): with the words found in
	 * BlackWordList, or an empty list and a passing message.
	 */
	public Object CheckSms(Call c, JSONObject shop) {
		JSONArray words = blackWords(c.p("dateInput"));
		if (!words.isEmpty())
			return blackFail(words);
		JSONObject r = Call.fail("未检测到违禁词");
		r.put("BlackWordList", words);
		return r;
	}

	private static String smsContent(JSONObject shop, String text) {
		return "【" + shop.getString("AppShopName") + "】" + text + " 回T退订";
	}

	/** The text as a customer receives it: the shop's signature and the unsubscribe note around it. */
	public Object PreviewSms(Call c, JSONObject shop) {
		if (c.p("dateInput").isEmpty())
			return Call.fail("请输入短信内容！");
		JSONObject r = Call.ok();
		r.put("SmsContent", smsContent(shop, c.p("dateInput")));
		return r;
	}

	/** The coupons that can go with an SMS, with how many were sent so far. */
	public Object SmsSendCoupons(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (String[] cp : COUPONS) {
			int used = 0;
			for (Object o : c.store.list(shop, "SmsRecords")) {
				JSONObject rec = (JSONObject) o;
				if (cp[0].equals(rec.getString("CouponsId")) && rec.getIntValue("StateId") == 2)
					used += rec.getJSONArray("DataMember").size();
			}
			JSONObject o = new JSONObject(true);
			o.put("CouponsId", cp[0]);
			o.put("Appshopid", shop.getString("AppShopId"));
			o.put("CouponsName", cp[1]);
			o.put("CouponsShowName", cp[2]);
			o.put("CouponsType", "满减券");
			o.put("Amount", cp[3]);
			o.put("UsedNum", String.valueOf(used));
			o.put("Number", String.valueOf(Integer.parseInt(cp[4]) - used));
			o.put("FromType", "短信发放");
			o.put("StartUseDate", cp[5]);
			o.put("EndUseDate", cp[6]);
			list.add(o);
		}
		return Call.okList("Data", list);
	}

	/**
	 * Each coupon that went out with a sent SMS, one per recipient, kept in "MemberCoupons" with its own int
	 * CouponsListId (the customer's coupon code) and the ReceiptId that used it ("" while unused).
	 */
	static JSONArray sentCoupons(Call c, JSONObject shop) {
		JSONArray all = c.store.list(shop, "MemberCoupons");
		for (Object o : c.store.list(shop, "SmsRecords")) {
			JSONObject rec = (JSONObject) o;
			if (rec.getIntValue("StateId") != 2 || rec.getString("CouponsId") == null || rec.getString("CouponsId").isEmpty())
				continue;
			for (Object d : rec.getJSONArray("DataMember")) {
				String mobile = ((JSONObject) d).getString("MobileNo");
				boolean known = false;
				for (Object k : all)
					known |= rec.getString("SmsSendRecordId").equals(((JSONObject) k).getString("SmsSendRecordId"))
							&& mobile.equals(((JSONObject) k).getString("MobileNo"));
				if (known)
					continue;
				JSONObject cp = new JSONObject(true);
				cp.put("CouponsListId", c.store.newId());
				cp.put("SmsSendRecordId", rec.getString("SmsSendRecordId"));
				cp.put("MobileNo", mobile);
				cp.put("CouponsId", rec.getString("CouponsId"));
				cp.put("SendText", rec.getString("SmsContent"));
				cp.put("Finishdate", rec.getString("SetSendTime").isEmpty() ? rec.getString("CreateDate") : rec.getString("SetSendTime"));
				cp.put("ReceiptId", "");
				all.add(cp);
			}
		}
		return all;
	}

	/** Unused: no receipt took it, or that receipt was cancelled. */
	static boolean usable(Call c, JSONObject shop, JSONObject cp) {
		JSONObject rec = ShopStore.find(c.store.list(shop, "Receipts"), "ReceiptId", cp.getString("ReceiptId"));
		return cp.getString("ReceiptId").isEmpty() || rec != null && rec.getIntValue("StateId") == 3;
	}

	/** The kind of coupon (a COUPONS row) by its CouponsId; the app carries the number after the C. */
	static String[] coupon(String id) {
		for (String[] cp : COUPONS)
			if (cp[0].equals(id))
				return cp;
		return null;
	}

	/** SMSCouponSearchActivity: the unused coupons sent by SMS to numbers containing MobileNo. */
	public Object AppShopSendCoupons(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (Object o : sentCoupons(c, shop)) {
			JSONObject cp = (JSONObject) o;
			if (!cp.getString("MobileNo").contains(c.p("MobileNo")) || !usable(c, shop, cp))
				continue;
			JSONObject row = new JSONObject(true);
			row.put("SmsSendRecordId", cp.getString("SmsSendRecordId"));
			row.put("MobileNo", cp.getString("MobileNo"));
			row.put("SendText", cp.getString("SendText"));
			row.put("CouponsId", Integer.parseInt(cp.getString("CouponsId").substring(1)));
			row.put("Finishdate", cp.getString("Finishdate"));
			list.add(row);
		}
		return Call.okList("Data", list);
	}

	/** SMSCouponSearchActivity: the customer's code (CouponsListId) for an unused coupon of kind CouponsId. */
	public Object GetSmsSendCoupons(Call c, JSONObject shop) {
		for (Object o : sentCoupons(c, shop)) {
			JSONObject cp = (JSONObject) o;
			if (cp.getString("MobileNo").equals(c.p("MobileNo")) && cp.getString("CouponsId").equals("C" + c.p("CouponsId"))
					&& usable(c, shop, cp)) {
				JSONObject m = ShopStore.find(c.store.list(shop, "Members"), "MobileNo", cp.getString("MobileNo"));
				JSONObject r = Call.ok();
				r.put("CouponsListId", cp.getIntValue("CouponsListId"));
				r.put("MemberId", m == null ? "" : m.getString("MemberId"));
				return r;
			}
		}
		return Call.fail("该优惠券已使用或不存在");
	}

	/** The price of a send: messages per recipient by length, prepaid messages first, then money. */
	private static JSONObject quote(Call c, JSONObject shop, String text, int count, boolean useBalance) {
		int per = Math.max(1, (smsContent(shop, text).length() + 69) / 70);
		int need = per * Math.max(count, 0);
		int prepaid = account(shop) == null ? 0 : account(shop).getIntValue("SmsCount");
		int fromPrepaid = Math.min(prepaid, need);
		BigDecimal amount = SMS_PRICE.multiply(new BigDecimal(need - fromPrepaid));
		BigDecimal money = money(c, shop);
		BigDecimal use = balanceUse(c, shop, amount, useBalance);
		JSONObject q = Call.ok();
		q.put("IsPayPassword", isPayPassword(shop));
		q.put("MemberBalance", ClientArea.money(money));
		q.put("TradeAmount", ClientArea.money(amount.subtract(use)));
		q.put("SmsTxt", "剩余" + prepaid + "条短信，本次需" + need + "条");
		q.put("IsBalance", money.signum() > 0 && amount.signum() > 0 ? 1 : 0);
		q.put("SmsCount", prepaid);
		q.put("UseSmsCount", need);
		q.put("SmsPrice", ClientArea.money(SMS_PRICE));
		q.put("NowBalance", String.valueOf(prepaid - fromPrepaid));
		q.put("PrepaidUsed", fromPrepaid);
		q.put("BalanceUsed", ClientArea.money(use));
		return q;
	}

	/** MessageEditActivity: the price of sending the text to MemberCount customers. */
	public Object GetAppShopSmsListBalance(Call c, JSONObject shop) {
		if (account(shop) == null)
			return Call.fail("请先开通短信服务");
		JSONObject q = quote(c, shop, c.p("inputWords"), c.pi("MemberCount"), c.pi("IsCheck") == 1);
		q.remove("PrepaidUsed");
		q.remove("BalanceUsed");
		return q;
	}

	/**
	 * inputWords = {IsCheck, CouponsId, Sendtxt, SetSendTime, SmsModuleId, DataMember[{MemberId, MemberName,
	 * MobileNo, AppShopMemebrid}], ...}: a send task priced here; sent at once when nothing is left to pay.
	 */
	public Object AddAppShopSmsRecord(Call c, JSONObject shop) {
		if (account(shop) == null)
			return Call.fail("请先开通短信服务");
		JSONObject in = c.pj("inputWords");
		JSONArray members = in.getJSONArray("DataMember");
		String text = in.getString("Sendtxt");
		if (members == null || members.isEmpty())
			return Call.fail("请选择发送对象！");
		if (text == null || text.trim().isEmpty())
			return Call.fail("请输入短信内容！");
		JSONArray words = blackWords(text);
		if (!words.isEmpty())
			return blackFail(words);
		JSONObject q = quote(c, shop, text, members.size(), "1".equals(in.getString("IsCheck")));
		String id = "S" + c.store.newId();
		JSONObject rec = new JSONObject(true);
		rec.put("SmsSendRecordId", id);
		rec.put("RePayId", id);
		rec.put("MemberName", members.size() == 1 ? members.getJSONObject(0).getString("MemberName") : "批量(" + members.size() + ")");
		rec.put("Sendtxt", text);
		rec.put("SmsContent", smsContent(shop, text));
		rec.put("RecieveMoney", q.getString("TradeAmount"));
		rec.put("CreateDate", ClientArea.now());
		rec.put("SetSendTime", in.getString("SetSendTime") == null ? "" : in.getString("SetSendTime"));
		rec.put("CouponsId", in.getString("CouponsId") == null ? "" : in.getString("CouponsId"));
		rec.put("SmsModuleId", in.getString("SmsModuleId"));
		rec.put("UseSmsCount", q.getIntValue("UseSmsCount"));
		rec.put("PrepaidUsed", q.getIntValue("PrepaidUsed"));
		rec.put("BalanceUsed", q.getString("BalanceUsed"));
		rec.put("DataMember", members);
		rec.put("DataToState", new JSONArray());
		JSONObject acc = account(shop);
		acc.put("SmsCount", acc.getIntValue("SmsCount") - q.getIntValue("PrepaidUsed"));
		spend(c, shop, new BigDecimal(q.getString("BalanceUsed")).negate(), id, "短信发送");
		c.store.list(shop, "SmsRecords").add(0, rec);
		setSendState(rec, 1);
		if (new BigDecimal(q.getString("TradeAmount")).signum() == 0)
			send(c, rec);
		JSONObject r = Call.ok();
		r.put("SmsSendRecordId", id);
		return r;
	}

	/** SmsTaskListActivity: state tabs with counts and one page of the send tasks in the state. */
	public Object GetAppShopSmsRecord(Call c, JSONObject shop) {
		settle(c, shop);
		JSONArray all = c.store.list(shop, "SmsRecords");
		JSONArray states = new JSONArray();
		JSONArray rows = new JSONArray();
		for (int s = 1; s <= SEND_STATES.length; s++) {
			int n = 0;
			for (Object o : all) {
				JSONObject rec = (JSONObject) o;
				if (rec.getIntValue("StateId") != s)
					continue;
				n++;
				if (s == c.pi("StateId") && (rec.getString("MemberName") + rec.getString("Sendtxt")).contains(c.p("KeyWord")))
					rows.add(rec);
			}
			JSONObject st = new JSONObject(true);
			st.put("mStateId", s);
			st.put("mStateName", SEND_STATES[s - 1]);
			st.put("mNum", n);
			states.add(st);
		}
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.ok();
		r.put("StateDate", states);
		r.put("Data", ShopStore.page(rows, c.pi("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(rows.size(), size));
		return r;
	}

	/** SmsSendStateDetailAvtivity: each recipient of a send task and its state. */
	public Object GetAppShopSmsList(Call c, JSONObject shop) {
		settle(c, shop);
		JSONObject rec = ShopStore.find(c.store.list(shop, "SmsRecords"), "SmsSendRecordId", c.p("SmsSendRecordId"));
		if (rec == null)
			return Call.fail("发送记录不存在");
		String state = rec.getIntValue("StateId") == 2 ? "发送成功" : rec.getIntValue("StateId") == 1 ? "待支付" : "已取消";
		JSONArray rows = new JSONArray();
		for (Object o : rec.getJSONArray("DataMember")) {
			JSONObject m = (JSONObject) o;
			if (!(m.getString("MemberName") + m.getString("MobileNo")).contains(c.p("KeyWord")))
				continue;
			JSONObject row = new JSONObject(true);
			row.put("MemberId", m.getString("MemberId"));
			row.put("MemberName", m.getString("MemberName"));
			row.put("MobileNo", m.getString("MobileNo"));
			row.put("SendName", state);
			row.put("haveSend", rec.getIntValue("StateId") == 2 ? "1" : "0");
			rows.add(row);
		}
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.okList("Data", ShopStore.page(rows, c.pi("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(rows.size(), size));
		return r;
	}
}
