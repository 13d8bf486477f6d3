package com.galmelio.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

/**
 * Web service stand-in (see ShopServer), red envelopes, sample packages and the task pool.
 */
public class TaskArea {

	// ---- red envelopes (OpId 384: 1 待完善, 2 待支付, 3 发放中) ----

	/** BonusClass and its name: fixed amount to chosen users, lucky draw, fixed grab. */
	static final String[][] BONUS_TYPES = { { "0", "定额发放" }, { "1", "手气抢" }, { "2", "定额抢" } };
	static final String[] BONUS_STATES = { "全部", "待完善", "待支付", "发放中" };
	/** The commission on a red envelope's total, in percent. */
	static final int RETURN_RATE = 10;
	/** Audience of a range envelope (IsDir 1): GiveMe and name. */
	static final Object[][] RANGES = { { 11, "附近3公里" }, { 12, "全城" } };
	static final int[] SEND_MINUTES = { 0, 30, 60 };

	static JSONArray bonuses(Call c, JSONObject shop) {
		JSONArray list = c.store.list(shop, "Bonuses");
		for (int i = 0; i < list.size(); i++) {
			JSONObject b = list.getJSONObject(i);
			if (b.getIntValue("StateId") == 2 && c.store.isPaid(b.getString("OrderId")))
				b.put("StateId", 3);
		}
		return list;
	}

	static JSONObject bonus(Call c, JSONObject shop) {
		return ShopStore.find(bonuses(c, shop), "BonusTaskId", c.p("BonusTaskId"));
	}

	public Object AppShopBonusTypeListJson(Call c, JSONObject shop) {
		JSONArray list = new JSONArray();
		for (String[] t : BONUS_TYPES) {
			JSONObject o = new JSONObject(true);
			o.put("BonusClass", t[0]);
			o.put("BounsType", t[1]);
			list.add(o);
		}
		JSONObject r = Call.okList("BounsTypeDate", list);
		JSONObject help = new JSONObject(true);
		help.put("HelpTxt", "红包说明");
		help.put("HelpUrl", c.store.url + "/help/bonus.html");
		r.put("Help", help);
		return r;
	}

	/** Starts a red envelope task of a type; it is completed on the edit screen. */
	public Object AppShopAddBonusJsonV2(Call c, JSONObject shop) {
		String name = null;
		for (String[] t : BONUS_TYPES) {
			if (t[0].equals(c.p("BonusClass")))
				name = t[1];
		}
		if (name == null)
			return Call.fail("没有这种红包");
		int id = c.store.newId();
		JSONObject b = new JSONObject(true);
		b.put("BonusTaskId", String.valueOf(id));
		b.put("AppShopId", shop.getIntValue("AppShopId"));
		b.put("OrderId", "RB" + id);
		b.put("BonusClass", c.p("BonusClass"));
		b.put("BounsType", name);
		b.put("StateId", 1);
		b.put("IsDir", "0".equals(c.p("BonusClass")) ? 0 : 1);
		b.put("GiveMe", "0".equals(c.p("BonusClass")) ? 1 : 11);
		b.put("Members", new JSONArray());
		bonuses(c, shop).add(b);
		JSONObject r = Call.ok();
		r.put("BonusTaskId", String.valueOf(id));
		return r;
	}

