/*
 * Drives the product screens under Robolectric against the ShopServer backend, checking both what
 * the screens show and what the server stores. Each test logs the seeded shop in through AutoLogIn
 * and often seeds categories and products by calling the app's web service classes directly. It
 * then builds each screen from the intent the previous screen started, so extras arrive as the app
 * sets them. Results flow back by hand through returnResult. Asynchronous work is awaited mostly
 * by polling (settle, waitRows, waitText, waitToast). A @Before step empties the editors' static
 * picture lists, which otherwise outlive each test in the same process.
 */
package com.galmelio.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galmelio.AppTest;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.NewAddGoodsEntity;
import com.galmelio.entity.NewAddGoodsImgEntity;
import com.galmelio.multichoice.new_photo_wall.imageloader.MyPhotoWallActivity;
import com.galmelio.parseentity.GetPublishProductListParseEntity;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.ui.AddGoods_SelectSubClassActivity;
import com.galmelio.ui.MyWeiShopAddActivityNew;
import com.galmelio.ui.MyWeiShopAddActivityNew1;
import com.galmelio.ui.MyWeiShopAddImgEditActivity;
import com.galmelio.ui.MyWeiShopAddImgShowDesActivity;
import com.galmelio.ui.MyWeiShopAddTypeActivity;
import com.galmelio.ui.MyWeiShopEditActivity;
import com.galmelio.ui.MyWeiShopSearchActivity;
import com.galmelio.ui.PublishProductMainTypeBrandActivity;
import com.galmelio.ui.ShopGoodsCategoryActivity;
import com.galmelio.ui.ShopGoodsSearchActivity;
import com.galmelio.ui.ProductManagerActivity;
import com.galmelio.utils.AutoLogIn;
import com.galmelio.webservice.AddPublishProductService;
import com.galmelio.webservice.MyWeiShopAddAddTypeData;
import com.galmelio.webservice.PublishProductService;

