/*
 * Drives the shop owner's "my shop" screens under Robolectric, starting each test from a login as
 * the seeded shop. Values are put into that shop's stored record before its screen is opened, so
 * the loaded screen shows them. The first test checks that copy, share and preview all carry the
 * same shop link, url + "/shop/1001". The second test opens the edit-details list and checks what
 * its back button hands back. The third test shows and saves the QR code.
 */
package com.galmelio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.ui.MineErweimaActivity;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.ui.WeiShopSettingActivity;
import com.galmelio.ui.WeiShopSettingActivityNew;
import com.galmelio.utils.BaseApplication;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "My shop": the overview with copy / share / preview, the edit-details list, the shop QR code. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyShopTest extends ShopAppTest {

	@Test
	public void overviewCopySharePreview() throws Exception {
		// With "1" here, the overview's pickup row is expected to read "支持" (checked below).
		shop().put("CanSelf", "1");
		final WeiShopSettingActivityNew a = myShop();
		// The address text appears only once the shop details have loaded, so reading the screen
		// before this would see empty rows.
		waitForText(a, "浙江省杭州市西湖区");
		String s = screen(a);
		assertTrue(s, s.contains("示例动力店") && s.contains("默认运费 Y10.00") && s.contains("未认证"));
		assertEquals("支持", ((android.widget.TextView) a.findViewById(R.id.weidian_ziti_txt)).getText().toString());
		assertEquals("7", ((android.widget.TextView) a.findViewById(R.id.wanshan_num_tv)).getText().toString());

		a.findViewById(R.id.weidian_txt_copy).performClick();
		// The copy button opens a dialog, and the copy_double choice puts the shop name followed
		// straight by its link on the clipboard.
		Dialog copy = ShadowDialog.getLatestDialog();
		copy.findViewById(R.id.copy_double).performClick();
		ClipboardManager cmb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("示例动力店" + url + "/shop/1001", cmb.getText().toString());

		final String[] shared = new String[1];
		// This stub records only the share image's target URL and opens nothing, so the share
		// click has no UI to dismiss.
		BaseApplication.getInstance().mController = new UMSocialService() {
			public void setShareContent(String content) {
			}

			public void setShareMedia(UMImage image) {
				shared[0] = image.targetUrl;
			}

			public void openShare(Activity activity, boolean forceLogin) {
			}
		};
		// The activity keeps its own controller reference, so it must point at the stub too, or
		// the click would use the old controller.
		a.mController = BaseApplication.getInstance().mController;
		a.findViewById(R.id.weidian_txt_share).performClick();
		assertEquals(url + "/shop/1001", shared[0]);

		// Preview opens WebViewUtilsActivity, and the shop link is passed to it in the "uri"
		// extra.
		a.findViewById(R.id.weidian_txt_yulan).performClick();
		WebViewUtilsActivity preview = next(a);
		assertEquals(url + "/shop/1001", preview.getIntent().getStringExtra("uri"));
	}

	@Test
	public void editDetailsListAndBack() throws Exception {
		// The door image URL seeded here is the value the back button must return under
		// ZHAOPAI_URL.
		shop().put("ImgDoorUrl", "http://example.invalid/door.jpg");
		// An empty WeChat ID makes the list show the "未填写" placeholder.
		shop().put("WeChatId", "");
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "浙江省杭州市西湖区");
		overview.findViewById(R.id.gengduo_bianji_layout).performClick();
		WeiShopSettingActivity edit = next(overview);
		waitForText(edit, "文三路1号");
		String s = screen(edit);
		assertTrue(s, s.contains("张三") && s.contains("便利店") && s.contains("普通动力店") && s.contains("未填写")
				&& s.contains("08:00") && s.contains("22:00"));
		edit.findViewById(R.id.wdset_txt_back).performClick();
		assertTrue(edit.isFinishing());
		// Back finishes the list with result code 321 instead of a standard RESULT_* value.
		assertEquals(321, shadowOf(edit).getResultCode());
		assertEquals("http://example.invalid/door.jpg", shadowOf(edit).getResultIntent().getStringExtra("ZHAOPAI_URL"));
	}

	@Test
	public void qrCodeShowSaveShare() throws Exception {
		HomePageActivity home = login();
		click(home, "我的二维码");
		MineErweimaActivity qr = next(home);
		String s = screen(qr);
		// 268801 is the same ShopNo that shop() looks up.
		assertTrue(s, s.contains("扫一扫上面的二维码，进入我的门店") && s.contains("编号  268801") && s.contains("示例动力店"));
		// The cast fails unless the image view holds a BitmapDrawable, so this also checks that a
		// bitmap was drawn.
		assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.activity_erweima_img)).getDrawable()).getBitmap());
		// Saving writes to external storage, which the base class's @Before marks as mounted.
		qr.findViewById(R.id.baocun_img).performClick();
		assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
	}
}
