/*
 * Shows a paged, sortable and searchable list of agent products, and lets the user open a
 * product's detail page or share it. Every query goes through getListData, which builds a request
 * from the shared fields currPage, search_type, direct and KeyWord. Pull-down, pull-up, the search
 * button and the four sort tabs each change some of that state and then call getListData. Results
 * come back in callBack1, which replaces the list for page 1, appends for later pages and steps
 * the page back on failure. The sort tabs also slide a triangle cursor under the chosen tab, using
 * positions computed once in InitImageView.
 */
package com.galmelio.agent;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.AgentShareListAdapter;
import com.galmelio.entity.AgentProductEntity;
import com.galmelio.entity.ShareInfoEntity;
import com.galmelio.parseentity.AppShopAgentParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopAgentProductListTask;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetAppShopAgentProductList;

import java.util.ArrayList;
import java.util.List;

public class AgentShareManagerActivity extends BaseActivity implements View.OnClickListener,AgentShareListAdapter.AgentSahreClick{


    private EditText top_edit;
    private ImageView price_img,clear_img;
    private ImageView time_img;

    private PullToRefreshView main_refresh;
    private ListView main_list;
    private AgentShareListAdapter main_adapter;

    private LinearLayout top_text_layout;
    private TextView top_text;

    private TextView no_data;


