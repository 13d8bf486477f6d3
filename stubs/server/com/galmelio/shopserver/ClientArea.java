package com.galmelio.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Web service stand-in (see ShopServer), customers and receipts: add and list customers, quote and create a
 * receipt, list/cancel receipts, take payment.
 */
public class ClientArea {

	static final String[] RECEIPT_STATES = { "待付款", "已付款", "已取消" };

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- customers ----

	/** AddClientActivity: jsonStr = {Name, MobileNo, Address, IdCard, Sex, Birthday, LabelInfoList[]}. */
	public Object AddAppShopMemberInfo(Call c, JSONObject shop) {
		JSONObject in = c.pj("jsonStr");
		String mobile = in.getString("MobileNo");
		if (in.getString("Name") == null || in.getString("Name").isEmpty())
			return Call.fail("请输入客户姓名！");
		if (mobile == null || !mobile.matches("1\\d{10}"))
			return Call.fail("请输入合法手机号！");
		JSONArray members = c.store.list(shop, "Members");
		if (ShopStore.find(members, "MobileNo", mobile) != null)
			return Call.fail("该手机号的客户已存在");
		int id = c.store.newId();
		JSONObject m = new JSONObject(true);
		m.put("AmId", id);
		m.put("AppShopMemberId", String.valueOf(id));
		m.put("MemberId", "M" + id);
		m.put("Name", in.getString("Name"));
		m.put("MobileNo", mobile);
		m.put("Sex", in.getString("Sex"));
		m.put("Birthday", in.getString("Birthday"));
		m.put("Address", in.getString("Address"));
		m.put("IdCard", in.getString("IdCard"));
		m.put("LabelInfoList", in.getJSONArray("LabelInfoList") == null ? new JSONArray() : in.getJSONArray("LabelInfoList"));
		m.put("MemberGrade", "普通会员");
		m.put("ImgHeadUrl", "");
		m.put("CreateDate", now());
		m.put("StoredBalance", 0);
		m.put("PointBalance", 0);
		members.add(m);
		return Call.ok("添加成功！");
	}

	private static JSONArray members(Call c, JSONObject shop, String query) {
		JSONArray found = new JSONArray();
		JSONArray all = c.store.list(shop, "Members");
		for (int i = all.size() - 1; i >= 0; i--) {
			JSONObject m = all.getJSONObject(i);
			if ((m.getString("Name") + m.getString("MobileNo")).contains(query))
				found.add(m);
		}
		return found;
	}