import android.support.v4.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Products: publish, pick brand/class/category, edit, on/off sale, delete, lists, search, own categories. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductTest extends AppTest {

	// ---- helpers ----

	/** A fresh app process: the editors' static picture lists start empty (finished screens are not destroyed here). */
	@Before
	public void freshPictureLists() {
		// These lists are static, so pictures picked in one test would otherwise still be counted
		// in the next; the tests' size checks, such as waiting for IMGList to reach 2, depend on
		// starting from empty.
		MyWeiShopAddActivityNew.IMGList.clear();
		MyWeiShopAddActivityNew1.imgEntityList.clear();
		MyWeiShopEditActivity.imgPathList2.clear();
		MyWeiShopEditActivity.editImgList.clear();
	}

	/** Logs the seeded shop in through the app's own AutoLogIn, as LoginActivity does, with the given shop type. */
	static JSONObject logIn(String appShopType) throws Exception {
		// The shop record is the server's live object, so setting AppShopType here changes what
		// the login answer reports and what later screens branch on.
		JSONObject shop = ShopServer.store().shopBy("ShopNo", "268801");
		shop.put("AppShopType", appShopType);
		// A one-element array lets the anonymous Handler write the message code back to this
		// method; 0 means no answer yet.
		final int[] what = { 0 };
		Handler h = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				what[0] = msg.what;
			}
		};
		// The login reports through the Handler on the main looper, so the poll below must keep
		// that looper running until a message arrives.
		new AutoLogIn("13800000001", "abc123", h).Login();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return what[0] != 0;
			}
		});
		// Only message code 1 counts as a successful login; any other code fails here before any
		// screen is opened.
		assertEquals(1, what[0]);
		// Set after login so the screens that check the storage state before saving or taking
		// pictures see it mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return shop;
	}

	static JSONArray stored(JSONObject shop, String list) {
		// Reads the server-side list for this shop (such as Products, ProductTypes or
		// PublishDraft), so assertions check what was really stored.
		return ShopServer.store().list(shop, list);
	}

	/** The product management screen, as the home grid's "动力店商品管理" opens it. */
	static ActivityController<ProductManagerActivity> productManager() {
		// The display name extra is what the screen's title shows; searchMyProducts asserts the
		// same text back from middle_title.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductManagerActivity.class);
		i.putExtra("APIDisplayName", "动力店商品管理");
		// setup() runs create, start and resume, so the screen begins loading its lists
		// immediately.
		return Robolectric.buildActivity(ProductManagerActivity.class, i).setup();
	}

	/** Waits until the screen's requests have answered (its progress dialog is closed). */
	static void settle(final BaseActivity a) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A screen that never created a progress dialog counts as settled, as does one
				// whose dialog has been dismissed or cancelled.
				return a.cProgressDialog == null || !a.cProgressDialog.isShowing();
			}
		});
	}

	/** Opens the add screen from the product manager's "add" and waits until it has loaded. */
	static MyWeiShopAddActivityNew addScreen() throws Exception {
		ProductManagerActivity manager = productManager().get();
		settle(manager);
		// The add button starts the add screen by intent; nothing is shown until open() builds it
		// from that intent.
		click(manager.getWindow().getDecorView(), R.id.onsale_ln_add);
		MyWeiShopAddActivityNew add = open(started(manager));
		settle(add);
		return add;
	}

	/** The next intent the activity started, waiting for it. */
	static Intent started(final Activity a) throws Exception {
		final Intent[] i = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so each call to started
				// yields the next new start and a later call cannot see the same intent twice.
				i[0] = shadowOf(a).getNextStartedActivity();
				return i[0] != null;
			}
		});
		return i[0];
	}

	/** Opens the screen the intent names. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent i) throws Exception {
		// The class comes from the intent's component, so the caller's declared type T must match
		// the started screen or the cast fails at the assignment.
		Class<T> cls = (Class<T>) Class.forName(i.getComponent().getClassName());
		T a = Robolectric.buildActivity(cls, i).setup().get();
		// Idling the main looper runs work the screen posted during setup, such as adapter
		// refreshes.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** Hands the finished screen's result back to the screen that started it for a result. */
	static void returnResult(Activity caller, Intent request, Activity done) {
		// The result is only read once the screen has finished; a screen still open would hand
		// back an unset result.
		assertTrue(done.isFinishing());
		// Delivers the finished screen's result code and data to the caller's onActivityResult,
		// matched by the original request intent.
		shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitText(final Activity a, final String text) throws Exception {
		// A timeout from waitFor surfaces as an AssertionError; it is rethrown with the screen's
		// whole text so a failure shows what was shown instead.
		try {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return screen(a).contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("no '" + text + "' in: " + screen(a));
		}
	}


	static void waitFinished(final Activity a) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// isFinishing turns true as soon as finish() is called, which is when the result
				// the screen set becomes readable.
				return a.isFinishing();
			}
		});
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	static void click(View root, int id) {
		View v = root.findViewById(id);
		// Radio buttons and check boxes may react through their checked-change listener with no
		// click listener, so performClick returning false is accepted for them.
		assertTrue(v.performClick() || v instanceof CompoundButton);
	}

	/** Lays out a list so its rows exist, and returns the row showing the adapter position. */
	static View row(ListView lv, int position) {
		// A ListView creates no child rows until measured and laid out; a fixed 1080 by 4000 area
		// makes room for every row these tests use.
		lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 1080, 4000);
		// Converts an adapter position to a child index: with one header and the first visible
		// position at 0, position 0 maps to child 1, since child 0 is the header.
		return lv.getChildAt(position + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
	}

	static void clickRow(AdapterView<?> lv, int position) {
		// clickRow takes a position that includes headers, so the header count is subtracted
		// before row(), which adds it back; a grid has no headers and gets its view straight from
		// the adapter.
		View v = lv instanceof ListView ? row((ListView) lv, position - ((ListView) lv).getHeaderViewsCount())
				: lv.getAdapter().getView(position, null, lv);
		// performItemClick returns true only if an item click listener is set, so a row with no
		// handler fails here.
		assertTrue(lv.performItemClick(v, position, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the photo dialog's album entry and returns these pictures from the photo wall. */
	static void pickPictures(Activity a, String... names) throws Exception {
		// The photo dialog must already be showing, opened by the tap that came before.
		Dialog d = ShadowDialog.getLatestDialog();
		click(d.getWindow().getDecorView(), R.id.pickPhoto);
		Intent wall = started(a);
		// The album entry must start the photo wall; any other screen fails here before a result
		// is faked.
		assertEquals(MyPhotoWallActivity.class.getName(), wall.getComponent().getClassName());
		ArrayList<String> paths = new ArrayList<String>();
		for (String n : names)
			paths.add(picture(n));
		// The photo wall's answer is faked as a "paths" list of real files, so the caller goes on
		// to decode and upload them.
		shadowOf(a).receiveResult(wall, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String picture(String name) throws Exception {
		// Written to the cache directory as name.png; reusing a name overwrites the earlier file.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
		FileOutputStream out = new FileOutputStream(f);
		// A 40 by 30 ARGB bitmap gives a small but valid PNG that the app can decode and upload.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f.getAbsolutePath();
	}

	/** Publishes a product through the app's own service calls (as the add screen's "完成" does). */
	static void publish(String name, String price, String brandId, String mainType) {
		// Brand name and category are left empty.
		publish(name, price, brandId, "", mainType, "");
	}

	static void publish(String name, String price, String brandId, String brandName, String mainType, String category) {
		// Builds the same entity the add screen would post: stock 10, nationwide sale off, one
		// picture already on the server, and no colours.
		GetPublishProductListParseEntity e = new GetPublishProductListParseEntity();
		e.setBrandName(brandName);
		e.setUserProductType(category);
		e.setProductName(name);
		e.setOutPrice(price);
		e.setRemain("10");
		e.setBrandId(brandId);
		e.setMainType(mainType);
		e.setCanNationwideSale("0");
		NewAddGoodsImgEntity img = new NewAddGoodsImgEntity();
		img.setPicAddress(ShopServer.url() + "/img/start.png");
		img.setPicRemark("");
		e.setIMGList(new ArrayList<NewAddGoodsImgEntity>(Arrays.asList(img)));
		e.setList(new ArrayList<NewAddGoodsEntity>());
		// Two calls in order: the add service stores the product, then the publish service must
		// also answer true; either reply lacking "Result":true fails the assertion.
		assertTrue(new AddPublishProductService(JSON.toJSONString(e)).GetJsonData().contains("\"Result\":true"));
		assertTrue(new PublishProductService().GetJsonData().contains("\"Result\":true"));
	}

	static void addCategory(String name) {
		// Adds a shop category through the same service the category screen uses and requires a
		// true Result.
		assertTrue(new MyWeiShopAddAddTypeData("1001", name, "AddAppShopProductTypeV2").GetJsonData().contains("\"Result\":true"));
	}

	// ---- jobs ----

	/** J12, J17 (J23, J14 on the way): add a product with pictures, a colour with a size, brand, class and prices; publish; it is on sale. */
	@Test
	public void publishProductShowsOnSale() throws Exception {
		JSONObject shop = logIn("0");
		ActivityController<ProductManagerActivity> managerScreen = productManager();
		ProductManagerActivity manager = managerScreen.get();
		settle(manager);
		click(manager.getWindow().getDecorView(), R.id.onsale_ln_add);
		// The add screen is built from the manager's own intent; the manager controller is kept so
		// it can be paused and resumed later to reload.
		final MyWeiShopAddActivityNew add = open(started(manager));
		settle(add);
		View head = add.getWindow().getDecorView();

		// With no pictures yet, grid position 0 opens the photo dialog that pickPictures taps.
		clickRow((AdapterView<?>) add.findViewById(R.id.gv_img), 0);
		pickPictures(add, "front", "back");
		// The pictures are added to the static list only after they are processed, so the test
		// waits until both are in.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MyWeiShopAddActivityNew.IMGList.size() == 2;
			}
		});

		click(head, R.id.xuanzezhulei_layout);
		Intent brandRequest = started(add);
		PublishProductMainTypeBrandActivity brand = open(brandRequest);
		settle(brand);
		ListView brands = (ListView) brand.findViewById(R.id.lv_maintypebrand_list);
		// The brand list shows four entries for the seeded shop.
		assertEquals(4, brands.getAdapter().getCount());
		click(brand.getWindow().getDecorView(), R.id.h_title_right_tv);
		// Confirming with no brand checked shows this alert and leaves the screen open.
		assertEquals("请选择品牌分类", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(!brand.isFinishing());
		// Checks the first brand through its radio button; the confirm that follows then finishes
		// the picker.
		click(row(brands, 0), R.id.rb_brandcategory_item);
		click(brand.getWindow().getDecorView(), R.id.h_title_right_tv);
		returnResult(add, brandRequest, brand);
		assertEquals("乳制品", ((TextView) add.findViewById(R.id.fenlei_tv)).getText().toString());

		click(head, R.id.xuanzezilei_layout);
		Intent subRequest = started(add);
		AddGoods_SelectSubClassActivity sub = open(subRequest);
		final ListView subs = (ListView) sub.findViewById(R.id.lv_maintypebrand_list);
		// The subclass list loads after the screen opens, so the test waits for its two rows
		// before checking the second one.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return subs.getAdapter().getCount() == 2;
			}
		});
		click(row(subs, 1), R.id.rb_brandcategory_item);
		click(sub.getWindow().getDecorView(), R.id.h_title_right_tv);
		returnResult(add, subRequest, sub);
		assertEquals("酸奶", ((TextView) add.findViewById(R.id.zilei_tv)).getText().toString());

		type(head, R.id.wdadd_edt_des, "示例酸奶");
		type(head, R.id.shichangjia_et, "120");
		type(head, R.id.jiage_2688_et, "100");
		type(head, R.id.pifajiajia_et, "80");
		type(head, R.id.kucun_et, "50");
		// Waiting lets the screen finish any request triggered by the typed prices before the
		// derived figures are read.
		settle(add);
		// With market 120, price 100, wholesale 80 and stock 50, the screen must show 20.00 and
		// 8.00 in these two fields.
		assertEquals("20.00", ((TextView) add.findViewById(R.id.zongyongjin_tv)).getText().toString());
		assertEquals("8.00", ((TextView) add.findViewById(R.id.xianshang_yongjin_et)).getText().toString());

		// Adds one colour row, then one size row under it; the size row is reached through the
		// colour row's nested list.
		click(head, R.id.tianjia_huase);
		click(head, R.id.tianjia_chicun);
		ListView colours = (ListView) add.findViewById(R.id.listview_yanse);
		// The colour row view is taken straight from the adapter, so typing into it and clicking
		// it reach the adapter's listeners.
		View colour = colours.getAdapter().getView(0, null, colours);
		type(colour, R.id.huase_et, "原味");
		click(colour, R.id.add_img);
		pickPictures(add, "plain");
		// The adapter's item is what the save posts, so its PicAddress is watched for the uploaded
		// address.
		final NewAddGoodsEntity plainColour = (NewAddGoodsEntity) colours.getAdapter().getItem(0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// String.valueOf turns a still-null address into "null", so the wait keeps polling
				// until the upload has set a real http address.
				return String.valueOf(plainColour.getPicAddress()).startsWith("http://");
			}
		});
		ListView sizes = (ListView) colour.findViewById(R.id.chima_listview);
		View size = sizes.getAdapter().getView(0, null, sizes);
		type(size, R.id.kucun_et, "20");
		settle(add);

		// The size has stock but no name, so finishing is refused with a toast and the screen
		// stays open.
		click(head, R.id.tianjia_wancheng);
		waitToast("尺码名称不能为空!");
		type(size, R.id.chima_et, "1升");
		click(head, R.id.tianjia_wancheng);
		// With the size named, finishing posts the product and closes the add screen.
		waitFinished(add);

		JSONObject p = stored(shop, "Products").getJSONObject(0);
		assertEquals("示例酸奶", p.getString("ProductName"));
		assertEquals("酸奶", p.getString("ProductTypeName"));
		assertEquals(2, p.getJSONArray("ImgList").size());
		JSONObject plain = p.getJSONArray("List").getJSONObject(0);
		assertEquals("原味", plain.getString("ColorValue"));
		// The colour picture must have been replaced by a server address, not kept as a local
		// path.
		assertTrue(plain.getString("PicAddress").startsWith(url + "/img/"));
		assertEquals("1升", plain.getJSONArray("SizeList").getJSONObject(0).getString("SizeValue"));

		// Pausing and resuming the manager makes it reload its lists from the server.
		managerScreen.pause().resume();
		waitText(manager, "示例酸奶");
		// Shop type "0" shows the "2688价:" price label in the on-sale rows.
		assertTrue(screen(manager).contains("2688价:"));
	}

	/** A colour picture that the upload server refuses is sent once, and the user is told. */
	@Test
	public void refusedColourPictureIsSentOnce() throws Exception {
		logIn("0");
		MyWeiShopAddActivityNew add = addScreen();
		click(add.getWindow().getDecorView(), R.id.tianjia_huase);
		ListView colours = (ListView) add.findViewById(R.id.listview_yanse);
		// From here on the upload endpoint returns this failure, and the returned counter counts
		// each upload request.
		java.util.concurrent.atomic.AtomicInteger sent = uploadsAnswer("{\"Result\":false,\"Msg\":\"空间已满\",\"ImgUrl\":\"\"}");
		click(colours.getAdapter().getView(0, null, colours), R.id.add_img);
		pickPictures(add, "plain");
		waitToast("花色图片上传失败，请重新选择");
		// A fixed pause gives any repeated upload time to happen before the count is checked.
		Thread.sleep(500);
		settle(add);
		// Exactly one upload: the refusal must not be retried.
		assertEquals(1, sent.get());
		// After the refusal the colour has no picture address.
		assertNull(((NewAddGoodsEntity) colours.getAdapter().getItem(0)).getPicAddress());
	}

	/** J13: from the add screen, describe one picture and replace another by the camera; "保存" stores both. */
	@Test
	public void replacePictureAndDescribeIt() throws Exception {
		final JSONObject shop = logIn("2");
		final MyWeiShopAddActivityNew add = addScreen();
		AdapterView<?> grid = (AdapterView<?>) add.findViewById(R.id.gv_img);
		// Position 0 is the add tile while the grid is empty; once two pictures exist, positions 0
		// and 1 are those pictures.
		clickRow(grid, 0);
		pickPictures(add, "left", "right");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MyWeiShopAddActivityNew.IMGList.size() == 2;
			}
		});

		// Tapping an existing picture opens the picture screen instead of the photo dialog.
		clickRow(grid, 0);
		MyWeiShopAddImgEditActivity edit = open(started(add));
		click(edit.getWindow().getDecorView(), R.id.ll_imgedit_adddescription);
		Intent desRequest = started(edit);
		MyWeiShopAddImgShowDesActivity des = open(desRequest);
		type(des.getWindow().getDecorView(), R.id.imgshowdes_edt_des, "正面细节");
		click(des.getWindow().getDecorView(), R.id.imgshowdes_txt_ok);
		// The description comes back to the picture screen, which then hands it on to the add
		// screen when OK is tapped.
		returnResult(edit, desRequest, des);
		click(edit.getWindow().getDecorView(), R.id.wdimgshow_txt_ok);
		assertTrue(edit.isFinishing());

		clickRow(grid, 1);
		final MyWeiShopAddImgEditActivity replace = open(started(add));
		// The replacement is detected by the second picture's address changing from this value.
		final String before = MyWeiShopAddActivityNew.IMGList.get(1).getPicAddress();
		replaceByCamera(replace, "shot", new Callable<Boolean>() {
			public Boolean call() {
				return !before.equals(MyWeiShopAddActivityNew.IMGList.get(1).getPicAddress());
			}
		});

		// The title's right button saves a draft instead of publishing, so the screen stays open
		// and the server's PublishDraft list fills.
		click(add.getWindow().getDecorView(), R.id.title_right_tv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !stored(shop, "PublishDraft").isEmpty();
			}
		});
		JSONArray imgs = stored(shop, "PublishDraft").getJSONObject(0).getJSONArray("IMGList");
		assertEquals(2, imgs.size());
		assertEquals("正面细节", imgs.getJSONObject(0).getString("PicRemark"));
		// The replaced picture was uploaded, so its stored address points at the server's image
		// path.
		assertTrue(imgs.getJSONObject(1).getString("PicAddress").startsWith(url + "/img/"));
		assertTrue(add.isFinishing() == false);
	}

	/** "保存", then "完成": the save's progress dialog closing does not stop the publish's upload. */
	@Test
	public void saveThenFinishPublishes() throws Exception {
		final JSONObject shop = logIn("2");
		// The category must exist before the picker opens, since pickFirstCategory waits for
		// exactly one row.
		addCategory("饮品");
		MyWeiShopAddActivityNew add = addScreen();
		View head = add.getWindow().getDecorView();
		clickRow((AdapterView<?>) add.findViewById(R.id.gv_img), 0);
		pickPictures(add, "front");
		type(head, R.id.wdadd_edt_des, "示例果汁");
		type(head, R.id.kucun_et2, "10");
		type(head, R.id.jiage_et2, "9.5");
		pickFirstCategory(add, head, R.id.xuanzefenlei_layout);
		click(head, R.id.title_right_tv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !stored(shop, "PublishDraft").isEmpty();
			}
		});
		// Waiting for the save's dialog to close before finishing ensures the save has ended
		// before publishing starts.
		settle(add);
		click(head, R.id.tianjia_wancheng);
		waitFinished(add);
		// The publish's upload went through even though the save's dialog closed in between, so
		// the product is stored.
		assertEquals("示例果汁", stored(shop, "Products").getJSONObject(0).getString("ProductName"));
	}

	/** Types a name into the latest "新建分类"/"编辑分类" dialog and confirms it. */
	static void nameDialog(String name) {
		// The dialog must be the latest one shown, opened by the tap just before.
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.newtype)).setText(name);
		// The positive button sends the name; an empty name is rejected by the screen with a
		// toast.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitRows(final ListView lv, final int n) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The count is read from the ListView's adapter, which includes any header or
				// footer entries.
				return lv.getAdapter().getCount() == n;
			}
		});
	}

	/** J15: from the add screen's category row, add two categories, delete one, pick the other. */
	@Test
	public void addDeleteAndPickOwnCategory() throws Exception {
		JSONObject shop = logIn("2");
		MyWeiShopAddActivityNew add = addScreen();
		click(add.getWindow().getDecorView(), R.id.xuanzefenlei_layout);
		Intent request = started(add);
		MyWeiShopAddTypeActivity types = open(request);
		settle(types);
		View screen = types.getWindow().getDecorView();
		click(screen, R.id.wdAddtype_ln_add);
		// An empty name is refused with a toast and no category is created.
		nameDialog("");
		waitToast("请输入新分类");
		click(screen, R.id.wdAddtype_ln_add);
		nameDialog("饮品");
		ListView lv = (ListView) types.findViewById(R.id.wdAddtype_lv_list);
		waitRows(lv, 1);
		// Deleting the only category leaves no row to pick.
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 0), 0, 0);
		confirm();
		waitRows(lv, 0);
		// Clearing earlier toasts makes the later wait for the delete toast see only the second
		// deletion's message.
		ShadowToast.reset();
		click(screen, R.id.wdAddtype_ln_add);
		nameDialog("饮品");
		waitRows(lv, 1);
		// A second add button on the same screen also opens the name dialog.
		click(screen, R.id.wdAddtype_txt_add);
		nameDialog("零食");
		waitRows(lv, 2);
		// The server keeps categories in the order they were added.
		assertEquals("[\"饮品\",\"零食\"]", stored(shop, "ProductTypes").toJSONString());

		// Long-pressing row 1 deletes the second category, leaving only the first.
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 1), 1, 0);
		confirm();
		waitToast("删除成功");
		assertEquals("[\"饮品\"]", stored(shop, "ProductTypes").toJSONString());

		// Tapping a category returns it to the add screen, which shows it in its category field.
		clickRow(lv, 0);
		returnResult(add, request, types);
		assertEquals("饮品", ((TextView) add.findViewById(R.id.fenlei_tv2)).getText().toString());
	}

	/** J19 (J13 from this editor): edit a product from the on-sale list, replace its picture; saving without a category is refused, then it is picked. */
	@Test
	public void editProductFromOnSaleList() throws Exception {
		final JSONObject shop = logIn("2");
		addCategory("饮品");
		// Both products are published with no category, so the editor's save is refused until one
		// is picked.
		publish("示例酸奶", "12", "", "");
		publish("示例果汁", "9.5", "", "");
		ActivityController<ProductManagerActivity> managerScreen = productManager();
		ProductManagerActivity manager = managerScreen.get();
		ListView onSale = (ListView) manager.findViewById(R.id.wdshow_lv_onsale);
		// The on-sale list loads asynchronously; the newest product, 示例果汁, is expected at row 0.
		waitRows(onSale, 2);
		assertTrue(screen(manager).contains("示例果汁"));
		// Pausing the manager before opening the editor lets the later resume reload the list with
		// the edit.
		managerScreen.pause();
		clickRow(onSale, 0);
		MyWeiShopAddActivityNew1 edit = open(started(manager));
		waitText(edit, "下架商品");
		View head = edit.getWindow().getDecorView();
		assertEquals("示例果汁", ((EditText) edit.findViewById(R.id.wdadd_edt_des)).getText().toString());
		// Back arrives as a key down and key up pair; the editor answers it with a confirmation
		// instead of closing.
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("是否放弃编辑商品", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(!edit.isFinishing());
		// The negative button keeps the editor open for editing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		type(head, R.id.wdadd_edt_des, "示例果汁(大瓶)");
		type(head, R.id.jiage_et2, "15");
		click(head, R.id.title_right_tv);
		// A save without a category is refused with this toast and nothing is stored.
		waitToast("请选择商品分类!");

		clickRow((AdapterView<?>) edit.findViewById(R.id.gv_img), 0);
		MyWeiShopAddImgEditActivity picture = open(started(edit));
		replaceByCamera(picture, "bottle", new Callable<Boolean>() {
			public Boolean call() {
				// Until saved, a replaced picture is a local file address; the wait ends once it
				// is in the editor's static list.
				return MyWeiShopAddActivityNew1.imgEntityList.get(0).getImgurl().startsWith("file://");
			}
		});

		pickFirstCategory(edit, head, R.id.xuanzefenlei_layout);
		click(head, R.id.title_right_tv);
		waitFinished(edit);
		JSONObject p = stored(shop, "Products").getJSONObject(0);
		String img = p.getJSONArray("ImgList").getJSONObject(0).getString("imgurl");
		// The saved picture was uploaded: it lies under the server's image path and is no longer
		// the seeded start.png.
		assertTrue(img.startsWith(url + "/img/") && !img.endsWith("start.png"));
		assertEquals("示例果汁(大瓶)", p.getString("ProductName"));
		assertEquals("15", p.getString("OutPrice"));
		assertEquals("饮品", p.getString("UserProductType"));

		// Resuming the paused manager reloads its list, which shows the new name.
		managerScreen.resume();
		waitText(manager, "示例果汁(大瓶)");
	}

	/** J20, J21: take a product off sale from the editor; it moves to the off-sale tab; put it back; delete the other. */
	@Test
	public void offSaleOnSaleAndDelete() throws Exception {
		final JSONObject shop = logIn("2");
		publish("示例酸奶", "12", "", "");
		publish("示例果汁", "9.5", "", "");
		ActivityController<ProductManagerActivity> managerScreen = productManager();
		ProductManagerActivity manager = managerScreen.get();
		ListView onSale = (ListView) manager.findViewById(R.id.wdshow_lv_onsale);
		waitRows(onSale, 2);
		managerScreen.pause();
		clickRow(onSale, 0);
		Intent request = started(manager);
		MyWeiShopAddActivityNew1 edit = open(request);
		waitText(edit, "下架商品");
		// The status button toggles the product's sale state and closes the editor; its result
		// tells the manager to refresh.
		click(edit.getWindow().getDecorView(), R.id.wdeditgood_btn_status);
		waitFinished(edit);
		returnResult(manager, request, edit);
		managerScreen.resume();
		waitRows(onSale, 1);
		// ProductState "2" is the off-sale state stored for the product just taken off sale.
		assertEquals("2", stored(shop, "Products").getJSONObject(0).getString("ProductState"));

		// Switching to the off-sale tab loads its own list.
		click(manager.getWindow().getDecorView(), R.id.activity_weidian_xiajia);
		ListView offSale = (ListView) manager.findViewById(R.id.wdshow_lv_xiajia);
		waitRows(offSale, 1);
		waitText(manager, "示例果汁");
		managerScreen.pause();
		clickRow(offSale, 0);
		request = started(manager);
		edit = open(request);
		waitText(edit, "上架商品");
		// The same status button now puts the product back on sale.
		click(edit.getWindow().getDecorView(), R.id.wdeditgood_btn_status);
		waitFinished(edit);
		returnResult(manager, request, edit);
		managerScreen.resume();
		waitRows(onSale, 2);
		// After the move back, the off-sale tab's list is empty and the on-sale list holds both
		// products again.
		waitRows(offSale, 0);

		managerScreen.pause();
		clickRow(onSale, 1);
		request = started(manager);
		edit = open(request);
		waitText(edit, "示例酸奶");
		// Deletion needs a confirmation before the editor closes.
		click(edit.getWindow().getDecorView(), R.id.wdeditgood_btn_delete);
		confirm();
		waitFinished(edit);
		returnResult(manager, request, edit);
		managerScreen.resume();
		waitRows(onSale, 1);
		// Only the other product remains on the server.
		assertEquals(1, stored(shop, "Products").size());
		assertEquals("示例果汁", stored(shop, "Products").getJSONObject(0).getString("ProductName"));
	}

	/** J22 (and ui3 J15, the tabs' search button): search my products by keyword; no hit shows the empty view. */
	@Test
	public void searchMyProducts() throws Exception {
		logIn("2");
		publish("示例酸奶", "12", "", "");
		publish("示例果汁", "9.5", "", "");
		publish("原味酸奶", "8", "", "");
		ProductManagerActivity manager = productManager().get();
		settle(manager);
		// The manager's title is the display name passed in its intent.
		assertEquals("动力店商品管理", ((TextView) manager.findViewById(R.id.middle_title)).getText().toString());
		click(manager.getWindow().getDecorView(), R.id.right_layout);
		final MyWeiShopSearchActivity search = open(started(manager));
		ListView lv = (ListView) search.findViewById(R.id.listView1);
		waitRows(lv, 3);
		type(search.getWindow().getDecorView(), R.id.middle_edt, "酸奶");
		// Typing filters the list without a separate search tap: "酸奶" matches two of the three
		// names.
		waitRows(lv, 2);
		waitText(search, "原味酸奶");
		assertTrue(screen(search).contains("示例酸奶"));
		type(search.getWindow().getDecorView(), R.id.middle_edt, "牛排");
		// A keyword with no match shows the empty view instead of rows.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return search.findViewById(R.id.empty).getVisibility() == View.VISIBLE;
			}
		});
	}

	/** J16: from the search, edit a product in the old editor (a category is required), then take another off sale. */
	@Test
	public void editInOldEditorThenOffSale() throws Exception {
		final JSONObject shop = logIn("2");
		addCategory("饮品");
		publish("示例酸奶", "12", "", "");
		publish("示例果汁", "9.5", "", "");
		ProductManagerActivity manager = productManager().get();
		settle(manager);
		click(manager.getWindow().getDecorView(), R.id.right_layout);
		// A controller is kept for the search screen so it can be paused while the editor is open
		// and resumed to reload.
		ActivityController<MyWeiShopSearchActivity> searchScreen = Robolectric.buildActivity(MyWeiShopSearchActivity.class,
				started(manager)).setup();
		MyWeiShopSearchActivity search = searchScreen.get();
		ListView lv = (ListView) search.findViewById(R.id.listView1);
		waitRows(lv, 2);
		type(search.getWindow().getDecorView(), R.id.middle_edt, "果汁");
		waitRows(lv, 1);
		searchScreen.pause();
		clickRow(lv, 0);
		final MyWeiShopEditActivity edit = open(started(search));
		waitText(edit, "示例果汁");
		View v = edit.getWindow().getDecorView();
		type(v, R.id.wdadd_edt_des, "示例果汁(礼盒)");
		type(v, R.id.wdadd_edt_price, "29.9");
		type(v, R.id.wdadd_edt_yongjin, "2");
		click(v, R.id.wdAdd_txt_ok);
		// The old editor also refuses to save without a category.
		waitToast("请选择商品分类");
		pickFirstCategory(edit, v, R.id.wdAdd_ln_fenlei);
		click(v, R.id.wdAdd_txt_ok);
		waitToast("编辑成功");
		waitFinished(edit);
		// Products are stored with the edited one first in this list.
		JSONObject p = stored(shop, "Products").getJSONObject(0);
		assertEquals("示例果汁(礼盒)", p.getString("ProductName"));
		assertEquals("29.9", p.getString("OutPrice"));
		assertEquals("饮品", p.getString("UserProductType"));

		searchScreen.resume();
		// Clearing the keyword brings both products back.
		type(search.getWindow().getDecorView(), R.id.middle_edt, "");
		waitRows(lv, 2);
		searchScreen.pause();
		clickRow(lv, 1);
		MyWeiShopEditActivity other = open(started(search));
		waitText(other, "下架商品");
		click(other.getWindow().getDecorView(), R.id.wdeditgood_btn_status);
		waitFinished(other);
		searchScreen.resume();
		waitRows(lv, 1);
		// The second stored product is now off sale.
		assertEquals("2", stored(shop, "Products").getJSONObject(1).getString("ProductState"));
	}

	/** J16 with J13: in the search's editor, describe and replace the product's picture; saving stores both. */
	@Test
	public void describeAndReplacePictureInOldEditor() throws Exception {
		final JSONObject shop = logIn("2");
		addCategory("饮品");
		publish("示例果汁", "9.5", "", "");
		ProductManagerActivity manager = productManager().get();
		settle(manager);
		click(manager.getWindow().getDecorView(), R.id.right_layout);
		MyWeiShopSearchActivity search = open(started(manager));
		ListView lv = (ListView) search.findViewById(R.id.listView1);
		waitRows(lv, 1);
		clickRow(lv, 0);
		MyWeiShopEditActivity edit = open(started(search));
		waitText(edit, "示例果汁");
		View v = edit.getWindow().getDecorView();
		// The product has one picture, so grid position 0 is that picture and opens the picture
		// screen.
		clickRow((AdapterView<?>) edit.findViewById(R.id.gv_img), 0);
		MyWeiShopAddImgEditActivity picture = open(started(edit));
		click(picture.getWindow().getDecorView(), R.id.ll_imgedit_adddescription);
		Intent desRequest = started(picture);
		MyWeiShopAddImgShowDesActivity des = open(desRequest);
		type(des.getWindow().getDecorView(), R.id.imgshowdes_edt_des, "瓶身特写");
		click(des.getWindow().getDecorView(), R.id.imgshowdes_txt_ok);
		returnResult(picture, desRequest, des);
		// The description is set first, then the same picture screen replaces the picture and
		// confirms both.
		replaceByCamera(picture, "bottle", new Callable<Boolean>() {
			public Boolean call() {
				return MyWeiShopEditActivity.imgPathList2.get(0).startsWith("file://");
			}
		});

		pickFirstCategory(edit, v, R.id.wdAdd_ln_fenlei);
		type(v, R.id.wdadd_edt_yongjin, "2");
		click(v, R.id.wdAdd_txt_ok);
		waitToast("编辑成功");
		JSONObject img = stored(shop, "Products").getJSONObject(0).getJSONArray("ImgList").getJSONObject(0);
		// The old editor stores the description as imgdisp and the address as imgurl.
		assertEquals("瓶身特写", img.getString("imgdisp"));
		assertTrue(img.getString("imgurl").startsWith(url + "/img/") && !img.getString("imgurl").endsWith("start.png"));
	}

	/** Logs in a shop of type 2 with one product, 示例果汁, in its category 饮品. */
	static JSONObject juiceShop() throws Exception {
		JSONObject shop = logIn("2");
		addCategory("饮品");
		// The long overload sets the category, so this product already has 饮品 when the old editor
		// opens.
		publish("示例果汁", "9.5", "", "", "", "饮品");
		return shop;
	}

	/** The search's old editor on the first stored product, loaded. */
	static ActivityController<MyWeiShopEditActivity> oldEditor(JSONObject shop) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MyWeiShopEditActivity.class);
		// The old editor loads the product named by this id extra; the first stored product is the
		// juice.
		i.putExtra("productid", stored(shop, "Products").getJSONObject(0).getString("ProductId"));
		ActivityController<MyWeiShopEditActivity> screen = Robolectric.buildActivity(MyWeiShopEditActivity.class, i).setup();
		// The editor's loaded data is present once its text shows the product name.
		waitText(screen.get(), "示例果汁");
		return screen;
	}

	/** The old editor, its progress dialog cancelled while loading and while saving: OK saves, and saves again after the server rejected it; no upload thread stays. */
	@Test
	public void oldEditorResendsRejectedSave() throws Exception {
		JSONObject shop = juiceShop();
		MyWeiShopEditActivity edit = oldEditor(shop).get();
		// Cancelling the loading dialog must not stop the later saves from working.
		edit.cProgressDialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		View v = edit.getWindow().getDecorView();
		type(v, R.id.wdadd_edt_yongjin, "2");
		type(v, R.id.wdadd_edt_price, "0");
		click(v, R.id.wdAdd_txt_ok);
		// The second cancel hits the save's dialog; the price of 0 is still refused with a toast.
		edit.cProgressDialog.cancel();
		waitToast("请填写商品价格");
		type(v, R.id.wdadd_edt_price, "8.5");
		click(v, R.id.wdAdd_txt_ok);
		waitToast("编辑成功");
		// The corrected price is saved even after the earlier rejection.
		assertEquals("8.5", stored(shop, "Products").getJSONObject(0).getString("OutPrice"));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends only once no thread of the editor's upload thread class is alive,
				// so a save leaves no upload thread running.
				for (Thread t : Thread.getAllStackTraces().keySet())
					if (t.getClass().getName().equals(MyWeiShopEditActivity.class.getName() + "$uploadThread"))
						return false;
				return true;
			}
		});
	}

	/** The old editor: the progress dialog cancelled as a new picture is about to upload, OK uploads that picture and saves. */
	@Test
	public void oldEditorResumedUploadSendsStoppedPicture() throws Exception {
		JSONObject shop = juiceShop();
		MyWeiShopEditActivity edit = oldEditor(shop).get();
		View v = edit.getWindow().getDecorView();
		// Position 1 is the add tile after the one existing picture.
		clickRow((AdapterView<?>) edit.findViewById(R.id.gv_img), 1);
		pickPictures(edit, "front");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MyWeiShopEditActivity.imgPathList2.size() == 2;
			}
		});
		type(v, R.id.wdadd_edt_yongjin, "2");
		// The editor's upload thread is read by reflection so the test can hold its monitor.
		java.lang.reflect.Field f = MyWeiShopEditActivity.class.getDeclaredField("upthread");
		f.setAccessible(true);
		final Thread upload = (Thread) f.get(edit);
		// Holding its lock keeps the upload thread before the new picture until the dialog is cancelled.
		synchronized (upload) {
			click(v, R.id.wdAdd_txt_ok);
			edit.cProgressDialog.cancel();
			shadowOf(Looper.getMainLooper()).idle();
		}
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// WAITING shows the upload thread has stopped after the cancel instead of running
				// on.
				return upload.getState() == Thread.State.WAITING;
			}
		});
		// A second OK must resume the stopped upload and send the new picture.
		click(v, R.id.wdAdd_txt_ok);
		waitToast("编辑成功");
		JSONArray imgs = stored(shop, "Products").getJSONObject(0).getJSONArray("ImgList");
		assertEquals(2, imgs.size());
		// The second picture was uploaded and saved with a server address.
		assertTrue(imgs.getJSONObject(1).getString("imgurl").startsWith(url + "/img/"));
	}

	/** The old editor recreated (as after the camera): its pictures and add tile show, and saving keeps the nationwide sale. */
	@Test
	public void oldEditorRecreatedShowsPicturesAndKeepsNationwideSale() throws Exception {
		JSONObject shop = juiceShop();
		// Changing the server's record before loading makes the editor read the nationwide sale as
		// on.
		stored(shop, "Products").getJSONObject(0).put("CanNationwideSale", "1");
		ActivityController<MyWeiShopEditActivity> screen = oldEditor(shop);
		// Recreating the activity simulates its return after the camera; the static picture lists
		// must still fill the grid.
		screen.recreate();
		MyWeiShopEditActivity edit = screen.get();
		// Two grid entries: the product's one picture plus the add tile.
		assertEquals(2, ((AdapterView<?>) edit.findViewById(R.id.gv_img)).getCount());
		View v = edit.getWindow().getDecorView();
		type(v, R.id.wdadd_edt_yongjin, "2");
		click(v, R.id.wdAdd_txt_ok);
		waitToast("编辑成功");
		// The save keeps nationwide sale at "1" instead of resetting it.
		assertEquals("1", stored(shop, "Products").getJSONObject(0).getString("CanNationwideSale"));
	}

	/** Opens the category picker from the row with this id and picks its first category for host. */
	static void pickFirstCategory(Activity host, View root, int row) throws Exception {
		click(root, row);
		Intent request = started(host);
		MyWeiShopAddTypeActivity types = open(request);
		ListView lv = (ListView) types.findViewById(R.id.wdAddtype_lv_list);
		// The picker must show exactly one category; callers create a single one first.
		waitRows(lv, 1);
		clickRow(lv, 0);
		returnResult(host, request, types);
	}

	/** Replaces the picture screen's picture by a camera shot of the named test picture; waits until the editor has it, then OK. */
	static void replaceByCamera(Activity picture, String shot, Callable<Boolean> taken) throws Exception {
		click(picture.getWindow().getDecorView(), R.id.ll_imgedit_replaceimg);
		// Opens the replace dialog, then chooses its camera entry.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.takePictures);
		Intent camera = started(picture);
		// The camera intent names the file it expects the picture at; a generated PNG is moved
		// there before the result is sent.
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		new File(picture(shot)).renameTo(new File(out.getPath()));
		// The camera answers RESULT_OK with no data, so the screen reads the picture from the
		// output file it named.
		shadowOf(picture).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(taken);
		click(picture.getWindow().getDecorView(), R.id.wdimgshow_txt_ok);
	}

	/** The fragment of the product management screen's page that shows the view with this id. */
	static View page(ProductManagerActivity manager, int id) {
		for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
			// The page is found by the view it contains, since the fragments' order is not relied
			// on.
			if (f.getView() != null && f.getView().findViewById(id) != null)
				return f.getView();
		}
		// No fragment shows the view, for example when the tab has not been created yet.
		throw new AssertionError("no page with the view " + id);
	}

	/** ui3 J15b (with the tabs of ui3 J15): the categories tab adds, renames and deletes; a category opens its products. */
	@Test
	public void categoriesTabAddRenameDelete() throws Exception {
		final JSONObject shop = logIn("2");
		addCategory("零食");
		publish("示例瓜子", "6", "", "", "", "零食");
		publish("示例果汁", "9.5", "", "");
		ProductManagerActivity manager = productManager().get();
		settle(manager);
		click(manager.getWindow().getDecorView(), R.id.activity_weidian_fenlei);
		View tab = page(manager, R.id.wdAddtype_lv_list);
		ListView lv = (ListView) tab.findViewById(R.id.wdAddtype_lv_list);
		// The tab's list count for the one seeded category; adding a category raises it by one.
		waitRows(lv, 2 + 1);
		click(tab, R.id.wdAddtype_txt_add);
		nameDialog("");
		waitToast("请输入新分类");
		click(tab, R.id.wdAddtype_txt_add);
		nameDialog("饮品");
		waitRows(lv, 2 + 2);
		click(tab, R.id.wdAddtype_txt_edit);
		// In edit mode each row shows a rename icon; tapping row 0's opens the name dialog.
		click(row(lv, 0), R.id.uptype_img_touchno);
		nameDialog("坚果");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return stored(shop, "ProductTypes").contains("坚果");
			}
		});
		waitText(manager, "坚果");
		// Row 1's delete icon removes the newly added 饮品, leaving only 坚果 on the server.
		click(row(lv, 1), R.id.uptype_img_del);
		confirm();
		waitRows(lv, 2 + 1);
		assertEquals("[\"坚果\"]", stored(shop, "ProductTypes").toJSONString());
		click(tab, R.id.wdAddtype_txt_ok);

		// Tapping a category row opens the search for that category's products.
		assertTrue(row(lv, 0).performClick());
		MyWeiShopSearchActivity search = open(started(manager));
		ListView found = (ListView) search.findViewById(R.id.listView1);
		waitRows(found, 1);
		// The renamed category still finds its product.
		waitText(search, "示例瓜子");
	}

	/** home J27: with a wholesale shop (AppShopType "0"), the third tab lists brands, then a brand's categories, then its products. */
	@Test
	public void browseByBrandThenCategory() throws Exception {
		logIn("0");
		publish("示例纯牛奶", "5", "11", "示例乳业", "101", "");
		publish("示例橙汁", "7", "11", "示例乳业", "102", "");
		publish("示例苹果汁", "8", "11", "示例乳业", "102", "");
		publish("示例连衣裙", "99", "12", "示例服饰", "201", "");
		ProductManagerActivity manager = productManager().get();
		settle(manager);
		click(manager.getWindow().getDecorView(), R.id.activity_weidian_fenlei);
		View tab = page(manager, R.id.lv_brandcategory_brand);
		ListView brands = (ListView) tab.findViewById(R.id.lv_brandcategory_brand);
		// Four products over two brands give two brand rows; row 1 holds 示例乳业.
		waitRows(brands, 2);
		waitText(manager, "示例服饰");
		View dairy = row(brands, 1);
		assertEquals("示例乳业", ((TextView) dairy.findViewById(R.id.tv_brandcategory_item)).getText().toString());
		click(dairy, R.id.rb_brandcategory_item);
		ListView types = (ListView) tab.findViewById(R.id.lv_brandcategory_category);
		// 示例乳业's products fall under two main types, so two category rows show.
		waitRows(types, 2);
		View drinks = row(types, 0);
		assertEquals("饮料", ((TextView) drinks.findViewById(R.id.tv_brandcategory_item)).getText().toString());
		click(drinks, R.id.rb_brandcategory_item);
		Intent i = started(manager);
		// Checking 饮料 starts the search with MainType 102, the type of the two juices.
		assertEquals("102", i.getStringExtra("MainType"));
		// The checked row, recycled for the other category when the list scrolls, starts no search.
		types.getAdapter().getView(1, drinks, types);
		assertNull(shadowOf(manager).getNextStartedActivity());
		// Switching tabs and back reloads the brand list.
		click(manager.getWindow().getDecorView(), R.id.activity_weidian_chushou);
		click(manager.getWindow().getDecorView(), R.id.activity_weidian_fenlei);
		waitRows(brands, 2);
		// The captured intent opens the search, which lists only the two products of main type
		// 102.
		MyWeiShopSearchActivity search = open(i);
		ListView found = (ListView) search.findViewById(R.id.listView1);
		waitRows(found, 2);
		waitText(search, "示例苹果汁");
		assertTrue(screen(search).contains("示例橙汁"));
	}

	/** ui2 J25: a shop's goods search opens its categories; a tapped category comes back as the filter. */
	@Test
	public void pickShopCategoryToFilterGoods() throws Exception {
		logIn("2");
		addCategory("饮品");
		addCategory("零食");
		publish("示例果汁", "9.5", "11", "示例乳业", "102", "饮品");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsSearchActivity.class);
		i.putExtra("H_APP_SHOP_ID", "1001");
		// The goods search is opened directly with the shop id extra.
		ShopGoodsSearchActivity goods = Robolectric.buildActivity(ShopGoodsSearchActivity.class, i).setup().get();
		click(goods.getWindow().getDecorView(), R.id.shopgoods_category);
		Intent request = started(goods);
		ShopGoodsCategoryActivity categories = open(request);
		ListView lv = (ListView) categories.findViewById(R.id.lv_category);
		waitRows(lv, 2);
		waitText(categories, "零食");
		clickRow(lv, 0);
		assertTrue(categories.isFinishing());
		// The picked category is returned with the screen's own result code and its extras keyed
		// by the screen's constants.
		assertEquals(ShopGoodsCategoryActivity.mResultCode, shadowOf(categories).getResultCode());
		Intent picked = shadowOf(categories).getResultIntent();
		assertEquals("饮品", picked.getStringExtra(ShopGoodsCategoryActivity.mUserProductType));
		// The result carries the product's main type along with the category name.
		assertEquals("102", picked.getStringExtra(ShopGoodsCategoryActivity.mMainType));
		returnResult(goods, request, categories);
	}
}
