/*
 * Search entry screen with two modes, goods (the default) and store, chosen by the isSearchGoods
 * flag. On start it fetches hot keywords for the stored area code into the upper flow layout. The
 * lower flow layout shows past keywords from the shared MyConstant.search_history list, which each
 * mode saves through its own preferences writer. A search, from the search text or the Enter key,
 * stores the trimmed keyword in MyConstant.search_keywords and the history, then opens the goods
 * or store result screen. Tapping any keyword chip only copies it into the input box.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.AppHotSearchList;
import com.galmelio.parseentity.SearchListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetHotSearchListByAreaCodeTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.FlowLayout;
import com.galmelio.webservice.GetHotSearchListByAreaCode;

import java.util.ArrayList;
import java.util.List;

/***
 * 类说明：搜索页面
 */
public class Search_Before_Activity extends BaseActivity {
	private ImageView quxiao,clear_edit;
	private EditText editText;
	private TextView search_text;
	private RelativeLayout clear_text;
	private FlowLayout mFlowLayout1, mFlowLayout2;
	private SharedPreferences sp;
	private List<AppHotSearchList> search_keyword_list;
	private RelativeLayout hotsearch_layout;
	private ImageView search_goods,search_mendian;
	/**
	 * Picks both the history writer/reader pair (setArrayList2SP or setArrayList2SP1) and the
	 * result activity; stays true until the store tab is tapped.
	 */
	private boolean isSearchGoods = true;
	View.OnClickListener click = new View.OnClickListener() {
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.goods_show_finish:// 取消
				// Cleared before leaving so the shared keyword holds no stale search.
				MyConstant.search_keywords = null;
				finish();
				break;
			case R.id.goods_search_delete_edit:// 删除
				editText.setText("");
				break;
			case R.id.search_goods_before_qingkong:// 清空
				// Wipes the displayed chips and the in-memory history, then saves an empty list
				// only for the current mode, so the other mode's saved history is left as it was.
				mFlowLayout2.removeAllViews();
				MyConstant.search_history.clear();
				if (isSearchGoods) {
					CommontUtils.setArrayList2SP(sp, new ArrayList<String>());
				} else {
					CommontUtils.setArrayList2SP1(sp, new ArrayList<String>());
				}
				break;
			case R.id.goods_show_start_search:// 开始搜索
				// Trimmed before the check, so surrounding spaces neither count as input nor go
				// into the history.
				String keyWord = editText.getText().toString().trim();
				if (CommontUtils.checkString(keyWord)) {
					MyConstant.search_keywords = keyWord;
					// History keeps insertion order without duplicates: searching "tea" twice
					// stores it once, at its first position.
					if (!MyConstant.search_history.contains(keyWord)) {
						MyConstant.search_history.add(keyWord);
					}
					// The mode decides which saved list is written and which result screen opens;
					// the keyword itself travels through MyConstant.search_keywords, not through
					// the intent, which carries no extras.
					if (isSearchGoods) {
						CommontUtils.setArrayList2SP(sp,MyConstant.search_history);
						intent = new Intent(Search_Before_Activity.this,Search_After_Activity.class);
						startActivity(intent);
					} else {
						CommontUtils.setArrayList2SP1(sp, MyConstant.search_history);
						startActivity(new Intent(Search_Before_Activity.this,SearchMendianActivity.class));
					}
				} else {
					Toast.makeText(Search_Before_Activity.this, "请输入关键字！",Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.z_search_title_goods:// 搜索商品
				// The guard makes repeat taps on the tab that is already active do nothing, so the
				// history is not reloaded.
				if (!isSearchGoods) {
					isSearchGoods = true;
					search_goods.setBackgroundResource(R.drawable.search_left11);
					search_mendian.setBackgroundResource(R.drawable.search_right11);
					hotsearch_layout.setVisibility(View.VISIBLE);
					// The return value is ignored here; the chips are rebuilt from
					// MyConstant.search_history after the goods history is read.
					CommontUtils.getArrayList2Sp(sp);
					setHotSearchKeyWord1(mFlowLayout2, MyConstant.search_history);
				}
				break;
			case R.id.z_search_title_mendian:// 搜索门店
				if (isSearchGoods) {
					isSearchGoods = false;
					search_goods.setBackgroundResource(R.drawable.search_left22);
					search_mendian.setBackgroundResource(R.drawable.search_right22);
					// Store mode hides the hot keyword block; the hot chips stay in mFlowLayout1
					// and show again when switching back to goods.
					hotsearch_layout.setVisibility(View.GONE);
					CommontUtils.getArrayList2Sp1(sp);
					setHotSearchKeyWord1(mFlowLayout2, MyConstant.search_history);
				}
				break;
			}
		}
	};

