package com.galmelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.MyWeiShopAddActivityNew;
import com.galmelio.view.CustomViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The home shell: guide overlay, four tabs, the publish popup, and back twice to exit, reported offline. */
public class HomeShellTest extends AppTest {

	@Test
	public void tabsPopupAndExit() throws Exception {
		HomePageActivity home = login("268801", "abc123");
		View guide = home.findViewById(R.id.fl_homepage_guide);
		assertEquals(View.VISIBLE, guide.getVisibility());
		guide.performClick();
		assertEquals(View.GONE, guide.getVisibility());

		CustomViewPager pager = (CustomViewPager) home.findViewById(R.id.activity_main_viewpage);
		home.findViewById(R.id.main_bottom_rl2).performClick();
		assertEquals(1, pager.getCurrentItem());
		home.findViewById(R.id.main_bottom_rl3).performClick();
		assertEquals(2, pager.getCurrentItem());
		home.onBackPressed();
		assertEquals(0, pager.getCurrentItem());

		home.findViewById(R.id.main_bottom_publish).performClick();
		PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.activity_homepage_publish).performClick();
		assertEquals(MyWeiShopAddActivityNew.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		home.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		home.onBackPressed();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "0".equals(ShopServer.store().shopBy("ShopNo", "268801").getString("IsOnline"));
			}
		});
	}
}
