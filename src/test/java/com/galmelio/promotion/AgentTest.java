/*
 * Exercises the promotion menu and its sub-screens: online product promotion, brand agency,
 * recommended products, brand-agent products with sharing, and profit statistics. Seeding helpers
 * call the web service classes with JSON arrays shaped as the search screens submit them, or
 * append records straight to the store lists that stored() returns for shop 268801. Each test
 * opens its screen through agentEntry, drives rows and buttons, then checks both the screen text
 * and the stored records. It waits on either one, because both change only after the replies.
 */
package com.galmelio.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.galmelio.R;
import com.galmelio.agent.AddAgentRecommendActivity;
import com.galmelio.agent.AgentActivity;
import com.galmelio.agent.AgentRecommendActivity;
import com.galmelio.agent.AgentShareManagerActivity;
import com.galmelio.agent.TongjiShouyiActivity;
import com.alibaba.fastjson.JSONObject;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.utils.BaseApplication;
import com.galmelio.webservice.AddAppShopRecommendProductListService;
import com.galmelio.webservice.TurnShopBrandJsonService;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import android.os.Looper;
import android.widget.ListView;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import com.galmelio.agent.AgentSearchActivity;
import com.galmelio.agent.ExperienceAgentListActivity;
import com.galmelio.agent.ExperienceSearchActivity;
import com.galmelio.agent.ExtensionAgentListActivity;
import com.galmelio.webservice.AddShopBrandJsonService;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.webservice.AppShopAddWinProductJsonService;

import org.junit.Test;

/** The promotion menu and online promotion. */
public class AgentTest extends ShopTest {

	/**
	 * Tests both read this list and append to it, and appended records show up in what the app's
	 * service calls return.
	 */
	static JSONArray stored(String name) {
		return ShopServer.store().list(ShopServer.store().shopBy("ShopNo", "268801"), name);
	}

	/** Promotes supplier products as AgentSearchActivity submits them. */
	static void promote(String... ids) {
		StringBuilder b = new StringBuilder("[");
		// b.length() > 1 puts a comma before each entry after the first, since "[" alone has
		// length 1; ids 5001 and 5004 give [{"ProductId":"5001"},{"ProductId":"5004"}].
		for (String id : ids)
			b.append(b.length() > 1 ? "," : "").append("{\"ProductId\":\"").append(id).append("\"}");
		String reply = new AppShopAddWinProductJsonService(b + "]").GetJsonData();
		assertTrue(reply, reply.contains("\"Result\":true"));
	}

	/** Opens the promotion menu from home and its entry of this name. */
	static <T extends Activity> T agentEntry(String name) throws Exception {
		AgentActivity agent = fromHome("推广");
		click(agent, name);
		// The generic return type lets each caller take the started screen as its own activity
		// type without a cast.
		return next(agent);
	}

	@Test
	public void promotionMenuShowsItsEntriesAndHelp() throws Exception {
		AgentActivity agent = fromHome("推广");
		waitForScreen(agent, "样品包征订");
		for (String name : new String[] { "线上推广", "体验推广", "推广收益", "推荐商品管理", "品牌代理商品管理" })
			waitForScreen(agent, name);
		click(agent, "推广说明");
		Activity help = next(agent);
		// The help entry opens a web screen whose uri extra is built from the test server url.
		assertEquals(url + "/help/promotion.html", help.getIntent().getStringExtra("uri"));
		click(agent, "线上推广");
		assertEquals(ExtensionAgentListActivity.class, next(agent).getClass());
	}

	@Test
	public void onlinePromotionListsAndCancels() throws Exception {
		logIn();
		promote("5001", "5004");
		ExtensionAgentListActivity list = agentEntry("线上推广");
		// The header sets the promoted count against a limit of 200: 2 promoted leaves 198, and
		// after one cancel 1 leaves 199.
		waitForScreen(list, "已经代理商品(2),还可以申请198个");
		waitForScreen(list, "每日坚果 750g", "红富士苹果 5kg");
		clickRow(list, R.id.extension_list, 0, R.id.extension_delete);
		confirm();
		waitForScreen(list, "已经代理商品(1),还可以申请199个");
		waitForGone(list, "每日坚果 750g");
		// Cancelling keeps the record and sets its StateId to 2 rather than removing it, while the
		// list stops showing it.
		assertEquals(2, stored("WinProducts").getJSONObject(0).getIntValue("StateId"));
	}

