package com.galmelio.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 * Web service stand-in (see ShopServer), receipts and value cards: charging a customer's pay code for a receipt
 * (424) or a top-up (428), the value-card products ("StoredProducts"), top-up orders ("StoredRecords") that add
 * the card's value to the customer's StoredBalance once paid, and the stored-value statistics. Receipts and
 * customers themselves are ClientArea's ("Receipts", "Members").
 */
public class ReceiptArea {

	static final String[] STORED_STATES = { "待付款", "已付款", "已取消" };

	static JSONObject member(Call c, JSONObject shop, String id) {
		JSONArray all = c.store.list(shop, "Members");
		JSONObject m = ShopStore.find(all, "MemberId", id);
		return m != null ? m : ShopStore.find(all, "AmId", id);
	}

	static boolean isMoney(String s) {
		try {
			return s != null && new BigDecimal(s).signum() > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	// ---- charging the customer's pay code ----

	/**
	 * CaptureActivity (scan the customer's pay code): charges the receipt (BusinessType 424) or top-up (428). The
	 * wallet answers unpaid unless the test marked the pay code paid (ShopStore.setPaid).
	 */
	public Object Pay(Call c, JSONObject shop) {
		boolean stored = c.pi("BusinessType") == 428;
		JSONObject rec = ShopStore.find(c.store.list(shop, stored ? "StoredRecords" : "Receipts"),
				stored ? "StoredId" : "ReceiptId", c.p("ReceiptId"));
		if (rec == null || (c.pi("BusinessType") != 424 && !stored))
			return Call.fail("收款单不存在");
		if (rec.getIntValue("StateId") != 1)
			return Call.fail("该单据已" + (stored ? STORED_STATES : ClientArea.RECEIPT_STATES)[rec.getIntValue("StateId") - 1]);
		if (c.p("PayCode").isEmpty() || !c.store.isPaid(c.p("PayCode")))
			return Call.fail("顾客付款码无效或未确认支付，请让顾客刷新付款码");
		rec.put("PayChannel", c.p("PayChannel"));
		if (stored)
			paid(c, shop, rec);
		else
			ClientArea.setState(rec, 2);
		JSONObject r = Call.ok("收款成功");
		r.put("Rsp_Code", "00");
		r.put("Order_No", c.p("ReceiptId"));
		r.put("Out_Order_No", c.p("ReceiptId"));
		r.put("Amount", new BigDecimal(rec.getString("RecieveMoney")).movePointRight(2).intValue());
		r.put("Pay_Channel", c.p("PayChannel"));
		r.put("Transaction_Id", c.p("PayCode"));
		return r;
	}

	/**
	 * PayFinish for a top-up (OpId 428; ClientArea.PayFinish answers receipts only and is to hand 428 here):
	 * PayChannel "-1" is the owner's "received offline", otherwise the QR screen's poll, paid once
	 * ShopStore.setPaid was called.
	 */
	static Object payFinishStored(Call c, JSONObject shop) {
		JSONObject rec = ShopStore.find(c.store.list(shop, "StoredRecords"), "StoredId", c.p("ReceiptId"));
		if (rec == null)
			return Call.fail("储值记录不存在");
		if (rec.getIntValue("StateId") == 1) {
			if (!"-1".equals(c.p("PayChannel")) && !c.store.isPaid(rec.getString("StoredId")))
				return Call.fail("尚未支付");
			rec.put("PayChannel", c.p("PayChannel"));
			paid(c, shop, rec);
		} else if (rec.getIntValue("StateId") == 3) {
			return Call.fail("储值记录已取消");
		}
		JSONObject r = Call.ok();
		r.put("ReMoney", rec.getString("RecieveMoney"));
		return r;
	}

	/** UnifiedOrder for a top-up (BusinessType 428; ClientArea.UnifiedOrder is to hand 428 here). */
	static Object unifiedOrderStored(Call c, JSONObject shop) {
		JSONObject rec = ShopStore.find(c.store.list(shop, "StoredRecords"), "StoredId", c.p("ReceiptId"));
		if (rec == null || rec.getIntValue("StateId") != 1)
			return Call.fail("储值记录不存在或已处理");
		JSONObject r = Call.ok();
		r.put("Rsp_Code", "00");
		r.put("Pay_Channel", c.p("PayChannel"));
		r.put("Code_Url", c.store.url + "/pay/" + rec.getString("StoredId"));
		r.put("Pay_ReceiptId", rec.getString("StoredId"));
		return r;
	}

	// ---- value-card products ----

	public Object GetAppShopStorePorudctList(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		JSONArray products = c.store.list(shop, "StoredProducts");
		for (int i = 0; i < products.size(); i++) {
			JSONObject p = products.getJSONObject(i);
			JSONObject o = (JSONObject) p.clone();
			o.put("IsCanEdit", 1);
			o.put("IsCanDel", 1);
			list.add(o);
		}
		return Call.okList("List", list);
	}

	/** ValueCardOrderFormActivity's choice of cards. */
	public Object GetAppShopStoredProduct(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		JSONArray products = c.store.list(shop, "StoredProducts");
		for (int i = 0; i < products.size(); i++) {
			JSONObject o = new JSONObject(true);
			for (String k : new String[] { "AsProductId", "AsProductName", "PayPrice", "StoredPrice" })
				o.put(k, products.getJSONObject(i).get(k));
			list.add(o);
		}
		return Call.okList("AppShopStoredProduct", list);
	}

	private static Object checkProduct(JSONObject in) {
		if (in.getString("AsProductName") == null || in.getString("AsProductName").isEmpty())
			return Call.fail("请填写名称！");
		if (!isMoney(in.getString("PayPrice")) || !isMoney(in.getString("StoredPrice")))
			return Call.fail("请输入正确的金额！");
		return null;
	}

	/** myJson = entity.GetAppShopStorePorudctListEntity, AsProductId "". */
	public Object AddAppShopStoredProduct(Call c, JSONObject shop) {
		JSONObject in = c.pj("myJson");
		Object bad = checkProduct(in);
		if (bad != null)
			return bad;
		JSONObject p = new JSONObject(true);
		p.put("AsProductId", String.valueOf(c.store.newId()));
		p.put("AsProductName", in.getString("AsProductName"));
		p.put("PayPrice", ClientArea.money(new BigDecimal(in.getString("PayPrice"))));
		p.put("StoredPrice", ClientArea.money(new BigDecimal(in.getString("StoredPrice"))));
		p.put("AmspId", "");
		c.store.list(shop, "StoredProducts").add(p);
		return Call.ok("保存成功");
	}

	public Object UpdateAppShopStoredProduct(Call c, JSONObject shop) {
		JSONObject in = c.pj("myJson");
		JSONObject p = ShopStore.find(c.store.list(shop, "StoredProducts"), "AsProductId", in.getString("AsProductId"));
		if (p == null)
			return Call.fail("该储值卡不存在");
		Object bad = checkProduct(in);
		if (bad != null)
			return bad;
		p.put("AsProductName", in.getString("AsProductName"));
		p.put("PayPrice", ClientArea.money(new BigDecimal(in.getString("PayPrice"))));
		p.put("StoredPrice", ClientArea.money(new BigDecimal(in.getString("StoredPrice"))));
		return Call.ok("保存成功");
	}

	public Object DeleteAppShopStoredProduct(Call c, JSONObject shop) {
		JSONArray products = c.store.list(shop, "StoredProducts");
		JSONObject p = ShopStore.find(products, "AsProductId", c.p("AsProductid"));
		if (p == null)
			return Call.fail("该储值卡不存在");
		products.remove(p);
		return Call.ok("删除成功");
	}

	// ---- top-up orders ----

	static void setStored(JSONObject rec, int state) {
		rec.put("StateId", state);
		rec.put("StateName", STORED_STATES[state - 1]);
		rec.put("IsCancel", state == 1 ? 1 : 0);
		rec.put("IsPay", state == 1 ? 1 : 0);
		rec.put("IsFinish", state == 2 ? 1 : 0);
	}

	/** A paid top-up: the card's value goes onto the customer's stored balance. */
	static void paid(Call c, JSONObject shop, JSONObject rec) {
		setStored(rec, 2);
		JSONObject m = member(c, shop, rec.getString("MemberId"));
		if (m != null)
			m.put("StoredBalance", MoneyArea.dec(m.get("StoredBalance")).add(new BigDecimal(rec.getString("StoredPrice"))));
	}

	/** ValueCardOrderFormActivity: an unpaid top-up of one card for one customer. */
	public Object AddAppShopStoredRecord(Call c, JSONObject shop) {
		JSONObject m = member(c, shop, c.p("MemberId"));
		if (m == null)
			return Call.fail("请添加客户");
		JSONObject p = ShopStore.find(c.store.list(shop, "StoredProducts"), "AsProductId", c.p("AsProductId"));
		if (p == null)
			return Call.fail("请选择储值商品");
		JSONObject rec = new JSONObject(true);
		rec.put("StoredId", "S" + c.store.newId());
		rec.put("AppShopId", shop.getString("AppShopId"));
		rec.put("MemberId", m.getString("MemberId"));
		rec.put("Name", m.getString("Name"));
		rec.put("MobileNo", m.getString("MobileNo"));
		rec.put("AsProductId", p.getString("AsProductId"));
		rec.put("AsProductName", p.getString("AsProductName"));
		rec.put("RecieveMoney", p.getString("PayPrice"));
		rec.put("StoredPrice", p.getString("StoredPrice"));
		rec.put("CreateDate", ClientArea.now());
		rec.put("IsOpen", 1);
		rec.put("IsRecy", 0);
		rec.put("DataToState", new JSONArray());
		setStored(rec, 1);
		c.store.list(shop, "StoredRecords").add(0, rec);
		JSONObject r = Call.okWith(rec, "RecieveMoney", "IsOpen");
		r.put("RecordId", rec.getString("StoredId"));
		return r;
	}

	/** ValueCardDetailListActivity: state tabs with counts, one page of the state's records. */
	public Object GetAppShopStoredRecord(Call c, JSONObject shop) {
		JSONArray all = c.store.list(shop, "StoredRecords");
		JSONArray states = new JSONArray();
		JSONArray rows = new JSONArray();
		for (int s = 1; s <= STORED_STATES.length; s++) {
			int n = 0;
			for (int i = 0; i < all.size(); i++) {
				JSONObject r = all.getJSONObject(i);
				if (r.getIntValue("StateId") != s)
					continue;
				n++;
				if (s == c.pi("StateId") && (r.getString("Name") + r.getString("MobileNo")).contains(c.p("Keyword")))
					rows.add(r);
			}
			JSONObject state = new JSONObject(true);
			state.put("StateName", STORED_STATES[s - 1]);
			state.put("Num", n);
			states.add(state);
		}
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.ok();
		r.put("StateDate", states);
		r.put("Data", ShopStore.page(rows, c.pi("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(rows.size(), size));
		return r;
	}

	/** The row's cancel: StateId "0" cancels an unpaid top-up. */
	public Object UpdateAppShopStoredRecord(Call c, JSONObject shop) {
		JSONObject rec = ShopStore.find(c.store.list(shop, "StoredRecords"), "StoredId", c.p("StoredId"));
		if (rec == null)
			return Call.fail("储值记录不存在");
		if (c.pi("StateId") != 0 || rec.getIntValue("StateId") != 1)
			return Call.fail("该储值记录不能取消");
		setStored(rec, 3);
		return Call.ok();
	}

	/** ValueCardStatisticsActivity: customers holding stored value, and its total. */
	public Object AppShopMemberBalanceStatistics(Call c, JSONObject shop) {
		JSONArray members = c.store.list(shop, "Members");
		BigDecimal all = BigDecimal.ZERO;
		int n = 0;
		for (int i = 0; i < members.size(); i++) {
			BigDecimal b = MoneyArea.dec(members.getJSONObject(i).get("StoredBalance"));
			if (b.signum() > 0) {
				n++;
				all = all.add(b);
			}
		}
		JSONObject r = Call.ok();
		r.put("MemberNum", String.valueOf(n));
		r.put("AllBalance", ClientArea.money(all));
		return r;
	}
}