	/**
	 * 获取热门搜索关键字
	 */
	BaseActivity.DataCallBack<SearchListParseEntity> callBack = new BaseActivity.DataCallBack<SearchListParseEntity>() {
		@Override
		public void processData(SearchListParseEntity paramObject) {
			// Arrives through the BaseHandler built in getHotSearchListByAreaCode; a successful
			// but empty list leaves the hot area unchanged.
			if (paramObject.isResult()) {
				List<AppHotSearchList> list = paramObject.getAppHotSearchList();
				if (list != null && list.size() != 0) {
					// A fresh list replaces any earlier one, but setHotSearchKeyWord appends to
					// the layout rather than replacing its children.
					search_keyword_list = new ArrayList<AppHotSearchList>();
					search_keyword_list.clear();
					search_keyword_list.addAll(list);
					setHotSearchKeyWord(mFlowLayout1, search_keyword_list);
				}
			} else {
				// On failure a dialog shows the server message only when that message passes
				// checkString; otherwise nothing is shown.
				if (CommontUtils.checkString(paramObject.getMsg())) {
					CommonUtil.showInfoDialog(Search_Before_Activity.this,paramObject.getMsg());
				}
			}
		}
	};
	
	@Override
	protected void loadViewLayout() {
		setStatusBar(R.color.black, "#ff000000");
		setContentView(R.layout.z_searchbefore_layout);
	}

	@Override
	protected void findViewWithId() {
		// sp is set here and is read by getHotSearchListByAreaCode, the tab switches and onResume,
		// so it must be set before any of them run.
		sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
		init_View();
	}

	private void init_View() {
		mFlowLayout1 = (FlowLayout) findViewById(R.id.xcf_layout1);
		mFlowLayout2 = (FlowLayout) findViewById(R.id.xcf_layout2);
		hotsearch_layout=(RelativeLayout) findViewById(R.id.search_goods_beforerl1);

		search_text = (TextView) findViewById(R.id.goods_show_start_search);
		search_text.setOnClickListener(click);

		quxiao = (ImageView) findViewById(R.id.goods_show_finish);
		quxiao.setOnClickListener(click);

		editText = (EditText) findViewById(R.id.goods_search_edittext);

		clear_text = (RelativeLayout) findViewById(R.id.search_goods_before_qingkong);
		clear_text.setOnClickListener(click);
		
		clear_edit=(ImageView) findViewById(R.id.goods_search_delete_edit);
		clear_edit.setVisibility(View.GONE);
		clear_edit.setOnClickListener(click);
		
		search_goods=(ImageView) findViewById(R.id.z_search_title_goods);
		search_mendian=(ImageView) findViewById(R.id.z_search_title_mendian);
		search_goods.setOnClickListener(click);
		search_mendian.setOnClickListener(click);
		
	}

	@Override
	protected void processLogic() {
		getHotSearchListByAreaCode();
	}

	/***
	 * 获取app热点搜索关键字列表
	 */
	public void getHotSearchListByAreaCode() {
		// When the stored AreaCode (default "" if the key is unset) fails checkString, area code
		// "1" is requested instead.
		String AreaCode = sp.getString("AreaCode", "");
		if (!CommontUtils.checkString(AreaCode)) {
			AreaCode = "1";
		}
		GetHotSearchListByAreaCode areaCode = new GetHotSearchListByAreaCode(AreaCode);
		// The handler passes the parsed SearchListParseEntity to callBack; the task goes to
		// getDataFromServer as a one-element array.
		BaseActivity.BaseHandler handler = new BaseActivity.BaseHandler(this, callBack);
		GetHotSearchListByAreaCodeTask task = new GetHotSearchListByAreaCodeTask(this, areaCode, handler);
		BaseTaskService[] btask = { task };
		getDataFromServer(btask);
	}

