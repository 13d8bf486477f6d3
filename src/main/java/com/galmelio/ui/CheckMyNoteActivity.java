/*
 * Hosts CheckMyNote_RecommendFragment and CheckMyNote_MyFragment in a ViewPager kept in step with
 * two radio buttons, and shows a notice popup once per notice id for each page. Checking a radio
 * button moves the pager, and selecting a page re-checks the matching button, so the two stay in
 * sync whichever one the user touches. Fragments are created once in processLogic and served by a
 * FragmentPagerAdapter. knowDialog is public, for callers outside this class, and uses the
 * SharedPreferences loaded in loadViewLayout to remember the last notice id shown for each page.
 */
package com.galmelio.ui;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.KnowEntity;
import com.galmelio.fragment.CheckMyNote_MyFragment;
import com.galmelio.fragment.CheckMyNote_RecommendFragment;
import com.galmelio.utils.CommonUtil;
import com.galmelio.view.H_SharePopUpWindow;
import com.galmelio.view.KnowPopWindow;

import java.util.ArrayList;
import java.util.List;

public class CheckMyNoteActivity extends BaseActivity {
    private ViewPager viewPager;

    private RadioButton recommendRB;
    private RadioButton myRB;

    private CheckMyNote_RecommendFragment recommendFragment;
    private CheckMyNote_MyFragment myFragment;

    /**
     * Public share popup created in findViewWithId and released in onDestroy.
     */
    public H_SharePopUpWindow mSharePopUpWindow;

    private ImageView mBack;

    private LinearLayout ll_pop;

    /**
     * Preferences read and written by knowDialog; set in loadViewLayout, so knowDialog depends on
     * that having run.
     */
    public SharedPreferences sp;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.h_activity_checkmynote);
        sp = CommonUtil.getSharedPreferences();
    }

    @Override
    protected void findViewWithId() {
        ll_pop = (LinearLayout) findViewById(R.id.ll_pop);

        mBack = (ImageView) findViewById(R.id.h_title_back);

        recommendRB = (RadioButton) findViewById(R.id.rb_checkmynote_recommend);
        myRB = (RadioButton) findViewById(R.id.rb_checkmynote_my);
        viewPager = (ViewPager) findViewById(R.id.vp_checkmynote);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recommendRB.setOnCheckedChangeListener(listenerRB);
        myRB.setOnCheckedChangeListener(listenerRB);

        mSharePopUpWindow = new H_SharePopUpWindow(CheckMyNoteActivity.this);


    }

    @Override
    protected void processLogic() {
        final List<Fragment> fragments = initFragmentsList();
        FragmentManager fragmentManager = getSupportFragmentManager();
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {

            @Override
            public Fragment getItem(int arg0) {
                return fragments.get(arg0);
            }

            @Override
            public int getCount() {
                // Fixed at 2, matching the two fragments from initFragmentsList: index 0 is the
                // recommend page, 1 the my page.
                return 2;
            }
        });
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    private CompoundButton.OnCheckedChangeListener listenerRB = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            switch (compoundButton.getId()) {
                case R.id.rb_checkmynote_recommend:
                    // Only the newly checked button acts and the other button's uncheck callback
                    // is ignored, so one tap moves the pager once.
                    if (b) {
                        viewPager.setCurrentItem(0, true);
                    }
                    break;
                case R.id.rb_checkmynote_my:
                    if (b) {
                        viewPager.setCurrentItem(1, true);
                    }
                    break;
            }
        }
    };

    private List<Fragment> initFragmentsList() {
        List<Fragment> list = new ArrayList<Fragment>();

        recommendFragment = new CheckMyNote_RecommendFragment();
        myFragment = new CheckMyNote_MyFragment();

        list.add(recommendFragment);
        list.add(myFragment);

        return list;
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // setChecked on a button already in that state fires no change callback, so a page
            // reached by a radio tap does not trigger another setCurrentItem.
            if (arg0 == 0) {
                recommendRB.setChecked(true);
                myRB.setChecked(false);
            } else if (arg0 == 1) {
                recommendRB.setChecked(false);
                myRB.setChecked(true);
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears and drops the share popup before base teardown; the null check makes a repeated
        // call harmless.
        if (mSharePopUpWindow != null) {
            mSharePopUpWindow.clear();
            mSharePopUpWindow = null;
        }
        super.onDestroy();
    }

    /**
     * A what of 1 selects the recommend key and any other value selects the my key. The popup
     * shows only when the content is non-empty and knowId differs from the saved id. For example,
     * with "a" saved, a call with "b" shows the popup and saves "b", and a later call with "b"
     * shows nothing. A null knowId never counts as already seen.
     */
    public void knowDialog(int what, KnowEntity knowEntity) {

        boolean haveLook = false;

        //根据what选择保存KnowId的键
        String knowId = knowEntity.getKnowId();
        String key = what == 1 ? "SP_CHECKMYNOTE_RECOMMEND_KEY" : "SP_CHECKMYNOTE_MY_KEY";
        String oldKnowId = sp.getString(key, null);//之前保存的KnowId

        if (knowId != null && knowId.equals(oldKnowId)) {
            haveLook = true;
        }

        //内容不为空且KnowId与之前保存的不同时显示弹窗，并保存当前KnowId
        if (knowEntity.getKnowContent() != null && knowEntity.getKnowContent().length() > 0 && !haveLook) {
            KnowPopWindow popwindow = new KnowPopWindow(this, knowEntity);
            if (!popwindow.isShowing()) {
                popwindow.showAtLocation(ll_pop, Gravity.CENTER, 0, 0);
            }

            // Saved with commit, which writes synchronously, right after showing, so the same
            // notice is skipped next time however quickly this popup is dismissed.
            sp.edit().putString(key, knowId).commit();
        }

    }

}
