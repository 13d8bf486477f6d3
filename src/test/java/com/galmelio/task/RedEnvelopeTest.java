/*
 * Drives the red envelope screens against the ShopServer store for shop 268801. Tasks are made
 * either through the same web-service calls the app uses (start, savedEnvelope, customer) or
 * through the screens. Each test then reads the store's Bonuses list back to check what was saved.
 * The index-based assertions rely on list rows and store entries sharing creation order.
 */
package com.galmelio.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galmelio.R;
import com.galmelio.advert.AdvertPayActivity;
import com.galmelio.promotion.ShopTest;
import com.galmelio.redenvelope.AddRedEnvelopeActivity;
import com.galmelio.redenvelope.ChooseClientActivity;
import com.galmelio.redenvelope.RedBagAddActivity;
import com.galmelio.redenvelope.RedBagLookChosenActivity;
import com.galmelio.redenvelope.RedEnvelopeListActivity;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.webservice.AddAppShopMemberInfoService;
import com.galmelio.webservice.AppShopAddBonusJsonService;
import com.galmelio.webservice.AppShopBonusASaveJsonService;

import org.junit.Test;

/** Red envelopes: the list, starting one by type, editing it, and its recipients. */
public class RedEnvelopeTest extends ShopTest {

	static JSONArray bonuses() {
		// Reads shop 268801's envelope tasks straight from the store. The tests treat index 0 as
		// the first task created and index 1 as the next.
		return ShopServer.store().list(ShopServer.store().shopBy("ShopNo", "268801"), "Bonuses");
	}

	/** Starts a red envelope task of a type as AddRedEnvelopeActivity does; its id. */
	static String start(String bonusClass) {
		// Skips the screens and calls the add-bonus service directly. The test fails with the
		// whole reply as its message unless the reply reports success, and the new task's id comes
		// back in BonusTaskId.
		String reply = new AppShopAddBonusJsonService("1001", bonusClass).GetJsonData();
		assertTrue(reply, reply.contains("\"Result\":true"));
		return JSON.parseObject(reply).getString("BonusTaskId");
	}

	/** A fixed-grab envelope (10 × ￥2, ￥22.00 with the commission) saved by the edit screen: waiting for payment. */
	public static String savedEnvelope() {
		String saved = start("2");
		// Saves the edit form's fields for the new task. Ten envelopes of ￥2 make ￥20, and the ￥2
		// commission brings the order to ￥22.0, the PayMoney that listDeleteAndPay expects.
		String reply = new AppShopBonusASaveJsonService("11", "1001", "1001", 1, saved, 11, "附近3公里", "定额抢", "2", 10,
				"20", "2", "2", "2026-01-01 08:00:00", "2026-01-31 20:00:00", "http://img/r.jpg", "周末红包", "周末", "抢",
				"周末来店领红包", 0, 0, "", "", "", 0, 1, 1).GetJsonData();
		assertTrue(reply, reply.contains("\"Result\":true"));
		return saved;
	}

	@Test
	public void listDeleteAndPay() throws Exception {
		logIn();
		// This leaves two tasks: one of type "1" that was never edited, counted under 待完善, and the
		// saved one waiting under 待支付.
		start("1");
		String saved = savedEnvelope();
		RedEnvelopeListActivity list = fromHome("红包管理");
		waitForScreen(list, "全部(2)");
		waitForScreen(list, "待完善(1)", "待支付(1)");
		waitForScreen(list, "周末红包", "手气抢");

		// Row 1 is the saved envelope. Paying it must open AdvertPayActivity with that task's
		// OrderId from the store and the ￥22.0 total.
		clickRow(list, R.id.advert_list, 1, R.id.red_item_tianjia);
		confirm();
		Activity pay = next(list);
		assertEquals(AdvertPayActivity.class, pay.getClass());
		assertEquals(bonuses().getJSONObject(1).getString("OrderId"), pay.getIntent().getStringExtra("OrderId"));
		assertEquals("22.0", pay.getIntent().getStringExtra("PayMoney"));

		// Deleting row 0, the unfinished task, leaves only the saved one, which moves to index 0
		// of the store's list.
		clickRow(list, R.id.advert_list, 0, R.id.red_item_shanchu);
		confirm();
		waitForToast("成功！");
		waitForScreen(list, "全部(1)");
		assertEquals(saved, bonuses().getJSONObject(0).getString("BonusTaskId"));
	}

