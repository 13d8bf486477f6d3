/*
 * Collects a tag word for a note and returns it as "tagword", together with "Lbid", to the
 * activity that started it. The text can be typed, taken from a history chip built from
 * MyConstant.historyTag, or taken from the hot-label list that processLogic requests from the
 * server; only a hot-label pick sets Lbid. When the next button is pressed with Lbid still 0, the
 * word is added to the history list and written back to SharedPreferences before the result is
 * returned.
 */
package com.galmelio.note;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.GetUserAlbumNotesHotLabelInfoListEntity;
import com.galmelio.parseentity.GetUserAlbumNotesHotLabelInfoListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetUserAlbumNotesHotLabelInfoListTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.FlowLayout;
import com.galmelio.webservice.GetUserAlbumNotesHotLabelInfoListService;

import java.util.ArrayList;
import java.util.List;

public class BijiTagNormalActivity extends BaseActivity
{

	private LinearLayout lnBack;
	private TextView Title;
	private EditText edt;
	private TextView Next;
	private LinearLayout lnRight;
	private SharedPreferences sp;
	private TextView clearHistory;
	private FlowLayout lnHistory;
	private ListView lvTag;
	/**
	 * 0 means no hot label was picked. Only a hot-label tap assigns it and nothing resets it, so
	 * later typing keeps the earlier Lbid.
	 */
	private  int Lbid=0;

	/**
	 * Shared by every history chip: it copies the chip text into the field, opens the keyboard and
	 * puts the cursor at the end, leaving Lbid unchanged.
	 */
	View.OnClickListener clickTag = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

