/*
 * Shows a paged list of recommended articles under a scrollable row of category tabs, fetched from
 * the server one page at a time. onResume, the pull-to-refresh header and footer, and tab clicks
 * all call getRecommendData with the current category and page, and callbackRecommend handles each
 * reply. On the first successful reply that carries a group list it builds the tabs, then it
 * either replaces or appends the list rows according to isLoadMore and isTypeChanged. mPageIndex,
 * mPageCount, ArticleType and the flags are shared between the request side and the callback, so
 * every caller sets them before it issues a request. The views found in initView from onCreateView
 * must exist before onActivityCreated builds the adapter and listeners.
 */
package com.galmelio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.R;
import com.galmelio.adapter.CheckMyNote_RecommendFragment_adapter;
import com.galmelio.entity.GroupListEntity;
import com.galmelio.entity.KnowEntity;
import com.galmelio.entity.RecommendEntity;
import com.galmelio.parseentity.GetRecommentArticleListParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetRecommentArticleListTask;
import com.galmelio.ui.CheckMyNoteActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.GetRecommentArticleListService;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 查看即享--推荐
 */
public class CheckMyNote_RecommendFragment extends BaseFragment {
    public final static String SP_CHECKMYNOTE_RECOMMEND_KEY = "SP_CHECKMYNOTE_RECOMMEND_KEY";
    public final static String RECOMMEND_FRAGMENT_ENTITY_KEY = "RECOMMEND_FRAGMENT_ENTITY_KEY";
    public final static String RECOMMEND_FRAGMENT_SHARECALLBACKENTITY_KEY = "RECOMMEND_FRAGMENT_SHARECALLBACKENTITY_KEY";
    //管理文章Activity
    private CheckMyNoteActivity mActivity;
    //刷新页面
    private PullToRefreshView mPullToRefreshView;
    //记录当前分页
    private int mPageIndex = 1;
    //记录最大分页
    private int mPageCount = 0;
    //当前显示分类
    private String ArticleType = "";
    //网络请求返回的集合--tab生成集合
    private ArrayList<GroupListEntity> userChannelList = new ArrayList<>();
    //当前选中的栏目
    private int currentSelectIndex = 0;
    //列表
    private ListView mListView;
    //没有数据提示文字
    private TextView mNoData;
    //分类标题
    private HorizontalScrollView mColumnHorizontalScrollView;
    //子标题容器
    private LinearLayout mRadioGroup_content;
    //每个Item宽度
    private int mItemWidth = 0;
    //列表适配器
    private CheckMyNote_RecommendFragment_adapter adapter;
    //数据
    private List<RecommendEntity> mListViewData;
    //下划线
    private View category_line;
    //用于判断是否为点击加载更多
    private boolean isLoadMore = false;
    //是否有更改分类
    private boolean isTypeChanged = false;
    //控制是否显示提示信息
    private boolean showToast = false;

