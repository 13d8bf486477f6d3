/*
 * Drives the shop-owner screens under Robolectric and checks each flow twice: once on screen, and
 * once in the stored shop record that shop() returns. Every test starts from the my-shop overview
 * given by myShop(). It waits for a known label before tapping, because the overview fills in
 * after it opens, and then follows the screen each tap opens through next(). Photo steps go
 * through the picture dialog, takePhoto and crop. The Downloads test registers a documents
 * provider and a fake media provider before the form opens, because the form resolves the returned
 * URI itself.
 */
package com.galmelio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.galmelio.R;
import com.galmelio.ui.PersonalRenZhengPersonActivity;
import com.galmelio.ui.PersonalRenZhengPersonOkActivity;
import com.galmelio.ui.WanshanListActivity;
import com.galmelio.ui.WanshanShopActivity;
import com.galmelio.ui.WeiShopSettingActivityNew;
import com.galmelio.view.PickerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** The physical shop, real-name verification, the missing-information checklist. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopOwnerTest extends ShopAppTest {

	/**
	 * A new shop starts with the physical shop switched off. Switching it on stores NeedTurn "1",
	 * and picking hour position 7 in the start-time picker stores "07:00" in STimeStart and shows
	 * it on screen.
	 */
	@Test
	public void physicalShop() throws Exception {
		WeiShopSettingActivityNew overview = myShop();
		// Waiting for "未开通" makes sure the overview has loaded its data before the row is tapped.
		waitForText(overview, "未开通");
		click(overview, "实体店");
		WanshanShopActivity physical = next(overview);
		waitForText(physical, "未设置");
		String s = screen(physical);
		// These are the fresh shop's defaults: nothing bound, no front photo, and a start time of
		// 08:00. Passing s as the message prints the whole screen if the check fails.
		assertTrue(s, s.contains("未绑定") && s.contains("未上传") && s.contains("08:00"));
		((ToggleButton) physical.findViewById(R.id.is_shop_switch)).setChecked(true);
		// The toast shows that the switch change was saved, which is the point at which NeedTurn
		// is read back.
		waitToast("已开通实体店");
		assertEquals("1", shop().getString("NeedTurn"));
		physical.findViewById(R.id.kaishi_layout).performClick();
		// The start-time picker is a popup window, not an activity, so it is fetched as the
		// application's latest popup.
		PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((PickerView) pop.getContentView().findViewById(R.id.pickerview_hour)).setSelected(7);
		// Confirming with position 7 selected ends as "07:00" in both the label and the stored
		// STimeStart.
		pop.getContentView().findViewById(R.id.ok_button).performClick();
		waitToast("开始时间修改成功");
		assertEquals("07:00", text(physical, R.id.kaishi_tv));
		assertEquals("07:00", shop().getString("STimeStart"));
	}

	/**
	 * Fills one ID-card slot. Tapping the slot opens a dialog, its take-pictures choice starts the
	 * camera, and then takePhoto with true and crop finish the capture. In ShopPhotosTest.sign,
	 * takePhoto with false leads to a rejected picture.
	 */
	private static void idCardPhoto(Activity form, int view) throws Exception {
		form.findViewById(view).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.takePictures).performClick();
		takePhoto(form, true);
		crop(form);
	}

	/**
	 * Sales area is locked until real-name verification. Tapping it shows a "尚未完成实名认证" dialog
	 * whose positive button opens the form. Submitting with only the front photo is refused. With
	 * both photos, the result screen opens with from=2, NameAuth becomes 2, and Auth keeps the
	 * bank, the address and uploaded image URLs.
	 */
	@Test
	public void realNameVerification() throws Exception {
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "未认证");
		click(overview, "销售区域");
		AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("尚未完成实名认证", Shadows.shadowOf(gate).getTitle().toString());
		gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		PersonalRenZhengPersonActivity form = next(overview);
		type(form, R.id.rzperson_edt_name, "张三");
		type(form, R.id.rzperson_edt_idcard, "330106199001011234");
		choose((Spinner) form.findViewById(R.id.rzperson_sp_bankname), "中国工商银行");
		type(form, R.id.rzperson_edt_bankcode, "6222020202020202");
		// The region row reveals the three spinners. They are set province, city, county, the same
		// order in which BankAddress joins them with single spaces.
		form.findViewById(R.id.ln_sheng).performClick();
		choose((Spinner) form.findViewById(R.id.sp_sheng), "浙江省");
		choose((Spinner) form.findViewById(R.id.sp_shi), "杭州市");
		choose((Spinner) form.findViewById(R.id.sp_xian), "西湖区");
		idCardPhoto(form, R.id.rzperson_img_front);
		form.findViewById(R.id.rzperson_btn_ok).performClick();
		// Submitting with only the front image fails on the missing back image, and the toast says
		// so.
		assertEquals("请上传身份证反面图片！", ShadowToast.getTextOfLatestToast());
		idCardPhoto(form, R.id.rzperson_img_back);
		form.findViewById(R.id.rzperson_btn_ok).performClick();
		PersonalRenZhengPersonOkActivity result = next(form);
		assertEquals(2, result.getIntent().getIntExtra("from", 0));
		assertEquals(2, shop().getIntValue("NameAuth"));
		assertEquals("中国工商银行", shop().getJSONObject("Auth").getString("BankName"));
		assertEquals("浙江省 杭州市 西湖区", shop().getJSONObject("Auth").getString("BankAddress"));
		// Uploaded images are stored under the test server's url followed by "/img/".
		assertTrue(shop().getJSONObject("Auth").getString("Imageurl1").startsWith(url + "/img/"));
	}

	/** A Downloads document ("7", no "type:" head) is not looked up as MediaStore picture 7. */
	@Test
	public void idCardFromDownloadsIsNotAnotherPicture() throws Exception {
		// Registering a documents provider for the Downloads authority makes DocumentsContract
		// treat the returned content URI as a document URI from that provider.
		ResolveInfo downloads = new ResolveInfo();
		downloads.providerInfo = new ProviderInfo();
		downloads.providerInfo.authority = "com.android.providers.downloads.documents";
		downloads.providerInfo.packageName = "com.android.providers.downloads";
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
		// A real 40x30 PNG is written to the cache. If the form wrongly looked up MediaStore id 7,
		// it would find a readable picture and pass that path on, and the final assertion would
		// catch it.
		final File other = new File(RuntimeEnvironment.getApplication().getCacheDir(), "other.png");
		FileOutputStream f = new FileOutputStream(other);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
		f.close();
		// The fake media provider returns the other file's path only when the first selection
		// argument is "7". Every other query gets an empty cursor with the requested columns.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() { return true; }
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String selection, String[] args) { return 0; }
			public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor c = new MatrixCursor(projection);
				if ("7".equals(args[0]))
					c.addRow(new Object[] { other.getAbsolutePath() });
				return c;
			}
		});
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "未认证");
		click(overview, "销售区域");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		PersonalRenZhengPersonActivity form = next(overview);
		form.findViewById(R.id.rzperson_img_front).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.pickPhoto).performClick();
		// The picker result is delivered straight to the form, carrying a Downloads document whose
		// id is the plain "7".
		Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.android.providers.downloads.documents/document/7")));
		// The screen started after the pick must carry no "path" extra, which shows that the
		// MediaStore picture with id 7 was not used.
		assertEquals(null, Shadows.shadowOf(form).getNextStartedActivity().getStringExtra("path"));
	}

	/** The checklist row with this label, as the nested lists draw it. */
	private static View checklistRow(final WanshanListActivity a, String label) throws Exception {
		// The checklist nests lists: each group view of wanshan_list holds an inner sub_listview.
		// Only group 0 is searched, and its view is built fresh from the adapter.
		final ListView groups = (ListView) a.findViewById(R.id.wanshan_list);
		// The adapter arrives after the data loads, so the method waits until the outer list has
		// at least one group.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return groups.getAdapter() != null && groups.getCount() > 0;
			}
		});
		ListView rows = (ListView) groups.getAdapter().getView(0, null, groups).findViewById(R.id.sub_listview);
		for (int i = 0; i < rows.getCount(); i++) {
			// Each inner row is built fresh from the adapter on every call, so the row returned
			// reflects the current data rather than an older drawn view.
			View row = rows.getAdapter().getView(i, null, rows);
			if (withText(row, label) != null)
				return row;
		}
		// The method fails instead of returning null, so a missing label shows up as a clear
		// assertion error.
		throw new AssertionError("no row " + label);
	}

	/**
	 * At first the logo row is incomplete and the owner-name row is complete. After a logo is
	 * taken and a map location is marked, both rows read "已完善" once the list reloads.
	 */
	@Test
	public void missingInformationChecklist() throws Exception {
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "浙江省杭州市西湖区");
		overview.findViewById(R.id.wanshan_layout).performClick();
		WanshanListActivity list = next(overview);
		assertTrue(withText(checklistRow(list, "店面图标"), "未完善") != null);
		assertTrue(withText(checklistRow(list, "店主姓名"), "已完善") != null);

		// content_layout is the part of the row that reacts to taps. Tapping it on the logo row
		// opens the same picture dialog as the ID-card slots.
		checklistRow(list, "店面图标").findViewById(R.id.content_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.takePictures).performClick();
		takePhoto(list, true);
		crop(list);
		waitToast("图标设置成功");

		checklistRow(list, "标注位置").findViewById(R.id.content_layout).performClick();
		Activity map = next(list);
		((MapView) map.findViewById(R.id.bmapView)).getMap().performMapClick(new LatLng(30.27, 120.15));
		map.findViewById(R.id.right_layout_tv).performClick();
		waitToast("位置标注成功");
		// After the map screen closes, the list reloads its data, so the location row is polled
		// rather than read at once.
		returnTo(list, map);
		// The anonymous Callable can only capture final locals, so list is copied into a final
		// variable.
		final WanshanListActivity reloaded = list;
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return withText(checklistRow(reloaded, "标注位置"), "已完善") != null;
			}
		});
		assertTrue(withText(checklistRow(list, "店面图标"), "已完善") != null);
	}
}
