/*
 * Checks single fields on the edit-details list: each test opens the list, changes one field, then
 * checks the row text and the value in ShopServer's store. The edit helper only clicks, types and
 * presses OK, then returns the child without waiting. Callers can therefore check a refusal while
 * the child is still open, or pass it to returnTo and then wait for the success toast. Shop class
 * is picked from a loaded list, and opening hours go through a popup picker instead of a child
 * screen.
 */
package com.galmelio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galmelio.R;
import com.galmelio.ui.WeiShopSettingActivity;
import com.galmelio.view.PickerView;

import org.junit.Test;

import java.util.concurrent.Callable;
import org.robolectric.shadows.ShadowToast;

/** One field each on the edit-details list: typed, saved by the replacement, shown back on the row. */
public class ShopFieldsTest extends ShopAppTest {

	/** Clicks the row, types into the child screen and presses OK; returns the child. */
	private static Activity edit(WeiShopSettingActivity list, int row, int field, int ok, String text) throws Exception {
		// The row's click opens the child screen; field and ok must be ids in that child's layout.
		list.findViewById(row).performClick();
		Activity child = next(list);
		type(child, field, text);
		child.findViewById(ok).performClick();
		return child;
	}

	@Test
	public void shopName() throws Exception {
		WeiShopSettingActivity list = editList();
		// An empty name is refused with a toast, and the child stays open (checked next).
		Activity child = edit(list, R.id.wdset_ln_shopname, R.id.wdsetpname_txt_content, R.id.wdsetpname_btn_ok, "");
		assertEquals("请输入店名", ShadowToast.getTextOfLatestToast());
		assertFalse(child.isFinishing());
		type(child, R.id.wdsetpname_txt_content, "新街口便利店");
		child.findViewById(R.id.wdsetpname_btn_ok).performClick();
		returnTo(list, child);
		waitToast("门店名修改成功");
		assertEquals("新街口便利店", text(list, R.id.wdset_txt_shopname));
		// The name is stored under AppShopName, not under a name key.
		assertEquals("新街口便利店", shop().getString("AppShopName"));
	}

	@Test
	public void ownerName() throws Exception {
		WeiShopSettingActivity list = editList();
		// Owner name, address, service phone and WeChat ID share the wdsetitem_* child layout;
		// shop name and notice share wdsetpname_*.
		returnTo(list, edit(list, R.id.wdset_ln_personname, R.id.wdsetitem_txt_content, R.id.wdsetitem_btn_ok, "李四"));
		waitToast("姓名修改成功");
		assertEquals("李四", text(list, R.id.wdset_txt_personname));
		assertEquals("李四", shop().getString("Name"));
	}

	@Test
	public void address() throws Exception {
		WeiShopSettingActivity list = editList();
		returnTo(list, edit(list, R.id.wdset_ln_address, R.id.wdsetitem_txt_content, R.id.wdsetitem_btn_ok, "文二路88号"));
		waitToast("地址修改成功");
		assertEquals("文二路88号", text(list, R.id.wdset_txt_address));
		assertEquals("文二路88号", shop().getString("ShopAddress"));
	}

	@Test
	public void notice() throws Exception {
		WeiShopSettingActivity list = editList();
		returnTo(list, edit(list, R.id.wdset_ln_gonggao, R.id.wdsetpname_txt_content, R.id.wdsetpname_btn_ok, "周日休息"));
		waitToast("公告修改成功");
		assertEquals("周日休息", text(list, R.id.wdset_txt_gonggao));
		assertEquals("周日休息", shop().getString("ShopNotice"));
	}

	@Test
	public void servicePhone() throws Exception {
		WeiShopSettingActivity list = editList();
		Activity child = edit(list, R.id.wdset_ln_servephone, R.id.wdsetitem_txt_content, R.id.wdsetitem_btn_ok, "0571");
		// The refusal of "0571" is read straight after the click, with no wait, unlike the WeChat
		// refusal below.
		assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
		type(child, R.id.wdsetitem_txt_content, "13912345678");
		child.findViewById(R.id.wdsetitem_btn_ok).performClick();
		returnTo(list, child);
		waitToast("客服电话修改成功");
		assertEquals("13912345678", text(list, R.id.wdset_txt_servephone));
		assertEquals("13912345678", shop().getString("ServicePhone"));
	}

