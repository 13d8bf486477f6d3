/*
 * Drives the shop app's advert screens under Robolectric, from the home screen through the advert
 * hub into the list, add and edit screens, then checks what those screens sent by reading the
 * records ShopServer.store() keeps for shop 268801. Helpers seed that store by calling the web
 * service classes directly with the JSON the screens themselves send, so each test starts from
 * known adverts or exchange goods. Screens are reached by clicking and then taking the activity
 * started next. Each UI step waits for its text or toast before going on, because screen and store
 * change only once the replies land.
 */
package com.galmelio.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galmelio.R;
import com.galmelio.advert.AdvertListActivity;
import com.galmelio.advert.AdvertManageActivity;
import com.galmelio.advert.AdvertPayActivity;
import com.galmelio.webservice.ShopAddNewAdvertProductService;
import com.galmelio.webservice.ShopAddNewAdvertService;
import com.galmelio.advert.AdTaskAddActivity;
import com.galmelio.advert.AdTaskGetTypeActivity;
import com.galmelio.exchange.ExchangeGoodsListActivity;
import com.galmelio.shopserver.ShopServer;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galmelio.advert.AdTaskEditActivity;
import com.galmelio.webservice.ShopAdvertAttachProductService;
import android.widget.ListView;
import android.widget.TextView;

import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Adverts: the hub, the list by state, and adding and editing one. */
public class AdvertTest extends ShopTest {

	/** Stores an advert the way AdTaskAddActivity sends it. */
	public static void addAdvert(String name, int amount) {
		// The name and amount are spliced in unescaped, so a name must not hold a double quote;
		// StateId 1 and the fixed fields make seeded adverts alike except for these two values.
		String json = "{\"AdvertInfo\":{\"AdvertPic\":\"http://img/a.jpg\",\"AdvertName\":\"" + name
				+ "\",\"AdvertTopic\":\"好货\",\"AdvertWords\":\"上新\",\"AdvertContent\":\"全场八折\",\"AreaCode\":\"00\","
				+ "\"AdvertTypeName\":\"食品饮料\",\"AdvertAmount\":" + amount + ",\"AllPointTimes\":100,\"PointTimes\":5,"
				+ "\"BeginDate\":\"2026-01-01 00:00\",\"EndDate\":\"2026-12-31 00:00\",\"StateId\":1},\"ProductInfo\":{}}";
		String reply = new ShopAddNewAdvertService(json).GetJsonData();
		// The reply is the assertion message, so a refused store shows the server's answer.
		assertTrue(reply, reply.contains("\"Result\":true"));
	}

	/** Stores exchange goods the way ExchangeGoodsDetailActivity sends them. */
	static void addGoods(String id, String name) {
		// Every seeded goods gets Number 10, which the exchange tests read back as the starting
		// total count.
		String reply = new ShopAddNewAdvertProductService("{\"ProductId\":\"" + id + "\",\"ProductName\":\"" + name
				+ "\",\"OutPrice\":20,\"Number\":10,\"CashMoney\":5,\"AdvertMoney\":1500,\"BeginDate\":\"2020-01-01\","
				+ "\"EndDate\":\"2020-12-31\",\"ProductImg\":\"\"}").GetJsonData();
		assertTrue(reply, reply.contains("\"Result\":true"));
	}

