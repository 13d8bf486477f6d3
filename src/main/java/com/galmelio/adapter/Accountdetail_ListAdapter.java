/*
 * Binds each AccountEntity of the caller's list to one row of four text views: subject class, make
 * date, changed amount and current amount. Rows are recycled through a holder kept in the view
 * tag. The fourth view is hidden when the hosting activity is a TixianDetailctivity.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.entity.AccountEntity;
import com.galmelio.ui.TixianDetailctivity;

import java.util.List;

public class Accountdetail_ListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<AccountEntity> list;

    /**
     * Keeps the caller's list by reference, so later edits to it appear only after
     * notifyDataSetChanged.
     */
    public Accountdetail_ListAdapter(Activity activity, List<AccountEntity> list) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row pays for inflation and the four lookups; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.z_accountdetail_listitem, null);
            holder.tv1 = (TextView) convertView.findViewById(R.id.account_listitem_tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.account_listitem_tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.account_listitem_tv3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.account_listitem_tv4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AccountEntity details = list.get(position);
        holder.tv1.setText(details.getSubjectClass());
        holder.tv2.setText(details.getMakedate());
         holder.tv3.setText(details.getChangedAmount());
        holder.tv4.setText(details.getNowAmount());
        // The activity is fixed for the adapter's lifetime, so either every row hides this view or
        // none does, and a recycled row never needs it made visible again.
        if (activity instanceof TixianDetailctivity) {
            holder.tv4.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;

    }
}
