/*
 * Edits an existing client that arrives as a GetAppShopMemberInfoDetailsParseEntity in the
 * "MemberEntity" Intent extra, and sends the changes to the server as JSON. processLogic copies
 * sex, birthday and labels into a new AddClientJsonEntity and fills the form from the loaded
 * member. The gender toggles, the birthday picker (through setTime) and the tag screen
 * AddTagActivity1 (through onActivityResult) then update that entity. Saving checks the text
 * fields, fills unset fields with empty values, copies the member's amId and posts through
 * UpdateAppShopMemberInfoService. The callback closes the screen on success.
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
import com.galmelio.parseentity.GetAppShopMemberInfoDetailsParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.Result_Msg_Task;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.FlowLayout;
import com.galmelio.view.TimeBirthdayPopWindow;
import com.galmelio.webservice.UpdateAppShopMemberInfoService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddClientActivity1 extends BaseActivity implements View.OnClickListener {
    private TextView save_tv; //保存按钮
    private TextView input_data; //出生日期
    private EditText input_name; //客户姓名
    private EditText input_phone, input_address; // 联系方式、地址
    private ImageView boy_img, girl_img; //男、女
    private FlowLayout biaoqian_flowlayout; //标签
    private LinearLayout boy_layout, girl_layout; // 男、女
    private LinearLayout tag_layout; //添加、选择标签
    private RelativeLayout content_layout;
    private AddClientJsonEntity add_client_entity; // 上传的实体参数
    /**
     * The member being edited, read once from the launching Intent. processLogic, the birthday
     * picker, the tag screen and the save step all read from it.
     */
    private GetAppShopMemberInfoDetailsParseEntity entity;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.z_activity_addclient_layout);
        // The member is expected in the "MemberEntity" extra. When it is absent, finish() is
        // called.
        if (getIntent().getSerializableExtra("MemberEntity") == null) {
            finish();
        }
        // The Intent extra is cast straight to the member details type, so the sender must put
        // exactly that serializable type under this key.
        entity = (GetAppShopMemberInfoDetailsParseEntity) getIntent() // 取当前客户信息
                .getSerializableExtra("MemberEntity");
    }

    @Override
    protected void findViewWithId() {
        initTitle();
        initView();
    }

    private void initTitle() {
        // The title bar here only wires the back button and the title text.
        findViewById(R.id.title_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_middle_tv)).setText("编辑客户");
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
        // The payload is seeded from the loaded member, so a save without touching gender,
        // birthday or tags resends those stored values.
        add_client_entity = new AddClientJsonEntity();
        add_client_entity.setSex(entity.getSex()); // 性别
        add_client_entity.setBirthday(entity.getBirthday()); // 生日
        /** ----把原来的标签存进去---- **/
        add_client_entity.setLabelInfoList(entity.getAppShopMemberLabelInfoList());// 标签
        // Chips are built only when the member has labels that pass checkList. Otherwise the tag
        // area is hidden.
        if (CommontUtils.checkList(entity.getAppShopMemberLabelInfoList())) {
            biaoqian_flowlayout.setVisibility(View.VISIBLE);
            biaoqian_flowlayout.removeAllViews();
            initLayout(entity.getAppShopMemberLabelInfoList());
        } else {
            biaoqian_flowlayout.setVisibility(View.GONE);
        }

        // Only the two exact values "男" and "女" switch the icons. Any other stored sex leaves the
        // layout's default icons.
        if (entity.getSex().equals("男")) {
            girl_img.setImageResource(R.drawable.xingbieweixuanzhong);
            boy_img.setImageResource(R.drawable.xingbiexuanzhong);
        } else if (entity.getSex().equals("女")) {
            boy_img.setImageResource(R.drawable.xingbieweixuanzhong);
            girl_img.setImageResource(R.drawable.xingbiexuanzhong);
        }
        // Name, phone and address are only put into the fields here. On save they are read back
        // from the fields, so user edits replace them.
        input_name.setText(entity.getName()); // 姓名
        input_phone.setText(entity.getMobileNo()); //手机号
        input_address.setText(entity.getAddress()); // 地址
        input_data.setText(entity.getBirthday());// 生日
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.boy_layout: // 男
                girl_img.setImageResource(R.drawable.xingbieweixuanzhong);
                boy_img.setImageResource(R.drawable.xingbiexuanzhong);
                add_client_entity.setSex("男");
                break;
            case R.id.girl_layout: // 女
                boy_img.setImageResource(R.drawable.xingbieweixuanzhong);
                girl_img.setImageResource(R.drawable.xingbiexuanzhong);
                add_client_entity.setSex("女");
                break;
            case R.id.input_data:// 生日
                // The picker opens on the member's stored birthday from entity, not on a date
                // picked earlier in this session. When entity has no birthday it opens on the
                // default date string.
                if (CommontUtils.checkString(entity.getBirthday())) { // 判断有没值，无值执行默认值
                    showPopwindow(1, entity.getBirthday());
                } else {
                    showPopwindow(1, "1990-01-01");
                }
                break;
            case R.id.tag_layout:// 添加标签
                Intent intent = new Intent(context, AddTagActivity1.class);
                // Sends the current label list, which may be the member's original list or a
                // returned one, together with the member id, to AddTagActivity1.
                intent.putExtra("tag_list_data", (Serializable) add_client_entity.getLabelInfoList());//标签
                intent.putExtra("MemberId", entity.getMemberId());//会员
                startActivityForResult(intent, 10001);//标签选择返回值
                break;
            case R.id.title_right_tv:
            case R.id.save_tv:
                if (!CommontUtils.checkString(input_name.getText().toString())) {
                    Toast.makeText(context, "请输入客户姓名！", Toast.LENGTH_SHORT).show();
                    break;
                }
                add_client_entity.setName(input_name.getText().toString());
                if (!CommontUtils.checkString(input_phone.getText().toString())) {//手机号码
                    Toast.makeText(context, "请输入客户手机号！", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (CommontUtils.checkPhoneNum(input_phone.getText().toString())) {
                    add_client_entity.setMobileNo(input_phone.getText().toString());
                } else {
                    Toast.makeText(context, "请输输入合法手机号！", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!CommontUtils.checkString(input_address.getText().toString())) { // 地址
                    add_client_entity.setAddress("");
                } else {
                    add_client_entity.setAddress(input_address.getText().toString());
                }

                // An empty birthday is sent as "", so the field is always present in the JSON.
                if (!CommontUtils.checkString(add_client_entity.getBirthday())) {// 生日
                    add_client_entity.setBirthday("");
                }
                // The ID card is always sent as an empty string on update as well.
                add_client_entity.setIdCard("");
                // An empty label list is replaced with a new empty list, so the payload holds an
                // empty array.
                if (!CommontUtils.checkList(add_client_entity.getLabelInfoList())) {// 标签
                    List<AddTagJsonEntity> listentity = new ArrayList<AddTagJsonEntity>();
                    add_client_entity.setLabelInfoList(listentity);
                }
                // The loaded member's amId is copied into the payload on every save. It is not
                // part of the form.
                add_client_entity.setAmId(entity.getAmId());
                AddClient(JSON.toJSONString(add_client_entity));
                break;
        }
    }

    /**
     * 更新客户信息
     */
    private void AddClient(String jsonStr) {
        // Same request pipeline as the add screen, but through the update web service, with the
        // result going to callback.
        UpdateAppShopMemberInfoService service = new UpdateAppShopMemberInfoService(jsonStr);

        BaseHandler handle = new BaseHandler(this, callback);
        BaseTaskService task = new Result_Msg_Task(this, service, handle);
        BaseTaskService[] btask = new BaseTaskService[]{task};
        getDataFromServer(btask);
    }

    /**
     * Handles the update result. Success shows the server message or a default edit-success text
     * and then closes the screen. Failure shows a dialog only when the message is not empty, and
     * the screen stays open.
     */
    DataCallBack<Result_Msg> callback = new DataCallBack<Result_Msg>() {

        @Override
        public void processData(Result_Msg result) {
            if (result.isResult()) {
                if (CommontUtils.checkString(result.getMsg())) {
                    Toast.makeText(AddClientActivity1.this.context, result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddClientActivity1.this.context, "编辑成功！", Toast.LENGTH_SHORT).show();
                }
                AddClientActivity1.this.finish();
            } else {
                if (CommontUtils.checkString(result.getMsg())) {
                    CommonUtil.showInfoDialog(AddClientActivity1.this.context, result.getMsg());
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned tag list that passes checkList replaces the labels and redraws the chips. A
        // returned list that fails it changes nothing.
        if (data != null && data.getSerializableExtra("tag_list") != null) {// 标签
            ArrayList<AddTagJsonEntity> listdata = (ArrayList<AddTagJsonEntity>) data.getSerializableExtra("tag_list");
            if (CommontUtils.checkList(listdata)) {
                add_client_entity.setLabelInfoList(listdata);
                biaoqian_flowlayout.setVisibility(View.VISIBLE);
                biaoqian_flowlayout.removeAllViews();
                initLayout(listdata);
            }
        } else {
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
    private void initLayout(List<AddTagJsonEntity> list_data) {

        // Adds one chip per label. Both callers clear the FlowLayout first, so the chips always
        // match the given list.
        for (int i = 0; i < list_data.size(); i++) {
            TextView text = (TextView) LayoutInflater.from(AddClientActivity1.this).inflate(R.layout.z_activity_addtag_text, biaoqian_flowlayout,
                    false);
            text.setText(list_data.get(i).getLabelName());
            biaoqian_flowlayout.addView(text);
        }
    }

    public void showPopwindow(int tag, String data) {
        TimeBirthdayPopWindow popWindow1 = new TimeBirthdayPopWindow(this, tag, data);
        // The popup opens at the bottom centre of content_layout, raised by
        // getNavigationBarHeight().
        popWindow1.showAtLocation(content_layout, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, getNavigationBarHeight());
    }

    public void setTime(int tag, String data) {
        // Tag 1 is the birthday field. The picked date goes into the text view and the payload,
        // but entity keeps its original birthday.
        if (tag == 1) {
            input_data.setText(data);
            add_client_entity.setBirthday(data);
        }
    }


}
