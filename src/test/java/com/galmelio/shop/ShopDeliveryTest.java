/*
 * Covers the delivery settings: each test changes one through its screens, then checks both the
 * screen text and the shop record held by ShopServer's store. A child screen is finished by a
 * click, and returnTo hands its result to the caller before the test reads the caller's rows.
 * Saves finish off the click, so waitToast and waitFor poll for them. The freight test walks three
 * screens deep (check, alter, select) and counts the stored Freight records after each change.
 */
package com.galmelio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.galmelio.R;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.WeiShopSettingActivity;
import com.galmelio.ui.WeiShopSettingActivityNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Delivery settings: in-store pickup, cash on delivery, sales area, the flat fee, freight by region. */
public class ShopDeliveryTest extends ShopAppTest {

	/** Opens a toggle screen from an overview row, turns it on and saves. */
	private static void switchOn(WeiShopSettingActivityNew overview, int row) throws Exception {
		// The row id picks which toggle screen opens; pickup and cash on delivery share one child
		// layout (the wdsetziti_* ids).
		overview.findViewById(row).performClick();
		Activity child = next(overview);
		// This is a precondition: the seeded shop has the setting off, so a shop seeded with it on
		// fails here.
		assertEquals("不支持", text(child, R.id.wdsetziti_txt_content));
		((ToggleButton) child.findViewById(R.id.wdsetziti_btn_switch)).setChecked(true);
		child.findViewById(R.id.wdsetziti_btn_ok).performClick();
		// The result must reach the overview before the toast is awaited and its row is read.
		returnTo(overview, child);
		waitToast("修改成功");
	}

