/*
 * Shows the user's notes in two row layouts: noteType 0 gets the picture layout with an image
 * count, and every other type gets the share layout with a forwarded title. getViewTypeCount and
 * getItemViewType make the list hand back only a recycled view of the same layout, so the holder
 * taken from the tag always matches it. Both layouts then get the first image, the content, the
 * read, like and comment counts and the creation date. A delete tap posts a Message with what 1010
 * and the position in arg1 to the caller's Handler, which is left to remove the note and refresh.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.entity.UserAlbumNotesInfoSListEntity;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.H_LogUtils;
import com.galmelio.view.QQListView;

import java.util.List;

// 笔记列表适配器
public class BijiListAdapter extends BaseAdapter {
    private List<UserAlbumNotesInfoSListEntity> listEntity;
    private LayoutInflater inflater;
    private Handler h;
    private QQListView qqlistview;
    /**
     * These two values must stay 0 and 1, the only values allowed when getViewTypeCount returns 2.
     */
    private final int pictureType = 0;  //图文
    private final int shareType = 1;    //分享

    public BijiListAdapter(List<UserAlbumNotesInfoSListEntity> listEntity, Context context,
                           QQListView qqlistview, Handler h) {
        super();
        this.listEntity = listEntity;
        this.qqlistview = qqlistview;
        this.h = h;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listEntity.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = listEntity.get(position).getNoteType();
        // Any noteType other than 0, for example 1 or 2, maps to the share layout.
        return type == 0 ? pictureType : shareType;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType must return values from 0 up to one less than this count, so adding a
        // layout means raising it.
        return 2;
    }

    @Override
    public UserAlbumNotesInfoSListEntity getItem(int position) {
        return listEntity.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // One holder class serves both layouts, and the fields a layout lacks stay null: numpic
        // for the share layout and shareTitle for the picture layout. Each is used only under its
        // own type check below.
        viewHolder vh = null;
        if (type == pictureType) {
            if (convertView == null) {
                vh = new viewHolder();
                convertView = inflater.inflate(R.layout.item_bijiadd_layout, null);
                vh.img = (SimpleDraweeView) convertView.findViewById(R.id.bijilistitem_img);

                vh.comment = (TextView) convertView
                        .findViewById(R.id.bijilistitem_numcommont);
                vh.content = (TextView) convertView
                        .findViewById(R.id.bijilistitem_content);
                vh.read = (TextView) convertView
                        .findViewById(R.id.bijilistitem_numread);
                vh.time = (TextView) convertView
                        .findViewById(R.id.bijilistitem_time);
                vh.numpic = (TextView) convertView
                        .findViewById(R.id.bijilistitem_numpic);
                vh.zan = (TextView) convertView
                        .findViewById(R.id.bijilistitem_numzan);
                vh.delete = (TextView) convertView
                        .findViewById(R.id.delete);
                convertView.setTag(vh);
            } else {
                vh = (viewHolder) convertView.getTag();
            }
        } else {
            if (convertView == null) {
                vh = new viewHolder();
                convertView = inflater.inflate(R.layout.h_item_bijilistactivity_adapter, null);
                vh.img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_bijilist_picture);

                vh.shareTitle = (TextView) convertView.findViewById(R.id.tv_bijilist_sharetitle);
                vh.comment = (TextView) convertView.findViewById(R.id.tv_bijilistitem_numcommont);
                vh.content = (TextView) convertView.findViewById(R.id.tv_bijilistitem_content);
                vh.read = (TextView) convertView.findViewById(R.id.tv_bijilistitem_numread);
                vh.time = (TextView) convertView.findViewById(R.id.tv_bijilistitem_time);

                vh.zan = (TextView) convertView.findViewById(R.id.tv_bijilistitem_numzan);
                vh.delete = (TextView) convertView.findViewById(R.id.tv_delete);
                convertView.setTag(vh);
            } else {
                vh = (viewHolder) convertView.getTag();
            }
        }
        UserAlbumNotesInfoSListEntity e = getItem(position);
        // Logs every bound entity through its toString on each bind.
        H_LogUtils.LogE("entity = " + e.toString());
        if (type == pictureType) {
            List<String> images = e.getImgList();
            // A null image list counts as zero pictures rather than throwing.
            vh.numpic.setText("共" + (images == null ? 0 : images.size()) + "张");
        } else {
            vh.shareTitle.setText("" + e.getForwardTitle());
        }

        List<String> images = e.getImgList();
        // The else branch still calls setImageUri, with null, so the image view is updated on
        // every bind even when a note has no pictures.
        if (images != null && images.size() > 0) {
            CommontUtils.setImageUri(images.get(0), vh.img, null);
        } else {
            CommontUtils.setImageUri(null, vh.img, null);
        }
        // Prefixing with an empty string turns a null field into the text "null" instead of
        // failing.
        vh.content.setText("" + e.getNoteContent());
        vh.read.setText("阅读" + e.getViewNum());
        vh.zan.setText("赞" + e.getLikeNum());
        vh.comment.setText("评论" + e.getCommentNum());
        vh.time.setText("" + e.getCreateDate());
        // The position is copied into a final local so the anonymous listener can capture it, and
        // a new listener is set on each bind so a recycled delete view reports its current row.
        final int pos = position;
        vh.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message m = new Message();
                m.what = 1010;
                m.arg1 = pos;
                h.sendMessage(m);
            }
        });
        return convertView;
    }

    private class viewHolder {
        private SimpleDraweeView img;
        private TextView content;
        private TextView read;
        private TextView time;
        private TextView comment;

        private TextView zan;
        private TextView numpic;
        private TextView shareTitle;
        private TextView delete;
    }
}
