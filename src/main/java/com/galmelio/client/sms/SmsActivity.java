/*
 * Entry screen for the SMS feature. Each onResume queries the SMS account state. The callback then
 * either opens the service agreement screen or reveals three hidden entries, which open the
 * traffic package, message editing and task list screens. The shared is_agree flag is set from the
 * response and from the agreement result, and it decides whether a click navigates or only
 * triggers another query. The same response may also set up a help link in the title bar and a
 * one-time tip popup.
 */
package com.galmelio.client.sms;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.KnowEntity;
import com.galmelio.parseentity.HaveSmsAccountParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.HaveSmsAccountTask;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.KnowPopWindow;
import com.galmelio.webservice.HaveSmsAccountService;

public class SmsActivity extends BaseActivity implements OnClickListener {
    /**
     * The three entry rows start hidden and are shown only once the account state or the agreement
     * result reports a nonzero is_agree.
     */
    RelativeLayout rl_layout1, rl_layout2, rl_layout3;
    private LinearLayout container;
    private TextView title_right_tv;
    private KnowPopWindow popwindow;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.z_activity_sms_layout);

    }

    @Override
    protected void findViewWithId() {

        container = (LinearLayout) findViewById(R.id.container);

        initTitle();
        initView();

    }

    private void initTitle() {
        findViewById(R.id.title_back).setOnClickListener(this);
        TextView title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
        // Falls back to the fixed title when the extra is missing or blank, so a caller may omit
        // it.
        String apiDisplayName = getIntent().getStringExtra("APIDisplayName");
        if (apiDisplayName == null || apiDisplayName.trim().length() == 0) {
            title_middle_tv.setText("短信");
        } else {
            title_middle_tv.setText(apiDisplayName);
        }
        // Only looked up here; its text, URL tag and click listener are set later by the account
        // callback when the response carries help text.
        title_right_tv = (TextView) findViewById(R.id.title_right_tv);
    }


    private void initView() {
        rl_layout1 = (RelativeLayout) findViewById(R.id.rl_layout1);
        rl_layout2 = (RelativeLayout) findViewById(R.id.rl_layout2);
        rl_layout3 = (RelativeLayout) findViewById(R.id.rl_layout3);
        rl_layout1.setOnClickListener(this);
        rl_layout2.setOnClickListener(this);
        rl_layout3.setOnClickListener(this);

        // Hidden so the SMS screens cannot be opened before the account check answers with
        // agreement.
        rl_layout1.setVisibility(View.GONE);
        rl_layout2.setVisibility(View.GONE);
        rl_layout3.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // While is_agree is still 0, every click, the back arrow included, only re-runs the
        // account query; navigation happens only after a nonzero value has arrived.
        if (is_agree == 0) {
            getData();
        } else {
            Intent intent;
            switch (v.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_right_tv:
                    // The help URL was stored as the view's tag by the account callback.
                    String url = (String) v.getTag();
                    intent = new Intent(context, WebViewUtilsActivity.class);
                    intent.putExtra("uri", url);
                    startActivity(intent);
                    break;
                case R.id.rl_layout1:
                    intent = new Intent(context, SmsTrafficPackageActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_layout2:
                    intent = new Intent(context, MessageEditActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_layout3:
                    intent = new Intent(context, SmsTaskListActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    @Override
    protected void processLogic() {
    }

    /**
     * 每次恢复时查询短信账户与服务协议状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the agreement screen closes, so the
        // account state is refreshed each time.
        getData();
    }

    DataCallBack<HaveSmsAccountParseEntity> callback = new DataCallBack<HaveSmsAccountParseEntity>() {

        @Override
        public void processData(HaveSmsAccountParseEntity parseEntity) {
            if (parseEntity.isResult()) {
                // Stored before branching so onClick switches at once between re-querying and
                // navigating.
                is_agree = parseEntity.getHaveAccount();
                if (parseEntity.getHaveAccount() == 0) {// 未同意服务
                    Intent intent = new Intent(context, SmsServiceAgreementActivity.class);
                    intent.putExtra("Content", parseEntity.getContent().getSetContent());
                    // The result arrives in onActivityResult, which does not check request code
                    // 10000.
                    startActivityForResult(intent, 10000);
                } else {
                    rl_layout1.setVisibility(View.VISIBLE);
                    rl_layout2.setVisibility(View.VISIBLE);
                    rl_layout3.setVisibility(View.VISIBLE);
                }

                // The help link is wired only when the help text is non-empty; otherwise the
                // title's right view gets no listener.
                if ((parseEntity.getHelp() != null) && (CommontUtils.checkString(parseEntity.getHelp().getHelpTxt()))) {
                    title_right_tv.setText(parseEntity.getHelp().getHelpTxt());
                    title_right_tv.setTag(parseEntity.getHelp().getHelpUrl());
                    title_right_tv.setOnClickListener(SmsActivity.this);
                }
                if (parseEntity.getKnow() != null) {
                    KnowEntity know = parseEntity.getKnow();
                    ShowKnowPopWindow(know);
                }
            } else if (CommontUtils.checkString(parseEntity.getMsg())) {
                CommonUtil.showInfoDialog(context, parseEntity.getMsg());
            }
        }
    };
    /**
     * Starts at 0, so until the first response or agreement result arrives the screen behaves as
     * not agreed.
     */
    private int is_agree = 0;

    private void getData() {
        HaveSmsAccountService service = new HaveSmsAccountService();
        BaseHandler handle = new BaseHandler(this, callback);
        HaveSmsAccountTask task = new HaveSmsAccountTask(this, service, handle);
        BaseTaskService[] btask = new BaseTaskService[]{task};
        getDataFromServer(btask);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result delivered without data closes this screen, as does an is_agree extra that is 0
        // or absent.
        if (data != null) {
            is_agree = data.getIntExtra("is_agree", 0);
            if (is_agree == 0) {
                finish();
            } else {
                rl_layout1.setVisibility(View.VISIBLE);
                rl_layout2.setVisibility(View.VISIBLE);
                rl_layout3.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }


    }

    /**
     * 显示使用提示内容。先检测保存文件中是否有缓存，若没有，则显示弹出窗
     */
    private void ShowKnowPopWindow(KnowEntity know) {
        // A non-empty preference under "know" plus the tip id counts as already seen; otherwise
        // the popup is shown, unless one is already showing.
        if (!CommontUtils.checkString(getStringFromPreference("know" + know.getKnowId()))) {
            if (popwindow == null || !popwindow.isShowing()) {
                popwindow = new KnowPopWindow(this, know);
                popwindow.showAtLocation(container, Gravity.CENTER, 0, 0);
            }
        }


    }


}
