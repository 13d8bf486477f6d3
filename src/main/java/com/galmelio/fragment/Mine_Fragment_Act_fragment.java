package com.galmelio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.adapter.MineFragmentAdapter;
import com.galmelio.adapter.MineListAdapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.GetAppShopReportSimpleEntity;
import com.galmelio.entity.GetMenuAPIListEntity;
import com.galmelio.parseentity.GetAppShopReportSimpleParseEntity;
import com.galmelio.parseentity.GetMenuAPIListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopReportSimpleTask;
import com.galmelio.task.GetMenuAPIListTask;
import com.galmelio.ui.MoreActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyListView;
import com.galmelio.webservice.GetAppShopReportSimpleService;
import com.galmelio.webservice.GetMenuAPIListService;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Mine_Fragment_Act_fragment extends BaseFragment implements
        View.OnClickListener {
    private HomePageActivity activity;
    private TextView message_num;

    ScrollView scrollView;

    View view;

    private ImageView liaotian_text;

    private ViewPager viewpage;
    private MineFragmentAdapter fragAdapter;
    private MineListAdapter listAdapter;
    private List<Fragment> listFrag = new ArrayList<Fragment>();

    /**
     * 存放小圆点空间
     * */
    private LinearLayout lndot;
    /**
     * 存放小圆点空间集合
     * */
    private List<ImageView> listdot;

    private MyListView myListview;
    private LinearLayout lnList;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (HomePageActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.x_mine_fragment, null);

        message_num = (TextView) view.findViewById(R.id.rl_message_num);
        message_num.setVisibility(View.GONE);
        viewpage = (ViewPager) view.findViewById(R.id.mViewPager);
        lndot = (LinearLayout) view.findViewById(R.id.fragment_ln_dot);
        lnList = (LinearLayout) view.findViewById(R.id.fragment_ln_simplereport);
        lnList.setBackgroundDrawable(CommontUtils.setDrawable(15, 1, "ffc8cf", "ffffff", 255));
        init_Title(view);

        // The menu request is sent before initFragment creates fragAdapter. The menu callback
        // calls fragAdapter.notifyDataSetChanged, so it must not run before initFragment finishes.
        getFragmentData();
        initFragment();

        myListview = (MyListView) view.findViewById(R.id.fragment_list_simplereport);
        // The adapter is given listSimple itself, and CallBackSimple refills that list in place.
        listAdapter = new MineListAdapter(activity, listSimple);
        myListview.setAdapter(listAdapter);
        myListview.setFocusable(false);

        scrollView = (ScrollView) view.findViewById(R.id.article_scrollview);
        TextView now = (TextView) view.findViewById(R.id.now);
        // When no shop name is stored, the fixed title "店铺" is shown instead.
        if (CommontUtils.checkString(getStringFromPreference("AppShopName"))) {
            now.setText(getStringFromPreference("AppShopName"));
        } else
            now.setText("店铺");
        return view;
    }

    /**
     * 初始化fragment
     * */
    private void initFragment() {
        fragAdapter = new MineFragmentAdapter(
                activity.getSupportFragmentManager(), listFrag);
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept alive.
        viewpage.setOffscreenPageLimit(0);
        viewpage.setAdapter(fragAdapter);
        viewpage.setCurrentItem(0);
        // The dots do not exist yet at this point. initDot calls selectTab(0) again once it has
        // built them.
        selectTab(0);
        viewpage.setOnPageChangeListener(itemListener);
    }

    /**
     * 页面切换监听
     */
    private ViewPager.OnPageChangeListener itemListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected( int position ) {
            viewpage.setCurrentItem(position);
            selectTab(position);
        }

        @Override
        public void onPageScrolled( int position, float positionOffset,
                int positionOffsetPixels ) {

        }

        @Override
        public void onPageScrollStateChanged( int state ) {

        }
    };

    /**
     * Splits the menu into at most two pages. The first page takes up to 10 entries and the second
     * takes all the rest. For example, 25 entries give pages of 10 and 15, and exactly 10 entries
     * give one page.
     */
    private void setData( List<GetMenuAPIListEntity> entity ) {
        for (int i = 0; i < (entity.size() > 10 ? 2 : 1); i++) {
            Mine_item_fragment F1 = new Mine_item_fragment();
            List<GetMenuAPIListEntity> en = new ArrayList<GetMenuAPIListEntity>();
            for (int j = 0; j < (i == 0 ? Math.min(10, entity.size()) : entity.size() - 10); j++) {
                // Entry i*10+j is read, so the second page starts at index 10.
                en.add(entity.get(i * 10 + j));
            }
            Bundle data = new Bundle();
            // The cast works because en is an ArrayList, which is Serializable.
            data.putSerializable("data", (Serializable) en);
            F1.setArguments(data);
            // Each page is appended to listFrag, the same list the pager adapter holds.
            listFrag.add(F1);
        }
        // One dot is created for each page now in listFrag.
        initDot(listFrag.size());
        fragAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化小圆点
     * @param size
     */

    private void initDot( int size ) {
        LinearLayout.LayoutParams point_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        point_params.gravity = Gravity.CENTER;
        lndot.setLayoutParams(point_params);
        listdot = new LinkedList<ImageView>();
        // These sizes and margins are raw pixels, not dp.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15,15 );
        lp.setMargins(8, 15, 8, 15);
        for (int i = 0; i < size; i++) {
            ImageView point = new ImageView(activity);
            point.setLayoutParams(lp);
            listdot.add(point);
            lndot.addView(point);
        }
        selectTab(0);
    }

    /**
     * 小圆点状态控制：无焦点 --- 有焦点
     * @param dot
     */
    private void selectTab( int dot ){
        // Every dot is first reset to grey, then the one at the given index is highlighted. An
        // index with no matching dot leaves all dots grey.
        if(CommontUtils.checkList(listdot))
            for (int i = 0; i < listdot.size(); i++) {
                listdot.get(i).setBackgroundDrawable(
                        CommontUtils.setDrawable(20, 1, "e4e4e4", "e4e4e4", 255));
                if (i == dot) {
                    listdot.get(i).setBackgroundDrawable(
                            CommontUtils.setDrawable(20, 1, "ff7082", "ff7082", 255));
                }
            }
    }

    private List<GetMenuAPIListEntity> entity = new ArrayList<GetMenuAPIListEntity>();
    DataCallBack<GetMenuAPIListParseEntity> CallBack = new DataCallBack<GetMenuAPIListParseEntity>() {

        @Override
        public void processData( GetMenuAPIListParseEntity paramObject ) {
            if (paramObject.isResult()) {
                // Each successful response replaces the menu entries, and pages are built only
                // when the result is non-empty.
                entity.clear();
                entity.addAll(paramObject.getAPIListInfo());
                if (CommontUtils.checkList(entity)) {
                    setData(entity);
                } else
                    Toast.makeText(getActivity(), "未能获取功能列表", Toast.LENGTH_SHORT).show();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(getActivity(), paramObject.getMsg());
                }
            }
        }
    };

    private List<GetAppShopReportSimpleEntity> listSimple = new ArrayList<GetAppShopReportSimpleEntity>();
    DataCallBack<GetAppShopReportSimpleParseEntity> CallBackSimple = new DataCallBack<GetAppShopReportSimpleParseEntity>() {

        @Override
        public void processData( GetAppShopReportSimpleParseEntity paramObject ) {
            if (paramObject.isResult()) {
                // Report rows are replaced in place, so the adapter that shares listSimple sees
                // the new data.
                listSimple.clear();
                listSimple.addAll(paramObject.getGroupReportSimpleV());
                listAdapter.notifyDataSetChanged();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(getActivity(), paramObject.getMsg());
                }
            }
        }
    };

    /**
     * 数据请求
     */

    public void getFragmentData() {
        GetMenuAPIListService service = new GetMenuAPIListService();
        BaseHandler handle = new BaseHandler(activity, CallBack);
        GetMenuAPIListTask task = new GetMenuAPIListTask(getActivity(), service, handle);

        GetAppShopReportSimpleService serviceSimple = new GetAppShopReportSimpleService();
        BaseHandler handleSimple = new BaseHandler(activity, CallBackSimple);
        GetAppShopReportSimpleTask taskSimple = new GetAppShopReportSimpleTask(getActivity(),
                serviceSimple, handleSimple);

        // Both requests are sent together in one batch, each with its own callback.
        BaseTaskService[] btask = new BaseTaskService[] { task, taskSimple };
        getDataFromServer(btask);
    }

   

    /**
     * 获取其他控件内容
     * @param v
     */

    private void init_Title( View v ) {

        liaotian_text = (ImageView) v.findViewById(R.id.fragment_mine_liaotian);
        liaotian_text.setOnClickListener(this);
        
        v.findViewById(R.id.fragment_txt_more).setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick( View v ) {
    	Intent   intent=null;
        switch (v.getId()) {
            case R.id.fragment_mine_liaotian:
                RongIM.getInstance().startConversationList(activity);
                break;
            
            case R.id.fragment_txt_more:
            	intent =new Intent(getActivity(), MoreActivity.class);
                startActivity(intent);
            	 
                break;
            default:
                break;
        }

    }

    /**
     * Sets the unread badge. 0 hides it, 100 or more shows "99+", and any other value is shown as
     * is. Nothing happens before onCreateView has found the badge view.
     */
    public void setRYNum( int num ) {
        if (message_num != null) {
            if (num == 0) {
                message_num.setVisibility(View.GONE);
            } else if (num >= 100) {
                message_num.setVisibility(View.VISIBLE);
                message_num.setText("99+");
            } else {
                message_num.setVisibility(View.VISIBLE);
                message_num.setText(num + "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!MyConstant.issetUnreadCount) {
            if (MyConstant.isVerificaty == 1) {

            }
        }
    }
}
