/*
 * Second home page section, wired the same way as New_HomeFragment1: initRL registers the fragment
 * as the click listener of five views, and onClick switches on the view id to start an activity.
 * The last view opens WebViewUtilsActivity on a fixed page address and title passed as extras,
 * instead of opening a dedicated screen.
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
import com.galmelio.baozi.Zxing.CaptureActivity;
import com.galmelio.redenvelope.RedEnvelopeListActivity;
import com.galmelio.ui.ClientActivity;
import com.galmelio.ui.MineErweimaActivity;
import com.galmelio.ui.WebViewUtilsActivity;

import java.util.ArrayList;
import java.util.List;

public class New_HomeFragment2 extends Fragment implements View.OnClickListener{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contant_layout = LayoutInflater.from(getActivity()).inflate(R.layout.z_newhome_fragment2_layout, null);
        initView(contant_layout);
        return contant_layout;
    }

    private void initView(View contant_layout) {
        initRL(contant_layout);
    }

    private void initRL(View v) {
        List<Integer> rl_id = new ArrayList<>();
        // The ids are not consecutive (rl1, rl2, rl11, rl12, rl21). Each must exist in this layout
        // and match a case in onClick.
        rl_id.add(R.id.newhome_rl1);rl_id.add(R.id.newhome_rl2);rl_id.add(R.id.newhome_rl11);rl_id.add(R.id.newhome_rl12);rl_id.add(R.id.newhome_rl21);
        for (int i = 0; i < rl_id.size(); i++) {
            v.findViewById(rl_id.get(i)).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newhome_rl1:
                startActivity(new Intent(getActivity(), MineErweimaActivity.class));
                break;
            case R.id.newhome_rl2:
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
            case R.id.newhome_rl11:
                startActivity(new Intent(getActivity(), RedEnvelopeListActivity.class));
                break;
            case R.id.newhome_rl12:
                startActivity(new Intent(getActivity(), ClientActivity.class));
                break;
            case R.id.newhome_rl21:
                // The page address goes in the uri extra and the heading text in title_text.
                Intent yingxiao_intent=new Intent(getActivity(),WebViewUtilsActivity.class);
                yingxiao_intent.putExtra("uri","http://www.webshop.example/H5/webshop/Mpage/goods_coupon/marketing.html");
                yingxiao_intent.putExtra("title_text","营销");
                startActivity(yingxiao_intent);
                break;
        }
    }
}
