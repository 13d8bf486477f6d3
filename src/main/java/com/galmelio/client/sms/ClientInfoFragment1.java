/*
 * Shows one member's detail record and lets the user open an editor for it. newInstance stores the
 * member id under "arg", and every onResume reads that id and requests the details, whose answer
 * reaches callback1. A successful answer fills the labels and keeps the entity for the edit
 * button, which hands it to AddClientActivity1. A failed one hides the button and shows the server
 * message if there is one.
 */
package com.galmelio.client.sms;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmelio.R;
import com.galmelio.fragment.BaseFragment;
import com.galmelio.parseentity.GetAppShopMemberInfoDetailsParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopMemberInfoDetailsTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetAppShopMemberInfoDetailsService;

public class ClientInfoFragment1 extends BaseFragment implements View.OnClickListener {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clientinfo1_layout, null);
        initView(view);
        return view;
    }


    /**
     * Callers must create the fragment through this method, because onResume reads the member id
     * back from these arguments.
     */
    public static ClientInfoFragment1 newInstance(String arg) {
        ClientInfoFragment1 fragment1 = new ClientInfoFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("arg", arg);
        fragment1.setArguments(bundle);
        return fragment1;
    }

    private TextView bianhao_tv;
    private TextView name_tv;
    private TextView sex_tv;
    private TextView birth_tv;
    private TextView address_tv;
    private TextView phone_tv;
    private TextView edit_tv;

    private void initView(View view) {

        bianhao_tv = (TextView) view.findViewById(R.id.bianhao_tv);
        name_tv = (TextView) view.findViewById(R.id.name_tv);
        phone_tv = (TextView) view.findViewById(R.id.phone_tv);
        sex_tv = (TextView) view.findViewById(R.id.sex_tv);
        birth_tv = (TextView) view.findViewById(R.id.birth_tv);
        address_tv = (TextView) view.findViewById(R.id.address_tv);

        edit_tv = (TextView) view.findViewById(R.id.edit_tv);
        edit_tv.setBackgroundDrawable(CommontUtils.setDrawable(15, 0, "c51a1b", "c51a1b", 255));
        edit_tv.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView reloads the details each time the fragment
        // returns to the foreground, including after coming back from the activity started in
        // onClick.
        getData1(getArguments().getString("arg"));
    }


    /**
     * The edit button is shown only after a successful result; on failure the message goes to a
     * dialog only when CommontUtils.checkString accepts it.
     */
    DataCallBack<GetAppShopMemberInfoDetailsParseEntity> callback1 = new DataCallBack<GetAppShopMemberInfoDetailsParseEntity>() {
        @Override
        public void processData(GetAppShopMemberInfoDetailsParseEntity paramObject) {
            if (paramObject.isResult()) {
                edit_tv.setVisibility(View.VISIBLE);
                setTextViewData(paramObject);
            } else {
                edit_tv.setVisibility(View.GONE);
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(getActivity(),
                            paramObject.getMsg());
                }
            }
        }

    };

    /**
     * Holds the last successfully loaded details and stays null until the first success.
     */
    private GetAppShopMemberInfoDetailsParseEntity entity;

    /**
     * Each label is a fixed prefix followed by the field value, except the address, which is shown
     * bare.
     */
    public void setTextViewData(GetAppShopMemberInfoDetailsParseEntity entity) {
        this.entity = entity;
        bianhao_tv.setText("编号：" + entity.getMemberId());
        name_tv.setText("姓名：" + entity.getName());
        phone_tv.setText("手机：" + entity.getMobileNo());
        sex_tv.setText("性别：" + entity.getSex());
        birth_tv.setText("生日：" + entity.getBirthday());
        address_tv.setText(entity.getAddress());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.edit_tv:
                // Taps made before the first successful load do nothing, because entity is still
                // null.
                if(entity!=null){
                    Intent intent=new Intent(getActivity(),AddClientActivity1.class);
                    intent.putExtra("MemberEntity",entity);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    /**
     * Wraps the member id in a service, routes the response to callback1 through a BaseHandler,
     * and passes the single task to getDataFromServer1.
     */
    private void getData1(String mid) {

        GetAppShopMemberInfoDetailsService service = new GetAppShopMemberInfoDetailsService(mid);
        BaseHandler handle = new BaseHandler(getActivity(), callback1);
        GetAppShopMemberInfoDetailsTask task = new GetAppShopMemberInfoDetailsTask(getActivity(), service, handle);
        BaseTaskService[] btask = {task};
        getDataFromServer1(btask);
    }


}