	public void setHotSearchKeyWord(FlowLayout mFlowLayout1,List<AppHotSearchList> list) {
		// A single MarginLayoutParams with 5-pixel margins on every side is shared by all chips,
		// and each chip's tap goes to click1.
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 5;
		lp.rightMargin = 5;
		lp.topMargin = 5;
		lp.bottomMargin = 5;
		for (int i = 0; i < list.size(); i++) {
			TextView view = new TextView(this);
			view.setText(list.get(i).getKeyWord());
			view.setOnClickListener(click1);
			view.setTextColor(Color.BLACK);
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_xcflowlayout));
			mFlowLayout1.addView(view, lp);
		}
	}
	
	/**
	 * Unlike setHotSearchKeyWord, this clears the layout first and takes plain strings, so
	 * repeated calls redraw the history instead of stacking it. The parameter shadows the
	 * mFlowLayout1 field; callers pass mFlowLayout2.
	 */
	public void setHotSearchKeyWord1(FlowLayout mFlowLayout1,ArrayList<String> list) {
		mFlowLayout1.removeAllViews();
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = 5;
		lp.rightMargin = 5;
		lp.topMargin = 5;
		lp.bottomMargin = 5;
		for (int i = 0; i < list.size(); i++) {
			TextView view = new TextView(this);
			view.setText(list.get(i));
			view.setOnClickListener(click1);
			view.setTextColor(Color.BLACK);
			view.setBackgroundDrawable(getResources().getDrawable(R.drawable.new_xcflowlayout));
			mFlowLayout1.addView(view, lp);
		}
	}

	View.OnClickListener click1 = new View.OnClickListener() {
		public void onClick(View v) {
			TextView tv = (TextView) v;
			// Fills the box but does not search; the user still has to tap search or press Enter.
			// The cursor goes to the end, e.g. index 4 after "milk".
			editText.setText(tv.getText());
			CommontUtils.showSoftInput(Search_Before_Activity.this, editText);
			editText.setSelection(tv.getText().toString().length());
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		if (isSearchGoods) {
			// History is redrawn only when the read returns non-zero; on zero the chips from the
			// previous draw stay in place.
			if(CommontUtils.getArrayList2Sp(sp)!=0){
				mFlowLayout2.removeAllViews();
				setHotSearchKeyWord1(mFlowLayout2, MyConstant.search_history);
			}
		} else {	
			if(CommontUtils.getArrayList2Sp1(sp)!=0){
				mFlowLayout2.removeAllViews();
				setHotSearchKeyWord1(mFlowLayout2, MyConstant.search_history);
			}
		}
		// Puts the last searched keyword back in the box with the cursor at its end, e.g. coming
		// back from results for "rice" leaves the cursor at 4.
		if (CommontUtils.checkString(MyConstant.search_keywords) && editText != null) {
			editText.setText(MyConstant.search_keywords);
			editText.setSelection(MyConstant.search_keywords.length());
		}
	}
	
	/***
	 * 点击回车键也可以进行搜索
	 */
	public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
		boolean res;
		// Search runs on the first Enter key-down (auto-repeats are consumed), so the key-down triggers it and the
		// matching key-up goes to super. This is activity-wide, so Enter triggers it whichever
		// view has focus.
		if (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER&& paramKeyEvent.getAction() != KeyEvent.ACTION_UP) {
			if (paramKeyEvent.getRepeatCount() > 0) {
				return true;
			}
			// Same steps as the search button in click: record, save for the current mode, open
			// the matching screen.
			String keyWord = editText.getText().toString().trim();
			if (CommontUtils.checkString(keyWord)) {
				MyConstant.search_keywords = keyWord;
				if (!MyConstant.search_history.contains(keyWord)) {
					MyConstant.search_history.add(keyWord);
				}
				if (isSearchGoods) {
					CommontUtils.setArrayList2SP(sp,MyConstant.search_history);
					Intent intent = new Intent(Search_Before_Activity.this,Search_After_Activity.class);
					startActivity(intent);
				} else {
					CommontUtils.setArrayList2SP1(sp,MyConstant.search_history);
					startActivity(new Intent(Search_Before_Activity.this,SearchMendianActivity.class));
				}
				res = true;
			}else{
				Toast.makeText(Search_Before_Activity.this,"请输入关键字！", Toast.LENGTH_SHORT).show();
				// An empty keyword returns false without calling super, so this key-down is not
				// passed on to the focused view.
				res = false;
			}
		} else {
			res = super.dispatchKeyEvent(paramKeyEvent);
		}
		return res;
	}

}
