/*
 * Runs a product search screen with two parts: an input area showing hot keywords and saved
 * history, and a four-tab result area with a ViewPager of fragments and a sliding cursor. A tab
 * click, or a filter result from SearchSelectActivity, calls getDataByKeyWord with the current
 * search_type, direct and filters. The request then goes to getDataFromServer, and a sequence
 * check lets only the latest response reach callBack1. callBack1 fills the shared MyConstant.list
 * and broadcasts an action that matches the sort type. initFragment must run before the adapter is
 * set, and InitImageView must set the cursor positions before any tab listener animates.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.AppHotSearchList;
import com.galmelio.entity.Product;
import com.galmelio.fragment.SearchGoods_fragment1;
import com.galmelio.fragment.SearchGoods_fragment2;
import com.galmelio.fragment.SearchGoods_fragment3;
import com.galmelio.fragment.SearchGoods_fragment4;
import com.galmelio.parseentity.ProductListByKeyWordParseEntity;
import com.galmelio.parseentity.SearchListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetHotSearchListByAreaCodeTask;
import com.galmelio.task.GetProductListByKeyWordParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.CustomViewPager;
import com.galmelio.view.FlowLayout;
import com.galmelio.webservice.GetHotSearchListByAreaCode;
import com.galmelio.webservice.GetProductListByKeyWordData;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索界面
 */