    /**
     * 用于移动选中的TABtitle到合适位置
     */
    public Handler recommendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 122:
                    // Message 122 scrolls the tab row so the selected tab sits two tab-widths from
                    // the left edge. For example, a 1080-pixel screen gives mItemWidth 270, so
                    // selecting index 5 scrolls to 810. For index 0 or 1 the target is negative,
                    // and the scroll view clamps it to the start.
                    mColumnHorizontalScrollView.smoothScrollTo((currentSelectIndex - 2) * mItemWidth, 0);
                    break;

                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.h_fragment_checkmynote_recommend, container, false);
        initView(layout);
        return layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (CheckMyNoteActivity) getActivity();
        int mScreenWidth = CommontUtils.getScreenWidth(mActivity);
        // Each tab is a quarter of the screen width, so four fit across. The same width also
        // drives the scroll offset in recommendHandler.
        mItemWidth = mScreenWidth / 4;
        //数据
        mListViewData = new ArrayList<>();
        // The callback fills mListViewData in place and then calls notifyDataSetChanged on this
        // adapter, so the list object is kept for the fragment's life.
        adapter = new CheckMyNote_RecommendFragment_adapter(mActivity, mListViewData);
        mListView.setAdapter(adapter);

        //刷新页面
        mPullToRefreshView.setEnabled(false);
        mPullToRefreshView.setFocusable(false);
        mPullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // A header pull restarts at page 1 with isLoadMore false, so the callback replaces
                // the rows. showToast makes a successful reply show a toast.
                isLoadMore = false;
                showToast = true;
                mPageIndex = 1;
                getRecommendData(ArticleType, mPageIndex);
            }
        });
        mPullToRefreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // The footer asks for the next page only while pages remain. mPageCount is 0 until
                // the first successful reply, so before that it only shows the no-more toast. The
                // index is raised before the request, and the callback lowers it again if the
                // request fails.
                if (mPageIndex < mPageCount) {
                    isLoadMore = true;
                    showToast = true;
                    getRecommendData(ArticleType, ++mPageIndex);
                } else {
                    Toast.makeText(mActivity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    mPullToRefreshView.onFooterRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isLoadMore = false;
        showToast = false;
        mPageIndex = 1;
        // Each resume reloads page 1 of the current category without a toast. On the first resume
        // ArticleType is still empty, because the tabs that set it are built from this reply.
        getRecommendData(ArticleType, 1);
    }

    private void initView(LinearLayout layout) {
        category_line = layout.findViewById(R.id.category_line);
        mColumnHorizontalScrollView = (HorizontalScrollView) layout.findViewById(R.id.mColumnHorizontalScrollView);
        mRadioGroup_content = (LinearLayout) layout.findViewById(R.id.mRadioGroup_content);
        mPullToRefreshView = (PullToRefreshView) layout.findViewById(R.id.recommend_refresh);
        mListView = (ListView) layout.findViewById(R.id.lv_checkmynote_recommend);
        mNoData = (TextView) layout.findViewById(R.id.tv_checkmynote_recommend_nodata);
    }

    /**
     * 初始化TabTitle默认首页
     */
    private void initTabColumn() {
        //清楚所有TAGColumn Title
        mRadioGroup_content.removeAllViews();
        // One TextView is built per channel. The tab at currentSelectIndex is marked selected and
        // its value becomes ArticleType, but no request is sent here.
        int count = userChannelList.size();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            TextView columnTextView = (TextView) View.inflate(mActivity, R.layout.h_checkmynote_recommend_textview, null);
            columnTextView.setText(userChannelList.get(i).getName());
            if (currentSelectIndex == i) {
                columnTextView.setSelected(true);
                ArticleType = userChannelList.get(i).getVal();
            }
            columnTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The loop clears selection on every other tab. For the clicked tab, a new
                    // index updates the selection and sets isTypeChanged, so the callback drops
                    // the old category's rows even during a load-more; clicking the same tab just
                    // reloads it.
                    for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
                        View localView = mRadioGroup_content.getChildAt(j);
                        if (localView != v) {
                            localView.setSelected(false);
                        } else {
                            int newSelectIndex = j;
                            if (newSelectIndex == currentSelectIndex) {
                                isTypeChanged = false;
                            } else {
                                isTypeChanged = true;
                                currentSelectIndex = newSelectIndex;
                                ArticleType = userChannelList.get(j).getVal();
                                localView.setSelected(true);
                                // 移动选中的TABtitle到合适位置
                                recommendHandler.sendEmptyMessage(122);
                            }
                            // In both cases the chosen category is reloaded from page 1 without a
                            // toast.
                            mPageIndex = 1;
                            isLoadMore = false;
                            showToast = false;
                            getRecommendData(ArticleType, mPageIndex);
                        }
                    }
                }
            });
            // Inserting at index i keeps the child order equal to the userChannelList order, which
            // the click handler relies on when it maps child j back to userChannelList.get(j).
            mRadioGroup_content.addView(columnTextView, i, params);
        }
    }

    @Override
    public void onDetach() {
        // Clearing userChannelList lets the next successful reply rebuild the tabs if the fragment
        // is attached again.
        userChannelList.clear();
        mListViewData.clear();
        ArticleType = "";
        currentSelectIndex = 0;
        mPageIndex = 1;
        mPageCount = 0;
        currentSelectIndex = 0;
        isLoadMore = false;
        isTypeChanged = false;
        showToast = false;
        super.onDetach();
    }

    /**
     * The ArticleType parameter shadows the field. The request is wrapped in a service and task,
     * with callbackRecommend given to the BaseHandler, and then passed to getDataFromServer.
     */
    public void getRecommendData(String ArticleType, int PageIndex) {
        GetRecommentArticleListService service = new GetRecommentArticleListService(ArticleType, PageIndex);
        BaseFragment.BaseHandler hander = new BaseFragment.BaseHandler(mActivity, callbackRecommend);
        GetRecommentArticleListTask task = new GetRecommentArticleListTask(mActivity, service, hander);
        BaseTaskService[] baseTaskServices = {task};
        getDataFromServer(baseTaskServices);
    }

    /**
     * 获取GetRecommentArticleListParseEntity的返回，如果为Result Fasle则显示失败信息
     */
    private DataCallBack<GetRecommentArticleListParseEntity> callbackRecommend = new DataCallBack<GetRecommentArticleListParseEntity>() {
        @Override
        public void processData(GetRecommentArticleListParseEntity parseEntity) {
            // Both refresh indicators are closed on every reply, success or failure, whichever one
            // started the request.
            mPullToRefreshView.onHeaderRefreshComplete();
            mPullToRefreshView.onFooterRefreshComplete();
            if (parseEntity.isResult()) {
                if (parseEntity.isResult()) {
                    if (showToast) {
                        Toast.makeText(mActivity, "刷新成功", Toast.LENGTH_SHORT).show();
                    }
                    mPageCount = parseEntity.getPageCount();
                    List<GroupListEntity> groupList = parseEntity.getGroupList();
                    // Tabs are built only once, from the first non-empty group list. Later group
                    // lists are ignored until onDetach empties userChannelList.
                    if (userChannelList.size() == 0 && groupList != null && groupList.size() > 0) {
                        userChannelList.addAll(groupList);
                        mColumnHorizontalScrollView.setVisibility(View.VISIBLE);
                        category_line.setVisibility(View.VISIBLE);
                        initTabColumn();
                    }
                    KnowEntity knowEntity = parseEntity.getKnow();
                    if (knowEntity != null) {
                        mActivity.knowDialog(1, knowEntity);
                    }
                    // Old rows are kept only for a load-more of the same category. For example, a
                    // footer load of page 2 appends to page 1's rows, while a header pull,
                    // onResume or tab change clears them first. Both flags are then reset, so the
                    // next reply replaces the rows unless a caller sets them again.
                    if (!isLoadMore || isTypeChanged) {
                        mListViewData.clear();
                        adapter.notifyDataSetChanged();
                        isLoadMore = false;
                        isTypeChanged = false;
                    }
                    List<RecommendEntity> data = parseEntity.getData();
                    if (data != null && data.size() > 0) {
                        mListViewData.addAll(data);
                    }
                    // The empty-text check runs after merging, so it reflects the final list.
                    showNoData();
                    adapter.notifyDataSetChanged();
                } else {
                    if (CommontUtils.checkString(parseEntity.getMsg())) {
                        CommonUtil.showInfoDialog(mActivity, parseEntity.getMsg());
                    }
                }
            } else {
                // On failure a load-more's page increment is undone, so the next footer pull asks
                // for the same page again.
                if (isLoadMore && mPageIndex > 1) {
                    mPageIndex--;
                }
                if (CommontUtils.checkString(parseEntity.getMsg())) {
                    CommonUtil.showInfoDialog(mActivity, parseEntity.getMsg());
                }
            }

        }
    };

    /**
     * 当列表为空时显示提示文字
     */
    public void showNoData() {
        // The empty-text view is shown exactly when mListViewData has no rows and hidden
        // otherwise.
        if (mListViewData.size() == 0) {
            this.mNoData.setVisibility(View.VISIBLE);
        } else {
            this.mNoData.setVisibility(View.GONE);
        }
    }
}
