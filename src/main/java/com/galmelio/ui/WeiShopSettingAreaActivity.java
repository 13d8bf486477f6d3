/*
 * Drives a three-level province, city and county picker for the shop's area and saves the chosen
 * area to the server. Each level is loaded from the server with the parent's area code, and
 * picking an item on one spinner triggers the load of the next level. Every level keeps the shared
 * placeholder at index 0, which the OK check and the listeners treat as "nothing chosen". Names
 * passed in the starting intent are preselected once their level arrives. On success the choice is
 * written to preferences and returned; the back button and the back key return the starting values
 * unchanged.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.AreaAdapter;
import com.galmelio.entity.MyWeiShopArea;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.MyWeiShopAreaParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.OperateFocusParseTask;
import com.galmelio.task.WeiShopSetAreaParseTask;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.WeiShopSetGetAreaData;
import com.galmelio.webservice.WeiShopSetUpAreaData;

import java.util.ArrayList;

/**
 * 微店地区设置
 */
public class WeiShopSettingAreaActivity extends BaseActivity {
    private TextView firsttxt,secondtxt,thirdtxt;
    private Spinner spSheng,spShi,spXian;
    private TextView txtOk,txtBack,txtsheng,txtshi,txtxian;
    /**
     * A single placeholder instance shared by all three lists; it is re-added at index 0 each time
     * a list is cleared, so position 0 always means unselected.
     */
    private MyWeiShopArea myWeiShopArea;
    private AreaAdapter shengadapter,shiadapter,xianadapter;
    /**
     * Each list backs one adapter and is changed in place followed by notifyDataSetChanged, so the
     * list objects must never be replaced.
     */
    private ArrayList<MyWeiShopArea> listSheng = new ArrayList<MyWeiShopArea>();
    private ArrayList<MyWeiShopArea> listShi = new ArrayList<MyWeiShopArea>();
    private ArrayList<MyWeiShopArea> listXian = new ArrayList<MyWeiShopArea>();
    /**
     * Values from the starting intent: the names drive preselection after each level loads, and
     * all four are returned unchanged on back.
     */
    private String sheng,shi,xian,areacode;
    /**
     * Area code of the current county item, set by the county listener or by callBackXian; it is
     * empty while the placeholder is selected and is what upArea sends and the success callback
     * returns.
     */
    private String nowareacode;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_weidian_set_area);
    }

    @Override
    protected void findViewWithId() {
        // Extras may be absent, in which case these fields stay null and the labels below show the
        // "not chosen" text.
        Intent intent = getIntent();
        sheng = intent.getStringExtra("sheng");
        shi = intent.getStringExtra("shi");
        xian = intent.getStringExtra("xian");
        areacode = intent.getStringExtra("areacode");
        firsttxt = (TextView) findViewById(R.id.firsthand_dlbh);
        firsttxt.setText("");
        spSheng = (Spinner) findViewById(R.id.firsthand_dlbh_pinner);

        secondtxt = (TextView) findViewById(R.id.firsthand_pdbh);

        spShi = (Spinner) findViewById(R.id.firsthand_pdbh_pinner);

        thirdtxt = (TextView) findViewById(R.id.target_dlbh);

        spXian = (Spinner) findViewById(R.id.target_dlbh_spinner);

        txtOk = (TextView) findViewById(R.id.wdsetyunfei_txt_ok);
        txtBack = (TextView) findViewById(R.id.wdsetyunfei_txt_back);
        txtsheng = (TextView) findViewById(R.id.sheng);
        txtshi = (TextView) findViewById(R.id.shi);
        txtxian = (TextView) findViewById(R.id.xian);
        if (sheng!=null && sheng.length()>0){
            txtsheng.setText(sheng+"-");
        }else{
            txtsheng.setText("未选择-");
        }
        if (shi!=null && shi.length()>0){
            txtshi.setText(shi + "-");
        }else{
            txtshi.setText("未选择-");
        }
        if (xian!=null && xian.length()>0){
            txtxian.setText(xian);
        }else{
            txtxian.setText("未选择");
        }
        // Added before any server data, so each spinner starts with one item and the index-0
        // checks hold from the start.
        myWeiShopArea = new MyWeiShopArea("","请选择");
        listSheng.add(myWeiShopArea);
        listShi.add(myWeiShopArea);
        listXian.add(myWeiShopArea);
        shengadapter = new AreaAdapter(context,listSheng);
        shiadapter = new AreaAdapter(context,listShi);
        xianadapter = new AreaAdapter(context,listXian);
        spSheng.setAdapter(shengadapter);
        spShi.setAdapter(shiadapter);
        spXian.setAdapter(xianadapter);
        spSheng.setOnItemSelectedListener(new myOnclick1());
        spShi.setOnItemSelectedListener(new myOnclick2());
        spXian.setOnItemSelectedListener(new myOnclick3());
        spSheng.setSelection(0);
        spShi.setSelection(0);
        spXian.setSelection(0);
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run from province to county and stop at the first level still on its
                // placeholder, so upArea only runs once all three spinners point at real items.
                if (spSheng.getSelectedItemPosition() == 0) {
                    Toast.makeText(context,"请选择省",Toast.LENGTH_SHORT).show();
                } else if (spShi.getSelectedItemPosition() == 0) {
                    Toast.makeText(context,"请选择市",Toast.LENGTH_SHORT).show();
                } else if (spXian.getSelectedItemPosition() == 0) {
                    Toast.makeText(context,"请选择县/区",Toast.LENGTH_SHORT).show();
                } else {
                    upArea();
                }
            }
        });
        txtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling returns the values received at start, not the current spinner
                // choices, so the caller's area stays as it was.
                Intent intent = new Intent();
                intent.putExtra("sheng",sheng);
                intent.putExtra("shi",shi);
                intent.putExtra("xian",xian);
                intent.putExtra("areacode",areacode);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        // Only the province level is requested at start; the city and county levels follow from
        // the selection listeners.
        getArea("", "0");
    }


    /**
     * 获取地区
     * */
    public void getArea(String areacode, String level) {
        // Builds one request task whose handler delivers the parsed reply to callBackArea, then
        // hands it to getDataFromServer from the base class.
        WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode,level);
        BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackArea);
        WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(context, dataGetArea, Harea);
        BaseTaskService[] btask = {taskGetArea};
        getDataFromServer(btask);
    }

    DataCallBack<MyWeiShopAreaParseEntity> callBackArea = new DataCallBack<MyWeiShopAreaParseEntity>() {
        @Override
        public void processData(MyWeiShopAreaParseEntity response) {
            if (response.isResult())
            {
                ArrayList<MyWeiShopArea> list = response.getChinaAreaCode();
                if (CommontUtils.checkList(list)) {
                    // Provinces are appended after the placeholder, so server item n sits at
                    // spinner position n + 1.
                    listSheng.addAll(list);
                    shengadapter.notifyDataSetChanged();
                    if (CommontUtils.checkString(sheng)){
                        // Compares by name and keeps scanning, so if names repeat the last match
                        // is selected; selecting a real item also fires myOnclick1, which loads
                        // the cities.
                        for (int i=0;i<listSheng.size();i++){
                            if (listSheng.get(i).getAreaname().equals(sheng)){
                                spSheng.setSelection(i);
                            }
                        }
                    }
                }
            }
        }
    };


    /** Empties the city and county lists, down to their placeholder. */
    private void clearShiAndXian() {
        // Resets both lower levels together because a new province makes any earlier city and
        // county invalid; the county code listener then sees the placeholder again.
        listShi.clear();
        listShi.add(myWeiShopArea);
        shiadapter.notifyDataSetChanged();
        spShi.setSelection(0);
        listXian.clear();
        listXian.add(myWeiShopArea);
        xianadapter.notifyDataSetChanged();
        spXian.setSelection(0);
    }

    /**
     * Clears city and county before the request so stale entries cannot be picked while the reply
     * is pending.
     */
    public void getShi(String areacode, String level) {
        clearShiAndXian();
        WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode,level);
        BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackShi);
        WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(context, dataGetArea, Harea);
        BaseTaskService[] btask = {taskGetArea};
        getDataFromServer(btask);
    }

    DataCallBack<MyWeiShopAreaParseEntity> callBackShi = new DataCallBack<MyWeiShopAreaParseEntity>() {
        @Override
        public void processData(MyWeiShopAreaParseEntity response) {
            if (response.isResult())
            {
                ArrayList<MyWeiShopArea> list = response.getChinaAreaCode();
                if (CommontUtils.checkList(list)) {
                    listShi.addAll(list);
                    shiadapter.notifyDataSetChanged();
                    // Resets to the placeholder first so a city left over from another province
                    // stays unselected unless the name from the intent matches one in the new
                    // list.
                    spShi.setSelection(0);
                    if (CommontUtils.checkString(shi)){
                        for (int i=0;i<listShi.size();i++){
                            if (listShi.get(i).getAreaname().equals(shi)){
                                spShi.setSelection(i);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Same request pattern as getShi, but for counties under the given city code, with replies
     * going to callBackXian.
     */
    public void getXian(String areacode, String level) {
        // drop the counties of the previously selected city
        listXian.clear();
        listXian.add(myWeiShopArea);
        xianadapter.notifyDataSetChanged();
        spXian.setSelection(0);
        WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode,level);
        BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackXian);
        WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(context, dataGetArea, Harea);
        BaseTaskService[] btask = {taskGetArea};
        getDataFromServer(btask);
    }

    DataCallBack<MyWeiShopAreaParseEntity> callBackXian = new DataCallBack<MyWeiShopAreaParseEntity>() {
        @Override
        public void processData(MyWeiShopAreaParseEntity response) {
            if (response.isResult())
            {
                ArrayList<MyWeiShopArea> list = response.getChinaAreaCode();
                if (CommontUtils.checkList(list)) {
                    listXian.addAll(list);
                    xianadapter.notifyDataSetChanged();
                    spXian.setSelection(0);
                    if (CommontUtils.checkString(xian)){
                        for (int i=0;i<listXian.size();i++){
                            if (listXian.get(i).getAreaname().equals(xian)){
                                spXian.setSelection(i);
                                // Stores the matched county's code directly, since the listener
                                // may not run when the preselected position equals the current
                                // one.
                                nowareacode = listXian.get(i).getAreacode();
                            }
                        }

                    }
                }
            }
        }
    };


    /**
     * Called only after the OK checks, so all three selected items are real areas; the names come
     * from the spinners and the code from nowareacode.
     */
    public void upArea() {
        MyWeiShopArea sheng = (MyWeiShopArea) spSheng.getSelectedItem();
        MyWeiShopArea shi = (MyWeiShopArea) spShi.getSelectedItem();
        MyWeiShopArea xian = (MyWeiShopArea) spXian.getSelectedItem();
        WeiShopSetUpAreaData dataUpArea = new WeiShopSetUpAreaData(nowareacode,sheng.getAreaname(),shi.getAreaname(),xian.getAreaname());
        BaseHandler Harea = new BaseHandler(getApplicationContext(), callBackUpArea);
        // The save request uses OperateFocusParseTask with the callback below, which expects a
        // plain BaseDataResponse.
        OperateFocusParseTask taskGetArea = new OperateFocusParseTask(context, dataUpArea, Harea);
        BaseTaskService[] btask = {taskGetArea};
        getDataFromServer(btask);
    }

    DataCallBack<BaseDataResponse> callBackUpArea = new DataCallBack<BaseDataResponse>() {
        @Override
        public void processData(BaseDataResponse response) {
            if (response.isResult()) {
                Toast.makeText(context,"修改成功",Toast.LENGTH_SHORT).show();
                // The stored and returned names are those of the chosen spinner items.
                String sheng = ((MyWeiShopArea) spSheng.getSelectedItem()).getAreaname();
                String shi = ((MyWeiShopArea) spShi.getSelectedItem()).getAreaname();
                String xian = ((MyWeiShopArea) spXian.getSelectedItem()).getAreaname();
                // Preferences are written before finishing, so later reads see the new area even
                // if the caller ignores the result.
                putStringToPreference("AreaCode",nowareacode);
                putStringToPreference("ShopAreaSheng",sheng);
                putStringToPreference("ShopAreaShi",shi);
                putStringToPreference("ShopAreaXian",xian);
                Intent intent = new Intent();
                intent.putExtra("sheng",sheng);
                intent.putExtra("shi",shi);
                intent.putExtra("xian",xian);
                intent.putExtra("areacode",nowareacode);
                setResult(RESULT_OK,intent);
                finish();
            }else{
                // On failure the server's message is shown and the activity stays open, so the
                // user can retry.
                Toast.makeText(context,response.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key is handled, and it returns the original values just
        // like the back button, consuming the event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("sheng",sheng);
            intent.putExtra("shi",shi);
            intent.putExtra("xian",xian);
            intent.putExtra("areacode",areacode);
            setResult(RESULT_OK,intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    class myOnclick1 implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            // The province list positions 2, 27 and 30 are refused with a toast, and the lower
            // levels are cleared so no stale city or county remains.
            if (position == 2 || position == 27 || position == 30) {
                Toast.makeText(context,"暂不支持",Toast.LENGTH_SHORT).show();
                clearShiAndXian();
                return;
            }
            // Position 0 is the placeholder and loads nothing; this runs again whenever the
            // province list refresh changes the selection.
            if (spSheng.getSelectedItemPosition() != 0) {
                // Guards against a selection index beyond the current list size before reading the
                // area code.
                if (listSheng.size() > position)
                getShi(listSheng.get(position).getAreacode(), "1");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    }

    class myOnclick2 implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            if (spShi.getSelectedItemPosition() != 0) {
                // Uses the selected city's code to load its counties; picking the placeholder
                // leaves the county list untouched.
                getXian(listShi.get(position).getAreacode(), "3");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    class myOnclick3 implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            // Runs for every county selection, including the placeholder, whose code is the empty
            // string.
            nowareacode =listXian.get(position).getAreacode();

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

}
