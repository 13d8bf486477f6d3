/*
 * Checks the task pool screens, opened from home through 任务池, against the ShopServer store for
 * shop 268801. The record helper writes share records straight into the store's ShareRecords list,
 * setting which members signed up under which task and in which state. The tests then read the
 * state tabs, the earnings total and the per-task detail screens built from those records. listOf
 * finds a list by the type of its rows.
 */
package com.galmelio.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galmelio.entity.AllAmountEntity;

import com.alibaba.fastjson.JSONObject;
import com.galmelio.R;
import com.galmelio.entity.ShareEntity;
import com.galmelio.promotion.ShopTest;
import com.galmelio.shopserver.ShopServer;
import com.galmelio.task_pool.EarnMoneyDetailActivity;
import com.galmelio.task_pool.MyTaskDetailActivity;
import com.galmelio.task_pool.TaskPoolActivity;

import org.junit.Test;

/** The task pool: its tabs, my share tasks by state, earnings per task. */
public class TaskPoolTest extends ShopTest {

	/** A member who signed up through the shop's share of a task. */
	static void record(String task, String mobile, int state) {
		// Builds the record as the store keeps it, with StateId as a string and fixed creation and
		// refresh times. It is appended to the store's own list, so no service call is made.
		JSONObject r = new JSONObject();
		r.put("ShareTaskId", task);
		r.put("MobileNo", mobile);
		r.put("StateId", String.valueOf(state));
		r.put("CreateDate", "2026-12-01 10:00:00");
		r.put("RefreshDate", "2026-12-02 10:00:00");
		ShopServer.store().list(ShopServer.store().shopBy("ShopNo", "268801"), "ShareRecords").add(r);
	}

	/** The list whose rows are of type row. */
	static ListView listOf(View v, Class<?> row) {
		// Searches depth-first. A ListView matches only when its adapter has at least one item and
		// item 0 is of the row type, so an empty list is never found. Other view groups are
		// searched through their children in order, and null comes back when nothing matches.
		if (v instanceof ListView && ((ListView) v).getAdapter() != null && ((ListView) v).getAdapter().getCount() > 0
				&& row.isInstance(((ListView) v).getAdapter().getItem(0)))
			return (ListView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = listOf(((ViewGroup) v).getChildAt(i), row);
				if (l != null)
					return l;
			}
		return null;
	}

	@Test
	public void taskPoolTabs() throws Exception {
		// Runs without logIn. With no share records the earnings tab shows ￥0.00.
		TaskPoolActivity pool = fromHome("任务池");
		waitForScreen(pool, "推荐开通会员");
		waitForScreen(pool, "邀请好友注册", "任务说明");
		click(pool, "任务说明");
		assertEquals(url + "/help/taskpool.html", next(pool).getIntent().getStringExtra("uri"));
		ListView tasks = (ListView) pool.findViewById(R.id.lv_tasklist);
		// Builds row 1's view from the adapter and passes position 1, so the item click fires
		// without the list being laid out. That row's ShareEntity then reaches the share screen.
		tasks.performItemClick(tasks.getAdapter().getView(1, null, tasks), 1, 1);
		Activity share = next(pool);
		assertEquals("开通会员享折扣", ((ShareEntity) share.getIntent().getSerializableExtra("ShareEntity")).getShareTitle());
		pool.findViewById(R.id.rl_taskpool_money).performClick();
		waitForScreen(pool, "￥0.00");
	}

	@Test
	public void myShareTasksByState() throws Exception {
		logIn();
		// Two records in state 1 and one in state 2 give the tabs 待审核(2), 已通过(1) and 未通过(0).
		record("801", "13700000001", 1);
		record("801", "13700000002", 1);
		record("801", "13700000003", 2);
		TaskPoolActivity pool = fromHome("任务池");
		pool.findViewById(R.id.rl_taskpool_mytask).performClick();
		waitForScreen(pool, "待审核(2)");
		waitForScreen(pool, "已通过(1)", "未通过(0)");
		click(pool, "已通过(1)");
		MyTaskDetailActivity detail = next(pool);
		// The detail opens on the clicked tab, so it shows only the state-2 record until 待审核 is
		// chosen.
		waitForScreen(detail, "手机号:13700000003");
		waitForGone(detail, "13700000001");
		click(detail, "待审核(2)");
		waitForScreen(detail, "手机号:13700000002");
		waitForScreen(detail, "手机号:13700000001");
	}

	@Test
	public void earningsPerTask() throws Exception {
		logIn();
		// Only state-2 records are credited: one for task 801 and two for task 802. These make the
		// ￥45.00 total and the counts of 1 and 2.
		record("801", "13700000001", 2);
		record("801", "13700000002", 1);
		record("802", "13700000003", 2);
		record("802", "13700000004", 2);
		TaskPoolActivity pool = fromHome("任务池");
		pool.findViewById(R.id.rl_taskpool_money).performClick();
		waitForScreen(pool, "￥45.00");
		waitForScreen(pool, "入账个数:2", "入账个数:1");
		// Finds the earnings list by its AllAmountEntity rows. Row 1 is task 802, whose detail
		// lists both of its members and a count of 2.
		ListView list = listOf(pool.getWindow().getDecorView(), AllAmountEntity.class);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		EarnMoneyDetailActivity detail = next(pool);
		waitForScreen(detail, "手机号:13700000004");
		waitForScreen(detail, "手机号:13700000003", "入账个数：2");
	}
}
