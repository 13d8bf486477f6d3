/*
 * Lets the user choose a province, city, district, town and town type through five chained
 * spinners, then saves the choice to the server. processLogic fills each list with a "请选择"
 * placeholder at index 0 and asks for the store's current area. If that reply carries an areaCode,
 * the upper three spinners are locked to the stored values and only town and type can change.
 * Otherwise provinces load, and each selection fetches the next level (province → city → district
 * → town). The finish button checks that every list with real entries has a non-placeholder
 * choice, then sends either a full-area update or a town-only update; a successful reply closes
 * the screen.
 */
package com.galmelio.ui;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.AreaAdapter;
import com.galmelio.adapter.AreaTownAdapter;
import com.galmelio.adapter.AreaTownTypeAdapter;
import com.galmelio.entity.MyWeiShopArea;
import com.galmelio.entity.TownInfoEntity;
import com.galmelio.entity.TownTypeInfoEntity;
import com.galmelio.parseentity.GetPhysicalStoreAreaInfoParseEntity;
import com.galmelio.parseentity.GetTownInfoByAreaCodeParseEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.parseentity.MyWeiShopAreaParseEntity;
import com.galmelio.parseentity.UpdateStoreAreaAllInfoParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetPhysicaltoreAreaInfoTask;
import com.galmelio.task.GetTownInfoByAreaCodeTask;
import com.galmelio.task.UpdateBaseInfoAreaTask;
import com.galmelio.task.UpdateBaseinfoTownCodeTask;
import com.galmelio.task.WeiShopSetAreaParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.H_LogUtils;
import com.galmelio.webservice.GetPhysicaltoreInfoService;
import com.galmelio.webservice.GetTownInfoByAreaCodeService;
import com.galmelio.webservice.UpdateBaseInfoAreaService;
import com.galmelio.webservice.UpdateBaseinfoTownCodeService;
import com.galmelio.webservice.WeiShopSetGetAreaData;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen lifecycle hooks are loadViewLayout, findViewWithId and processLogic; processLogic uses
 * the spinners bound in findViewWithId, so it must run after it.
 */
public class TownAndStreetActivity extends BaseActivity
{

    private Spinner spinner_province;
    private Spinner spinner_city;
    private Spinner spinner_region;
    private Spinner spinner_town;
    private Spinner spinner_type;

    /**
     * Index 0 of each list is always the placeholder, except province, city and district in locked
     * mode. These same list instances are handed to the adapters, so callbacks change them in
     * place and then call notifyDataSetChanged.
     */
    private ArrayList<MyWeiShopArea> mProvinceInfoList;
    private ArrayList<MyWeiShopArea> mCityInfoList;
    private ArrayList<MyWeiShopArea> mRegionInfoList;
    private ArrayList<TownInfoEntity> mTownInfoList;
    private ArrayList<TownTypeInfoEntity> mTownTypeInfoList;

    /**
     * Each adapter wraps the list of the same level; none is ever replaced after processLogic,
     * only its list contents change.
     */
    private AreaAdapter provinceAdapter;
    private AreaAdapter cityAdapter;
    private AreaAdapter regionAdapter;
    private AreaTownAdapter townAdapter;
    private AreaTownTypeAdapter typeAdapter;

    private ImageView h_title_back;//返回按钮
    private TextView title;//标题
    private TextView complete;//完成

    /**
     * Filled by PhysicalStoreAreaInfoCallBack. Whether CommontUtils.checkString accepts it picks
     * the mode: locked upper levels with a town-only save, or free selection with a full-area
     * save.
     */
    private String areaCode;//地区代码


    @Override
    protected void loadViewLayout()
    {
        setContentView(R.layout.h_activity_town_street);
    }

    @Override
    protected void findViewWithId()
    {
        spinner_province = findViewById(R.id.spinner_province);
        spinner_city = findViewById(R.id.spinner_city);
        spinner_region = findViewById(R.id.spinner_region);
        spinner_town = findViewById(R.id.spinner_town);
        spinner_type = findViewById(R.id.spinner_type);

        title = (TextView) findViewById(R.id.h_title_middle_tv);
        complete = (TextView) findViewById(R.id.h_title_right_tv);

        h_title_back = (ImageView) findViewById(R.id.h_title_back);
        // Clicks on the back arrow reach this activity's onClick, which closes the screen.
        h_title_back.setOnClickListener(this);

        title.setText("乡镇街道");
        complete.setVisibility(View.VISIBLE);
        complete.setText("完成");
        complete.setOnClickListener(new CompleteOnClickListener());
    }

