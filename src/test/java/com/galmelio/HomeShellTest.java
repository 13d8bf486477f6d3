/*
 * Runs the logged-in home screen against the local shop server that AppTest starts, and checks it
 * both on screen and in the server's store. Each test first edits ShopServer.store() or sets a
 * test location, then logs in as the seeded shop 268801. Replies are handled on worker threads, so
 * the tests use waitFor until the views or the shop's record change. The last test has no change
 * to wait for, so it drains the background work instead.
 */
package com.galmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.MyWeiShopAddActivityNew;
import com.galmelio.view.CustomViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The home shell: guide overlay, four tabs, the publish popup, back twice to exit (reported offline), badges,
 * the located shop reported. */
public class HomeShellTest extends AppTest {

	@Test
	public void tabsPopupAndExit() throws Exception {
		// Right after login the guide overlay must be visible, and one click anywhere on it must
		// hide it.
		HomePageActivity home = login("268801", "abc123");
		View guide = home.findViewById(R.id.fl_homepage_guide);
		assertEquals(View.VISIBLE, guide.getVisibility());
		guide.performClick();
		assertEquals(View.GONE, guide.getVisibility());

		// Each bottom tab selects a pager page: rl2 gives index 1 and rl3 index 2. Back from page
		// 2 returns to page 0.
		CustomViewPager pager = (CustomViewPager) home.findViewById(R.id.activity_main_viewpage);
		home.findViewById(R.id.main_bottom_rl2).performClick();
		assertEquals(1, pager.getCurrentItem());
		home.findViewById(R.id.main_bottom_rl3).performClick();
		assertEquals(2, pager.getCurrentItem());
		home.onBackPressed();
		assertEquals(0, pager.getCurrentItem());

		// The publish button opens a popup window, not a screen, so its entry is clicked through
		// the popup's own content view. The started intent is only read and never built into an
		// activity.
		home.findViewById(R.id.main_bottom_publish).performClick();
		PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.activity_homepage_publish).performClick();
		assertEquals(MyWeiShopAddActivityNew.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Exit takes two back presses on page 0. The first only shows the toast. The second closes
		// the shell and reports the shop offline, which reaches the store from a worker thread, so
		// the test polls until IsOnline is "0".
		home.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		home.onBackPressed();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "0".equals(ShopServer.store().shopBy("ShopNo", "268801").getString("IsOnline"));
			}
		});
	}

	@Test
	public void unreadNoticesShowAsBadges() throws Exception {
		// Notices go into the shop's record before login, so the home shell's first request
		// already sees them. IsRead 0, 1, 0 means two are unread.
		com.alibaba.fastjson.JSONArray notices = ShopServer.store().list(ShopServer.store().shopBy("ShopNo", "268801"),
				"Notices");
		for (int read : new int[] { 0, 1, 0 }) {
			com.alibaba.fastjson.JSONObject n = new com.alibaba.fastjson.JSONObject();
			n.put("IsRead", read);
			notices.add(n);
		}
		final HomePageActivity home = login("268801", "abc123");
		final android.widget.TextView badge = (android.widget.TextView) home
				.findViewById(R.id.tv_headview_shopmanage_message_num);
		// The badge turns visible only once the reply has been handled, so waiting on visibility
		// avoids reading old text. With two unread notices it must read "2", and the tab-bar
		// marker main_bottom_ry_state must show too.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return badge.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("2", badge.getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.main_bottom_ry_state).getVisibility());
	}

	/** The notifications list (nothing in the app opens it) shows the stored notices, newest first. */
	@Test
	public void noticesList() throws Exception {
		// Both notices have the same date and are added in the order 系统升级, 新品上架. The assertions
		// expect the one added later on row 0.
		com.alibaba.fastjson.JSONArray notices = ShopServer.store().list(ShopServer.store().shopBy("ShopNo", "268801"),
				"Notices");
		for (String title : new String[] { "系统升级", "新品上架" }) {
			com.alibaba.fastjson.JSONObject n = new com.alibaba.fastjson.JSONObject();
			n.put("Title", title);
			n.put("Sendtxt", title + "通知");
			n.put("Senddate", "2026-12-01 10:00");
			notices.add(n);
		}
		login("268801", "abc123");
		final com.galmelio.ui.MessageListActivity list = org.robolectric.Robolectric
				.buildActivity(com.galmelio.ui.MessageListActivity.class).setup().get();
		final android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.messagelist);
		// Rows come from a background reply, so the adapter count is polled until both notices are
		// there. Each row is then inflated with getView and flattened by screenOf into texts
		// joined by " | ".
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getAdapter().getCount() == 2;
			}
		});
		String first = screenOf(rows.getAdapter().getView(0, null, rows));
		String second = screenOf(rows.getAdapter().getView(1, null, rows));
		System.out.println("notices: " + first + " / " + second);
		assertTrue(first.contains("新品上架") && first.contains("新品上架通知"));
		assertTrue(second.contains("系统升级通知") && second.contains("2026-12-01 10:00"));
	}

	@Test
	public void locatedShopIsReportedWithItsDistrict() throws Exception {
		// AreaCode is blanked, so the wait can only pass once the app has reported the located
		// shop. The fixed point 22.54, 113.93 must come back, through the server's geocoder path,
		// as AreaCode 440305 and Town 南山区.
		final com.alibaba.fastjson.JSONObject shop = ShopServer.store().shopBy("ShopNo", "268801");
		shop.put("AreaCode", "");
		com.baidu.location.LocationClient.setTestLocation(
				new com.baidu.location.BDLocation(61, 22.54, 113.93, 10f, "", "", "", ""));
		try {
			login("268801", "abc123");
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return "440305".equals(shop.getString("AreaCode"));
				}
			});
		} finally {
			// The test location is set through a static call, so it is cleared in finally before
			// any assertion, also when the wait times out.
			com.baidu.location.LocationClient.setTestLocation(null);
		}
		assertEquals("22.54", shop.getString("Latitude"));
		assertEquals("南山区", shop.getString("Town"));
	}

	/** A failed location (no GPS, wifi or cell data) is no fix: nothing is geocoded or reported. */
	@Test
	public void failedLocationIsNotReported() throws Exception {
		// The latitude is read before login so that the final assertion can show it did not
		// change. The location given carries TypeCriteriaException as its type.
		com.alibaba.fastjson.JSONObject shop = ShopServer.store().shopBy("ShopNo", "268801");
		String latitude = shop.getString("Latitude");
		com.baidu.location.LocationClient.setTestLocation(new com.baidu.location.BDLocation(
				com.baidu.location.BDLocation.TypeCriteriaException, 4.9E-324, 4.9E-324, 0f, null, null, null, null));
		try {
			login("268801", "abc123");
			// Geocoding runs on AsyncTask's serial executor: once this marker has run, any lookup begun is done.
			final java.util.concurrent.CountDownLatch geocoded = new java.util.concurrent.CountDownLatch(1);
			android.os.AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
				public void run() {
					geocoded.countDown();
				}
			});
			// Nothing changing cannot be waited for directly. So the test drains AsyncTask's
			// serial executor through the marker, then the app's pool and the main looper through
			// quiet, and only then asserts.
			geocoded.await(30, java.util.concurrent.TimeUnit.SECONDS);
			quiet();
		} finally {
			com.baidu.location.LocationClient.setTestLocation(null);
		}
		assertEquals(latitude, shop.getString("Latitude"));
	}
}
