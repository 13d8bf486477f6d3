/*
 * Lets the user edit per-area shipping fee rows that arrive in the intent, add rows for newly
 * picked areas, and save or delete each row through server tasks. The list in
 * freightDetailEntityList backs the adapter, and its indexes are the keys of areaCodeSelectedMap
 * and insertOrUpdataMap, which hold the pending data for rows added but not yet saved. Adding goes
 * to SelectDistrictActivity and comes back through onActivityResult into processData, which
 * appends an unsaved row. Saving sends either the pending per-area entities (insert) or one entity
 * built from the row (update), then reloads the list. Deletion removes a pending row locally or
 * asks the server first, so list indexes and map keys must be kept in step on every change.
 */
package com.galmelio.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.AreaNameEntity;
import com.galmelio.entity.FreightDetailEntity;
import com.galmelio.entity.FreightEntity;
import com.galmelio.parseentity.DeliveryMoneyListParseEntity;
import com.galmelio.parseentity.InsertOrUpdateFreightParseEntity;
import com.galmelio.parseentity.JustResultAndMsgParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DeleteFreightResultTask;
import com.galmelio.task.GetCheckFreightParseTask;
import com.galmelio.task.InsertOrUpdateFreightTask;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.DeleteFreightResultService;
import com.galmelio.webservice.GetCheckFreightService;
import com.galmelio.webservice.InsertOrUpdateFreightService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class AlterDistrictActivity extends BaseActivity {
    /**
     * Rows shown by the adapter; replaced wholesale by handleData and by the reload callback, and
     * its indexes are the keys of both maps below.
     */
    private List<FreightDetailEntity> freightDetailEntityList = new ArrayList<FreightDetailEntity>();
    /**
     * Intent extra key under which the flat list of area codes already picked for pending rows is
     * handed to SelectDistrictActivity.
     */
    public static final String SELECTED_DISTRICT_DATA_KEY = "SELECTED_DISTRICT_DATA_KEY";
    /**
     * Used both when starting the selector and when matching its result in onActivityResult, so
     * both sides see the same value.
     */
    public static int request_Code = 0;
    private ListView mListView;
    private TextView mAddFreight; // 添加运费
    private ImageView mImageView;
    private TextView mTitle;
    private MyAdapter adapter;
    private DeliveryMoneyListParseEntity deliveryMoneyListParseEntity;
    private String appShopId;
    private ArrayList<AreaNameEntity> mAreaNameEntityList;
    /**
     * Row index of an added, not yet saved row mapped to the area codes picked for it; null until
     * the first selection comes back.
     */
    private HashMap<Integer, ArrayList<Integer>> areaCodeSelectedMap;
    /**
     * Same row index mapped to one FreightEntity per picked area, used as the insert payload;
     * created together with areaCodeSelectedMap, so both are null or both exist.
     */
    private HashMap<Integer, ArrayList<FreightEntity>> insertOrUpdataMap;

    //******************************模板方法************************************

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.h_activity_alter_freight);
    }

    @Override
    protected void findViewWithId() {
        mListView = (ListView) findViewById(R.id.lv_check_freight);
        // Both the add button and the back arrow route their clicks to onClick below.
        mAddFreight = (TextView) findViewById(R.id.tv_add_freight);
        mTitle = (TextView) findViewById(R.id.h_title_middle_tv);
        mImageView = (ImageView) findViewById(R.id.h_title_back);

        // 标题
        mTitle.setText("更改运费");

        // 按钮背景
        initButtonBackground(mAddFreight);

        // 添加运费点击监听器
        mAddFreight.setOnClickListener(this);
        mImageView.setOnClickListener(this);
    }

    /**
     * Adding is refused while any row is unsaved, so at most the rows the user has already saved
     * or never touched exist when the selector opens.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.tv_add_freight:
                for (FreightDetailEntity freightDetailEntity : freightDetailEntityList) {
                    boolean saveState = freightDetailEntity.isSaveState();
                    // saveState is false for rows made by processData and for rows edited through
                    // the text watchers or the toggle.
                    if (!saveState) {
                        // 还有未保存的数据，请先保存再添加
                        CommonUtil.showInfoDialog(AlterDistrictActivity.this, "还有未保存的数据，请先保存再添加");
                        return;
                    }
                }
                // 进入选择地区的界面
                Intent intent = new Intent(AlterDistrictActivity.this, SelectDistrictActivity.class);
                // The selector receives every code still held in areaCodeSelectedMap, empty when
                // no area has been picked yet.
                ArrayList<Integer> arrayList = new ArrayList<Integer>();
                addMapValueToList(arrayList);
                intent.putIntegerArrayListExtra(SELECTED_DISTRICT_DATA_KEY, arrayList);
                // The chosen areas come back through onActivityResult with this same request code.
                startActivityForResult(intent, request_Code);
                break;
            case R.id.h_title_back:
                finish();
                break;
        }
    }


    /**
     * 获取hashMap的所有ArrayList里的值,添加到集合里
     * @param areaCodeSelectedList
     */
    private void addMapValueToList(ArrayList<Integer> areaCodeSelectedList) {
        // Nothing is added while the map is null. Example: {2=[11,12], 3=[13]} yields [11, 12,
        // 13], in the map's key order.
        if (areaCodeSelectedMap != null) {
            Set<Integer> keySet = areaCodeSelectedMap.keySet();
            for (Integer key : keySet) {
                ArrayList<Integer> arrayList = areaCodeSelectedMap.get(key);
                areaCodeSelectedList.addAll(arrayList);
            }
        }
    }

    /**
     * Moves the keys of both maps that lie after a removed row down by one.
     * @param removed
     */
    private void shiftMapKeysAfter(int removed) {
        // No area has been picked yet, so there are no keys to move; insertOrUpdataMap is null too
        // in that case.
        if (areaCodeSelectedMap == null) {
            return;
        }
        // New maps are filled instead of rekeying in place, so a moved entry never overwrites one
        // not yet read. Example: removed = 1 and keys {0, 2, 3} become {0, 1, 2}.
        HashMap<Integer, ArrayList<Integer>> codes = new HashMap<Integer, ArrayList<Integer>>();
        HashMap<Integer, ArrayList<FreightEntity>> entities = new HashMap<Integer, ArrayList<FreightEntity>>();
        for (Integer key : areaCodeSelectedMap.keySet()) {
            codes.put(key > removed ? key - 1 : key, areaCodeSelectedMap.get(key));
        }
        // This map always has an entry wherever processData made one in areaCodeSelectedMap, as
        // both are filled together.
        for (Integer key : insertOrUpdataMap.keySet()) {
            entities.put(key > removed ? key - 1 : key, insertOrUpdataMap.get(key));
        }
        areaCodeSelectedMap = codes;
        insertOrUpdataMap = entities;
    }

    /**
     * 初始化按钮背景
     * @param textView
     */
    private void initButtonBackground(TextView textView) {
        // The values go straight to CommontUtils.setDrawable; the same string is given for stroke
        // and fill.
        int cornerRadius = 10;
        int strokeWidth = 1;
        String stringStroke = "E63232";
        String stringSolid = "E63232";
        int alphaSolid = 255;
        GradientDrawable gradientDrawable = CommontUtils.setDrawable(cornerRadius, strokeWidth, stringStroke, stringSolid,
                alphaSolid);
        textView.setBackgroundDrawable(gradientDrawable);
    }

    @Override
    protected void processLogic() {
        //网络请求数据前处理数据
        SharedPreferences sp = CommonUtil.LocalSharedPreferences(BaseApplication.getInstance());
        // Shop id from local preferences, "1" when none is stored; sent in delete requests and in
        // every uploaded FreightEntity.
        appShopId = sp.getString("AppShopId", "1");

        // 获取从上一个界面跳转过来的隐式数据
        getDataFromIntent();
        // 顺便把数据放到当前界面
        handleData();
    }

    private void handleData() {
        // The adapter is only created when the intent carried the parsed entity.
        if (deliveryMoneyListParseEntity != null) {
            List<FreightDetailEntity> list = deliveryMoneyListParseEntity.getDeliveryMoneyList();
            // Only a list that CommontUtils.checkList accepts replaces the initial empty list.
            if (CommontUtils.checkList(list)) {
                freightDetailEntityList = list;
            }
            adapter = new MyAdapter();
            mListView.setAdapter(adapter);
        }
    }

    private void getDataFromIntent() {
        // Null when the caller put nothing under "bundle_key".
        deliveryMoneyListParseEntity = (DeliveryMoneyListParseEntity) getIntent()
                .getSerializableExtra("bundle_key");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a non-null result for this request with resultCode 0 is processed, so the selector
        // must finish with that code to add a row.
        if (intent != null && requestCode == request_Code && resultCode == 0) {
            // The selector returns its chosen areas as a serialized list of AreaNameEntity under
            // "SELECT_DISTRICT_DATA".
            mAreaNameEntityList = (ArrayList<AreaNameEntity>) intent.getExtras().getSerializable("SELECT_DISTRICT_DATA");
            Log.e("zlm", "mAreaNameEntityList = " + mAreaNameEntityList);
            processData();
        }
    }

    /**
     * 根据选择的地区生成新的运费项,然后刷新列表
     */
    private void processData() {
        // Both maps are created on the first selection only and then kept across further adds.
        if (areaCodeSelectedMap == null) {
            areaCodeSelectedMap = new HashMap<Integer, ArrayList<Integer>>();
            insertOrUpdataMap = new HashMap<Integer, ArrayList<FreightEntity>>();
        }
        StringBuffer totalAreaName = new StringBuffer();
        ArrayList<Integer> areaCodeSelectedList = new ArrayList<Integer>();
        ArrayList<FreightEntity> freightEntityList = new ArrayList<FreightEntity>();
        // One row is built for all chosen areas together. Example: areas A (11) and B (12) give
        // the row name "A B " with a trailing space, codes [11, 12] and two FreightEntity with
        // area codes "11" and "12".
        for (AreaNameEntity mAreaNameEntity : mAreaNameEntityList) {
            String areaName = mAreaNameEntity.getAreaName();
            totalAreaName.append(areaName + " ");
            int areaCode = mAreaNameEntity.getAreaCode();
            areaCodeSelectedList.add(areaCode);

            FreightEntity freightEntity = new FreightEntity();
            // The code is stored as a string on the upload entity.
            freightEntity.setAreaCode("" + areaCode);
            freightEntity.setProvince(mAreaNameEntity.getAreaName());

            freightEntityList.add(freightEntity);
        }

        FreightDetailEntity freightDetailEntity = new FreightDetailEntity();
        freightDetailEntity.setAreaName(new String(totalAreaName));
        // "-1" is not "00", so getItemViewType shows every added row with the other-area layout,
        // including its delete button.
        freightDetailEntity.setAreaCode("-1");
        freightDetailEntity.setDeliveryMoney("0");
        // Shipping "-1" is what getView reads as the toggle being off.
        freightDetailEntity.setShipping("-1");
        freightDetailEntity.setShowInfo("");
        // Unsaved, which blocks further adds until this row is saved or deleted.
        freightDetailEntity.setSaveState(false);
        freightDetailEntityList.add(freightDetailEntity);

        int position = freightDetailEntityList.indexOf(freightDetailEntity);
        // The row's list index is the key in both maps; save and delete look the row up by this
        // index.
        areaCodeSelectedMap.put(position, areaCodeSelectedList);
        insertOrUpdataMap.put(position, freightEntityList);

        // Scrolls the list to its end on the coming data change, so the new row comes into view.
        mListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter.notifyDataSetChanged();
    }

    //******************************控制器adapter************************************

    class MyAdapter extends BaseAdapter {

        private final int defauleType = 0;
        private final int otherType = 1;

        /**
         * Rows whose area code is exactly "00" use the default layout; every other code, including
         * "-1" from processData, uses the other layout.
         */
        @Override
        public int getItemViewType(int position) {
            String areaCode = freightDetailEntityList.get(position).getAreaCode();
            int otherFreight = "00".equals(areaCode) ? defauleType : otherType;
            return otherFreight;
        }

        @Override
        public int getViewTypeCount() {
            // Matches the two type values above, which must lie in 0..1 for ListView's view
            // recycling.
            return 2;
        }

        @Override
        public int getCount() {
            return freightDetailEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            return freightDetailEntityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Because recycled views keep listeners from earlier rows, every control is tagged with
         * the current position and each listener compares that tag with the position it captured
         * before changing any row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            int itemViewType = getItemViewType(position);
            // ListView only hands back a convertView of the same view type, so the cast holder has
            // the fields of this layout; default holders leave mOtherDistrict and mImageButton
            // null.
            if (itemViewType == defauleType) {
                //默认地区
                if (convertView == null) {
                    mHolder = new ViewHolder();
                    convertView = View.inflate(AlterDistrictActivity.this, R.layout.h_item_alter_freight_default, null);
                    mHolder.mToggleButton = (ToggleButton) convertView.findViewById(R.id.tbtn_alterfreight_switch);
                    mHolder.mEditText1 = (EditText) convertView.findViewById(R.id.et_alterfreight_sum1);
                    mHolder.mEditText2 = (EditText) convertView.findViewById(R.id.et_alterfreight_sum2);
                    mHolder.mTextViewSave = (TextView) convertView.findViewById(R.id.tv_alterfreight_save);
                    mHolder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_alter_freight_default);
                    // 初始化按钮背景
                    initButtonBackground(mHolder.mTextViewSave);
                    convertView.setTag(mHolder);
                } else {
                    mHolder = (ViewHolder) convertView.getTag();
                }
            } else {
                //其他地区
                if (convertView == null) {
                    mHolder = new ViewHolder();
                    convertView = View.inflate(AlterDistrictActivity.this, R.layout.h_item_alter_freight_other, null);
                    mHolder.mToggleButton = (ToggleButton) convertView.findViewById(R.id.tbtn_alterfreight_switch_other);
                    mHolder.mEditText1 = (EditText) convertView.findViewById(R.id.et_alterfreight_sum1_other);
                    mHolder.mEditText2 = (EditText) convertView.findViewById(R.id.et_alterfreight_sum2_other);
                    mHolder.mTextViewSave = (TextView) convertView.findViewById(R.id.tv_alterfreight_save_other);
                    mHolder.mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item_alter_freight_other);
                    mHolder.mOtherDistrict = (TextView) convertView.findViewById(R.id.tv_item_alter_freight_other);
                    mHolder.mImageButton = (ImageButton) convertView.findViewById(R.id.ibtn_alterfreight_delete);
                    // 初始化按钮背景
                    initButtonBackground(mHolder.mTextViewSave);
                    convertView.setTag(mHolder);
                } else {
                    mHolder = (ViewHolder) convertView.getTag();
                }
            }

            // 获取已经当前Item的界面信息
            final FreightDetailEntity item = (FreightDetailEntity) getItem(position);
            // 设置保存按钮的监听器
            mHolder.mTextViewSave.setOnClickListener(new MySaveClickListener(position, mHolder));

            // 保存按钮是每个item都有的
            mHolder.mTextViewSave.setTag(position);
            // Tags are set before any setText or setChecked below, so listeners left from an
            // earlier binding see a different position and skip writing to their old row.
            mHolder.mToggleButton.setTag(position);
            mHolder.mEditText1.setTag(position);
            mHolder.mEditText2.setTag(position);

            String deliveryMoney = item.getDeliveryMoney();
            // This setText runs while the previous watcher is still attached; its tag check keeps
            // it from copying the text into another row.
            mHolder.mEditText1.setText(deliveryMoney);
            String shipping = item.getShipping();
            // Either string counts as shipping switched off.
            if ("-1".equals(shipping) || "-1.00".equals(shipping)) {
                mHolder.mToggleButton.setChecked(false);
                // 副布局隐藏
                mHolder.mRelativeLayout.setVisibility(View.GONE);
            } else {
                mHolder.mToggleButton.setChecked(true);
                mHolder.mRelativeLayout.setVisibility(View.VISIBLE);
                // The second field is only filled when shipping is on; otherwise it keeps whatever
                // text it had.
                mHolder.mEditText2.setText(shipping);
            }

            // Final copy so the anonymous listeners below can reach this row's views.
            final ViewHolder holder = mHolder;
            //限制editText数据长度
            mHolder.mEditText1.removeTextChangedListener(mHolder.mWatcher1);
            mHolder.mEditText2.removeTextChangedListener(mHolder.mWatcher2);
            mHolder.mEditText1.addTextChangedListener(mHolder.mWatcher1 = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // More than two digits after the dot are cut off. Example: "12.345" has its
                    // dot at 2 and 6 - 1 - 2 = 3 > 2, so the text becomes "12.34" with the cursor
                    // at the end; setText calls this watcher again with text that passes.
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            holder.mEditText1.setText(s);
                            holder.mEditText1.setSelection(s.length());
                        }
                    }
                    // A lone "." becomes "0." with the cursor after the dot.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        holder.mEditText1.setText(s);
                        holder.mEditText1.setSelection(2);
                    }

                    // A leading zero not followed by a dot collapses to "0". Example: "07" becomes
                    // "0", while "0.5" is kept.
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            holder.mEditText1.setText(s.subSequence(0, 1));
                            holder.mEditText1.setSelection(1);
                            return;
                        }
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The row's money is only updated while the field still belongs to this
                    // position, and the row is only marked unsaved when the trimmed text really
                    // differs, so rebinding with the same value leaves saveState alone.
                    int positionTag = (int) holder.mEditText1.getTag();
                    if (positionTag == position) {
                        String text = holder.mEditText1.getText().toString().trim();
                        if (!text.equals(item.getDeliveryMoney())) {
                            item.setDeliveryMoney(text);
                            Log.e("zlm", "text1数据改变为" + text + "，位置：" + position);
                            item.setSaveState(false);
                        }
                    }
                }
            });

            // Same input rules as the first field, applied to the shipping amount.
            mHolder.mEditText2.addTextChangedListener(mHolder.mWatcher2 = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            holder.mEditText2.setText(s);
                            holder.mEditText2.setSelection(s.length());
                        }
                    }
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        holder.mEditText2.setText(s);
                        holder.mEditText2.setSelection(2);
                    }

                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            holder.mEditText2.setText(s.subSequence(0, 1));
                            holder.mEditText2.setSelection(1);
                            return;
                        }
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int positionTag = (int) holder.mEditText1.getTag();
                    if (positionTag == position) {
                        // Nothing is stored while shipping is "-1", so the "-1" written into the
                        // field when the toggle goes off does not count as an edit.
                        if (!"-1".equals(item.getShipping())) {
                            String text = holder.mEditText2.getText().toString().trim();
                            if (!text.equals(item.getShipping())) {
                                item.setShipping(text);
                                Log.e("zlm", "text2数据改变为" + text + "，位置：" + position);
                                item.setSaveState(false);
                            }
                        }
                    }
                }
            });

            // A toggle change for the current row marks it unsaved: on sets shipping "0" and shows
            // the sub-layout, off sets "-1" before writing "-1" to the field, so the watcher's
            // guard at that moment already sees "-1". The rebind then shows "0" in the second
            // field.
            mHolder.mToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int tagPosition = (int) buttonView.getTag();
                    if (tagPosition == position) {
                        item.setSaveState(false);
                        Log.e("zlm", "进入开关按钮的监听器,当前position = " + position);
                        if (isChecked) {
                            holder.mRelativeLayout.setVisibility(View.VISIBLE);
                            item.setShipping("0");

                        } else {
                            holder.mRelativeLayout.setVisibility(View.GONE);
                            item.setShipping("-1");
                            holder.mEditText2.setText("-1");
                        }
                        MyAdapter.this.notifyDataSetChanged();
                    }
                }
            });

            // 其他地区才有的布局
            if (getItemViewType(position) == otherType) {
                // The text view is only set when CommontUtils.checkString accepts the name;
                // otherwise it is left as is.
                String areaName = item.getAreaName();
                if (CommontUtils.checkString(areaName)) {
                    mHolder.mOtherDistrict.setText(areaName);
                }

                // 删除按钮的添加
                mHolder.mImageButton.setOnClickListener(new MyDeleteClickListener(position));

                // 将按钮标识一下 , 防止数据错乱
                mHolder.mImageButton.setTag(position);

            }
            return convertView;
        }

        /**
         * Reloads the whole list from the server; BaseHandler passes the parsed result to
         * DeliveryMoneyListCallBack. Used after a successful save.
         */
        public void getData() {
            GetCheckFreightService getCheckFreightService = new GetCheckFreightService();
            BaseHandler getCheckFreightHandler = new BaseHandler(AlterDistrictActivity.this,
                    DeliveryMoneyListCallBack);

            GetCheckFreightParseTask getPersonalInfoTask = new GetCheckFreightParseTask(
                    AlterDistrictActivity.this, getCheckFreightService, getCheckFreightHandler);

            BaseTaskService[] btask = {getPersonalInfoTask};

            getDataFromServer(btask);
        }

        DataCallBack<DeliveryMoneyListParseEntity> DeliveryMoneyListCallBack = new DataCallBack<DeliveryMoneyListParseEntity>() {

            @Override
            public void processData(DeliveryMoneyListParseEntity paramObject) {
                // On success the server list replaces the local one, with null turned into an
                // empty list, and the adapter redraws.
                if (paramObject != null && paramObject.isResult()) {
                    deliveryMoneyListParseEntity = paramObject;
                    freightDetailEntityList = deliveryMoneyListParseEntity.getDeliveryMoneyList();
                    if (freightDetailEntityList == null) {
                        freightDetailEntityList = new ArrayList<FreightDetailEntity>();
                    }
                    adapter.notifyDataSetChanged();
                } else if (paramObject != null && CommontUtils.checkString(paramObject.getMsg())) {
                    CommonUtil.showInfoDialog(AlterDistrictActivity.this, paramObject.getMsg());
                }
            }
        };

        /**
         * Views of one row plus the watchers currently attached to its fields, kept so the next
         * bind can detach them.
         */
        class ViewHolder {
            ToggleButton mToggleButton;
            EditText mEditText1;
            EditText mEditText2;
            TextView mTextViewSave;
            RelativeLayout mRelativeLayout; // 副布局
            TextView mOtherDistrict; // 其他地区
            ImageButton mImageButton; // 用于删除其他地区项
            TextWatcher mWatcher1;
            TextWatcher mWatcher2;
        }


        /**
         * 删除按钮的点击事件
         */
        class MyDeleteClickListener implements View.OnClickListener {
            private int position;

            public MyDeleteClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(AlterDistrictActivity.this).setTitle("温馨提示").setMessage("确定删除该地区的运费设置？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (areaCodeSelectedMap != null) {
                                    // A key here means the row was added through processData and
                                    // not saved yet, so there is nothing on the server to delete.
                                    boolean containsKey = areaCodeSelectedMap.containsKey(position);
                                    if (containsKey) {
                                        // position is an int, so this removes by index, not by
                                        // object.
                                        freightDetailEntityList.remove(position);
                                        adapter.notifyDataSetChanged();
                                        areaCodeSelectedMap.remove(position);
                                        return;
                                    }
                                }
                                // The row's own area code, as a string, identifies what the server
                                // deletes.
                                deleteDataFromServer("" + freightDetailEntityList.get(position).getAreaCode());
                            }
                        }).setNegativeButton("取消", null).show();
            }

            /**
             * 网络删除
             */
            public void deleteDataFromServer(String areaCode) {
                // The request carries the area code and the shop id read in processLogic.
                DeleteFreightResultService deleteFreightResultService = new DeleteFreightResultService(areaCode, appShopId);
                BaseHandler deleteFreightResultHandler = new BaseHandler(AlterDistrictActivity.this,
                        deleteFreightResultCallBack);
                DeleteFreightResultTask deleteFreightResultTask = new DeleteFreightResultTask(AlterDistrictActivity.this,
                        deleteFreightResultService, deleteFreightResultHandler);
                BaseTaskService[] btask = {deleteFreightResultTask};
                getDataFromServer(btask);
            }

            DataCallBack<JustResultAndMsgParseEntity> deleteFreightResultCallBack = new DataCallBack<JustResultAndMsgParseEntity>() {

                @Override
                public void processData(JustResultAndMsgParseEntity paramObject) {
                    if (paramObject != null && paramObject.isResult()) {
                        Log.e("zlm", "网络删除成功！！！" + paramObject.toString());
                        // The row is removed, then every map key above it moves down by one to
                        // follow the list. Example: deleting row 1 while a pending row sits at key
                        // 3 moves that entry to key 2, its new index.
                        freightDetailEntityList.remove(position);
                        shiftMapKeysAfter(position);
                        adapter.notifyDataSetChanged();
                    } else if (paramObject != null && CommontUtils.checkString(paramObject.getMsg())) {
                        CommonUtil.showInfoDialog(AlterDistrictActivity.this, paramObject.getMsg());
                    }
                }
            };
        }

        /**
         * 保存按钮的单击事件
         */
        class MySaveClickListener implements View.OnClickListener {

            private int position;
            private ViewHolder viewHolder;

            public MySaveClickListener(int position, ViewHolder viewHolder) {
                this.position = position;
                this.viewHolder = viewHolder;
            }

            @Override
            public void onClick(View v) {
                // The tag of the clicked view must still match the position this listener was made
                // for.
                int myPosition = (int) v.getTag();
                if (myPosition == position) {
                    // 取消原先的焦点
                    viewHolder.mTextViewSave.setFocusable(true);
                    viewHolder.mTextViewSave.setFocusableInTouchMode(true);
                    viewHolder.mTextViewSave.requestFocus();
                    insertOrUpdateFreightToServer();
                }
            }

            /**
             * The JSON is built first from the row's current values, then sent; the outcome
             * arrives in insertOrUpdateFreightCallBack.
             */
            public void insertOrUpdateFreightToServer() {
                String upLoadJson = transformToJson();
                InsertOrUpdateFreightService insertOrUpdateFreightService = new InsertOrUpdateFreightService(
                        upLoadJson);
                BaseHandler insertOrUpdateFreightHandler = new BaseHandler(AlterDistrictActivity.this,
                        insertOrUpdateFreightCallBack);
                InsertOrUpdateFreightTask insertOrUpdateFreightTask = new InsertOrUpdateFreightTask(
                        AlterDistrictActivity.this, insertOrUpdateFreightService, insertOrUpdateFreightHandler);
                BaseTaskService[] btask = {insertOrUpdateFreightTask};
                getDataFromServer(btask);
            }

            DataCallBack<JustResultAndMsgParseEntity> insertOrUpdateFreightCallBack = new DataCallBack<JustResultAndMsgParseEntity>() {

                @Override
                public void processData(JustResultAndMsgParseEntity paramObject) {
                    if (paramObject != null && paramObject.isResult()) {
                        Log.e("zlm", "保存成功！！！" + paramObject.toString());
                        // Dropping the pending entries means a later save of this row takes the
                        // update path and its codes are no longer sent to the selector.
                        if (insertOrUpdataMap != null) {
                            insertOrUpdataMap.remove(position);
                        }
                        if (areaCodeSelectedMap != null) {
                            areaCodeSelectedMap.remove(position);
                        }
                        // Marks the row saved, which lets the add button open the selector again.
                        freightDetailEntityList.get(position).setSaveState(true);
                        Toast.makeText(AlterDistrictActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        // The reload replaces freightDetailEntityList with the server's list.
                        getData();
                    } else if (paramObject != null && CommontUtils.checkString(paramObject.getMsg())) {
                        CommonUtil.showInfoDialog(AlterDistrictActivity.this, paramObject.getMsg());
                    }
                }
            };

            private String transformToJson() {
                InsertOrUpdateFreightParseEntity entity = new InsertOrUpdateFreightParseEntity();
                // Insert path: the loop only finds the key equal to position and fills that row's
                // pending entities. Each receives the row's current money and shipping, the shop
                // id and the operator, and the whole list is sent, one entity per picked area.
                if (insertOrUpdataMap != null && insertOrUpdataMap.containsKey(position)) {
                    Log.e("zlm", "----插入数据----");
                    Set<Integer> keySet = insertOrUpdataMap.keySet();
                    for (int key : keySet) {
                        if (position == key) {
                            FreightDetailEntity freightDetailEntity = freightDetailEntityList.get(key);
                            ArrayList<FreightEntity> arrayList = insertOrUpdataMap.get(key);
                            for (FreightEntity freightEntity : arrayList) {
                                freightEntity.setDeliveryMoney(freightDetailEntity.getDeliveryMoney());
                                freightEntity.setShipping(freightDetailEntity.getShipping());
                                freightEntity.setAppShopID(appShopId);
                                freightEntity.setOperator("12345");
                            }
                            entity.setDeliveryMoneyList(arrayList);
                        }
                    }
                } else {
                    // Update path: one entity built from the row itself, keeping its own area code
                    // and province.
                    Log.e("zlm", "----更新数据----");

                    FreightDetailEntity freightDetailEntity = freightDetailEntityList.get(position);
                    FreightEntity freightEntity = new FreightEntity();
                    freightEntity.setDeliveryMoney(freightDetailEntity.getDeliveryMoney());
                    freightEntity.setShipping(freightDetailEntity.getShipping());
                    freightEntity.setAppShopID(appShopId);
                    freightEntity.setAreaCode(freightDetailEntity.getAreaCode());
                    freightEntity.setProvince(freightDetailEntity.getProvince());
                    freightEntity.setOperator("12345");


                    List<FreightEntity> arrayList = new ArrayList<FreightEntity>();
                    arrayList.add(freightEntity);

                    entity.setDeliveryMoneyList(arrayList);
                }
                //将集合转换为json
                String upLoadJson = JSON.toJSONString(entity);
                Log.e("zlm", "*********************上传的json --- " + upLoadJson);

                return upLoadJson;

            }
        }
    }

}