	/** ClientSearchActivity: customers whose name or mobile contains query, newest first. */
	public Object GetAppShopMemberInfoList(Call c, JSONObject shop) {
		JSONArray found = members(c, shop, c.p("query"));
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.okList("AppShopMemberInfoList", ShopStore.page(found, c.pi("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(found.size(), size));
		return r;
	}

	public Object GetAppShopMemberInfoListNoDefault(Call c, JSONObject shop) {
		return GetAppShopMemberInfoList(c, shop);
	}

	/**
	 * ClientListActivity, SmsSelectClientActivity: jsonStr = {PageNo, PageSize, Order, Query, Select, StartDate,
	 * EndDate}.
	 */
	public Object GetAppShopMemberInfoListByQuery(Call c, JSONObject shop) {
		JSONObject in = c.pj("jsonStr");
		JSONArray found = members(c, shop, in.getString("Query") == null ? "" : in.getString("Query"));
		int size = in.getIntValue("PageSize") > 0 ? in.getIntValue("PageSize") : 20;
		JSONObject r = Call.okList("AppShopMemberInfoList", ShopStore.page(found, in.getIntValue("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(found.size(), size));
		r.put("AppShopMemberInfoOrderList", options(in.getString("Order"), "最新添加", "储值余额"));
		r.put("AppShopMemberInfoSelectList", options(in.getString("Select"), "全部客户"));
		return r;
	}

	private static JSONArray options(String checked, String... names) {
		JSONArray list = new JSONArray();
		for (int i = 0; i < names.length; i++) {
			JSONObject o = new JSONObject(true);
			o.put("InfoName", names[i]);
			o.put("InfoValue", String.valueOf(i));
			o.put("is_check", String.valueOf(i).equals(checked == null || checked.isEmpty() ? "0" : checked) ? 1 : 0);
			list.add(o);
		}
		return list;
	}

	private static JSONObject member(Call c, JSONObject shop, String id) {
		JSONArray all = c.store.list(shop, "Members");
		JSONObject m = ShopStore.find(all, "MemberId", id);
		return m != null ? m : ShopStore.find(all, "AmId", id);
	}

	// ---- app users who follow the shop, were developed by it or reviewed it (reference data) ----

	/**
	 * Platform users: MemberId, NickName, AreaName, PerSignInfo, Zmlevel, ties to every shop (F follows, D developed
	 * by it, E reviewed it), review stars, review text.
	 */
	static final String[][] USERS = { { "Z100201", "小林", "广东省深圳市", "爱逛小店", "3", "FDE", "5", "好店，发货快" },
			{ "Z100202", "阿美", "浙江省杭州市", "", "0", "FE", "4", "东西不错" }, { "Z100203", "老周", "广东省广州市", "周末逛街", "6", "D", "", "" },
			{ "Z100204", "晴天", "江苏省南京市", "", "1", "F", "", "" } };

	private static JSONArray users(String tie) {
		JSONArray list = new JSONArray();
		for (String[] u : USERS) {
			if (!u[5].contains(tie))
				continue;
			JSONObject o = new JSONObject(true);
			o.put("MemberId", u[0]);
			o.put("NickName", u[1]);
			o.put("ImgHeadUrl", "");
			o.put("Location", u[2]);
			o.put("CreateDate", "2026-12-0" + u[0].charAt(6) + " 10:00:00");
			if (tie.equals("E")) {
				o.put("EvaluationLevel", Integer.parseInt(u[6]));
				o.put("EvaluationSum", u[7]);
			}
			list.add(o);
		}
		return list;
	}

	private static JSONObject userPage(Call c, String key, JSONArray all) {
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.okList(key, ShopStore.page(all, c.pi("PageIndex"), size));
		r.put("PageCount", ShopStore.pageCount(all.size(), size));
		return r;
	}

	/** ui.ClientActivity's three tabs: followers, developed members, reviews. */
	public Object GetPayAttentionToMemberList(Call c, JSONObject shop) {
		return userPage(c, "MemberList", users("F"));
	}

	public Object GetDevelopeMemberList(Call c, JSONObject shop) {
		return userPage(c, "MemberList", users("D"));
	}

	public Object GetEvaluationMemberList(Call c, JSONObject shop) {
		return userPage(c, "MemberEvaList", users("E"));
	}

	/** ClientDetailActivity: one platform user's profile. */
	public Object GetMemberAndRelatedInfoV2(Call c, JSONObject shop) {
		for (String[] u : USERS) {
			if (!u[0].equals(c.p("memberId")))
				continue;
			JSONObject m = new JSONObject(true);
			m.put("MemberId", u[0]);
			m.put("NickName", u[1]);
			m.put("ImgHeadUrl", "");
			m.put("AreaName", u[2]);
			m.put("PerSignInfo", u[3]);
			m.put("Zmlevel", Integer.parseInt(u[4]));
			JSONObject r = Call.ok();
			r.put("Model", m);
			r.put("AppShopModel", new JSONArray());
			r.put("AppShopProductList", new JSONArray());
			return r;
		}
		return Call.fail("用户不存在");
	}

	// ---- receipts ----

	/** GatheringActivity's live quote: no coupons; stored value pays first when IsStored is 1. */
	public Object ShowReceiptV2(Call c, JSONObject shop) {
		JSONObject m = member(c, shop, c.p("MemberId"));
		if (m == null)
			return Call.fail("请选择客户");
		BigDecimal sum;
		try {
			sum = new BigDecimal(c.p("ConsumeSum"));
		} catch (NumberFormatException e) {
			return Call.fail("请填写消费金额");
		}
		BigDecimal stored = new BigDecimal(m.getIntValue("StoredBalance"));
		BigDecimal useStored = c.pi("IsStored") == 1 ? stored.min(sum) : BigDecimal.ZERO;
		JSONObject model = new JSONObject(true);
		model.put("MemberId", m.getString("MemberId"));
		model.put("Name", m.getString("Name"));
		model.put("MobileNo", m.getString("MobileNo"));
		JSONObject r = Call.ok();
		r.put("MemberInfoModel", model);
		r.put("MemberBrandCouponsSList", new JSONArray());
		r.put("CouponsInfo", "无可用优惠券");
		r.put("ExpenseAmount", money(sum));
		r.put("Discount", "无折扣");
		r.put("UseCouponsAmount", "0.00");
		r.put("StoredBalance", money(stored));
		r.put("AvailableBalance", money(stored));
		r.put("UseStoredBalance", money(useStored));
		r.put("UseBalance", "0.00");
		r.put("AvailableGoldSesame", "0");
		r.put("UseGoldSesame", "0");
		r.put("ReturnGold", "0");
		r.put("ActualPayment", money(sum.subtract(useStored)));
		return r;
	}

	/** A code to the customer's mobile before stored value is spent. */
	public Object GetAuthCode2(Call c) {
		if (!c.p("MobileNo").matches("1\\d{10}"))
			return Call.fail("客户手机号有误");
		c.store.sendCode(c.p("MobileNo"));
		return Call.ok("验证码获取成功");
	}

	/** GatheringActivity's confirm: an unpaid receipt for the quoted amount. */
	public Object GenerateReceiptRecordV2(Call c, JSONObject shop) {
		JSONObject quote = (JSONObject) ShowReceiptV2(c, shop);
		if (!quote.getBooleanValue("Result"))
			return quote;
		JSONObject m = member(c, shop, c.p("MemberId"));
		if (c.pi("IsStored") == 1 && !c.store.checkCode(m.getString("MobileNo"), c.p("AuthCode")))
			return Call.fail("验证码错误");
		if (new BigDecimal(quote.getString("ExpenseAmount")).signum() <= 0)
			return Call.fail("消费金额不能为0");
		BigDecimal useStored = new BigDecimal(quote.getString("UseStoredBalance"));
		m.put("StoredBalance", m.getIntValue("StoredBalance") - useStored.intValue());
		JSONObject rec = new JSONObject(true);
		rec.put("ReceiptId", "R" + c.store.newId());
		rec.put("Name", m.getString("Name"));
		rec.put("MobileNo", m.getString("MobileNo"));
		rec.put("CreateDate", now());
		rec.put("RecieveMoney", quote.getString("ActualPayment"));
		rec.put("DataToState", new JSONArray());
		c.store.list(shop, "Receipts").add(0, rec);
		setState(rec, new BigDecimal(quote.getString("ActualPayment")).signum() == 0 ? 2 : 1);
		JSONObject r = Call.okWith(rec, "ReceiptId", "IsOpen");
		r.put("ActualPayment", rec.getString("RecieveMoney"));
		return r;
	}

	static void setState(JSONObject rec, int state) {
		rec.put("StateId", state);
		rec.put("StateName", RECEIPT_STATES[state - 1]);
		rec.put("IsOpen", 1);
		rec.put("IsCancel", state == 1 ? 1 : 0);
		rec.put("IsPay", state == 1 ? 1 : 0);
		rec.put("IsTurn", 0);
	}

	/** PaymentActivity: the online channels (answered for both QR directions). */
	public Object PayChannelData(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		String[][] channels = { { "1", "微信支付" }, { "2", "支付宝" } };
		for (String[] ch : channels) {
			JSONObject o = new JSONObject(true);
			o.put("PayChannel", ch[0]);
			o.put("Name", ch[1]);
			o.put("Address", "");
			list.add(o);
		}
		return Call.okList("Data", list);
	}

	/** PaymentQRActivity: the code the customer scans; the receipt stays unpaid until a test marks it paid. */
	public Object UnifiedOrder(Call c, JSONObject shop) {
		JSONObject rec = ShopStore.find(c.store.list(shop, "Receipts"), "ReceiptId", c.p("ReceiptId"));
		if (rec == null || rec.getIntValue("StateId") != 1)
			return Call.fail("收款单不存在或已处理");
		JSONObject r = Call.ok();
		r.put("Rsp_Code", "00");
		r.put("Pay_Channel", c.p("PayChannel"));
		r.put("Code_Url", c.store.url + "/pay/" + rec.getString("ReceiptId"));
		r.put("Order_No", rec.getString("ReceiptId"));
		r.put("Out_Order_No", rec.getString("ReceiptId"));
		r.put("Pay_ReceiptId", rec.getString("ReceiptId"));
		return r;
	}

	/**
	 * PayChannel "-1": the owner confirms cash received. Otherwise the QR screen's poll: paid only once
	 * ShopStore.setPaid was called.
	 */
	public Object PayFinish(Call c, JSONObject shop) {
		JSONObject rec = ShopStore.find(c.store.list(shop, "Receipts"), "ReceiptId", c.p("ReceiptId"));
		if (rec == null)
			return Call.fail("收款单不存在");
		if (!"-1".equals(c.p("PayChannel")) && !c.store.isPaid(rec.getString("ReceiptId")))
			return Call.fail("尚未支付");
		if (rec.getIntValue("StateId") == 3)
			return Call.fail("收款单已取消");
		setState(rec, 2);
		JSONObject r = Call.ok();
		r.put("ReMoney", rec.getString("RecieveMoney"));
		return r;
	}

	/** GatheringReceiptsListFragment/Activity: state tabs with counts and one page of the state's receipts. */
	public Object GetAppShopReceiptRecord(Call c, JSONObject shop) {
		JSONArray all = c.store.list(shop, "Receipts");
		JSONArray states = new JSONArray();
		JSONArray rows = new JSONArray();
		for (int s = 1; s <= RECEIPT_STATES.length; s++) {
			int n = 0;
			for (int i = 0; i < all.size(); i++) {
				JSONObject r = all.getJSONObject(i);
				if (r.getIntValue("StateId") != s)
					continue;
				n++;
				if (s == c.pi("StateId") && (r.getString("Name") + r.getString("MobileNo")).contains(c.p("KeyWord")))
					rows.add(r);
			}
			JSONObject state = new JSONObject(true);
			state.put("mStateId", s);
			state.put("mStateName", RECEIPT_STATES[s - 1]);
			state.put("mNum", n);
			states.add(state);
		}
		int size = c.pi("PageSize") > 0 ? c.pi("PageSize") : 20;
		JSONObject r = Call.ok();
		r.put("StateDate", states);
		r.put("Data", ShopStore.page(rows, c.pi("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(rows.size(), size));
		r.put("RecordCount", rows.size());
		return r;
	}

	/** Cancels an unpaid receipt (OpId 424 = receipts). */
	public Object CancelOpId(Call c, JSONObject shop) {
		if (c.pi("OpId") != 424)
			return Call.fail("不支持的业务类型");
		JSONObject r = ShopStore.find(c.store.list(shop, "Receipts"), "ReceiptId", c.p("OrderId"));
		if (r == null)
			return Call.fail("收款单不存在");
		if (r.getIntValue("StateId") != 1 || c.store.isPaid(r.getString("ReceiptId")))
			return Call.fail("该收款单不能取消");
		setState(r, 3);
		return Call.ok();
	}
}