	@Test
	public void applyToPromoteProducts() throws Exception {
		logIn();
		promote("5001");
		ExtensionAgentListActivity list = agentEntry("线上推广");
		waitForScreen(list, "每日坚果 750g");
		click(list, "添加申请");
		AgentSearchActivity search = next(list);
		// The search leaves out 每日坚果, which is already promoted, and offers products that are not.
		waitForScreen(search, "赣南脐橙 5kg");
		waitForGone(search, "每日坚果 750g");
		// Submitting with nothing checked raises a dialog instead of sending.
		search.findViewById(R.id.button1).performClick();
		waitForDialog("请选择要推广的商品");
		clickRow(search, R.id.listView1, 0, R.id.extension_checkbox);
		clickRow(search, R.id.listView1, 1, R.id.extension_checkbox);
		search.findViewById(R.id.button1).performClick();
		waitForToast("添加成功！");
		// The two checked rows are stored after the one already promoted, in row order.
		assertEquals(3, stored("WinProducts").size());
		assertEquals("红富士苹果 5kg", stored("WinProducts").getJSONObject(1).getString("ProductName"));
	}

	/** Applies for brand agency as ExperienceSearchActivity submits it. */
	static void applyBrand(String... ids) {
		// Same comma rule as promote, with brandId keys.
		StringBuilder b = new StringBuilder("[");
		for (String id : ids)
			b.append(b.length() > 1 ? "," : "").append("{\"brandId\":\"").append(id).append("\"}");
		String reply = new AddShopBrandJsonService(b + "]").GetJsonData();
		assertTrue(reply, reply.contains("\"Result\":true"));
	}

	@Test
	public void brandAgencyByStateMoveAndDelete() throws Exception {
		logIn();
		applyBrand("11", "12");
		ExperienceAgentListActivity list = agentEntry("体验推广");
		// Both applied brands start in the 申请中 tab.
		waitForScreen(list, "申请中(2)");
		waitForScreen(list, "品牌:良品记", "品牌:果园鲜");
		// experience_bottom_tv2 moves row 0 to the 代理中 tab; experience_bottom_tv1 then deletes the
		// row left in 申请中.
		clickRow(list, R.id.experience_list, 0, R.id.experience_bottom_tv2);
		confirm();
		waitForToast("已处理到代理中");
		waitForScreen(list, "代理中(1)");
		clickRow(list, R.id.experience_list, 0, R.id.experience_bottom_tv1);
		confirm();
		waitForScreen(list, "申请中(0)");
		assertEquals(1, stored("Brands").size());
		// Only the moved brand remains, with Stateid 2 for agency; this list spells the key
		// Stateid, unlike the StateId used elsewhere.
		assertEquals(2, stored("Brands").getJSONObject(0).getIntValue("Stateid"));
	}

	/** The brand apply list shows each brand's sales of the last 30 days, from the shops' wholesale orders. */
	@Test
	public void brandsMonthlySales() throws Exception {
		// now keeps the first order inside the 30-day window, while the second order's fixed older
		// date lies outside it, so its 9 units must not count.
		String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
		stored("WholesaleOrders").add(com.alibaba.fastjson.JSON.parseObject("{\"StateId\":2,\"CreateDate\":\"" + now
				+ "\",\"Products\":[{\"ProductId\":\"5001\",\"Number\":3},{\"ProductId\":\"5004\",\"Number\":1}]}"));
		stored("WholesaleOrders").add(com.alibaba.fastjson.JSON.parseObject("{\"StateId\":4,\"CreateDate\":"
				+ "\"2025-01-01 10:00:00\",\"Products\":[{\"ProductId\":\"5002\",\"Number\":9}]}"));
		ExperienceAgentListActivity list = agentEntry("体验推广");
		click(list, "添加申请");
		ExperienceSearchActivity search = next(list);
		waitForScreen(search, "良品记", "果园鲜");
		assertEquals("良品记", rowText(search, 0, R.id.maintype));
		// The expected 3 and 1 are the two quantities of the recent order; the older order's 9
		// appears in neither row.
		assertEquals("3", rowText(search, 0, R.id.monthsale));
		assertEquals("1", rowText(search, 1, R.id.monthsale));
	}

