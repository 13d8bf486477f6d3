/*
 * Handles the form for creating a new client, with name, phone, address, sex, birthday and tags,
 * and sends it to the server as JSON. Input is collected step by step into one
 * AddClientJsonEntity. Sex is set in processLogic and changed by the gender toggles, the birthday
 * comes back through setTime from the picker popup, and tags come back through onActivityResult
 * from AddTagActivity. Saving checks the text fields, fills every unset field with an empty value,
 * serializes the entity with fastjson and posts it through AddAppShopMemberInfoService. The result
 * comes back in the callback, which closes the screen on success.
 */
package com.galmelio.client.sms;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AddClientJsonEntity;
import com.galmelio.entity.AddTagJsonEntity;
import com.galmelio.entity.Result_Msg;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.Result_Msg_Task;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.FlowLayout;
import com.galmelio.view.TimeBirthdayPopWindow;
import com.galmelio.webservice.AddAppShopMemberInfoService;

import java.util.ArrayList;
import java.util.List;

public class AddClientActivity extends BaseActivity implements View.OnClickListener {
    private TextView save_tv; //保存按钮
    private TextView input_data; //出生日期
    private EditText input_name; //客户姓名
    private EditText input_phone, input_address; // 联系方式、地址
    private ImageView boy_img, girl_img; //男、女
    private FlowLayout biaoqian_flowlayout; //标签
    private LinearLayout boy_layout, girl_layout; // 男、女
    private LinearLayout tag_layout; //添加、选择标签
    private RelativeLayout content_layout;
    /**
     * Holds the payload for the whole lifetime of the screen, so sex, birthday and tags chosen
     * before Save stay on it until it is serialized.
     */
    private AddClientJsonEntity add_client_entity; // 上传的实体参数

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.z_activity_addclient_layout);
    }

    @Override
    protected void findViewWithId() {
        initTitle();
        initView();
    }

    private void initTitle() {
        findViewById(R.id.title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_middle_tv)).setText("添加新客户");
        TextView title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        title_right_tv.setText("保存");
        title_right_tv.setOnClickListener(this);
    }

    private void initView() {
        input_name = (EditText) findViewById(R.id.input_name);
        input_phone = (EditText) findViewById(R.id.input_phone);
        input_address = (EditText) findViewById(R.id.input_address);
        input_data = (TextView) findViewById(R.id.input_data);
        input_name.setBackgroundDrawable(CommontUtils.setDrawable(4, 2, "d3d3d3", "f6f6f6", 255));
        input_phone.setBackgroundDrawable(CommontUtils.setDrawable(4, 2, "d3d3d3", "f6f6f6", 255));
        input_address.setBackgroundDrawable(CommontUtils.setDrawable(4, 2, "d3d3d3", "f6f6f6", 255));
        input_data.setBackgroundDrawable(CommontUtils.setDrawable(4, 2, "d3d3d3", "f6f6f6", 255));
        input_data.setOnClickListener(this);
        boy_img = (ImageView) findViewById(R.id.boy_img);
        girl_img = (ImageView) findViewById(R.id.girl_img);
        boy_layout = (LinearLayout) findViewById(R.id.boy_layout);
        girl_layout = (LinearLayout) findViewById(R.id.girl_layout);
        boy_layout.setOnClickListener(this);
        girl_layout.setOnClickListener(this);
        tag_layout = (LinearLayout) findViewById(R.id.tag_layout);
        tag_layout.setOnClickListener(this);
        save_tv = (TextView) findViewById(R.id.save_tv);
        save_tv.setOnClickListener(this);
        save_tv.setBackgroundDrawable(CommontUtils.setDrawable(10, 0, "c51a1b", "c51a1b", 255));
        biaoqian_flowlayout = (FlowLayout) findViewById(R.id.biaoqian_flowlayout);
        content_layout = (RelativeLayout) findViewById(R.id.content_layout);
    }

    @Override
    protected void processLogic() {
        // The entity is created here, and onClick, setTime and onActivityResult all write into it,
        // so they assume it already exists.
        add_client_entity = new AddClientJsonEntity();
        // Sets the default sex, so a client saved without tapping either gender layout is still
        // sent with the "男" value.
        add_client_entity.setSex("男");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.boy_layout:
                girl_img.setImageResource(R.drawable.xingbieweixuanzhong);
                boy_img.setImageResource(R.drawable.xingbiexuanzhong);
                add_client_entity.setSex("男");
                break;
            case R.id.girl_layout:
                boy_img.setImageResource(R.drawable.xingbieweixuanzhong);
                girl_img.setImageResource(R.drawable.xingbiexuanzhong);
                add_client_entity.setSex("女");
                break;
            case R.id.input_data://生日
                // Passes str_data, so the picker opens on the last date picked (setTime updates
                // it) or on the initial default.
                showPopwindow(1, str_data);
                break;
            case R.id.tag_layout:// 添加标签
                Intent intent = new Intent(context, AddTagActivity.class);
                // listdata stays null until a tag result has arrived, so on the first visit the
                // extra is null.
                intent.putExtra("tag_list_data", listdata);
                // The request code is not checked in onActivityResult; any returned Intent
                // carrying "tag_list" is treated as a tag selection.
                startActivityForResult(intent, 10001);//标签选择返回值
                break;
            case R.id.title_right_tv:
            case R.id.save_tv:
                // Each failed check shows a toast and breaks out of the switch, so no request is
                // sent. An empty name stops the save before the phone is looked at.
                if (!CommontUtils.checkString(input_name.getText().toString())) {
                    Toast.makeText(context, "请输入客户姓名！", Toast.LENGTH_SHORT).show();
                    break;
                }
                add_client_entity.setName(input_name.getText().toString());
                if (!CommontUtils.checkString(input_phone.getText().toString())) {//手机号码
                    Toast.makeText(context, "请输入客户手机号！", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The phone must pass both the non-empty check and checkPhoneNum. Only then is it
                // copied into the entity.
                if (CommontUtils.checkPhoneNum(input_phone.getText().toString())) {
                    add_client_entity.setMobileNo(input_phone.getText().toString());
                } else {
                    Toast.makeText(context, "请输输入合法手机号！", Toast.LENGTH_SHORT).show();
                    break;
                }
                // An empty address is sent as "" rather than left unset, so the JSON always
                // carries the field.
                if (!CommontUtils.checkString(input_address.getText().toString())) { // 地址
                    add_client_entity.setAddress("");
                } else {
                    add_client_entity.setAddress(input_address.getText().toString());
                }
                // The ID card is never collected on this form and is always sent as an empty
                // string.
                add_client_entity.setIdCard("");
                // If no tags were chosen, an empty list is put in, so the serialized payload holds
                // an empty array and not a missing field.
                if (!CommontUtils.checkList(add_client_entity.getLabelInfoList())) {// 标签
                    List<AddTagJsonEntity> listentity = new ArrayList<AddTagJsonEntity>();
                    add_client_entity.setLabelInfoList(listentity);
                }
                if (!CommontUtils.checkString(add_client_entity.getBirthday())) {// 生日
                    add_client_entity.setBirthday("");
                }
                // Serialization happens only after all the checks above pass, so the JSON reflects
                // the validated form.
                AddClient(JSON.toJSONString(add_client_entity));
                break;
        }
    }

    /**
     * 添加客户
     */
    private void AddClient(String jsonStr) {
        // Wraps the JSON in the add-member web service, runs it as a Result_Msg_Task whose result
        // goes through BaseHandler to callback, and submits it as a one-element task array to
        // getDataFromServer.
        AddAppShopMemberInfoService service = new AddAppShopMemberInfoService(jsonStr);

        BaseHandler handle = new BaseHandler(this, callback);
        BaseTaskService task = new Result_Msg_Task(this, service, handle);
        BaseTaskService[] btask = new BaseTaskService[]{task};
        getDataFromServer(btask);
    }

    /**
     * This is the date the birthday picker opens on; setTime overwrites it with each picked value.
     */
    private String str_data = "1990-01-01";
    /**
     * This is the last tag list returned from the tag screen, sent back to it as "tag_list_data"
     * so the earlier selection is passed along.
     */
    ArrayList<AddTagJsonEntity> listdata;

    /**
     * Receives the server's Result_Msg for the add request.
     */
    DataCallBack<Result_Msg> callback = new DataCallBack<Result_Msg>() {

        @Override
        public void processData(Result_Msg result) {
            // On success, the server message is shown if it is not empty, otherwise a default
            // success text, and then the screen closes.
            if (result.isResult()) { //判断是否成功，成功后关闭窗口
                if (CommontUtils.checkString(result.getMsg())) {
                    Toast.makeText(AddClientActivity.this.context, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddClientActivity.this.context, "添加成功！", Toast.LENGTH_SHORT).show();
                }
                AddClientActivity.this.finish();
            } else {
                // On failure the screen stays open so the user can fix the input. A failure with
                // an empty message shows nothing at all.
                if (CommontUtils.checkString(result.getMsg())) {
                    CommonUtil.showInfoDialog(AddClientActivity.this.context, result.getMsg());
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned, non-empty tag list replaces the entity's labels and rebuilds the tag chips.
        // A returned list that fails checkList leaves the current labels and chips unchanged.
        if (data != null && data.getSerializableExtra("tag_list") != null) {// 标签
            listdata = (ArrayList<AddTagJsonEntity>) data.getSerializableExtra("tag_list");
            if (CommontUtils.checkList(listdata)) {
                add_client_entity.setLabelInfoList(listdata);
                biaoqian_flowlayout.setVisibility(View.VISIBLE);
                biaoqian_flowlayout.removeAllViews();
                initLayout(listdata);
            }
        } else {
            // With no result data and no tags yet, the labels are reset to an empty list and the
            // tag area is hidden. Existing tags are kept.
            if (!CommontUtils.checkList(add_client_entity.getLabelInfoList())) {
                List<AddTagJsonEntity> listentity = new ArrayList<AddTagJsonEntity>();
                add_client_entity.setLabelInfoList(listentity);
                biaoqian_flowlayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示标签
     */
    private void initLayout(List<AddTagJsonEntity> listdata) {

        // Adds one chip per label in list order. Callers clear the FlowLayout first with
        // removeAllViews, otherwise chips would pile up.
        for (int i = 0; i < listdata.size(); i++) {
            // Inflates with the FlowLayout as parent but attachToRoot false, so the layout params
            // come from the parent and the view is attached only by the addView below.
            TextView text = (TextView) LayoutInflater.from(AddClientActivity.this).inflate(R.layout.z_activity_addtag_text, biaoqian_flowlayout,
                    false);
            text.setText(listdata.get(i).getLabelName());
            biaoqian_flowlayout.addView(text);
        }
    }

    public void showPopwindow(int tag, String data) {
        TimeBirthdayPopWindow popWindow1 = new TimeBirthdayPopWindow(this, tag, data);
        // Anchors the popup at the bottom centre of content_layout, raised by
        // getNavigationBarHeight() on the y axis.
        popWindow1.showAtLocation(content_layout, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, getNavigationBarHeight());

    }

    public void setTime(int tag, String data) {
        // Only tag 1 is handled, which is the value showPopwindow is called with for the birthday
        // field. The picked date updates the text, the reopen date and the entity together.
        if (tag == 1) {
            str_data = data;
            input_data.setText(data);
            add_client_entity.setBirthday(data);
        }
    }
}