	/** Picks a date in the date popup that the view opens. */
	static void pickDate(Activity a, int view) {
		a.findViewById(view).performClick();
		// The ok button is taken from the most recently shown popup, so this must follow the click
		// that opened it; the date the popup holds is kept as it is, which is why the stored
		// BeginDate equals today.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ok_button).performClick();
		// Idling the main looper runs whatever the ok click posted before the caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void addAdvertWithCategoryAndExchangeGoods() throws Exception {
		logIn();
		addGoods("P1", "保温杯");
		addGoods("P2", "帆布包");
		AdvertManageActivity hub = fromHome("广告管理");
		click(hub, "广告列表");
		AdvertListActivity list = next(hub);
		click(list, "添加");
		AdTaskAddActivity add = next(list);
		add.findViewById(R.id.right_layout_tv).performClick();
		// Saving with nothing filled in is rejected first for the missing picture.
		waitForToast("请添加广告图片");

		takePhoto(add, add.findViewById(R.id.adtaskadd_img_main));
		type(add, R.id.adtaskadd_edt_adname, "夏日特惠");
		type(add, R.id.adtaskadd_edt_adword, "清凉一夏");
		type(add, R.id.adtaskadd_edt_kerneladword, "特惠");
		type(add, R.id.adtaskadd_edt_adcontent, "全场饮品第二杯半价");
		add.findViewById(R.id.adtaskadd_ln_adtype).performClick();
		// forResult returns the type screen the add screen started for a result; after its confirm
		// button, backFrom lets the chosen type come back to the add screen.
		AdTaskGetTypeActivity kind = forResult(add, AdTaskGetTypeActivity.class);
		click(kind, "数码家电");
		kind.findViewById(R.id.right_layout_tv).performClick();
		backFrom(kind);
		add.findViewById(R.id.adtaskadd_btn_duihuangoods).performClick();
		ExchangeGoodsListActivity goods = forResult(add, ExchangeGoodsListActivity.class);
		waitForScreen(goods, "保温杯");
		((ListView) goods.findViewById(R.id.listView1)).setSelection(1); // scrolled down to the second goods
		click(goods, "帆布包");
		goods.findViewById(R.id.button1).performClick();
		backFrom(goods);
		// Both the chosen category and the chosen goods must be on the add screen before the
		// amounts are typed.
		waitForScreen(add, "数码家电", "帆布包");
		type(add, R.id.adtaskadd_edt_adtotal, "800");
		type(add, R.id.adtaskadd_edt_clicktotal, "200");
		type(add, R.id.adtaskadd_edt_clickperday, "10");
		pickDate(add, R.id.adtaskadd_txt_start);
		pickDate(add, R.id.adtaskadd_txt_end);
		add.findViewById(R.id.right_layout_tv).performClick();
		waitForToast("广告添加成功");
		assertTrue(add.isFinishing());
		// The new advert is at index 0 because the shop had no adverts before.
		JSONObject stored = ShopServer.store().list(ShopServer.store().shopBy("ShopNo", "268801"), "Adverts").getJSONObject(0);
		assertEquals("夏日特惠", stored.getString("AdvertName"));
		assertEquals("数码家电", stored.getString("AdvertTypeName"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), stored.getString("BeginDate"));
		// The stored picture is an uploaded image under the test server's url, not the local
		// photo.
		assertTrue(stored.getString("AdvertPic").startsWith(url + "/img/"));
		assertEquals("帆布包", ShopServer.store().list(ShopServer.store().shopBy("ShopNo", "268801"), "ExchangeGoods")
				.getJSONObject(1).getString("ProductName"));
		// The advert links to the picked goods through ProductSetId; index 1 is 帆布包, the second
		// goods seeded.
		assertEquals(ShopServer.store().list(ShopServer.store().shopBy("ShopNo", "268801"), "ExchangeGoods")
				.getJSONObject(1).getIntValue("ProductSetId"), stored.getIntValue("ProductSetId"));
	}

	@Test
	public void aDecimalAmountOrAnUnreadableUploadReplySaysSo() throws Exception {
		AdvertManageActivity hub = fromHome("广告管理");
		click(hub, "广告列表");
		AdvertListActivity list = next(hub);
		click(list, "添加");
		AdTaskAddActivity add = next(list);
		takePhoto(add, add.findViewById(R.id.adtaskadd_img_main));
		// setText fills the fields directly, the category text included, which is otherwise set by
		// the type screen, so only the amount and the upload decide the outcome.
		for (int id : new int[] { R.id.adtaskadd_edt_adname, R.id.adtaskadd_edt_adword, R.id.adtaskadd_edt_kerneladword,
				R.id.adtaskadd_edt_adcontent, R.id.adtaskadd_txt_adtype, R.id.adtaskadd_edt_clicktotal, R.id.adtaskadd_edt_clickperday })
			((TextView) add.findViewById(id)).setText("10");
		type(add, R.id.adtaskadd_edt_adtotal, "12.5");
		pickDate(add, R.id.adtaskadd_txt_start);
		pickDate(add, R.id.adtaskadd_txt_end);
		add.findViewById(R.id.right_layout_tv).performClick();
		// 12.5 is not an integer, so saving stops with a toast and the progress dialog must be
		// closed again.
		waitForToast("广告总额和点击次数请填写整数");
		assertFalse(add.cProgressDialog.isShowing());
		type(add, R.id.adtaskadd_edt_adtotal, "800");
		// The upload now answers with an HTML page instead of a JSON reply; the screen must report
		// a failed upload, hide the dialog, stay open and store no advert.
		uploadsAnswer("<html>busy</html>");
		add.findViewById(R.id.right_layout_tv).performClick();
		waitForToast("图片上传失败，请重新选择");
		assertFalse(add.cProgressDialog.isShowing());
		assertFalse(add.isFinishing());
		assertEquals(0, ShopServer.store().list(ShopServer.store().shopBy("ShopNo", "268801"), "Adverts").size());
	}

