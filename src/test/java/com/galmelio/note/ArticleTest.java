/*
 * Robolectric tests that drive the shop app's article screens end to end against the in-process
 * ShopServer store: login, open the home menu entry, then click through the editor, brand/category
 * picker, product picker and list rows. Static helpers seed the shared store and wrap the waits,
 * result hand-backs and popup lookups that each test repeats. Screens are chained with next(...)
 * and a picker's result is handed back with returnResult, so each picker must be finished before
 * its result is delivered. Assertions check both what is on screen and what the store kept, in the
 * Articles list of the shop with ShopNo 268801.
 */
package com.galmelio.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galmelio.AppTest;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.entity.GetMenuAPIListEntity;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.AddNewNoteActivity;
import com.galmelio.ui.AddProductActivity;
import com.galmelio.ui.BrandCategoryActivity;
import com.galmelio.ui.CheckMyNoteActivity;
import com.galmelio.ui.PreviewMyNoteActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** My articles ("我的笔记"): write one with blocks, brand and products; edit, list, share, copy, preview, delete; recommended. */
public class ArticleTest extends AppTest {

	static JSONObject shop() {
		// Looks the shop up by the same shop number that myNotes logs in with, so seeded data and
		// the app's session refer to one record.
		return ShopServer.store().shopBy("ShopNo", "268801");
	}

	static JSONArray articles() {
		return ShopServer.store().list(shop(), "Articles");
	}

	/** Two products on sale, of one brand and two main types. */
	static void seedProducts() {
		// Appends to the store's live Products list, so the seeding must happen before the screens
		// load their lists.
		JSONArray products = ShopServer.store().list(shop(), "Products");
		products.add(product("7001", "红茶礼盒", "58.00", "1", "茶叶"));
		products.add(product("7002", "绿茶罐装", "36.00", "2", "冲饮"));
	}

	static JSONObject product(String id, String name, String price, String mainType, String mainTypeName) {
		// The true flag asks fastjson for an insertion-ordered map, so fields keep the order they
		// are put in.
		JSONObject p = new JSONObject(true);
		p.put("ProductId", id);
		p.put("ProductName", name);
		p.put("OutPrice", price);
		p.put("WholeSalePrice", price);
		p.put("ProductState", "1");
		p.put("BrandId", "31");
		p.put("BrandName", "山野");
		p.put("MainType", mainType);
		p.put("MainTypeName", mainTypeName);
		// The date's day digit is taken from the id from index 3 on, so "7001" gives "1" and
		// "7002" gives "2"; a longer id would give an invalid date.
		p.put("PublishDate", "2026-12-0" + id.substring(3) + " 10:00:00");
		p.put("ImgList", new JSONArray());
		return p;
	}