	/**
	 * Builds the row view from the adapter with no view to reuse, so any position can be read
	 * whether or not it is laid out on screen.
	 */
	static String rowText(ExperienceSearchActivity search, int position, int id) {
		android.widget.ListView rows = (android.widget.ListView) search.findViewById(R.id.listView1);
		android.view.View row = rows.getAdapter().getView(position, null, rows);
		return ((android.widget.TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void applyForBrandAgency() throws Exception {
		logIn();
		applyBrand("11");
		ExperienceAgentListActivity list = agentEntry("体验推广");
		waitForScreen(list, "申请中(1)");
		click(list, "添加申请");
		ExperienceSearchActivity search = next(list);
		waitForScreen(search, "鲜果汇供应链");
		waitForGone(search, "优选食品批发");
		// With nothing checked the button only shows a dialog.
		search.findViewById(R.id.button1).performClick();
		waitForDialog("请选择要代理的品牌");
		clickRow(search, R.id.listView1, 0, R.id.checkbox);
		search.findViewById(R.id.button1).performClick();
		waitForToast("申请成功！");
		assertEquals(2, stored("Brands").size());
		// The new application is appended after brand 11 with Stateid 1, the applying state that
		// 申请中 counts.
		assertEquals(1, stored("Brands").getJSONObject(1).getIntValue("Stateid"));
	}

	@Test
	public void addRecommendedProducts() throws Exception {
		logIn();
		promote("5001", "5004", "5005");
		AgentRecommendActivity list = agentEntry("推荐商品管理");
		// Nothing is recommended yet, out of a limit of 10.
		waitForScreen(list, "店铺推荐商品(0/10)");
		click(list, "添加");
		// The add button opens a popup, and daili_tv in it leads to the screen that picks from
		// promoted products.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.daili_tv)
				.performClick();
		AddAgentRecommendActivity add = next(list);
		waitForScreen(add, "赣南脐橙 5kg");
		waitForScreen(add, "每日坚果 750g", "红富士苹果 5kg");
		// Rows 0 and 2 are checked, so two of the three promoted products get recommended.
		clickRow(add, R.id.main_list, 0, R.id.goods_check);
		clickRow(add, R.id.main_list, 2, R.id.goods_check);
		add.findViewById(R.id.queding_text).performClick();
		// The save can finish after the confirm click returns, so the test polls the store for
		// both records before going back.
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return stored("Recommends").size() == 2;
			}
		});
		returnTo(list);
		waitForScreen(list, "店铺推荐商品(2/10)");
	}

