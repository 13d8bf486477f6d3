/*
 * Builds the home screen: a ListView whose header holds a banner carousel, two promotion images, a
 * flash-sale card with a live countdown, a horizontal product strip, a channel carousel and a
 * subject list, and whose rows are a paged product feed. onCreateView wires the views and starts
 * two server tasks through the base fragment: getData feeds callBack, which rebuilds the header,
 * and getBottomProductList feeds bottomCallBack, which fills main_data. Pull-down refresh resets
 * to page 1 and reruns both, while pull-up loads the next page as long as currPage stays within
 * pageCount. The countdown runs on handlerTime, which reposts itself every second while some sale
 * has time left and refetches the header when the first sale's timer reads zero. onResume restarts
 * the carousels and refreshes the cart count and the unread badge, which shows the sum of the
 * static NoticeSmsNum and Rl_Num counters.
 */
package com.galmelio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.adapter.Fragment_HomeBottomListAdapter1;
import com.galmelio.adapter.Homepage_fragment_listadapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.AppChannelSetInfo;
import com.galmelio.entity.DateProperty;
import com.galmelio.entity.LimitTimeData;
import com.galmelio.entity.Product;
import com.galmelio.entity.ProductGroupList;
import com.galmelio.entity.SubjectInfo;
import com.galmelio.entity.SubjectProduct;
import com.galmelio.listener.MyOnReceiveUnreadCountChangedListener;
import com.galmelio.parseentity.AppSubjectParseEntity;
import com.galmelio.parseentity.NewContentTipParseEntity;
import com.galmelio.parseentity.ProductListByKeyWordParseEntity;
import com.galmelio.parseentity.ShoppingCartProQuantityParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppSubjectParseTask;
import com.galmelio.task.GetProductListByKeyWordParseTask;
import com.galmelio.task.NewContentTipTask;
import com.galmelio.task.ShoppingCartProQuantityTask;
import com.galmelio.ui.BrandShowActivity;
import com.galmelio.ui.ClassifyActivity;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.NewProductActivity;
import com.galmelio.ui.ProductHomeActivity;
import com.galmelio.ui.RetailOrderActivity1;
import com.galmelio.ui.Search_Before_Activity;
import com.galmelio.ui.ShoppingActivity;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyListView;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.view.autoscroll.AutoScrollViewControl;
import com.galmelio.view.autoscroll.AutoScrollViewControl1;
import com.galmelio.view.autoscroll.HomeDingzhiLayout;
import com.galmelio.webservice.GetAppSubjectData;
import com.galmelio.webservice.GetNewProductList;
import com.galmelio.webservice.NewContentTipService;
import com.galmelio.webservice.ShoppingCartProQuantityService;

import io.rong.imkit.RongIM;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Receives unread-count changes through onMessageIncreased once onResume registers this fragment
 * with the host activity.
 */
public class Homepage_fragment extends BaseFragment implements View.OnClickListener, MyOnReceiveUnreadCountChangedListener {

    private TextView message_num;
    private ImageView imgBack;
    private AlphaAnimation alphaAnimation;

    private MyListView bottmo_subject_list;
    private LinearLayout horizontal_lineatlayout;
    private SimpleDraweeView promotion2;
    private SimpleDraweeView promotion3;
    private FrameLayout scroll_layout;
    /**
     * Height in pixels of each middle-strip image and width of each strip card. The 200 default is
     * replaced in onCreateView by CommontUtils.setMainMiddleSize before the first fetch starts, so
     * set_middle_subject always sees the computed size.
     */
    private int center_hight = 200;

    private TextView goods_num;
    private ImageView home_backtop;

    // 控制图片滚动
    private AutoScrollViewControl scrollcontrol;
    /**
     * Carousel for the channel-set section, obtained from HomeDingzhiLayout in callBack. onPause
     * and onResume stop and start it together with scrollcontrol.
     */
    private AutoScrollViewControl1 scrollcontrol1;

    private ListView listView;

    /**
     * Host activity, cast in onAttach, so attaching to an activity that is not a BaseActivity
     * throws ClassCastException. It is the context for tasks, adapters and intents, and it holds
     * the unread-count listener.
     */
    private BaseActivity activity;

