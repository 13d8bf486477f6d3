/*
 * Builds a menu of payment-password actions that the server supplies, reloaded each time the
 * screen resumes. getMenuData asks for the items, and dataCallBack swaps them into list_data,
 * which the inner MyAdapter draws. A tap matches the item's name: the change item opens
 * ModifiPayPassActivity2 directly. The forget item and the set item store a type and run
 * IsBindMobilePhone, whose callback either forwards the phone number and type to
 * GetVerificationActivity1 or closes the screen when no phone is bound. type is shared state,
 * written by the click handler and read later by dataCallBack1.
 */
package com.galmelio.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.GetMemberGoldAllEntity;
import com.galmelio.parseentity.GetMemberGoldAllParseEntity;
import com.galmelio.parseentity.IsBindMobilePhoneParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetMemberGoldAllTask;
import com.galmelio.task.IsBindMobilePhoneParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetPayPasswordMenuListService;
import com.galmelio.webservice.IsBindMobilePhoneService;

import java.util.ArrayList;
import java.util.List;

public class PayPassWordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This list is the same object the adapter holds, so dataCallBack updates the menu by changing
     * it in place.
     */
    private List<GetMemberGoldAllEntity> list_data;

    private ListView main_listview;
    private MyAdapter main_adapter;

    @Override
    protected void loadViewLayout() {
        setStatusBar(R.color.new_title_bg,"#ff303030");
        setContentView(R.layout.z_paypass_modofi_layout);
    }

    @Override
    protected void findViewWithId() {
        initTitle();
        main_listview = (ListView) findViewById(R.id.main_listview);
        list_data = new ArrayList<>();
        main_adapter = new MyAdapter(list_data, this);
        main_listview.setAdapter(main_adapter);

        main_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetMemberGoldAllEntity entity = (GetMemberGoldAllEntity) parent.getItemAtPosition(position);
                // Taps are matched on getItemName, while rows show getItemDisplayName. An item
                // whose name matches none of the three strings does nothing.
                if(entity.getItemName().equals("忘记支付密码")){
                    // type is set before the request starts, because the async callback reads it
                    // to tell "forget" (2) from "set" (1).
                    type = 2;
                    IsBindMobilePhone();
                }else if(entity.getItemName().equals("修改支付密码")){
                    startActivity(new Intent(context, ModifiPayPassActivity2.class));
                }else if(entity.getItemName().equals("设置支付密码")){
                    type =1;
                    IsBindMobilePhone();
                }
            }
        });
    }

    private void initTitle() {
        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setOnClickListener(this);
        title_back.setVisibility(View.VISIBLE);
        TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
        title_middle_tv.setText("支付密码");
    }

    /**
     * Nothing loads here. The menu is fetched in onResume instead, so it also refreshes after
     * returning from a password screen.
     */
    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after creation.
        getMenuData();
    }

    private void getMenuData() {
        GetPayPasswordMenuListService service = new GetPayPasswordMenuListService();
        BaseHandler hand = new BaseHandler(context, dataCallBack);
        GetMemberGoldAllTask task = new GetMemberGoldAllTask(context, service, hand);
        BaseTaskService[] baseTaskServices={task};
        getDataFromServer(baseTaskServices);
    }

    DataCallBack<GetMemberGoldAllParseEntity> dataCallBack = new DataCallBack<GetMemberGoldAllParseEntity>() {
        @Override
        public void processData(GetMemberGoldAllParseEntity paramObject) {
            if (paramObject.isResult()){
                // The items are replaced only when the server returns a non-empty list, and
                // clearing first keeps repeated resumes from duplicating rows.
                if (CommontUtils.checkList(paramObject.getMenuList())){
                    list_data.clear();
                    list_data.addAll(paramObject.getMenuList());
                    main_adapter.notifyDataSetChanged();
                }
            }else{
                if(CommontUtils.checkString(paramObject.getMsg())){
                    CommonUtil.showInfoDialog(context,paramObject.getMsg());
                }
            }
        }
    };

    /**
     * type stays 0 until the forget item or the set item has been tapped.
     */
    int type = 0;


    private void IsBindMobilePhone(){
        IsBindMobilePhoneService service = new IsBindMobilePhoneService();
        BaseHandler hand = new BaseHandler(context, dataCallBack1);
        IsBindMobilePhoneParseTask task = new IsBindMobilePhoneParseTask(context, service, hand);
        BaseTaskService[] baseTaskServices={task};
        getDataFromServer(baseTaskServices);
    }


    DataCallBack<IsBindMobilePhoneParseEntity> dataCallBack1 = new DataCallBack<IsBindMobilePhoneParseEntity>() {
        @Override
        public void processData(IsBindMobilePhoneParseEntity paramObject) {
            if (paramObject.isResult()){
                // A non-empty phone number means a phone is bound, so verification starts with the
                // phone, the source tag "paypass" and the chosen type.
                if(CommontUtils.checkString(paramObject.getMobilePhone())){
                    Intent intent = new Intent(context,GetVerificationActivity1.class);
                    intent.putExtra("phone",paramObject.getMobilePhone());
                    intent.putExtra("from", "paypass");
                    intent.putExtra("type",type);
                    startActivity(intent);
                }else{
                    //未绑定手机
                    Toast.makeText(context,"未绑定手机！",Toast.LENGTH_SHORT).show();
                    // With no bound phone, none of these flows can continue, so the user is told
                    // and the screen closes.
                    finish();
                }
            }else{
                if(CommontUtils.checkString(paramObject.getMsg())){
                    CommonUtil.showInfoDialog(context,paramObject.getMsg());
                }
            }
        }
    };







    /**
     * Rows are drawn from the shared list_data. Each row is inflated fresh on every call, so icon
     * visibility and text colour never carry over from another row.
     */
    class MyAdapter extends BaseAdapter {
        private List<GetMemberGoldAllEntity> list;
        private Activity activiy;

        public MyAdapter(List<GetMemberGoldAllEntity> list, Activity activiy) {
            this.list = list;
            this.activiy = activiy;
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
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(activiy).inflate(R.layout.z_myyinbi_item_layout, null);
            SimpleDraweeView image = (SimpleDraweeView) convertView.findViewById(R.id.item_icon);
            TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
            TextView item_vaule = (TextView) convertView.findViewById(R.id.item_vaule);
            GetMemberGoldAllEntity entity = list.get(position);

            // A row whose icon string is empty hides the icon. Otherwise the image is loaded
            // through CommontUtils and the icon is shown.
            if(!CommontUtils.checkString(entity.getItemIcon())){
                image.setVisibility(View.GONE);
            } else {
                CommontUtils.setImageUri1(entity.getItemIcon(), image);
                image.setVisibility(View.VISIBLE);
            }
            item_name.setText(entity.getItemDisplayName());

            // The value text is set only when non-empty. Its colour comes from a hex string stored
            // without '#', so "FF0000" becomes "#FF0000", and a missing colour falls back to
            // black.
            if(CommontUtils.checkString(entity.getItemVaule())){
                item_vaule.setText(entity.getItemVaule());
                if(CommontUtils.checkString(entity.getItemColor())){
                    item_vaule.setTextColor(Color.parseColor("#"+entity.getItemColor()));
                }else{
                    item_vaule.setTextColor(Color.parseColor("#000000"));
                }

            }

            return convertView;
        }
    }

}
