package com.galmelio.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Web service stand-in (see ShopServer), money: account, ledger, withdrawals, Zhima transfers, real name. The
 * shop's ledger ("Ledger") holds its one account balance (the last entry's NowAmount, 0 without entries): an income
 * entry for each receipt or top-up paid online (ShopStore.isPaid, or charged from the customer's pay code), and an
 * entry for each withdrawal request and each payment from the balance (orders, SMS). Every call that shows or uses
 * the balance reads {@link #funds}. Zhima credit moves between the shop ("ZmBalance") and its bound owner member.
 */
public class MoneyArea {

	static final String[] SUBJECT_CLASSES = { "全部", "收款", "储值", "提现" };
	static final BigDecimal MIN_CASH = new BigDecimal(10);
	static final BigDecimal MAX_CASH = new BigDecimal(50000);
	static final int CASH_PER_DAY = 3;
	static final int ZM_PER_DAY = 3;
	/** The Zhima balance a member account starts with (reference data). */
	static final int MEMBER_ZM = 1000;

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	static BigDecimal dec(Object v) {
		try {
			return new BigDecimal(String.valueOf(v));
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	// ---- ledger ----

	/** Books online payments not yet in the ledger, then answers the ledger, oldest first. */
	static JSONArray ledger(Call c, JSONObject shop) {
		JSONArray ledger = c.store.list(shop, "Ledger");
		book(c, shop, ledger, c.store.list(shop, "Receipts"), "ReceiptId", "收款", "收款单");
		book(c, shop, ledger, c.store.list(shop, "StoredRecords"), "StoredId", "储值", "储值单");
		return ledger;
	}

	private static void book(Call c, JSONObject shop, JSONArray ledger, JSONArray records, String idKey, String cls,
			String what) {
		for (int i = 0; i < records.size(); i++) {
			JSONObject r = records.getJSONObject(i);
			String id = r.getString(idKey);
			boolean online = c.store.isPaid(id) || (r.containsKey("PayChannel") && !"-1".equals(r.getString("PayChannel")));
			if (r.getIntValue("StateId") != 2 || !online || ShopStore.find(ledger, "OtherId", id) != null)
				continue;
			addEntry(c, shop, cls, dec(r.get("RecieveMoney")), id, what + "（" + r.getString("Name") + "）在线支付");
		}
	}

	/** The shop's account balance, online payments booked first. */
	static BigDecimal funds(Call c, JSONObject shop) {
		ledger(c, shop);
		return balance(c, shop);
	}

	static BigDecimal balance(Call c, JSONObject shop) {
		JSONArray ledger = c.store.list(shop, "Ledger");
		return ledger.isEmpty() ? BigDecimal.ZERO : dec(ledger.getJSONObject(ledger.size() - 1).get("NowAmount"));
	}

	static JSONObject addEntry(Call c, JSONObject shop, String cls, BigDecimal change, String otherId, String remark) {
		BigDecimal now = balance(c, shop).add(change);
		JSONObject e = new JSONObject(true);
		e.put("SubjectAccountId", "A" + c.store.newId());
		e.put("SubjectClass", cls);
		e.put("ChangedAmount", (change.signum() > 0 ? "+" : "") + ClientArea.money(change));
		e.put("NowAmount", ClientArea.money(now));
		e.put("Makedate", ClientArea.now());
		e.put("OtherId", otherId);
		e.put("Remark", remark);
		c.store.list(shop, "Ledger").add(e);
		return e;
	}

	/** Rows newest first, filtered by class name ("全部" or "" = all) and date range (inclusive, yyyy-MM-dd). */
	static JSONArray entries(JSONArray ledger, String cls, String from, String to) {
		JSONArray rows = new JSONArray();
		for (int i = ledger.size() - 1; i >= 0; i--) {
			JSONObject e = ledger.getJSONObject(i);
			String day = e.getString("Makedate").substring(0, 10);
			if (!cls.isEmpty() && !"全部".equals(cls) && !cls.equals(e.getString("SubjectClass")))
				continue;
			if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0))
				continue;
			rows.add(e);
		}
		return rows;
	}

	static JSONObject pageOf(Call c, JSONArray rows, String allAmount) {
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.okList("List", ShopStore.page(rows, c.pi("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(rows.size(), size));
		r.put("AllAmount", allAmount);
		return r;
	}

	/** MyAccountActivity. Subjectdebit: the money held by withdrawals still under review. */
	public Object GetAccountBalance(Call c, JSONObject shop) {
		BigDecimal held = BigDecimal.ZERO;
		JSONArray cash = c.store.list(shop, "Withdrawals");
		for (int i = 0; i < cash.size(); i++) {
			if ("审核中".equals(cash.getJSONObject(i).getString("Stateid")))
				held = held.add(dec(cash.getJSONObject(i).get("PostMoney")));
		}
		JSONObject r = Call.ok();
		r.put("Subjectbalance", ClientArea.money(funds(c, shop)));
		r.put("Subjectdebit", ClientArea.money(held));
		r.put("NameAuthResult", ShopArea.nameAuthResult(shop));
		r.put("PromotionBenefit", "");
		r.put("ShowCash", "1");
		return r;
	}

	/** AccountDetailActivity: the last day (1, 3 or 6) months. */
	public Object GetAccountbyMonth(Call c, JSONObject shop) {
		Calendar from = Calendar.getInstance();
		from.add(Calendar.MONTH, -Math.max(c.pi("day"), 1));
		JSONArray rows = entries(ledger(c, shop), "", new SimpleDateFormat("yyyy-MM-dd").format(from.getTime()), "");
		return pageOf(c, rows, ClientArea.money(balance(c, shop)));
	}

	/** The filter panel's classes, read by the app as ledger rows. */
	public Object GetSubjectClass(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (String s : SUBJECT_CLASSES) {
			JSONObject o = new JSONObject(true);
			o.put("SubjectClass", s);
			list.add(o);
		}
		return Call.okList("List", list);
	}

	/** ShaiXuanJieGuoActivity: by date range and class. */
	public Object GetAccountbytype(Call c, JSONObject shop) {
		if (!c.p("fromdate").isEmpty() && !c.p("todate").isEmpty() && c.p("fromdate").compareTo(c.p("todate")) > 0)
			return Call.fail("开始时间不能晚于结束时间");
		JSONArray rows = entries(ledger(c, shop), c.p("subjectclass"), c.p("fromdate"), c.p("todate"));
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = 0; i < rows.size(); i++)
			sum = sum.add(dec(rows.getJSONObject(i).getString("ChangedAmount").replace("+", "")));
		return pageOf(c, rows, ClientArea.money(sum));
	}

	public Object GetAccountbyId(Call c, JSONObject shop) {
		JSONObject e = ShopStore.find(ledger(c, shop), "SubjectAccountId", c.p("subjectaccountid"));
		if (e == null)
			return Call.fail("该账目不存在");
		JSONObject r = Call.okWith(e, "SubjectAccountId", "SubjectClass", "Makedate", "NowAmount", "OtherId", "Remark");
		r.put("ChangeAmount", e.getString("ChangedAmount"));
		return r;
	}

	// ---- withdrawals ----

	private static int cashToday(Call c, JSONObject shop) {
		int n = 0;
		JSONArray cash = c.store.list(shop, "Withdrawals");
		for (int i = 0; i < cash.size(); i++) {
			if (cash.getJSONObject(i).getString("OperatorDate").startsWith(today()))
				n++;
		}
		return n;
	}

	/** TixianDetailctivity: the withdrawal entries of the ledger. */
	public Object GetCashbyMonth(Call c, JSONObject shop) {
		JSONArray rows = entries(ledger(c, shop), "提现", "", "");
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = 0; i < rows.size(); i++)
			sum = sum.add(dec(rows.getJSONObject(i).get("ChangedAmount")).negate());
		JSONObject r = pageOf(c, rows, ClientArea.money(sum));
		r.put("Title", "提现明细");
		return r;
	}

	/** GetCashActivity: the verified bank card, balance and limits. */
	public Object RefundGetWebShopInfo(Call c, JSONObject shop) {
		JSONObject auth = shop.getJSONObject("Auth");
		if (shop.getIntValue("NameAuth") != 5 || auth == null)
			return Call.fail("请先完成实名认证");
		String no = auth.getString("BankNo");
		int left = CASH_PER_DAY - cashToday(c, shop);
		JSONObject r = Call.ok();
		r.put("BankName", auth.getString("BankName"));
		r.put("BankNo", "**** **** **** " + no.substring(Math.max(no.length() - 4, 0)));
		r.put("Balance", ClientArea.money(funds(c, shop)));
		r.put("Title", "今日还可提现" + left + "次");
		r.put("OneDayNum", String.valueOf(left));
		r.put("CanCash", left > 0 ? "1" : "0");
		r.put("MinAmount", MIN_CASH);
		r.put("MaxAmount", MAX_CASH);
		return r;
	}

	/** GetCashActivity: a withdrawal request; the money leaves the balance at once and waits for review. */
	public Object InsertWebreFundAccount(Call c, JSONObject shop) {
		JSONObject auth = shop.getJSONObject("Auth");
		if (shop.getIntValue("NameAuth") != 5 || auth == null)
			return Call.fail("请先完成实名认证");
		BigDecimal money;
		try {
			money = new BigDecimal(c.p("postmoney"));
		} catch (NumberFormatException e) {
			return Call.fail("请输入正确的提现金额");
		}
		if (money.compareTo(MIN_CASH) < 0 || money.compareTo(MAX_CASH) > 0)
			return Call.fail("提现金额须在" + MIN_CASH + "至" + MAX_CASH + "元之间");
		if (money.compareTo(funds(c, shop)) > 0)
			return Call.fail("没有足够的金额");
		if (cashToday(c, shop) >= CASH_PER_DAY)
			return Call.fail("今日提现次数已用完");
		JSONObject w = new JSONObject(true);
		w.put("FundId", "W" + c.store.newId());
		w.put("FundType", "提现到" + auth.getString("BankName"));
		w.put("PostMoney", ClientArea.money(money));
		w.put("OperatorDate", ClientArea.now());
		w.put("Stateid", "审核中");
		c.store.list(shop, "Withdrawals").add(0, w);
		addEntry(c, shop, "提现", money.negate(), w.getString("FundId"), w.getString("FundType"));
		return Call.ok("提现申请已提交，请等待审核");
	}

	/** GetCashDetailListActivity: the page number comes as PageCount. */
	public Object GetWebreFundAccountList(Call c, JSONObject shop) {
		JSONArray all = c.store.list(shop, "Withdrawals");
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.okList("List", ShopStore.page(all, c.pi("PageCount"), size));
		r.put("PageCount", ShopStore.pageCount(all.size(), size));
		return r;
	}

	// ---- Zhima transfers ----

	static JSONObject owner(Call c, JSONObject shop) {
		JSONObject m = ShopStore.find(c.store.data.getJSONArray("zhimaMembers"), "Memberid", shop.getString("Memberid"));
		if (m != null && !m.containsKey("ZmBalance"))
			m.put("ZmBalance", MEMBER_ZM);
		return m;
	}

	private static int zmToday(Call c, JSONObject shop) {
		int n = 0;
		JSONArray list = c.store.list(shop, "ZmTransfers");
		for (int i = 0; i < list.size(); i++) {
			if (list.getJSONObject(i).getString("CredenceDate").startsWith(today()))
				n++;
		}
		return n;
	}

	public Object GetAppShopZmTransferMenu(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		String[][] items = { { "转入绑定店主账户", "转入店主账户" }, { "绑定店主账户转出", "店主账户转入店铺" } };
		for (String[] i : items) {
			JSONObject o = new JSONObject(true);
			o.put("APIName", i[0]);
			o.put("APIDisplayName", i[1]);
			list.add(o);
		}
		JSONObject help = new JSONObject(true);
		help.put("HelpTxt", "说明");
		help.put("HelpUrl", c.store.url + "/help/zmtransfer.html");
		JSONObject r = Call.okList("APIListInfo", list);
		r.put("Help", help);
		return r;
	}

	/** value 1: shop to its owner's member account; 2: owner to shop. */
	public Object GetZmTransferShowInfo(Call c, JSONObject shop) {
		String value = c.p("value");
		if (!"1".equals(value) && !"2".equals(value))
			return Call.fail("转账方向有误");
		JSONObject m = owner(c, shop);
		int shopZm = shop.getIntValue("ZmBalance");
		int ownerZm = m == null ? 0 : m.getIntValue("ZmBalance");
		boolean out = "1".equals(value);
		int left = ZM_PER_DAY - zmToday(c, shop);
		int max = m == null || left <= 0 ? 0 : (out ? shopZm : ownerZm);
		JSONObject r = Call.ok();
		r.put("value", value);
		r.put("FromTitle", out ? "店铺芝麻" : "店主芝麻");
		r.put("FromMerId", out ? shop.getString("ShopNo") : (m == null ? "" : m.getString("Memberid")));
		r.put("FromMerName", out ? shop.getString("AppShopName") : (m == null ? "" : m.getString("Name")));
		r.put("FromGoldBalance", String.valueOf(out ? shopZm : ownerZm));
		r.put("ChangeProductBalance", "0");
		r.put("ToTitle", out ? "店主芝麻" : "店铺芝麻");
		r.put("ToMerId", out ? (m == null ? "" : m.getString("Memberid")) : shop.getString("ShopNo"));
		r.put("ToMerName", out ? (m == null ? "" : m.getString("Name")) : shop.getString("AppShopName"));
		r.put("ToGoldBalance", String.valueOf(out ? ownerZm : shopZm));
		r.put("ToChangeProductBalance", "0");
		r.put("TradeAmount", String.valueOf(max));
		r.put("TostrTradeAmount", String.valueOf(max));
		r.put("TradeAmountInfo", "最多可转" + max);
		r.put("LimitTitle", "今日还可转账" + Math.max(left, 0) + "次");
		r.put("IsShow", max > 0 ? "0" : "1");
		r.put("IsBa", m == null ? "1" : "0");
		return r;
	}

	public Object AddZmTransferInfo(Call c, JSONObject shop) {
		JSONObject info = (JSONObject) GetZmTransferShowInfo(c, shop);
		if (!info.getBooleanValue("Result"))
			return info;
		JSONObject m = owner(c, shop);
		if (m == null)
			return Call.fail("没有绑定店主芝麻账户");
		if (!info.getString("FromMerId").equals(c.p("FromMerId")) || !info.getString("ToMerId").equals(c.p("ToMerId")))
			return Call.fail("转账账户有误，请刷新后重试");
		int zm;
		try {
			zm = Integer.parseInt(c.p("Zm"));
		} catch (NumberFormatException e) {
			return Call.fail("芝麻须为整数");
		}
		if (zm <= 0)
			return Call.fail("请正确输入转账金额！");
		if (zmToday(c, shop) >= ZM_PER_DAY)
			return Call.fail("今日转账次数已用完");
		if (zm > info.getIntValue("TradeAmount"))
			return Call.fail("芝麻余额不足");
		boolean out = "1".equals(c.p("value"));
		shop.put("ZmBalance", shop.getIntValue("ZmBalance") + (out ? -zm : zm));
		m.put("ZmBalance", m.getIntValue("ZmBalance") + (out ? zm : -zm));
		JSONObject t = new JSONObject(true);
		t.put("FlagName", out ? "转入店主账户" : "店主账户转入");
		t.put("CredenceDate", ClientArea.now());
		t.put("Zm", (out ? "-" : "+") + zm);
		t.put("Balance", String.valueOf(shop.getIntValue("ZmBalance")));
		c.store.list(shop, "ZmTransfers").add(0, t);
		JSONObject r = Call.ok("转账成功");
		r.put("ProQuantity", shop.getIntValue("ZmBalance"));
		return r;
	}

	/** SesamenTransferDetailListActivity, newest first. */
	public Object GetZmTransferList(Call c, JSONObject shop) {
		JSONArray all = c.store.list(shop, "ZmTransfers");
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.okList("SupplyToMemberZmList", ShopStore.page(all, c.pi("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(all.size(), size));
		return r;
	}
}