    /**
     * 返回新实例，每个宿主各用一个.
     */
    public static Homepage_fragment getInstance() {
        return new Homepage_fragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container supplies layout params for the root at this
        // point.
        View view = inflater.inflate(R.layout.fragment_homepage_layout, null);
        initTitle(view);
        goods_num = (TextView) view.findViewById(R.id.goods_num);
        home_backtop = (ImageView) view.findViewById(R.id.home_backtop);
        home_backtop.setOnClickListener(this);
        pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.fragment_home_refresh);
        pullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Page 1 must be set before getBottomProductList builds its request, because the
                // page number is copied into GetNewProductList at construction and bottomCallBack
                // clears main_data only when currPage is 1.
                currPage = 1;
                BaseTaskService[] btask = new BaseTaskService[] { getData(), getBottomProductList() };
                getDataFromServer(btask);
                // The refresh indicator closes as soon as the tasks are handed off, not when their
                // responses arrive.
                pullToRefreshView.onHeaderRefreshComplete();
            }
        });
        pullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // The page is advanced first and rolled back if it passes pageCount. pageCount is
                // 0 until the first feed response, so before then every pull-up rolls back.
                // Example: with pageCount 3 and currPage 3 the value becomes 4, the check fails,
                // currPage returns to 3 and the toast shows.
                currPage++;
                if (currPage <= pageCount) {
                    BaseTaskService[] btask = new BaseTaskService[] { getBottomProductList() };
                    getDataFromServer(btask);
                } else {
                    currPage--;
                    Toast.makeText(activity, "已经是最后一条了！", Toast.LENGTH_SHORT).show();
                }
                pullToRefreshView.onFooterRefreshComplete();
            }

        });
        listView = (ListView) view.findViewById(R.id.fragment_home_listview);
        // The header is added to the list before setAdapter, the order that older platform
        // versions require for addHeaderView.
        head1 = inflater.inflate(R.layout.fragment_homepage_headview, null);
        lnlimit = (LinearLayout) head1.findViewById(R.id.home_middle_limit_layout);
        inithead1(head1);
        listView.addHeaderView(head1);
        // The adapter receives this same list object, so bottomCallBack only mutates main_data and
        // then calls notifyDataSetChanged.
        main_data = new ArrayList<Product>();
        main_adapter = new Fragment_HomeBottomListAdapter1(activity, main_data);
        listView.setAdapter(main_adapter);
        center_hight = CommontUtils.setMainMiddleSize(activity);
        // The first load runs here, and the same pair of tasks runs again on every pull-down
        // refresh.
        BaseTaskService[] btask = new BaseTaskService[] { getData(), getBottomProductList() };
        getDataFromServer(btask);
        // 给ListView 绑定滑动监听器，监听ListView的滑动事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView lv, int arg1) {

            }

            /**
             * 这个方法是在有滑动的时候一直被调用，firstVisibleItem代表当前ListView可见的最上面的 index
             */
            @Override
            public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position 0 is the header view, so the back-to-top button fades out while the
                // header is the top visible row and fades in once the header scrolls off.
                // alphaFlag makes each change run once rather than on every scroll callback.
                if (firstVisibleItem == 0) {// 滚动到第一个index

                    if (alphaFlag) {

                        alphaAnimation = new AlphaAnimation(1, 0);// 透明度从1到0
                        alphaAnimation.setDuration(1000);

                        home_backtop.setAnimation(alphaAnimation);
                        home_backtop.setVisibility(View.GONE);
                        alphaFlag = false;
                    }

                } else {

                    if (!alphaFlag) {

                        alphaAnimation = new AlphaAnimation(0, 1);
                        alphaAnimation.setDuration(1000);

                        home_backtop.setAnimation(alphaAnimation);

                        home_backtop.setVisibility(View.VISIBLE);

                        alphaFlag = true;
                    }

                }
            }
        });

        return view;
    }

    /**
     * Wires the title bar (search, category and message icon) and the bottom navigation bar to
     * onClick, and keeps message_num for the unread badge.
     */
    private void initTitle(View view) {
        view.findViewById(R.id.fragment_home_head_search).setOnClickListener(this);
        view.findViewById(R.id.fragment_home_head_sort).setOnClickListener(this);
        message_num = (TextView) view.findViewById(R.id.rl_message_num);
        imgBack = (ImageView) view.findViewById(R.id.logoimg);
        imgBack.setImageResource(R.drawable.mymessage1);
        imgBack.setOnClickListener(this);

        // 底部按钮
        view.findViewById(R.id.finish_layout).setOnClickListener(this);
        view.findViewById(R.id.bottom_layout11).setOnClickListener(this);
        view.findViewById(R.id.bottom_layout22).setOnClickListener(this);
        view.findViewById(R.id.bottom_layout33).setOnClickListener(this);
        view.findViewById(R.id.bottom_layout44).setOnClickListener(this);
        LinearLayout bottom_ll_layout = (LinearLayout) view.findViewById(R.id.bottom_ll_layout);
        bottom_ll_layout.setBackgroundDrawable(CommontUtils.setDrawable(12, 0, "000000", "000000", 99));
    }

    /**
     * Looks up the header views that callBack fills later. promotion2 and promotion3 open the
     * new-product and brand screens through onClick.
     */
    private void inithead1(View v) {
        horizontal_lineatlayout = (LinearLayout) v.findViewById(R.id.horizontal_lineatlayout);
        promotion2 = (SimpleDraweeView) v.findViewById(R.id.fragment_home_promotion2);
        promotion3 = (SimpleDraweeView) v.findViewById(R.id.fragment_home_promotion3);
        promotion2.setOnClickListener(this);
        promotion3.setOnClickListener(this);
        scroll_layout = (FrameLayout) v.findViewById(R.id.autoscroll_layout);
        bottmo_subject_list = (MyListView) v.findViewById(R.id.bottmo_subject_list);
    }

    /**
     * Dispatches every click registered with this fragment by view id. Ids not listed here do
     * nothing.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
        case R.id.logoimg:

            // Both the message icon and the fourth bottom button open the RongIM conversation
            // list.
            RongIM.getInstance().startConversationList(activity);

            break;
        case R.id.fragment_home_promotion2:
            startActivity(new Intent(activity, NewProductActivity.class));
            break;
        case R.id.fragment_home_promotion3:
            startActivity(new Intent(activity, BrandShowActivity.class));
            break;
        case R.id.finish_layout:

            activity.finish();

            break;
        case R.id.fragment_home_head_search:
            startActivity(new Intent(getActivity(), Search_Before_Activity.class));
            break;
        case R.id.fragment_home_head_sort:
            startActivity(new Intent(activity, ClassifyActivity.class));
            break;
        case R.id.home_backtop:
            // Jumps without animation to position 0, which is the header view.
            listView.setSelection(0);
            break;
        case R.id.bottom_layout11:

            Intent homepage_intent = new Intent(activity, HomePageActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, the activities above an existing HomePageActivity in
            // the task are closed instead of another copy being stacked on top.
            homepage_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homepage_intent);

            break;
        case R.id.bottom_layout22:
            Intent shopping_intent = new Intent(activity, ShoppingActivity.class);

            startActivity(shopping_intent);
            break;
        case R.id.bottom_layout33:
            MyConstant.wholesal_retail = 0;
            Intent pifa_intent = new Intent(activity, RetailOrderActivity1.class);

            startActivity(pifa_intent);

            break;
        case R.id.bottom_layout44:

            RongIM.getInstance().startConversationList(activity);

            break;
        }
    }

    /**
     * Builds the subject request, whose result goes to callBack, but does not run it. Each call
     * makes a new task, so a refresh never reuses an earlier one.
     */
    private BaseTaskService getData() {
        GetAppSubjectData data = new GetAppSubjectData();
        BaseHandler baseHandler = new BaseHandler(activity, callBack);
        GetAppSubjectParseTask task = new GetAppSubjectParseTask(activity, data, baseHandler);
        return task;
    }

    /**
     * Rebuilds the header from a subject response. Each section is cleared, and its carousel
     * stopped, before it is refilled, so repeated refreshes neither stack views nor leave old
     * carousels running. A section whose list comes back empty stays cleared, except the bottom
     * subject list, which keeps its previous adapter.
     */
    DataCallBack<AppSubjectParseEntity> callBack = new DataCallBack<AppSubjectParseEntity>() {

        @Override
        public void processData(AppSubjectParseEntity paramObject) {
            if (paramObject.isResult()) {
                ArrayList<SubjectInfo> list = paramObject.getDataBottom();
                if (list != null && list.size() != 0) {
                    bottmo_subject_list.setAdapter(new Homepage_fragment_listadapter(activity, list));
                }
                // --限时抢购
                limitdata = (ArrayList<LimitTimeData>) paramObject.getLimitTimeData();
                if (CommontUtils.checkList(limitdata)) {
                    lnlimit.setVisibility(View.VISIBLE);
                    // Re-arms the zero-countdown refetch in updatetime, which clears this flag
                    // when it fires.
                    request = true;
                    addLimitData(head1, limitdata);
                } else {
                    lnlimit.setVisibility(View.GONE);
                }

                // The promotion images are replaced only when a URL is sent, so an empty URL keeps
                // the image from an earlier load.
                if (CommontUtils.checkString(paramObject.getNewProImgUrl())) {
                    CommontUtils.setImageUri(paramObject.getNewProImgUrl(), promotion2, null);
                }
                if (CommontUtils.checkString(paramObject.getBrandImgUrl())) {
                    CommontUtils.setImageUri(paramObject.getBrandImgUrl(), promotion3, null);
                }
                ArrayList<SubjectProduct> list2 = paramObject.getDataMid();
                horizontal_lineatlayout.removeAllViews();
                if (CommontUtils.checkList(list2)) {
                    set_middle_subject(list2);

                }
                ArrayList<SubjectInfo> list3 = paramObject.getDataTop();
                scroll_layout.removeAllViews();
                if (scrollcontrol != null) {
                    scrollcontrol.stopScroll();
                }
                if (CommontUtils.checkList(list3)) {
                    // A new scroll control replaces the field on every refresh, the old one
                    // stopped above. onResume and onPause start and stop whichever one is current.
                    scrollcontrol = new AutoScrollViewControl(activity, list3, scroll_layout);

                    scrollcontrol.startScroll();
                }
                List<AppChannelSetInfo> list4 = paramObject.getAppChannelSetInfoSList();
                LinearLayout dingzhi_layout = (LinearLayout) head1.findViewById(R.id.home_middle_dingzhi_layout);
                dingzhi_layout.removeAllViews();
                if (scrollcontrol1 != null) {
                    scrollcontrol1.stopScroll();
                }
                if (CommontUtils.checkList(list4)) {
                    // HomeDingzhiLayout builds its views inside head1 and hands back its carousel
                    // control, which is kept so onPause and onResume can stop and start it.
                    scrollcontrol1 = new HomeDingzhiLayout(activity, head1, list4, null).getAutoscroll_control1();
                }
            } else {
                // A failed response shows the server message in a dialog, or nothing when that
                // message is empty.
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(activity, paramObject.getMsg());
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (scrollcontrol != null) {
            scrollcontrol.startScroll();
        }
        if (scrollcontrol1 != null) {
            scrollcontrol1.startScroll();
        }
        getShoppingCartProQuantity();

        // Registers for onMessageIncreased so the badge follows new messages while this screen is
        // shown.
        activity.setMyOnReceiveUnreadCountChangedListener(this);

        // The badge is drawn at once from the activity's current count plus the last known
        // NoticeSmsNum. GetNoticesNum below then fetches a fresh NoticeSmsNum and redraws the
        // badge through num_callback.
        Rl_Num = activity.getMessageNum();

        Sum_Num = NoticeSmsNum + Rl_Num;

        if (Sum_Num == 0) {
            message_num.setVisibility(View.GONE);
        } else {
            message_num.setVisibility(View.VISIBLE);
            message_num.setText(Sum_Num + "");
        }
        if (!MyConstant.issetUnreadCount && MyConstant.isVerificaty == 1) {
            BaseActivity.setUnreadCount();
        }

        GetNoticesNum();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scrollcontrol != null) {
            scrollcontrol.stopScroll();
        }
        if (scrollcontrol1 != null) {
            scrollcontrol1.stopScroll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending countdown tick. handlerTime reposts only from inside handleMessage, so
        // this ends the chain before it can write to the destroyed header views.
        handlerTime.removeMessages(1);
    }

    /**
     * Fills the horizontal strip with one card per middle-subject product: a square image of
     * center_hight pixels above a two-line name and a price. All cards share the four LayoutParams
     * objects. Example: with center_hight 300, each card is 300 px wide plus 5 px margins on the
     * left and right, so three cards take 930 px.
     */
    private void set_middle_subject(ArrayList<SubjectProduct> list2) {
        LinearLayout.LayoutParams pa1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, center_hight);
        LinearLayout.LayoutParams pa2 = new LinearLayout.LayoutParams(center_hight, LinearLayout.LayoutParams.MATCH_PARENT);
        pa2.leftMargin = 5;
        pa2.rightMargin = 5;
        pa2.bottomMargin = 5;

        LinearLayout.LayoutParams pa3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pa3.topMargin = 5;

        LinearLayout.LayoutParams pa4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pa4.topMargin = 5;
        Resources resource = activity.getResources();
        for (int i = 0; i < list2.size(); i++) {
            LinearLayout layout = new LinearLayout(horizontal_lineatlayout.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            // MyClickListen reads the product id stored in this tag to open the product detail
            // screen.
            layout.setTag(list2.get(i).getProductId());
            layout.setOnClickListener(MyClickListen);
            layout.setBackgroundResource(R.color.white);

            SimpleDraweeView draweeView = new SimpleDraweeView(activity);
            GenericDraweeHierarchyBuilder builder =
                    new GenericDraweeHierarchyBuilder(resource);
            GenericDraweeHierarchy hierarchy = builder
                    .build();
            // FIT_XY stretches the picture to fill the square cell, and the placeholder shows
            // until the image at getPicAddress loads.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            hierarchy.setPlaceholderImage(R.drawable.image_place_holder);
            draweeView.setHierarchy(hierarchy);

            layout.addView(draweeView, pa1);

            TextView textview = new TextView(layout.getContext());
            textview.setText(list2.get(i).getProductName());
            // The name always takes exactly two lines, so every card has the same height whatever
            // the name length.
            textview.setMinLines(2);
            textview.setMaxLines(2);
            layout.addView(textview, pa3);

            TextView textView2 = new TextView(layout.getContext());
            textView2.setText(CommontUtils.Main_showPriceText(list2.get(i).getOutPrice() + ""));
            textView2.setTextColor(0xffc51a1b);
            textView2.setTextSize(15);
            textView2.setSingleLine();
            layout.addView(textView2, pa4);

            horizontal_lineatlayout.addView(layout, pa2);
            draweeView.setImageURI(Uri.parse(list2.get(i).getPicAddress()));
        }
    }

    /**
     * Requests the notice count, whose result goes to num_callback. onResume calls this on every
     * resume.
     */
    public void GetNoticesNum() {
        NewContentTipService service = new NewContentTipService();
        BaseFragment.BaseHandler num_baseHandler = new BaseFragment.BaseHandler(activity, num_callback);
        NewContentTipTask task = new NewContentTipTask(activity, service, num_baseHandler);
        BaseTaskService[] btask = new BaseTaskService[] { task };
        getDataFromServer1(btask);
    }

    DataCallBack<NewContentTipParseEntity> num_callback = new DataCallBack<NewContentTipParseEntity>() {

        @Override
        public void processData(NewContentTipParseEntity paramObject) {
            if (paramObject.isResult()) {
                NoticeSmsNum = paramObject.getNoticeSmsNum();

                // Sum_Num is recomputed from both static counters, matching what onResume and
                // onMessageIncreased do.
                Sum_Num = NoticeSmsNum + Rl_Num;
                setNum();
            }
        }
    };

    /**
     * These counters are static, so every instance of this fragment shares them and they outlive
     * any one instance. This class always writes Sum_Num as NoticeSmsNum plus Rl_Num.
     */
    public static int NoticeSmsNum = 0;
    public static int Rl_Num = 0;
    public static int Sum_Num = 0;

    /**
     * Shows Sum_Num as it is, without the 99+ cap that setRYNum applies, and hides the badge at
     * zero.
     */
    private void setNum() {
        if (Sum_Num == 0) {
            message_num.setVisibility(View.GONE);
        } else {
            message_num.setVisibility(View.VISIBLE);
            message_num.setText(Sum_Num + "");
        }
    }

    /**
     * Draws the flash-sale card from the first entry of data only, then restarts the countdown.
     * actState picks the layout. 0 shows the time until start and a coming-soon button. 1 shows
     * the time until end and a buy-now button, which switches to the original-price style when the
     * first group item's supply equals its use count. 2 shows the ended text. 3 shows the notice
     * time instead of the countdown. Any other value leaves these views as they were.
     */
    private void addLimitData(View head_view, final List<LimitTimeData> data) {
        lnlimit.setVisibility(View.VISIBLE);
        // The whole card and the buy button both open ProductHomeActivity.
        lnlimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, ProductHomeActivity.class);
                startActivity(i);
            }
        });
        // The views are looked up again on each call. callBack always passes head1, so they
        // resolve to the same widgets every time.
        extend = (TextView) head_view.findViewById(R.id.limit_txt_extends);
        imggood = (SimpleDraweeView) head_view.findViewById(R.id.limit_img_good);
        txtname = (TextView) head_view.findViewById(R.id.limit_txt_name);
        txtprice = (TextView) head_view.findViewById(R.id.limit_txt_price);
        txtsaleprice = (TextView) head_view.findViewById(R.id.limit_txt_saleprice);
        txtqiang = (TextView) head_view.findViewById(R.id.begin_buy);

        imgnull = (ImageView) head_view.findViewById(R.id.nullProductImage);
        imgguang = (ImageView) head_view.findViewById(R.id.limit_img_null);

        gooditem = (RelativeLayout) head_view.findViewById(R.id.product_item);
        activitie_des = (TextView) head_view.findViewById(R.id.activitie_des);
        time_record = (LinearLayout) head_view.findViewById(R.id.time_record);

        NoticeTime = (RelativeLayout) head_view.findViewById(R.id.NoticeTime);
        NoticeTime_tv = (TextView) head_view.findViewById(R.id.NoticeTime_tv);

        kucun = (FrameLayout) head_view.findViewById(R.id.frameLsyout);
        kucun.setVisibility(View.GONE);
        int sctState = data.get(0).getActState();
        if (sctState == 0) {
            activitie_des.setText("距离本场开始");
            time_record.setVisibility(View.VISIBLE);
            NoticeTime.setVisibility(View.GONE);
            txtqiang.setBackgroundResource(R.drawable.limit_qiangreadyfra);
            txtqiang.setText("即将开抢");
            txtqiang.setTextColor(0xffffffff);
            imgguang.setVisibility(View.GONE);
        } else if (sctState == 1) {
            txtqiang.setTextColor(0xffffffff);
            imgguang.setVisibility(View.GONE);

            activitie_des.setText("距离本场结束");
            time_record.setVisibility(View.VISIBLE);
            NoticeTime.setVisibility(View.GONE);
            txtqiang.setBackgroundResource(R.drawable.limit_qiangnowfra);
            txtqiang.setText("立即抢购");
            if (CommontUtils.checkList(data.get(0).getGroupList())) {
                ProductGroupList limit = data.get(0).getGroupList().get(0);
                if (limit.getSupplyNumber() == limit.getUseNumber()) {
                    txtqiang.setBackgroundResource(R.drawable.limit_qiangoverfra);
                    txtqiang.setText("原价购买");
                    txtqiang.setTextColor(0xfff25561);
                    imgguang.setVisibility(View.VISIBLE);
                }
            }
        } else if (sctState == 2) {
            imgguang.setVisibility(View.GONE);
            activitie_des.setText("本场已结束");
            time_record.setVisibility(View.VISIBLE);
            NoticeTime.setVisibility(View.GONE);
            txtqiang.setBackgroundResource(R.drawable.limit_qiangoverfra);
            txtqiang.setText("原价购买");
            txtqiang.setTextColor(0xfff25561);
        } else if (sctState == 3) {
            txtqiang.setTextColor(0xffffffff);
            time_record.setVisibility(View.GONE);
            NoticeTime.setVisibility(View.VISIBLE);
            NoticeTime_tv.setText(data.get(0).getNoticeTime());

            txtqiang.setBackgroundResource(R.drawable.limit_qiangreadyfra);
            txtqiang.setText("即将开抢");
        }
        // Without a group item, the card shows imgnull in place of the product row.
        if (CommontUtils.checkList(data.get(0).getGroupList())) {
            imgnull.setVisibility(View.GONE);
            gooditem.setVisibility(View.VISIBLE);
            final ProductGroupList limit = data.get(0).getGroupList().get(0);
            CommontUtils.setImageUri(limit.getPicAddress(), imggood, null);
            extend.setText(limit.getExtendWords() + ""); // --扩展字
            if (CommontUtils.checkString(limit.getExtendWords())) {
                // The extend words are removed from the displayed name, and String.replace removes
                // every occurrence. For example, the name "New Red Lipstick" with extend words
                // "New " shows "Red Lipstick", while the extend words themselves go to the
                // separate extend view.
                if (limit.getProductName().contains(limit.getExtendWords())) {
                    String str = limit.getProductName().replace(limit.getExtendWords(), "");
                    txtname.setText(str);
                } else {
                    txtname.setText(limit.getProductName());
                }
            } else {
                txtname.setText(limit.getProductName());
            }
            txtprice.setText("原价￥" + limit.getPrice2688());
            // Strike-through is added to the existing paint flags.
            txtprice.getPaint().setFlags(txtprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtsaleprice.setText("￥" + limit.getActivePrice());
            txtqiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, ProductHomeActivity.class);
                    startActivity(i);
                }
            });
        } else {
            gooditem.setVisibility(View.GONE);
            imgnull.setVisibility(View.VISIBLE);
        }
        // Pending ticks are removed first, so only one countdown chain runs after a refresh, and
        // this message starts the new chain.
        handlerTime.removeMessages(1);
        Message m = new Message();
        m.what = 1;
        m.obj = data;
        handlerTime.sendMessage(m);
        // sendMessage only queues the tick on handlerTime's looper rather than running it inline.
        // The digit views looked up here are the ones that updatetime writes.
        hour1 = (TextView) head_view.findViewById(R.id.hour1);
        hour2 = (TextView) head_view.findViewById(R.id.hour2);
        minute1 = (TextView) head_view.findViewById(R.id.minute1);
        minute2 = (TextView) head_view.findViewById(R.id.minute2);
        second1 = (TextView) head_view.findViewById(R.id.second1);
        second2 = (TextView) head_view.findViewById(R.id.second2);

    }

    /**
     * Flash-sale card views, set by addLimitData and updated on each tick through updatetime.
     */
    private LinearLayout lnlimit;
    private TextView txtname;
    private TextView txtprice;
    private TextView txtsaleprice;
    private TextView txtqiang;
    private RelativeLayout gooditem;
    private TextView activitie_des;
    private SimpleDraweeView imggood;
    private TextView extend;

    private LinearLayout time_record;
    private TextView hour1, hour2, minute1, minute2, second1, second2;
    /**
     * Flash-sale list from the last subject response. The same entry objects go to handlerTime,
     * which changes their actState and countdown in place.
     */
    private ArrayList<LimitTimeData> limitdata;
    private ImageView imgnull; // 什么都没有的时候的图片
    private ImageView imgguang; // 光
    private TextView NoticeTime_tv; // --距离开始时间
    private RelativeLayout NoticeTime;
    private FrameLayout kucun;
    /**
     * List header view. callBack and addLimitData search it for the sections they rebuild.
     */
    private View head1;
    private Fragment_HomeBottomListAdapter1 main_adapter;
    private List<Product> main_data;
    private PullToRefreshView pullToRefreshView;
    /**
     * Countdown of the first flash-sale entry as last shown by updatetime.
     */
    private DateProperty dateProperty;

    /** 更新倒计时显示 */
    private void updatetime(List<LimitTimeData> data) {
        // Shows the first entry's countdown as six single digits by splitting each two-character
        // field with substring. If that entry's setTime is still null, the digits stay unchanged.
        // Example: hour "05" puts 0 in hour1 and 5 in hour2.
        dateProperty = data.get(0).getSetTime();
        if (dateProperty != null) {
            hour1.setText(dateProperty.getHour().substring(0, 1));
            hour2.setText(dateProperty.getHour().substring(1));
            minute1.setText(dateProperty.getMin().substring(0, 1));
            minute2.setText(dateProperty.getMin().substring(1));
            second1.setText(dateProperty.getSec().substring(0, 1));
            second2.setText(dateProperty.getSec().substring(1));
        }
        // When all six digits read 0 and request is still set, the header is fetched once more.
        // request stays false until callBack receives non-empty flash-sale data again, so later
        // zero ticks send no further requests.
        if (dateProperty != null
                && dateProperty.getHour().substring(0, 1).equals("0") && dateProperty.getHour().substring(1).equals("0")
                && dateProperty.getMin().substring(0, 1).equals("0") && dateProperty.getMin().substring(1).equals("0")
                && dateProperty.getSec().substring(0, 1).equals("0") && dateProperty.getSec().substring(1).equals("0") && request) {
            request = false;
            getDataFromServer(new BaseTaskService[] { getData() });
        }
    }

    /**
     * request guards the zero-countdown refetch in updatetime and starts true. df, declared next,
     * parses the group start and end dates in the pattern shown, using the default time zone.
     */
    boolean request = true;
    // 限时抢购时间操作
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 24小时制

    /**
     * Runs the flash-sale countdown. Each what-1 message carries the LimitTimeData list. Every
     * entry that is not in state 3 and has a group item gets its actState corrected against the
     * current time and its setTime rebuilt. The message reposts itself one second later while any
     * entry still has at least a second left.
     */
    private Handler handlerTime = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                List<LimitTimeData> data = (List<LimitTimeData>) msg.obj;
                boolean isNeedCountTime = false;
                // l keeps the remaining milliseconds of the last entry processed, or stays 0 when
                // no entry has a group item. Only that value decides whether updatetime runs
                // below.
                long l = 0;
                for (int i = 0; i < data.size(); i++) {
                    ArrayList<ProductGroupList> GroupList = data.get(i).getGroupList();
                    if (data.get(i).getActState() != 3) {
                        long one = 0; // 开始时间
                        long two = 0; // 结束时间
                        // The current time comes from BaseApplication.GetServiceTime and is
                        // compared with the parsed start and end in milliseconds.
                        long three = BaseApplication.getInstance().GetServiceTime();
                        if (null != GroupList && GroupList.size() > 0) {
                            String startTmie = data.get(i).getGroupList().get(0).getStartDate();
                            String endTmie = data.get(i).getGroupList().get(0).getEndDate();
                            // If either date fails to parse, one and two both stay 0, since
                            // neither is assigned until both parses succeed.
                            try {
                                Date t1 = df.parse(startTmie);
                                Date t2 = df.parse(endTmie);
                                one = t1.getTime();
                                two = t2.getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // State 0 counts down to the start. Once the start has passed, the
                            // entry moves to state 1 and counts down to the end. Example: start
                            // 10:00:00, end 12:00:00 and now 10:30:00 give one minus three of -30
                            // minutes, so the entry becomes 1 with l of 90 minutes.
                            if (data.get(i).getActState() == 0) {
                                l = one - three;
                                if (l < 0) {
                                    data.get(i).setActState(1);
                                    l = two - three;
                                }
                            } else if (data.get(i).getActState() == 1) {
                                // State 1 counts down to the end, but returns to state 0 while the
                                // start is still ahead of the current time.
                                l = two - three;
                                if (one - three > 0) {
                                    data.get(i).setActState(0);
                                    l = one - three;
                                }
                            } else if (data.get(i).getActState() == 2) {
                                // State 2 is re-derived from the times: a start still ahead gives
                                // 0, an end still ahead gives 1, and otherwise the entry stays 2
                                // with a negative l.
                                l = one - three;
                                if (l > 0) {
                                    data.get(i).setActState(0);
                                } else {
                                    l = two - three;
                                    if (l > 0) {
                                        data.get(i).setActState(1);
                                    }
                                }
                            }

                            // Splits l into fields. hour is the total number of hours and is not
                            // reduced modulo 24, and day is stored in setTime but updatetime does
                            // not read it. Example: l of 3,725,000 ms is 3725 s, which gives hour
                            // 1, minutes 125 / 60 = 2 and second 3725 % 60 = 5, shown as 01:02:05.
                            long day = l / 1000 / 3600 / 24;
                            long hour = l / 1000 / 3600;
                            long minutes = (l / 1000 % 3600) / 60;
                            long second = (l / 1000 % 60);
                            // With under a second left, a not-started entry flips to 1 and l
                            // becomes the time to the end, while a running entry flips to 2. The
                            // fields were computed from the earlier l, which lies between 0 and
                            // 999 ms, so a flip to 1 shows all zeros on this tick, which can
                            // trigger updatetime's refetch. The next tick counts down to the end.
                            if (l < 1000) {
                                if (data.get(i).getActState() == 0) {// 未开始
                                    data.get(i).setActState(1);
                                    l = two - three;
                                } else if (data.get(i).getActState() == 1) {
                                    data.get(i).setActState(2);
                                }
                            }
                            // Only an entry with at least a second left keeps the chain alive. Any
                            // other entry gets an all-zero setTime.
                            if (l >= 1000) {
                                isNeedCountTime = true;
                                DateProperty d = new DateProperty();
                                d.setDay(addZero((int) day));
                                d.setHour(addZero((int) hour));
                                d.setMin(addZero((int) minutes));
                                d.setSec(addZero((int) second));
                                data.get(i).setSetTime(d);
                            } else {
                                DateProperty d = new DateProperty();
                                d.setDay(addZero(0));
                                d.setHour(addZero(0));
                                d.setMin(addZero(0));
                                d.setSec(addZero(0));
                                data.get(i).setSetTime(d);
                            }
                        }
                    }
                }
                // When the last processed entry ended more than two seconds ago, l is below -2000
                // and the digits are not redrawn on this tick.
                if (l >= -2000) {
                    updatetime(data);
                }
                if (isNeedCountTime) {
                    Message m = new Message();
                    m.what = 1;
                    m.obj = data;
                    handlerTime.sendMessageDelayed(m, 1000);
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Pads a value for the countdown digits: 7 gives "07" and 12 gives "12", while values of 100
     * or more give three characters.
     */
    public String addZero(int time) {
        String zTime;
        if (time < 10) {
            zTime = "0" + time;
        } else {
            zTime = time + "";
        }
        return zTime;
    }

    // ---最底层的
    public int currPage = 1;
    /**
     * Total page count from the last feed response, 0 until the first response arrives.
     */
    public int pageCount = 0;
    /**
     * Merges a feed page into main_data: page 1 replaces the list and later pages append to it. An
     * empty product list leaves main_data as it was, even on page 1.
     */
    BaseFragment.DataCallBack<ProductListByKeyWordParseEntity> bottomCallBack = new BaseFragment.DataCallBack<ProductListByKeyWordParseEntity>() {

        @Override
        public void processData(ProductListByKeyWordParseEntity paramObject) {
            if (paramObject.isResult()) {
                pageCount = paramObject.getPageCount();
                if (CommontUtils.checkList(paramObject.getProductList())) {
                    if (currPage == 1) {
                        main_data.clear();
                    }
                    main_data.addAll(paramObject.getProductList());
                }
                main_adapter.notifyDataSetChanged();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(activity, paramObject.getMsg());
                }
            }
        }
    };

    /**
     * Shows an unread count on the badge: hidden at 0, shown as 99+ from 100 up, and otherwise
     * shown as the number. It does nothing before initTitle has found message_num.
     */
    public void setRYNum(int num) {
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

    private BaseTaskService getBottomProductList() {
        // Requests page currPage with 20 items per page and PublishDate as the sort argument. The
        // page number is fixed when this task is built.
        GetNewProductList maintype = new GetNewProductList(currPage, 20, "PublishDate", 0);
        BaseHandler baseHandlerGetProductListByType = new BaseHandler(activity, bottomCallBack);
        GetProductListByKeyWordParseTask taskGetProductListByType =
                new GetProductListByKeyWordParseTask(activity, maintype, baseHandlerGetProductListByType);
        return taskGetProductListByType;
    }

    boolean kong = false;

    /**
     * True while the back-to-top button is shown. It starts true, so the first scroll event at the
     * top hides the button.
     */
    private boolean alphaFlag = true;

    /**
     * Called by the host activity once onResume has registered this fragment. The badge then shows
     * the new count plus NoticeSmsNum.
     */
    @Override
    public void onMessageIncreased(int num) {
        Rl_Num = num;
        Sum_Num = NoticeSmsNum + Rl_Num;
        setNum();
    }

    /**
     * Click handler for the middle-strip cards. It opens GoodsDetailActivity with the card's tag
     * as the productId extra.
     */
    View.OnClickListener MyClickListen = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            String productId = (String) arg0.getTag();

            Intent intent = new Intent(activity, GoodsDetailActivity.class);
            intent.putExtra("productId", productId);
            startActivity(intent);
        }
    };

    /**
     * 获取购物车中商品的数量
     */
    public void getShoppingCartProQuantity() {
        // The cart count is requested with the session id from BaseApplication on every onResume.
        ShoppingCartProQuantityService shoppingCartProQuantityService = new ShoppingCartProQuantityService(BaseApplication.getInstance().GetSessionId());
        BaseHandler subjectProQunantityHandle = new BaseHandler(activity, shoppingCartProQuantityCallBack);

        ShoppingCartProQuantityTask shoppingCartProQuantityTask =
                new ShoppingCartProQuantityTask(activity, shoppingCartProQuantityService, subjectProQunantityHandle);
        BaseTaskService[] btask = new BaseTaskService[] { shoppingCartProQuantityTask };
        getDataFromServer1(btask);
    }

    BaseFragment.DataCallBack<ShoppingCartProQuantityParseEntity> shoppingCartProQuantityCallBack =
            new BaseFragment.DataCallBack<ShoppingCartProQuantityParseEntity>() {

                @Override
                public void processData(ShoppingCartProQuantityParseEntity paramObject) {
                    if (paramObject.isResult()) {
                        // A count above 0 is shown next to the cart. A count of 0 or less hides
                        // it, although the text is still updated.
                        if (paramObject.getProQuantity() > 0) {
                            goods_num.setVisibility(View.VISIBLE);
                            goods_num.setText(paramObject.getProQuantity() + "");
                        } else {
                            goods_num.setText(paramObject.getProQuantity() + "");
                            goods_num.setVisibility(View.GONE);
                        }

                    } else {
                        if (CommontUtils.checkString(paramObject.getMsg())) {
                            CommonUtil.showInfoDialog(activity, paramObject.getMsg());
                        }
                    }

                }
            };
}
