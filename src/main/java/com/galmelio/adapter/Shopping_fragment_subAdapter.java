/*
 * Binds the product rows inside one supplier group of the cart. The shared static
 * MyConstant.shopping_model picks the mode. In "normal" the quantity controls show and the check
 * box follows the item's IsCheck. In "delete_red" the controls are hidden and a row is checked
 * when MyConstant.delete_list contains its item. In "deleteAll" every row is checked. The image,
 * check box and three quantity views each get the product entity as tag and this adapter as
 * listener, and onClick passes the tapped view to Callback1, which can read the tag to find the
 * product.
 */
package com.galmelio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.WebCartOrderItemsPfConvert;
import com.galmelio.utils.CommontUtils;

import java.util.List;

/**
 * @描述: 购物车的内部listview
 */
public class Shopping_fragment_subAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;

    private List<WebCartOrderItemsPfConvert> productList;

    /**
     * Receives every tap on a row's clickable views, and is shared with the outer supplier adapter
     * that created this one.
     */
    private Callback1 mCallback1;

    public Shopping_fragment_subAdapter(Activity activity, List<WebCartOrderItemsPfConvert> productList, Callback1 mCallback1) {
        this.activity = activity;
        this.productList = productList;
        this.mCallback1 = mCallback1;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return productList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View arg1, ViewGroup arg2) {
        ViewHolder holder;
        // 1.为ListView获取一个View对象
        if (arg1 == null) {

            holder = new ViewHolder();

            arg1 = LayoutInflater.from(activity).inflate(R.layout.fragment_shopping_sublist_item, null);

            holder.check = (CheckBox) arg1.findViewById(R.id.fragment_shopping_sublist_check);
            holder.image = (SimpleDraweeView) arg1.findViewById(R.id.fragment_shopping_sublist_img);

            holder.change_layout = (LinearLayout) arg1.findViewById(R.id.fragment_shopping_changenum_layout);

            holder.tv1 = (TextView) arg1.findViewById(R.id.fragment_shopping_goodsname);
            holder.tv2 = (TextView) arg1.findViewById(R.id.fragment_shopping_goodsprice);
            holder.tv3 = (TextView) arg1.findViewById(R.id.fragment_shopping_reduce);
            holder.tv4 = (TextView) arg1.findViewById(R.id.fragment_shopping_goodsnum);
            holder.tv5 = (TextView) arg1.findViewById(R.id.fragment_shopping_add);
            holder.tv6 = (TextView) arg1.findViewById(R.id.fragment_shopping_gifttype);

            arg1.setTag(holder);

        } else {

            holder = (Shopping_fragment_subAdapter.ViewHolder) arg1.getTag();
        }
        if (productList != null && productList.size() != 0) {
            WebCartOrderItemsPfConvert convert = productList.get(position);
            // If the mode matches none of the three strings, neither the check box nor the
            // quantity layout is touched, and the recycled view keeps its old state.
            if (MyConstant.shopping_model.equals("normal")) {
                holder.change_layout.setVisibility(View.VISIBLE);
                if (convert.getIsCheck() == 0) {
                    holder.check.setChecked(false);
                } else {
                    holder.check.setChecked(true);
                }
            } else if (MyConstant.shopping_model.equals("delete_red")) {
                // Membership uses List.contains, so it depends on the entity's equals. With
                // default identity equality, only the same object instance counts as selected.
                if (MyConstant.delete_list.contains(convert)) {
                    holder.check.setChecked(true);
                } else {
                    holder.check.setChecked(false);
                }
                holder.change_layout.setVisibility(View.GONE);
            } else if (MyConstant.shopping_model.equals("deleteAll")) {
                holder.check.setChecked(true);
                holder.change_layout.setVisibility(View.GONE);
            }
            CommontUtils.setImageUri1(convert.getPicLink(), holder.image);
            holder.tv6.setText(convert.getGiftType());
            holder.tv1.setText(convert.getProductName());
            // The price is turned into a string with "" before Main_showPriceText formats it.
            holder.tv2.setText(CommontUtils.Main_showPriceText("" + convert.getOutPrice()));
            holder.tv4.setText("" + convert.getQuantity());
            // Tags are set on every bind so a recycled row's controls point at the current product
            // and not the one it showed before.
            holder.image.setTag(convert);
            holder.tv3.setTag(convert);
            holder.tv4.setTag(convert);
            holder.tv5.setTag(convert);
            holder.check.setTag(convert);
            // All five views share this adapter as listener, and the view passed to onClick tells
            // the callback which control was tapped.
            holder.image.setOnClickListener(this);
            holder.check.setOnClickListener(this);
            holder.tv3.setOnClickListener(this);
            holder.tv4.setOnClickListener(this);
            holder.tv5.setOnClickListener(this);
        }
        return arg1;
    }

    class ViewHolder {
        CheckBox check;//复选框
        SimpleDraweeView image;//商品展示图片
        TextView tv1;//商品名称
        TextView tv2;//商品金额
        TextView tv3;//商品减号
        TextView tv4;//商品数量
        TextView tv5;//商品加号
        TextView tv6;//商品类型

        LinearLayout change_layout;//编辑账单下面的布局
    }

    /**
     * Implemented by the screen that owns the cart. click1 gets the tapped view, whose tag holds
     * the product entity.
     */
    public interface Callback1 {

        void click1(View v);
    }

    @Override
    public void onClick(View v) {
        // Forwards every click unfiltered, so all handling by view and product happens in the
        // callback.
        mCallback1.click1(v);
    }
}