    /**
     * Reads the current spinner positions and turns them into one of two save requests; a failed
     * check shows a dialog and sends nothing.
     */
    class CompleteOnClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            int townPosition = spinner_town.getSelectedItemPosition();
            int typePosition = spinner_type.getSelectedItemPosition();

            // Full-area mode is used when checkString rejects areaCode, meaning the store had no
            // stored area, so every level comes from the user's choices.
            if (!CommontUtils.checkString(areaCode))
            {
                String provinceName = "";
                String cityName = "";
                String regionName = "";
                String regionCode = "";
                String townCode = "";
                String townName = "";
                String typeId = "";

                Log.e("dev", "areaCode为空,保存全部");

                int provincePosition = spinner_province.getSelectedItemPosition();
                int cityPosition = spinner_city.getSelectedItemPosition();
                int regionPosition = spinner_region.getSelectedItemPosition();

                // Checks run top-down and stop at the first level still on its placeholder. A
                // level is only required when its list holds more than the placeholder. Example:
                // mCityInfoList of size 5 at position 0 fails; size 1 (only the placeholder,
                // nothing loaded) passes, and that level is sent as an empty string.
                if ((mProvinceInfoList.size() > 1) && (provincePosition == 0))
                {
                    CommonUtil.showInfoDialog(TownAndStreetActivity.this, "省份还未选择，无法保存！");
                    return;
                }
                else if ((mCityInfoList.size() > 1) && (cityPosition == 0))
                {
                    CommonUtil.showInfoDialog(TownAndStreetActivity.this, "城市还未选择，无法保存！");
                    return;
                }
                else if ((mRegionInfoList.size() > 1) && (regionPosition == 0))
                {
                    CommonUtil.showInfoDialog(TownAndStreetActivity.this, "区、县还未选择，无法保存！");
                    return;
                }
                else if ((mTownInfoList.size() > 1) && (townPosition == 0))
                {
                    CommonUtil.showInfoDialog(TownAndStreetActivity.this, "乡镇还未选择，无法保存！");
                    return;
                }
                else if ((mTownTypeInfoList.size() > 1) && (typePosition == 0))
                {
                    CommonUtil.showInfoDialog(TownAndStreetActivity.this, "类型还未选择，无法保存！");
                    return;
                }
                else
                {
                    // Positions here are never 0 for lists larger than one, because of the checks
                    // above. Lists of size one leave their field as "". Province and city send
                    // only a name, district sends name and code, town sends code and name, and
                    // type sends only its id.
                    if (mProvinceInfoList.size() > 1)
                    {
                        provinceName = mProvinceInfoList.get(provincePosition).getAreaname();
                    }
                    if (mCityInfoList.size() > 1)
                    {
                        cityName = mCityInfoList.get(cityPosition).getAreaname();
                    }
                    if (mRegionInfoList.size() > 1)
                    {
                        regionName = mRegionInfoList.get(regionPosition).getAreaname();
                        regionCode = mRegionInfoList.get(regionPosition).getAreacode();
                    }
                    if (mTownInfoList.size() > 1)
                    {
                        townCode = mTownInfoList.get(townPosition).getTownCode();
                        townName = mTownInfoList.get(townPosition).getTownName();
                    }
                    if (mTownTypeInfoList.size() > 1)
                    {
                        typeId = mTownTypeInfoList.get(typePosition).getAreaTypeId();
                    }
                    // The seven values are serialized with fastjson and passed as one JSON string
                    // to the full-area update service.
                    UpdateStoreAreaAllInfoParseEntity entity = new UpdateStoreAreaAllInfoParseEntity(provinceName, cityName, regionName, regionCode, townCode, townName, typeId);
                    String jsonString = JSON.toJSONString(entity);
                    updateAllAreaData(jsonString);
                }

            }
            else
            {
                String townCode = "";
                String townname = "";
                String areatype = "";


                // Locked mode: province, city and district are fixed from the server, so only town
                // and type are checked, using the same rule of "more than the placeholder and
                // still at position 0".
                if ((mTownInfoList.size() > 1) && (townPosition == 0))
                {
                    CommonUtil.showInfoDialog(TownAndStreetActivity.this, "乡镇还未选择，无法保存！");
                    return;
                }
                else if ((mTownTypeInfoList.size() > 1) && (typePosition == 0))
                {
                    CommonUtil.showInfoDialog(TownAndStreetActivity.this, "类型还未选择，无法保存！");
                    return;
                }
                else
                {
                    if (mTownInfoList.size() > 1)
                    {
                        townCode = mTownInfoList.get(townPosition).getTownCode();
                        townname = mTownInfoList.get(townPosition).getTownName();
                    }
                    if (mTownTypeInfoList.size() > 1)
                    {
                        areatype = mTownTypeInfoList.get(typePosition).getAreaTypeId();
                    }

                    // Sends just the town code, town name and type id; an empty string means that
                    // list had no real entries.
                    updateTownData(townCode, townname, areatype);
                }
            }
        }
    }

    @Override
    protected void processLogic()
    {
        // Lists are created before the adapters because each adapter is built around its list.
        mProvinceInfoList = new ArrayList<>();
        mCityInfoList = new ArrayList<>();
        mRegionInfoList = new ArrayList<>();
        mTownInfoList = new ArrayList<>();
        mTownTypeInfoList = new ArrayList<>();

        // Placeholder rows carry an empty code, so position 0 never triggers a child fetch and is
        // treated as "not chosen" by the finish button.
        mProvinceInfoList.add(new MyWeiShopArea("", "请选择"));
        mCityInfoList.add(new MyWeiShopArea("", "请选择"));
        mRegionInfoList.add(new MyWeiShopArea("", "请选择"));
        mTownInfoList.add(new TownInfoEntity("", "请选择", "0"));
        mTownTypeInfoList.add(new TownTypeInfoEntity("", "请选择", "0"));

        provinceAdapter = new AreaAdapter(context, mProvinceInfoList);
        cityAdapter = new AreaAdapter(context, mCityInfoList);
        regionAdapter = new AreaAdapter(context, mRegionInfoList);
        townAdapter = new AreaTownAdapter(context, mTownInfoList);
        typeAdapter = new AreaTownTypeAdapter(context, mTownTypeInfoList);

        spinner_province.setAdapter(provinceAdapter);
        spinner_city.setAdapter(cityAdapter);
        spinner_region.setAdapter(regionAdapter);
        spinner_town.setAdapter(townAdapter);
        spinner_type.setAdapter(typeAdapter);

        // Listeners are attached before setSelection(0) and before any server data arrives, so the
        // first callbacks see position 0 and fetch nothing.
        spinner_province.setOnItemSelectedListener(new ProvinceListener());
        spinner_city.setOnItemSelectedListener(new CityListener());
        spinner_region.setOnItemSelectedListener(new RegionListener());
        spinner_town.setOnItemSelectedListener(new TownListener());
        spinner_type.setOnItemSelectedListener(new TownTypeListener());

        spinner_province.setSelection(0);
        spinner_city.setSelection(0);
        spinner_region.setSelection(0);
        spinner_town.setSelection(0);
        spinner_type.setSelection(0);

        // The whole flow starts from the server reply handled in PhysicalStoreAreaInfoCallBack,
        // which decides between locked mode and loading provinces.
        getPhysicalStoreInfo();
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);

        // Other view ids are left to BaseActivity's onClick, called above.
        if (view.getId() == R.id.h_title_back)
        {
            finish();
        }
    }

    /**
     * Selecting a real province reloads the city list; only the city list is rebuilt here.
     */
    class ProvinceListener implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
        {
            // these list positions are regions that cannot be selected
            if (position == 2 || position == 27 || position == 30)
            {
                CommonUtil.showInfoDialog(TownAndStreetActivity.this, "暂不支持该地区");
                // Going back to the placeholder re-enters this listener with position 0, which
                // fetches nothing.
                spinner_province.setSelection(0);
                return;
            }
            spinner_province.setSelection(position);
            // In locked mode the selected row's first child is greyed to show it cannot change.
            // This assumes the adapter's row view is a LinearLayout whose first child is a
            // TextView; any other layout would fail the cast.
            if (CommontUtils.checkString(areaCode))
            {
                ((TextView) ((LinearLayout) view).getChildAt(0)).setTextColor(Color.GRAY);
            }
            if (position != 0)
            {
                // Level "1" is passed along with the province code to ask for that province's
                // cities; cityCallBack replaces the city list.
                getCity(mProvinceInfoList.get(position).getAreacode(), "1");
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView)
        {

        }
    }

    class CityListener implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
        {
            spinner_city.setSelection(position);
            if (CommontUtils.checkString(areaCode))
            {
                ((TextView) ((LinearLayout) view).getChildAt(0)).setTextColor(Color.GRAY);
            }

            if (position != 0)
            {
                // Level "3" is passed with the city code to ask for its districts, which
                // regionCallBack puts into the district list.
                getRegion(mCityInfoList.get(position).getAreacode(), "3");
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView)
        {

        }
    }

    class RegionListener implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
        {
            spinner_region.setSelection(position);
            if (CommontUtils.checkString(areaCode))
            {
                ((TextView) ((LinearLayout) view).getChildAt(0)).setTextColor(Color.GRAY);
            }

            if (position != 0)
            {
                // Towns are looked up by district code through a separate service; townCallBack
                // rebuilds the town list.
                getTown(mRegionInfoList.get(position).getAreacode());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView)
        {

        }
    }

    /**
     * Town and type selections only move the spinner; the finish button reads their positions
     * directly.
     */
    class TownListener implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
        {
            H_LogUtils.LogI("TownListener---position = " + position);
            spinner_town.setSelection(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView)
        {

        }
    }

    class TownTypeListener implements AdapterView.OnItemSelectedListener
    {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
        {
            spinner_type.setSelection(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView)
        {

        }
    }

    /**
     * Builds a one-task batch whose handler delivers the parsed reply to
     * PhysicalStoreAreaInfoCallBack; getDataFromServer runs it.
     */
    private void getPhysicalStoreInfo()
    {
        GetPhysicaltoreInfoService getPhysicaltoreInfoService = new GetPhysicaltoreInfoService();
        BaseHandler physicalStoreAreaInfoBaseHandler = new BaseHandler(
                getApplicationContext(), PhysicalStoreAreaInfoCallBack);
        GetPhysicaltoreAreaInfoTask getPhysicaltoreAreaInfoTask = new GetPhysicaltoreAreaInfoTask(
                context, getPhysicaltoreInfoService, physicalStoreAreaInfoBaseHandler);
        BaseTaskService btask[] = {getPhysicaltoreAreaInfoTask};
        getDataFromServer(btask);
    }

    DataCallBack<GetPhysicalStoreAreaInfoParseEntity> PhysicalStoreAreaInfoCallBack = new DataCallBack<GetPhysicalStoreAreaInfoParseEntity>()
    {
        @Override
        public void processData(GetPhysicalStoreAreaInfoParseEntity paramObject)
        {
            // A null reply or a failed result without a message changes nothing, and the spinners
            // keep only their placeholders.
            if (paramObject != null)
            {
                if (paramObject.isResult())
                {
                    areaCode = paramObject.getAreaCode();

                    ArrayList<TownTypeInfoEntity> temp = (ArrayList<TownTypeInfoEntity>) paramObject.getAreatypelist();
                    if (temp != null)
                    {
                        // Type options are added after the placeholder in both modes, so index 0
                        // stays "not chosen".
                        mTownTypeInfoList.addAll(temp);
                    }
                    if (CommontUtils.checkString(areaCode))
                    {
                        // In locked mode the upper three lists hold exactly one stored entry and
                        // no placeholder. The ProvinceListener, CityListener and RegionListener
                        // then only see position 0, so no city, district or town fetch is started.
                        mProvinceInfoList.clear();
                        mCityInfoList.clear();
                        mRegionInfoList.clear();

                        mProvinceInfoList.add(new MyWeiShopArea(areaCode, paramObject.getProvince()));
                        mCityInfoList.add(new MyWeiShopArea(areaCode, paramObject.getCity()));
                        mRegionInfoList.add(new MyWeiShopArea(areaCode, paramObject.getTown()));

                        ArrayList<TownInfoEntity> tempList = (ArrayList<TownInfoEntity>) paramObject.getCodelist();
                        if (tempList != null)
                        {
                            // The town options for the stored district come in this same reply and
                            // go after the placeholder, so no getTown call is needed.
                            mTownInfoList.addAll(tempList);
                        }
                        provinceAdapter.notifyDataSetChanged();
                        cityAdapter.notifyDataSetChanged();
                        regionAdapter.notifyDataSetChanged();
                        townAdapter.notifyDataSetChanged();
                        typeAdapter.notifyDataSetChanged();

                        // Disabling keeps the user from changing the stored province, city and
                        // district; the background resource gives them the locked look.
                        spinner_province.setEnabled(false);
                        spinner_city.setEnabled(false);
                        spinner_region.setEnabled(false);
                        spinner_province.setBackgroundResource(R.drawable.h_spinner_background);
                        spinner_city.setBackgroundResource(R.drawable.h_spinner_background);
                        spinner_region.setBackgroundResource(R.drawable.h_spinner_background);

                        int i;
                        // Preselects the first town whose isDefault is "1". Example: placeholder
                        // plus three towns with the third town marked "1" gives setSelection(3).
                        // If none is marked, the spinner stays on the placeholder.
                        for (i = 0; i < mTownInfoList.size(); i++)
                        {
                            if ("1".equals(mTownInfoList.get(i).getIsDefault()))
                            {
                                spinner_town.setSelection(i);
                                break;
                            }
                        }
                        for (i = 0; i < mTownTypeInfoList.size(); i++)
                        {
                            if ("1".equals(mTownTypeInfoList.get(i).getIsDefault()))
                            {
                                spinner_type.setSelection(i);
                                break;
                            }
                        }
                    }
                    else
                    {
                        // With no stored area, provinces are loaded and the user works down from
                        // the top.
                        getProvince();
                    }
                }
                else if (CommontUtils.checkString(paramObject.getMsg()))
                {
                    CommonUtil.showInfoDialog(TownAndStreetActivity.this, paramObject.getMsg());
                }
            }
        }
    };

    protected void getProvince()
    {
        // Level "0" asks for the top level. areaCode is passed as it stands, and it was rejected
        // by checkString at this point.
        WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areaCode, "0");
        BaseHandler Harea = new BaseHandler(getApplicationContext(), provinceCallBack);
        WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(context, dataGetArea, Harea);
        BaseTaskService btask[] = {taskGetArea};
        getDataFromServer(btask);
    }

    DataCallBack<MyWeiShopAreaParseEntity> provinceCallBack = new DataCallBack<MyWeiShopAreaParseEntity>()
    {

        @Override
        public void processData(MyWeiShopAreaParseEntity paramObject)
        {
            if (paramObject != null)
            {
                if (paramObject.isResult())
                {
                    // Provinces are added after the existing placeholder without clearing, because
                    // this request is made only once, from the store-info callback.
                    ArrayList<MyWeiShopArea> tempList = paramObject.getChinaAreaCode();
                    if (tempList != null)
                    {
                        mProvinceInfoList.addAll(tempList);
                    }
                    provinceAdapter.notifyDataSetChanged();
                }
                else if (CommontUtils.checkString(paramObject.getMsg()))
                {
                    CommonUtil.showInfoDialog(TownAndStreetActivity.this, paramObject.getMsg());
                }
            }
        }
    };

    public void getCity(String areacode, String level)
    {
        WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode, level);
        BaseHandler Harea = new BaseHandler(getApplicationContext(), cityCallBack);
        WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(context, dataGetArea, Harea);
        BaseTaskService btask[] = {taskGetArea};
        getDataFromServer(btask);
    }

    DataCallBack<MyWeiShopAreaParseEntity> cityCallBack = new DataCallBack<MyWeiShopAreaParseEntity>()
    {
        @Override
        public void processData(MyWeiShopAreaParseEntity paramObject)
        {
            // The city list is cleared and given a new placeholder first, so each province choice
            // replaces the previous cities rather than adding to them.
            if (paramObject.isResult())
            {
                mCityInfoList.clear();
                mCityInfoList.add(new MyWeiShopArea("", "请选择"));
                if (paramObject.getChinaAreaCode() != null)
                {
                    mCityInfoList.addAll(paramObject.getChinaAreaCode());
                }
                cityAdapter.notifyDataSetChanged();
            }
            else if (CommontUtils.checkString(paramObject.getMsg()))
            {
                CommonUtil.showInfoDialog(TownAndStreetActivity.this, paramObject.getMsg());
            }
        }
    };

    public void getRegion(String areacode, String level)
    {
        WeiShopSetGetAreaData dataGetArea = new WeiShopSetGetAreaData(areacode, level);
        BaseHandler Harea = new BaseHandler(getApplicationContext(), regionCallBack);
        WeiShopSetAreaParseTask taskGetArea = new WeiShopSetAreaParseTask(context, dataGetArea, Harea);
        BaseTaskService btask[] = {taskGetArea};
        getDataFromServer(btask);
    }

    DataCallBack<MyWeiShopAreaParseEntity> regionCallBack = new DataCallBack<MyWeiShopAreaParseEntity>()
    {

        @Override
        public void processData(MyWeiShopAreaParseEntity paramObject)
        {
            if (paramObject.isResult())
            {
                // Same rebuild as for cities: placeholder first, then the districts of the chosen
                // city.
                mRegionInfoList.clear();
                mRegionInfoList.add(new MyWeiShopArea("", "请选择"));
                if (paramObject.getChinaAreaCode() != null)
                {
                    mRegionInfoList.addAll(paramObject.getChinaAreaCode());
                }
                regionAdapter.notifyDataSetChanged();
            }
            else if (CommontUtils.checkString(paramObject.getMsg()))
            {
                CommonUtil.showInfoDialog(TownAndStreetActivity.this, paramObject.getMsg());
            }
        }
    };

    public void getTown(String areacode)
    {
        GetTownInfoByAreaCodeService TownInfoService = new GetTownInfoByAreaCodeService(areacode);
        BaseHandler Harea = new BaseHandler(getApplicationContext(), townCallBack);
        GetTownInfoByAreaCodeTask task = new GetTownInfoByAreaCodeTask(context, TownInfoService, Harea);
        BaseTaskService btask[] = {task};
        getDataFromServer(btask);
    }

    DataCallBack<GetTownInfoByAreaCodeParseEntity> townCallBack = new DataCallBack<GetTownInfoByAreaCodeParseEntity>()
    {
        @Override
        public void processData(GetTownInfoByAreaCodeParseEntity paramObject)
        {
            if (paramObject != null)
            {
                if (paramObject.isResult())
                {
                    // The previous district's towns are dropped, and the placeholder goes back at
                    // index 0 so the finish check still works.
                    mTownInfoList.clear();
                    mTownInfoList.add(new TownInfoEntity("", "请选择", "0"));
                    List<TownInfoEntity> codelist = paramObject.getCodelist();
                    if (codelist != null)
                    {
                        mTownInfoList.addAll(codelist);
                    }
                    townAdapter.notifyDataSetChanged();
                }
                else if (CommontUtils.checkString(paramObject.getMsg()))
                {
                    CommonUtil.showInfoDialog(TownAndStreetActivity.this, paramObject.getMsg());
                }
            }
        }
    };

    /**
     * Sends the JSON built in CompleteOnClickListener; the reply goes to updateAllCallBack.
     */
    public void updateAllAreaData(String jsonString)
    {
        UpdateBaseInfoAreaService service = new UpdateBaseInfoAreaService(jsonString);
        BaseHandler Harea = new BaseHandler(getApplicationContext(), updateAllCallBack);
        UpdateBaseInfoAreaTask task = new UpdateBaseInfoAreaTask(context, service, Harea);
        BaseTaskService btask[] = {task};
        getDataFromServer(btask);
    }

    DataCallBack<JustResultAndMsgParseEntity> updateAllCallBack = new DataCallBack<JustResultAndMsgParseEntity>()
    {
        @Override
        public void processData(JustResultAndMsgParseEntity paramObject)
        {
            // On success the screen closes and a short "saved" toast shows. On failure it stays
            // open, and a dialog shows only when the server sent a message.
            if (paramObject.isResult())
            {
                finish();
                Toast.makeText(TownAndStreetActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
            }
            else if (CommontUtils.checkString(paramObject.getMsg()))
            {
                CommonUtil.showInfoDialog(TownAndStreetActivity.this, paramObject.getMsg());
            }
        }
    };

    /**
     * Town-only save used in locked mode; empty strings are sent for levels that had no real
     * entries.
     */
    public void updateTownData(String towncode, String townname, String areatype)
    {
        UpdateBaseinfoTownCodeService service = new UpdateBaseinfoTownCodeService(towncode, townname, areatype);
        BaseHandler Harea = new BaseHandler(getApplicationContext(), updateTownCallBack);
        UpdateBaseinfoTownCodeTask task = new UpdateBaseinfoTownCodeTask(context, service, Harea);
        BaseTaskService btask[] = {task};
        getDataFromServer(btask);
    }

    DataCallBack<JustResultAndMsgParseEntity> updateTownCallBack = new DataCallBack<JustResultAndMsgParseEntity>()
    {
        @Override
        public void processData(JustResultAndMsgParseEntity paramObject)
        {
            // Handles the reply the same way as the full-area save: close with a toast on success,
            // or show the server's message and stay.
            if (paramObject.isResult())
            {
                finish();
                Toast.makeText(TownAndStreetActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
            }
            else if (CommontUtils.checkString(paramObject.getMsg()))
            {
                CommonUtil.showInfoDialog(TownAndStreetActivity.this, paramObject.getMsg());
            }
        }
    };
}
