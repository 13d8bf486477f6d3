/*
 * Covers three ways into the app from outside its own screens: push broadcasts collected into a
 * list and shown on the home screen, chat listeners that save other users' profiles and stamp
 * outgoing messages with the shop's own, and the pay result screen's two buttons. Push messages,
 * chat profiles and the retail-order flag live in static fields, so forget() empties them after
 * every test. Profile checks clear the in-memory list and reload it from shared preferences, which
 * shows the profiles were written out and not just held in memory.
 */
package com.galmelio.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galmelio.AppTest;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.RL_UserInfo;
import com.galmelio.rongyun.MyReceiveMessageListener;
import com.galmelio.rongyun.MySendMessageListener;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.RetailOrderActivity1;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.HConstantUtil;
import com.galmelio.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/** Push messages opening the app, the chat profile exchange (RongCloud stand-in), and the WeChat pay result page. */
public class PushChatPayTest extends AppTest {

	@After
	public void forget() {
		// These fields are static and outlive a test. Without clearing them, the counts asserted
		// in the next test would include this test's entries.
		MyConstant.push_msg_list.clear();
		MyConstant.ry_userList.clear();
		HConstantUtil.isLingshouOrder = false;
	}

	static Intent push(String action, String title, String alert, String extra) {
		// Sets the app's package and category on the broadcast, as a push delivered to this app
		// would carry them.
		Intent i = new Intent(action).setPackage("com.galmelio").addCategory("com.galmelio");
		i.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
		i.putExtra(JPushInterface.EXTRA_ALERT, alert);
		// The extra is left off when null; the opened notification below carries none.
		if (extra != null)
			i.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		return i;
	}

	@Test
	public void pushMessagesOpenTheHomeWithTheirList() throws Exception {
		ArticleTest.shop().put("AppShopType", "1");
		login("268801", "abc123");
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "门店上新", "山野茶铺开张了", "{\"t\":\"1\",\"a\":\"1002\"}"));
		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "新品推荐", "红茶礼盒到货", "{\"t\":\"0\",\"p\":\"7001\",\"g\":\"0\",\"a\":\"1002\"}"));
		// Broadcasts are delivered on the main looper, so it must run before the list is counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, MyConstant.push_msg_list.size());

		// Opening a notification starts the home screen with the alert text passed as
		// "jpush_message".
		app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "新品推荐", "红茶礼盒到货", null));
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("红茶礼盒到货", open.getStringExtra("jpush_message"));

		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, open).setup().get();
		Dialog d = null;
		// Keeps the last MyPushMsgDialog shown. If none was shown, d stays null and the assertion
		// below throws.
		for (Dialog shown : ShadowDialog.getShownDialogs())
			if (shown instanceof com.galmelio.view.MyPushMsgDialog)
				d = shown;
		assertTrue(d.isShowing());
		ListView list = (ListView) d.findViewById(R.id.pushmsg_list);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(screenOf(list.getAdapter().getView(0, null, list)).contains("红茶礼盒到货"));
		// The qukankan button opens the product named by the second message's "p" extra, 7001. It
		// then closes the dialog and empties the stored list.
		d.findViewById(R.id.qukankan).performClick();
		Intent goods = shadowOf(home).getNextStartedActivity();
		assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("7001", goods.getStringExtra("productId"));
		assertFalse(d.isShowing());
		assertEquals(0, MyConstant.push_msg_list.size());
	}

	static Message message(String sender, MessageContent content) throws Exception {
		Message m = new Message();
		// Sets the sender and content fields directly by reflection, so a message can be built
		// with any sender for the listeners.
		java.lang.reflect.Field f = Message.class.getDeclaredField("senderUserId");
		f.setAccessible(true);
		f.set(m, sender);
		f = Message.class.getDeclaredField("content");
		f.setAccessible(true);
		f.set(m, content);
		return m;
	}

	@Test
	public void chatKeepsSendersAndAttachesTheShop() throws Exception {
		login("268801", "abc123");
		TextMessage text = new TextMessage();
		// Profiles travel as JSON under "userinfo" in the message extra, with the name
		// percent-encoded. The reloaded names below come back decoded.
		text.setExtra("{\"userinfo\":{\"userId\":\"C2001\",\"name\":\"%E5%BC%A0%E4%B8%89\",\"portraitUri\":\"http://img.example/zs.png\"}}");
		ImageMessage image = new ImageMessage();
		image.setExtra("{\"userinfo\":{\"userId\":\"C2002\",\"name\":\"%E6%9D%8E%E5%9B%9B\",\"portraitUri\":\"\"}}");
		MyReceiveMessageListener in = new MyReceiveMessageListener();
		in.onReceived(message("C2001", text), 0);
		in.onReceived(message("C2002", image), 0);
		// a message without a profile leaves the list as it is
		in.onReceived(message("C2003", new TextMessage()), 0);

		// Reloading from preferences gives the two accepted profiles in arrival order. The
		// profile-less message added nothing.
		MyConstant.ry_userList.clear();
		CommontUtils.getUserList2Sp(CommonUtil.LocalSharedPreferences(RuntimeEnvironment.getApplication()));
		assertEquals(2, MyConstant.ry_userList.size());
		RL_UserInfo first = MyConstant.ry_userList.get(0);
		assertEquals("C2001", first.getId());
		assertEquals("张三", first.getName());
		assertEquals("李四", MyConstant.ry_userList.get(1).getName());

		TextMessage reply = new TextMessage();
		// onSend writes the shop's own profile into the outgoing message's extra: the sender id
		// and the shop's name.
		new MySendMessageListener().onSend(message("B1001", reply));
		JSONObject me = JSON.parseObject(reply.getExtra()).getJSONObject("userinfo");
		assertEquals("B1001", me.getString("userId"));
		assertEquals("示例动力店", me.getString("name"));
	}

	@Test
	public void chatWithTheSellerOfAProduct() throws Exception {
		HomePageActivity home = login("268801", "abc123");
		com.galmelio.ui.WebViewUtilsActivity help = ArticleTest.openMenu(home, "链接");
		((com.galmelio.utils.SupportJs) shadowOf(WebPageTest.webView(help)).getJavascriptInterface("shareHelper"))
				.ShowGoodsDetail("5001");
		final GoodsDetailActivity goods = next(help);
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return screen(goods).contains("优选食品批发");
			}
		});
		// The customer-service button records the seller's profile. After a reload, the last entry
		// is B2001.
		goods.findViewById(R.id.goods_kefu).performClick();
		MyConstant.ry_userList.clear();
		CommontUtils.getUserList2Sp(CommonUtil.LocalSharedPreferences(RuntimeEnvironment.getApplication()));
		RL_UserInfo seller = MyConstant.ry_userList.get(MyConstant.ry_userList.size() - 1);
		assertEquals("B2001", seller.getId());
		assertEquals("优选食品批发", seller.getName());
	}

	@Test
	public void weChatPayResultIsUnpaidAndLeadsBackToTheOrders() throws Exception {
		login("268801", "abc123");
		// With the retail-order flag set, button1 goes to the retail orders, clears the flag and
		// finishes. On a fresh screen, button2 goes home.
		HConstantUtil.isLingshouOrder = true;
		WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		// Built with no pay response, the screen shows "支付失败".
		assertTrue(screen(pay).contains("支付失败"));
		pay.findViewById(R.id.button1).performClick();
		assertEquals(RetailOrderActivity1.class.getName(),
				shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		assertFalse(HConstantUtil.isLingshouOrder);
		assertTrue(pay.isFinishing());

		WXPayEntryActivity again = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		again.findViewById(R.id.button2).performClick();
		assertEquals(HomePageActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