	@Test
	public void weChatId() throws Exception {
		WeiShopSettingActivity list = editList();
		// The seeded shop's WeChat row starts with the "未填写" placeholder.
		assertEquals("未填写", text(list, R.id.wdset_txt_wechatname));
		// The server refuses an ID of spaces alone; the screen stays open with the refusal.
		Activity child = edit(list, R.id.wdset_ln_wechatname, R.id.wdsetitem_txt_content, R.id.wdsetitem_btn_ok, "  ");
		waitToast("请输入微信号");
		assertFalse(child.isFinishing());
		type(child, R.id.wdsetitem_txt_content, "shop_wx01");
		child.findViewById(R.id.wdsetitem_btn_ok).performClick();
		returnTo(list, child);
		waitToast("微信号修改成功");
		assertEquals("shop_wx01", text(list, R.id.wdset_txt_wechatname));
		assertEquals("shop_wx01", shop().getString("WeChatId"));
	}

	@Test
	public void shopClass() throws Exception {
		WeiShopSettingActivity list = editList();
		list.findViewById(R.id.wdset_ln_type).performClick();
		Activity child = next(list);
		final ListView rows = (ListView) child.findViewById(R.id.wdsettype_lv_list);
		// The list loads after the screen opens; more than one row is needed before another class
		// can be chosen.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getCount() > 1;
			}
		});
		String second = screen(child);
		assertTrue(second, second.contains("便利店"));
		int pick = -1;
		// The loop keeps the last row whose class is not 便利店, and it relies on such a row
		// existing, since pick otherwise stays -1.
		for (int i = 0; i < rows.getCount(); i++)
			if (!"便利店".equals(((com.galmelio.entity.WeiShopUpdateType) rows.getItemAtPosition(i)).getShopClass()))
				pick = i;
		String chosen = ((com.galmelio.entity.WeiShopUpdateType) rows.getItemAtPosition(pick)).getShopClass();
		// The row is built fresh from the adapter, so the choice goes through the row's own click
		// listener.
		rows.getAdapter().getView(pick, null, rows).performClick();
		returnTo(list, child);
		waitToast("类型修改成功");
		assertEquals(chosen, text(list, R.id.wdset_txt_type));
		assertEquals(chosen, shop().getString("ShopClass"));
	}

	@Test
	public void openingHours() throws Exception {
		WeiShopSettingActivity list = editList();
		// The seeded start time is 08:00.
		assertEquals("08:00", text(list, R.id.wdset_txt_start));
		pickTime(list, R.id.wdset_ln_start, 9, 30);
		// The start toast is awaited before the end is picked, so the two success toasts cannot be
		// confused.
		waitToast("开始时间修改成功");
		pickTime(list, R.id.wdset_ln_end, 21, 0);
		waitToast("结束时间修改成功");
		assertEquals("09:30", text(list, R.id.wdset_txt_start));
		assertEquals("21:00", text(list, R.id.wdset_txt_end));
		// Picking 9 and 30 is stored zero-padded as "09:30".
		assertEquals("09:30", shop().getString("STimeStart"));
		assertEquals("21:00", shop().getString("STimeEnd"));
	}

	private static void pickTime(WeiShopSettingActivity list, int row, int hour, int minute) {
		// Clicking a time row opens a PopupWindow instead of a new activity, so it is fetched as
		// the application's latest popup.
		list.findViewById(row).performClick();
		PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((PickerView) pop.getContentView().findViewById(R.id.pickerview_hour)).setSelected(hour);
		((PickerView) pop.getContentView().findViewById(R.id.pickerview_min)).setSelected(minute);
		// OK commits both pickers at once; this helper does not wait, so callers await the toast.
		pop.getContentView().findViewById(R.id.ok_button).performClick();
	}
}
