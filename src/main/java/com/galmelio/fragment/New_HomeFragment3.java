/*
 * Third home page section: it only inflates a static layout and attaches no listeners, so this
 * code gives its views no tap behavior.
 */
package com.galmelio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmelio.R;

public class New_HomeFragment3 extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contant_layout = LayoutInflater.from(getActivity()).inflate(R.layout.z_newhome_fragment3_layout, null);
        return contant_layout;
    }
}
