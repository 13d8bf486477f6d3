/*
 * Lists recommended articles, one row per RecommendEntity, with each row showing that entity's
 * article model. getView reuses a passed-in row when it is already a HolderView and otherwise
 * builds one. It then calls bind, which fills in the title, the view and like counts and the
 * picture, and attaches two click handlers. Tapping the row opens PreviewMyNoteActivity with the
 * article model and the share callback entity as extras. Tapping share sets up and shows the
 * activity's mSharePopUpWindow. The constructor keeps references to the caller's list and
 * activity; it does not copy them.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.RecommendArticleModelEntity;
import com.galmelio.entity.RecommendEntity;
import com.galmelio.entity.ShareInfoCallBackEntity;
import com.galmelio.ui.CheckMyNoteActivity;
import com.galmelio.ui.PreviewMyNoteActivity;

import java.util.List;

public class CheckMyNote_RecommendFragment_adapter extends BaseAdapter {

    private CheckMyNoteActivity mActivity;
    private List<RecommendEntity> mListViewData;

    public CheckMyNote_RecommendFragment_adapter(CheckMyNoteActivity checkMyNoteActivity, List<RecommendEntity> recommendEntityList) {
        mActivity = checkMyNoteActivity;
        mListViewData = recommendEntityList;
    }

    @Override
    public int getCount() {
        return mListViewData.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the article model rather than the RecommendEntity. getView casts it to
        // RecommendArticleModelEntity, while the click handlers go back to mListViewData to get
        // the share callback entity.
        return mListViewData.get(position).getArticleModel();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // The row view is itself the holder, so recycling is an instanceof check rather than a tag
        // lookup. A null or foreign convertView gets a new HolderView.
        if (convertView instanceof HolderView){
            holderView = (HolderView) convertView;
        }else {
            holderView = new HolderView(mActivity);
        }
        RecommendArticleModelEntity item = (RecommendArticleModelEntity) getItem(position);
        holderView.bind(item, position);
        return holderView;
    }

    class HolderView extends RelativeLayout{

        private RelativeLayout v;
        private TextView name, readNum, zanNum, share;
        private SimpleDraweeView imageView;
        private View top_divider;
        private RelativeLayout mRelativeLayout;

        public HolderView(Context context) {
            super(context);
            // Inflating with this as the root attaches the layout to the HolderView. The returned
            // v is therefore the HolderView itself, and the lookups below search its children.
            v = (RelativeLayout) View.inflate(mActivity,R.layout.h_item_checkmynote_fragment_recommend,this);
            share = (TextView) v.findViewById(R.id.tv_recommend_share);
            name = (TextView) v.findViewById(R.id.tv_recommend_name);
            readNum = (TextView) v.findViewById(R.id.tv_recommend_readnum);
            zanNum = (TextView) v.findViewById(R.id.tv_recommend_zannum);
            imageView = (SimpleDraweeView) v.findViewById(R.id.sdv_recommend_picture);
            mRelativeLayout = (RelativeLayout) v.findViewById(R.id.rl_recommend_item);
            top_divider = v.findViewById(R.id.top_divider);
        }

        public void bind(final RecommendArticleModelEntity item, final int position) {

            // Each bind rewrites the tags and attaches new listeners that capture the same
            // position. A reused row's handlers therefore act on the item it currently shows.
            mRelativeLayout.setTag(position);
            share.setTag(position);

            // Only the first row shows the top divider. Both branches are needed because a
            // recycled row may still carry the visibility from an earlier position.
            if (position == 0){
                top_divider.setVisibility(View.VISIBLE);
            }else {
                top_divider.setVisibility(View.GONE);
            }

            name.setText(item.getArticleTitle());
            // Appending "" makes setText always receive a String for the counts, never a number.
            readNum.setText(item.getViewNum() + "");
            zanNum.setText(item.getLikeNum() + "");
            imageView.setImageURI(Uri.parse(item.getSharePicUrl()));

            mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    if (tag == position) {
                        Intent intent = new Intent(mActivity, PreviewMyNoteActivity.class);
                        // The category number 1 and the two keyed extras are what the preview
                        // screen receives. Passing entities through putExtra requires their types
                        // to be Serializable or Parcelable.
                        intent.putExtra("FRAGMENT_CATEGORY_NUMBER",1);
                        intent.putExtra("RECOMMEND_FRAGMENT_ENTITY_KEY",mListViewData.get(position).getArticleModel());
                        intent.putExtra("RECOMMEND_FRAGMENT_SHARECALLBACKENTITY_KEY",mListViewData.get(position).getShareInfoCallBack());
                        mActivity.startActivity(intent);
                    }
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    if (tag == position) {
                        String shareUrl = item.getShareUrl();
                        String shareUrlWX = item.getShareUrlWx();
                        String shareWords = item.getShareWords();
                        // Null or empty share words fall back to a fixed default text. A missing
                        // share title likewise gets its own default just below.
                        if (shareWords == null || shareWords.length() == 0) {
                            shareWords = "2688自媒体";
                        }

                        String shareTitle = item.getShareTitle();
                        if (shareTitle == null || shareTitle.length() == 0) {
                            shareTitle = "自媒体";
                        }

                        String sharePicUrl = item.getSharePicUrl();
                        ShareInfoCallBackEntity shareInfoCallBack = mListViewData.get(position).getShareInfoCallBack();

                        // The popup is set up through chained setters that each return the popup,
                        // with show() last so it opens with every field set for this item.
                        // "zimeiti_recommend" marks shares that come from this list.
                        mActivity.mSharePopUpWindow.setShareCallBackEntity(shareInfoCallBack).
                                setImageUrl(sharePicUrl).setShareTitle(shareTitle).
                                setShareWords(shareWords).setShareLink(shareUrl).setShareLinkWX(shareUrlWX).setmComeFrom("zimeiti_recommend").
                                removePlatform(-2).show();
                    }
                }
            });
        }

    }
}
