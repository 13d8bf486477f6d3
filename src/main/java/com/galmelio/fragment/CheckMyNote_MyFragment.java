/*
 * Shows the user's own articles in a paged pull-to-refresh list, with per-row actions to edit,
 * preview, share, copy the link and delete. Each load builds a GetMyArticleListTask and sends it
 * through BaseFragment.getDataFromServer. The shared callback then either replaces or appends
 * rows, depending on whether the request was a refresh or a next-page load. isLoadMore, showToast
 * and mPageIndex are set just before each request and read when its reply arrives, so they
 * describe the most recent request. Deletion goes through a confirm dialog and removes the row by
 * position once the server reports success.
 */
package com.galmelio.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.ArticleModelEntity;
import com.galmelio.entity.GetMyArticleList_MyNoteDateEntity;
import com.galmelio.entity.KnowEntity;
import com.galmelio.entity.ShareInfoCallBackEntity;
import com.galmelio.parseentity.GetMyArticleListParseEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetMyArticleListTask;
import com.galmelio.task.PublishArticleTask;
import com.galmelio.ui.AddNewNoteActivity;
import com.galmelio.ui.CheckMyNoteActivity;
import com.galmelio.ui.PreviewMyNoteActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.PullToRefreshView;
import com.galmelio.webservice.DeleteArticleService;
import com.galmelio.webservice.GetMyArticleListService;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的笔记Fragment
 */
