/*
 * Lets the user choose up to ten tags for a member and saves them to the server. Chosen tags live
 * in mAddTags, whose entries line up one-to-one with the chip views in mAddTagLayout. Server
 * labels appear as toggles in mTagLayout, and a chosen entry that matches one stores the toggle's
 * position in idx so that removing the chip can switch the toggle off. Tags come from the
 * tag_list_data extra, from typed text and from toggle presses. Saving turns mAddTags into JSON
 * with fastjson, posts it with MemberId and, on success, hands list_json back to the caller.
 */
package com.galmelio.client.sms;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AddTagJsonEntity;
import com.galmelio.entity.AddTagJsonEntity1;
import com.galmelio.entity.LabelInfoEntity;
import com.galmelio.entity.Result_Msg;
import com.galmelio.parseentity.GetAppShopMemberLabelSetInfoListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopMemberLabelSetInfoListTask;
import com.galmelio.task.Result_Msg_Task;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.FlowLayout;
import com.galmelio.webservice.AddAppShopMemberLabelInfoService;
import com.galmelio.webservice.GetAppShopMemberLabelSetInfoListService;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增或编辑标签
 */
public class AddTagActivity1 extends BaseActivity implements View.OnClickListener {
	FlowLayout mTagLayout, mAddTagLayout;
	EditText mEditText;
	/**
	 * Tags currently chosen. Index i matches child i of mAddTagLayout because every add inserts
	 * the view at the list's size and doDelText removes the same index from both.
	 */
	private ArrayList<LabelInfoEntity> mAddTags = new ArrayList<LabelInfoEntity>();
	/**
	 * Once this many tags are chosen, doAddText refuses new ones and hides the edit field until a
	 * chip is removed.
	 */
	private int MAX_TAG_CNT = 10; // 最多添加的标签数量
	/**
	 * Tags supplied by the caller. isContentTag checks names here, and callback1 fills in server
	 * lids and appends server labels to it.
	 */
	List<AddTagJsonEntity> label_list = new ArrayList<AddTagJsonEntity>();
	private LinearLayout content_layout;
	String MemberId = "";

