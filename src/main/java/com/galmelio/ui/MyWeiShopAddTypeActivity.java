/*
 * Shows a shop's product types in a list, fetched from the server for the shop id kept in local
 * preferences. The user can add a type through a text dialog or delete one by long-pressing its
 * row. A plain tap returns the chosen type to the calling screen and closes. Every server call is
 * built the same way: a data object, a handler wrapping a callback, and a task passed to
 * getDataFromServer. The add and delete callbacks do not edit the list themselves. Each reruns
 * processLogic, so the server's answer always rebuilds typeList, which the adapter reads directly.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.MyWeiShopAddGetTypeParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.MyWeiShopAddGetTypeParseTask;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.MyWeiShopAddAddTypeData;
import com.galmelio.webservice.MyWeiShopAddGetTypeData;

import java.util.ArrayList;
import java.util.List;

/**
 * The overridden methods are the hooks BaseActivity provides for setting the layout, binding views
 * and loading data.
 */
public class MyWeiShopAddTypeActivity extends BaseActivity {

    private ListView lvType;
    /**
     * The adapter holds this same instance, so it must be changed in place (clear, addAll) and
     * never reassigned, or the list view would stop seeing updates.
     */
    private ArrayList<String> typeList;
    private addTypeAdapter adapter;
    private RelativeLayout lnAdd;
    private String ttype;
    private TextView txtBack;
    /**
     * Stays as the layout sets it until a load succeeds, when the callback makes it visible.
     */
    private TextView txtAdd;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_weidian_layout_addtype);
    }

    @Override
    protected void findViewWithId() {
        // One listener instance serves the back, add-row and add-text views and tells them apart
        // by view id.
        addTypeLis listener=new addTypeLis();
        txtBack=(TextView)findViewById(R.id.wdAddtype_txt_back);
        txtAdd=(TextView)findViewById(R.id.wdAddtype_txt_add);
        lvType=(ListView)findViewById(R.id.wdAddtype_lv_list);
        lnAdd=(RelativeLayout)findViewById(R.id.wdAddtype_ln_add);
        lnAdd.setOnClickListener(listener);
        txtBack.setOnClickListener(listener);
        txtAdd.setOnClickListener(listener);
        typeList=new ArrayList<String>();
        adapter=new addTypeAdapter(context,typeList);
        lvType.setAdapter(adapter);

        lvType.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The type string is captured when the row is pressed, so the delete sends that
                // value even if the list is refreshed before the user confirms.
                final String type= typeList.get(position);
                Dialog dialog=new AlertDialog.Builder(context)
                        .setMessage("是否删除该条目").setNegativeButton("取消",null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                processLogicDel(type);
                            }
                        }).create();
                dialog.show();

                // Returning true consumes the long press, so the item click handler below does not
                // also fire and finish the activity.
                return true;
            }
        });
        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
            // The caller receives RESULT_OK with the chosen type string under the extra key
            // "content".
            Intent intent=new Intent();
                intent.putExtra("content",typeList.get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        // The shop id comes from the "AppShopId" preference, with a fixed fallback when the key is
        // absent.
        String ShopId = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopId", "268801");
        final MyWeiShopAddGetTypeData dataGetAddType=new MyWeiShopAddGetTypeData(ShopId);
        BaseHandler HGetAddType=new BaseHandler(getApplicationContext(),callBackGetType);
        MyWeiShopAddGetTypeParseTask taskGetAddType = new MyWeiShopAddGetTypeParseTask(context, dataGetAddType, HGetAddType);
        BaseTaskService[] btask = {taskGetAddType};
        getDataFromServer(btask);

    }
    BaseActivity.DataCallBack<MyWeiShopAddGetTypeParseEntity> callBackGetType= new BaseActivity.DataCallBack<MyWeiShopAddGetTypeParseEntity>() {
        @Override
        public void processData(MyWeiShopAddGetTypeParseEntity paramObject) {
            System.out.println("paramObject==="+paramObject);
            // Success is judged by the shop number, not by a result flag. A null shop number also
            // enters this branch, because "".equals(null) is false.
            if(!"".equals(paramObject.getShopNo())){
                txtAdd.setVisibility(View.VISIBLE);
                List<String> list=paramObject.getAppShopProductTypeList();
                // A null or empty list means the shop has no types left, so no row stays shown.
                typeList.clear();
                if(list != null && !list.isEmpty() && list.size() != 0){
                    typeList.addAll(list);
                }
                adapter.notifyDataSetChanged();
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    Toast.makeText(context,
                            paramObject.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }else{
                // On failure the message is shown as a dialog rather than a toast, and the current
                // list is left untouched.
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
                }
            }
        }
    };
    protected void processLogicAdd(String add) {
        // Only the empty string is rejected, so text made of spaces is still sent to the server.
        if(add!="" && !add.equals("")){
        String ShopId = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopId", "268801");
        // The same data class serves add and delete. The third argument names the server
        // operation, and the delete path passes a different one.
        final MyWeiShopAddAddTypeData dataAddType=new MyWeiShopAddAddTypeData(ShopId,add,"AddAppShopProductTypeV2");
        BaseActivity.BaseHandler HAddType=new BaseActivity.BaseHandler(getApplicationContext(),callBackAdd);
        OperateFocusParseTask taskGetAddType = new OperateFocusParseTask(context, dataAddType, HAddType);
        BaseTaskService[] btask = {taskGetAddType};
        getDataFromServer(btask);
        }else{
            Toast.makeText(context, "请输入新分类", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * There is no empty check here because the value always comes from an existing row.
     */
    protected void processLogicDel(String del) {
        String ShopId = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance()).getString("AppShopId", "268801");
        MyWeiShopAddAddTypeData dataAddType=new MyWeiShopAddAddTypeData(ShopId,del,"DelAppShopProductTypeV2");
        BaseHandler HDel=new BaseHandler(getApplicationContext(),callBackDel);
        OperateFocusParseTask taskGetDelType = new OperateFocusParseTask(context, dataAddType, HDel);
        BaseTaskService[] btask={taskGetDelType};
        getDataFromServer(btask);
    }
    /**
     * On success the list is reloaded from the server rather than appended locally, so the new
     * type appears where the server places it.
     */
    BaseActivity.DataCallBack<BaseDataResponse> callBackAdd= new BaseActivity.DataCallBack<BaseDataResponse>() {
        @Override
        public void processData(BaseDataResponse paramObject) {
            System.out.println("paramObject==="+paramObject);
            if(paramObject.isResult()) {
            processLogic();
            }else{
                Toast.makeText(context,
                        paramObject.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    BaseActivity.DataCallBack<BaseDataResponse> callBackDel= new BaseActivity.DataCallBack<BaseDataResponse>() {
        @Override
        public void processData(BaseDataResponse paramObject) {
            System.out.println("paramObject==="+paramObject);
            // The toast appears before the reload starts, so the user sees confirmation while the
            // list is still the old one.
            if(paramObject.isResult()) {
                Toast.makeText(context,
                        "删除成功", Toast.LENGTH_SHORT).show();
                processLogic();
            }else{
                Toast.makeText(context,
                        paramObject.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };
    class addTypeLis implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // A fresh dialog view is inflated on every click, including back. A view can have only
            // one parent, so reusing one across dialogs would fail when the second dialog is
            // shown.
            View view = LayoutInflater.from(context).inflate(R.layout.item_weishop_adddialog, null);
            final EditText edit = (EditText) view.findViewById(R.id.newtype);

            int id=v.getId();
            switch (id) {
                case R.id.wdAddtype_txt_back:
                    finish();
                    break;
                // Both this row and the add text open the same dialog, so each case must be
                // changed together.
                case R.id.wdAddtype_ln_add:
                    new AlertDialog.Builder(context)
                            .setTitle("新建分类").setView(view)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The text is read when the confirm button is pressed, not
                                    // when the dialog opens.
                                    processLogicAdd(edit.getText().toString());
                                }
                            })
                            .setNegativeButton("取消", null).create().show();
                    break;
                case R.id.wdAddtype_txt_add:
                    new AlertDialog.Builder(context)
                            .setTitle("新建分类").setView(view)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    processLogicAdd(edit.getText().toString());
                                }
                            })
                            .setNegativeButton("取消", null).create().show();
                    break;

            }
            }
    }
    /**
     * Caches the row's TextView in the view's tag so recycled rows skip findViewById.
     */
    private class viewHolder {
        private TextView item;

    }
    class addTypeAdapter extends BaseAdapter{
        /**
         * Shadows the activity's own context field inside the adapter.
         */
        Context context;
        ArrayList<String> list;
        public addTypeAdapter(Context context,ArrayList<String> list){
            this.context=context;
            this.list=list;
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
            // Every row reports id 0. Nothing here looks rows up by id, and BaseAdapter reports
            // ids as not stable by default.
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder holder;
            // A non-null convertView is a recycled row that already carries its holder, so only
            // new rows are inflated.
            if(convertView == null){
                holder=new viewHolder();
                convertView= LayoutInflater.from(context).inflate(R.layout.item_weishop_uptype , null);
                holder.item =(TextView)convertView.findViewById(R.id.uptype_txt_type);
                convertView.setTag(holder);
            }else{
                holder=(viewHolder) convertView.getTag();
            }
            holder.item.setText(list.get(position).toString());
            return convertView;
        }
    }
}
