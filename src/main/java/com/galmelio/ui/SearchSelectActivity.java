/*
 * Lets the user pick at most one brand, one price range and one product type for the current
 * search keywords, and hands the choice back to the calling screen. Preset values arrive as intent
 * extras in loadViewLayout, the three option lists are fetched once through getDataByKeyWord, and
 * callBackGetGroupInfoByKeyWord refills the lists the grid adapters already hold, marking any
 * option equal to a preset. Item clicks keep each list's check flags, its select_position field
 * and its string value in step. Confirm returns the three strings as extras with result code 0;
 * reset clears them without closing.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.GoodsDetail_listadapter;
import com.galmelio.adapter.SearchSelect_gridadapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.GroupInfo;
import com.galmelio.parseentity.GroupInfoByKeyWordParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetGroupInfoByKeyWordParseTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyGridView;
import com.galmelio.webservice.GetGroupInfoByKeyWordData;

import java.util.ArrayList;

public class SearchSelectActivity extends BaseActivity {

    private ListView listView;
    private ImageView img1,img2,img3;
    private MyGridView grid_view1,grid_view2,grid_view3;
    private SearchSelect_gridadapter grid_adapter1,grid_adapter2,grid_adapter3;
    /**
     * Whether each section's grid is expanded; all start expanded, and MyOnClick flips each one
     * together with its arrow icon.
     */
    boolean visible1 = true;
    boolean visible2 = true;
    boolean visible3 = true;

    /**
     * Index of the checked item in BrandList, PriceAreaList and ProductTypeList respectively, or
     * -1 when nothing is checked in that section.
     */
    int select_position1 = -1;
    int select_position2 = -1;
    int select_position3 = -1;
    private ArrayList<GroupInfo> BrandList;
    private ArrayList<GroupInfo> PriceAreaList;
    private ArrayList<GroupInfo> ProductTypeList;

    /**
     * These three strings are what confirm returns; an empty string means no choice for that
     * section.
     */
    private String strType = "";//类型
    private String brandName = "";//品牌
    private String priceArea = "";//价格区间


    @Override
    protected void loadViewLayout() {
        setStatusBar(R.color.new_title_bg, "#ff303030");
        setContentView(R.layout.activity_search_select_layout);

        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, so these may be null until changed;
        // confirm turns null into an empty string.
        brandName = intent.getStringExtra("brandName");
        priceArea = intent.getStringExtra("priceArea");
        strType = intent.getStringExtra("strType");
        Log.i("duan7", "brandName: "+brandName+"priceArea: "+priceArea+"strType: "+strType);

    }

    @Override
    protected void findViewWithId() {
        initTitle();
        listView = (ListView) findViewById(R.id.activity_search_select_list);
        // Inflated with no parent so it can be passed to addHeaderView, which runs before
        // setAdapter as older Android releases require.
        View head = LayoutInflater.from(this).inflate(R.layout.activity_search_select_head_layout,null);
        init_head(head);
        listView.addHeaderView(head);

        GoodsDetail_listadapter listadapter = new GoodsDetail_listadapter(this);
        listView.setAdapter(listadapter);
    }

    private void initTitle() {

        TextView title_middle = (TextView) findViewById(R.id.title_middle_tv);
        title_middle.setText("筛选");

        ImageView title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(new MyOnClick());
    }

    private void init_head(View v) {

        // These two are looked up in the activity's content view rather than in the header, which
        // is not attached yet, so they must be part of activity_search_select_layout.
        findViewById(R.id.queding_tv).setOnClickListener(new MyOnClick());
        findViewById(R.id.chongzhi_tv).setOnClickListener(new MyOnClick());

        grid_view1 = (MyGridView) v.findViewById(R.id.activity_search_select_gridview1);
        grid_view2 = (MyGridView) v.findViewById(R.id.activity_search_select_gridview2);
        grid_view3 = (MyGridView) v.findViewById(R.id.activity_search_select_gridview3);

        BrandList = new ArrayList<>();
        PriceAreaList = new ArrayList<>();
        ProductTypeList = new ArrayList<>();

        // Each adapter wraps the list instance that the server callback later refills with clear
        // and addAll, so notifyDataSetChanged is enough to show new data.
        grid_adapter1 = new SearchSelect_gridadapter(this,BrandList);
        grid_adapter2 = new SearchSelect_gridadapter(this,PriceAreaList);
        grid_adapter3 = new SearchSelect_gridadapter(this,ProductTypeList);


        grid_view1.setAdapter(grid_adapter1);
        grid_view2.setAdapter(grid_adapter2);
        grid_view3.setAdapter(grid_adapter3);

        // One listener serves all three section headers; MyOnClick switches on the view id.
        MyOnClick myOnClick = new MyOnClick();
        v.findViewById(R.id.activity_search_select_rl1).setOnClickListener(myOnClick);
        v.findViewById(R.id.activity_search_select_rl2).setOnClickListener(myOnClick);
        v.findViewById(R.id.activity_search_select_rl3).setOnClickListener(myOnClick);
        img1 = (ImageView) v.findViewById(R.id.activity_search_select_iv1);
        img2 = (ImageView) v.findViewById(R.id.activity_search_select_iv2);
        img3 = (ImageView) v.findViewById(R.id.activity_search_select_iv3);

        grid_view1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clears the old check first, so at most one item stays checked. With item 2
                // checked, tapping 4 clears 2, checks 4 and takes its value as brandName. Tapping
                // item 2 again instead clears it here, the positions match, and the section ends
                // with nothing selected and brandName empty.
                if (select_position1 != -1) {
                    BrandList.get(select_position1).setCheck(0);
                }

                if (select_position1 != position) {
                    select_position1 = position;
                    if (BrandList.get(position).getCheck() == 0) {
                        BrandList.get(position).setCheck(1);
                        // The value comes from the adapter item; a null item leaves the previous
                        // brandName unchanged.
                        GroupInfo groupInfo = (GroupInfo) parent.getItemAtPosition(position);
                        if(groupInfo != null){
                            brandName =groupInfo.getVal();
                        }
                    }else {
                        BrandList.get(position).setCheck(0);
                        select_position1 = -1;
                        brandName = "";
                    }
                }else {
                    select_position1 = -1;
                    brandName = "";
                }
                grid_adapter1.notifyDataSetChanged();

            }
        });

        // Same single-choice toggle as the brand grid, applied to PriceAreaList, select_position2
        // and priceArea.
        grid_view2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (select_position2 != -1) {
                    PriceAreaList.get(select_position2).setCheck(0);
                }

                if (select_position2 != position) {
                    select_position2 = position;
                    if (PriceAreaList.get(position).getCheck() == 0) {
                        PriceAreaList.get(position).setCheck(1);
                        GroupInfo groupInfo = (GroupInfo) parent.getItemAtPosition(position);
                        if(groupInfo != null){
                            priceArea =groupInfo.getVal();
                        }
                    }else {
                        PriceAreaList.get(position).setCheck(0);
                        select_position2 = -1;
                        priceArea = "";
                    }
                }else {
                    select_position2 = -1;
                    priceArea = "";
                }
                grid_adapter2.notifyDataSetChanged();

            }
        });

        // Same toggle for ProductTypeList, select_position3 and strType.
        grid_view3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (select_position3 != -1) {
                    ProductTypeList.get(select_position3).setCheck(0);
                }

                if (select_position3 != position) {
                    select_position3 = position;
                    if (ProductTypeList.get(position).getCheck() == 0) {
                        ProductTypeList.get(position).setCheck(1);
                        GroupInfo groupInfo = (GroupInfo) parent.getItemAtPosition(position);
                        if(groupInfo != null){
                            strType =groupInfo.getVal();
                        }
                    }else {
                        ProductTypeList.get(position).setCheck(0);
                        select_position3 = -1;
                        strType = "";
                    }
                }else {
                    select_position3 = -1;
                    strType = "";
                }
                grid_adapter3.notifyDataSetChanged();

            }
        });


    }

    /**
     * Starts the only data load this screen makes.
     */
    @Override
    protected void processLogic() {
        getDataByKeyWord();
    }

    /**
     * Handles the section headers, confirm, reset and back; any other id falls through with no
     * action.
     */
    public class MyOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.activity_search_select_rl1:
                // Hides or shows the grid and swaps the arrow: down when collapsed, up when
                // expanded.
                if (visible1) {
                    visible1 = false;
                    grid_view1.setVisibility(View.GONE);
                    img1.setImageResource(R.drawable.activity_select_down);
                }else {
                    visible1 = true;
                    grid_view1.setVisibility(View.VISIBLE);
                    img1.setImageResource(R.drawable.activity_select_up);
                }


                    break;
                case R.id.activity_search_select_rl2:
                    if (visible2) {
                    grid_view2.setVisibility(View.GONE);
                    visible2 = false;
                    img2.setImageResource(R.drawable.activity_select_down);
                }else {
                    visible2 = true;
                    grid_view2.setVisibility(View.VISIBLE);
                    img2.setImageResource(R.drawable.activity_select_up);
                }

                    break;
                case R.id.activity_search_select_rl3:
                    if (visible3) {
                    grid_view3.setVisibility(View.GONE);
                    visible3 = false;
                    img3.setImageResource(R.drawable.activity_select_down);
                }else {
                    visible3 = true;
                    grid_view3.setVisibility(View.VISIBLE);
                    img3.setImageResource(R.drawable.activity_select_up);
                }

                    break;
                // Null values become empty strings so the caller always receives all three extras.
                // Result code 0 is also what the back button returns, so only these extras tell
                // the two apart.
                case R.id.queding_tv:
                    Intent intent = new Intent(SearchSelectActivity.this,SearchGoodsActivity.class);
                    intent.putExtra("brandName",brandName == null ? "" : brandName);
                    intent.putExtra("priceArea",priceArea == null ? "" : priceArea);
                    intent.putExtra("strType",strType == null ? "" : strType);
                    Log.i("duan7", "22222222222    brandName: "+brandName+"priceArea: "+priceArea+"strType: "+strType);

                    setResult(0, intent);
                    finish();
                    break;

                // Clears values and checks in place and keeps the screen open; the choice reaches
                // the caller only on confirm.
                case R.id.chongzhi_tv:
                    brandName = "";
                    priceArea = "";
                    strType = "";
                    if (select_position1 != -1) {
                        BrandList.get(select_position1).setCheck(0);
                        select_position1 = -1;
                    }
                    if (select_position2 != -1) {
                        PriceAreaList.get(select_position2).setCheck(0);
                        select_position2 = -1;
                    }
                    if (select_position3 != -1) {
                        ProductTypeList.get(select_position3).setCheck(0);
                        select_position3 = -1;
                    }
                    grid_adapter1.notifyDataSetChanged();
                    grid_adapter2.notifyDataSetChanged();
                    grid_adapter3.notifyDataSetChanged();
                    break;
                // Returns code 0 with an intent carrying no filter extras.
                case R.id.title_back:
                    Intent intent1 = new Intent(SearchSelectActivity.this,Search_After_Activity.class);
                    setResult(0, intent1);
                    finish();
                    break;
            }
        }
    }

    /**
     * Does nothing when no search keywords are stored, leaving all three grids empty. The
     * BaseHandler passes the parsed GroupInfoByKeyWordParseEntity to
     * callBackGetGroupInfoByKeyWord.
     */
    public void getDataByKeyWord() {
        if(MyConstant.search_keywords != null){
            GetGroupInfoByKeyWordData dataGetGroupInfoByKeyWord = new GetGroupInfoByKeyWordData(MyConstant.search_keywords,
                    "",
                    "",
                    "",
                    1,
                    1000,
                    "EvaPer",
                    128);
            BaseHandler baseHandlerGetGroupInfoByKeyWord = new BaseHandler(SearchSelectActivity.this, callBackGetGroupInfoByKeyWord);
            GetGroupInfoByKeyWordParseTask taskGetGroupInfoByKeyWord = new GetGroupInfoByKeyWordParseTask(this, dataGetGroupInfoByKeyWord, baseHandlerGetGroupInfoByKeyWord);
            BaseTaskService btask[] = new BaseTaskService[1];
            btask[0] = taskGetGroupInfoByKeyWord;
            getDataFromServer(btask);
        }
    }

    /**
     * Fills the three lists from one reply. For each list accepted by CommontUtils.checkList, when
     * a preset value is present, every entry is rechecked: the one whose getVal equals the preset
     * gets check 1 and its index becomes the select_position, the rest get 0. If several entries
     * match, the last index wins; if none match, select_position keeps its old value. Without a
     * preset the check flags are kept as the reply gives them. A list that checkList rejects
     * leaves its grid as it was. On failure a non-empty message is shown in a dialog.
     */
    DataCallBack<GroupInfoByKeyWordParseEntity> callBackGetGroupInfoByKeyWord = new DataCallBack<GroupInfoByKeyWordParseEntity>() {
        public void processData(GroupInfoByKeyWordParseEntity paramObject) {
            if (paramObject.isResult()) {
                ArrayList<GroupInfo> list1  = paramObject.getBrandList();
                if(CommontUtils.checkList(list1)){
                    if (CommontUtils.checkString(brandName)) {
                        for (int i = 0; i < paramObject.getBrandList().size(); i++) {
                            if (paramObject.getBrandList().get(i).getVal().equals(brandName)) {
                                select_position1 = i;
                                paramObject.getBrandList().get(i).setCheck(1);
                            } else {
                                paramObject.getBrandList().get(i).setCheck(0);
                            }
                        }
                    }

                    // Replaces contents rather than the list object, because the adapter holds
                    // this instance.
                    BrandList.clear();
                    BrandList.addAll(list1);
                    grid_adapter1.notifyDataSetChanged();
                }

                ArrayList<GroupInfo> list2  = paramObject.getPriceAreaList();
                if(CommontUtils.checkList(list2)){

                    if (CommontUtils.checkString(priceArea)) {
                        for (int i = 0; i < paramObject.getPriceAreaList().size(); i++) {
                            if (paramObject.getPriceAreaList().get(i).getVal().equals(priceArea)) {
                                select_position2 = i;
                                paramObject.getPriceAreaList().get(i).setCheck(1);
                            } else {
                                paramObject.getPriceAreaList().get(i).setCheck(0);
                            }
                        }
                    }

                    PriceAreaList.clear();
                    PriceAreaList.addAll(list2);
                    grid_adapter2.notifyDataSetChanged();
                }

                ArrayList<GroupInfo> list3  = paramObject.getProductTypeList();
                if(CommontUtils.checkList(list3)){

                    if (CommontUtils.checkString(strType)) {
                        for (int i = 0; i < paramObject.getProductTypeList().size(); i++) {
                            if (paramObject.getProductTypeList().get(i).getVal().equals(strType)) {
                                select_position3 = i;
                                paramObject.getProductTypeList().get(i).setCheck(1);

                            } else {
                                paramObject.getProductTypeList().get(i).setCheck(0);
                            }
                        }
                    }

                    ProductTypeList.clear();
                    ProductTypeList.addAll(list3);
                    grid_adapter3.notifyDataSetChanged();
                }

            } else {
                if (CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(SearchSelectActivity.this,
                            paramObject.getMsg());
                }
            }

        }
    };
}