public class SearchGoodsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Arrow on the price tab, swapped between two drawables so that it shows the current value of
     * direct.
     */
    private ImageView price_img;
    private CustomViewPager viewPager;// 页卡内容
    private ArrayList<Fragment> fragments;

    /**
     * Left margin that centres the cursor image inside the first quarter of the screen width.
     */
    private int offset = 0;// 动画图片偏移量
    /**
     * Tab whose cursor position is current; it changes only when a cursor animation starts, and it
     * picks each animation's starting x.
     */
    private int currIndex = 0;// 当前页卡编号

    private ImageView cursor;
    private int bmpW;// 动画图片宽度
    /**
     * Pixel x positions of tabs 1 to 3, as multiples of a quarter screen width; a 1080 px screen
     * gives 270, 540 and 810.
     */
    private int one;
    private int two;
    private int three;

    private TextView back_text;
    private EditText editText;
    private RelativeLayout titleleft_layout;

    private ImageView clear_edit;
    private RelativeLayout clear_text;
    private TextView search_text;

    // 点击显示的view
    private PopupWindow popupWindow;
    private List<Integer> rlIdList;
    /**
     * One of "SaleNum", "EvaPer", "PublishDate" or "OutPrice"; it sets both the sort key sent to
     * the server and the broadcast action chosen in callBack1.
     */
    private String search_type = "SaleNum";  // 筛选的类型
    /**
     * Price sort direction, kept at 0 or 128; it is sent as non-zero only while the price tab is
     * active.
     */
    private int direct = 0;
    /**
     * Raised by one on each getDataByKeyWord request; each request captures its own value to
     * compare when the response arrives.
     */
    private int requestSeq = 0;// 最近一次请求的序号

    /**
     * mFlowLayout1 holds hot keywords from the server and mFlowLayout2 holds the saved search
     * history.
     */
    private FlowLayout mFlowLayout1, mFlowLayout2;
    private SharedPreferences sp;
    private List<AppHotSearchList> search_keyword_list;
    private LinearLayout before_layout;
    private LinearLayout after_layout;
    /**
     * Filters returned by SearchSelectActivity; they go with every product request and are sent
     * back to the selector so it reopens with them, and "" means no value was returned.
     */
    private String strType = "";
    private String brandName = "";
    private String priceArea = "";
    /**
     * On success it stores pageCount and picks the action matching fragment order: SaleNum→1,
     * EvaPer→2, PublishDate→3, OutPrice→4. An empty page broadcasts "none" and leaves
     * MyConstant.list as it was. Page 1 replaces the shared list and later pages append to it.
     */
    DataCallBack<ProductListByKeyWordParseEntity> callBack1 = new DataCallBack<ProductListByKeyWordParseEntity>() {

        @Override
        public void processData(ProductListByKeyWordParseEntity entity) {
            if (entity.isResult()) {
                // Concatenating with "" turns any return type into text for parseInt; text that is
                // not an integer throws NumberFormatException.
                pageCount = Integer.parseInt(entity.getPageCount() + "");
                ArrayList<Product> list = entity.getProductList();
                Intent intent = null;
                if (search_type.equals("SaleNum")) {
                    intent = new Intent("com.galmelio.sousuoshangpin1");
                } else if (search_type.equals("EvaPer")) {
                    intent = new Intent("com.galmelio.sousuoshangpin2");
                } else if (search_type.equals("PublishDate")) {
                    intent = new Intent("com.galmelio.sousuoshangpin3");
                } else if (search_type.equals("OutPrice")) {
                    intent = new Intent("com.galmelio.sousuoshangpin4");
                }

                if (list == null || list.size() == 0) {
                    intent.putExtra("search_ok", "none");// 商品列表为空
                    sendBroadcast(intent);
                } else {
                    // currPage was set by the latest request, and older responses are filtered
                    // out, so this is the page of this response.
                    if (getCurrPage() == 1) {
                        MyConstant.list.clear();
                    }
                    MyConstant.list.addAll(list);
                    intent.putExtra("search_ok", "ok");
                    sendBroadcast(intent);

                }
            } else {
                // 获取商品列表失败
                if (CommontUtils.checkString(entity.getMsg())) {
                    CommonUtil.showInfoDialog(SearchGoodsActivity.this, entity.getMsg());
                }
            }
        }
    };
    /**
     * Null until the first successful product response.
     */
    private Integer pageCount = null;
    /**
     * Page number of the most recent product request; it is written before the request is sent.
     */
    public int currPage = 1;

    /**
     * Receives the hot-keyword response; an empty list leaves mFlowLayout1 as it was, and a
     * failure shows the server message only if it passes checkString.
     */
    DataCallBack<SearchListParseEntity> callBack = new DataCallBack<SearchListParseEntity>() {

        @Override
        public void processData(SearchListParseEntity entity) {
            if (entity.isResult()) {
                List<AppHotSearchList> list = entity.getAppHotSearchList();
                if (list == null || list.size() == 0) {
                } else {

                    search_keyword_list = new ArrayList<AppHotSearchList>();
                    search_keyword_list.clear();
                    search_keyword_list.addAll(list);

                    setHotSearchKeyWord(mFlowLayout1, search_keyword_list);
                }
            } else {
                // 失败
                if (CommontUtils.checkString(entity.getMsg())) {
                    CommonUtil.showInfoDialog(SearchGoodsActivity.this, entity.getMsg());
                }
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        setStatusBar(R.color.new_title_bg, "#ff303030");
        setContentView(R.layout.goods_show_layout);

    }

    @Override
    protected void findViewWithId() {
        // sp must be ready before processLogic reads the history and the area code from it.
        sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
        initBrforeViews();//前一个界面的页面声明
        initAfterViews();//后一个界面的页面声明
        // Starts on the sales sort, matching tab 0 and the cursor's starting position.
        search_type = "SaleNum";
    }


    @Override
    protected void processLogic() {
        // Shows MyConstant.search_history only when CommontUtils.getArrayList2Sp(sp) returns a
        // non-zero value.
        if (CommontUtils.getArrayList2Sp(sp) != 0) {
            setHotSearchKeyWord1(mFlowLayout2, MyConstant.search_history);
        }
        getHotSearchListByAreaCode();//获取搜索的最热词
    }

    /**
     * 点击search后的页面
     */
    private void initAfterViews() {
        after_layout = (LinearLayout) findViewById(R.id.goods_show_after);
        viewPager = (CustomViewPager) findViewById(R.id.goods_show_viewpage);
        // The adapter reads fragments, so the list must be built before setAdapter.
        initFragment();//商品fragment的初始化

        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        price_img = (ImageView) findViewById(R.id.goods_show_price_img);

        // Sets offset, one, two and three, which MyOnClickListener needs to build cursor
        // animations.
        InitImageView();//下面图片的设置

        initRelativeLayout();//周围布局的点击
    }

    /**
     * 输入搜索字样的页面
     */
    private void initBrforeViews() {
        mFlowLayout1 = (FlowLayout) findViewById(R.id.xcf_layout1);
        mFlowLayout2 = (FlowLayout) findViewById(R.id.xcf_layout2);
        search_text = (TextView) findViewById(R.id.goods_show_start_search);
        search_text.setOnClickListener(new AfterOnClickListen());

        editText = (EditText) findViewById(R.id.goods_search_edittext);
        editText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // An empty box labels the button 筛选 and hides the clear icon; any text
                        // labels it 搜索 and shows the icon. A click on the button always opens the
                        // filter screen, whatever the label.
                        if (s.toString().equals("")) {
                            search_text.setText("筛选");
                            clear_edit.setVisibility(View.GONE);
                        } else {
                            search_text.setText("搜索");
                            clear_edit.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );// 输入框的信息

        before_layout = (LinearLayout) findViewById(R.id.goods_show_before);
        clear_text = (RelativeLayout) findViewById(R.id.search_goods_before_qingkong);
        clear_text.setOnClickListener(new AfterOnClickListen());

        back_text = (TextView) findViewById(R.id.new_title_left_tv);

        clear_edit = (ImageView) findViewById(R.id.goods_search_delete_edit);
        // Hidden at first so that it matches the empty input box.
        clear_edit.setVisibility(View.GONE);
        clear_edit.setOnClickListener(new AfterOnClickListen());

        titleleft_layout = (RelativeLayout) findViewById(R.id.new_title_left_layout);
        titleleft_layout.setOnClickListener(new AfterOnClickListen());

    }


    /**
     * 周围四个布局的点击
     */
    private void initRelativeLayout() {
        // Position in this list is the tab index, which also matches the fragment order and the
        // sort type set in MyOnClickListener.
        rlIdList = new ArrayList<>();
        rlIdList.add(R.id.goods_show_sales);
        rlIdList.add(R.id.goods_show_goodreputation);
        rlIdList.add(R.id.goods_show_newest);
        rlIdList.add(R.id.goods_show_price);

        for (int i = 0; i < rlIdList.size(); i++) {
            // Each layout gets its own listener that carries its tab index.
            findViewById(rlIdList.get(i)).setOnClickListener(new MyOnClickListener(i));
        }
    }

    /**
     * 初始化 fragment
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        Fragment searchFragment1 = SearchGoods_fragment1.getInstance();//第一次是点击销量
        fragments.add(searchFragment1);

        Fragment searchFragment2 = SearchGoods_fragment2.getInstance();
        fragments.add(searchFragment2);

        Fragment searchFragment3 = SearchGoods_fragment3.getInstance();
        fragments.add(searchFragment3);

        Fragment searchFragment4 = SearchGoods_fragment4.getInstance();
        fragments.add(searchFragment4);
    }

    /**
     * 底部动画条
     */
    private void InitImageView() {
        cursor = (ImageView) findViewById(R.id.goods_show_cursor);
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.goods_search_trangle)
                .getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Half the space left after the image in one quarter; for screenW 1080 and bmpW 40, (270 −
        // 40) / 2 = 115.
        offset = (screenW / 4 - bmpW) / 2;// 计算偏移量
        one = screenW / 4;
        two = one * 2;
        three = one * 3;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // The cursor sits under tab 0, and every TranslateAnimation shifts it from this base by 0,
        // one, two or three.
        lp.setMargins(offset, 0, 0, 0);
        cursor.setLayoutParams(lp);

    }

    /**
     * 处理筛选页面返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);//SearchSelectActivity中筛选后返回的数据
        // This only accepts request 0, result 0 and non-null data. An absent extra resets that
        // filter to "", so a cleared filter in the selector is not kept here. The list is then
        // reloaded from page 1 with the current sort, keeping the direction only on the price tab.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            if (data.getStringExtra("brandName") != null) {
                brandName = data.getStringExtra("brandName");
            } else {
                brandName = "";
            }

            if (data.getStringExtra("priceArea") != null) {
                priceArea = data.getStringExtra("priceArea");
            } else {
                priceArea = "";
            }

            if (data.getStringExtra("strType") != null) {
                strType = data.getStringExtra("strType");
            } else {
                strType = "";
            }
            Log.i("duan7", "11111111    brandName: " + brandName + "priceArea: " + priceArea + "strType: " + strType);
            getDataByKeyWord(MyConstant.search_keywords, search_type, "OutPrice".equals(search_type) ? direct : 0, 1);
        }

    }

    /**
     * 获取商品列表
     */
    public void getDataByKeyWord(String keyword, String type, int direct, int currPage) {
        // Set before the null check, so currPage changes even when no request is sent.
        setCurrPage(currPage);
        if (keyword != null) {
            // "refresh" is a marker meaning the keyword currently stored in
            // MyConstant.search_keywords.
            if (keyword.equals("refresh")) {
                keyword = MyConstant.search_keywords;
            }
            if (type == null) {
                type = "SaleNum";
            }
            // Any non-zero value becomes 128, so a caller passing 1 or −1 sends the same
            // descending flag.
            if (direct != 0) {
                direct = 128;
            }
            // Asks for 20 products per page, using the activity's current filter fields.
            GetProductListByKeyWordData dataProductListByKeyWord = new GetProductListByKeyWordData(keyword, strType, brandName, priceArea, currPage, 20, type, direct);
            // Only the response to the most recent request is handled.
            final int seq = ++requestSeq;
            BaseHandler baseHandlerGetProductListByKeyWord = new BaseHandler(this,
                    new DataCallBack<ProductListByKeyWordParseEntity>() {
                        @Override
                        public void processData(ProductListByKeyWordParseEntity entity) {
                            // A newer call has already raised requestSeq, so older responses end
                            // here and cannot overwrite MyConstant.list.
                            if (seq == requestSeq) {
                                callBack1.processData(entity);
                            }
                        }
                    });
            GetProductListByKeyWordParseTask taskGetProductListByKeyWord = new GetProductListByKeyWordParseTask(this, dataProductListByKeyWord, baseHandlerGetProductListByKeyWord);
            BaseTaskService[] btask = {taskGetProductListByKeyWord};
            // Hands the task to getDataFromServer; the result comes back through the handler
            // above.
            getDataFromServer(btask);
        }
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void getHotSearchListByAreaCode() {
        // Uses area "1" when no area code is stored or the stored one fails checkString.
        String AreaCode = sp.getString("AreaCode", "");
        if (!CommontUtils.checkString(AreaCode)) {
            AreaCode = "1";
        }
        GetHotSearchListByAreaCode areaCode = new GetHotSearchListByAreaCode(AreaCode);
        BaseHandler handler = new BaseHandler(this, callBack);
        GetHotSearchListByAreaCodeTask task = new GetHotSearchListByAreaCodeTask(this, areaCode, handler);
        BaseTaskService[] btask = {task};
        getDataFromServer(btask);
    }

    /**
     * 页卡切换事件
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Switches the page first; the cursor animation and the reload follow.
            viewPager.setCurrentItem(index);
            Animation animation = null;
            // Each case slides the cursor from currIndex's x to the target's x; for example, going
            // from 2 to 0 moves it from two to 0. Clicking the tab that is already current (except
            // price) does nothing.
            switch (index) {
                case 0:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(one, 0, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, 0, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, 0, 0, 0);
                    } else {
                        // Reached only when the tab is already current, so animation stays null
                        // and no reload happens.
                        break;
                    }
                    search_type = "SaleNum";
                    getDataByKeyWord(MyConstant.search_keywords, search_type, 0, 1);
                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, one, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, one, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, one, 0, 0);
                    } else {
                        break;
                    }
                    search_type = "EvaPer";
                    getDataByKeyWord(MyConstant.search_keywords, search_type, 0, 1);
                    break;
                case 2:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, two, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, two, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, two, 0, 0);
                    } else {
                        break;
                    }
                    search_type = "PublishDate";
                    getDataByKeyWord(MyConstant.search_keywords, search_type, 0, 1);
                    break;
                case 3:
                    // Set before the branches so that a repeat click on the price tab also keeps
                    // the price sort.
                    search_type = "OutPrice";
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, three, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, three, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, three, 0, 0);
                    } else if (currIndex == 3) {
                        // 再次点击价格时切换排序方向
                        if (direct == 0) {
                            direct = 128;
                            price_img.setImageResource(R.drawable.goods_search_price1);
                        } else {
                            direct = 0;
                            price_img.setImageResource(R.drawable.goods_search_price);
                        }
                        getDataByKeyWord(MyConstant.search_keywords, search_type, direct, 1);
                        break;
                    }
                    // Coming from another tab, price always starts with direct 128 and the
                    // matching icon; return skips the shared animation block below.
                    currIndex = index;
                    animation.setFillAfter(true);// True:图片停在动画结束位置
                    animation.setDuration(300);
                    cursor.startAnimation(animation);

                    direct = 128;
                    price_img.setImageResource(R.drawable.goods_search_price1);
                    getDataByKeyWord(MyConstant.search_keywords, search_type, direct, 1);
                    return;
            }
            // Null here only when the tab was already current, so currIndex and the cursor stay as
            // they are.
            if (animation != null) {
                currIndex = index;
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(300);
                cursor.startAnimation(animation);
            }
        }
    }

    /**
     * viewpage的适配器
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initFragment, in tab order.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * Makes a white TextView for each keyword and adds it to the given layout with 5 px margins on
     * each side. Existing children are kept, so calling it again appends more. A tap copies the
     * word into the input box.
     */
    public void setHotSearchKeyWord(FlowLayout mFlowLayout1, List<AppHotSearchList> list) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 5;
        lp.bottomMargin = 5;
        for (int i = 0; i < list.size(); i++) {
            TextView view = new TextView(this);
            view.setText(list.get(i).getKeyWord());
            view.setOnClickListener(new BrforeOnClickListen());
            view.setTextColor(Color.WHITE);
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.xcflowlayout));
            mFlowLayout1.addView(view, lp);
        }
    }

    /**
     * Same as setHotSearchKeyWord, but for plain strings such as the saved history.
     */
    public void setHotSearchKeyWord1(FlowLayout mFlowLayout1, ArrayList<String> list) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 5;
        lp.bottomMargin = 5;
        for (int i = 0; i < list.size(); i++) {
            TextView view = new TextView(this);
            view.setText(list.get(i));
            view.setOnClickListener(new BrforeOnClickListen());
            view.setTextColor(Color.WHITE);
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.xcflowlayout));
            mFlowLayout1.addView(view, lp);
        }
    }


    /**
     * 点击左上角弹出选择窗口
     */
    private void showPopWindow(View v) {

        View contentview = LayoutInflater.from(this).inflate(R.layout.z_popwindow_layout, null);
        contentview.findViewById(R.id.popwindow_tv1).setOnClickListener(new AfterOnClickListen());
        contentview.findViewById(R.id.popwindow_tv2).setOnClickListener(new AfterOnClickListen());

        // Width is fixed at 300 px; the last argument makes the popup focusable.
        popupWindow = new PopupWindow(contentview, 300, android.view.WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch go on to the popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 返回false，不拦截touch事件
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_launcher1));
        // Opens just under the title-left view, shifted 20 px right and 10 px down.
        popupWindow.showAsDropDown(v, 20, 10);
    }


    /**
     * popwindow 中的值给 back_text
     */
    public void pop_setText(View v) {
        // Only the two popup text views call this, so the cast holds and popupWindow is already
        // set.
        TextView tv = (TextView) v;
        back_text.setText(tv.getText());
        popupWindow.dismiss();
    }

    /**
     * 搜索页面上按钮的点击事件
     */
    public class AfterOnClickListen implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // One class serves the title, popup, search, clear-history and clear-input views,
            // telling them apart by view id.
            switch (view.getId()) {
                case R.id.new_title_left_layout:
                    showPopWindow(view);
                    break;
                case R.id.popwindow_tv1:
                    pop_setText(view);
                    break;
                case R.id.popwindow_tv2:
                    pop_setText(view);
                    break;
                case R.id.goods_show_start_search:
                    Intent intent = new Intent(SearchGoodsActivity.this, SearchSelectActivity.class);
                    intent.putExtra("brandName", brandName);
                    intent.putExtra("priceArea", priceArea);
                    intent.putExtra("strType", strType);
                    Log.i("duan7", "3333333    brandName: " + brandName + "  priceArea: " + priceArea + "strType: " + strType);
                    // Request code 0 matches the check in onActivityResult.
                    startActivityForResult(intent, 0);
                    break;
                case R.id.search_goods_before_qingkong:
                    // Clears both the history shown on screen and the stored list, so it stays
                    // empty on the next start.
                    mFlowLayout2.removeAllViews();
                    CommontUtils.setArrayList2SP(sp, new ArrayList<String>());
                    break;
                case R.id.goods_search_delete_edit:
                    // Setting "" fires the TextWatcher, which hides this icon and relabels the
                    // button 筛选.
                    editText.setText("");
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 搜索前搜索历史的点击事件
     */
    public class BrforeOnClickListen implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Only fills the input box; no search request is sent here.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                editText.setText(textView.getText());
            }
        }
    }

}
