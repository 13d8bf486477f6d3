/*
 * Fills a grid of shop-management tiles from a list of menu entities and pads the count up to a
 * multiple of four, so the last row is completed with blank cells. Each real tile shows its
 * display name, an icon loaded through CommontUtils, and a "new" badge. A tap compares the entry's
 * API name with a fixed set of menu strings to pick the activity to open and adds any extras it
 * needs, or shows the entry's tip text when no string matches. The two order branches write the
 * shared static MyConstant.wholesal_retail before the activity starts. Views are recycled through
 * a ViewHolder kept in the view tag.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.advert.AdvertManageActivity;
import com.galmelio.agent.AgentActivity;
import com.galmelio.baozi.Zxing.CaptureActivity;
import com.galmelio.ui.ClientActivity;
import com.galmelio.client.sms.SmsActivity;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.GetMenuAPIListEntity;
import com.galmelio.note.BijiListActivity;
import com.galmelio.redenvelope.RedEnvelopeListActivity;
import com.galmelio.task_pool.TaskPoolActivity;
import com.galmelio.ui.CheckMyNoteActivity;
import com.galmelio.ui.MineErweimaActivity;
import com.galmelio.ui.MyAccountActivity;
import com.galmelio.ui.ProductManagerActivity;
import com.galmelio.ui.RetailOrderActivity;
import com.galmelio.ui.RetailOrderActivity1;
import com.galmelio.ui.SesameTransferActivity;
import com.galmelio.ui.SupplyActivity;
import com.galmelio.ui.TongjiActivity;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.ui.WeiShopSettingActivityNew;
import com.galmelio.utils.CommontUtils;

import java.util.List;

public class ShopManageAdapter extends BaseAdapter {

    /**
     * Menu entries in display order. The constructor stores this reference as passed, so changes
     * to the list show up only after the adapter is told to redraw.
     */
    private List<GetMenuAPIListEntity> mGridViewData;

    private Activity mActivity;

    public ShopManageAdapter(Activity activity, List<GetMenuAPIListEntity> mGridViewData2) {
        mActivity = activity;
        mGridViewData = mGridViewData2;
    }

    @Override
    public int getCount() {
        // Rounds the size up to the next multiple of four to fill the last grid row. For example,
        // 10 entries give mode 2 and a count of 10 + 4 - 2 = 12, while 8 entries stay at 8 and an
        // empty list gives 0.
        int count = mGridViewData.size();
        int mode = count % 4;
        if (mode != 0) {
            count = count + 4 - mode;
        }
        return count;
    }

    @Override
    public Object getItem(int pos) {
        return mGridViewData.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and looks up the child views only for a new cell. A recycled cell reuses the
        // holder from its tag, so every bind below must set each part, because it may still show
        // another position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.h_item_fragment_shopmanage, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_item_shopmanage_name);
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.sdv_item_shopmanage);
            holder.api_new_img = (ImageView) convertView.findViewById(R.id.iv_item_shopmanage_new_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions at or past the list size are padding cells, left blank with no action on a tap.
        if (pos < mGridViewData.size()) {
            // The background is set again because a recycled view may last have been a padding
            // cell, which gets a plain white background.
            convertView.setBackgroundResource(R.drawable.white_gray_selector);
            final GetMenuAPIListEntity item = mGridViewData.get(pos);
            holder.name.setText("" + item.getAPIDisplayName());
            // A ShowNew of 0 hides the badge and any other value shows it. Both branches set
            // visibility so a recycled cell never keeps the previous tile's badge.
            if (item.getShowNew() == 0) {
                holder.api_new_img.setVisibility(View.GONE);
            } else {
                holder.api_new_img.setVisibility(View.VISIBLE);
            }

            CommontUtils.setImageUri(item.getAPIIcon(), holder.icon, null);

            // A new listener is made on each bind so it captures this position's entity, and it
            // replaces whatever listener the recycled view carried.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    Intent intent = new Intent();
                    // The order of these tests does not matter because each compares the whole API
                    // name with a different literal. The first match sets the target class, and
                    // the extras follow from that branch.
                    if (CommontUtils.S1_equals_S2(item.getAPIName(), "我的门店")) {
                        intent.setClass(mActivity, WeiShopSettingActivityNew.class);
                        intent.putExtra("from", "home");
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "批发订单")) {
                        // The wholesale branch stores 0 and the retail branch below stores 1 in
                        // the shared static field before the intent is started, so the value is
                        // already in place when the chosen screen opens.
                        MyConstant.wholesal_retail = 0;
                        intent.setClass(mActivity, RetailOrderActivity1.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "零售订单")) {
                        MyConstant.wholesal_retail = 1;
                        intent.setClass(mActivity, RetailOrderActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "动力店商品管理")) {
                        intent.setClass(mActivity, ProductManagerActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "广告管理")) {
                        intent.setClass(mActivity, AdvertManageActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "红包管理")) {
                        intent.setClass(mActivity, RedEnvelopeListActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "统计")) {
                        intent.setClass(mActivity, TongjiActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "我的账目")) {
                        intent.setClass(mActivity, MyAccountActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "客户")) {
                        intent.setClass(mActivity, ClientActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "我的二维码")) {
                        intent.setClass(mActivity, MineErweimaActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "扫一扫")) {
                        intent.setClass(mActivity, CaptureActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "链接")) {
                        intent.setClass(mActivity, WebViewUtilsActivity.class);
                        // Prefixing with "" turns a null URL or name into the text "null" rather
                        // than a null extra.
                        intent.putExtra("uri", "" + item.getAPIUrl());
                        intent.putExtra("title_text", "" + item.getAPIDisplayName());
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "推广")) {
                        intent.setClass(mActivity, AgentActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "芝麻账户")) {
                        intent.setClass(mActivity, SesameTransferActivity.class);
                        // The value "2" is passed to SesameTransferActivity as a fixed string
                        // extra.
                        intent.putExtra("value", "2");
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "短信")) {
                        intent.setClass(mActivity, SmsActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "芝麻圈")) {
                        intent.setClass(mActivity, BijiListActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "我的笔记")) {
                        intent.setClass(mActivity, CheckMyNoteActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "货源")) {
                        intent.setClass(mActivity, SupplyActivity.class);
                    } else if (CommontUtils.S1_equals_S2(item.getAPIName(), "任务池")) {
                        intent.setClass(mActivity, TaskPoolActivity.class);
                    } else {
                        // For an unmatched name, the entry's tip text is shown and the early
                        // return skips both the shared extra and startActivity.
                        Toast.makeText(mActivity, item.getTipTxt(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Every matched branch reaches this point, so every launched activity receives
                    // the display name under the same key.
                    intent.putExtra("APIDisplayName", "" + item.getAPIDisplayName());
                    mActivity.startActivity(intent);
                }
            });

        } else {
            // A padding cell clears every part a real tile sets, including the icon and the click
            // listener, because the recycled view may have shown a real entry.
            convertView.setBackgroundResource(R.color.white);
            holder.name.setText("");
            holder.api_new_img.setVisibility(View.GONE);
            holder.icon.setImageURI((Uri) null);
            convertView.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * Caches the three child views of one cell so that rebinding avoids repeated findViewById
     * calls.
     */
    class ViewHolder {
        TextView name;
        SimpleDraweeView icon;
        ImageView api_new_img;
    }

}
