/*
 * Editor for an SMS template. It loads the template named by the SmsModuleId extra, fills the name
 * and content fields, and shows clickable labels that append preset text. The content field is
 * limited by a weighted length count. Both the check button and the confirm button send the
 * content to a blacklist-word check, and the isConfirm flag tells the shared check callback
 * whether a result without black words should go on to save jsonentity as JSON. Both check
 * failures and save failures highlight the returned black words in the content.
 */
package com.galmelio.client.sms;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AppShopSmsModuleListEntity;
import com.galmelio.entity.ModuleLabelsEntity;
import com.galmelio.parseentity.CheckSmsParseEntity;
import com.galmelio.parseentity.GetAppShopSmsModuleBySmsModuleIdParseEntity;
import com.galmelio.parseentity.UpdateAppShopSmsModuleParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.CheckSmsTask;
import com.galmelio.task.GetAppShopSmsModuleBySmsModuleIdTask;
import com.galmelio.task.UpdateAppShopSmsModuleTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.FlowLayout;
import com.galmelio.webservice.CheckSmsService;
import com.galmelio.webservice.GetAppShopSmsModuleBySmsModuleIdService;
import com.galmelio.webservice.UpdateAppShopSmsModuleServie;

import java.util.List;

public class SmsAddTemplateActivity extends BaseActivity implements OnClickListener {
    private EditText input_name, input_content;
    private TextView input_limitnum, chenck_tv, queding_tv;
    private RelativeLayout input_layout;
    private FlowLayout tag_layout;
    private int lastIndex;
    /**
     * Mirrors the content field's latest text as set by the text watcher; label clicks append to
     * this value rather than reading the field.
     */
    private String temp;// 临时字符串
    /**
     * Falls back to "0" when the extra is missing or blank; the same value is used for loading and
     * in the saved entity.
     */
    private String SmsModuleId = "0";
    /**
     * Filled step by step: shop id and module id in processLogic, name and text in the confirm
     * click, then serialized as the save request body.
     */
    AppShopSmsModuleListEntity jsonentity = new AppShopSmsModuleListEntity();//要添加或修改的对象实体
    /**
     * True only when the check was started by the confirm button; a check from the check button
     * clears it, so a clean result there does not save.
     */
    private boolean isConfirm = false;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.z_activity_smstemplate_layout);

        SmsModuleId = getIntent().getStringExtra("SmsModuleId");
        if (SmsModuleId == null || "".equals(SmsModuleId.trim())) {
            SmsModuleId = "0";
        }
    }

    @Override
    protected void findViewWithId() {
        initTitle();
        initView();
    }

    private void initTitle() {
        findViewById(R.id.title_back).setOnClickListener(this);
        TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
        title_middle_tv.setText("编辑模板");
    }


    private void initView() {
        input_name = (EditText) findViewById(R.id.input_name);
        input_content = (EditText) findViewById(R.id.input_content);
        chenck_tv = (TextView) findViewById(R.id.chenck_tv);
        input_limitnum = (TextView) findViewById(R.id.input_limitnum);
        queding_tv = (TextView) findViewById(R.id.queding_tv);
        input_layout = (RelativeLayout) findViewById(R.id.input_layout);

        input_name.setBackgroundDrawable(CommontUtils.setDrawable(2, 2, "c8c8c8", "f6f6f6", 255));

        chenck_tv.setBackgroundDrawable(CommontUtils.setDrawable(6, 0, "e63232", "e63232", 255));
        input_layout.setBackgroundDrawable(CommontUtils.setDrawable(10, 2, "c8c8c8", "ffffff", 255));

        queding_tv.setBackgroundDrawable(CommontUtils.setDrawable(10, 0, "e63232", "e63232", 255));

        queding_tv.setOnClickListener(this);
        chenck_tv.setOnClickListener(this);
        input_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                {// 输入字数限制：' '到'z'之间的字符计1，其余计2，总计不超过100
                    // Weighted length: each character from space through 'z' adds 1 and any other
                    // adds 2; "ab" plus two Chinese characters totals 2 + 4 = 6 and shows as 3/50.
                    int mTextMaxlenght = 0;
                    String str = input_content.getText().toString();
                    for (int i = 0; i < str.length(); i++) {
                        char char1 = str.charAt(i);//char型字符，比如‘a’
                        if ((char1 >= ' ') && (char1 <= 'z')) {
                            mTextMaxlenght = mTextMaxlenght + 1;
                        } else {
                            mTextMaxlenght = mTextMaxlenght + 2;
                        }
                        // Once the running total passes 100, the text is cut before the current
                        // character; with 51 Chinese characters the 51st brings the total to 102,
                        // so the first 50 remain.
                        if (mTextMaxlenght > 100) {
                            // The listener is detached around setText so the truncation does not
                            // re-enter this method.
                            input_content.removeTextChangedListener(this);
                            String newStr = str.substring(0, i);
                            input_content.setText(newStr);
                            input_content.setSelection(newStr.length());
                            input_content.addTextChangedListener(this);
                            break;
                        }
                    }
                    temp = input_content.getText().toString();
                    // Halves the weighted count; after a truncation the count still includes the
                    // dropped character (102 gives 51), so the display is capped at 50.
                    int textnum = mTextMaxlenght / 2;
                    input_limitnum.setText((textnum > 50 ? 50 : textnum) + "/50");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tag_layout = (FlowLayout) findViewById(R.id.tag_layout);
    }

    @Override
    protected void processLogic() {
        jsonentity.setAppShopId(getStringFromPreference("AppShopId"));
        jsonentity.setSmsModuleId(SmsModuleId);
        getData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.chenck_tv:
                // Blank content sends no check.
                if (CommontUtils.checkString(input_content.getText().toString().trim())) {
                    CheckBlackWord(input_content.getText().toString());
                    isConfirm = false;
                }
                break;

            case R.id.queding_tv:
                String name = input_name.getText().toString();
                // Name and content are checked in this order; the first empty one shows a toast
                // and returns before any request.
                if ((name != null) && (!name.trim().equals(""))) {
                    jsonentity.setModuleName(name.trim());
                } else {
                    Toast.makeText(context, "请输入模板名称！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String content = input_content.getText().toString();
                if ((content != null) && (!"".equals(content.trim()))) {
                    jsonentity.setModuleText(content.trim());
                } else {
                    Toast.makeText(context, "请输入模板内容！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Nothing is saved here; saving happens in check_callback once the check reports
                // no black words.
                CheckBlackWord(content);
                isConfirm = true;

                break;
        }
    }

    DataCallBack<GetAppShopSmsModuleBySmsModuleIdParseEntity> callback1 = new DataCallBack<GetAppShopSmsModuleBySmsModuleIdParseEntity>() {

        @Override
        public void processData(GetAppShopSmsModuleBySmsModuleIdParseEntity parseEntity) {
            if (parseEntity.isResult()) {

                if (CommontUtils.checkList(parseEntity.getAppShopSmsModuleList())) {
                    // Only the first returned template fills the fields; setting the content also
                    // runs the watcher, which updates temp and the counter.
                    AppShopSmsModuleListEntity entity = parseEntity.getAppShopSmsModuleList().get(0);
                    input_name.setText(entity.getModuleName());
                    input_content.setText(entity.getModuleText());
                }

                if (CommontUtils.checkList(parseEntity.getLabels())) {
                    tag_layout.setVisibility(View.VISIBLE);
                    initLayout(parseEntity.getLabels());
                } else {
                    tag_layout.setVisibility(View.GONE);
                }
            } else if (CommontUtils.checkString(parseEntity.getMsg())) {
                CommonUtil.showInfoDialog(context, parseEntity.getMsg());
            }
        }
    };

    private void getData() {

        GetAppShopSmsModuleBySmsModuleIdService service = new GetAppShopSmsModuleBySmsModuleIdService(SmsModuleId);
        BaseHandler handle = new BaseHandler(this, callback1);
        GetAppShopSmsModuleBySmsModuleIdTask task = new GetAppShopSmsModuleBySmsModuleIdTask(this, service, handle);
        BaseTaskService[] btask = new BaseTaskService[]{task};
        getDataFromServer(btask);
    }


    DataCallBack<UpdateAppShopSmsModuleParseEntity> callback2 = new DataCallBack<UpdateAppShopSmsModuleParseEntity>() {

        @Override
        public void processData(UpdateAppShopSmsModuleParseEntity parseEntity) {
            // A successful save closes the editor; on failure the content is redrawn with the
            // black words marked and the server message is shown.
            if (parseEntity.isResult()) {
                finish();
            } else {
                if (CommontUtils.checkList(parseEntity.getBlackWordList())) {
                    String input_str = input_content.getText().toString();
                    input_content.setText(CommontUtils.SetInputTextColor(input_str, parseEntity.getBlackWordList()));
                    // The caret goes to the length of the text before recoloring, which is the end
                    // of the content.
                    input_content.setSelection(input_str.length());
                }
                if (CommontUtils.checkString(parseEntity.getMsg())) {
                    CommonUtil.showInfoDialog(context, parseEntity.getMsg());
                }
            }
        }
    };

    /**
     * Sends the serialized template to the update service; callback2 handles the outcome.
     */
    private void addModule(String strjson) {

        UpdateAppShopSmsModuleServie service = new UpdateAppShopSmsModuleServie(strjson);
        BaseHandler handle = new BaseHandler(this, callback2);
        UpdateAppShopSmsModuleTask task = new UpdateAppShopSmsModuleTask(this, service, handle);
        BaseTaskService[] btask = new BaseTaskService[]{task};
        getDataFromServer(btask);
    }

    /**
     * Removes old label views first, so repeated loads do not duplicate them.
     */
    private void initLayout(final List<ModuleLabelsEntity> list_data) {
        tag_layout.removeAllViews();
        for (int i = 0; i < list_data.size(); i++) {
            final int pos = i;
            TextView text = (TextView) LayoutInflater.from(this).inflate(R.layout.z_activity_tag_text, tag_layout,
                    false);
            text.setText(list_data.get(i).getLabelName());
            text.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // temp holds the watcher's last view of the content, so the label text is
                    // appended to what is typed; an empty temp is replaced instead of
                    // concatenated.
                    if (CommontUtils.checkString(temp)) {
                        temp += list_data.get(pos).getLabelTxt();
                    } else {
                        temp = list_data.get(pos).getLabelTxt();
                    }
                    // setText runs the watcher synchronously, which may truncate the text and
                    // reassigns temp, so the selection below uses the possibly shortened text.
                    input_content.setText(temp);
                    input_content.setSelection(temp.length());
                }
            });
            tag_layout.addView(text);

        }
    }


    DataCallBack<CheckSmsParseEntity> check_callback = new DataCallBack<CheckSmsParseEntity>() {
        @Override
        public void processData(CheckSmsParseEntity parseEntity) {

            // Only a response with result false is handled; a true result neither highlights nor
            // saves.
            if (!parseEntity.isResult()) {

                // Returned black words are marked in the content and block saving; with no black
                // words and isConfirm set, the template is sent for saving.
                if (CommontUtils.checkList(parseEntity.getBlackWordList())) {
                    String input_str = input_content.getText().toString();
                    input_content.setText(CommontUtils.SetInputTextColor(input_str, parseEntity.getBlackWordList()));
                    input_content.setSelection(input_str.length());
                } else {
                    if (isConfirm) {
                        addModule(JSON.toJSONString(jsonentity));
                    }
                }

                if (CommontUtils.checkString(parseEntity.getMsg())) {
                    // The message is shown unless this was a confirm with no black words; in that
                    // case it is suppressed and isConfirm is reset.
                    if (!isConfirm || CommontUtils.checkList(parseEntity.getBlackWordList())) {
                        CommonUtil.showInfoDialog(context, parseEntity.getMsg());
                    } else {
                        isConfirm = false;
                    }
                }

            }
        }

    };

    /**
     * Sends the given text for a blacklist check; check_callback handles the outcome and any save.
     */
    private void CheckBlackWord(String input_str) {
        //校验黑名单
        CheckSmsService service = new CheckSmsService(input_str);
        BaseHandler hand = new BaseHandler(context, check_callback);
        CheckSmsTask task = new CheckSmsTask(context, service, hand);
        BaseTaskService[] baseTaskServices = {task};
        getDataFromServer(baseTaskServices);
    }


}