	@Test
	public void startByTypeEditAndSave() throws Exception {
		// Runs without logIn and starts from an empty list, so the envelope is created only
		// through the screens.
		RedEnvelopeListActivity list = fromHome("红包管理");
		waitForScreen(list, "全部(0)");
		click(list, "添加");
		AddRedEnvelopeActivity kinds = next(list);
		waitForScreen(kinds, "定额抢");
		waitForScreen(kinds, "定额发放", "手气抢");
		click(kinds, "定额抢");
		RedBagAddActivity edit = next(kinds);
		waitForScreen(edit, "附近3公里");
		// Saving before any field is filled stops at the first check, the envelope count.
		edit.findViewById(R.id.right_layout_tv).performClick();
		waitForToast("请输入红包个数 ");

		type(edit, R.id.addbag_edt_bagnum, "10");
		type(edit, R.id.addbag_edt_bagonemoney, "2");
		// The saved AdvertPic must start with the server's /img/ path, so the picture is stored as
		// a server URL and not as a local file.
		takePhoto(edit, edit.findViewById(R.id.adtaskadd_img_main));
		type(edit, R.id.adtaskadd_edt_adname, "开业红包");
		type(edit, R.id.adtaskadd_edt_adword, "开业大吉");
		type(edit, R.id.adtaskadd_edt_kerneladword, "开业");
		type(edit, R.id.adtaskadd_edt_adcontent, "到店即可领取");
		edit.findViewById(R.id.right_layout_tv).performClick();
		waitForToast("保存成功");
		JSONObject b = bonuses().getJSONObject(0);
		assertEquals(2, b.getIntValue("StateId"));
		assertEquals("开业红包", b.getString("AdvertName"));
		assertEquals(10, b.getIntValue("BonusNum"));
		// Ten envelopes × ￥2 = ￥20, plus the ￥2 commission, gives the same ￥22.0 that the service
		// call in savedEnvelope produces.
		assertEquals(22.0, b.getDoubleValue("TradeAmount"), 0.001);
		assertTrue(b.getString("AdvertPic").startsWith(url + "/img/"));
	}

	@Test
	public void luckyDrawWithNoEnvelopesAsksForAnAmount() throws Exception {
		RedEnvelopeListActivity list = fromHome("红包管理");
		waitForScreen(list, "全部(0)");
		click(list, "添加");
		AddRedEnvelopeActivity kinds = next(list);
		click(kinds, "手气抢");
		RedBagAddActivity edit = next(kinds);
		waitForScreen(edit, "附近3公里");
		// Zero envelopes with a ￥10 total fails the per-envelope minimum check, and the screen
		// stays open.
		type(edit, R.id.addbag_edt_bagnum, "0");
		type(edit, R.id.addbag_edt_bagmoney, "10");
		edit.findViewById(R.id.right_layout_tv).performClick();
		waitForToast("单个红包金额不小于0.01元 ");
		assertFalse(edit.isFinishing());
	}

	/** Adds a customer as AddClientActivity does. */
	static void customer(String name, String mobile) {
		// Posts the member as JSON built inline, with the sex fixed.
		String reply = new AddAppShopMemberInfoService("{\"Name\":\"" + name + "\",\"MobileNo\":\"" + mobile
				+ "\",\"Sex\":\"女\"}").GetJsonData();
		assertTrue(reply, reply.contains("\"Result\":true"));
	}

	@Test
	public void chooseRecipientsViewAndRemoveThem() throws Exception {
		logIn();
		customer("李四", "13900000001");
		customer("王五", "13900000002");
		customer("赵六", "13900000003");
		// The list shows a type "0" task as 定额发放. It starts with no recipients, so the edit
		// screen's count reads 0.
		start("0");
		RedEnvelopeListActivity list = fromHome("红包管理");
		waitForScreen(list, "定额发放");
		clickRow(list, R.id.advert_list, 0, R.id.red_item_content);
		RedBagAddActivity edit = next(list);
		waitForScreen(edit, "查看已选择的用户(0)");

		edit.findViewById(R.id.addbag_btn_tochoose).performClick();
		ChooseClientActivity choose = forResult(edit, ChooseClientActivity.class);
		waitForScreen(choose, "赵六");
		// Confirming with nothing ticked only shows a prompt.
		choose.findViewById(R.id.button1).performClick();
		waitForToast("请选择用户");
		// Rows 0 and 2 are 李四 and 赵六. Once they are added they drop out of the choose list, while
		// 王五 stays.
		clickRow(choose, R.id.listView1222, 0, 0);
		clickRow(choose, R.id.listView1222, 2, 0);
		choose.findViewById(R.id.button1).performClick();
		waitForToast("添加成功");
		waitForScreen(choose, "王五");
		waitForGone(choose, "李四");
		choose.findViewById(R.id.back_Layout).performClick();
		// Back on the edit screen, the count shows the two Members now held in the store.
		backFrom(choose);
		waitForScreen(edit, "查看已选择的用户(2)");
		assertEquals(2, bonuses().getJSONObject(0).getJSONArray("Members").size());

		edit.findViewById(R.id.addbag_btn_chosen).performClick();
		RedBagLookChosenActivity chosen = forResult(edit, RedBagLookChosenActivity.class);
		waitForScreen(chosen, "赵六");
		waitForScreen(chosen, "李四");
		// Ticking row 0, 李四, removes that recipient at once, which leaves 赵六 as the only Member.
		clickRow(chosen, R.id.listView1, 0, R.id.client_item_check);
		waitForToast("删除成功");
		chosen.findViewById(R.id.back_Layout).performClick();
		backFrom(chosen);
		waitForScreen(edit, "查看已选择的用户(1)");
		assertEquals("赵六", bonuses().getJSONObject(0).getJSONArray("Members").getJSONObject(0).getString("MemberName"));
	}
}