	@Test
	public void editAdvertAndDetachItsGoods() throws Exception {
		logIn();
		addGoods("P1", "保温杯");
		addAdvert("春季上新", 500);
		addAdvert("会员日", 300);
		JSONArray adverts = ShopServer.store().list(ShopServer.store().shopBy("ShopNo", "268801"), "Adverts");
		// Attaching goods to the second advert gives the edit screen goods to show and later
		// detach.
		String attach = new ShopAdvertAttachProductService(adverts.getJSONObject(1).getIntValue("AdvertTaskId"), 1002).GetJsonData();
		assertTrue(attach, attach.contains("\"Result\":true"));
		AdvertManageActivity hub = fromHome("广告管理");
		click(hub, "广告列表");
		AdvertListActivity list = next(hub);
		waitForScreen(list, "会员日");
		// Row 1 is 会员日, the second advert seeded.
		clickRow(list, R.id.advert_list, 1, R.id.advert_item_content);
		AdTaskEditActivity edit = next(list);
		waitForScreen(edit, "保温杯");
		assertEquals("会员日", ((TextView) edit.findViewById(R.id.adtaskadd_edt_adname)).getText().toString());
		// An empty name is rejected before anything is sent.
		type(edit, R.id.adtaskadd_edt_adname, "");
		edit.findViewById(R.id.right_layout_tv).performClick();
		waitForToast("请添加广告名称");
		type(edit, R.id.adtaskadd_edt_adname, "会员日加倍");
		// This button with its confirm dialog detaches the goods, which the store then records as
		// ProductSetId -1.
		edit.findViewById(R.id.getyb_img_right).performClick();
		confirm();
		edit.findViewById(R.id.right_layout_tv).performClick();
		waitForToast("广告编辑成功");
		// adverts is not fetched again, so these checks rely on the store having handed out its
		// live array; the first advert must stay as it was.
		assertEquals("会员日加倍", adverts.getJSONObject(1).getString("AdvertName"));
		assertEquals(-1, adverts.getJSONObject(1).getIntValue("ProductSetId"));
		assertEquals("春季上新", adverts.getJSONObject(0).getString("AdvertName"));
	}

	@Test
	public void hubListsAdvertsByStateMovesDeletesAndPays() throws Exception {
		logIn();
		addAdvert("春季上新", 500);
		addAdvert("会员日", 300);
		AdvertManageActivity hub = fromHome("广告管理");
		assertTrue(screen(hub).contains("广告管理"));
		hub.findViewById(R.id.admanage_ln_howto).performClick();
		// The how-to entry opens a screen whose title comes from the title_text extra.
		assertEquals("如何发布广告", next(hub).getIntent().getStringExtra("title_text"));
		click(hub, "广告列表");
		AdvertListActivity list = next(hub);
		waitForScreen(list, "待提交(2)");
		waitForScreen(list, "春季上新", "会员日");

		// This moves one of the two waiting adverts to the awaiting-payment tab, so one count
		// falls by one and the other rises by one.
		click(list, "待支付");
		confirm();
		waitForToast("成功！");
		waitForScreen(list, "待支付(1)");
		waitForScreen(list, "待提交(1)");

		click(list, "待支付(1)");
		waitForScreen(list, "去支付");
		click(list, "去支付");
		confirm();
		// Paying opens AdvertPayActivity with the order in its OrderId extra, which setPaid uses
		// after the first return.
		Activity pay = next(list);
		assertEquals(AdvertPayActivity.class, pay.getClass());
		waitForScreen(pay, "AD");
		returnTo(list);
		quiet(); // "待支付(1)" is already shown: the reload on return must land before the next one
		waitForScreen(list, "待支付(1)");
		// Marking the order paid in the store and returning again moves the advert to the 投放中 tab.
		ShopServer.store().setPaid(pay.getIntent().getStringExtra("OrderId"));
		returnTo(list);
		waitForScreen(list, "投放中(1)");

		click(list, "待提交(1)");
		waitForScreen(list, "删除");
		// Which advert stayed unsubmitted is not fixed by the test, so the screen text is read
		// before deleting to pick the name that must vanish.
		String left = seen(list);
		click(list, "删除");
		confirm();
		waitForScreen(list, "待提交(0)");
		waitForGone(list, left.contains("会员日") ? "会员日" : "春季上新");
	}
}
