/*
 * Walks the buying side of the app: from a wholesale order to its supplier's storefront; from the
 * supply home to brands, new goods, subjects and flash sales; and searching within one shop. Tests
 * seed orders or follows in the ShopServer store and wait for a known product name to appear. They
 * then check which names are present or absent, which proves the right supplier, brand or category
 * was loaded. shown() and texts() read the lists held in fragments, and sort order is checked by
 * where names fall in the collected text.
 */
package com.galmelio.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.BrandShowActivity;
import com.galmelio.ui.BrandStreeDetailActivity;
import com.galmelio.fragment.SearchGoods_fragment1;
import com.galmelio.fragment.SearchGoods_fragment4;
import com.galmelio.fragment.ShopSearchGoodsFragment;
import com.galmelio.ui.GetGoodsByTypeActivity;
import com.galmelio.ui.MyGuanzhuActivity;
import com.galmelio.ui.ProductHomeActivity;
import com.galmelio.ui.ShopGoodsCategoryActivity;
import com.galmelio.ui.ShopGoodsSearchActivity;
import com.galmelio.ui.NewProductActivity;
import com.galmelio.ui.NewSubjectActivity;
import com.galmelio.ui.SupplyActivity;
import com.galmelio.ui.RetailOrderActivity1;
import com.galmelio.ui.WeidianGoodsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Browsing suppliers' goods: a shop's storefront and categories, brands, new and flash-sale goods, subjects, stores. */
public class BrowseTest extends OrderAppTest {

	@Test
	public void storefrontFollowAndCategory() throws Exception {
		// Seeds one wholesale order so the orders screen has a row whose title leads to the
		// supplier's storefront.
		order("WholesaleOrders", 4, "张三", "每日坚果 750g", 45, 2);
		HomePageActivity home = login();
		click(home, "批发订单");
		RetailOrderActivity1 orders = next(home);
		waitShown(orders, "优选食品批发");
		orders.findViewById(R.id.myorder_listitem_title).performClick();
		WeidianGoodsActivity store = next(orders);
		waitShown(store, "奶香曲奇 500g");
		System.out.println("store: " + screen(store));
		// The storefront lists this supplier's nuts, cookies and bread, but not apples.
		assertTrue(screen(store).contains("每日坚果 750g") && screen(store).contains("手撕面包 1kg"));
		assertFalse(screen(store).contains("红富士苹果"));
		// Following shows a toast, changes the button count to 关注1 and adds one entry to the
		// shop's "Focus" list.
		store.findViewById(R.id.weidiangoods_bottom_guanzhu_layout).performClick();
		waitToast("关注成功");
		waitShown(store, "关注1");
		assertEquals(1, ShopServer.store().list(shop(), "Focus").size());

		store.findViewById(R.id.weidiangoods_bottom_fenlei_layout).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView types = (ListView) pop.getContentView().findViewById(R.id.find_lv_popview);
		// The first category in the popup holds bread and cookies but not nuts.
		shadowOf(types).performItemClick(0);
		GetGoodsByTypeActivity type = next(store);
		waitShown(type, "手撕面包 1kg");
		System.out.println("category: " + screen(type));
		assertTrue(screen(type).contains("奶香曲奇 500g"));
		assertFalse(screen(type).contains("每日坚果"));
	}

	SupplyActivity supply() throws Exception {
		HomePageActivity home = login();
		click(home, "货源");
		SupplyActivity supply = next(home);
		// Waits for a known product so every caller starts from a loaded supply home.
		waitShown(supply, "每日坚果 750g");
		System.out.println("supply: " + screen(supply));
		return supply;
	}

