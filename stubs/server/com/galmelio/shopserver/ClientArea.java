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
		m.put("LabelInfoList", labels(c, shop, in.getJSONArray("LabelInfoList")));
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
	 * EndDate}. Order "1" sorts by stored balance (else newest first); Select "1" keeps customers with stored value,
	 * "L"+LId those with that label; the dates bound the day each was added.
	 */
	public Object GetAppShopMemberInfoListByQuery(Call c, JSONObject shop) {
		JSONObject in = c.pj("jsonStr");
		String select = in.getString("Select") == null ? "" : in.getString("Select");
		String start = in.getString("StartDate") == null ? "" : in.getString("StartDate");
		String end = in.getString("EndDate") == null ? "" : in.getString("EndDate");
		JSONArray found = new JSONArray();
		for (Object o : members(c, shop, in.getString("Query") == null ? "" : in.getString("Query"))) {
			JSONObject m = (JSONObject) o;
			String day = m.getString("CreateDate").substring(0, 10);
			if (select.equals("1") && m.getDoubleValue("StoredBalance") <= 0
					|| select.startsWith("L") && !hasLabel(m, select.substring(1))
					|| !start.isEmpty() && day.compareTo(start) < 0 || !end.isEmpty() && day.compareTo(end) > 0)
				continue;
			found.add(withGrade(c, shop, m));
		}
		if ("1".equals(in.getString("Order")))
			java.util.Collections.sort(found, new java.util.Comparator<Object>() {
				public int compare(Object a, Object b) {
					return Double.compare(((JSONObject) b).getDoubleValue("StoredBalance"),
							((JSONObject) a).getDoubleValue("StoredBalance"));
				}
			});
		int size = in.getIntValue("PageSize") > 0 ? in.getIntValue("PageSize") : 20;
		JSONObject r = Call.okList("AppShopMemberInfoList", ShopStore.page(found, in.getIntValue("PageNo"), size));
		r.put("PageCount", ShopStore.pageCount(found.size(), size));
		r.put("AppShopMemberInfoOrderList", options(in.getString("Order"), new String[] { "0", "1" }, "最新添加", "储值余额"));
		JSONArray labels = c.store.list(shop, "Labels");
		String[] values = new String[2 + labels.size()];
		String[] names = new String[values.length];
		values[0] = "0";
		names[0] = "全部客户";
		values[1] = "1";
		names[1] = "有储值";
		for (int i = 0; i < labels.size(); i++) {
			values[i + 2] = "L" + labels.getJSONObject(i).getString("LId");
			names[i + 2] = labels.getJSONObject(i).getString("LabelName");
		}
		r.put("AppShopMemberInfoSelectList", options(select, values, names));
		return r;
	}

	private static JSONArray options(String checked, String[] values, String... names) {
		JSONArray list = new JSONArray();
		for (int i = 0; i < names.length; i++) {
			JSONObject o = new JSONObject(true);
			o.put("InfoName", names[i]);
			o.put("InfoValue", values[i]);
			o.put("is_check", values[i].equals(checked == null || checked.isEmpty() ? "0" : checked) ? 1 : 0);
			list.add(o);
		}
		return list;
	}

	private static JSONObject member(Call c, JSONObject shop, String id) {
		JSONArray all = c.store.list(shop, "Members");
		JSONObject m = ShopStore.find(all, "MemberId", id);
		return m != null ? m : ShopStore.find(all, "AmId", id);
	}

	/**
	 * A member's chosen tags as stored: each one a label of the shop (found by Lid, else by name; a new name becomes a
	 * new label), once.
	 */
	private static JSONArray labels(Call c, JSONObject shop, JSONArray chosen) {
		JSONArray all = c.store.list(shop, "Labels");
		JSONArray out = new JSONArray();
		for (int i = 0; chosen != null && i < chosen.size(); i++) {
			JSONObject t = chosen.getJSONObject(i);
			JSONObject l = ShopStore.find(all, "LId", String.valueOf(t.getIntValue("LId")));
			if (l == null)
				l = ShopStore.find(all, "LabelName", t.getString("LabelName"));
			if (l == null && t.getString("LabelName") != null && !t.getString("LabelName").trim().isEmpty())
				l = newLabel(c, shop, t.getString("LabelName").trim());
			if (l == null || ShopStore.find(out, "LId", l.getString("LId")) != null)
				continue;
			JSONObject o = new JSONObject(true);
			o.put("LId", l.getIntValue("LId"));
			o.put("LabelName", l.getString("LabelName"));
			o.put("State", 1);
			out.add(o);
		}
		return out;
	}

	private static JSONObject newLabel(Call c, JSONObject shop, String name) {
		JSONObject l = new JSONObject(true);
		l.put("LId", c.store.newId());
		l.put("LabelName", name);
		c.store.list(shop, "Labels").add(l);
		return l;
	}

	/** The grade of a member: the highest grade whose needed trade amount the member's points reach. */
	private static String grade(Call c, JSONObject shop, JSONObject m) {
		String name = "普通会员";
		double best = -1;
		for (Object o : c.store.list(shop, "Grades")) {
			JSONObject g = (JSONObject) o;
			double need = g.getDoubleValue("AppShopMemberNeedPoint");
			if (g.getIntValue("State") == 1 && need <= m.getDoubleValue("PointBalance") && need > best) {
				best = need;
				name = g.getString("AppShopMemberGradeName");
			}
		}
		return name;
	}

	private static JSONObject withGrade(Call c, JSONObject shop, JSONObject m) {
		JSONObject o = new JSONObject(true);
		o.putAll(m);
		o.put("MemberGrade", grade(c, shop, m));
		return o;
	}

	private static boolean hasLabel(JSONObject m, String lid) {
		return ShopStore.find(m.getJSONArray("LabelInfoList"), "LId", lid) != null;
	}

	/** AddClientActivity1: the same form with AmId; checks as for a new customer. */
	public Object UpdateAppShopMemberInfo(Call c, JSONObject shop) {
		JSONObject in = c.pj("jsonStr");
		JSONArray members = c.store.list(shop, "Members");
		JSONObject m = ShopStore.find(members, "AmId", in.getString("AmId"));
		if (m == null)
			return Call.fail("客户不存在");
		String mobile = in.getString("MobileNo");
		if (in.getString("Name") == null || in.getString("Name").isEmpty())
			return Call.fail("请输入客户姓名！");
		if (mobile == null || !mobile.matches("1\\d{10}"))
			return Call.fail("请输入合法手机号！");
		JSONObject other = ShopStore.find(members, "MobileNo", mobile);
		if (other != null && other != m)
			return Call.fail("该手机号的客户已存在");
		for (String k : new String[] { "Name", "MobileNo", "Sex", "Birthday", "Address" })
			m.put(k, in.getString(k));
		m.put("LabelInfoList", labels(c, shop, in.getJSONArray("LabelInfoList")));
		return Call.ok("编辑成功！");
	}

	/** AddTagActivity1: jsonStr = {LabelInfoList[]} replaces the member's tags (none when absent). */
	public Object AddAppShopMemberLabelInfo(Call c, JSONObject shop) {
		JSONObject m = member(c, shop, c.p("memberId"));
		if (m == null)
			return Call.fail("客户不存在");
		m.put("LabelInfoList", labels(c, shop, c.pj("jsonStr").getJSONArray("LabelInfoList")));
		return Call.ok("保存成功");
	}

	/** ClientInfoDetailActivity and its first tab. */
	public Object GetAppShopMemberInfoDetails(Call c, JSONObject shop) {
		JSONObject m = member(c, shop, c.p("MemberId"));
		if (m == null)
			return Call.fail("客户不存在");
		JSONObject r = Call.okWith(withGrade(c, shop, m), "MemberId", "AmId", "Name", "Sex", "Birthday", "MobileNo",
				"Address", "ImgHeadUrl", "MemberGrade", "StoredBalance", "PointBalance");
		r.put("AppShopMemberLabelInfoList", m.getJSONArray("LabelInfoList"));
		return r;
	}

	/**
	 * ClientInfoFragment2: the member's paid top-ups (the stored-value records), newest first, each with the stored
	 * value the top-ups had reached by then.
	 */
	public Object GetAppShopMemberStoredList(Call c, JSONObject shop) {
		JSONObject m = member(c, shop, c.p("MemberId"));
		JSONArray all = c.store.list(shop, "StoredRecords");
		JSONArray rows = new JSONArray();
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = all.size() - 1; i >= 0; i--) {
			JSONObject s = all.getJSONObject(i);
			if (m == null || !m.getString("MemberId").equals(s.getString("MemberId")) || s.getIntValue("StateId") != 2)
				continue;
			sum = sum.add(new BigDecimal(s.getString("StoredPrice")));
			JSONObject row = new JSONObject(true);
			row.put("AsProductName", s.getString("AsProductName"));
			row.put("StoredChange", "+" + s.getString("StoredPrice"));
			row.put("MemberStored", money(sum));
			row.put("CreateDate", s.getString("CreateDate"));
			rows.add(0, row);
		}
		JSONObject r = Call.okList("AppShopMemberStoredList", ShopStore.page(rows, c.pi("PageNo"), 20));
		r.put("PageCount", ShopStore.pageCount(rows.size(), 20));
		return r;
	}

	/** ClientInfoFragment3: the member's receipts (matched by mobile), newest first. */
	public Object GetAppShopReceiptRecordList(Call c, JSONObject shop) {
		JSONObject m = member(c, shop, c.p("MemberId"));
		JSONArray rows = new JSONArray();
		for (Object o : c.store.list(shop, "Receipts")) {
			JSONObject rec = (JSONObject) o;
			if (m != null && m.getString("MobileNo").equals(rec.getString("MobileNo"))) {
				JSONObject row = new JSONObject(true);
				row.put("RecieveMoney", rec.getString("RecieveMoney"));
				row.put("BillFashion", rec.getString("StateName"));
				row.put("CreateDate", rec.getString("CreateDate"));
				rows.add(row);
			}
		}
		JSONObject r = Call.okList("AppShopReceiptRecordInfoList", ShopStore.page(rows, c.pi("PageNo"), 20));
		r.put("PageCount", ShopStore.pageCount(rows.size(), 20));
		return r;
	}

	// ---- member labels ----

	/** AddTagActivity/AddTagActivity1: the shop's labels. */
	public Object GetAppShopMemberLabelSetInfoList(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (Object o : c.store.list(shop, "Labels")) {
			JSONObject l = new JSONObject(true);
			l.putAll((JSONObject) o);
			l.put("State", 1);
			list.add(l);
		}
		return Call.okList("AppShopMemberLabelInfoList", list);
	}

	/** LabelListActivity: each label with the number of its customers. */
	public Object GetAppShopMemberLabelSetInfoListAndNum(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (Object o : c.store.list(shop, "Labels")) {
			JSONObject l = new JSONObject(true);
			l.putAll((JSONObject) o);
			int n = 0;
			for (Object m : c.store.list(shop, "Members"))
				n += hasLabel((JSONObject) m, l.getString("LId")) ? 1 : 0;
			l.put("Num", n);
			list.add(l);
		}
		return Call.okList("AppShopMemberLabelAndNumList", list);
	}

	/** AddLabelActivity: a new label. */
	public Object AddAppShopMemberLabelSetInfo(Call c, JSONObject shop) {
		String name = c.p("labelName");
		if (name.isEmpty())
			return Call.fail("请输入标签名称");
		if (ShopStore.find(c.store.list(shop, "Labels"), "LabelName", name) != null)
			return Call.fail("该标签已存在");
		newLabel(c, shop, name);
		return Call.ok("保存成功");
	}

	/** AddLabelActivity: deletes a label and takes it off every customer. */
	public Object DeleteAppShopMemberLabelSetInfo(Call c, JSONObject shop) {
		JSONArray all = c.store.list(shop, "Labels");
		JSONObject l = ShopStore.find(all, "LId", c.p("LId"));
		if (l == null)
			return Call.fail("标签不存在");
		all.remove(l);
		for (Object m : c.store.list(shop, "Members")) {
			JSONArray tags = ((JSONObject) m).getJSONArray("LabelInfoList");
			tags.remove(ShopStore.find(tags, "LId", c.p("LId")));
		}
		return Call.ok();
	}

	/** AddLabelActivity: the label's customers. */
	public Object GetAppShopMemberInfoByLIdNoPage(Call c, JSONObject shop) {
		JSONArray found = new JSONArray();
		for (Object m : c.store.list(shop, "Members"))
			if (hasLabel((JSONObject) m, c.p("LId")))
				found.add(m);
		return Call.okList("AppShopMemberInfoList", found);
	}

	/** SelectClientListActivity: jsonStr = {LabelName, Lid, MemberIdList[]} adds the label to those customers. */
	public Object AddAppShopMemberInfoByLabel(Call c, JSONObject shop) {
		return byLabel(c, shop, true);
	}

	/** AddLabelActivity: the same json takes the label off those customers. */
	public Object DeleteAppShopMemberInfoByLabel(Call c, JSONObject shop) {
		return byLabel(c, shop, false);
	}

	private static Object byLabel(Call c, JSONObject shop, boolean add) {
		JSONObject in = c.pj("jsonStr");
		JSONObject l = ShopStore.find(c.store.list(shop, "Labels"), "LId", in.getString("LId"));
		if (l == null)
			return Call.fail("标签不存在");
		JSONArray ids = in.getJSONArray("MemberIdList");
		if (ids == null || ids.isEmpty())
			return Call.fail("请选择客户");
		for (int i = 0; i < ids.size(); i++) {
			JSONObject who = ids.getJSONObject(i);
			JSONObject m = ShopStore.find(c.store.list(shop, "Members"), "AmId", who.getString("AmId"));
			if (m == null)
				m = member(c, shop, who.getString("MemberId"));
			if (m == null)
				continue;
			JSONArray tags = m.getJSONArray("LabelInfoList");
			JSONObject has = ShopStore.find(tags, "LId", l.getString("LId"));
			if (add && has == null) {
				JSONObject t = new JSONObject(true);
				t.put("LId", l.getIntValue("LId"));
				t.put("LabelName", l.getString("LabelName"));
				t.put("State", 1);
				tags.add(t);
			} else if (!add && has != null) {
				tags.remove(has);
			}
		}
		return Call.ok();
	}

	// ---- member grades ----

	static final int MAX_GRADES = 5;

	/** ClientGradeSettingListActivity: the grades by needed trade amount; more may be added below MAX_GRADES. */
	public Object GetAppShopMemberGradeSetList(Call c, JSONObject shop) {
		JSONArray grades = c.store.list(shop, "Grades");
		JSONArray sorted = new JSONArray();
		sorted.addAll(grades);
		java.util.Collections.sort(sorted, new java.util.Comparator<Object>() {
			public int compare(Object a, Object b) {
				return Double.compare(((JSONObject) a).getDoubleValue("AppShopMemberNeedPoint"),
						((JSONObject) b).getDoubleValue("AppShopMemberNeedPoint"));
			}
		});
		for (int i = 0; i < sorted.size(); i++)
			sorted.getJSONObject(i).put("GradeSort", String.valueOf(i + 1));
		JSONObject r = Call.okList("AppShopMemberGradeSetList", sorted);
		r.put("CanAddGradeSet", grades.size() < MAX_GRADES ? 1 : 2);
		return r;
	}

	/** jsonStr = {AmgId (-1 new), GradeName, NeedPoint, GradePic, Disount, State}. */
	public Object AddAppShopMemberGradeSet(Call c, JSONObject shop) {
		if (c.store.list(shop, "Grades").size() >= MAX_GRADES)
			return Call.fail("最多设置" + MAX_GRADES + "个等级");
		JSONObject g = new JSONObject(true);
		g.put("AmgId", c.store.newId());
		g.put("AppShopMemberGradeId", g.getIntValue("AmgId"));
		g.put("IsCanEdit", 1);
		g.put("IsCanDel", 1);
		Object err = putGrade(c, shop, g, c.pj("jsonStr"));
		if (err != null)
			return err;
		c.store.list(shop, "Grades").add(g);
		return Call.ok("保存成功");
	}

	public Object EditAppShopMemberGradeSet(Call c, JSONObject shop) {
		JSONObject in = c.pj("jsonStr");
		JSONObject g = ShopStore.find(c.store.list(shop, "Grades"), "AmgId", in.getString("AmgId"));
		if (g == null)
			return Call.fail("等级不存在");
		Object err = putGrade(c, shop, g, in);
		return err != null ? err : Call.ok("保存成功");
	}

	private static Object putGrade(Call c, JSONObject shop, JSONObject g, JSONObject in) {
		String name = in.getString("GradeName");
		if (name == null || name.trim().isEmpty())
			return Call.fail("请填写等级名称！");
		JSONObject same = ShopStore.find(c.store.list(shop, "Grades"), "AppShopMemberGradeName", name.trim());
		if (same != null && same != g)
			return Call.fail("等级名称已存在");
		double discount;
		try {
			new BigDecimal(in.getString("NeedPoint"));
			discount = Double.parseDouble(in.getString("Disount"));
		} catch (RuntimeException e) {
			return Call.fail("请输入正确的数字");
		}
		if (discount < 0 || discount > 100)
			return Call.fail("折扣必须在1-100之间！");
		g.put("AppShopMemberGradeName", name.trim());
		g.put("AppShopMemberNeedPoint", in.getString("NeedPoint"));
		g.put("AppShopGradePic", in.getString("GradePic") == null ? "" : in.getString("GradePic"));
		g.put("Disount", in.getString("Disount"));
		g.put("State", in.getIntValue("State"));
		return null;
	}

	public Object DeleteAppShopMemberGradeSet(Call c, JSONObject shop) {
		JSONArray grades = c.store.list(shop, "Grades");
		JSONObject g = ShopStore.find(grades, "AmgId", c.p("amgId"));
		if (g == null)
			return Call.fail("等级不存在");
		grades.remove(g);
		return Call.ok("删除成功");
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

	/**
	 * GatheringActivity's live quote: the member grade's discount (percent to pay), then the chosen coupon
	 * (couponsListId, one of the customer's unused coupons sent by SMS), then stored value when IsStored is 1.
	 */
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
		String discount = "100";
		double best = -1;
		for (Object o : c.store.list(shop, "Grades")) {
			JSONObject g = (JSONObject) o;
			double need = g.getDoubleValue("AppShopMemberNeedPoint");
			if (g.getIntValue("State") == 1 && need <= m.getDoubleValue("PointBalance") && need > best) {
				best = need;
				discount = g.getString("Disount");
			}
		}
		BigDecimal due = sum.multiply(new BigDecimal(discount)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
		JSONArray coupons = new JSONArray();
		BigDecimal useCoupon = BigDecimal.ZERO;
		String couponInfo = null;
		for (Object o : SmsArea.sentCoupons(c, shop)) {
			JSONObject cp = (JSONObject) o;
			String[] kind = SmsArea.coupon(cp.getString("CouponsId"));
			if (!cp.getString("MobileNo").equals(m.getString("MobileNo")) || !SmsArea.usable(c, shop, cp) || kind == null)
				continue;
			boolean chosen = cp.getIntValue("CouponsListId") == c.pi("couponsListId");
			JSONObject e = new JSONObject(true);
			e.put("CouponsListId", cp.getIntValue("CouponsListId"));
			e.put("CouponsId", Integer.parseInt(kind[0].substring(1)));
			e.put("AppShopId", shop.getString("AppShopId"));
			e.put("AppShopName", shop.getString("AppShopName"));
			e.put("Amount", kind[3]);
			e.put("CanAmount", kind[3]);
			e.put("CouponsName", kind[1]);
			e.put("CouponsShowName", kind[2]);
			e.put("CanUseDate", kind[5]);
			e.put("EndDate", kind[6]);
			e.put("IsCheck", chosen ? 1 : 0);
			coupons.add(e);
			if (chosen) {
				useCoupon = new BigDecimal(kind[3]).min(due);
				couponInfo = kind[2];
			}
		}
		if (c.pi("couponsListId") != 0 && couponInfo == null)
			return Call.fail("优惠券不可用");
		BigDecimal stored = MoneyArea.dec(m.get("StoredBalance"));
		BigDecimal useStored = c.pi("IsStored") == 1 ? stored.min(due.subtract(useCoupon)) : BigDecimal.ZERO;
		JSONObject model = new JSONObject(true);
		model.put("MemberId", m.getString("MemberId"));
		model.put("Name", m.getString("Name"));
		model.put("MobileNo", m.getString("MobileNo"));
		JSONObject r = Call.ok();
		r.put("MemberInfoModel", model);
		r.put("MemberBrandCouponsSList", coupons);
		r.put("CouponsInfo", couponInfo != null ? couponInfo : coupons.isEmpty() ? "无可用优惠券" : coupons.size() + "张可用优惠券");
		r.put("ExpenseAmount", money(sum));
		r.put("Discount", discount);
		r.put("UseCouponsAmount", money(useCoupon));
		r.put("StoredBalance", money(stored));
		r.put("AvailableBalance", money(stored));
		r.put("UseStoredBalance", money(useStored));
		r.put("UseBalance", "0.00");
		r.put("AvailableGoldSesame", "0");
		r.put("UseGoldSesame", "0");
		r.put("ReturnGold", "0");
		r.put("ActualPayment", money(due.subtract(useCoupon).subtract(useStored)));
		return r;
	}

	/** A code to the customer's mobile before stored value is spent. */
	public Object GetAuthCode2(Call c) {
		if (!c.p("MobileNo").matches("1\\d{10}"))
			return Call.fail("客户手机号有误");
		c.store.sendCode(c.p("MobileNo"));
		return Call.ok("验证码获取成功");
	}

	/** GatheringActivity's confirm: an unpaid receipt for the quoted amount; the chosen coupon is used by it. */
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
		m.put("StoredBalance", MoneyArea.dec(m.get("StoredBalance")).subtract(useStored));
		JSONObject rec = new JSONObject(true);
		rec.put("ReceiptId", "R" + c.store.newId());
		rec.put("Name", m.getString("Name"));
		rec.put("MobileNo", m.getString("MobileNo"));
		rec.put("CreateDate", now());
		rec.put("RecieveMoney", quote.getString("ActualPayment"));
		rec.put("ExpenseAmount", quote.getString("ExpenseAmount"));
		rec.put("Discount", quote.getString("Discount"));
		rec.put("UseCouponsAmount", quote.getString("UseCouponsAmount"));
		rec.put("UseStoredBalance", quote.getString("UseStoredBalance"));
		rec.put("DataToState", new JSONArray());
		c.store.list(shop, "Receipts").add(0, rec);
		JSONObject cp = ShopStore.find(c.store.list(shop, "MemberCoupons"), "CouponsListId", c.p("couponsListId"));
		if (cp != null)
			cp.put("ReceiptId", rec.getString("ReceiptId"));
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
		if (c.pi("BusinessType") == 428)
			return ReceiptArea.unifiedOrderStored(c, shop);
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
		if (c.pi("OpId") == 428)
			return ReceiptArea.payFinishStored(c, shop);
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

	/**
	 * Cancels an unpaid receipt (OpId 424 = receipts); the customer's stored value it used goes back. SMS orders (426,
	 * 427) go to SmsArea.
	 */
	public Object CancelOpId(Call c, JSONObject shop) {
		if (c.pi("OpId") == 426 || c.pi("OpId") == 427)
			return SmsArea.cancel(c, shop);
		if (c.pi("OpId") != 424)
			return Call.fail("不支持的业务类型");
		JSONObject r = ShopStore.find(c.store.list(shop, "Receipts"), "ReceiptId", c.p("OrderId"));
		if (r == null)
			return Call.fail("收款单不存在");
		if (r.getIntValue("StateId") != 1 || c.store.isPaid(r.getString("ReceiptId")))
			return Call.fail("该收款单不能取消");
		JSONObject m = ShopStore.find(c.store.list(shop, "Members"), "MobileNo", r.getString("MobileNo"));
		if (m != null && r.containsKey("UseStoredBalance"))
			m.put("StoredBalance", MoneyArea.dec(m.get("StoredBalance")).add(MoneyArea.dec(r.get("UseStoredBalance"))));
		setState(r, 3);
		return Call.ok();
	}
}
