/*
 * Shows the product categories of one app shop and returns the chosen one to the caller. The shop
 * id comes from the intent, processLogic requests the categories, and typeCallback adds them to
 * the list that MyAdapter draws by name. Tapping a row, or allGoodsClick, puts the main type,
 * product type and user product type under the three key constants in a result intent. It then
 * sets result code mResultCode and finishes.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.entity.WeShopGoodType;
import com.galmelio.parseentity.WeShopGoodTypeParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.GetAppShopProductTypeTask;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.GetAppShopProductTypeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：商品分类
 */
public class ShopGoodsCategoryActivity extends BaseActivity {
    /**
     * The caller must check for this result code rather than RESULT_OK. The three strings that
     * follow are the extra keys of the result intent.
     */
    public static int     mResultCode = 8888;
    public static String mMainType = "mMainType";
    public static String mProductType = "mProductType";
    public static String mUserProductType = "mUserProductType";

    private ImageView title_back;
    private TextView  title_middle_tv;
    private ListView  lv_category;
    private String     appShopId;
    private MyAdapter  adapter;
    /**
     * Only typeCallback fills this list, and row positions index it directly.
     */
    private List<WeShopGoodType> list = new ArrayList<>();
    @Override
    protected void loadViewLayout() {
        setStatusBar(R.color.new_title_bg,"#ff303030");
        setContentView(R.layout.h_activity_shop_goods_search_category);
        Intent intent = getIntent();
        // The key constant belongs to ShopGoodsSearchActivity. The id read here is the only input
        // to the category request.
        appShopId = intent.getStringExtra(ShopGoodsSearchActivity.h_appShopId_search);
    }

    @Override
    protected void findViewWithId() {
        title_back = (ImageView) findViewById(R.id.title_back);
        title_middle_tv = (TextView) findViewById(R.id.title_middle_tv);
        lv_category = (ListView) findViewById(R.id.lv_category);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        title_middle_tv.setText("商品分类");

        adapter = new MyAdapter();
        lv_category.setAdapter(adapter);
        lv_category.setOnItemClickListener(listener);
    }

    @Override
    protected void processLogic() {
        getType();
    }
    @Override
    public void onClick(View v) {
        // Any click that reaches this handler closes the activity after the base class has handled
        // it; in this class only title_back is registered with it.
        super.onClick(v);
        finish();
    }

    /**
     * Takes a View, the signature of a layout click handler. It returns empty strings for all
     * three keys, with the same result code that a row tap uses.
     */
    public void allGoodsClick(View view){
        Intent intent = new Intent();
        intent.putExtra(mMainType,"");
        intent.putExtra(mProductType,"");
        intent.putExtra(mUserProductType,"");
        setResult(mResultCode, intent);
        finish();
    }

    /*----------------------数据获取-----------------------*/

    /**
     * 请求 商品分类
     */
    private void getType() {
        GetAppShopProductTypeData typeData = new GetAppShopProductTypeData(appShopId);
        BaseHandler handler = new BaseHandler(this, typeCallback);
        GetAppShopProductTypeTask typeTask = new GetAppShopProductTypeTask(this, typeData, handler);
        BaseTaskService[] btask = new BaseTaskService[]{typeTask};
        getDataFromServer1(btask);
    }

    DataCallBack<WeShopGoodTypeParseEntity> typeCallback = new DataCallBack<WeShopGoodTypeParseEntity>() {
        @Override
        public void processData(WeShopGoodTypeParseEntity paramObject) {
            // A successful response with a null or empty type list leaves the list as it is. Types
            // are appended, not replaced, so each successful response adds its types again;
            // getType runs once, from processLogic.
            if (paramObject.isResult()) {
                List<WeShopGoodType> productTypeList = paramObject.getProductTypeList();
                if (productTypeList == null || productTypeList.size()==0){
                    return;
                }
                list.addAll(productTypeList);
                Log.e("hjw","分类list = "+list);
                adapter.notifyDataSetChanged();
            } else {
                if (CommontUtils.checkString(paramObject.getMsg()))
                    CommonUtil.showInfoDialog(context, paramObject.getMsg());
            }
        }
    };

    /*-------------------------item点击事件-----------------------*/
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // No header views are added to this ListView, so the position indexes list directly.
            WeShopGoodType weShopGoodType = list.get(position);
            Intent intent = new Intent();
            intent.putExtra(mMainType,weShopGoodType.getMainType());
            intent.putExtra(mProductType,weShopGoodType.getProductType());
            intent.putExtra(mUserProductType,weShopGoodType.getUserProductType());
            setResult(mResultCode,intent);
            finish();
        }
    };

    /*-------------------------Adapter:商品分类-----------------------*/

    class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the category name rather than the entity, and getView casts it back to
            // String.
            String productTypeName = list.get(position).getProductTypeName();
            return productTypeName;
        }

        @Override
        public long getItemId(int position) {
            // Every row has id 0; the item click handler uses only the position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated once and its TextView is cached in the view's tag, so recycled
            // rows skip findViewById.
            if (convertView == null){
                holder = new ViewHolder();
                convertView = View.inflate(ShopGoodsCategoryActivity.this, R.layout.h_item_list_category, null);
                holder.mTextView = (TextView) convertView.findViewById(R.id.tv_category);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTextView.setText((String) getItem(position));
            return convertView ;
        }
        class ViewHolder{
            TextView mTextView;
        }
    }

}