    /**
     * Holds the rows shown by main_adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter sees every change once notifyDataSetChanged is called.
     */
    private List<AgentProductEntity> ProductList;
    private int currPage=1;
    /**
     * Set only when the search button is pressed, so it stays null for the first load. Typing or
     * clearing the box has no effect on it until the next search.
     */
    private String KeyWord;
    private int direct=0;//排序方向
    /**
     * Stays 0 until the first successful response, so pulling up before then shows the last-page
     * toast instead of loading.
     */
    private int pageCount=0;
    private String search_type="SaleNum";//搜索类型：销量：SaleNum，评论:EvaPer ,价格：OutPrice，上架时间：PublishDate

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.z_activity_agentshare_layout);
    }

    @Override
    protected void findViewWithId() {
        initTitle();
        initView();
    }

    private void initTitle()
    {
        findViewById(R.id.goods_show_finish).setOnClickListener(this);//返回
        top_edit=(EditText)findViewById(R.id.goods_search_edittext);//搜索输入框
        clear_img=(ImageView)findViewById(R.id.goods_search_delete_edit);
        clear_img.setOnClickListener(this);
        clear_img.setVisibility(View.GONE);

        findViewById(R.id.goods_show_start_search).setOnClickListener(this);//开始搜索
        price_img=(ImageView)findViewById(R.id.goods_show_price_img);
        time_img=(ImageView)findViewById(R.id.goods_show_shijian_img);//用于排序

        top_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only toggles the clear icon; it does not start a search.
                if(CommontUtils.checkString(top_edit.getText().toString()))
                {
                    clear_img.setVisibility(View.VISIBLE);
                }
                else
                {
                    clear_img.setVisibility(View.GONE);
                }
            }
        });

    }
    private void initView()
    {
        no_data=(TextView)findViewById(R.id.no_data);
        no_data.setVisibility(View.GONE);
        main_refresh = (PullToRefreshView) findViewById(R.id.main_refresh);//刷新
        top_text_layout=(LinearLayout)findViewById(R.id.top_text_layout);
        top_text=(TextView)findViewById(R.id.top_text);
        main_list=(ListView)findViewById(R.id.main_list);
        ProductList=new ArrayList<AgentProductEntity>();
        main_adapter=new AgentShareListAdapter(this,ProductList,this);
        main_list.setAdapter(main_adapter);
        InitImageView();
        // Wires the four sort tabs; InitImageView runs first because tab clicks animate the cursor
        // using the offsets it computes.
        initRelativeLayout();

        main_refresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Pull-down always reloads from the first page, keeping the current sort,
                // direction and keyword.
                currPage=1;
                getListData();
                main_refresh.onHeaderRefreshComplete();
            }
        });
        main_refresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {

            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // Pages are 1-based and pageCount is the last valid page; for example, with
                // pageCount 3 and currPage 3, the check 4 <= 3 fails and the toast is shown.
                if (currPage + 1 <= pageCount) {
                    // The page is advanced before the request, and callBack1 steps it back if the
                    // request fails.
                    currPage++;
                    getListData();
                } else {
                    Toast.makeText(context, "已经是最后一条了！",
                            Toast.LENGTH_SHORT).show();
                }
                main_refresh.onFooterRefreshComplete();

            }
        });
        main_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter, so this is the entity backing the tapped row.
                AgentProductEntity entity = (AgentProductEntity) parent.getItemAtPosition(position);
                if ( entity!= null) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("productId", entity.getProductId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_search_delete_edit:
                top_edit.setText("");
                break;
            case R.id.goods_show_start_search://开始搜索
                // A new search restarts paging, and the callback then replaces the list instead of
                // appending to it.
                currPage=1;
                KeyWord=top_edit.getText().toString().trim();
                getListData();
                break;
            case R.id.goods_show_finish://返回
                finish();
                break;
        }
    }

    @Override
    protected void processLogic() {
        // First load: page 1, sorted by SaleNum with direct 0 and no keyword.
        getListData();
    }

    BaseActivity.DataCallBack<AppShopAgentParseEntity> callBack1 = new BaseActivity.DataCallBack<AppShopAgentParseEntity>() {
        @Override
        public void processData(AppShopAgentParseEntity result) {
            // Only successful results update pageCount, the tip banner and the list.
            if (result.isResult()) {
                pageCount=result.getPageCount();
                if(CommontUtils.checkString(result.getTipMsg()))
                {
                    top_text_layout.setVisibility(View.VISIBLE);
                    top_text.setText(result.getTipMsg());
                }
                else
                {
                    top_text_layout.setVisibility(View.GONE);
                }
                // When a later page comes back empty, the list and the no-data label are left
                // unchanged.
                if (CommontUtils.checkList(result.getProductList())) {
                    no_data.setVisibility(View.GONE);
                    // Page 1 replaces the list, because it answers a refresh, a new search or a
                    // new sort. Any later page is appended to what is shown.
                    if (currPage == 1) {
                        ProductList.clear();
                    }
                    ProductList.addAll(result.getProductList());
                    main_adapter.notifyDataSetChanged();
                    if(currPage==1)
                    {
                        // Scrolls to the top so a re-sorted or re-searched list starts at its
                        // first row.
                        main_list.setSelection(0);
                    }

                } else if (currPage == 1) {
                    no_data.setVisibility(View.VISIBLE);
                    ProductList.clear();
                    main_adapter.notifyDataSetChanged();
                }

            } else {
                // Undoes the increment made by the footer listener. For example, if page 2 fails,
                // currPage goes back to 1 so the next pull-up asks for page 2 again. It never
                // drops below 1.
                if (currPage > 1) {
                    currPage--;
                }
                if (CommontUtils.checkString(result.getMsg())) {
                    CommonUtil.showInfoDialog(context, result.getMsg());
                }
            }
        }
    };
    private void getListData() {
        GetAppShopAgentProductList service = new GetAppShopAgentProductList(currPage,
                search_type,direct,KeyWord);
        BaseActivity.BaseHandler handle = new BaseActivity.BaseHandler(context,
                callBack1);
        GetAppShopAgentProductListTask task = new GetAppShopAgentProductListTask(
                context, service, handle);
        BaseTaskService[] btask = {task};
        getDataFromServer(btask);
    }

    /**
     * Each id's position in this list is the index passed to MyOnClickListener: 0 sales, 1
     * reputation, 2 price, 3 time.
     */
    private List<Integer> rlIdList;//用于排序的按钮的集合
    private void initRelativeLayout()
    {
        rlIdList=new ArrayList<Integer>();
        rlIdList.add(R.id.goods_show_sales);
        rlIdList.add(R.id.goods_show_goodreputation);
        rlIdList.add(R.id.goods_show_price);
        rlIdList.add(R.id.goods_show_shijian);

        for (int i=0;i<rlIdList.size();i++) {
            findViewById(rlIdList.get(i)).setOnClickListener(new MyOnClickListener(i));
        }
    }
    /**
     * Index of the selected sort tab. The cursor animations use it as the start position, so it
     * must match where the cursor is drawn.
     */
    private int currIndex = 0;//当前页卡编号
    private ImageView cursor;//动画图片
    private int offset = 0;//动画图片偏移量
    private int one = 0;//动画图片位移
    private int two = 0;
    private int three = 0;
    private int bmpW;//动画图片宽度

    /**
     * Splits the screen width into four equal tab slots and centers the triangle in the first one.
     * For example, with screenW 1080 and bmpW 40: one = 270, two = 540, three = 810 and offset =
     * (270 - 40) / 2 = 115.
     */
    private void InitImageView() {
        cursor = (ImageView) findViewById(R.id.goods_show_cursor);
        bmpW = BitmapFactory.decodeResource(getResources(),
                R.drawable.goods_search_trangle).getWidth();// 获取图片宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度

        offset = (screenW / 4 - bmpW) / 2;// 计算偏移量
        one = screenW / 4;// 页卡1 -> 页卡2 偏移量
        two = one * 2;
        three = one * 3;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so the cursor is pinned to the top of its parent.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        // The left margin puts the cursor at slot 0. Later translations are measured from there in
        // multiples of one.
        params.setMargins(offset, 0, 0, 0);
        cursor.setLayoutParams(params);
    }
    /**
     * Each instance is bound to one tab index. It moves the cursor from the slot of currIndex to
     * its own slot and reloads the list with that tab's sort.
     */
    public class MyOnClickListener implements View.OnClickListener
    {
        private int index = 0;
        public MyOnClickListener(int position)
        {
            index = position;
        }

        @Override
        public void onClick(View v) {
            Animation animation = null;
            switch (index) {
                case 0://销量
                    // Each sort change reloads page 1. When the sales tab is already selected, the
                    // click is ignored, with no reload and no animation.
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(one, 0, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, 0, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, 0, 0, 0);
                    } else {
                        // 已选中，不重复加载
                        break;
                    }
                    search_type="SaleNum";
                    currPage=1;
                    direct=0;
                    getListData();
                    currIndex=index;
                    // fillAfter keeps the cursor at its end slot after the animation. The next
                    // animation starts from the slot of currIndex, so the two stay aligned.
                    animation.setFillAfter(true);
                    animation.setDuration(300);
                    cursor.startAnimation(animation);
                    break;
                case 1://好评度
                    // Reputation works like sales: selecting it resets direct to 0, and clicking
                    // it again while it is selected does nothing.
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, one, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, one, 0, 0);
                    } else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, one, 0, 0);
                    } else {
                        // 已选中，不重复加载
                        break;
                    }
                    search_type="EvaPer";
                    currPage=1;
                    direct=0;
                    getListData();
                    currIndex=index;
                    animation.setFillAfter(true);
                    animation.setDuration(300);
                    cursor.startAnimation(animation);
                    break;
                case 2://价格
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, two, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, two, 0, 0);
                    }else if (currIndex == 3) {
                        animation = new TranslateAnimation(three, two, 0, 0);
                    }else if(currIndex ==2){
                        if (direct == 0) {
                            direct = 128;
                            price_img.setImageResource(R.drawable.goods_search_price1);
                        } else {
                            direct = 0;
                            price_img.setImageResource(R.drawable.goods_search_price);
                        }
                        search_type="OutPrice";
                        currPage=1;
                        getListData();
                        break;

                    }
                    // Coming to price from another tab always starts with direct 128 and the
                    // price1 icon. This is the opposite of the time tab, which starts at 0.
                    direct = 128;
                    price_img.setImageResource(R.drawable.goods_search_price1);
                    search_type="OutPrice";
                    currPage=1;
                    getListData();
                    currIndex=index;
                    animation.setFillAfter(true);
                    animation.setDuration(300);
                    cursor.startAnimation(animation);
                    break;
                case 3://时间
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, three, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(one, three, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(two, three, 0, 0);
                    }else if (currIndex ==3 ){
                        if (direct == 0) {
                            direct = 128;
                            time_img.setImageResource(R.drawable.goods_search_price1);
                        } else {
                            direct = 0;
                            time_img.setImageResource(R.drawable.goods_search_price);
                        }
                        search_type="PublishDate";
                        currPage=1;
                        getListData();
                        break;

                    }
                    // Coming to time from another tab always starts with direct 0 and the plain
                    // icon.
                    direct = 0;
                    time_img.setImageResource(R.drawable.goods_search_price);
                    search_type="PublishDate";
                    currPage=1;
                    getListData();
                    currIndex=index;
                    animation.setFillAfter(true);
                    animation.setDuration(300);
                    cursor.startAnimation(animation);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called by AgentShareListAdapter when a row's share control is tapped. The row's
     * AgentProductEntity is read from the view tag.
     */
    @Override
    public void agentshare_click(View v) {
        AgentProductEntity entity = (AgentProductEntity) v.getTag();
        if (entity!=null) {
            ShareInfoEntity shareinfo = entity.getShareInfo();
            // Sharing is offered only when the product has a non-empty share URL. Otherwise the
            // tap does nothing.
            if(CommontUtils.checkString(shareinfo.getShareUrl()))
            {
                // Uses the product's own picture when one is set, and a fixed default image URL
                // when it is null.
                if (shareinfo.getPicUrl() != null)
                    initShare(shareinfo.getShareWords(), shareinfo.getShareTitle(), shareinfo.getShareUrl(), shareinfo.getPicUrl());
                else
                    initShare(shareinfo.getShareWords(), shareinfo.getShareTitle(), shareinfo.getShareUrl(), "http://img.shop.example/app/share.jpg");

                // Opens the share panel through mController, after initShare has prepared the
                // content.
                mController.openShare(this, false);
            }
        }
    }
}
