/*
 * Covers the three shop photos: the logo from the edit list, the sign from its own screen, and the
 * shop front from the physical-shop screen. Each flow captures a photo with takePhoto, crops it
 * when the screen asks for that, and waits for the success toast. It then checks that the stored
 * shop field points under url + "/img/".
 */
package com.galmelio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galmelio.R;
import com.galmelio.ui.WanshanShopActivity;
import com.galmelio.ui.WeiShopSettingActivity;
import com.galmelio.ui.WeiShopSettingActivityNew;
import com.galmelio.ui.WeiShopSettingMentouActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logo, sign and shop-front photos: taken, cropped, uploaded to the replacement's upload address, saved to the shop. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopPhotosTest extends ShopAppTest {

	@Test
	public void logo() throws Exception {
		WeiShopSettingActivity list = editList();
		list.findViewById(R.id.wdset_ln_shopImg).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.takePictures).performClick();
		takePhoto(list, true);
		crop(list);
		waitToast("图标修改成功");
		// ImgLogoUrl holds the uploaded logo's address. It is also passed as the failure message,
		// so a bad value is printed.
		assertTrue(shop().getString("ImgLogoUrl"), shop().getString("ImgLogoUrl").startsWith(url + "/img/"));
	}

	@Test
	public void sign() throws Exception {
		WeiShopSettingActivity list = editList();
		list.findViewById(R.id.wdset_ln_zhaopai).performClick();
		Activity sign = next(list);
		sign.findViewById(R.id.wdzhaopai_btn_camera).performClick();
		// With takePhoto(sign, false) the clip screen rejects the picture: it shows "请选择正确的图片!"
		// and finishes itself. The camera is then tried again with a good photo.
		takePhoto(sign, false);
		Activity clip = next(sign);
		assertEquals("请选择正确的图片!", ShadowToast.getTextOfLatestToast());
		assertTrue(clip.isFinishing());
		sign.findViewById(R.id.wdzhaopai_btn_camera).performClick();
		takePhoto(sign, true);
		crop(sign);
		settle(1500);
		sign.findViewById(R.id.wdsetyunfei_txt_ok).performClick();
		// The confirmation toast is only checked after control returns to the edit list.
		returnTo(list, sign);
		assertEquals("招牌修改成功", ShadowToast.getTextOfLatestToast());
		String door = shop().getString("ImgDoorUrl");
		assertTrue(door, door.startsWith(url + "/img/"));
		// Besides saving ImgDoorUrl, the sign screen hands the same URL back as its result extra
		// "content".
		assertEquals(door, shadowOf(sign).getResultIntent().getStringExtra("content"));
	}

	@Test
	public void shopFront() throws Exception {
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "未开通");
		click(overview, "实体店");
		WanshanShopActivity physical = next(overview);
		waitForText(physical, "未上传");
		physical.findViewById(R.id.mentou_layout).performClick();
		WeiShopSettingMentouActivity front = next(physical);
		front.findViewById(R.id.wdzhaopai_btn_camera).performClick();
		// Unlike the logo and the sign, the shop-front photo goes straight to the screen without a
		// crop step.
		takePhoto(front, true);
		settle(1500);
		front.findViewById(R.id.wdsetyunfei_txt_ok).performClick();
		waitToast("门头照片修改成功");
		assertTrue(shop().getString("HaveImgPath"), shop().getString("HaveImgPath").startsWith(url + "/img/"));
	}
}
