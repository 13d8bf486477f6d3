/*
 * Checks two pop-up pickers. The first is the photo viewer reached from a picture block in the
 * article editor, with its 1-based page counter. The second is the date popup behind an exchange
 * product's start and end fields. Each test answers any activity started for a result itself and
 * reads the resulting text views.
 */
package com.galmelio.note;

import static com.galmelio.note.ArticleTest.addBlock;
import static com.galmelio.note.ArticleTest.blocks;
import static com.galmelio.note.ArticleTest.myNotes;
import static com.galmelio.note.ArticleTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galmelio.AppTest;
import com.galmelio.R;
import com.galmelio.exchange.ExchangeGoodsDetailActivity;
import com.galmelio.ui.AddNewNoteActivity;
import com.galmelio.ui.CheckMyNoteActivity;
import com.galmelio.utils.H_CheckPhotosActivity;
import com.galmelio.view.PickerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

/** The photo viewer (from the article editor) and the date picker (from an exchange product). */
public class PickerTest extends AppTest {

	@Test
	public void photoViewerOpensAtTheTappedPicture() throws Exception {
		CheckMyNoteActivity notes = myNotes();
		notes.findViewById(R.id.rl_addnewnote_my).performClick();
		final AddNewNoteActivity editor = next(notes);
		addBlock(editor, R.id.iv_pop_picture);
		// The picture option starts a picker for a result. Feeding back two paths fills the
		// editor's blocks without running the picker.
		Intent wall = shadowOf(editor).getNextStartedActivityForResult().intent;
		shadowOf(editor).receiveResult(wall, Activity.RESULT_OK, new Intent().putStringArrayListExtra("paths",
				new ArrayList<String>(Arrays.asList(picture(), picture()))));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The tap below needs the second block, so the test waits until the editor holds
				// two.
				return blocks(editor).getChildCount() == 2;
			}
		});
		blocks(editor).getChildAt(1).findViewById(R.id.iv_addnewnote_picture).performClick();
		H_CheckPhotosActivity photos = next(editor);
		// Tapping block 1 opens the viewer on the second of two pictures, so the counter reads 2
		// of 2. Paging to item 0 turns it to 1, a 1-based position.
		assertEquals("2", ((TextView) photos.findViewById(R.id.tv_left_current)).getText().toString());
		assertEquals("2", ((TextView) photos.findViewById(R.id.tv_right_total)).getText().toString());
		((ViewPager) photos.findViewById(R.id.hvp_checkphotos_scroll)).setCurrentItem(0);
		assertEquals("1", ((TextView) photos.findViewById(R.id.tv_left_current)).getText().toString());
		photos.findViewById(R.id.h_title_back).performClick();
		assertTrue(photos.isFinishing());
	}

	@Test
	public void datePickerFillsStartAndEnd() throws Exception {
		login("268801", "abc123");
		ExchangeGoodsDetailActivity goods = Robolectric.buildActivity(ExchangeGoodsDetailActivity.class).setup().get();
		goods.findViewById(R.id.goods_detail_start_time_layout).performClick();
		PopupWindow pop = shadowOf(goods.getApplication()).getLatestPopupWindow();
		// Confirming without turning any wheel fills the start field with today's date in
		// yyyy-MM-dd form.
		pop.getContentView().findViewById(R.id.ok_button).performClick();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
		assertEquals(today, ((TextView) goods.findViewById(R.id.goods_detail_start_time)).getText().toString());

		goods.findViewById(R.id.goods_detail_end_time_layout).performClick();
		pop = shadowOf(goods.getApplication()).getLatestPopupWindow();
		// one year on: the year list starts at 2015
		int year = Calendar.getInstance().get(Calendar.YEAR);
		((PickerView) pop.getContentView().findViewById(R.id.year_pickerview)).setSelected(year + 1 - 2015);
		pop.getContentView().findViewById(R.id.ok_button).performClick();
		// substring(4) drops the four-digit year and keeps today's "-MM-dd", so the expected end
		// is next year with the month and day wheels left on today's values.
		assertEquals((year + 1) + today.substring(4),
				((TextView) goods.findViewById(R.id.goods_detail_end_time)).getText().toString());
		// The popup closes once OK is pressed.
		assertTrue(!pop.isShowing());
	}
}
