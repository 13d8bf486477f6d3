/*
 * Home page section with six tappable views, each of which starts a different activity. initRL
 * registers this fragment as the click listener of every view, and onClick maps the tapped view's
 * id to the activity to start. Only the first view passes an extra: from, set to newhome.
 */
package com.galmelio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmelio.R;
import com.galmelio.advert.AdvertManageActivity;
import com.galmelio.ui.MyAccountActivity;
import com.galmelio.ui.ProductManagerActivity;
import com.galmelio.ui.RetailOrderActivity;
import com.galmelio.ui.TongjiActivity;
import com.galmelio.ui.WeiShopSettingActivityNew;

import java.util.ArrayList;
import java.util.List;

public class New_HomeFragment1 extends Fragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters declared on the XML root are not
        // applied.
        View contant_layout = LayoutInflater.from(getActivity()).inflate(R.layout.z_newhome_fragment1_layout, null);
        initView(contant_layout);
        return contant_layout;
    }

    private void initView(View contant_layout) {
        initRL(contant_layout);
    }

    private void initRL(View v) {
        List<Integer> rl_id = new ArrayList<>();
        // Each id must exist in this layout, or findViewById returns null and setOnClickListener
        // throws. Each id also needs a matching case in onClick for a tap to do anything.
        rl_id.add(R.id.newhome_rl1);rl_id.add(R.id.newhome_rl2);rl_id.add(R.id.newhome_rl3);rl_id.add(R.id.newhome_rl4);rl_id.add(R.id.newhome_rl5);rl_id.add(R.id.newhome_rl6);
        for (int i = 0; i < rl_id.size(); i++) {
            v.findViewById(rl_id.get(i)).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // A view id outside the six cases falls through with no action.
        switch (view.getId()) {
            case R.id.newhome_rl1:
                Intent i=new Intent(getActivity(), WeiShopSettingActivityNew.class);
                i.putExtra("from", "newhome");
                startActivity(i);
                break;
            case R.id.newhome_rl2:
                startActivity(new Intent(getActivity(), ProductManagerActivity.class));
                break;
            case R.id.newhome_rl3:
                startActivity(new Intent(getActivity(), RetailOrderActivity.class));
                break;
            case R.id.newhome_rl4:
                startActivity(new Intent(getActivity(), TongjiActivity.class));
                break;
            case R.id.newhome_rl5:
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                break;
            case R.id.newhome_rl6:
                startActivity(new Intent(getActivity(), AdvertManageActivity.class));
                break;
        }
    }
}
