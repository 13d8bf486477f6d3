/*
 * Goes from the home page to the supply page and from there searches goods by keyword, narrows the
 * results with a price filter, searches stores and walks the category tree. searchPage holds the
 * shared path to the search screen and returns once its hot words have loaded. Goods results
 * appear in SearchGoods_fragment1. Their texts are read through BrowseTest's helpers and polled
 * with waitFor, because they load asynchronously.
 */
package com.galmelio.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.entity.GroupInfo;
import com.galmelio.fragment.SearchGoods_fragment1;
import com.galmelio.ui.ClassifyActivity;
import com.galmelio.ui.SearchMendianActivity;
import com.galmelio.ui.SearchSelectActivity;
import com.galmelio.ui.Search_After_Activity;
import com.galmelio.ui.Search_Before_Activity;
import com.galmelio.ui.SupplyActivity;
import com.galmelio.ui.WeidianGoodsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Search suppliers' goods by keyword with a filter, and search stores, from the supply page. */
public class SearchTest extends OrderAppTest {

	Search_Before_Activity searchPage() throws Exception {
		HomePageActivity home = login();
		click(home, "货源");
		SupplyActivity supply = next(home);
		waitShown(supply, "每日坚果 750g");
		supply.findViewById(R.id.fragment_home_head_search).performClick();
		Search_Before_Activity before = next(supply);
		waitShown(before, "坚果炒货");
		System.out.println("hot: " + screen(before));
		return before;
	}

	@Test
	public void keywordSearchWithPriceFilter() throws Exception {
		Search_Before_Activity before = searchPage();
		((EditText) before.findViewById(R.id.goods_search_edittext)).setText("");
		before.findViewById(R.id.goods_show_start_search).performClick();
		assertEquals("请输入关键字！", ShadowToast.getTextOfLatestToast());
		((EditText) before.findViewById(R.id.goods_search_edittext)).setText("苹果");
		before.findViewById(R.id.goods_show_start_search).performClick();
		Search_After_Activity after = next(before);
		// The test waits for 库尔勒香梨, then expects the apples to be present and the nuts absent, so
		// the keyword both matches and narrows the results.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return BrowseTest.texts(BrowseTest.shown(after, SearchGoods_fragment1.class)).contains("库尔勒香梨");
			}
		});
		String found = BrowseTest.texts(BrowseTest.shown(after, SearchGoods_fragment1.class));
		System.out.println("found: " + found);
		assertTrue(found.contains("红富士苹果 5kg") && !found.contains("每日坚果"));

		after.findViewById(R.id.goods_show_select).performClick();
		// The filter screen is not started by the runner. Its intent is taken from the start
		// request and the activity is built from it, and its result is handed back later with
		// receiveResult.
		Intent asked = shadowOf(after).getNextStartedActivity();
		SearchSelectActivity select = org.robolectric.Robolectric.buildActivity(SearchSelectActivity.class, asked).setup().get();
		final GridView prices = (GridView) select.findViewById(R.id.activity_search_select_gridview2);
		// The price choices load asynchronously. Two are expected, and the loop then finds the one
		// whose value is 0-30 by value, not by position.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return prices.getAdapter().getCount() == 2;
			}
		});
		int cheap = 0;
		while (!((GroupInfo) prices.getAdapter().getItem(cheap)).getVal().equals("0-30"))
			cheap++;
		shadowOf(prices).performItemClick(cheap);
		select.findViewById(R.id.queding_tv).performClick();
		assertTrue(select.isFinishing());
		shadowOf(after).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		// Applying the 0-30 filter drops 红富士苹果 while 库尔勒香梨 3kg stays.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !BrowseTest.texts(BrowseTest.shown(after, SearchGoods_fragment1.class)).contains("红富士苹果");
			}
		});
		String filtered = BrowseTest.texts(BrowseTest.shown(after, SearchGoods_fragment1.class));
		System.out.println("filtered: " + filtered);
		assertTrue(filtered.contains("库尔勒香梨 3kg"));
	}

	@Test
	public void nearbyStores() throws Exception {
		Search_Before_Activity before = searchPage();
		// The stores tab turns the same search field into a store search. The keyword 批发 lists
		// both suppliers, and tapping a name opens that supplier's storefront.
		before.findViewById(R.id.z_search_title_mendian).performClick();
		((EditText) before.findViewById(R.id.goods_search_edittext)).setText("批发");
		before.findViewById(R.id.goods_show_start_search).performClick();
		SearchMendianActivity stores = next(before);
		waitShown(stores, "鲜果汇供应链");
		System.out.println("stores: " + screen(stores));
		assertTrue(screen(stores).contains("优选食品批发"));
		click(stores, "优选食品批发");
		WeidianGoodsActivity store = next(stores);
		waitShown(store, "每日坚果 750g");
	}

	@Test
	public void categoryTreeToGoods() throws Exception {
		HomePageActivity home = login();
		click(home, "货源");
		SupplyActivity supply = next(home);
		waitShown(supply, "每日坚果 750g");
		// The sort button opens the category screen. Row 1 of the left list shows subcategories,
		// including 柑橘橙柚, and the grid's first entry opens a goods list expected to hold 红富士苹果 5kg
		// but not 赣南脐橙.
		supply.findViewById(R.id.fragment_home_head_sort).performClick();
		ClassifyActivity classify = next(supply);
		waitShown(classify, "饼干糕点");
		System.out.println("categories: " + screen(classify));
		shadowOf((android.widget.ListView) classify.findViewById(R.id.fragment_sort_listview)).performItemClick(1);
		waitShown(classify, "柑橘橙柚");
		shadowOf((GridView) classify.findViewById(R.id.fragment_sort_gridView)).performItemClick(0);
		Search_After_Activity goods = next(classify);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return BrowseTest.texts(BrowseTest.shown(goods, SearchGoods_fragment1.class)).contains("库尔勒香梨");
			}
		});
		String found = BrowseTest.texts(BrowseTest.shown(goods, SearchGoods_fragment1.class));
		System.out.println("category goods: " + found);
		assertTrue(found.contains("红富士苹果 5kg") && !found.contains("赣南脐橙"));
	}
}