	public Object GetBonusAdvertRecord(Call c, JSONObject shop) {
		JSONArray all = bonuses(c, shop);
		JSONArray rows = new JSONArray();
		int[] counts = new int[BONUS_STATES.length];
		for (int i = 0; i < all.size(); i++) {
			JSONObject b = all.getJSONObject(i);
			int state = b.getIntValue("StateId");
			counts[0]++;
			counts[state]++;
			if (c.pi("Order_Main_StateId") != 0 && state != c.pi("Order_Main_StateId"))
				continue;
			JSONObject row = new JSONObject(true);
			row.put("IsCancel", state < 3 ? 1 : 0);
			row.put("IsPay", state == 2 ? 1 : 0);
			row.put("IsFinish", 0);
			row.put("DataList", b);
			rows.add(row);
		}
		JSONObject r = PromotionArea.pageOf("Data", rows, c.pi("PageNo"), c.pi("PageSize"));
		JSONArray states = new JSONArray();
		for (int i = 0; i < BONUS_STATES.length; i++) {
			JSONObject o = new JSONObject(true);
			o.put("mstateId", i);
			o.put("mstateName", BONUS_STATES[i]);
			o.put("mnum", counts[i]);
			states.add(o);
		}
		r.put("StateData", states);
		return r;
	}

	public Object AppShopBonusDelRecordJson(Call c, JSONObject shop) {
		JSONObject b = bonus(c, shop);
		if (b == null)
			return Call.fail("红包任务不存在");
		if (b.getIntValue("StateId") >= 3)
			return Call.fail("已支付的红包不能删除");
		bonuses(c, shop).remove(b);
		return Call.ok();
	}

	/** The payment order of a saved envelope; it goes on (发放中) once the order is paid. */
	public Object AppShopBonusPayJson(Call c, JSONObject shop) {
		JSONObject b = bonus(c, shop);
		if (b == null)
			return Call.fail("红包任务不存在");
		if (b.getIntValue("StateId") != 2)
			return Call.fail(b.getIntValue("StateId") == 1 ? "请先完善并保存红包" : "红包已支付");
		return Call.ok();
	}

	static JSONArray groups(JSONObject b, int isDir) {
		JSONArray list = new JSONArray();
		if (isDir == 0) {
			JSONObject o = new JSONObject(true);
			o.put("GiveMe", 1);
			o.put("GiveMeName", "我的客户");
			o.put("GiveMeNum", b.getJSONArray("Members").size());
			o.put("IsCheck", 1);
			list.add(o);
		} else {
			for (Object[] g : RANGES) {
				JSONObject o = new JSONObject(true);
				o.put("GiveMe", g[0]);
				o.put("GiveMeName", g[1]);
				o.put("GiveMeNum", 0);
				o.put("IsCheck", g[0].equals(b.getInteger("GiveMe")) ? 1 : 0);
				list.add(o);
			}
		}
		return list;
	}

	public Object AppShopGetBonusAdvertRecordJson(Call c, JSONObject shop) {
		JSONObject b = bonus(c, shop);
		if (b == null)
			return Call.fail("红包任务不存在");
		JSONObject r = Call.ok();
		r.putAll(b);
		r.remove("Members");
		r.put("Result", true);
		r.put("Msg", "");
		JSONArray dirs = new JSONArray();
		String[] names = { "指定用户", "指定范围" };
		for (int i = 0; i < 2; i++) {
			JSONObject o = new JSONObject(true);
			o.put("IsDir", i);
			o.put("IsDirName", names[i]);
			o.put("IsCheck", b.getIntValue("IsDir") == i ? 1 : 0);
			dirs.add(o);
		}
		r.put("IsDirDate", dirs);
		r.put("MemberNum", b.getJSONArray("Members").size());
		r.put("GiveMeDate", groups(b, b.getIntValue("IsDir")));
		JSONArray minutes = new JSONArray();
		for (int m : SEND_MINUTES) {
			JSONObject o = new JSONObject(true);
			o.put("SendMinute", m);
			o.put("SendMinuteName", m + "分钟");
			o.put("IsCheck", m == b.getIntValue("SendMinute") ? 1 : 0);
			minutes.add(o);
		}
		r.put("SendMinuteDate", minutes);
		r.put("GroupClass", "11");
		r.put("MerId", shop.getString("AppShopId"));
		r.put("AppShopOrigin", 1);
		r.put("ReturnRate", RETURN_RATE);
		r.put("IsSendShow", 0);
		r.put("IsSave", b.getIntValue("StateId") < 3 ? 1 : 0);
		return r;
	}