public class CheckMyNote_MyFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Set in onActivityCreated and cleared in onDetach; every request, toast and dialog here uses
	 * it.
	 */
	private CheckMyNoteActivity mActivity;
    /**
     * 主页刷新控件
     */
    private PullToRefreshView mPullToRefreshView;

    /**
     * listView数据的总List
     */
    private List<GetMyArticleList_MyNoteDateEntity> mListViewData;

    /**
     * 自定义的Adapter
     */
    private MyAdapter adapter;
    /**
     * listView
     */
    private ListView mListView;
    
    /**
     * Help content from the last successful response; shown by setUserVisibleHint when the
     * fragment becomes visible.
     */
    private KnowEntity	knowEntity;
    
    /**
     * 加载更多的数据的页
     */
    private int mPageIndex = 1;
    /**
     * 本次加载总共的页数
     */
    private int mPageCount = 0;

    /**
     * 此次请求为下拉或上拉请求
     */
    private boolean isLoadMore = false;

    /**
     * 在获取了数据之后是否要显示刷新成功的提示
     */
    private boolean showToast = false;

    /**
     * 添加新笔记的按钮
     */
    private RelativeLayout mAddNewNote;

    /**
     * 在listView没有数据时显示
     */
    private TextView mNoData;

    public static final String MY_FRAGMENT_PREVIEW_ENTITY_KEY = "MY_FRAGMENT_PREVIEW_ENTITY_KEY";
    public static final String MY_FRAGMENT_SHARECALLBACKENTITY_KEY="MY_FRAGMENT_SHARECALLBACKENTITY_KEY";
    public static final String MY_FRAGMENT_KEY = "MY_FRAGMENT_KEY";

    /**
     * 为自己保持的SharePreference的key
     */
    public static final String SP_CHECKMYNOTE_MY_KEY = "SP_CHECKMYNOTE_MY_KEY";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only views are looked up here; the adapter and refresh listeners are attached in
        // onActivityCreated, once the activity is available.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.h_fragment_checkmynote_my, container, false);
        mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.home_refresh);
        mListView = (ListView) view.findViewById(R.id.lv_checkmynote_fragment_my);
        mAddNewNote = (RelativeLayout) view.findViewById(R.id.rl_addnewnote_my);
        mAddNewNote.setOnClickListener(this);
        mNoData = (TextView) view.findViewById(R.id.tv_checkmynote_my_nodata);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_addnewnote_my:
                startActivity(new Intent(getActivity(), AddNewNoteActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity=(CheckMyNoteActivity)getActivity();
		mListViewData = new ArrayList<GetMyArticleList_MyNoteDateEntity>();
		adapter = new MyAdapter();
		mListView.setAdapter(adapter);
		mPullToRefreshView.setEnabled(false);
		mPullToRefreshView.setFocusable(false);
		mPullToRefreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// A header pull goes back to page 1 with isLoadMore false, so the callback clears
				// the list before adding the fresh rows.
				isLoadMore = false;
				showToast = true;
				mPageIndex = 1;

				getMyData(mPageIndex);
			}
		});
		mPullToRefreshView
				.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
					@Override
					public void onFooterRefresh(PullToRefreshView view) {
						// Next page only while pages remain: with index 2 and count 3, page 3 is
						// requested; at index 3 no request is made, so the footer spinner is ended
						// here because no callback will end it.
						if (mPageIndex < mPageCount) {
							isLoadMore = true;
							showToast = true;
							getMyData(++mPageIndex);
						} else {
							Toast.makeText(mActivity,
									"没有更多数据了", Toast.LENGTH_SHORT)
									.show();
							mPullToRefreshView.onFooterRefreshComplete();
						}
					}
				});
	}

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 without the success toast and replaces the list, so rows
        // changed in other screens show up on return.
        isLoadMore = false;
        showToast = false;
        mPageIndex = 1;
        getMyData(mPageIndex);
    }

    /**
     * 从服务器获取数据
     */
	public void getMyData(int pageindex) {
		GetMyArticleListService service = new GetMyArticleListService(pageindex);
		// A new handler per request, bound to the shared callback; getDataFromServer also shows
		// the progress dialog.
		BaseHandler hander = new BaseHandler(mActivity, callback);
		GetMyArticleListTask task = new GetMyArticleListTask(mActivity,
				service, hander);
		BaseTaskService[] baseTaskServices = { task };
		getDataFromServer(baseTaskServices);	
	}

    /**
     * 由自己定义的Adapter
     */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mListViewData.size();
		}

		@Override
		public Object getItem(int position) {
			return mListViewData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
			HolderView holderView;
			// A recycled row is reused only if it is a HolderView; otherwise a new row is
			// inflated.
			if (convertView instanceof HolderView) {
				holderView = (HolderView) convertView;
			} else {
				holderView = new HolderView(mActivity);
			}
			final ArticleModelEntity item = mListViewData.get(position)
					.getArticleModel();
			holderView.bind(item, position);
			return holderView;
		}

		class HolderView extends RelativeLayout {
			private TextView name; // name：标题
			private SimpleDraweeView imageView;
			private TextView time; // time：发布时间
			private LinearLayout preview;
			private LinearLayout copy;
			private LinearLayout share;
			private TextView readNum; // readNum：阅读数
			private TextView zanNum; // zanNum：点赞数
			private RelativeLayout mRelativeLayout;

			public HolderView(Context context) {
				super(context);
				RelativeLayout v = (RelativeLayout) View.inflate(mActivity,
						R.layout.h_item_checkmynote_fragment_my, this);
				preview = (LinearLayout) v.findViewById(R.id.ll_preview);
				copy = (LinearLayout) v.findViewById(R.id.ll_copy);
				share = (LinearLayout) v.findViewById(R.id.ll_share);
				name = (TextView) v.findViewById(R.id.tv_my_name);
				readNum = (TextView) v.findViewById(R.id.tv_my_readnum);
				zanNum = (TextView) v.findViewById(R.id.tv_my_zannum);
				time = (TextView) v.findViewById(R.id.tv_my_time);
				imageView = (SimpleDraweeView) v.findViewById(R.id.sdv_my_picture);
				mRelativeLayout = (RelativeLayout) v
						.findViewById(R.id.rl_checkmynote_item);
			}

			public void bind(final ArticleModelEntity item, final int position) {
				// Each clickable view is tagged with its row position; the listeners below compare
				// that tag with the position captured in this bind.
				mRelativeLayout.setTag(position);
				preview.setTag(position);
				share.setTag(position);
				copy.setTag(position);
				name.setText(item.getArticleTitle());
				readNum.setText(item.getViewNum() + "");
				zanNum.setText(item.getLikeNum() + "");
				time.setText(item.getCreateDate());
				final String sharePicUrl = item.getSharePicUrl();
				// A null or whitespace-only URL hides the picture.
				if (sharePicUrl == null || sharePicUrl.trim().length() == 0) {
					imageView.setVisibility(View.GONE);
				}else{
					// 复用的视图可能之前被隐藏过
					imageView.setVisibility(View.VISIBLE);
					imageView.setImageURI(Uri.parse(sharePicUrl));
				}
				mRelativeLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = (Integer) v.getTag();
						if (pos == position) {
							Intent intent = new Intent(mActivity, AddNewNoteActivity.class);
							// Opens the editor with the article's wmId under MY_FRAGMENT_KEY.
							intent.putExtra(MY_FRAGMENT_KEY, item.getWmId());
							startActivity(intent);
						}
					}
				});
				mRelativeLayout.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						int pos = (Integer) v.getTag();
						if (pos == position) {
							// 显示Dialog，是否删除此项
							deleteItemDialog(item.getWmId(), position);
							// Returning true consumes the long press, so no click is delivered
							// after it.
							return true;
						}
						return false;
					}
				});
				share.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = (Integer) v.getTag();
						if (pos == position) {
							String previewUrl = item.getPreviewUrl();
							String shareWords = item.getShareWords();
							// Empty share text and title fall back to fixed defaults.
							if (shareWords==null||shareWords.length()==0) {
								shareWords="2688自媒体";
							}
							String shareTitle = item.getShareTitle();
							if (shareTitle==null||shareTitle.length()==0) {
								shareTitle="自媒体";
							}
							String sharePicUrl = item.getSharePicUrl();
							
							// The share callback entity lives on the list wrapper entity, not on
							// the article model.
							ShareInfoCallBackEntity shareInfoCallBack=((GetMyArticleList_MyNoteDateEntity) getItem(position)).getShareInfoCallBack();
							
							// 分享代码↓
							mActivity.mSharePopUpWindow.setShareCallBackEntity(shareInfoCallBack)
							.setImageUrl(sharePicUrl)
										.setShareTitle(shareTitle)
										.setShareWords(shareWords)
										.setShareLink(previewUrl).removePlatform(-2).show();
						}
					}
				});

				copy.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = (Integer) v.getTag();
						if (pos == position) {
							// 复制链接到粘贴板
							String previewUrl = item.getPreviewUrl();
							ClipboardManager clipboard = (ClipboardManager) mActivity
									.getSystemService(Context.CLIPBOARD_SERVICE);
							// The preview link is placed on the clipboard as plain text.
							ClipData clip = ClipData.newPlainText("previewUrl",
									previewUrl);
							clipboard.setPrimaryClip(clip);
							Toast.makeText(mActivity, "链接已成功复制",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

				preview.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = (Integer) v.getTag();
						if (pos == position) {
							// The preview screen receives the article model and the wrapper's
							// share callback entity as extras.
							Intent intent = new Intent(mActivity, PreviewMyNoteActivity.class);
							intent.putExtra("FRAGMENT_CATEGORY_NUMBER", 2);
							intent.putExtra(MY_FRAGMENT_PREVIEW_ENTITY_KEY, item);
							intent.putExtra(MY_FRAGMENT_SHARECALLBACKENTITY_KEY,((GetMyArticleList_MyNoteDateEntity) getItem(position)).getShareInfoCallBack());
							mActivity.startActivity(intent);
						}
					}
				});
			}
		}
	}

    /**
     * 请求数据的回调函数（从服务器获取数据后执行）
     */
    DataCallBack<GetMyArticleListParseEntity> callback = new DataCallBack<GetMyArticleListParseEntity>() {
		@Override
        public void processData(GetMyArticleListParseEntity paramObject) {
            // Both spinners are ended on every reply, whichever gesture started the request.
            mPullToRefreshView.onHeaderRefreshComplete();
            mPullToRefreshView.onFooterRefreshComplete();
            if (paramObject.isResult()) {
                if (showToast) {
                    Toast.makeText(mActivity, "刷新成功", Toast.LENGTH_SHORT).show();
                }
                // The server's page count is the bound the footer listener checks.
                mPageCount = paramObject.getPageCount();
				knowEntity=paramObject.getKnow();
				List<GetMyArticleList_MyNoteDateEntity> data = paramObject.getData();
				// Refresh replaces, load-more appends: page 1 with 10 rows and then page 2 with 10
				// rows leaves 20 rows.
				if (!isLoadMore) {
					mListViewData.clear();
				}
				// Null or empty data adds nothing; after a refresh the list is then empty and
				// showNoData shows the placeholder.
				if (data != null && data.size() > 0) {
					for (GetMyArticleList_MyNoteDateEntity entity : data) {
						mListViewData.add(entity);
					}
				}
				showNoData();
                adapter.notifyDataSetChanged();
            } else {
                // On failure the list is left unchanged and the server message is shown only if
                // checkString accepts it.
                if (CommontUtils.checkString(paramObject.getMsg()))
                    CommonUtil.showInfoDialog(mActivity, paramObject.getMsg());
            }

        }
    };

    /**
     * Fragment页面显示之后再显示用户使用帮助
     */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The help dialog appears each time the fragment becomes visible, but only after a
		// successful response has supplied knowEntity.
		if (isVisibleToUser && knowEntity != null) {
			mActivity.knowDialog(2, knowEntity);
		}
    }

    /**
     * 删除自己的MyData
     * @param WmId
     */
    public void deleteMyData(int WmId, int position){
        DeleteArticleService service = new DeleteArticleService(WmId);
        // The row position is captured when the dialog is confirmed and used to drop the row once
        // the server answers.
        CallbackDelete  callbackDelete = new CallbackDelete(position);
        BaseHandler hander = new BaseHandler(mActivity, callbackDelete);
        PublishArticleTask task = new PublishArticleTask(mActivity, service, hander);
        BaseTaskService[] baseTaskServices = {task};
        getDataFromServer(baseTaskServices);
    }

    class CallbackDelete implements DataCallBack<JustResultAndMsgParseEntity> {
        private int position;

        public CallbackDelete(int position) {
            this.position = position;
        }

        @Override
        public void processData(JustResultAndMsgParseEntity paramObject) {
            if (paramObject.isResult()) {
                // Removes by index, so it relies on the list not having changed since the long
                // press.
                mListViewData.remove(position);
                showNoData();
                adapter.notifyDataSetChanged();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg()))
                    CommonUtil.showInfoDialog(mActivity, paramObject.getMsg());
            }
        }
    }


    /**
     * 在listView没有数据时显示
     */
    public void showNoData() {
        // The placeholder text shows only while the list is empty.
        if (mListViewData.size() == 0) {
			mNoData.setVisibility(View.VISIBLE);
		} else {
			mNoData.setVisibility(View.GONE);
        }
    }

    private void deleteItemDialog(final int WmId, final int position) {
        new AlertDialog.Builder(mActivity).
                setMessage("确定删除此文章吗？").setTitle("温馨提示：").
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete request is sent only on confirm; the cancel button has no
                        // listener and just closes the dialog.
                        deleteMyData(WmId, position);
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
