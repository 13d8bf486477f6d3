/*
 * Shows advert types as a single-choice list whose selection lives in each entity's selected flag.
 * The constructor marks the entries whose name matches the given type. A row tap clears every
 * flag, sets the tapped one, redraws the list and posts a Message with what 180 and the position
 * in arg1 to the caller's Handler. Because the flag sits in the entities, the chosen row keeps its
 * highlight through view recycling.
 */
package com.galmelio.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.ShopGetAdvertTypeEntity;
import com.galmelio.utils.CommontUtils;

import java.util.ArrayList;
import java.util.List;

public class AdverTypeListAdapter extends BaseAdapter {
    List<ShopGetAdvertTypeEntity> list = new ArrayList<>();
    Context context;
    Handler h;
    String type;

    public AdverTypeListAdapter(Handler h, Context context, List<ShopGetAdvertTypeEntity> list, String type) {
        this.h = h;
        this.context = context;
        this.list = list;
        this.type = type;
        // Only sets flags and never clears them, so entries already marked in the passed list stay
        // marked; matching is left to CommontUtils.S1_equals_S2.
        for (int i = 0; i < list.size(); i++) {
            if (CommontUtils.S1_equals_S2(list.get(i).getAdvertTypeName(), type)) {
                list.get(i).setSelected(true);
            }
        }
    }


    @Override
    public int getCount() {
        // Falls back to zero rows when CommontUtils.checkList rejects the list.
        return CommontUtils.checkList(list) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new viewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adtask_type_singlechoice, null);
            viewHolder.btn = (RadioButton) convertView.findViewById(R.id.uptype_img_touchno);
            viewHolder.name = (TextView) convertView.findViewById(R.id.uptype_txt_type);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (viewHolder) convertView.getTag();
        ShopGetAdvertTypeEntity s = list.get(position);
        // Both branches set the background, so a recycled row never keeps the previous item's
        // highlight.
        if (s.isSelected()) {
            viewHolder.btn.setBackgroundResource(R.drawable.weidiantype);
        } else {
            viewHolder.btn.setBackgroundResource(R.color.white);
        }
        viewHolder.name.setText("" + s.getAdvertTypeName());


        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing all flags first leaves exactly one entry selected after any tap: with
                // three rows and row 0 marked, tapping row 2 leaves only row 2 flagged.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(false);
                }
                list.get(position).setSelected(true);
                notifyDataSetChanged();
                Message m = new Message();
                m.what = 180;
                m.arg1 = position;
                h.sendMessage(m);
            }
        });
        return convertView;
    }

    private class viewHolder {
        private RadioButton btn;
        private TextView name;
    }
}
