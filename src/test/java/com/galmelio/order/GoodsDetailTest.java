/*
 * Opens a supplier product's detail page by way of a seeded wholesale order, its storefront header
 * and the storefront's product grid, then presses the page's buttons and checks the server lists
 * they change. openProduct holds the shared navigation and returns the page once its minimum-order
 * line is shown. Each test passes its own grid position.
 */
package com.galmelio.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.RetailOrderActivity1;
import com.galmelio.ui.WeidianGoodsActivity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;

/** A supplier product's page: follow its shop, share it, become its agent, try its brand, add it to the cart. */
public class GoodsDetailTest extends OrderAppTest {

	/** Opens the storefront from a wholesale order's header, then its newest product (手撕面包 is the second). */
	GoodsDetailActivity openProduct(int position) throws Exception {
		// Seeding an order makes the wholesale list show the supplier's header, which is the way
		// into the storefront used here.
		order("WholesaleOrders", 4, "张三", "每日坚果 750g", 45, 2);
		HomePageActivity home = login();
		click(home, "批发订单");
		RetailOrderActivity1 orders = next(home);
		waitShown(orders, "优选食品批发");
		orders.findViewById(R.id.myorder_listitem_title).performClick();
		WeidianGoodsActivity store = next(orders);
		waitShown(store, "手撕面包 1kg");
		shadowOf((GridView) store.findViewById(R.id.weidiangoods_rexiaoshangpin_gridView)).performItemClick(position);
		GoodsDetailActivity detail = next(store);
		waitShown(detail, "起批量");
		System.out.println("goods: " + screen(detail));
		return detail;
	}

	@Test
	public void followShareAndAddToCart() throws Exception {
		GoodsDetailActivity detail = openProduct(1);
		assertTrue(screen(detail).contains("手撕面包 1kg") && screen(detail).contains("起批量  ≥ 2"));
		android.graphics.drawable.GradientDrawable buy = (android.graphics.drawable.GradientDrawable) detail
				.findViewById(R.id.goodsdetail_addshopping).getBackground();
		// The add-to-cart button's background is expected to be a GradientDrawable filled with
		// opaque 0xFFC52A1A.
		assertEquals(0xFFC52A1A, buy.getColor().getDefaultColor());
		// Follow is a toggle: the second click unfollows, so the Focus list ends empty.
		detail.findViewById(R.id.goodsdetail_guanzhu_layout).performClick();
		waitToast("关注成功");
		detail.findViewById(R.id.goodsdetail_guanzhu_layout).performClick();
		waitToast("已取消关注");
		assertEquals(0, ShopServer.store().list(shop(), "Focus").size());

		final String[] shared = new String[2];
		// The share service is replaced by a stub that records the text and the image's title and
		// link. Its openShare does nothing, so no share panel opens under test.
		detail.mController = new UMSocialService() {
			public void setShareContent(String content) {
				shared[0] = content;
			}

			public void setShareMedia(UMImage image) {
				shared[1] = image.title + " " + image.targetUrl;
			}

			public void openShare(Activity activity, boolean forceLogin) {
			}
		};
		detail.findViewById(R.id.activity_goodsdetail_share).performClick();
		// The link is the base url plus /product/5002, which is the bread's product id.
		assertEquals("手撕面包 1kg " + url + "/product/5002", shared[1]);

		// The same product is added twice. The wait expects one cart row with OrderNum 4, twice
		// the minimum of 2 checked earlier, and the badge is checked to still read 1 for that
		// single row.
		detail.findViewById(R.id.goodsdetail_addshopping).performClick();
		waitToast("已加入购物车");
		detail.findViewById(R.id.goodsdetail_addshopping).performClick();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return ShopServer.store().list(shop(), "Cart").getJSONObject(0).getIntValue("OrderNum") == 4;
			}
		});
		assertTrue(screen(detail).startsWith("返回 | 添加 | 1 |"));
	}

	@Test
	public void becomeAgentAndTryBrand() throws Exception {
		GoodsDetailActivity detail = openProduct(2);
		assertTrue(screen(detail).contains("每日坚果 750g"));
		// Becoming an agent stores the nuts' product 5001 in WinProducts, and trying the brand
		// stores 良品记 in Brands. Each button's label changes once its action is done.
		click(detail, "加入代理");
		waitShown(detail, "已代理");
		click(detail, "申请体验");
		waitShown(detail, "已申请体验");
		assertEquals("5001", ShopServer.store().list(shop(), "WinProducts").getJSONObject(0).getString("ProductId"));
		assertEquals("良品记", ShopServer.store().list(shop(), "Brands").getJSONObject(0).getString("BrandName"));
	}
}