	@Test
	public void brandStreet() throws Exception {
		SupplyActivity supply = supply();
		supply.findViewById(R.id.fragment_home_promotion3).performClick();
		BrandShowActivity brands = next(supply);
		waitShown(brands, "果园鲜");
		System.out.println("brands: " + screen(brands));
		assertTrue(screen(brands).contains("良品记"));
		ListView list = (ListView) brands.findViewById(R.id.activity_brandshow_listview);
		// Row 1 of the brand list is the brand with apples and pears, and no nuts.
		shadowOf(list).performItemClick(1);
		BrandStreeDetailActivity brand = next(brands);
		waitShown(brand, "红富士苹果 5kg");
		System.out.println("brand: " + screen(brand));
		assertTrue(screen(brand).contains("库尔勒香梨 3kg"));
		assertFalse(screen(brand).contains("每日坚果"));
	}

	/** The fragment of the given class that a screen shows. */
	static android.support.v4.app.Fragment shown(android.support.v4.app.FragmentActivity a, Class<?> c) {
		// Returns the first fragment of that class. getFragments may hold nulls, which isInstance
		// rejects. Throws AssertionError when nothing matches.
		for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
			if (c.isInstance(f))
				return f;
		throw new AssertionError("no " + c);
	}

	/** The texts of a fragment's view. */
	static String texts(android.support.v4.app.Fragment f) {
		StringBuilder b = new StringBuilder();
		collect(f.getView(), b);
		return b.toString();
	}

