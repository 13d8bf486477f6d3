/*
 * Builds a horizontally scrolling row of tabs from a list of string arrays, with one inflated item
 * per entry. Three items fit across the screen, or the width is split evenly when there are fewer.
 * setTextList stores the list and rebuilds the row through initView and addContent, so setJustName
 * and setcurrentSelectIndex only take effect if called before it. Tapping an item moves the
 * selected state to it, scrolls the row through mHandler and reports the new index to the
 * listener. Tapping the item that is already selected changes nothing and calls no one.
 */
package com.galmelio.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;

public class H_TopSwitchBar extends HorizontalScrollView {

    /**
     * Width of each item in pixels. It is computed in addContent and reused by the scroll handler
     * to turn an index into a scroll offset.
     */
    private int mItemWidth = 0;
    /**
     * Index highlighted when items are built, and updated on each tap of a different item. It is
     * not checked against the size of the list.
     */
    private int currentSelectIndex = 0;
    private Activity mActivity;
    private ArrayList<String[]> textList;
    /**
     * Set only inside the click handler, to record whether the tap picked a different item before
     * the listener is called.
     */
    private boolean isTypeChanged;
    private LinearLayout mainLinearLayout;
    /**
     * When true, each item shows only element 0 of its array; when false, element 1 is shown as
     * well, so every array then needs at least two entries.
     */
    private boolean isJustName = true;

    private H_TopSwitchBarSelectedChangedListener selectedChangedListener;


    public interface H_TopSwitchBarSelectedChangedListener {
        public void selectedChanged(int position);
    }

    public H_TopSwitchBar(Context context) {
        super(context);
        // Outside the layout editor the context must be an Activity, or this cast throws
        // ClassCastException; in the editor mActivity stays null.
        if (!this.isInEditMode()) {
            mActivity = (Activity) context;
        }
    }

    public H_TopSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            mActivity = (Activity) context;
        }
    }

    public H_TopSwitchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            mActivity = (Activity) context;
        }
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 滚动使选中项可见
                case 122:
                    // Puts the selected item at the right edge of a three-item view: with 360 px
                    // items, index 4 scrolls to 720 px, so items 2 to 4 are visible.
                    smoothScrollTo((currentSelectIndex - 2) * mItemWidth, 0);
                    break;
            }
        }
    };

    public boolean isJustName() {
        return isJustName;
    }

    public void setJustName(boolean isJustName) {
        this.isJustName = isJustName;
    }

    public void setTextList(ArrayList<String[]> textList) {
        this.textList = textList;
        // Each call replaces all items, but the selected index is kept rather than reset.
        addContent(initView());
    }

    public ArrayList<String[]> getTextList() {
        return textList;
    }

    private LinearLayout initView() {
        // A HorizontalScrollView can hold only one direct child, so later calls clear and reuse
        // the first container instead of adding another.
        if (mainLinearLayout != null) {
            mainLinearLayout.removeAllViews();
            return mainLinearLayout;
        } else {
            setHorizontalScrollBarEnabled(false);
            setVerticalScrollBarEnabled(false);
            mainLinearLayout = new LinearLayout(mActivity);
            LayoutParams params1 = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
            mainLinearLayout.setLayoutParams(params1);
            addView(mainLinearLayout);
            return mainLinearLayout;
        }
    }

    /**
     * 动态添加子项
     */
    private void addContent(LinearLayout container) {
        // textList must be non-null; an empty list leaves the container cleared with no items and
        // mItemWidth unchanged.
        int len = textList.size();
        if (len == 0) {
            return;
        } else if (len < 3) {
            // Example: on a 1080 px screen, 2 items get 540 px each, while 5 items get 360 px each
            // and the rest are reached by scrolling.
            mItemWidth = CommontUtils.getScreenWidth(mActivity) / len;
        } else {
            mItemWidth = CommontUtils.getScreenWidth(mActivity) / 3;
        }
        for (int i = 0; i < len; i++) {
            LinearLayout mLinearLayout = (LinearLayout) View.inflate(mActivity,
                    R.layout.h_item_topswitchbar, null);
            TextView nameTV = (TextView) mLinearLayout
                    .findViewById(R.id.tv_item_topswitchbar_name);
            TextView topTV = (TextView) mLinearLayout
                    .findViewById(R.id.tv_item_topswitchbar_number);
            nameTV.setText(textList.get(i)[0]);
            if (!isJustName) {
                topTV.setVisibility(View.VISIBLE);
                topTV.setText(textList.get(i)[1]);
            } else {
                topTV.setVisibility(View.GONE);
            }

            // Only the initial highlight is set here; every other item starts unselected because
            // it is freshly inflated.
            if (currentSelectIndex == i) {
                mLinearLayout.setSelected(true);
                nameTV.setSelected(true);
                topTV.setSelected(true);
            }
            /**
             * 对子项进行点击事件注册，并实现子项的点击状态互换，选择状态发生变化时进行回调
             */
            mLinearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Walks every item: all but the tapped one lose the selected state on the
                    // layout and its direct children, and the tapped item's position j becomes the
                    // new index.
                    for (int j = 0; j < container.getChildCount(); j++) {
                        LinearLayout mLayout = (LinearLayout) container
                                .getChildAt(j);
                        if (mLayout != v) {
                            mLayout.setSelected(false);
                            for (int k = 0; k < mLayout.getChildCount(); k++) {
                                mLayout.getChildAt(k).setSelected(false);
                            }
                        } else {

                            int selectIndex = j;
                            // Re-tapping the current item keeps the selected state it already had
                            // and skips both the scroll and the callback.
                            if (selectIndex == currentSelectIndex) {
                                // 选择状态没有变化
                                isTypeChanged = false;
                            } else {
                                // 选中的不是上次选择的项
                                isTypeChanged = true;
                                currentSelectIndex = selectIndex;
                                mLayout.setSelected(true);
                                for (int k = 0; k < mLayout.getChildCount(); k++) {
                                    mLayout.getChildAt(k).setSelected(true);
                                }
                                // Sending a message defers the scroll to the handler instead of
                                // scrolling inside the click callback.
                                mHandler.sendEmptyMessage(122);
                            }

                            // 选择状态发生变化并且观察者不为空的时候，进行回调
                            if (isTypeChanged && selectedChangedListener != null) {
                                selectedChangedListener.selectedChanged(selectIndex);
                            }
                        }
                    }
                }
            });

            /**
             * 添加子项，子项宽度为屏幕的1/3（不足3项时均分屏幕），高度根据父视图高度决定
             */
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    mItemWidth, LayoutParams.MATCH_PARENT);
            // Each item is inserted at index i, so child positions match textList positions, which
            // the click handler relies on when it uses j as the index.
            container.addView(mLinearLayout, i, params);
        }

    }

    /**
     * 获取当前选项卡索引
     */
    public int getCurrentSelectIndex() {
        return currentSelectIndex;
    }

    /**
     * Only stores the index; nothing here rebuilds or scrolls the row, so it must be called before
     * setTextList for the highlight to show.
     */
    public void setcurrentSelectIndex(int currentSelectIndex) {
        this.currentSelectIndex = currentSelectIndex;
    }

    /**
     * 获得选择状态变化时的监听器
     */
    public H_TopSwitchBarSelectedChangedListener getmSelectedChangedListener() {
        return selectedChangedListener;
    }

    /**
     * 设置选择状态变化监听器
     *
     * @param mselectedChangedListener 选择状态变化监听器
     */
    public void setSelectedChangedListener(
            H_TopSwitchBarSelectedChangedListener mselectedChangedListener) {
        selectedChangedListener = mselectedChangedListener;
    }
}
