/*
 * Lets the user search sample-package records by keyword, page through the results, check one row
 * and submit it with a note capped at 100 counted units. findViewWithId wires the pull-to-refresh
 * header and footer, the list, the submit button and the note counter, and processLogic then
 * fetches page 1. Each fetch builds a service from key and PageNo and passes a task to
 * getDataFromServer, with callback1 merging the response into list_data, which the adapter shares.
 * Checkbox taps come back through my_click, which tracks the checked row in click_position, and
 * AddSamplePackage submits that row, with callBack3 closing the screen on success.
 */
package com.galmelio.sample;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.utils.Log;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.RecordAddEntity;
import com.galmelio.parseentity.GetShopActivityOrderAddParseEntity;
import com.galmelio.parseentity.ProductQuantityParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DoAddItemToCartParseTask;
import com.galmelio.task.GetShopActivityOrderAddTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.AddShopActivityRecordServie;
import com.galmelio.webservice.GetShopActivityOrderAddService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SamplePackageSearchActivity extends BaseActivity implements
		View.OnClickListener, SampleClickInterface {

	private PullToRefreshView refresh_view;
	private List<RecordAddEntity> list_data;
	private SampleSearchAdapter main_adapter;

	private TextView no_data;
	private EditText top_edit;
	private TextView top_text;
	private ImageView clear_img;
	/**
	 * Search keyword sent with every page request; it changes only when the search button is
	 * pressed, so typing alone does not affect paging.
	 */
	private String key = "";
	/**
	 * Page requested next, starting at 1; header refresh and a new search reset it to 1.
	 */
	private int PageNo = 1;
	/**
	 * Total page count from the last successful response; it stays 0 until one arrives, so the
	 * footer loads no further page before then.
	 */
	private int pagecount = 0;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_samplesearch_layout);
	}

	@Override
	protected void findViewWithId() {
		initTitle();
		refresh_view = (PullToRefreshView) findViewById(R.id.refresh_view);
		refresh_view
				.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

					@Override
					public void onHeaderRefresh(PullToRefreshView view) {
						// The selection is dropped because a page-1 load can replace the rows that
						// click_position indexed.
						click_position = -1;
						PageNo = 1;
						getData();
						refresh_view.onHeaderRefreshComplete();
					}
				});
		refresh_view
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// Loads the next page only while one exists: with pagecount 3 and PageNo
						// 3, the check 4 <= 3 fails and the toast shows instead.
						if (PageNo + 1 <= pagecount) {
							PageNo++;
							getData();
						} else {
							Toast.makeText(context, "无更多数据！", Toast.LENGTH_SHORT)
									.show();
						}
						refresh_view.onFooterRefreshComplete();
					}
				});
		ListView list_view = (ListView) findViewById(R.id.list_view);
		list_data = new ArrayList<RecordAddEntity>();
		main_adapter = new SampleSearchAdapter(this, list_data, this);
		list_view.setAdapter(main_adapter);

		TextView queding_tv = (TextView) findViewById(R.id.queding_tv);
		queding_tv.setBackgroundDrawable(CommontUtils.setDrawable(5, 0,
				"e63232", "e63232", 0xff));
		queding_tv.setOnClickListener(this);

		top_text = (TextView) findViewById(R.id.top_text);
		top_text.setVisibility(View.GONE);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens the detail screen for the tapped record, passing its SupplyActivityId.
				RecordAddEntity entity = (RecordAddEntity) parent
						.getItemAtPosition(position);
				if (entity != null) {
					Intent intent = new Intent(context,
							SamplePackageDetailActivity.class);
					intent.putExtra("SupplyActivityId",
							entity.getSupplyActivityId());
					startActivity(intent);
				}
			}
		});

		text_count = (TextView) findViewById(R.id.text_count);
		beizhu_edit = (EditText) findViewById(R.id.beizhu_edit);
		beizhu_edit.setBackgroundDrawable(CommontUtils.setDrawable(5, 1,
				"dbdbdb", "ffffff", 0xff));
		beizhu_edit.addTextChangedListener(new TextWatcher() {
			// Text length before the edit, used as the lower bound when trimming characters back
			// from the cursor.
			int start;

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				// Saved for afterTextChanged, which measures this text.
				temp = s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				start = s.length();
			}

			@Override
			public void afterTextChanged(Editable s) {
				int num = 0;
				int length = 0;
				try {
					// Counts GBK bytes and rounds half of them up, so two single-byte characters
					// or one double-byte character make one unit: 150 ASCII letters give 75, while
					// 101 Chinese characters give 202 bytes and 101 units.
					length = temp.getBytes("gbk").length;
					num = (length % 2) == 0 ? length / 2 : (length / 2 + 1);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				// Over the limit, characters are dropped one by one backward from the cursor,
				// subtracting their bytes until the count is 100 or less. Example: with 198 bytes,
				// pasting three Chinese characters gives 204 bytes and 102 units; one step gives
				// 202 and 101, and the next gives 200 and 100, stopping with i at end - 1.
				if (num > 100) {
					int end = beizhu_edit.getSelectionEnd();
					Log.i("error", "start = " + start);
					Log.i("error", "end = " + end);

					int i = end;
					for (i = end; i > start; i--) {
						char[] temp = new char[1];
						s.getChars(i - 1, i, temp, 0);
						String string = new String(temp);

						int charLength = 0;

						try {
							charLength = string.getBytes("gbk").length;
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						length -= charLength;
						num = (length % 2) == 0 ? length / 2 : (length / 2 + 1);
						Log.i("error", "num = " + num);
						if (num <= 100) {
							break;
						}
					}

					// Deletes the characters stepped over, from i - 1 up to end; in the example
					// above that is the last two characters, and the cursor moves to where they
					// began.
					s.delete(i - 1, end);
					beizhu_edit.setSelection(i - 1);

					text_count.setText("100/100");

				} else {
					lastIndex = s.length();
					text_count.setText(num + "/100");

				}

			}
		});

	}

	/**
	 * Note counter and note field, bound in findViewWithId; the note is sent trimmed with the
	 * submission.
	 */
	private TextView text_count;
	private EditText beizhu_edit;

	/**
	 * Sets up the search bar: the back button finishes the screen, the clear icon shows only while
	 * the box has text, and the search button starts a new search.
	 */
	private void initTitle() {
		no_data = (TextView) findViewById(R.id.no_data);
		no_data.setVisibility(View.GONE);
		findViewById(R.id.goods_show_finish).setOnClickListener(this);
		top_edit = (EditText) findViewById(R.id.goods_search_edittext);
		clear_img = (ImageView) findViewById(R.id.goods_search_delete_edit);
		clear_img.setOnClickListener(this);
		clear_img.setVisibility(View.GONE);
		findViewById(R.id.goods_show_start_search).setOnClickListener(this);
		top_edit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (CommontUtils.checkString(top_edit.getText().toString())) {
					clear_img.setVisibility(View.VISIBLE);
				} else {
					clear_img.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void processLogic() {
		// First load uses the empty keyword and page 1.
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.queding_tv:// 保存
			AddSamplePackage();
			break;
		case R.id.goods_search_delete_edit:// 清除关键字
			top_edit.setText("");
			break;
		case R.id.goods_show_start_search:// 点击搜索
			// The keyword is read only here, so later page loads reuse it even if the box has been
			// edited since.
			key = top_edit.getText().toString();
			click_position = -1;
			PageNo = 1;
			getData();
			break;
		case R.id.goods_show_finish:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取网络数据
	 * */
	private void getData() {
		// Requests page PageNo for key. The handler routes the parsed response to callback1, which
		// uses PageNo to choose between replacing and appending.
		GetShopActivityOrderAddService service = new GetShopActivityOrderAddService(
				key, PageNo);
		BaseHandler handler1 = new BaseHandler(this, callback1);
		GetShopActivityOrderAddTask task1 = new GetShopActivityOrderAddTask(
				this, service, handler1);
		BaseTaskService[] btask = { task1 };
		getDataFromServer(btask);
	}

	DataCallBack<GetShopActivityOrderAddParseEntity> callback1 = new DataCallBack<GetShopActivityOrderAddParseEntity>() {

		@Override
		public void processData(GetShopActivityOrderAddParseEntity obj) {
			// On success it shows or hides the tip text, stores the page count and merges the
			// rows; on failure it shows the server message in a dialog when there is one.
			if (obj.isResult()) {
				if (CommontUtils.checkString(obj.getTipMsg())) {
					top_text.setVisibility(View.VISIBLE);
					top_text.setText(obj.getTipMsg());
				} else {
					top_text.setVisibility(View.GONE);
				}
				pagecount = obj.getPageCount();
				// Page 1 replaces the list and later pages append to it. An empty result clears
				// the list only when page 1 was requested.
				if (CommontUtils.checkList(obj.getSupplyActivityRecordAdd())) {
					if (PageNo == 1) {
						list_data.clear();
					}
					list_data.addAll(obj.getSupplyActivityRecordAdd());
				} else if (PageNo == 1) {
					list_data.clear();
					click_position = -1;
				}
				main_adapter.notifyDataSetChanged();
			} else {
				if (CommontUtils.checkString(obj.getMsg())) {
					CommonUtil.showInfoDialog(context, obj.getMsg());
				}
			}
		}
	};

	// 当前点击item
	int click_position = -1;
	String temp;
	int lastIndex;
	
	@Override
	public void my_click(View v) {
		RecordAddEntity entity = (RecordAddEntity) v.getTag();
		if (entity != null) {
			if (entity.getPosition() == click_position) {
				if (entity.getCheck_flag() != 0) {
					list_data.get(click_position).setCheck_flag(0);
					click_position = -1;
				} else {
					list_data.get(click_position).setCheck_flag(1);
				}
			} else {
				if (click_position != -1) {
					list_data.get(click_position).setCheck_flag(0);
				}
				click_position = entity.getPosition();
				list_data.get(click_position).setCheck_flag(1);
			}
			main_adapter.notifyDataSetChanged();
		}
	}

	// 确定按钮
	private void AddSamplePackage() {
		// -1 means no row is currently selected.
		if (click_position == -1) {
			Toast.makeText(context, "请选择一个样品包！", Toast.LENGTH_SHORT).show();
		} else {
			// Sends the checked row's SupplyActivityId and the trimmed note; the response goes to
			// callBack3.
			AddShopActivityRecordServie service = new AddShopActivityRecordServie(
					list_data.get(click_position).getSupplyActivityId(),
					beizhu_edit.getText().toString().trim());
			BaseHandler handle = new BaseHandler(context, callBack3);
			DoAddItemToCartParseTask task = new DoAddItemToCartParseTask(
					context, service, handle);
			BaseTaskService[] btask = { task };
			getDataFromServer(btask);
		}
	}

	DataCallBack<ProductQuantityParseEntity> callBack3 = new DataCallBack<ProductQuantityParseEntity>() {
		@Override
		public void processData(ProductQuantityParseEntity obj) {
			// On success the optional message is toasted and the screen closes; on failure the
			// screen stays open and any message is shown in a dialog.
			if (obj.isResult()) {
				if (CommontUtils.checkString(obj.getMsg()))
					Toast.makeText(context, obj.getMsg(), Toast.LENGTH_SHORT)
							.show();
				finish();
			} else {
				if (CommontUtils.checkString(obj.getMsg())) {
					CommonUtil.showInfoDialog(context, obj.getMsg());
				}
			}
		}
	};
}
