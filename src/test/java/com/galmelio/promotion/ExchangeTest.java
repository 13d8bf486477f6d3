/*
 * Drives the exchange goods screens reached from the advert hub: the list split by state, the
 * detail screen used both to add and to edit, and the product picker it opens. Goods are seeded
 * through AdvertTest.addGoods, each with Number 10, or as raw products appended to the store.
 * goods() reads the shop's ExchangeGoods records back, so each test can check what a screen action
 * stored, and what it left alone.
 */
package com.galmelio.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galmelio.R;
import com.galmelio.advert.AdvertManageActivity;
import com.galmelio.exchange.ExchangeGoodsActivity;
import com.galmelio.exchange.ExchangeGoodsDetailActivity;
import com.galmelio.exchange.ExchangeProductListActivity;
import com.galmelio.shopserver.ShopServer;

import org.junit.Test;

/** Exchange goods: the list by state, and editing one. */
public class ExchangeTest extends ShopTest {

	static JSONArray goods() {
		return ShopServer.store().list(ShopServer.store().shopBy("ShopNo", "268801"), "ExchangeGoods");
	}

	@Test
	public void listByStateMoveAndDelete() throws Exception {
		logIn();
		AdvertTest.addGoods("P1", "保温杯");
		AdvertTest.addGoods("P2", "帆布包");
		AdvertManageActivity hub = fromHome("广告管理");
		hub.findViewById(R.id.admanage_ln_exchange).performClick();
		ExchangeGoodsActivity list = next(hub);
		waitForScreen(list, "待上架(2)");
		waitForScreen(list, "保温杯", "帆布包");

		// exchange_listitem_shenhe moves row 0 (保温杯) to the exchange tab; its record stays, now
		// with StateId 2, and it leaves this tab.
		clickRow(list, R.id.exchange_list, 0, R.id.exchange_listitem_shenhe);
		confirm();
		waitForToast("成功！");
		waitForScreen(list, "兑换中(1)");
		assertEquals(2, goods().getJSONObject(0).getIntValue("StateId"));
		waitForGone(list, "保温杯");

		// Row 0 is now 帆布包, and deleting removes its record outright, unlike the move.
		clickRow(list, R.id.exchange_list, 0, R.id.exchange_listitem_shanchu);
		confirm();
		waitForScreen(list, "待上架(0)");
		assertEquals(1, goods().size());
		assertEquals("保温杯", goods().getJSONObject(0).getString("ProductName"));
	}

	@Test
	public void editExchangeGoods() throws Exception {
		logIn();
		AdvertTest.addGoods("P1", "保温杯");
		AdvertTest.addGoods("P2", "帆布包");
		AdvertManageActivity hub = fromHome("广告管理");
		hub.findViewById(R.id.admanage_ln_exchange).performClick();
		ExchangeGoodsActivity list = next(hub);
		waitForScreen(list, "帆布包");
		click(list, "添加");
		ExchangeGoodsDetailActivity add = next(list);
		// Saving a new entry with no product picked only shows a toast.
		add.findViewById(R.id.title_right_tv).performClick();
		waitForToast("请选择兑换商品！");

		// The list screen still sits behind the add screen, so its row 1, 帆布包, opens the edit
		// screen.
		clickRow(list, R.id.exchange_list, 1, R.id.exchange_goods_content);
		ExchangeGoodsDetailActivity edit = next(list);
		waitForScreen(edit, "帆布包");
		assertEquals("10", ((TextView) edit.findViewById(R.id.goods_detail_zongshuliang)).getText().toString());
		// counts past the int range: a toast, nothing saved, no crash
		type(edit, R.id.goods_detail_zongshuliang, "99999999999");
		edit.findViewById(R.id.title_right_tv).performClick();
		waitForToast("兑换总数量输入错误！");
		type(edit, R.id.goods_detail_zongshuliang, "30");
		String perMember = ((TextView) edit.findViewById(R.id.goods_detail_zuiduo_duihuan)).getText().toString();
		type(edit, R.id.goods_detail_zuiduo_duihuan, "99999999999");
		edit.findViewById(R.id.title_right_tv).performClick();
		waitForToast("兑换数量输入错误！");
		// Neither rejected save changed the stored count, which is still the 10 that addGoods set.
		assertEquals(10, goods().getJSONObject(1).getIntValue("Number"));
		type(edit, R.id.goods_detail_zuiduo_duihuan, perMember);
		type(edit, R.id.goods_detail_xianjin, "8");
		// With cash 8 the calculate button fills in 1200, which the save stores as AdvertMoney in
		// place of the seeded 1500.
		edit.findViewById(R.id.goods_detail_suanzhima).performClick();
		assertEquals("1200", ((TextView) edit.findViewById(R.id.goods_detail_zhima)).getText().toString());
		edit.findViewById(R.id.title_right_tv).performClick();
		waitForToast("成功！");
		assertEquals(30, goods().getJSONObject(1).getIntValue("Number"));
		assertEquals(1200, goods().getJSONObject(1).getIntValue("AdvertMoney"));
		// Only the edited record at index 1 changes; the other keeps its 10.
		assertEquals(10, goods().getJSONObject(0).getIntValue("Number"));
	}

	@Test
	public void productPickAfterSearch() throws Exception {
		logIn();
		for (String name : new String[] { "保温杯", "帆布包" }) {
			JSONObject p = new JSONObject();
			p.put("ProductId", name.equals("保温杯") ? "P1" : "P2");
			p.put("ProductName", name);
			// On these raw product records OutPrice is stored as the string 20.
			p.put("OutPrice", "20");
			ShopServer.store().list(ShopServer.store().shopBy("ShopNo", "268801"), "Products").add(p);
		}
		AdvertManageActivity hub = fromHome("广告管理");
		hub.findViewById(R.id.admanage_ln_exchange).performClick();
		ExchangeGoodsActivity list = next(hub);
		click(list, "添加");
		ExchangeGoodsDetailActivity add = next(list);
		add.findViewById(R.id.goods_detail_tianjia_tv).performClick();
		ExchangeProductListActivity pick = forResult(add, ExchangeProductListActivity.class);
		waitForScreen(pick, "保温杯", "帆布包");
		clickRow(pick, R.id.listView1, 1, 0); // 帆布包
		// the search replaces the list: the row picked before it is no longer chosen
		type(pick, R.id.goods_search_edittext, "保温");
		waitForGone(pick, "帆布包");
		pick.findViewById(R.id.button1).performClick();
		waitForToast("还未选择商品");
	}
}