	@Test
	public void inStorePickup() throws Exception {
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "浙江省杭州市西湖区");
		switchOn(overview, R.id.weidian_ziti_ln);
		assertEquals("支持", text(overview, R.id.weidian_ziti_txt));
		// The stored flag is the string "1", not a boolean.
		assertEquals("1", shop().getString("CanSelf"));
	}

	@Test
	public void cashOnDelivery() throws Exception {
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "浙江省杭州市西湖区");
		switchOn(overview, R.id.weidian_pay_ln);
		assertEquals("支持", text(overview, R.id.weidian_pay_txt));
		assertEquals("1", shop().getString("CanCashOnDelivery"));
	}

	@Test
	public void salesArea() throws Exception {
		// With NameAuth at 5 the overview shows "已认证", which the wait below depends on.
		shop().put("NameAuth", 5);
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "已认证");
		assertEquals("本地", text(overview, R.id.weidian_national_txt));
		click(overview, "销售区域");
		Activity area = next(overview);
		// lnnation chooses nationwide and lnarea (below) chooses local, stored as "1" and "0".
		area.findViewById(R.id.lnnation).performClick();
		area.findViewById(R.id.wdsetnational_txt_ok).performClick();
		returnTo(overview, area);
		waitToast("修改成功");
		assertEquals("全国", text(overview, R.id.weidian_national_txt));
		assertEquals("1", shop().getString("CanNationwideSale"));
		click(overview, "销售区域");
		area = next(overview);
		area.findViewById(R.id.lnarea).performClick();
		area.findViewById(R.id.wdsetnational_txt_ok).performClick();
		returnTo(overview, area);
		assertEquals("本地", text(overview, R.id.weidian_national_txt));
		// The row text changes as soon as the result comes back, but the stored flag can land
		// later, so it is polled instead of asserted once.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "0".equals(shop().getString("CanNationwideSale"));
			}
		});
	}

	@Test
	public void flatFee() throws Exception {
		WeiShopSettingActivity list = editList();
		// The seeded flat fee is 10, shown with two decimals.
		assertEquals("默认运费 Y10.00", text(list, R.id.wdset_txt_fee));
		list.findViewById(R.id.wdset_ln_fee).performClick();
		Activity look = next(list);
		look.findViewById(R.id.wdsetyunfei_btn_change).performClick();
		// The fee is edited two screens down: a read-only screen, then its change screen.
		Activity set = next(look);
		((ToggleButton) set.findViewById(R.id.wdsetyunfei_btn_switch)).setChecked(true);
		set.findViewById(R.id.wdsetyunfei_txt_ok).performClick();
		// With the threshold switch on and no amount typed, saving only shows this toast and the
		// screen stays open.
		assertEquals("请输入运费金额", ShadowToast.getTextOfLatestToast());
		type(set, R.id.wdsetyunfei_edt_yunfei, "8");
		type(set, R.id.wdsetyunfei_edt_yunfeiman, "99");
		set.findViewById(R.id.wdsetyunfei_txt_ok).performClick();
		returnTo(look, set);
		assertEquals("运费修改成功", ShadowToast.getTextOfLatestToast());
		// Typed "8" and "99" come back as "运费8.00元，满99.00元免运费", formatted to two decimals behind
		// four leading spaces.
		assertEquals("    运费8.00元，满99.00元免运费", text(look, R.id.wdsetyunfei_txt_yunfei));
		look.findViewById(R.id.wdsetyunfei_txt_back).performClick();
		// The result climbs two levels: set to look above, then look to list here.
		returnTo(list, look);
		assertTrue(text(list, R.id.wdset_txt_fee), text(list, R.id.wdset_txt_fee).contains("8.00"));
		// The store keeps the values as typed, not as formatted.
		assertEquals("8", shop().getString("Shipping"));
		assertEquals("99", shop().getString("FreeShipping"));
	}

	@Test
	public void flatFeeThresholdOff() throws Exception {
		// A seeded threshold makes the switch start on, so the single performClick below turns it
		// off.
		shop().put("Shipping", "8");
		shop().put("FreeShipping", "99");
		WeiShopSettingActivity list = editList();
		list.findViewById(R.id.wdset_ln_fee).performClick();
		Activity look = next(list);
		look.findViewById(R.id.wdsetyunfei_btn_change).performClick();
		Activity set = next(look);
		set.findViewById(R.id.wdsetyunfei_btn_switch).performClick(); // the shop owner turns the threshold off
		set.findViewById(R.id.wdsetyunfei_txt_ok).performClick();
		returnTo(look, set);
		assertEquals("    运费8.00元", text(look, R.id.wdsetyunfei_txt_yunfei));
		// With the threshold off the store holds "-1", and the display drops the threshold part.
		assertEquals("-1", shop().getString("FreeShipping"));
	}

	/** The list row at this position, as its adapter draws it once the list has it. */
	private static View row(final ListView lv, final int position) throws Exception {
		// Polls until the adapter is set and holds more than position rows, because the list fills
		// after a load.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter() != null && lv.getCount() > position;
			}
		});
		// Passing a null convertView builds a new row view outside the list, so its clicks reach
		// only listeners the adapter set on the row, not the ListView's item-click listener.
		return lv.getAdapter().getView(position, null, lv);
	}

	@Test
	public void freightByRegion() throws Exception {
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "浙江省杭州市西湖区");
		click(overview, "配送规则");
		Activity check = next(overview);
		// Waiting for the default fee means the rules have loaded before the alter screen is
		// opened.
		waitForText(check, "运费10.00元");
		check.findViewById(R.id.tv_alter_freight).performClick();
		Activity alter = next(check);
		ListView rules = (ListView) alter.findViewById(R.id.lv_check_freight);

		// add: two provinces in one rule, 15 yuan
		alter.findViewById(R.id.tv_add_freight).performClick();
		Activity select = next(alter);
		ListView areas = (ListView) select.findViewById(R.id.lv_select_district);
		assertTrue(withText(row(areas, 4), "浙江省") != null);
		row(areas, 4).performClick();
		row(areas, 5).performClick();
		select.findViewById(R.id.h_title_right_tv).performClick();
		returnTo(alter, select);
		// The new rule sits at row 1, after the default rule at row 0.
		View added = row(rules, 1);
		assertTrue(screen(alter), withText(added, "浙江省 广东省 ") != null);
		// A second add while a rule is unsaved is refused with this dialog; dismissing it changes
		// nothing.
		alter.findViewById(R.id.tv_add_freight).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("还有未保存的数据，请先保存再添加", shadowOf(d).getMessage().toString());
		d.dismiss();
		((android.widget.TextView) added.findViewById(R.id.et_alterfreight_sum1_other)).setText("15");
		added.findViewById(R.id.tv_alterfreight_save_other).performClick();
		waitToast("保存成功");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShopServer.store().list(shop(), "Freight").size() == 3;
			}
		});
		assertEquals("15", freight("440000").getString("DeliveryMoney"));
		assertEquals("15", freight("330000").getString("DeliveryMoney"));

		// change the default rule
		ShadowToast.reset();
		View first = row(rules, 0);
		((android.widget.TextView) first.findViewById(R.id.et_alterfreight_sum1)).setText("12");
		first.findViewById(R.id.tv_alterfreight_save).performClick();
		waitToast("保存成功");
		// The default rule is stored under AreaCode "00".
		assertEquals("12", freight("00").getString("DeliveryMoney"));

		// delete one region, once the reload that follows a save has come (3 rows, its progress dialog closed)
		final ListView lv = rules;
		// Deleting before the reload (three rows, progress dialog closed) would act on a row view
		// that is about to be replaced.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getCount() == 3 && !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		row(rules, 2).findViewById(R.id.ibtn_alterfreight_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main-thread work queued by the confirm button before the list count is polled.
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getCount() == 2;
			}
		});
		assertEquals(2, ShopServer.store().list(shop(), "Freight").size());
	}

	private static com.alibaba.fastjson.JSONObject freight(String areaCode) {
		// Picks, from the shop's stored Freight records, the one whose AreaCode matches.
		return com.galmelio.shopserver.ShopStore.find(ShopServer.store().list(shop(), "Freight"), "AreaCode", areaCode);
	}
}