	/** Switching between chosen users (IsDir 0) and a range (1): the audiences of that kind. */
	public Object AppShopGetGiveMeGroupJson(Call c, JSONObject shop) {
		JSONObject b = bonus(c, shop);
		if (b == null)
			return Call.fail("红包任务不存在");
		JSONObject r = Call.okList("GiveMeDate", groups(b, c.pi("IsDir")));
		r.put("IsSendShow", 0);
		return r;
	}

	public Object AppShopBonusASaveJsonV2(Call c, JSONObject shop) {
		JSONObject b = bonus(c, shop);
		if (b == null)
			return Call.fail("红包任务不存在");
		if (b.getIntValue("StateId") >= 3)
			return Call.fail("红包任务不可编辑");
		int num = c.pi("BonusNum");
		BigDecimal total, price;
		try {
			total = new BigDecimal(c.p("BonusAmount"));
			price = c.p("BounsPrice").isEmpty() ? BigDecimal.ZERO : new BigDecimal(c.p("BounsPrice"));
		} catch (NumberFormatException e) {
			return Call.fail("请输入正确的金额");
		}
		if (num <= 0)
			return Call.fail("请输入红包个数");
		if (!"1".equals(b.getString("BonusClass")) && price.multiply(new BigDecimal(num)).compareTo(total) != 0)
			return Call.fail("红包总额应为单个金额×个数");
		if (total.divide(new BigDecimal(num), 2, BigDecimal.ROUND_DOWN).compareTo(new BigDecimal("0.01")) < 0)
			return Call.fail("单个红包金额不小于0.01元");
		if (c.pi("IsDir") == 0 && b.getJSONArray("Members").isEmpty())
			return Call.fail("请选择用户");
		if (c.p("AdvertPic").isEmpty() || c.p("AdvertName").isEmpty())
			return Call.fail("请添加广告图片和名称");
		if (c.p("EndDate").compareTo(c.p("BeginDate")) <= 0)
			return Call.fail("结束时间须晚于开始时间");
		for (String k : new String[] { "GiveMeName", "BeginDate", "EndDate", "AdvertPic", "AdvertName", "AdvertTopic",
				"AdvertWords", "AdvertContent", "SendTitle", "Sendtxt" })
			b.put(k, c.p(k));
		b.put("IsDir", c.pi("IsDir"));
		b.put("GiveMe", c.pi("GiveMe"));
		b.put("IsSend", c.pi("IsSend"));
		b.put("SendMinute", c.pi("SendMinute"));
		b.put("BonusNum", num);
		b.put("BonusAmount", total.doubleValue());
		b.put("BounsPrice", ClientArea.money(price));
		BigDecimal commission = total.multiply(new BigDecimal(RETURN_RATE)).divide(new BigDecimal(100));
		b.put("ReturnAmount", ClientArea.money(commission));
		b.put("TradeAmount", total.add(commission).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
		b.put("StateId", 2);
		return Call.ok();
	}

	/** The shop's customers not chosen for the task yet, filtered as ChooseClientActivity asks. */
	static JSONArray candidates(Call c, JSONObject shop, JSONObject b) {
		JSONArray rows = new JSONArray();
		String key = c.p("ddlkey");
		for (Object o : c.store.list(shop, "Members")) {
			JSONObject m = (JSONObject) o;
			if (ShopStore.find(b.getJSONArray("Members"), "MemberId", m.getString("MemberId")) != null)
				continue;
			String field = "memberid".equals(key) ? m.getString("MemberId")
					: "membername".equals(key) ? m.getString("Name") : m.getString("MobileNo");
			if (!String.valueOf(field).contains(c.p("keyword")))
				continue;
			if (!c.p("Gender").isEmpty() && !c.p("Gender").equals(m.getString("Sex")))
				continue;
			JSONObject r = new JSONObject(true);
			r.put("MemberId", m.getString("MemberId"));
			r.put("MemberName", m.getString("Name"));
			r.put("MophileNo", m.getString("MobileNo"));
			r.put("ImgHeadUrl", m.getString("ImgHeadUrl"));
			r.put("Gender", m.getString("Sex"));
			r.put("IsCheck", 0);
			rows.add(r);
		}
		return rows;
	}

	public Object AppShopBonusMemberListJson(Call c, JSONObject shop) {
		JSONObject b = bonus(c, shop);
		if (b == null)
			return Call.fail("红包任务不存在");
		return PromotionArea.pageOf("Data", candidates(c, shop, b), c.pi("PageNo"), c.pi("PageSize"));
	}

	/** IsAll 0: every customer not chosen yet; 1: the rows in inputWords. */
	public Object AppShopBonusAddMemberListJson(Call c, JSONObject shop) {
		JSONObject b = bonus(c, shop);
		if (b == null)
			return Call.fail("红包任务不存在");
		JSONArray add = c.pi("IsAll") == 0 ? candidates(c, shop, b) : PromotionArea.pa(c, "inputWords");
		if (add == null || add.isEmpty())
			return Call.fail("请选择用户");
		JSONArray chosen = b.getJSONArray("Members");
		for (int i = 0; i < add.size(); i++) {
			JSONObject m = add.getJSONObject(i);
			if (ShopStore.find(c.store.list(shop, "Members"), "MemberId", m.getString("MemberId")) == null)
				return Call.fail("客户不存在：" + m.getString("MemberName"));
			if (ShopStore.find(chosen, "MemberId", m.getString("MemberId")) != null)
				continue;
			JSONObject r = new JSONObject(true);
			r.put("AutoId", c.store.newId());
			r.put("MemberId", m.getString("MemberId"));
			r.put("MemberName", m.getString("MemberName"));
			r.put("MophileNo", m.getString("MophileNo"));
			r.put("ImgHeadUrl", m.getString("ImgHeadUrl"));
			r.put("StateName", "未领取");
			r.put("BoundDate", ClientArea.now());
			chosen.add(r);
		}
		return Call.ok();
	}

	public Object AppShopBonusGetMemberViewJson(Call c, JSONObject shop) {
		JSONObject b = bonus(c, shop);
		if (b == null)
			return Call.fail("红包任务不存在");
		JSONArray rows = new JSONArray();
		for (Object o : b.getJSONArray("Members")) {
			JSONObject m = ((JSONObject) o).clone();
			m.put("BounsPrice", b.getString("BounsPrice"));
			rows.add(m);
		}
		JSONObject r = PromotionArea.pageOf("Data", rows, c.pi("PageNo"), c.pi("PageSize"));
		r.put("BonusNum", b.getIntValue("BonusNum"));
		r.put("BonusUseNum", 0);
		return r;
	}

	/** IsAll 0: every chosen user; 1: the one AutoId. */
	public Object AppShopBonusDelMemberListJson(Call c, JSONObject shop) {
		JSONObject b = bonus(c, shop);
		if (b == null)
			return Call.fail("红包任务不存在");
		if (b.getIntValue("StateId") >= 3)
			return Call.fail("红包任务不可编辑");
		JSONArray chosen = b.getJSONArray("Members");
		if (c.pi("IsAll") == 0) {
			chosen.clear();
			return Call.ok();
		}
		JSONObject m = ShopStore.find(chosen, "AutoId", c.p("AutoId"));
		if (m == null)
			return Call.fail("该用户不在名单中");
		chosen.remove(m);
		return Call.ok();
	}

	// ---- sample packages (1 待支付, 2 待收货, 3 试用中, 4 已完成) ----

	/** SupplyActivityId, name, brand, main type, order price, goods value, shop limit, check days, return deadline. */
	static final String[][] SAMPLES = {
			{ "701", "山泉饮品体验包", "山泉", "食品饮料", "199.00", "320.00", "50", "30", "2027-03-31" },
			{ "702", "织梦床品样品包", "织梦", "家居日用", "599.00", "980.00", "20", "45", "2027-04-30" },
			{ "703", "极光数码尝鲜包", "极光", "数码家电", "899.00", "1380.00", "10", "60", "2027-05-31" } };
	/** The goods of each sample package: SupplyActivityId, name, price, value. */
	static final String[][] SAMPLE_GOODS = { { "701", "山泉矿泉水24瓶", "36.00", "58.00" },
			{ "701", "山泉苏打水12瓶", "28.00", "45.00" }, { "702", "织梦四件套", "299.00", "499.00" },
			{ "702", "织梦羽绒被", "300.00", "481.00" }, { "703", "极光蓝牙耳机", "499.00", "799.00" },
			{ "703", "极光充电宝", "400.00", "581.00" } };
	static final String[] SAMPLE_STATES = { "", "待支付", "待收货", "试用中", "已完成" };
	/** The next state an order may be moved to by the shop, and the action's name. */
	static final Object[][] SAMPLE_TURNS = { {}, {}, { 3, "确认收货" }, { 4, "结束试用" }, {} };

	static String[] sample(String id) {
		for (String[] p : SAMPLES) {
			if (p[0].equals(id))
				return p;
		}
		return null;
	}

	static JSONObject sampleRecord(String[] p) {
		JSONObject o = new JSONObject(true);
		o.put("SupplyActivityId", p[0]);
		o.put("SupplyActivityName", p[1]);
		o.put("BrandName", p[2]);
		o.put("Maintype", p[3]);
		o.put("TotalInprice", p[4]);
		o.put("ProductAmount", p[5]);
		o.put("ShopLimitSales", p[6]);
		o.put("CheckDays", p[7]);
		o.put("Supply_Backdate", p[8]);
		return o;
	}

	static JSONArray sampleOrders(Call c, JSONObject shop) {
		JSONArray list = c.store.list(shop, "SampleOrders");
		for (int i = 0; i < list.size(); i++) {
			JSONObject o = list.getJSONObject(i);
			if (o.getIntValue("StateId") == 1 && c.store.isPaid(o.getString("OrderId"))) {
				o.put("StateId", 2);
				o.put("Orderlistid", o.getString("OrderId"));
			}
		}
		return list;
	}

	/** A sample package order as the wholesale order detail reads it: the package as its one line, its own states. */
	static JSONObject sampleAsOrder(Call c, JSONObject shop, JSONObject o) {
		JSONObject line = new JSONObject(true);
		line.put("ProductId", o.getString("SupplyActivityId"));
		line.put("ProductName", o.getString("SupplyActivityName"));
		line.put("PicLink", "");
		line.put("TradePrice", o.getString("TotalInprice"));
		line.put("Number", 1);
		JSONArray lines = new JSONArray();
		lines.add(line);
		JSONObject order = new JSONObject(true);
		order.put("SendOrderId", o.getString("OrderId"));
		order.put("StateId", o.getIntValue("StateId"));
		order.put("MemberName", shop.getString("Name"));
		order.put("MemberPhone", shop.getString("MophileNo"));
		order.put("MemberAddress", shop.getString("Province") + shop.getString("Country") + shop.getString("Town")
				+ shop.getString("ShopAddress"));
		order.put("AppShopName", o.getString("BrandName"));
		order.put("ShopName", o.getString("BrandName"));
		order.put("ShopNo", o.getString("SupplyActivityId"));
		order.put("DeliverFee", 0);
		order.put("Remark", o.getString("Remark"));
		order.put("CreateDate", o.getString("fromDate"));
		order.put("Products", lines);
		JSONObject r = OrderArea.orderReply(c.store, shop, order, false);
		int s = o.getIntValue("StateId");
		r.put("StateName", SAMPLE_STATES[s]);
		r.put("IsCancel", 0);
		r.put("IsPay", s == 1 ? 1 : 0);
		r.put("IsFinish", s == 4 ? 1 : 0);
		r.put("IsExpress", 0);
		r.put("IsTurn", 0);
		r.put("DataToState", new JSONArray());
		return r;
	}

	public Object GetShopActivity(Call c, JSONObject shop) {
		int state = c.pi("StateId") < 1 ? 1 : c.pi("StateId");
		JSONArray all = sampleOrders(c, shop);
		JSONArray rows = new JSONArray();
		int[] counts = new int[SAMPLE_STATES.length];
		for (int i = 0; i < all.size(); i++) {
			JSONObject o = all.getJSONObject(i);
			counts[o.getIntValue("StateId")]++;
			if (o.getIntValue("StateId") != state)
				continue;
			JSONObject r = (JSONObject) o.clone();
			int s = o.getIntValue("StateId");
			r.put("IsPay", s == 1 ? 1 : 0);
			r.put("CanDelete", s == 1 || s == 4 ? 1 : 0);
			Object[] turn = SAMPLE_TURNS[s];
			JSONArray to = new JSONArray();
			if (turn.length > 0) {
				JSONObject t = new JSONObject(true);
				t.put("ToState", turn[0]);
				t.put("ToStateName", turn[1]);
				to.add(t);
			}
			r.put("IsTurn", to.isEmpty() ? 0 : 1);
			r.put("DataToState", to);
			rows.add(r);
		}
		JSONObject r = PromotionArea.pageOf("ShopActivityOrderRecordList", rows, c.pi("PageNo"), c.pi("pageSize"));
		JSONArray states = new JSONArray();
		for (int i = 1; i < SAMPLE_STATES.length; i++) {
			JSONObject o = new JSONObject(true);
			o.put("mstateId", i);
			o.put("mstateName", SAMPLE_STATES[i]);
			o.put("mnum", counts[i]);
			states.add(o);
		}
		r.put("StateData", states);
		return r;
	}

	static JSONObject sampleOrder(Call c, JSONObject shop) {
		return ShopStore.find(sampleOrders(c, shop), "ShopActivityOrderid", c.p("ShopActivityOrderId"));
	}

	public Object DelShopActivityRecord(Call c, JSONObject shop) {
		JSONObject o = sampleOrder(c, shop);
		if (o == null || !o.getString("SupplyActivityId").equals(c.p("SupplyActivityId")))
			return Call.fail("订单不存在");
		if (o.getIntValue("StateId") != 1 && o.getIntValue("StateId") != 4)
			return Call.fail("该订单当前不能删除");
		sampleOrders(c, shop).remove(o);
		return Call.ok("删除成功");
	}

	public Object TurnWorkFlow_ShopActivityOrder(Call c, JSONObject shop) {
		JSONObject o = sampleOrder(c, shop);
		if (o == null)
			return Call.fail("订单不存在");
		Object[] turn = SAMPLE_TURNS[o.getIntValue("StateId")];
		if (o.getIntValue("StateId") != c.pi("FromStateId") || turn.length == 0 || (Integer) turn[0] != c.pi("ToStateId"))
			return Call.fail("不能处理到该状态");
		o.put("StateId", c.pi("ToStateId"));
		return Call.ok("已处理到" + SAMPLE_STATES[c.pi("ToStateId")]);
	}

	/** SamplePackageSearchActivity: the packages the shop has no open order for. */
	public Object GetShopActivityOrderAdd(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (String[] p : SAMPLES) {
			boolean open = false;
			for (Object o : sampleOrders(c, shop)) {
				JSONObject order = (JSONObject) o;
				if (order.getString("SupplyActivityId").equals(p[0]) && order.getIntValue("StateId") < 4)
					open = true;
			}
			if (!open && (p[1] + p[2]).contains(c.p("key")))
				rows.add(sampleRecord(p));
		}
		JSONObject r = PromotionArea.pageOf("SupplyActivityRecordAdd", rows, c.pi("PageNo"), c.pi("pageSize"));
		r.put("TipMsg", "征订样品包后需在" + SAMPLES[0][7] + "天内完成核算");
		return r;
	}

	public Object AddShopActivityRecord(Call c, JSONObject shop) {
		String[] p = sample(c.p("SupplyActivityId"));
		if (p == null)
			return Call.fail("样品包不存在");
		if (c.p("Remark").length() > 100)
			return Call.fail("备注不能超过100字");
		for (Object o : sampleOrders(c, shop)) {
			if (((JSONObject) o).getString("SupplyActivityId").equals(p[0]) && ((JSONObject) o).getIntValue("StateId") < 4)
				return Call.fail("该样品包已征订");
		}
		int id = c.store.newId();
		JSONObject o = sampleRecord(p);
		o.put("ShopActivityOrderid", String.valueOf(id));
		o.put("OrderId", "SP" + id);
		o.put("Orderlistid", "");
		o.put("StateId", 1);
		o.put("ActivitySales", "0.00");
		o.put("AllSales", "0.00");
		o.put("BackAmount", "0.00");
		o.put("fromDate", ClientArea.now().substring(0, 10));
		o.put("Remark", c.p("Remark"));
		sampleOrders(c, shop).add(o);
		return Call.ok("征订成功，请尽快支付");
	}

	public Object GetShopActivityRecordBySupplyActivityId(Call c, JSONObject shop) {
		String[] p = sample(c.p("SupplyActivityId"));
		if (p == null)
			return Call.fail("样品包不存在");
		JSONArray record = new JSONArray();
		record.add(sampleRecord(p));
		JSONArray goods = new JSONArray();
		for (String[] g : SAMPLE_GOODS) {
			if (!g[0].equals(p[0]))
				continue;
			JSONObject o = new JSONObject(true);
			o.put("SupplyActivityName", g[1]);
			o.put("BrandName", p[2]);
			o.put("Maintype", p[3]);
			o.put("TotalInprice", g[2]);
			o.put("ProductAmount", g[3]);
			goods.add(o);
		}
		JSONObject r = Call.okList("SupplyActivityRecord", record);
		r.put("SupplyActivityList", goods);
		return r;
	}

	// ---- task pool: share tasks; records {ShareTaskId, MobileNo, StateId 1 待审核 / 2 已通过 / 3 未通过, CreateDate,
	// RefreshDate} come from the members who signed up through the shop's share ----

	/** ShareTaskId, name, shop's reward, member's reward, audit time, deadline, share title, tip. */
	static final String[][] SHARE_TASKS = { { "801", "邀请好友注册", "5.00", "2.00", "1天", "2027-06-30", "注册领好礼", "新用户注册即得2元" },
			{ "802", "推荐开通会员", "20.00", "10.00", "3天", "2027-06-30", "开通会员享折扣", "开通会员立返10元" } };
	static final String[] SHARE_STATES = { "", "待审核", "已通过", "未通过" };

	static JSONObject shareTask(Call c, String[] t) {
		JSONObject o = new JSONObject(true);
		o.put("ShareTaskId", t[0]);
		o.put("ShareTaskName", t[1]);
		o.put("shopGetMoney", t[2]);
		o.put("shopMoney", t[2]);
		o.put("MemberGetMoney", t[3]);
		o.put("MemberMoney", t[3]);
		o.put("CheckDisp", t[4]);
		o.put("FinishDate", t[5]);
		o.put("ShareTitle", t[6]);
		o.put("ShareTip", t[7]);
		o.put("ShareSetRemark", t[7]);
		o.put("SharePic", "");
		o.put("ShareUrl", c.store.url + "/share/" + t[0]);
		return o;
	}

	static String[] shareTaskOf(String id) {
		for (String[] t : SHARE_TASKS) {
			if (t[0].equals(id))
				return t;
		}
		return null;
	}

	public Object TaskListShow(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (String[] t : SHARE_TASKS)
			rows.add(shareTask(c, t));
		JSONObject r = PromotionArea.pageOf("TaskList", rows, c.pi("PageNo"), c.pi("PageSize"));
		JSONObject help = new JSONObject(true);
		help.put("HelpTxt", "任务说明");
		help.put("HelpUrl", c.store.url + "/help/taskpool.html");
		r.put("Help", help);
		return r;
	}

	/** My share tasks: every task that has records, with its count per state. */
	public Object GetShopShareTasklist(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (String[] t : SHARE_TASKS) {
			int[] counts = new int[SHARE_STATES.length];
			for (Object o : c.store.list(shop, "ShareRecords")) {
				if (((JSONObject) o).getString("ShareTaskId").equals(t[0]))
					counts[((JSONObject) o).getIntValue("StateId")]++;
			}
			if (counts[1] + counts[2] + counts[3] == 0)
				continue;
			JSONObject task = shareTask(c, t);
			JSONArray states = new JSONArray();
			for (int i = 1; i < SHARE_STATES.length; i++) {
				JSONObject s = new JSONObject(true);
				s.put("StateId", String.valueOf(i));
				s.put("StateName", SHARE_STATES[i]);
				s.put("StateCount", counts[i]);
				states.add(s);
			}
			task.put("StateList", states);
			rows.add(task);
		}
		return Call.okList("ShareList", rows);
	}

	public Object GetShopShareTasklistByStateAppShopID(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		for (Object o : c.store.list(shop, "ShareRecords")) {
			JSONObject r = (JSONObject) o;
			if (r.getString("ShareTaskId").equals(c.p("ShareTaskId")) && r.getString("StateId").equals(c.p("StateId")))
				rows.add(r);
		}
		return PromotionArea.pageOf("ShareList", rows, c.pi("PageNo"), c.pi("PageSize"));
	}

	/** Earnings: the shop's reward for each approved record, per task. */
	public Object GetShopShareTaskGetAllAmount(Call c, JSONObject shop) {
		JSONArray rows = new JSONArray();
		BigDecimal all = BigDecimal.ZERO;
		for (String[] t : SHARE_TASKS) {
			int n = 0;
			for (Object o : c.store.list(shop, "ShareRecords")) {
				if (((JSONObject) o).getString("ShareTaskId").equals(t[0]) && ((JSONObject) o).getIntValue("StateId") == 2)
					n++;
			}
			if (n == 0)
				continue;
			BigDecimal sum = new BigDecimal(t[2]).multiply(new BigDecimal(n));
			all = all.add(sum);
			JSONObject o = new JSONObject(true);
			o.put("ShareTaskId", t[0]);
			o.put("ShareTaskName", t[1]);
			o.put("SharePic", "");
			o.put("TaskCount", String.valueOf(n));
			o.put("ShareAmount", ClientArea.money(sum));
			rows.add(o);
		}
		JSONObject r = Call.okList("List", rows);
		r.put("AllAmount", ClientArea.money(all));
		return r;
	}

	public Object GetShopShareTaskAmountList(Call c, JSONObject shop) {
		String[] t = shareTaskOf(c.p("ShareTaskId"));
		if (t == null)
			return Call.fail("任务不存在");
		JSONArray rows = new JSONArray();
		for (Object o : c.store.list(shop, "ShareRecords")) {
			JSONObject r = (JSONObject) o;
			if (r.getString("ShareTaskId").equals(t[0]) && r.getIntValue("StateId") == 2) {
				JSONObject a = new JSONObject(true);
				a.put("MobileNo", r.getString("MobileNo"));
				a.put("Credencedate", r.getString("RefreshDate"));
				a.put("Amount", t[2]);
				rows.add(a);
			}
		}
		return PromotionArea.pageOf("List", rows, c.pi("PageNo"), c.pi("PageSize"));
	}
}
