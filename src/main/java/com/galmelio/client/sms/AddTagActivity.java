/*
 * Lets the user pick up to ten labels for a client, either by tapping labels fetched from the
 * server or by typing custom ones, and returns them to the caller. Selected labels live in two
 * parallel structures, the mAddTags list and the child views of mAddTagLayout, which must stay in
 * the same order because deletion removes both at one index. label_list holds labels flagged with
 * state 1; it is seeded from the "tag_list_data" extra and later extended with server labels, and
 * isContentTag reads it to pre-activate server labels and to set each new chip's state. Saving
 * copies mAddTags into list_json and sets it as the activity result.
 */
package com.galmelio.client.sms;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AddTagJsonEntity;
import com.galmelio.entity.LabelInfoEntity;
import com.galmelio.parseentity.GetAppShopMemberLabelSetInfoListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopMemberLabelSetInfoListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.FlowLayout;
import com.galmelio.webservice.GetAppShopMemberLabelSetInfoListService;

import java.util.ArrayList;
import java.util.List;

public class AddTagActivity extends BaseActivity implements View.OnClickListener {

	FlowLayout mTagLayout;
	FlowLayout mAddTagLayout;
	EditText mEditText;

	/**
	 * Currently selected labels; index i here matches child i of mAddTagLayout, and each entry's
	 * mView is that chip.
	 */
	private ArrayList<LabelInfoEntity> mAddTags = new ArrayList<LabelInfoEntity>();
	/**
	 * Once the selection reaches this count the input field is hidden and further additions are
	 * refused with a toast.
	 */
	private int MAX_TAG_CNT = 10;
	/**
	 * Labels with state 1; only those entries make isContentTag return true.
	 */
	List<AddTagJsonEntity> label_list = new ArrayList<AddTagJsonEntity>();
	/**
	 * Rebuilt from mAddTags on every save and passed as the "tag_list" result extra.
	 */
	ArrayList<AddTagJsonEntity> list_json = new ArrayList<AddTagJsonEntity>();

	private LinearLayout content_layout;