			TextView tv = (TextView) v;
			edt.setText(tv.getText());
			CommontUtils.showSoftInput(BijiTagNormalActivity.this, edt);
			edt.setSelection(tv.getText().toString().length());
		}
	};
	/**
	 * Starts empty so the item-click guard and the adapter have a list before the server replies.
	 */
	private List<GetUserAlbumNotesHotLabelInfoListEntity> listentity = new ArrayList<GetUserAlbumNotesHotLabelInfoListEntity>();
	/**
	 * Replaces listentity and installs a new adapter only when the reply has labels, so an empty
	 * successful reply keeps the previous list. A failure shows the server message only when one
	 * is present.
	 */
	DataCallBack<GetUserAlbumNotesHotLabelInfoListParseEntity> callBackGetProduct = new DataCallBack<GetUserAlbumNotesHotLabelInfoListParseEntity>()
	{

		@Override
		public void processData(GetUserAlbumNotesHotLabelInfoListParseEntity paramObject)
		{

			if (paramObject.isResult())
			{
				if (CommontUtils.checkList(paramObject
						.getUserAlbumNotesHotLabelInfoSList()))
				{
					listentity = paramObject.getUserAlbumNotesHotLabelInfoSList();
					lvTag.setAdapter(new listAdapter());
				}
			} else
			{
				if (CommontUtils.checkString(paramObject.getMsg()))
				{
					CommonUtil.showInfoDialog(context, paramObject.getMsg());
				}
			}

		}
	};

	@Override
	protected void loadViewLayout()
	{
		setStatusBar(R.color.new_title_bg, "#ff303030");
		setContentView(R.layout.x_biji_tagnormal);
	}

	@Override
	protected void findViewWithId()
	{
		initTitle();
		sp = CommonUtil.getSharedPreferences(this);
		// 历史标签词语
		CommontUtils.getArrayList2Sp2(sp);
		clearHistory = (TextView) findViewById(R.id.tagnormal_clearhistory);
		clearHistory.setOnClickListener(this);
		lnHistory = (FlowLayout) findViewById(R.id.tagnormal_history);
		setHistoryWord(lnHistory, MyConstant.historyTag);
		lvTag = (ListView) findViewById(R.id.listView1);
		lvTag.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id)
			{
				// Guards taps that arrive while no labels are loaded.
				if (CommontUtils.checkList(listentity))
				{
					edt.setText(listentity.get(position).getLabelName());
					Lbid=listentity.get(position).getLbid();
					edt.setSelection(listentity.get(position).getLabelName()
							.toString().length());

				}
			}
		});

	}

	private void initTitle()
	{

		lnBack = (LinearLayout) findViewById(R.id.back_Layout);
		Title = (TextView) findViewById(R.id.middle_title);
		edt = (EditText) findViewById(R.id.middle_edt);
		Next = (TextView) findViewById(R.id.right_tv);
		lnRight = (LinearLayout) findViewById(R.id.right_layout_tv);
		lnRight.setVisibility(View.VISIBLE);
		edt.setVisibility(View.VISIBLE);
		Next.setText("下一步");
		Title.setVisibility(View.GONE);
		lnBack.setOnClickListener(this);
		lnRight.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{

		super.onClick(v);
		switch (v.getId())
		{
		case R.id.back_Layout:
			finish();
			break;
		case R.id.right_layout_tv:
			// Only free text goes to history, since a hot-label pick skips this block. The
			// contains check avoids duplicates, but an empty field is stored once as an empty
			// entry.
			if(Lbid==0)
			{
				if (!MyConstant.historyTag.contains(edt.getText().toString())) {
					MyConstant.historyTag.add(edt.getText().toString());
					CommontUtils.setArrayList2SP2(sp, MyConstant.historyTag);
				}
			}
			Intent i = new Intent();
			i.putExtra("tagword", edt.getText().toString());
			i.putExtra("Lbid", Lbid);
			setResult(RESULT_OK, i);
			finish();
			break;
		case R.id.tagnormal_clearhistory:// 清空历史标签词语
			// Clears the shared in-memory list, the stored list and the chips on screen.
			MyConstant.historyTag.clear();
			CommontUtils.setArrayList2SP2(sp, MyConstant.historyTag);
			lnHistory.removeAllViews();
			break;
		default:
			break;
		}
	}

	public void setHistoryWord(
			FlowLayout mFlowLayout,
			List<String> list)
	{
		// Margins are in pixels, 5 on each side, and the same params object is passed for every
		// chip.
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 5;
		lp.rightMargin = 5;
		lp.topMargin = 5;
		lp.bottomMargin = 5;
		// Appends one chip per entry without clearing the layout first.
		for (int i = 0; i < list.size(); i++)
		{
			TextView view = new TextView(BijiTagNormalActivity.this);
			view.setText(list.get(i));
			view.setOnClickListener(clickTag);
			view.setTextColor(Color.WHITE);
			view.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.tag_bg_history));
			mFlowLayout.addView(view, lp);

		}

	}

	@Override
	protected void processLogic()
	{
		GetUserAlbumNotesHotLabelInfoListService s = new GetUserAlbumNotesHotLabelInfoListService();
		BaseHandler HGetProduct = new BaseHandler(context, callBackGetProduct);
		GetUserAlbumNotesHotLabelInfoListTask task = new GetUserAlbumNotesHotLabelInfoListTask(
				context, s, HGetProduct);
		BaseTaskService btask[] =
		{ task };
		getDataFromServer(btask);
	}

	/**
	 * Shows each label name from listentity; a new instance is set on every successful load that
	 * returns labels.
	 */
	private class listAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return listentity.size();
		}

		@Override
		public Object getItem(int position)
		{
			return listentity.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			viewHolder holder = null;
			if (convertView == null)
			{
				holder = new viewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_simple_txt_layout, null);
				holder.tag = (TextView) convertView
						.findViewById(R.id.textView1);
				convertView.setTag(holder);
			} else
			{
				holder = (viewHolder) convertView.getTag();
			}
			holder.tag.setText(listentity.get(position).getLabelName());

			return convertView;
		}

		private class viewHolder
		{
			TextView tag;
		}
	}
}