	@Test
	public void recommendedProductsReorderAndDelete() throws Exception {
		logIn();
		promote("5001", "5004");
		// Seeds two recommendations through the service, 5001 then 5004, each with isself 0.
		String reply = new AddAppShopRecommendProductListService(
				"[{\"productid\":\"5001\",\"isself\":\"0\"},{\"productid\":\"5004\",\"isself\":\"0\"}]").GetJsonData();
		assertTrue(reply, reply.contains("\"Result\":true"));
		final AgentRecommendActivity list = agentEntry("推荐商品管理");
		waitForScreen(list, "红富士苹果 5kg");
		waitForScreen(list, "每日坚果 750g");
		// The list follows the stored order, so 每日坚果 (5001) comes first.
		assertTrue(seen(list).indexOf("每日坚果 750g") < seen(list).indexOf("红富士苹果 5kg"));
		// drop(0, 1) moves the first row to second place; the store's first record must become
		// 5004 and the screen order must flip, each awaited on its own.
		list.drop(0, 1);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return stored("Recommends").getJSONObject(0).getString("Productid").equals("5004");
			}
		});
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				// The >= 0 check stops a missing name from passing, since indexOf would give -1
				// and still be less than the other index.
				return seen(list).indexOf("红富士苹果 5kg") >= 0 && seen(list).indexOf("红富士苹果 5kg") < seen(list).indexOf("每日坚果 750g");
			}
		});
		// Row 0 is now 红富士苹果, so deleting it leaves 1 of 10.
		clickRow(list, R.id.main_listview, 0, R.id.goods_del);
		confirm();
		waitForScreen(list, "店铺推荐商品(1/10)");
		waitForGone(list, "红富士苹果 5kg");
	}

	@Test
	public void brandAgentProductsAndShareOne() throws Exception {
		logIn();
		applyBrand("12");
		// The applied brand is turned through the service so the brand-agent list has products to
		// show, and the reply must report success.
		String turn = new TurnShopBrandJsonService(stored("Brands").getJSONObject(0).getString("id"), "1", "2", "").GetJsonData();
		assertTrue(turn, turn.contains("\"Result\":true"));
		// A final array lets the anonymous share stub record the content it got and whether the
		// share panel was opened.
		final String[] shared = new String[2];
		// Replacing the application's mController makes the share button call this stub, so the
		// test can read what would have been shared.
		BaseApplication.getInstance().mController = new UMSocialService() {
			public void setShareContent(String content) {
				shared[0] = content;
			}

			public void setShareMedia(UMImage image) {
			}

			public void openShare(Activity activity, boolean forceLogin) {
				shared[1] = "opened";
			}
		};
		AgentShareManagerActivity list = agentEntry("品牌代理商品管理");
		waitForScreen(list, "赣南脐橙 5kg");
		waitForScreen(list, "红富士苹果 5kg");
		clickRow(list, R.id.main_list, 0, R.id.share_img);
		assertEquals("opened", shared[1]);
		assertTrue(shared[0], shared[0].contains("推荐："));
		ListView rows = (ListView) list.findViewById(R.id.main_list);
		// performItemClick on row 1 stands in for a tap, with the row view taken from the adapter
		// as in rowText.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		Activity detail = next(list);
		// Compared by component class name, since next gives back a plain Activity.
		assertEquals(GoodsDetailActivity.class.getName(), detail.getComponentName().getClassName());
	}

	/**
	 * Appends a raw profit record holding the date plus the order-time and confirmed amounts as
	 * strings.
	 */
	static void sale(String date, String order, String confirmed) {
		JSONObject r = new JSONObject();
		r.put("Date", date);
		r.put("OrderRateSubPf", order);
		r.put("ConfirmRateSubPf", confirmed);
		stored("ProfitRecords").add(r);
	}

	@Test
	public void profitByDayMonthAndYear() throws Exception {
		logIn();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String year = today.substring(0, 4);
		// otherMonth lies in the same year but in another month: 01 normally, 02 when today is in
		// January.
		String otherMonth = year + (today.substring(5, 7).equals("01") ? "-02" : "-01") + "-15";
		// Today: ordered 12.50 + 7.50 = 20.00, confirmed 0 + 5.00 = 5.00, so pending is 20.00 -
		// 5.00 = 15.00.
		sale(today, "12.50", "0");
		sale(today, "7.50", "5.00");
		sale(otherMonth, "30.00", "30.00");
		sale((Integer.parseInt(year) - 1) + "-06-01", "100.00", "100.00");
		TongjiShouyiActivity stats = agentEntry("推广收益");
		waitForScreen(stats, "今日待确认收益：15.00元");
		waitForScreen(stats, "今日已确认收益：5.00元");
		waitForScreen(stats, "下单收益￥20.00，已确认￥5.00");
		waitForScreen(stats, today);

		// The month view shows this month's 15.00 pending and a row for the other month with its
		// 30.00 ordered and confirmed.
		stats.findViewById(R.id.reportmonth).performClick();
		waitForScreen(stats, "本月待确认收益：15.00元");
		waitForScreen(stats, "下单收益￥30.00，已确认￥30.00");
		waitForScreen(stats, otherMonth.substring(0, 7));
		// In month view the title button opens the profit1.html help page.
		stats.findViewById(R.id.right_layout_tv).performClick();
		assertEquals(url + "/help/profit1.html", next(stats).getIntent().getStringExtra("uri"));

		// Year view: last year's row holds 100.00; this year sums 12.50 + 7.50 + 30.00 = 50.00
		// ordered and 5.00 + 30.00 = 35.00 confirmed.
		stats.findViewById(R.id.reportyear).performClick();
		waitForScreen(stats, "下单收益￥100.00，已确认￥100.00");
		waitForScreen(stats, "下单收益￥50.00，已确认￥35.00");
	}
}
