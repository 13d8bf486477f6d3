/*
 * Runs a three-tab task pool screen: a bottom bar of three tabs drives a CustomViewPager that
 * holds three fragments, in the same index order as the tabs. mCurrentSelectedPosition is the
 * shared tab index. Taps in onClick set it, setBottomState redraws the tabs from it, and
 * onSaveInstanceState/onCreate carry it across recreation. The title bar's right text (mHelp) is
 * visible only while page 0 is showing, and taps on it go to an optional external MyClickListener.
 */
package com.galmelio.task_pool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.CommonFragmentViewPagerAdapter;
import com.galmelio.fragment.TaskPool_TaskListFragment;
import com.galmelio.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务池页面
 */
public class TaskPoolActivity extends BaseActivity{

    /**
     * Callback for taps on the title bar's right text; onClick forwards the tap only when a
     * listener has been registered through setmMyClickListener, otherwise the tap is ignored.
     */
    public interface MyClickListener{
        void click(View v);
    }

    private MyClickListener mMyClickListener;

    private TextView mListTV,mMyTaskTV,mMoneyTV,mTitleTV;

    private ImageView mListIV,mMyTaskIV,mMoneyIV;

    private RelativeLayout mListRL,mMyTaskRL,mMoneyRL;

    private CustomViewPager mViewPager;

    public TextView mHelp;

    /**
     * Index of the selected bottom tab, 0 to 2, matching the page order built by initFragments.
     */
    private int mCurrentSelectedPosition = 0;

    private static final String STATE_SELECTED_POSITION = "TaskPoolActivity_selected_position";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved tab index is restored before the tabs are drawn; on a first
        // start it stays 0.
        if(savedInstanceState != null){
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        }
        // Precondition: the tab views and mHelp must already be assigned by findViewWithId at this
        // point, otherwise these calls would hit null fields.
        setBottomState();
        // Same rule as onPageSelected: the help text is shown only while the first tab is
        // selected.
        if(mCurrentSelectedPosition == 0){
            mHelp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.h_activity_taskpool);
    }

    @Override
    protected void findViewWithId() {
        findViewById(R.id.h_title_back).setOnClickListener(this);
        mTitleTV = (TextView)findViewById(R.id.h_title_middle_tv);
        mHelp = (TextView)findViewById(R.id.h_title_right_tv);
        // The title comes from the "APIDisplayName" extra; a missing, empty or whitespace-only
        // value falls back to the fixed title.
        String str = getIntent().getStringExtra("APIDisplayName");
        if(str != null && str.trim().length() != 0){
            mTitleTV.setText(str);
        }else{
            mTitleTV.setText("任务池");
        }
        mViewPager = (CustomViewPager)findViewById(R.id.cvp_taskpool);
        mListTV = (TextView)findViewById(R.id.tv_taskpool_list);
        mMyTaskTV = (TextView)findViewById(R.id.tv_taskpool_mytask);
        mMoneyTV = (TextView)findViewById(R.id.tv_taskpool_money);
        mListIV = (ImageView)findViewById(R.id.iv_taskpool_list);
        mMyTaskIV = (ImageView)findViewById(R.id.iv_taskpool_mytask);
        mMoneyIV = (ImageView)findViewById(R.id.iv_taskpool_money);
        mListRL = (RelativeLayout)findViewById(R.id.rl_taskpool_list);
        mMyTaskRL = (RelativeLayout)findViewById(R.id.rl_taskpool_mytask);
        mMoneyRL = (RelativeLayout)findViewById(R.id.rl_taskpool_money);
        // Every clickable view here is routed to this activity's onClick, which dispatches on the
        // view id.
        mHelp.setOnClickListener(this);
        mListRL.setOnClickListener(this);
        mMyTaskRL.setOnClickListener(this);
        mMoneyRL.setOnClickListener(this);

    }

    @Override
    protected void processLogic() {
        // The adapter's page indices 0 to 2 are the same indices that onClick passes to
        // setCurrentItem.
        mViewPager.setAdapter(new CommonFragmentViewPagerAdapter(getSupportFragmentManager(), initFragments()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // A page change only toggles the help text; mCurrentSelectedPosition and the tab
                // states are set only by the tab taps in onClick.
                if(i == 0){
                    mHelp.setVisibility(View.VISIBLE);
                }else{
                    mHelp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * The order of the adds fixes the page index: TaskPool_TaskListFragment is 0, MyTaskFragment
     * is 1 and EarnMoneyFragment is 2.
     */
    private List<Fragment> initFragments(){
        List<Fragment> list = new ArrayList<Fragment>();
        TaskPool_TaskListFragment taskListFragment = new TaskPool_TaskListFragment();
        MyTaskFragment myTaskFragment = new MyTaskFragment();
        EarnMoneyFragment earnMoneyFragment = new EarnMoneyFragment();
        list.add(taskListFragment);
        list.add(myTaskFragment);
        list.add(earnMoneyFragment);
        return list;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.h_title_back:
                finish();
                break;
            // Each tab tap records the index first, then redraws the tabs, then switches the page.
            // For example, tapping the money tab sets 2, disables that tab's container, text and
            // icon, and shows page 2.
            case R.id.rl_taskpool_list:
                mCurrentSelectedPosition = 0;
                setBottomState();
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_taskpool_mytask:
                mCurrentSelectedPosition = 1;
                setBottomState();
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rl_taskpool_money:
                mCurrentSelectedPosition = 2;
                setBottomState();
                mViewPager.setCurrentItem(2);
                break;
            case R.id.h_title_right_tv:
                if(mMyClickListener != null){
                    mMyClickListener.click(v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The container, text and icon of the tab at mCurrentSelectedPosition are disabled and those
     * of the other two are enabled; a value outside 0 to 2 leaves every state as it was.
     */
    private void setBottomState(){
        switch (mCurrentSelectedPosition){
            case 0:
                mListRL.setEnabled(false);
                mMyTaskRL.setEnabled(true);
                mMoneyRL.setEnabled(true);
                mListTV.setEnabled(false);
                mMyTaskTV.setEnabled(true);
                mMoneyTV.setEnabled(true);
                mListIV.setEnabled(false);
                mMyTaskIV.setEnabled(true);
                mMoneyIV.setEnabled(true);
                break;
            case 1:
                mMyTaskRL.setEnabled(false);
                mListRL.setEnabled(true);
                mMoneyRL.setEnabled(true);
                mMyTaskTV.setEnabled(false);
                mListTV.setEnabled(true);
                mMoneyTV.setEnabled(true);
                mMyTaskIV.setEnabled(false);
                mListIV.setEnabled(true);
                mMoneyIV.setEnabled(true);
                break;
            case 2:
                mMoneyRL.setEnabled(false);
                mMyTaskRL.setEnabled(true);
                mListRL.setEnabled(true);
                mMoneyTV.setEnabled(false);
                mMyTaskTV.setEnabled(true);
                mListTV.setEnabled(true);
                mMoneyIV.setEnabled(false);
                mMyTaskIV.setEnabled(true);
                mListIV.setEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * Registers the listener that receives taps on mHelp; passing null stops the forwarding.
     */
    public void setmMyClickListener(MyClickListener mMyClickListener) {
        this.mMyClickListener = mMyClickListener;
    }
}
