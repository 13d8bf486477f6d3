/*
 * Drives the customer screens of the app under Robolectric against the in-process shop server.
 * Each test logs the seeded shop in once, opens the second home tab, and enters a screen through a
 * cell of the customer hub grid, or builds an add screen directly. Child screens are reached with
 * next, and results and returns to the front are replayed by hand with result and back. Waits poll
 * screen text, row counts or the finishing state. Outcomes are checked on screen, in toasts and
 * dialogs, and in the shop's lists read straight from the server's store, which some tests also
 * edit to seed data.
 */
package com.galmelio.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.galmelio.AppTest;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.client.label.AddLabelActivity;
import com.galmelio.client.ClientGradeSettingActivity;
import com.galmelio.client.ClientGradeSettingListActivity;
import com.galmelio.client.label.LabelListActivity;
import com.galmelio.client.label.SelectClientListActivity;
import com.galmelio.client.sms.AddClientActivity;
import com.galmelio.client.sms.AddTagActivity;
import com.galmelio.client.sms.AddClientActivity1;
import com.galmelio.client.sms.AddTagActivity1;
import com.galmelio.client.sms.ClientInfoDetailActivity;
import com.galmelio.client.sms.ClientListActivity;
import com.galmelio.client.sms.ClientManagerActivity;
import com.galmelio.fragment.Client_Guanzhufragment;
import com.galmelio.fragment.Client_Kaifafragmen;
import com.galmelio.fragment.Client_PingJiafragment;
import com.galmelio.ui.ClientActivity;
import com.galmelio.ui.ClientDetailActivity;
import com.galmelio.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/** Customers: the hub of the second tab, followers, customers, labels, grades. */
@Config(qualifiers = "w400dp-h3000dp")
public class ClientTest extends AppTest {

	/** Logs in the seeded shop through the login screen and opens the home screen's second tab. */
	private HomePageActivity home;

