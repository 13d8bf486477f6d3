/*
 * Exercises screens that host a WebView and the JavaScript bridge registered on it as
 * "shareHelper". webView() finds the WebView in an activity's view tree so its shadow can report
 * the last loaded URL and the registered interfaces. clip() reads what the share popup copied.
 * Every page URL is expected with the shop's "appshopid" and "areacode" parameters appended. The
 * last test follows a shared article from the notes screen into the 芝麻圈 list and the page's
 * in-page back handling.
 */
package com.galmelio.note;

import static com.galmelio.note.ArticleTest.back;
import static com.galmelio.note.ArticleTest.openMenu;
import static com.galmelio.note.ArticleTest.waitCount;
import static com.galmelio.note.ArticleTest.waitDialog;
import static com.galmelio.note.ArticleTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galmelio.AppTest;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.advert.AdvertManageActivity;
import com.galmelio.entity.ShareEntity;
import com.galmelio.entity.ShopShareTaskStateEntity;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.task_pool.MyTaskDetailActivity;
import com.galmelio.ui.CheckMyNoteActivity;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.SupplyActivity;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.ui.WebViewUtilsActivity1;
import com.galmelio.ui.ZhimaCircleShareEditActivity;
import com.galmelio.utils.H_WebViewActivity;
import com.galmelio.utils.SupportJs;
import com.galmelio.view.H_SharePopUpWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Web pages with the app's JavaScript bridge: the help link, a task's share page, a shared link in the Zhima circle. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPageTest extends AppTest {

	static WebView webView(Activity a) {
		// Starts from the decor view, so a WebView anywhere in the window is reachable.
		return find((ViewGroup) a.getWindow().getDecorView());
	}

	/**
	 * Searches depth-first over children in index order and returns the first WebView met, or null
	 * when the tree has none. A subtree that holds one is searched twice: once to test it and once
	 * to return the match.
	 */
	private static WebView find(ViewGroup g) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof WebView)
				return (WebView) v;
			if (v instanceof ViewGroup && find((ViewGroup) v) != null)
				return find((ViewGroup) v);
		}
		return null;
	}

	static String clip(Activity a) {
		// Takes the text of the first item in the primary clip. When nothing was copied,
		// getPrimaryClip returns null and this throws.
		return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0)
				.getText().toString();
	}

	@Test
	public void helpLinkWithBridgeAndSupplyPage() throws Exception {
		HomePageActivity home = login("268801", "abc123");
		WebViewUtilsActivity help = openMenu(home, "链接");
		assertTrue(screen(help).contains("帮助中心"));
		WebView page = webView(help);
		// The help URL gets the shop id and area code appended as query parameters.
		assertEquals("http://www.webshop.example/H5/webshop/help/index.html?appshopid=1001&areacode=330106",
				shadowOf(page).getLastLoadedUrl());

		// Calling the bridge object's methods directly acts as the page's script would. Each call
		// starts its screen from the help activity.
		SupportJs js = (SupportJs) shadowOf(page).getJavascriptInterface("shareHelper");
		js.ShowGoodsDetail("7001");
		Intent goods = shadowOf(help).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("7001", goods.getStringExtra("productId"));
		js.showAdvert("1001");
		assertEquals(AdvertManageActivity.class.getName(),
				shadowOf(help).getNextStartedActivity().getComponent().getClassName());

		help.findViewById(R.id.back).performClick();
		assertTrue(help.isFinishing());

		SupplyActivity supply = openMenu(home, "货源");
		assertTrue(supply.findViewById(android.R.id.content) != null);
	}

	@Test
	public void taskSharePageCopiesItsLink() throws Exception {
		login("268801", "abc123");
		ShareEntity share = new ShareEntity();
		share.setShareUrl("http://www.webshop.example/task/share.html?id=9");
		share.setShareTitle("转发有奖");
		share.setShareTip("转发这篇文章");
		share.setSharePic("");
		share.setShareSetRemark("每次转发得0.5元");
		ShopShareTaskStateEntity state = new ShopShareTaskStateEntity();
		state.setStateId("1");
		state.setStateName("进行中");
		ArrayList<ShopShareTaskStateEntity> states = new ArrayList<ShopShareTaskStateEntity>();
		states.add(state);
		Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyTaskDetailActivity.class)
				.putExtra("StateList", states).putExtra("ShareTaskId", "9").putExtra("ShareTaskName", "转发有奖")
				.putExtra("ShareEntity", share);
		MyTaskDetailActivity task = Robolectric.buildActivity(MyTaskDetailActivity.class, i).setup().get();
		task.findViewById(R.id.title_right_tv).performClick();
		WebViewUtilsActivity1 page = next(task);
		// The share URL already has "?id=9", so the parameters join with "&". The article link
		// later in this file has no query and gets "?" instead.
		String url = "http://www.webshop.example/task/share.html?id=9&appshopid=1001&areacode=330106";
		assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());

		page.findViewById(R.id.title_right_iv).performClick();
		H_SharePopUpWindow pop = (H_SharePopUpWindow) shadowOf(page.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		assertTrue(screenOf(pop.getContentView()).contains("每次转发得0.5元"));
		((ViewGroup) pop.getContentView()).findViewWithTag(H_SharePopUpWindow.PLATFORM_COPY).performClick();
		assertEquals("链接已成功复制", ShadowToast.getTextOfLatestToast());
		assertEquals(url, clip(page));
	}


	@Test
	public void shareAnArticleToTheCircleThenOpenItsLink() throws Exception {
		HomePageActivity home = login("268801", "abc123");
		CheckMyNoteActivity notes = openMenu(home, "我的笔记");
		((android.widget.RadioButton) notes.findViewById(R.id.rb_checkmynote_my)).setChecked(true);
		write(notes, "店庆活动", "全场八折");
		back(notes);
		ListView mine = (ListView) notes.findViewById(R.id.lv_checkmynote_fragment_my);
		waitCount(mine, 1);
		// Sharing goes through the screen's mSharePopUpWindow. Its 芝麻圈 entry opens an edit screen
		// prefilled with the article title.
		mine.getAdapter().getView(0, null, mine).findViewById(R.id.ll_share).performClick();
		((ViewGroup) notes.mSharePopUpWindow.getContentView()).findViewWithTag(H_SharePopUpWindow.PLATFORM_ZHIMA)
				.performClick();
		ZhimaCircleShareEditActivity edit = next(notes);
		assertTrue(screen(edit).contains("店庆活动"));
		edit.findViewById(R.id.right_layout_tv).performClick();
		// Sending with no share text raises a dialog instead of posting. The dialog is dismissed
		// before typing.
		waitDialog("请填写分享内容").dismiss();
		((EditText) edit.findViewById(R.id.et_editshare_text)).setText("店庆八折，快来");
		edit.findViewById(R.id.right_layout_tv).performClick();
		waitToast("分享成功，分享平台：芝麻圈");
		JSONObject n = NoteTest.notes().getJSONObject(0);
		// The forwarded note's link is the store URL plus "/article/" and the article's WmId. The
		// note is stored with NoteType 1, and the share is logged under channel 芝麻圈.
		String link = ShopServer.store().url + "/article/" + ArticleTest.articles().getJSONObject(0).getString("WmId");
		assertEquals(1, n.getIntValue("NoteType"));
		assertEquals(link, n.getString("ForwardUrl"));
		assertEquals("芝麻圈", ShopServer.store().list(ArticleTest.shop(), "Shares").getJSONObject(0).getString("ShareChannel"));

		BijiListActivity circle = openMenu(home, "芝麻圈");
		final ListView rows = (ListView) circle.findViewById(R.id.listView1);
		waitCount(rows, 1);
		// The circle row shows the article title, while the detail screen shows the share text.
		assertTrue(screenOf(rows.getAdapter().getView(0, null, rows)).contains("店庆活动"));
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		final NotesDetailActivity detail = next(circle);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return screen(detail).contains("店庆八折，快来");
			}
		});
		detail.findViewById(R.id.rl_bijidetail_share).performClick();
		H_WebViewActivity page = next(detail);
		WebView web = webView(page);
		// The link has no query, so the parameters follow "?".
		assertEquals(link + "?appshopid=1001&areacode=330106", shadowOf(web).getLastLoadedUrl());
		page.findViewById(R.id.h_title_right_ll).performClick();
		assertTrue(shadowOf(page.getApplication()).getLatestPopupWindow().isShowing());
		// after going back within the page, the close button shows once the page has loaded
		web.loadUrl(link + "/more");
		// setCanGoBack makes the back button step within the page instead of finishing it. The
		// close button and title only update once onPageFinished is called.
		shadowOf(web).setCanGoBack(true);
		page.findViewById(R.id.h_title_back).performClick();
		shadowOf(web).getWebViewClient().onPageFinished(web, link);
		assertEquals(View.VISIBLE, page.findViewById(R.id.h_title_close_tv).getVisibility());
		assertTrue(((TextView) page.findViewById(R.id.h_title_middle_tv)).getText().length() > 0);
	}
}
