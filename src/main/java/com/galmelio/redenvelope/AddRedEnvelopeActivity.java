/*
 * Screen for placing a red-envelope bonus. processLogic requests the bonus type list, and its
 * callback fills up to six text views, each tagged with a bonus class. The same callback shows a
 * help link in the title bar when both help text and URL arrive. Tapping a filled view sends an
 * add-bonus request for that class with the stored AppShopId. Success opens RedBagAddActivity with
 * the new BonusTaskId and IsFirst true, then closes this screen; failures carrying a message show
 * it in an info dialog.
 */
package com.galmelio.redenvelope;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.BounsTypeDateEntity;
import com.galmelio.entity.HelpEntity;
import com.galmelio.parseentity.AppShopAddBonusJsonParseEntity;
import com.galmelio.parseentity.AppShopBonusTypeParseEntity;
import com.galmelio.task.AppShopAddBonusJsonTask;
import com.galmelio.task.AppShopBonusTypeListJsonTask;
import com.galmelio.task.BaseTaskService;
import com.galmelio.ui.WebViewUtilsActivity;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.AppShopAddBonusJsonService;
import com.galmelio.webservice.AppShopBonusTypeListJsonService;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:快速生数，微股红包投放页
 */

public class AddRedEnvelopeActivity extends BaseActivity implements View.OnClickListener {

    List<Integer> id_list;
    TextView title_right_tv;

    @Override
    protected void loadViewLayout() {
        setStatusBar(R.color.common_red, "#ffe63232");
        setContentView(R.layout.z_activity_addredenvelope_layout);
    }

    @Override
    protected void findViewWithId() {
        findViewById(R.id.title_back).setOnClickListener(this);
        title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        // 绑定快捷生数
        findViewById(R.id.red_envelope_tv1).setOnClickListener(this);

        // Clicks on tv1 to tv3 go to onClick, which has no case for them, until init_View replaces
        // their listener with click.
        findViewById(R.id.red_envelope_tv2).setOnClickListener(this);
        findViewById(R.id.red_envelope_tv3).setOnClickListener(this);

    }


    /**
     * Maps the list onto six fixed views in order, capping the count at 6. With 4 entries, tv1 to
     * tv4 get text, tag and VISIBLE while tv5 and tv6 are GONE; with 8 entries only the first 6
     * show. Every view gets the click listener, hidden or not.
     */
    private void init_View(List<BounsTypeDateEntity> list_data) {
        id_list = new ArrayList<Integer>();// 用来保存所有的id
        id_list.add(R.id.red_envelope_tv1);
        id_list.add(R.id.red_envelope_tv2);
        id_list.add(R.id.red_envelope_tv3);
        id_list.add(R.id.red_envelope_tv4);
        id_list.add(R.id.red_envelope_tv5);
        id_list.add(R.id.red_envelope_tv6);

        int size = list_data.size();

        if (size > 6) {
            size = 6;
        }
        int i = 0;
        for (; i < 6; i++) {
            TextView tv = (TextView) findViewById(id_list.get(i));
            tv.setOnClickListener(click);

            if (i < size) {
                BounsTypeDateEntity entity = list_data.get(i);
                tv.setText(entity.getBounsType());
                tv.setTag(entity.getBonusClass());
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Reads the bonus class that init_View stored as the view's tag, and requests a bonus only
     * when CommontUtils.checkarae accepts it.
     */
    View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String BonusClass = (String) v.getTag();

            if (CommontUtils.checkarae(BonusClass)) {

                GetRedBag(BonusClass);

            }
        }
    };


    @Override
    protected void processLogic() {
        AppShopBonusTypeListJson();
    }

    /**
     * Builds the add-bonus request from the stored AppShopId and the chosen class, wires its reply
     * to callBackget through a BaseHandler, and hands the single task to getDataFromServer.
     */
    private void GetRedBag(String boundclass) {

        AppShopAddBonusJsonService getservice = new AppShopAddBonusJsonService(
                getStringFromPreference("AppShopId"), boundclass);

        BaseHandler Harea = new BaseHandler(
                getApplicationContext(), callBackget);

        AppShopAddBonusJsonTask gettask = new AppShopAddBonusJsonTask(context, getservice,
                Harea);

        BaseTaskService[] btask = new BaseTaskService[]{gettask};

        getDataFromServer(btask);
    }

    DataCallBack<AppShopAddBonusJsonParseEntity> callBackget = new DataCallBack<AppShopAddBonusJsonParseEntity>() {

        @Override
        public void processData(AppShopAddBonusJsonParseEntity data) {

            // On success, opens the edit screen with the returned task id and IsFirst true, then
            // finishes so Back does not return here. On failure, shows the message only when
            // checkString accepts it.
            if (data.isResult()) {

                // 跳转到编辑页面
                Intent i = new Intent(context, RedBagAddActivity.class);

                i.putExtra("BonusTaskId", data.getBonusTaskId());
                i.putExtra("IsFirst", true);

                startActivity(i);

                finish();

            } else {
                if (CommontUtils.checkString(data.getMsg())) {
                    CommonUtil.showInfoDialog(context, data.getMsg());
                }
            }

        }
    };
    /**
     * Stays null until the type-list callback sets it, in the same step that gives title_right_tv
     * its click listener, so the help screen never opens without it.
     */
    private String helpurl = null;

    @Override
    public void onClick(View view) {
        // Handles only the help link and the back button.
        switch (view.getId()) {
            case R.id.title_right_tv:
                Intent intent = new Intent(AddRedEnvelopeActivity.this,
                        WebViewUtilsActivity.class);
                intent.putExtra("uri", helpurl);

                intent.putExtra("title_text", title_right_tv.getText());

                startActivity(intent);
                break;
            case R.id.title_back:
                finish();
                break;
        }

    }

    DataCallBack<AppShopBonusTypeParseEntity> callback = new DataCallBack<AppShopBonusTypeParseEntity>() {

        @Override
        public void processData(AppShopBonusTypeParseEntity data) {

            // Type views are filled only when checkList accepts the list. The help link shows only
            // when help text and URL both pass checkString, and is hidden otherwise.
            if (data.isResult()) {

                if (CommontUtils.checkList(data.getBounsTypeDate())) {
                    init_View(data.getBounsTypeDate());
                }
                if (data.getHelp() != null) {
                    HelpEntity entity = data.getHelp();
                    if (CommontUtils.checkString(entity.getHelpTxt())
                            && CommontUtils.checkString(entity.getHelpUrl())) {
                        title_right_tv.setVisibility(View.VISIBLE);
                        title_right_tv.setOnClickListener(AddRedEnvelopeActivity.this);
                        title_right_tv
                                .setText(entity.getHelpTxt());
                        helpurl = entity.getHelpUrl();
                    } else {
                        title_right_tv.setVisibility(View.GONE);
                    }
                } else {
                    title_right_tv.setVisibility(View.GONE);
                }

            } else {
                if (CommontUtils.checkString(data.getMsg())) {
                    CommonUtil.showInfoDialog(context, data.getMsg());
                }
            }

        }
    };

    /**
     * Same request pattern as GetRedBag, but with no parameters, and its reply goes to callback.
     */
    private void AppShopBonusTypeListJson() {

        AppShopBonusTypeListJsonService getservice = new AppShopBonusTypeListJsonService();

        BaseHandler Harea = new BaseHandler(
                getApplicationContext(), callback);

        AppShopBonusTypeListJsonTask gettask = new AppShopBonusTypeListJsonTask(
                context, getservice, Harea);

        BaseTaskService[] btask = new BaseTaskService[]{gettask};

        getDataFromServer(btask);
    }
}
