package com.galmelio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.galmelio.R;
import com.galmelio.ui.SingleFreeDeliveryActivity;
import com.galmelio.ui.WeiShopCompleteAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Screens whose starters no part of the app reaches: the order screen's "complete the shop
 * address" (opened here with the extras OrderAccountActivity gives it, after logging in) and single-item free
 * delivery.
 */
public class ShopAddressTest extends ShopAppTest {

	@Test
	public void completeShopAddress() throws Exception {
		login();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WeiShopCompleteAddressActivity.class);
		i.putExtra("isEmail", 0);
		Activity a = Robolectric.buildActivity(WeiShopCompleteAddressActivity.class, i).setup().get();
		waitForText(a, "西湖区");
		assertEquals("张三", text(a, R.id.address_edt_person));
		quiet(); // the province, city and county spinners reload each other more than once: let the last reload land
		a.findViewById(R.id.address_txt_ok).performClick();
		assertEquals("请输入邮箱地址", ShadowToast.getTextOfLatestToast());
		type(a, R.id.address_edt_email, "shop@example.com");
		choose((Spinner) a.findViewById(R.id.address_sp_xian), "上城区");
		a.findViewById(R.id.address_txt_ok).performClick();
		waitToast("修改成功");
		assertTrue(a.isFinishing());
		assertEquals("shop@example.com", shop().getString("Email"));
		assertEquals("330102", shop().getString("AreaCode"));
		assertEquals("上城区", shop().getString("Town"));
	}

	@Test
	public void singleItemFreeDelivery() throws Exception {
		Activity a = Robolectric.buildActivity(SingleFreeDeliveryActivity.class).setup().get();
		assertEquals("单品包邮", text(a, R.id.h_title_middle_tv));
		a.findViewById(R.id.h_title_back).performClick();
		assertTrue(a.isFinishing());
	}
}