	/**
	 * Payload rebuilt from mAddTags on each save and returned to the caller on success. It stays
	 * empty when no tag is chosen.
	 */
	ArrayList<AddTagJsonEntity> list_json = new ArrayList<AddTagJsonEntity>();

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_addtag_layout);

		mTagLayout = (FlowLayout) this.findViewById(R.id.tag_layout);
		mAddTagLayout = (FlowLayout) this.findViewById(R.id.addtag_layout);

		mEditText = (EditText) this.findViewById(R.id.add_edit);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {// 软键盘的完成键添加标签
					String tag = mEditText.getEditableText().toString().trim();
					if (tag.length() > 0) {
						// 检查tag是否已经添加
						int idx = idxTextTag(tag);
						// An existing name is ignored, but the field is still cleared. A typed tag
						// is added as custom, with no toggle position (-1) and lid 0.
						if (idx < 0) {
							doAddText(tag, true, -1, 0);
						}
						mEditText.setText("");
					}
					handled = true;
				}
				return handled;
			}
		});

		Intent intent = getIntent();
		if (intent != null) {
			if (intent.getSerializableExtra("tag_list_data") != null) {
				label_list.addAll((List<AddTagJsonEntity>) intent
						.getSerializableExtra("tag_list_data")); // 从添加客户传过来的数据
				if (CommontUtils.checkList(label_list)) {
					for (int i = 0; i < label_list.size(); i++) {
						AddTagJsonEntity list_entity = label_list.get(i);
						LabelInfoEntity entity = new LabelInfoEntity(); // 定义一个实传过来的实体转化入自己的实体方便展示
						// i is the insert position. Entries are added in order, so i always equals
						// the current child count. The tag counts as custom until initLayout links
						// it to a server toggle of the same name.
						entity.setTagCustomEdit(true);
						entity.setLid(list_entity.getLid());
						entity.setLabelName(list_entity.getLabelName());
						// Incoming tags get state 1, the same value doAddText gives any tag found
						// in label_list.
						entity.setState(1);
						doAddTagLayout(entity, i);
					}
				}
			}
		}

		// A MemberId is needed for saving; without one the activity finishes.
		if (CommontUtils.checkString(intent.getStringExtra("MemberId"))) {
			MemberId = intent.getStringExtra("MemberId");
		} else {
			finish();
		}
	}

	@Override
	protected void findViewWithId() {
		initTitle();

	}

	private void initTitle() {
		// 返回
		findViewById(R.id.title_back).setOnClickListener(this);
		// 标题

		TextView title_tv = (TextView) findViewById(R.id.title_middle_tv);
		title_tv.setText("标签");

		TextView save_tv = (TextView) findViewById(R.id.title_right_tv);
		save_tv.setText("保存");
		save_tv.setOnClickListener(this);

		content_layout = (LinearLayout) findViewById(R.id.content_layout);
		content_layout.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		GetTagLable(); // 获取标签集合
	}

	/**
	 * Exact, case-sensitive name match over mAddTags that returns the first position or -1. For
	 * example, with chosen [A, B], looking up B returns 1 and C returns -1.
	 */
	protected int idxTextTag(String tag) {
		for (int i = 0; i < mAddTags.size(); i++) {
			if (tag.equals(mAddTags.get(i).getLabelName())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Builds one toggle per server label and appends them in order, so pos equals the toggle's
	 * child index in mTagLayout; doDelText relies on this when it calls getChildAt(idx). Toggles
	 * whose names are in label_list start activated, and matching chosen entries are linked to
	 * them by clearing tagCustomEdit and storing pos.
	 */
	private void initLayout(final List<LabelInfoEntity> list_data) {
		for (int i = 0; i < list_data.size(); i++) {
			final int pos = i;
			final TextView text = (TextView) LayoutInflater.from(this).inflate(
					R.layout.z_activity_tag_text, mTagLayout, false);
			text.setText(list_data.get(pos).getLabelName());
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The toggle flips first and then the x markers on chips are cleared. If the
					// cap blocks the add, doAddText returns false and the toggle is switched back
					// off.
					text.setActivated(!text.isActivated());
					doResetAddTagsStatus();
					if (text.isActivated()) {
						boolean bResult = doAddText(list_data.get(pos)
								.getLabelName(), false, pos, list_data.get(pos)
								.getLid()); // 标签集合里面的id也要传入实体
						text.setActivated(bResult);
					} else {
						doDelText(list_data.get(pos).getLabelName());
					}
				}
			});
			if (isContentTag(list_data.get(pos).getLabelName())) {
				text.setActivated(true);
				for (int j = 0; j < mAddTags.size(); j++) {
					if (mAddTags
							.get(j)
							.getLabelName()
							.equals(list_data.get(pos).getLabelName())) {
						mAddTags.get(j).setTagCustomEdit(false);
						mAddTags.get(j).setIdx(pos);
					}
				}
			} else {
				text.setActivated(false);
			}

			mTagLayout.addView(text);
		}
	}

	/**
	 * True when the name appears in label_list, which holds the caller's tags plus any labels
	 * appended by callback1. An empty label_list gives false.
	 */
	private boolean isContentTag(String label_name) {
		if (CommontUtils.checkList(label_list)) {
			for (int j = 0; j < label_list.size(); j++) {
				if (label_list.get(j).getLabelName()
						.equals(label_name))
					return true;
			}
		}
		return false;
	}

	/**
	 * Removes the chip and entry with this name at the same index in both mAddTagLayout and
	 * mAddTags. With no match, idx ends equal to the size and nothing is removed. The edit field
	 * is shown again because the count is now below the cap. A tag linked to a server toggle also
	 * switches that toggle off through its stored idx.
	 */
	protected void doDelText(String tag) {
		mEditText.setVisibility(View.VISIBLE);
		int idx;
		LabelInfoEntity info = null;
		for (idx = 0; idx < mAddTags.size(); idx++) {
			info = mAddTags.get(idx);
			if (tag.equals(info.getLabelName())) {
				break;
			}
		}
		if (idx < mAddTags.size()) {
			mAddTagLayout.removeViewAt(idx);
			mAddTags.remove(idx);
			if (!info.tagCustomEdit)
			{
				mTagLayout.getChildAt(info.idx).setActivated(false);
			}
		}
	}

	/**
	 * Adds a chip for an entity whose data is already filled in. It skips the duplicate check and
	 * the cap that doAddText applies, and is used for caller-supplied tags.
	 */
	protected void doAddTagLayout(final LabelInfoEntity entity, final int i) {
		final TextView text = (TextView) LayoutInflater.from(this).inflate(
				R.layout.z_activity_addtag_text, mAddTagLayout, false);
		text.setText(entity.getLabelName());

		// Chip taps work in two steps: the first tap clears markers on all chips and marks this
		// one with a trailing x, and a tap on the marked chip removes it.
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (text.isActivated()) {
					doDelText(entity.getLabelName());
				} else {
					doResetAddTagsStatus();

					text.setText(text.getText() + "x");
					text.setActivated(true);
				}
			}
		});
		entity.setmView(text);
		mAddTags.add(entity);
		mAddTagLayout.addView(text, i);
	}

	/**
	 * Returns false only when the cap blocks a new tag. If the name is already chosen, no chip is
	 * added; the existing entry is only linked to the toggle at idx and marked non-custom. For
	 * example, a typed tag later pressed on the toggle list becomes linked to that toggle.
	 */
	private boolean doAddText(final String tag, boolean bCustom, final int idx, int lid) {
		boolean bResult = true;
		int taghead = idxTextTag(tag);
		if (taghead >= 0) {
			LabelInfoEntity info = mAddTags.get(taghead);
			info.tagCustomEdit = false;
			info.idx = idx;
		} else {
			int cnt = mAddTags.size();
			if (cnt == MAX_TAG_CNT) {
				Toast.makeText(this, "最多选择" + MAX_TAG_CNT + "个标签", Toast.LENGTH_SHORT).show();
				bResult = false;
			} else {
				LabelInfoEntity item = new LabelInfoEntity();
				item.setLabelName(tag);
				item.setIdx(idx);
				item.setTagCustomEdit(bCustom);
				// Typed tags pass lid 0, so no lid is set here; callback1 may later fill it in
				// from a server label with the same name.
				if (lid > 0) {
					item.setLid(lid);
				}

				if (isContentTag(tag)) { // 判断新添加的标签是否是内容中的标签。
					item.setState(1);
				} else {
					item.setState(0);
				}

				final TextView view = (TextView) LayoutInflater.from(this)
						.inflate(R.layout.z_activity_addtag_text, mAddTagLayout,
								false);
				item.mView = view;
				view.setText(tag);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (view.isActivated()) {
							doDelText(tag);
						} else {
							doResetAddTagsStatus();

							view.setText(view.getText() + "x");
							view.setActivated(true);
						}
					}
				});

				// The view is inserted at cnt, the list size before adding, so chip and entry
				// share an index. Example: with 9 chosen, the new chip goes to position 9, cnt
				// becomes 10 and the edit field is hidden, so the next add hits the cap check.
				mAddTagLayout.addView(view, cnt);
				mAddTags.add(item);
				cnt++;
				if (cnt == MAX_TAG_CNT) {
					mEditText.setVisibility(View.GONE);
				}
			}
		}
		return bResult;
	}

	/**
	 * Clears the selected state of every chip and restores its plain name, which removes any x
	 * marker left by a first tap.
	 */
	protected void doResetAddTagsStatus() {
		int cnt = mAddTags.size();
		for (int i = 0; i < cnt; i++) {
			LabelInfoEntity item = mAddTags.get(i);
			item.mView.setActivated(false);
			item.mView.setText(item.getLabelName());
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back: // 返回
			finish();
			break;

		// Tapping the content area commits the typed text the same way the keyboard's Done key
		// does.
		case R.id.content_layout:
			String tag = mEditText.getEditableText().toString().trim();
			if (tag.length() > 0) {
				// 检查tag是否已经添加
				int idx = idxTextTag(tag);
				if (idx < 0) {
					doAddText(tag, true, -1, 0);
				}
				mEditText.setText("");
			}
			break;

		case R.id.title_right_tv:
			// Each chosen tag is sent with its name, lid and state. With no tags, list_json is
			// emptied as well, so a successful save returns an empty list.
			if (CommontUtils.checkList(mAddTags)) {
				list_json.clear();
				for (int i = 0; i < mAddTags.size(); i++) {
					AddTagJsonEntity json_entity = new AddTagJsonEntity(); // 传给后台的实体
					json_entity.setLabelName(mAddTags.get(i).getLabelName());
					json_entity.setLid(mAddTags.get(i).getLid()); // 标签id
					json_entity.setState(mAddTags.get(i).getState()); // 标签状态
					list_json.add(json_entity);
				}
				AddTagJsonEntity1 entity1 = new AddTagJsonEntity1();
				entity1.setLabelInfoList(list_json);
				addTag(JSON.toJSONString(entity1)); // 保存新的标签

			} else {
				list_json.clear();
				AddTagJsonEntity1 entity1 = new AddTagJsonEntity1();
				addTag(JSON.toJSONString(entity1)); // 标签全部被删除时传一个空的集合
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取标签组
	 */
	DataCallBack<GetAppShopMemberLabelSetInfoListParseEntity> callback1 = new DataCallBack<GetAppShopMemberLabelSetInfoListParseEntity>() {

		@Override
		public void processData(
				GetAppShopMemberLabelSetInfoListParseEntity paramObject) {
			if (paramObject.isResult()) {
				// On success the toggles are rebuilt from scratch; removeAllViews must run before
				// initLayout so that toggle child indexes match list positions. An empty server
				// list leaves the current toggles as they are.
				if (CommontUtils.checkList(paramObject
						.getAppShopMemberLabelInfoList())) {
					mTagLayout.removeAllViews();
					List<LabelInfoEntity> label_list1 = paramObject
							.getAppShopMemberLabelInfoList();
					initLayout(label_list1);

					// Server lids are copied by name onto chosen tags and caller tags, so saved
					// payloads carry the server's ids.
					for (int i = 0; i < label_list1.size(); i++) {
						for (int j = 0; j < mAddTags.size(); j++) {
							if (mAddTags.get(j).getLabelName()
									.equals(label_list1.get(i).getLabelName())) {
								mAddTags.get(j).setLid(
										label_list1.get(i).getLid()); // 获取服务器那边提供的标签id并且更新到本地添加标签集合实体里
							}
						}
						for (int j = 0; j < label_list.size(); j++) {
							if (label_list.get(j).getLabelName()
									.equals(label_list1.get(i).getLabelName())) {
								label_list.get(j).setLid(
										label_list1.get(i).getLid());
							}
						}

						// Server labels missing from label_list are appended to it with state 1.
						// Later isContentTag checks then treat them as known labels, and tags
						// chosen from them get state 1.
						if (!isContentTag(label_list1.get(i).getLabelName())) {
							if (CommontUtils.checkList(label_list)) {
								for (int j = 0; j < label_list.size(); j++) {
									if (label_list.get(j).getLabelName()
											.equals(label_list1.get(i)
													.getLabelName())) {
										label_list.get(j).setLid(
												label_list1.get(i).getLid());
									} else {
										LabelInfoEntity label_entity = label_list1
												.get(i);
										AddTagJsonEntity tag_entity = new AddTagJsonEntity();
										tag_entity.setLid(label_entity.getLid());
										tag_entity.setLabelName(label_entity
												.getLabelName());
										tag_entity.setState(1);
										label_list.add(tag_entity);
									}
								}
							} else {
								LabelInfoEntity label_entity = label_list1.get(i);
								AddTagJsonEntity tag_entity = new AddTagJsonEntity();
								tag_entity.setLid(label_entity.getLid());
								tag_entity.setLabelName(label_entity
										.getLabelName());
								tag_entity.setState(1);
								label_list.add(tag_entity);
							}
						}
					}

				}
			} else {
				// On failure the server message, if any, is shown in a dialog.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}
		}
	};

	/**
	 * Wraps the label-set service in a task whose BaseHandler routes the parsed result to
	 * callback1, then starts it through getDataFromServer.
	 */
	private void GetTagLable() {
		GetAppShopMemberLabelSetInfoListService webService = new GetAppShopMemberLabelSetInfoListService();
		BaseHandler handler = new BaseHandler(this, callback1);

		GetAppShopMemberLabelSetInfoListTask task = new GetAppShopMemberLabelSetInfoListTask(
				this, webService, handler);

		@SuppressWarnings("rawtypes")
		BaseTaskService[] myTask = new BaseTaskService[] { task };

		getDataFromServer(myTask);
	}

	/**
	 * 保存新的标签 jsonstr,标签集合转成的Json
	 */
	DataCallBack<Result_Msg> callback2 = new DataCallBack<Result_Msg>() {

		@Override
		public void processData(Result_Msg paramObject) {
			// On success the payload that was sent goes back under tag_list with result code 10001
			// and the screen closes. On failure the screen stays open, so the user can save again.
			if (paramObject.isResult()) {
				Intent intent = new Intent(context, AddClientActivity1.class);
				intent.putExtra("tag_list", list_json); // 把值传回去
				AddTagActivity1.this.setResult(10001, intent);
				AddTagActivity1.this.finish();
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}

		}
	};

	/**
	 * Sends the member id and the JSON tag list; the reply is routed to callback2.
	 */
	private void addTag(String jsonstr) {
		AddAppShopMemberLabelInfoService webService = new AddAppShopMemberLabelInfoService(
				MemberId, jsonstr);
		BaseHandler handler = new BaseHandler(this, callback2);

		Result_Msg_Task task = new Result_Msg_Task(this, webService, handler);

		@SuppressWarnings("rawtypes")
		BaseTaskService[] myTask = new BaseTaskService[] { task };

		getDataFromServer(myTask);
	}
}
