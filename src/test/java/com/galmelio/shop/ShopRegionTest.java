/*
 * Checks where the shop is: the province/city/county picker from the overview, the town and area
 * type of the physical shop, and the map mark. Each test drives spinners or the map, taps the
 * screen's confirm control, and asserts both the feedback (toast or dialog) and the fields of the
 * stored shop record. Unsupported or incomplete choices must leave the stored record as it was.
 */
package com.galmelio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Spinner;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.galmelio.R;
import com.galmelio.ui.WanshanShopActivity;
import com.galmelio.ui.WeiShopSettingActivityNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Where the shop is: region, town and street with area type, the map location. */
public class ShopRegionTest extends ShopAppTest {

	/**
	 * The county is picked first. Then an unsupported province shows "暂不支持", and switching to
	 * Guangdong and Shenzhen leaves no county chosen, so confirming asks for one. With 南山区 chosen,
	 * the save stores AreaCode "440305" and puts the city name "深圳市" in Country.
	 */
	@Test
	public void region() throws Exception {
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "浙江省杭州市西湖区");
		click(overview, "所在地区");
		Activity area = next(overview);
		Spinner sheng = (Spinner) area.findViewById(R.id.firsthand_dlbh_pinner);
		Spinner shi = (Spinner) area.findViewById(R.id.firsthand_pdbh_pinner);
		Spinner xian = (Spinner) area.findViewById(R.id.target_dlbh_spinner);
		// Picking 西湖区 before changing the province shows that a province change does not keep the
		// earlier county.
		choose(xian, "西湖区");
		choose(sheng, "天津市");
		assertEquals("暂不支持", ShadowToast.getTextOfLatestToast());
		choose(sheng, "广东省");
		choose(shi, "深圳市");
		area.findViewById(R.id.wdsetyunfei_txt_ok).performClick();
		assertEquals("请选择县/区", ShadowToast.getTextOfLatestToast());
		choose(xian, "南山区");
		area.findViewById(R.id.wdsetyunfei_txt_ok).performClick();
		returnTo(overview, area);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("广东省深圳市南山区", text(overview, R.id.weidian_area_txt));
		assertEquals("440305", shop().getString("AreaCode"));
		assertEquals("深圳市", shop().getString("Country"));
	}

	/**
	 * After 天津市 is chosen, no city can be picked, so confirming asks for a city. Once pending work
	 * settles, Province is still 浙江省, which shows nothing was saved.
	 */
	@Test
	public void regionUnsupportedProvince() throws Exception {
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "浙江省杭州市西湖区");
		click(overview, "所在地区");
		Activity area = next(overview);
		choose((Spinner) area.findViewById(R.id.target_dlbh_spinner), "西湖区");
		choose((Spinner) area.findViewById(R.id.firsthand_dlbh_pinner), "天津市");
		area.findViewById(R.id.wdsetyunfei_txt_ok).performClick();
		assertEquals("请选择市", ShadowToast.getTextOfLatestToast());
		quiet();
		assertEquals("浙江省", shop().getString("Province"));
	}

	/**
	 * Saving a town without an area type is blocked by a dialog. With 城区 chosen, the town screen
	 * saves TownCode "330106002", TownName and AreaTypeId "1", then closes itself.
	 */
	@Test
	public void townAndStreet() throws Exception {
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "未开通");
		click(overview, "实体店");
		WanshanShopActivity physical = next(overview);
		waitForText(physical, "未设置");
		physical.findViewById(R.id.xiangzhen_layout).performClick();
		Activity town = next(physical);
		choose((Spinner) town.findViewById(R.id.spinner_town), "西溪街道");
		town.findViewById(R.id.h_title_right_tv).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("类型还未选择，无法保存！", shadowOf(d).getMessage().toString());
		// The dialog is dismissed so the screen takes taps again, and the next latest-dialog
		// lookup does not find this one.
		d.dismiss();
		choose((Spinner) town.findViewById(R.id.spinner_type), "城区");
		town.findViewById(R.id.h_title_right_tv).performClick();
		waitToast("保存成功！");
		assertTrue(town.isFinishing());
		assertEquals("330106002", shop().getString("TownCode"));
		assertEquals("西溪街道", shop().getString("TownName"));
		assertEquals("1", shop().getString("AreaTypeId"));
	}

	/**
	 * A map tap at 30.2741, 120.1551 followed by confirm stores those numbers as the same strings
	 * in Latitude and Longitude, and the overview then shows "已标注".
	 */
	@Test
	public void mapLocation() throws Exception {
		WeiShopSettingActivityNew overview = myShop();
		waitForText(overview, "浙江省杭州市西湖区");
		click(overview, "标注位置");
		Activity map = next(overview);
		((MapView) map.findViewById(R.id.bmapView)).getMap().performMapClick(new LatLng(30.2741, 120.1551));
		map.findViewById(R.id.right_layout_tv).performClick();
		returnTo(overview, map);
		// The toast is checked after the overview is back in front, since the overview is where
		// the returned mark is saved.
		waitToast("位置标注成功");
		assertEquals("已标注", text(overview, R.id.weidian_loc_txt));
		assertEquals("30.2741", shop().getString("Latitude"));
		assertEquals("120.1551", shop().getString("Longitude"));
	}
}