	/**
	 * 显示我的标签
	 */
	DataCallBack<GetAppShopMemberLabelSetInfoListParseEntity> callback1 = new DataCallBack<GetAppShopMemberLabelSetInfoListParseEntity>() {
		// Pre-activation in initLayout relies on the intent labels already being in label_list, so
		// it runs before the loop that appends the server labels.
		@Override
		public void processData(GetAppShopMemberLabelSetInfoListParseEntity paramObject) {
			// On failure a dialog shows the server message, but only when that message passes
			// checkString.
			if (paramObject.isResult()) {

				if (CommontUtils.checkList(paramObject.getAppShopMemberLabelInfoList())) {
					mTagLayout.removeAllViews();
					// This local shadows the label_list field, so the field is reached through
					// AddTagActivity.this below.
					List<LabelInfoEntity> label_list = paramObject.getAppShopMemberLabelInfoList();
					initLayout(label_list);
					for (int i = 0; i < label_list.size(); i++) {
						// Server labels not already present with state 1 are appended with state
						// 1, so later additions of those names also get state 1.
						if (!isContentTag(label_list.get(i).getLabelName())) {
							LabelInfoEntity label_entity = label_list.get(i);
							AddTagJsonEntity tag_entity = new AddTagJsonEntity();
							tag_entity.setLid(label_entity.getLid());
							tag_entity.setLabelName(label_entity.getLabelName());
							tag_entity.setState(1);
							AddTagActivity.this.label_list.add(tag_entity);
						}
					}
				}
			} else {
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}

		}
	};

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.z_activity_addtag_layout);
		mTagLayout = (FlowLayout) findViewById(R.id.tag_layout);
		mAddTagLayout = (FlowLayout) findViewById(R.id.addtag_layout);
		mEditText = (EditText) findViewById(R.id.add_edit);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean bRet = false;
				// The value 6 matches EditorInfo.IME_ACTION_DONE; other actions return false so
				// the default handling still applies.
				if (actionId == 6) {
					String str = mEditText.getEditableText().toString().trim();
					if (str.length() > 0) {
						// Text that is already selected is not added again, but the field is still
						// cleared.
						if (idxTextTag(str) < 0) {
							doAddText(str, true, -1, 0);
						}
						mEditText.setText("");
					}
					bRet = true;
				}
				return bRet;
			}

		});
		// 显示已经设置好的标签 并且添加到我的标签中显示标签
		Intent intent = getIntent();
		if (intent != null
				&& intent
						.getSerializableExtra("tag_list_data") != null) {

			label_list
					.addAll((List<AddTagJsonEntity>) intent
							.getSerializableExtra("tag_list_data"));

			if (CommontUtils.checkList(label_list)) {

				for (int i = 0; i < label_list.size(); i++) {
					AddTagJsonEntity tag_entity = label_list.get(i);

					LabelInfoEntity entity = new LabelInfoEntity();
					entity.setIdx(-1);
					entity.setLid(tag_entity.getLid());
					entity.setLabelName(tag_entity.getLabelName());
					entity.setState(tag_entity.getState());

					// The list position is used as insert position, keeping layout children and
					// mAddTags in the same order; idx is set once a server label matches the tag.
					doAddTagLayout(entity, i);
				}
			}
		}
	}

	@Override
	protected void findViewWithId() {
		initTitle();
	}

	private void initTitle() {
		findViewById(R.id.title_back).setOnClickListener(this);

		((TextView) findViewById(R.id.title_middle_tv)).setText("标签");

		TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		title_right_tv.setText("保存");
		title_right_tv.setOnClickListener(this);

		content_layout = (LinearLayout) findViewById(R.id.content_layout);
		content_layout.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
		GetTagLable();
	}

	/**
	 * Linear search by exact name; e.g. with selections ["A","B"], "B" gives 1 and "C" gives -1.
	 */
	protected int idxTextTag(String str) {
		int nRet = -1;
		LabelInfoEntity mAddTag = null;
		for (int i = 0; i < mAddTags.size(); i++) {
			mAddTag = mAddTags.get(i);
			if (str.equals(mAddTag.getLabelName())) {
				nRet = i;
				break;
			}
		}
		return nRet;
	}

	private void initLayout(final List<LabelInfoEntity> list_data) {

		for (int i = 0; i < list_data.size(); i++) {
			final int pos = i;
			final TextView text = (TextView) LayoutInflater.from(this)
					.inflate(R.layout.z_activity_tag_text, mTagLayout, false);
			text.setText(list_data.get(pos).getLabelName());

			text.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The toggle happens first, so the new state decides whether the label is
					// added or removed.
					text.setActivated(!text.isActivated());
					// Clears any pending "x" delete marker on the chips before the selection
					// changes.
					doResetAddTagsStatus();
					if (text.isActivated()) {
						boolean bRet = doAddText(
								list_data.get(pos).getLabelName(), false, pos,
								list_data.get(pos).getLid());
						// doAddText returns false when the limit is reached, so the toggle is
						// undone.
						if (!bRet) {
							text.setActivated(false);
						}
					} else {
						doDelText(list_data.get(pos).getLabelName());
					}
				}
			});
			// For labels already selected, the matching chips are linked back to this view so that
			// deleting a chip can deactivate it.
			if (isContentTag(list_data.get(pos).getLabelName())) {
				text.setActivated(true);
				// 设置之前我的标签布局状态选项
				for (int j = 0; j < mAddTags.size(); j++) {
					if (mAddTags.get(j).getLabelName()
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
	 * Returns false when label_list is empty; entries whose state is not 1 are ignored.
	 */
	private boolean isContentTag(String str) {
		boolean state = false;
		if (CommontUtils.checkList(label_list)) {
			for (int j = 0; j < label_list.size(); j++) {
				if (label_list.get(j).getState() == 1) {
					if (label_list.get(j).getLabelName().equals(str)) {
						state = true;
						break;
					}
				}
			}
		}
		return state;
	}

	/**
	 * Showing the input again lets the user add labels after being at the limit.
	 */
	protected void doDelText(String str) {
		mEditText.setVisibility(View.VISIBLE);
		LabelInfoEntity mAddTag = null;
		boolean bLoop = false;
		for (int i = 0; i < mAddTags.size(); i++) {
			mAddTag = mAddTags.get(i);
			if (str.equals(mAddTag.getLabelName())) {
				bLoop = true;
			}
			if (bLoop) {
				// The view and the entry are removed at the same index, which relies on both
				// orders matching.
				mAddTagLayout.removeViewAt(i);
				mAddTags.remove(i);
				if (!mAddTag.tagCustomEdit) {
					try {
						// For chips that were never linked to a server label, idx stays -1,
						// getChildAt returns null and the exception is swallowed.
						mTagLayout.getChildAt(mAddTag.idx).setActivated(false);
					} catch (Exception e) {
					}
				}
				break;
			}

		}

	}

	/**
	 * The first tap on a chip marks it with a trailing "x"; a second tap on the marked chip
	 * deletes it.
	 */
	protected void doAddTagLayout(final LabelInfoEntity entity, int i) {
		final TextView text = (TextView) LayoutInflater.from(AddTagActivity.this)
				.inflate(R.layout.z_activity_addtag_text, mAddTagLayout, false);
		text.setText(entity.getLabelName());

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
	 * For a name that is already selected, no chip is added; the method only updates the link to
	 * the server label and always returns true. lid values of 0 or below leave the stored lid
	 * unchanged.
	 */
	private boolean doAddText(final String str, boolean bCustom, int idx, int lid) {
		boolean bRet = true;
		int nIdx = idxTextTag(str);
		if (nIdx >= 0) {
			LabelInfoEntity tag_entity = mAddTags.get(nIdx);
			tag_entity.tagCustomEdit = false;
			if (lid > 0) {
				tag_entity.setLid(lid);
			}
			// 记录在标签列表中的位置, 删除时用于取消选中
			tag_entity.idx = idx;
		} else {
			// The new chip goes in at index nTags, which is the current size, so it ends up at the
			// same position as its entry in mAddTags.
			int nTags = mAddTags.size();
			if (nTags == MAX_TAG_CNT) {
				Toast.makeText(AddTagActivity.this, "最多选择" + MAX_TAG_CNT + "个标签", Toast.LENGTH_SHORT).show();
				bRet = false;
			} else {
				LabelInfoEntity entity = new LabelInfoEntity();
				entity.setLabelName(str);
				entity.setIdx(idx);
				entity.setTagCustomEdit(bCustom);
				if (lid > 0) {
					entity.setLid(lid);
				}

				// A typed name that matches a state 1 label gets state 1; any other name gets 0.
				if (isContentTag(str)) {
					entity.setState(1);
				} else {
					entity.setState(0);
				}

				final TextView view = (TextView) LayoutInflater.from(AddTagActivity.this).inflate(
						R.layout.z_activity_addtag_text, mAddTagLayout, false);
				entity.mView = view;
				view.setText(str);
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (view.isActivated()) {
							doDelText(str);
						} else {
							doResetAddTagsStatus();
							view.setText(view.getText() + "x");
							view.setActivated(true);
						}
					}
				});
				mAddTagLayout.addView(view, nTags);
				mAddTags.add(entity);
				nTags++;
				// For example, adding the tenth label makes nTags 10 and hides the input field.
				if (nTags == MAX_TAG_CNT) {
					mEditText.setVisibility(View.GONE);
				}
			}
		}
		return bRet;
	}

	/**
	 * Restores each chip's plain name, which drops a trailing "x", and deactivates it; every entry
	 * needs a non-null mView, which both adding paths set.
	 */
	protected void doResetAddTagsStatus() {
		int nTags = mAddTags.size();
		LabelInfoEntity tag_entity = null;
		for (int i = 0; i < nTags; i++) {
			tag_entity = mAddTags.get(i);
			tag_entity.mView.setActivated(false);
			tag_entity.mView.setText(tag_entity.getLabelName());
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back:
			finish();
			break;

		case R.id.title_right_tv:
			// Saving does nothing while no label is selected, so the screen stays open.
			if (CommontUtils.checkList(mAddTags)) {
				list_json.clear();
				for (int i = 0; i < mAddTags.size(); i++) {
					AddTagJsonEntity json_entity = new AddTagJsonEntity();
					json_entity.setLabelName(mAddTags.get(i).getLabelName());
					json_entity.setLid(mAddTags.get(i).getLid());
					json_entity.setState(mAddTags.get(i).getState());
					list_json.add(json_entity);
				}
				final Intent intent = new Intent(context,
						AddClientActivity.class);
				intent.putExtra("tag_list", list_json);
				// The caller receives result code 10001 with the selection under the "tag_list"
				// extra.
				setResult(10001, intent);
				finish();
			}
			break;
		// Tapping the content area commits the typed text in the same way as the keyboard's Done
		// action.
		case R.id.content_layout:
			String str = mEditText.getEditableText().toString().trim();
			if (str.length() > 0) {
				if (idxTextTag(str) < 0) {
					doAddText(str, true, -1, 0);
				}

				mEditText.setText("");
			}
			break;
		}
	}

	/**
	 * 获取标签列表请求
	 */
	private void GetTagLable() {
		// The handler routes the parsed response to callback1, which builds the label list.
		GetAppShopMemberLabelSetInfoListService service1 = new GetAppShopMemberLabelSetInfoListService();
		BaseHandler handle1 = new BaseHandler(this, callback1);
		GetAppShopMemberLabelSetInfoListTask task1 = new GetAppShopMemberLabelSetInfoListTask(
				this, service1, handle1);
		BaseTaskService[] btask = { task1 };
		getDataFromServer(btask);
	}
}
