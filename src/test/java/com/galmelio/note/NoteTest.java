/*
 * Drives the 芝麻圈 note screens under Robolectric against the ShopServer store, then checks both
 * what the screens show and the JSON the store keeps. circle() logs in and opens the list. post()
 * skips the picker steps and starts the add screen directly with the extras the list would pass.
 * notes() reads back what was stored. The location fix is static on LocationClient, so noFix
 * clears it after every test. Async loads have to finish, through waitFor, waitCount or waitToast,
 * before a test touches the views that depend on them.
 */
package com.galmelio.note;

import static com.galmelio.note.ArticleTest.back;
import static com.galmelio.note.ArticleTest.openMenu;
import static com.galmelio.note.ArticleTest.picture;
import static com.galmelio.note.ArticleTest.returnResult;
import static com.galmelio.note.ArticleTest.waitCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.galmelio.AppTest;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.entity.UserAlbumNotesLabelInfoSListEntity;
import com.galmelio.shopserver.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The Zhima circle ("芝麻圈"): post a note with photos, tags and place; list, read, comment, reply, delete. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteTest extends AppTest {

	static JSONArray notes() {
		// The shop's "Notes" array as the server store holds it. Tests index into it directly, so
		// the order in which the server keeps notes matters to the assertions.
		return ShopServer.store().list(ArticleTest.shop(), "Notes");
	}

	@After
	public void noFix() {
		// setTestLocation is static, so without this a fix set in one test would answer the next
		// test's location request.
		LocationClient.setTestLocation(null);
	}

	static BijiListActivity circle() throws Exception {
		// Marks external storage as mounted before the app starts, so storage-state checks on the
		// note screens see a usable card.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HomePageActivity home = login("268801", "abc123");
		return openMenu(home, "芝麻圈");
	}

	/** Posts a note from the add screen, as the list opens it once photos and tags are chosen. */
	static void post(String text, String... pictures) throws Exception {
		// An empty "tagentity" list means the posted note carries no labels.
		Intent i = new Intent().putExtra("imgPathList", new ArrayList<String>(Arrays.asList(pictures)))
				.putExtra("tagentity", new ArrayList<UserAlbumNotesLabelInfoSListEntity>());
		final BijiAddActivity add = Robolectric.buildActivity(BijiAddActivity.class, i.setClass(
				org.robolectric.RuntimeEnvironment.getApplication(), BijiAddActivity.class)).setup().get();
		// Waits until the grid lists every photo, so the text is typed on a screen that has
		// finished loading its images.
		waitPhotos(add, pictures.length);
		((EditText) add.findViewById(R.id.wdadd_edt_des)).setText(text);
		// Clears earlier toasts so that waitToast can only be met by this post's "添加成功！" and not
		// by one left from an earlier post in the same test.
		ShadowToast.reset();
		add.findViewById(R.id.right_layout_tv).performClick();
		waitToast("添加成功！");
	}

	static void waitPhotos(final BijiAddActivity add, final int n) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The grid holds one cell beyond the photos, so two pictures are ready when the
				// count reaches 3.
				return ((android.widget.GridView) add.findViewById(R.id.gv_img)).getAdapter().getCount() == n + 1;
			}
		});
	}

	@Test
	public void postWithPhotosTagsAndPlace() throws Exception {
		// Seeds products so the link-tag screen below has the two rows that waitCount expects.
		ArticleTest.seedProducts();
		final BijiListActivity list = circle();
		list.findViewById(R.id.right_layout).performClick();
		// The add button opens a popup. Its picture entry starts a picker for a result, and the
		// test answers it here with two picture paths instead of running the picker.
		PopupWindow pop = shadowOf(list.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.picture).performClick();
		Intent wall = shadowOf(list).getNextStartedActivityForResult().intent;
		shadowOf(list).receiveResult(wall, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("paths", new ArrayList<String>(Arrays.asList(picture(), picture()))));

		// The list then moves on to the tag screen. Tags are built in two rounds: first a plain
		// tag, then a link tag tied to product row 1 and given its own word.
		BijiAddTagActivity tags = next(list);
		tags.findViewById(R.id.ln_frame_add).performClick();
		tags.findViewById(R.id.img_tag_normal).performClick();
		BijiTagNormalActivity plain = next(tags);
		((EditText) plain.findViewById(R.id.middle_edt)).setText("新品");
		plain.findViewById(R.id.right_layout_tv).performClick();
		returnResult(tags, plain);

		tags.findViewById(R.id.img_tag_link).performClick();
		BijiTagLinkActivity link = next(tags);
		ListView products = (ListView) link.findViewById(R.id.wdshow_lv_onsale);
		waitCount(products, 2);
		// Row 1 is the product whose id the stored label must later carry as BoundValue 7002.
		products.getAdapter().getView(1, null, products).performClick();
		link.findViewById(R.id.right_layout_tv).performClick();
		BijiTagNormalActivity word = next(link);
		((EditText) word.findViewById(R.id.middle_edt)).setText("绿茶");
		word.findViewById(R.id.right_layout_tv).performClick();
		// Results are handed back innermost first: the word goes to the link screen, then the link
		// goes to the tag screen, in the reverse of the order the screens were opened.
		returnResult(link, word);
		returnResult(tags, link);
		assertTrue(screen(tags).contains("新品 | 绿茶"));
		tags.findViewById(R.id.right_layout_tv).performClick();
		returnResult(list, tags);

		final BijiAddActivity add = next(list);
		waitPhotos(add, 2);
		add.findViewById(R.id.right_layout_tv).performClick();
		// Submitting with photos but no text is refused with a toast, and the screen stays open.
		assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.wdadd_edt_des)).setText("新到的绿茶，欢迎来尝");
		// The fix carries province, city, district and street. The label awaited below is the
		// first three joined, "浙江省"+"杭州市"+"西湖区", without the street.
		LocationClient.setTestLocation(new BDLocation(161, 30.27, 120.13, 20f, "浙江省", "杭州市", "西湖区", "浙江省杭州市西湖区文三路"));
		add.findViewById(R.id.lnloc).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "浙江省杭州市西湖区".equals(((TextView) add.findViewById(R.id.textView1)).getText().toString());
			}
		});
		add.findViewById(R.id.right_layout_tv).performClick();
		waitToast("添加成功！");
		returnResult(list, add);

		// Index 0 is the only note in the store at this point.
		JSONObject n = notes().getJSONObject(0);
		assertEquals("新到的绿茶，欢迎来尝", n.getString("NoteContent"));
		assertEquals(2, n.getJSONArray("ImgList").size());
		// Uploaded pictures are stored as URLs under the store's "/img/" path, not as the local
		// paths picked earlier.
		assertTrue(n.getJSONArray("ImgList").getString(1).startsWith(ShopServer.store().url + "/img/"));
		JSONArray labels = n.getJSONArray("UserAlbumNotesLabelInfoSList");
		assertEquals("新品", labels.getJSONObject(0).getString("LabelName"));
		// Label 1 is the link tag: LabelType 1, bound to the product tapped above.
		assertEquals(1, labels.getJSONObject(1).getIntValue("LabelType"));
		assertEquals("7002", labels.getJSONObject(1).getString("BoundValue"));
		assertEquals("西湖区", n.getString("District"));

		back(list);
		ListView rows = (ListView) list.findViewById(R.id.listView1);
		waitCount(rows, 1);
		// The list row sums up the photo count, here 2 as "共2张".
		assertTrue(screenOf(rows.getAdapter().getView(0, null, rows)).contains("共2张"));
	}

	@Test
	public void linkWithNoProductsStaysOpen() throws Exception {
		// No seedProducts here, so the link screen has no product rows to choose from.
		circle();
		BijiTagLinkActivity link = Robolectric.buildActivity(BijiTagLinkActivity.class, new Intent(
				org.robolectric.RuntimeEnvironment.getApplication(), BijiTagLinkActivity.class).putExtra("from", "biji"))
				.setup().get();
		link.findViewById(R.id.right_layout_tv).performClick();
		BijiTagNormalActivity word = next(link);
		((EditText) word.findViewById(R.id.middle_edt)).setText("绿茶");
		word.findViewById(R.id.right_layout_tv).performClick();
		returnResult(link, word);
		// Returning a word without choosing a product does not close the link screen.
		assertFalse(link.isFinishing());
	}

	@Test
	public void readCommentReplyAndDelete() throws Exception {
		BijiListActivity list = circle();
		// Two notes are posted and the list shows them newest first. Row 1 is therefore "周末到店有礼",
		// and deleting it leaves "新茶上架".
		post("周末到店有礼", picture());
		post("新茶上架", picture(), picture());
		back(list);
		final ListView rows = (ListView) list.findViewById(R.id.listView1);
		waitCount(rows, 2);
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.delete).performClick();
		waitCount(rows, 1);
		assertEquals(1, notes().size());
		assertEquals("新茶上架", notes().getJSONObject(0).getString("NoteContent"));

		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		final NotesDetailActivity detail = next(list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen(detail).contains("新茶上架");
			}
		});
		assertTrue(screen(detail).contains("示例动力店"));
		detail.findViewById(R.id.bottom_commit_tv).performClick();
		// An empty comment is refused with a toast.
		assertEquals("请输入评论内容!", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.bottom_input_et)).setText("明天有货吗？");
		detail.findViewById(R.id.bottom_commit_tv).performClick();
		final ListView comments = (ListView) detail.findViewById(R.id.note_listview);
		// One comment brings the comment list to two rows.
		waitCount(comments, 2);
		comments.performItemClick(comments.getAdapter().getView(0, null, comments), 0, 0);

		// Tapping the comment at position 1 puts the input into reply mode, which shows as a hint
		// containing "回复".
		comments.performItemClick(comments.getAdapter().getView(1, null, comments), 1, 1);
		assertTrue(((EditText) detail.findViewById(R.id.bottom_input_et)).getHint().toString().contains("回复"));
		((EditText) detail.findViewById(R.id.bottom_input_et)).setText("有的，欢迎来");
		detail.findViewById(R.id.bottom_commit_tv).performClick();
		waitCount(comments, 3);
		// Stored comments: the first keeps the question. The second is the reply, and its
		// ReplyNickName is the logged-in shop's name shown on the detail screen.
		JSONArray stored = notes().getJSONObject(0).getJSONArray("Comments");
		assertEquals("明天有货吗？", stored.getJSONObject(0).getString("CommentContent"));
		assertEquals("示例动力店", stored.getJSONObject(1).getString("ReplyNickName"));

		detail.findViewById(R.id.note_head_shanchu).performClick();
		// Delete asks first. Only the positive button removes the note, after which the detail
		// screen finishes and the store has no notes left.
		AlertDialog ask = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals("是否删除笔记?", shadowOf(ask).getTitle().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitToast("删除成功");
		assertTrue(detail.isFinishing());
		assertEquals(0, notes().size());
	}
}