	static void collect(android.view.View v, StringBuilder b) {
		// Depth-first: each non-empty TextView appends its text and " | ". Views "A", "" and "B"
		// give "A | B | ".
		if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0)
			b.append(((android.widget.TextView) v).getText()).append(" | ");
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				collect(((android.view.ViewGroup) v).getChildAt(i), b);
	}

	@Test
	public void newProductsSortedAndSubject() throws Exception {
		SupplyActivity supply = supply();
		supply.findViewById(R.id.fragment_home_promotion2).performClick();
		final NewProductActivity news = next(supply);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return texts(shown(news, SearchGoods_fragment1.class)).contains("红富士苹果");
			}
		});
		String bySales = texts(shown(news, SearchGoods_fragment1.class));
		System.out.println("by sales: " + bySales);
		// The default tab, SearchGoods_fragment1, lists apples before nuts before oranges,
		// compared by first index in the collected text.
		assertTrue(bySales.indexOf("红富士苹果") < bySales.indexOf("每日坚果") && bySales.indexOf("每日坚果") < bySales.indexOf("赣南脐橙"));
		// The price header shows SearchGoods_fragment4, where bread comes before cookies, which
		// come before nuts.
		news.findViewById(R.id.goods_show_price).performClick();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return texts(shown(news, SearchGoods_fragment4.class)).contains("手撕面包");
			}
		});
		String byPrice = texts(shown(news, SearchGoods_fragment4.class));
		System.out.println("by price: " + byPrice);
		assertTrue(byPrice.indexOf("手撕面包") < byPrice.indexOf("奶香曲奇") && byPrice.indexOf("奶香曲奇") < byPrice.indexOf("每日坚果"));

		android.view.ViewGroup subjects = (android.view.ViewGroup) supply.findViewById(R.id.bottmo_subject_list);
		android.view.View row = subjects.getChildAt(0);
		// Descends through first children until one handles clicks, then taps it to open the first
		// subject.
		while (!row.hasOnClickListeners())
			row = ((android.view.ViewGroup) row).getChildAt(0);
		row.performClick();
		NewSubjectActivity subject = next(supply);
		waitShown(subject, "年货提前囤");
		System.out.println("subject: " + screen(subject));
		// The subject "年货提前囤" lists nuts and oranges.
		assertTrue(screen(subject).contains("每日坚果 750g") && screen(subject).contains("赣南脐橙 5kg"));
	}

	@Test
	public void searchInsideOneShop() throws Exception {
		order("WholesaleOrders", 4, "张三", "每日坚果 750g", 45, 2);
		HomePageActivity home = login();
		click(home, "批发订单");
		RetailOrderActivity1 orders = next(home);
		waitShown(orders, "优选食品批发");
		orders.findViewById(R.id.myorder_listitem_title).performClick();
		WeidianGoodsActivity store = next(orders);
		waitShown(store, "手撕面包 1kg");
		// Search opens on all of this shop's goods, with no apples. Keyword 曲奇 then narrows the
		// list. Waiting until bread disappears keeps the list from being read before the filtered
		// result arrives.
		store.findViewById(R.id.rl_search_shop).performClick();
		ShopGoodsSearchActivity search = next(store);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return texts(shown(search, ShopSearchGoodsFragment.class)).contains("手撕面包");
			}
		});
		String all = texts(shown(search, ShopSearchGoodsFragment.class));
		System.out.println("shop goods: " + all);
		assertTrue(all.contains("每日坚果 750g") && all.contains("奶香曲奇 500g") && !all.contains("苹果"));
		((android.widget.EditText) search.findViewById(R.id.shopgoods_search_edittext)).setText("曲奇");
		search.findViewById(R.id.shopgoods_search).performClick();
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return !texts(shown(search, ShopSearchGoodsFragment.class)).contains("手撕面包");
			}
		});
		assertTrue(texts(shown(search, ShopSearchGoodsFragment.class)).contains("奶香曲奇 500g"));

		search.findViewById(R.id.shopgoods_category).performClick();
		// The category screen is started for a result and the started activity does not run by
		// itself. The test builds it from the same intent, taps a row and feeds the result back
		// with receiveResult.
		android.content.Intent asked = shadowOf(search).getNextStartedActivity();
		ShopGoodsCategoryActivity category = org.robolectric.Robolectric.buildActivity(ShopGoodsCategoryActivity.class, asked).setup().get();
		waitShown(category, "坚果炒货");
		System.out.println("shop categories: " + screen(category));
		// Category row 1 narrows the search to nuts, so cookies drop out.
		shadowOf((ListView) category.findViewById(R.id.lv_category)).performItemClick(1);
		shadowOf(search).receiveResult(asked, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return texts(shown(search, ShopSearchGoodsFragment.class)).contains("每日坚果");
			}
		});
		String nuts = texts(shown(search, ShopSearchGoodsFragment.class));
		System.out.println("category goods: " + nuts);
		assertFalse(nuts.contains("曲奇"));
	}

	@Test
	public void flashSale() throws Exception {
		SupplyActivity supply = supply();
		// The flash-sale block is tapped only after its 立即抢购 label has loaded.
		waitShown(supply, "立即抢购");
		supply.findViewById(R.id.home_middle_limit_layout).performClick();
		ProductHomeActivity flash = next(supply);
		waitShown(flash, "手撕面包 1kg");
		System.out.println("flash: " + screen(flash));
		assertTrue(screen(flash).contains("红富士苹果"));
	}

	/** Nothing in the app starts this list; it is opened directly, as a logged-in shop that follows two suppliers. */
	@Test
	public void followedShops() throws Exception {
		login();
		// Follows are written straight into the store's "Focus" list, 2002 first and then 2001.
		for (String id : new String[] { "2002", "2001" }) {
			com.alibaba.fastjson.JSONObject f = new com.alibaba.fastjson.JSONObject();
			f.put("AppShopId", id);
			ShopServer.store().list(shop(), "Focus").add(f);
		}
		MyGuanzhuActivity followed = org.robolectric.Robolectric.buildActivity(MyGuanzhuActivity.class).setup().get();
		waitShown(followed, "优选食品批发");
		System.out.println("followed: " + screen(followed));
		assertTrue(screen(followed).contains("鲜果汇供应链"));
		// Row 1 opens the storefront that sells 每日坚果 750g.
		shadowOf((ListView) followed.findViewById(R.id.guanzhu_list)).performItemClick(1);
		WeidianGoodsActivity store = next(followed);
		waitShown(store, "每日坚果 750g");
	}
}