	/** Clicks the home menu entry of that name; returns the screen it opens. */
	static <T extends Activity> T openMenu(final HomePageActivity home, String name) throws Exception {
		// The menu grid fills later, so the lookup waits for a non-empty adapter before searching
		// it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				GridView grid = (GridView) home.findViewById(R.id.gv_fragment_shopmanage);
				return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
			}
		});
		GridView grid = (GridView) home.findViewById(R.id.gv_fragment_shopmanage);
		ListAdapter adapter = grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Matches on the entity's API name and clicks a freshly built row view; with no match
			// the test fails with an AssertionError.
			if (name.equals(((GetMenuAPIListEntity) adapter.getItem(i)).getAPIName())) {
				adapter.getView(i, null, grid).performClick();
				return next(home);
			}
		}
		throw new AssertionError("no menu entry " + name);
	}


	static AlertDialog waitDialog(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				// The message passes through String.valueOf, so a null message becomes "null"
				// rather than throwing; an empty text matches any showing AlertDialog.
				return d instanceof AlertDialog && d.isShowing()
						&& String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text);
			}
		});
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void waitCount(final ListView list, final int n) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == n;
			}
		});
	}

	/** Hands the result a started screen set back to the screen that started it for a result. */
	static void returnResult(Activity from, Activity to) {
		// Taking the next started-for-result intent consumes it, so each picker's result must be
		// returned in the order the pickers were started.
		Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
		shadowOf(from).receiveResult(started, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		// Idling the main looper runs the work the result handler posts, so callers can check the
		// screen right after.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A small picture file, as the photo wall hands back. */
	static String picture() throws Exception {
		// The picture is a real 40 by 30 PNG written with ImageIO, so code that reads the file
		// gets a decodable image.
		java.io.File f = java.io.File.createTempFile("pic", ".png");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
		return f.getAbsolutePath();
	}

	/** Picks an entry of the editor's add-content popup (text, divider, product ...). */
	static void addBlock(AddNewNoteActivity editor, int entry) {
		editor.findViewById(R.id.btn_addnewnote_addcontent).performClick();
		// The popup is reached as the application's latest popup window, so it must be read
		// straight after the click that shows it.
		PopupWindow pop = shadowOf(editor.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(entry).performClick();
	}

	static LinearLayout blocks(AddNewNoteActivity editor) {
		return (LinearLayout) editor.findViewById(R.id.ll_addnewnote_container);
	}

	/** Writes an article with a title and one text block through the editor, from the "mine" page. */
	static void write(CheckMyNoteActivity notes, String title, String text) throws Exception {
		notes.findViewById(R.id.rl_addnewnote_my).performClick();
		AddNewNoteActivity editor = next(notes);
		((EditText) editor.findViewById(R.id.et_addnewnote_title)).setText(title);
		addBlock(editor, R.id.iv_pop_text);
		((EditText) blocks(editor).getChildAt(0).findViewById(R.id.et_addnewnote_content)).setText(text);
		editor.findViewById(R.id.h_title_right_tv).performClick();
		waitToast("保存成功");
	}

	/** The screen comes to the front again (its fragments reload). */
	static void back(Activity a) {
		// Pausing then resuming runs the screen's onResume path, which is what makes its lists
		// reload after an editor closes.
		android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
		in.callActivityOnPause(a);
		in.callActivityOnResume(a);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static CheckMyNoteActivity myNotes() throws Exception {
		HomePageActivity home = login("268801", "abc123");
		CheckMyNoteActivity notes = openMenu(home, "我的笔记");
		((RadioButton) notes.findViewById(R.id.rb_checkmynote_my)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		return notes;
	}

	@Test
	public void writeWithBlocksBrandAndProductsThenEdit() throws Exception {
		// AppShopType is set on the stored shop before logging in, as in the recommended-articles
		// test.
		shop().put("AppShopType", "0");
		seedProducts();
		CheckMyNoteActivity notes = myNotes();
		notes.findViewById(R.id.rl_addnewnote_my).performClick();
		final AddNewNoteActivity editor = next(notes);

		editor.findViewById(R.id.h_title_right_tv).performClick();
		// Saving with no title is refused with a dialog, which is dismissed before the title is
		// filled in.
		waitDialog("标题不能为空！").dismiss();
		((EditText) editor.findViewById(R.id.et_addnewnote_title)).setText("春茶上新");

		editor.findViewById(R.id.rl_addnewnote_brand_category).performClick();
		BrandCategoryActivity brands = next(editor);
		ListView brandList = (ListView) brands.findViewById(R.id.lv_brandcategory_brand);
		// Both seeded products share BrandId 31, so one brand row is expected, and their two main
		// types give two category rows.
		waitCount(brandList, 1);
		((RadioButton) brandList.getAdapter().getView(0, null, brandList).findViewById(R.id.rb_brandcategory_item))
				.setChecked(true);
		final ListView typeList = (ListView) brands.findViewById(R.id.lv_brandcategory_category);
		waitCount(typeList, 2);
		brands.findViewById(R.id.h_title_right_tv).performClick();
		// Confirming with a brand but no category is refused; row 1 is then the second product's
		// type, the one later asserted on screen and in the store.
		waitDialog("请选择分类").dismiss();
		((RadioButton) typeList.getAdapter().getView(1, null, typeList).findViewById(R.id.rb_brandcategory_item))
				.setChecked(true);
		brands.findViewById(R.id.h_title_right_tv).performClick();
		returnResult(editor, brands);
		assertTrue(screen(editor).contains("品牌：山野    分类：冲饮"));

		addBlock(editor, R.id.iv_pop_text);
		((EditText) blocks(editor).getChildAt(0).findViewById(R.id.et_addnewnote_content)).setText("今年的新茶到了");
		addBlock(editor, R.id.iv_pop_divider);
		addBlock(editor, R.id.iv_pop_product);
		AddProductActivity pick = next(editor);
		ListView products = (ListView) pick.findViewById(R.id.main_list);
		waitCount(products, 2);
		for (int i = 0; i < 2; i++)
			((CheckBox) products.getAdapter().getView(i, null, products).findViewById(R.id.goods_check)).setChecked(true);
		pick.findViewById(R.id.queding_text).performClick();
		returnResult(editor, pick);
		addBlock(editor, R.id.iv_pop_picture);
		// The photo wall screen is not driven; its result is delivered directly with a "paths"
		// list holding one picture file.
		Intent wall = shadowOf(editor).getNextStartedActivityForResult().intent;
		shadowOf(editor).receiveResult(wall, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("paths", new java.util.ArrayList<String>(java.util.Arrays.asList(picture()))));
		// Five blocks are text, divider, one per checked product (two) and the uploaded picture.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return blocks(editor).getChildCount() == 5;
			}
		});
		// the first block can't move up
		blocks(editor).getChildAt(0).findViewById(R.id.tv_moveup).performClick();
		waitDialog("当前元素已经位于最顶端了，无法上移！").dismiss();
		// the divider goes up above the text
		blocks(editor).getChildAt(1).findViewById(R.id.tv_moveup).performClick();

		editor.findViewById(R.id.h_title_right_tv).performClick();
		waitToast("保存成功");
		assertTrue(editor.isFinishing());
		// After the move, the stored order is divider (DivType 2), text, product 7001, product
		// 7002, picture, so index 3 is "7002" and index 4 holds the uploaded image URL.
		JSONObject a = articles().getJSONObject(0);
		assertEquals("春茶上新", a.getString("ArticleTitle"));
		assertEquals("冲饮", a.getString("MainTypeName"));
		assertEquals(31, a.getIntValue("BrandId"));
		JSONArray data = a.getJSONArray("ArticleDetailData");
		assertEquals(5, data.size());
		assertTrue(data.getJSONObject(4).getString("DivContent").startsWith(ShopServer.store().url + "/img/"));
		assertEquals(2, data.getJSONObject(0).getIntValue("DivType"));
		assertEquals("今年的新茶到了", data.getJSONObject(1).getString("DivContent"));
		assertEquals("7002", data.getJSONObject(3).getString("DivContent"));

		// edit: the list row opens the editor with the stored blocks
		back(notes);
		final ListView mine = (ListView) notes.findViewById(R.id.lv_checkmynote_fragment_my);
		waitCount(mine, 1);
		View row = mine.getAdapter().getView(0, null, mine);
		row.findViewById(R.id.rl_checkmynote_item).performClick();
		final AddNewNoteActivity edit = next(notes);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return blocks(edit).getChildCount() == 5;
			}
		});
		assertTrue(screen(edit).contains("品牌：山野    分类：冲饮"));
		((EditText) edit.findViewById(R.id.et_addnewnote_title)).setText("春茶到店");
		// Child 3 is the 7002 product block; removing it leaves four blocks, as asserted after
		// saving.
		blocks(edit).getChildAt(3).findViewById(R.id.tv_delete).performClick();
		// The earlier save showed the same toast text, so the toast record is cleared to make
		// waitToast wait for the new one.
		ShadowToast.reset();
		edit.findViewById(R.id.h_title_right_tv).performClick();
		waitToast("保存成功");
		assertEquals("春茶到店", articles().getJSONObject(0).getString("ArticleTitle"));
		assertEquals(4, articles().getJSONObject(0).getJSONArray("ArticleDetailData").size());
	}

	@Test
	public void myArticlesCopyShareDeleteAndPreview() throws Exception {
		final CheckMyNoteActivity notes = myNotes();
		// the help notice shows once: its id is kept
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				PopupWindow p = shadowOf(notes.getApplication()).getLatestPopupWindow();
				return p instanceof com.galmelio.view.KnowPopWindow && p.isShowing()
						&& notes.sp.getString("SP_CHECKMYNOTE_RECOMMEND_KEY", null) != null;
			}
		});
		assertEquals("article-recommend", notes.sp.getString("SP_CHECKMYNOTE_RECOMMEND_KEY", null));
		write(notes, "店庆活动", "全场八折");
		write(notes, "新品到店", "秋冬新款");
		back(notes);
		final ListView mine = (ListView) notes.findViewById(R.id.lv_checkmynote_fragment_my);
		waitCount(mine, 2);
		View first = mine.getAdapter().getView(0, null, mine);
		// The later-written article shows as row 0.
		assertTrue(screenOf(first).contains("新品到店"));

		first.findViewById(R.id.ll_copy).performClick();
		assertEquals("链接已成功复制", ShadowToast.getTextOfLatestToast());
		ClipboardManager clip = (ClipboardManager) notes.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied link is the store URL plus "/article/" and the WmId of store entry 0, so the
		// store's first article must be the row 0 article.
		String link = ShopServer.store().url + "/article/" + articles().getJSONObject(0).getString("WmId");
		assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());

		first.findViewById(R.id.ll_share).performClick();
		// The share popup is read through the screen's field because it is not reached through a
		// view lookup.
		assertTrue(notes.mSharePopUpWindow.isShowing());
		notes.mSharePopUpWindow.dismiss();

		first.findViewById(R.id.ll_preview).performClick();
		PreviewMyNoteActivity preview = next(notes);
		assertTrue(screen(preview).contains("新品到店"));

		// Long-pressing row 1, the earlier article, asks for confirmation; the positive button
		// deletes it from both the list and the store.
		mine.getAdapter().getView(1, null, mine).findViewById(R.id.rl_checkmynote_item).performLongClick();
		waitDialog("确定删除此文章吗？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitCount(mine, 1);
		assertEquals(1, articles().size());
		assertEquals("新品到店", articles().getJSONObject(0).getString("ArticleTitle"));
	}

	@Test
	public void aPictureThatFailsToUploadSaysWhy() throws Exception {
		CheckMyNoteActivity notes = myNotes();
		notes.findViewById(R.id.rl_addnewnote_my).performClick();
		AddNewNoteActivity editor = next(notes);
		// Uploads are sent to a local port with no server, so the picture's upload fails.
		com.galmelio.view.MyMdbHttp.UploadUrl = "http://127.0.0.1:1/upload";
		addBlock(editor, R.id.iv_pop_picture);
		Intent wall = shadowOf(editor).getNextStartedActivityForResult().intent;
		shadowOf(editor).receiveResult(wall, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("paths", new java.util.ArrayList<String>(java.util.Arrays.asList(picture()))));
		// An empty text matches any showing AlertDialog, and the next line requires its message to
		// be non-empty.
		AlertDialog d = waitDialog("");
		assertTrue(shadowOf(d).getMessage().length() > 0);
		// The failed picture adds no block to the editor.
		assertEquals(0, blocks(editor).getChildCount());
	}

	/** Writes an article whose brand and category are the shop's only brand and its category at that row. */
	static void writeInCategory(CheckMyNoteActivity notes, String title, int type) throws Exception {
		notes.findViewById(R.id.rl_addnewnote_my).performClick();
		AddNewNoteActivity editor = next(notes);
		((EditText) editor.findViewById(R.id.et_addnewnote_title)).setText(title);
		editor.findViewById(R.id.rl_addnewnote_brand_category).performClick();
		BrandCategoryActivity brands = next(editor);
		ListView brandList = (ListView) brands.findViewById(R.id.lv_brandcategory_brand);
		waitCount(brandList, 1);
		((RadioButton) brandList.getAdapter().getView(0, null, brandList).findViewById(R.id.rb_brandcategory_item))
				.setChecked(true);
		ListView typeList = (ListView) brands.findViewById(R.id.lv_brandcategory_category);
		waitCount(typeList, 2);
		((RadioButton) typeList.getAdapter().getView(type, null, typeList).findViewById(R.id.rb_brandcategory_item))
				.setChecked(true);
		brands.findViewById(R.id.h_title_right_tv).performClick();
		returnResult(editor, brands);
		// Each save shows the same toast, so the record is cleared before this one.
		ShadowToast.reset();
		editor.findViewById(R.id.h_title_right_tv).performClick();
		waitToast("保存成功");
	}

	@Test
	public void recommendedArticlesByCategory() throws Exception {
		shop().put("AppShopType", "0");
		seedProducts();
		CheckMyNoteActivity notes = myNotes();
		writeInCategory(notes, "红茶怎么泡", 0);
		writeInCategory(notes, "冬天喝什么", 1);
		((RadioButton) notes.findViewById(R.id.rb_checkmynote_recommend)).setChecked(true);
		back(notes);
		final ListView list = (ListView) notes.findViewById(R.id.lv_checkmynote_recommend);
		waitCount(list, 2);
		final LinearLayout tabs = (LinearLayout) notes.findViewById(R.id.mRadioGroup_content);
		// Three tabs are the "all" tab plus one per category used by the two articles.
		assertEquals(3, tabs.getChildCount());
		assertTrue(screenOf(tabs).contains("全部 | 茶叶 | 冲饮"));

		// Tab 1 filters to the first category, leaving only the article written at row 0.
		tabs.getChildAt(1).performClick();
		waitCount(list, 1);
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(screenOf(row).contains("红茶怎么泡"));
		row.findViewById(R.id.rl_recommend_item).performClick();
		PreviewMyNoteActivity preview = next(notes);
		assertTrue(screen(preview).contains("红茶怎么泡"));
	}


}