	/**
	 * Logs in at most once per test: JUnit creates a fresh instance for each test method, so the
	 * cached home screen lives only for that test. Later calls from hub or addCustomer reuse the
	 * same session and home screen.
	 */
	private HomePageActivity clientTab() throws Exception {
		if (home != null)
			return home;
		// Fills the seeded shop's credentials into the real login form, so the session comes from
		// the app's own login path; next then yields the home screen that the login screen starts.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.username_et)).setText("268801");
		((EditText) login.findViewById(R.id.password_et)).setText("abc123");
		login.findViewById(R.id.login_btn).performClick();
		home = next(login);
		// The second bottom tab holds the customer hub. Idling the main looper runs the tab switch
		// and anything it posted, so the hub grid exists before hub looks it up.
		home.findViewById(R.id.main_bottom_rl2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	/** Opens a cell of the customer hub's grid. */
	private <T extends Activity> T hub(int cell) throws Exception {
		HomePageActivity home = clientTab();
		// Cells are taken with getChildAt, which only sees cells the grid has laid out; this
		// relies on the very tall screen set in the class's Config. The cell index serves as both
		// position and id.
		GridView grid = (GridView) home.findViewById(R.id.gv_client_grid);
		grid.performItemClick(grid.getChildAt(cell), cell, cell);
		return next(home);
	}

	/**
	 * Polls until the text appears. waitFor signals a timeout with AssertionError, which is
	 * replaced by one carrying the whole screen text, so a failure shows what was on screen
	 * instead.
	 */
	private static void until(final Activity a, final String text) throws Exception {
		try {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return screen(a).contains(text);
				}
			});
		} catch (AssertionError e) {
			throw new AssertionError("no " + text + " in: " + screen(a));
		}
	}

	private static void tapRow(ListView list, int i) {
		// Builds a fresh row view from the adapter rather than using a laid-out child, so rows
		// below the visible part can be tapped too; the position doubles as the id.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	@Test
	public void hubOpensCustomerManagement() throws Exception {
		// Cell 0 of the hub grid is the customer management screen, recognised here by its title
		// text.
		ClientManagerActivity manage = hub(0);
		assertTrue(screen(manage), screen(manage).contains("客户管理"));
	}

	/** The list of the pager's fragment of the given class. */
	private static ListView list(ClientActivity a, Class<?> fragment) {
		// All three pager fragments put their list under the same view id, so the fragment is
		// picked by class among those the support fragment manager holds. A fragment not yet added
		// fails with its class named.
		for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
			if (fragment.isInstance(f))
				return (ListView) f.getView().findViewById(R.id.client_list_guanzhu);
		throw new AssertionError("no " + fragment);
	}

	/**
	 * Waits for an exact count: a list that settles at more rows than n keeps waiting until
	 * waitFor times out.
	 */
	private static void rows(final ListView list, final int n) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == n;
			}
		});
	}

	@Test
	public void followersDevelopedAndReviews() throws Exception {
		ClientManagerActivity manage = hub(0);
		click(manage, "客户");
		ClientActivity clients = next(manage);
		// The followers tab shows first, with three rows. The review and developed tabs are then
		// opened through their header text views, and each list is awaited separately because each
		// fragment fills its own list.
		rows(list(clients, Client_Guanzhufragment.class), 3);
		assertTrue(screen(clients), screen(clients).contains("晴天"));
		clients.findViewById(R.id.client_txt_pingjia).performClick();
		// Idling lets the tab click switch the pager before the review fragment's list is looked
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		rows(list(clients, Client_PingJiafragment.class), 2);
		assertTrue(screen(clients), screen(clients).contains("好店，发货快"));
		clients.findViewById(R.id.client_txt_kaifa).performClick();
		ListView developed = list(clients, Client_Kaifafragmen.class);
		rows(developed, 2);
		// Opens the second developed customer. Its detail loads later, so until waits for one of
		// its texts before the region line is checked.
		tapRow(developed, 1);
		ClientDetailActivity detail = next(clients);
		until(detail, "周末逛街");
		assertTrue(screen(detail).contains("地区：广东省广州市"));
	}

	private static String toast() {
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}


	/** Hands the finished child's result back to the screen that started it for a result. */
	private static void result(Activity child, Activity parent) {
		// A finished child's result is not routed back to a screen that was built separately, so
		// the child's result code and intent are fed to the parent's onActivityResult by hand. The
		// child's own start intent identifies which request of the parent's it answers.
		org.robolectric.shadows.ShadowActivity sc = shadowOf(child);
		shadowOf(parent).receiveResult(child.getIntent(), sc.getResultCode(), sc.getResultIntent());
		// Idling runs whatever the parent posted while handling the result, before its screen is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void finished(final Activity a) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Completes once the screen has called finish; this is how save and confirm
				// actions are seen to have gone through.
				return a.isFinishing();
			}
		});
	}

	private static com.alibaba.fastjson.JSONArray stored(String list) {
		// Reads a named list of the seeded shop straight from the in-process server's store. Tests
		// add to and edit the returned array to seed data that the screens then load, and read it
		// back to check what saves wrote.
		com.galmelio.shopserver.ShopStore st = com.galmelio.shopserver.ShopServer.store();
		return st.list(st.shopBy("ShopNo", "268801"), list);
	}

	/** A customer added through the add screen. */
	private void addCustomer(String name, String mobile) throws Exception {
		// clientTab logs in first, so the add screen, which is built directly rather than through
		// the hub, runs with a session. Only the screen finishing is checked, not the toast.
		clientTab();
		AddClientActivity add = Robolectric.buildActivity(AddClientActivity.class).setup().get();
		type(add, R.id.input_name, name);
		type(add, R.id.input_phone, mobile);
		add.findViewById(R.id.save_tv).performClick();
		finished(add);
	}

	/** Types a tag into the tag screen and commits it by tapping outside. */
	private static void tag(Activity tags, String name) {
		type(tags, R.id.add_edit, name);
		tags.findViewById(R.id.content_layout).performClick();
	}

	@Test
	public void addCustomerWithLabels() throws Exception {
		// A seven-digit mobile is refused with a toast and the screen stays open; the full number
		// is then typed over it.
		ClientManagerActivity manage = hub(0);
		click(manage, "添加客户");
		AddClientActivity add = next(manage);
		type(add, R.id.input_name, "王小明");
		type(add, R.id.input_phone, "1390000");
		add.findViewById(R.id.save_tv).performClick();
		assertEquals("请输输入合法手机号！", toast());
		type(add, R.id.input_phone, "13900000001");
		add.findViewById(R.id.tag_layout).performClick();
		AddTagActivity tags = next(add);
		tag(tags, "老客户");
		tag(tags, "VIP");
		tags.findViewById(R.id.title_right_tv).performClick();
		// The tag screen's result is replayed onto the add screen, which shows the tags joined
		// with " | " in the order they were typed.
		result(tags, add);
		assertTrue(screen(add), screen(add).contains("老客户 | VIP"));
		add.findViewById(R.id.save_tv).performClick();
		finished(add);
		assertEquals("添加成功！", toast());
		// The new member is the first stored one and carries both tags, and the shop's label list
		// also holds two entries.
		com.alibaba.fastjson.JSONObject m = stored("Members").getJSONObject(0);
		assertEquals("王小明", m.getString("Name"));
		assertEquals(2, m.getJSONArray("LabelInfoList").size());
		assertEquals(2, stored("Labels").size());
	}

	@Test
	public void listSearchSortFilterCustomers() throws Exception {
		// Three customers are added directly. The first stored member, whose mobile the final
		// assertion looks for, is then given a stored balance by editing the store, and the filter
		// step relies on it.
		addCustomer("王小明", "13900000001");
		addCustomer("李四", "13900000002");
		addCustomer("王五", "13900000003");
		stored("Members").getJSONObject(0).put("StoredBalance", 300);
		ClientManagerActivity manage = hub(0);
		click(manage, "客户列表");
		ClientListActivity list = next(manage);
		final ListView rows = (ListView) list.findViewById(R.id.list_view);
		rows(rows, 3);
		// Before any sort is chosen, the customer added last is listed above the one added first.
		assertTrue(screen(list), screen(list).indexOf("王五") < screen(list).indexOf("王小明"));
		type(list, R.id.input_et, "王");
		// Searching for the shared surname leaves the two matching customers out of three.
		list.findViewById(R.id.sousuo_tv).performClick();
		rows(rows, 2);
		// The search box is cleared first, so the sort that follows lists all three again. Option
		// 1 of the time sort reverses the order, and a polled check waits for this because the
		// list reloads.
		type(list, R.id.input_et, "");
		list.findViewById(R.id.time_select_layout).performClick();
		tapRow((ListView) list.findViewById(R.id.select_list_view), 1);
		rows(rows, 3);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen(list).indexOf("王小明") < screen(list).indexOf("王五");
			}
		});
		// In the filter panel, a start time set after the end time is refused with a toast.
		list.findViewById(R.id.select_click_layout).performClick();
		list.setTime(1, "2099-01-01");
		assertEquals("开始时间不能大于结束时间！", toast());
		GridView filter = (GridView) list.findViewById(R.id.account_gridview);
		// Cell 1 is clicked with a null view, which is enough when the listener uses only the
		// position. Confirming leaves one row: the customer given a stored balance above.
		filter.performItemClick(null, 1, 1);
		list.findViewById(R.id.shaixuan_queding).performClick();
		rows(rows, 1);
		assertTrue(screen(list).contains("13900000001"));
	}

	/** The customer list, opened from the management screen. */
	private ClientListActivity clientList(int rowsShown) throws Exception {
		// Same path as the list test, returning once exactly rowsShown rows have loaded.
		ClientManagerActivity manage = hub(0);
		click(manage, "客户列表");
		ClientListActivity list = next(manage);
		rows((ListView) list.findViewById(R.id.list_view), rowsShown);
		return list;
	}

	private static com.alibaba.fastjson.JSONObject receipt(String mobile, String money, String state) {
		com.alibaba.fastjson.JSONObject r = new com.alibaba.fastjson.JSONObject();
		// The id is built from the amount, so the amounts used within a test must differ; for
		// example, 88.00 gives R88.00.
		r.put("ReceiptId", "R" + money);
		r.put("MobileNo", mobile);
		r.put("RecieveMoney", money);
		r.put("StateName", state);
		r.put("CreateDate", "2026-12-16 09:00:00");
		return r;
	}

	/**
	 * A stored-value top-up record for a member id, carrying its card name and its value as
	 * strings, with state 2.
	 */
	private static com.alibaba.fastjson.JSONObject topUp(String memberId, String card, String value) {
		com.alibaba.fastjson.JSONObject r = new com.alibaba.fastjson.JSONObject();
		r.put("MemberId", memberId);
		r.put("AsProductName", card);
		r.put("StoredPrice", value);
		r.put("StateId", 2);
		r.put("CreateDate", "2026-12-15 09:00:00");
		return r;
	}

	@Test
	public void customerDetailsAndReceipts() throws Exception {
		// Two receipts use the new customer's mobile and one uses another mobile. The two top-ups
		// are for M1002, the id the detail screen is expected to match for this customer; the
		// second top-up is inserted at the front.
		addCustomer("王小明", "13900000001");
		stored("Receipts").add(receipt("13900000001", "88.00", "已付款"));
		stored("Receipts").add(receipt("13900000001", "12.50", "待付款"));
		stored("Receipts").add(receipt("13900000009", "99.00", "已付款"));
		stored("StoredRecords").add(topUp("M1002", "充100送20", "120.00"));
		stored("StoredRecords").add(0, topUp("M1002", "充200送50", "250.00"));
		ClientListActivity list = clientList(1);
		tapRow((ListView) list.findViewById(R.id.list_view), 0);
		ClientInfoDetailActivity detail = next(list);
		until(detail, "手机：13900000001");
		until(detail, "普通会员");
		assertTrue(screen(detail), screen(detail).contains("王小明 | "));
		detail.findViewById(R.id.middle_tv2).performClick();
		// The balance tab sums both top-ups: 120.00 + 250.00 = 370.00.
		until(detail, "余额:370.00");
		assertTrue(screen(detail).contains("充100送20"));
		detail.findViewById(R.id.middle_tv3).performClick();
		until(detail, "12.50");
		// Receipts are matched by mobile, not by state: both the paid and the unpaid one show,
		// while the other mobile's receipt does not.
		assertTrue(screen(detail).contains("88.00") && !screen(detail).contains("99.00"));
	}

	@Test
	public void editCustomerAndLabels() throws Exception {
		addCustomer("王小明", "13900000001");
		ClientListActivity list = clientList(1);
		tapRow((ListView) list.findViewById(R.id.list_view), 0);
		ClientInfoDetailActivity detail = next(list);
		until(detail, "手机：13900000001");
		detail.findViewById(R.id.edit_tv).performClick();
		AddClientActivity1 edit = next(detail);
		// Clearing the name makes save refuse with a toast, and the edit screen stays open.
		type(edit, R.id.input_name, "");
		edit.findViewById(R.id.save_tv).performClick();
		assertEquals("请输入客户姓名！", toast());
		type(edit, R.id.input_name, "王大明");
		edit.findViewById(R.id.tag_layout).performClick();
		AddTagActivity1 tags = next(edit);
		tag(tags, "老客户");
		tag(tags, "常来");
		tags.findViewById(R.id.title_right_tv).performClick();
		// Here the tag screen is awaited to finish before its result is replayed onto the edit
		// screen.
		finished(tags);
		result(tags, edit);
		assertTrue(screen(edit), screen(edit).contains("老客户 | 常来"));
		edit.findViewById(R.id.save_tv).performClick();
		finished(edit);
		assertEquals("编辑成功！", toast());
		com.alibaba.fastjson.JSONObject m = stored("Members").getJSONObject(0);
		assertEquals("王大明", m.getString("Name"));
		// Label order is kept through save: the second tag typed is the second stored label.
		assertEquals("常来", m.getJSONArray("LabelInfoList").getJSONObject(1).getString("LabelName"));
	}

	/** The screen comes back to the front after the one it started has closed. */
	private static void back(Activity a) {
		// Pausing and then resuming through Instrumentation runs the screen's onResume, as when it
		// comes back to the front, which does not happen by itself when a separately built child
		// finishes. Tests expect the screen's lists to be up to date after this call.
		android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
		in.callActivityOnPause(a);
		in.callActivityOnResume(a);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void addLabel(LabelListActivity labels, String name) throws Exception {
		// Saves a label through its own add screen, then brings the list back to the front so it
		// can show the new label.
		labels.findViewById(R.id.add_label_layout).performClick();
		AddLabelActivity add = next(labels);
		type(add, R.id.label_name_et, name);
		add.findViewById(R.id.title_right_tv).performClick();
		finished(add);
		back(labels);
	}

	@Test
	public void labelsListAddOpenAndAddCustomers() throws Exception {
		addCustomer("王小明", "13900000001");
		addCustomer("李四", "13900000002");
		addCustomer("王五", "13900000003");
		ClientManagerActivity manage = hub(0);
		click(manage, "标签");
		LabelListActivity labels = next(manage);
		// A label with no name is refused. That empty add screen is left open and is not used
		// again.
		labels.findViewById(R.id.add_label_layout).performClick();
		AddLabelActivity empty = next(labels);
		empty.findViewById(R.id.title_right_tv).performClick();
		assertEquals("请输入标签名称", toast());
		addLabel(labels, "老客户");
		addLabel(labels, "VIP");
		// New labels start with zero members, shown in brackets after the name.
		until(labels, "VIP(0)");
		assertTrue(screen(labels).contains("老客户(0)"));
		// Row 0 opens the label that the final check later finds with two members.
		tapRow((ListView) labels.findViewById(R.id.main_listview), 0);
		AddLabelActivity label = next(labels);
		label.findViewById(R.id.add_member_layout).performClick();
		SelectClientListActivity pick = next(label);
		ListView customers = (ListView) pick.findViewById(R.id.lv_clientsearch_listview);
		rows(customers, 3);
		// Rows 0 and 2 are picked, skipping the middle one. The label then lists exactly those
		// two, whose names the next assertion checks.
		tapRow(customers, 0);
		tapRow(customers, 2);
		pick.findViewById(R.id.btn_clientsearch_confirm).performClick();
		finished(pick);
		back(label);
		rows((ListView) label.findViewById(R.id.member_listview), 2);
		assertTrue(screen(label), screen(label).contains("王五") && screen(label).contains("王小明"));
		// Leaving the label and resuming the list updates that label's count from zero to two.
		label.findViewById(R.id.title_back).performClick();
		back(labels);
		until(labels, "老客户(2)");
	}

	/**
	 * The most recent alert dialog, used where the grade screen reports errors and asks for
	 * confirmation.
	 */
	private static android.app.AlertDialog dialog() {
		return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Adds one enabled grade through a fresh grade screen: the name, turnover amount and discount
	 * are typed, the enable box is ticked, and the grade is saved. The list is then resumed so it
	 * shows the grade.
	 */
	private static void saveGrade(ClientGradeSettingListActivity list, String name, String amount, String discount)
			throws Exception {
		list.findViewById(R.id.fl_clientgradesetting_addclientgrade).performClick();
		ClientGradeSettingActivity add = next(list);
		type(add, R.id.et_clientgradesetting_membergradename, name);
		type(add, R.id.et_clientgradesetting_turnover, amount);
		type(add, R.id.et_clientgradesetting_discount, discount);
		((android.widget.CheckBox) add.findViewById(R.id.cb_clientgradesetting_enable)).setChecked(true);
		add.findViewById(R.id.btn_clientgradesetting_save).performClick();
		finished(add);
		back(list);
	}

	@Test
	public void memberGradesAddEditDelete() throws Exception {
		// Cell 2 of the hub grid opens the grade list.
		ClientGradeSettingListActivity list = hub(2);
		list.findViewById(R.id.fl_clientgradesetting_addclientgrade).performClick();
		ClientGradeSettingActivity bad = next(list);
		// The grade screen reports validation in an alert dialog rather than a toast. A missing
		// name is caught first, even when an amount is typed.
		type(bad, R.id.et_clientgradesetting_turnover, "100");
		bad.findViewById(R.id.btn_clientgradesetting_save).performClick();
		assertEquals("请填写等级名称！", shadowOf(dialog()).getMessage().toString());
		type(bad, R.id.et_clientgradesetting_membergradename, "铜卡");
		// A lone dot as the discount is refused with the range message.
		type(bad, R.id.et_clientgradesetting_discount, ".");
		bad.findViewById(R.id.btn_clientgradesetting_save).performClick();
		assertEquals("折扣必须在1-100之间！", shadowOf(dialog()).getMessage().toString());
		saveGrade(list, "银卡", "500", "95");
		saveGrade(list, "金卡", "2000", "90");
		final ListView grades = (ListView) list.findViewById(R.id.lv_clientgradesetting_listview);
		rows(grades, 2);
		// Each row states its upgrade condition with the grade's name.
		assertTrue(screen(list), screen(list).contains("满足以下条件自动升级为银卡"));
		// The edit button sits inside the row, so it is clicked on a freshly built view of row 0.
		View first = grades.getAdapter().getView(0, null, grades);
		first.findViewById(R.id.btn_item_clientgradesettinglist_alter).performClick();
		ClientGradeSettingActivity edit = next(list);
		type(edit, R.id.et_clientgradesetting_discount, "88");
		edit.findViewById(R.id.btn_clientgradesetting_save).performClick();
		finished(edit);
		assertEquals("保存成功", toast());
		back(list);
		quiet();
		// Deletes row 1 and presses the positive button of the confirm dialog.
		grades.getAdapter().getView(1, null, grades).findViewById(R.id.iv_item_clientgradesettinglist_delete).performClick();
		dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// One row remains and shows 88. So row 0, which was edited, is 银卡, and row 1, which was
		// deleted, is 金卡. The store agrees: it holds only 银卡, with the new discount in its Disount
		// field.
		rows(grades, 1);
		until(list, "88");
		assertEquals("银卡", stored("Grades").getJSONObject(0).getString("AppShopMemberGradeName"));
		assertEquals("88", stored("Grades").getJSONObject(0).getString("Disount"));
	}
}
