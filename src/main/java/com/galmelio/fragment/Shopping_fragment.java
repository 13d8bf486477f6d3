/*
 * Shopping cart screen: each time the fragment resumes it requests the cart from the server, and
 * the parsed response fills a list of supplier groups shown by the main adapter, along with the
 * total price, the shipping cost and the checkout button state. Item clicks come back through
 * click1. Changing a quantity, toggling one item, toggling all items and deleting items each send
 * their own web service request. Each of these is parsed as a full cart and handled by callback1,
 * which redraws the screen the same way as the first load. Two static values in MyConstant carry
 * edit state across methods: shopping_model ("normal", "delete_red" or "deleteAll") and
 * delete_list, the items picked for deletion. Every change to them is followed by
 * notifyDataSetChanged so the list redraws. onAttach must set activity before onCreateView builds
 * the adapter, and the callbacks touch views that only exist after onCreateView.
 */
package com.galmelio.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.adapter.Shopping_fragment_mainAdapter;
import com.galmelio.adapter.Shopping_fragment_subAdapter;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.GroupBySupplyUserId;
import com.galmelio.entity.WebCartOrderItemsPfConvert;
import com.galmelio.entity.WebCartOrderItemsUseForDelete;
import com.galmelio.parseentity.ShoppingCartParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.DoShoppingCartDisplayParseTask;
import com.galmelio.ui.GoodsDetailActivity;
import com.galmelio.ui.OrderAccountActivity;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.view.MyListView;
import com.galmelio.webservice.DoDeleteItemCartService;
import com.galmelio.webservice.DoShoppingCartDisplayService;
import com.galmelio.webservice.DoUpdateItemCartService;
import com.galmelio.webservice.DoUpdateProductIsCheckAllService;
import com.galmelio.webservice.DoUpdateProductIsCheckService;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
@SuppressLint("NewApi")
public class Shopping_fragment extends BaseFragment implements View.OnClickListener,
        Shopping_fragment_subAdapter.Callback1 {
    /**
     * Created once when the class loads; getInstance hands back this same object on every call.
     */
    public static Shopping_fragment homepage_fragment = new Shopping_fragment();

    public static Shopping_fragment getInstance() {
        return homepage_fragment;
    }

    /**
     * Set in onAttach by casting the host, so a host that is not a BaseActivity throws
     * ClassCastException there.
     */
    private BaseActivity activity;
    private MyListView listview;
    private CheckBox all_check;
    private TextView all_money, all_yunfei, jiesuan;
    private TextView edit;
    private RelativeLayout normal, delate;
    /**
     * Select-all state used in normal mode: sent to the server as 1 or 0, and put back on the
     * checkbox when leaving edit mode.
     */
    private boolean ischeck = false;
    private List<GroupBySupplyUserId> supply_data_list;
    private Shopping_fragment_mainAdapter main_adapter;
    /**
     * Item from the most recent click1; the handler reads it later, when the typed quantity is
     * confirmed.
     */
    private WebCartOrderItemsPfConvert convert;
    /**
     * Raw text from the quantity dialog, parsed in the handler.
     */
    private String inpute_goodsnum;
    private ImageView fragment_shopping_empty;
    private ImageView delete_img;
    /**
     * Selected quantity from the latest server response; 0 greys out checkout and removes its
     * listener.
     */
    private int checked_goodnum=0;

    @Override
    public void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_layout, null);
        listview = (MyListView) view
                .findViewById(R.id.fragment_shopping_listview);
        // This same list instance is given to the adapter, so the callbacks clear and refill it
        // instead of replacing it, keeping the adapter's reference valid.
        supply_data_list = new ArrayList<GroupBySupplyUserId>();
        main_adapter = new Shopping_fragment_mainAdapter(activity,
                supply_data_list, this);
        listview.setAdapter(main_adapter);
        all_check = (CheckBox) view
                .findViewById(R.id.fragment_shopping_bottom_checkbox);
        all_check.setOnClickListener(this);
        // Starts from the checkbox state defined in the layout.
        ischeck = all_check.isChecked();
        all_money = (TextView) view
                .findViewById(R.id.fragment_shopping_bottom_zongji);
        all_yunfei = (TextView) view
                .findViewById(R.id.fragment_shopping_bottom_yunfei);
        // No click listener yet; the callbacks attach one only after a response reports a non-zero
        // selected quantity.
        jiesuan = (TextView) view.findViewById(R.id.fragment_shopping_checkout);


        edit = (TextView) view.findViewById(R.id.fragment_shopping_edit);
        edit.setOnClickListener(this);
        normal = (RelativeLayout) view
                .findViewById(R.id.fragment_shopping_normal_layout);
        normal.setVisibility(View.VISIBLE);
        // The delete state is static and outlives this view, so each new view starts in normal
        // mode with nothing picked.
        MyConstant.delete_list.clear();
        MyConstant.shopping_model = "normal";
        delate = (RelativeLayout) view
                .findViewById(R.id.fragment_shopping_delate_layout);
        delate.setVisibility(View.GONE);
        delete_img = (ImageView) view
                .findViewById(R.id.fragment_shopping_delate_img);
        delete_img.setOnClickListener(this);
        fragment_shopping_empty = (ImageView) view
                .findViewById(R.id.fragment_shopping_empty);
        fragment_shopping_empty.setVisibility(View.GONE);


        view.findViewById(R.id.title_back).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart every time the fragment comes to the foreground, not only on first
        // creation.
        getShoppingData();
    }

    // 获取购物车
    BaseFragment.DataCallBack<ShoppingCartParseEntity> callback0 = new BaseFragment.DataCallBack<ShoppingCartParseEntity>() {
        @Override
        public void processData(ShoppingCartParseEntity paramObject) {
            // A successful response replaces all on-screen cart data; for example, getProQuantity
            // 3 makes checkout red and clickable, and 0 makes it grey and inert.
            if (paramObject.isResult()) {
                checked_goodnum=paramObject.getProQuantity();
                if(checked_goodnum==0){
                    jiesuan.setOnClickListener(null);
                    jiesuan.setBackgroundColor(Color.LTGRAY);
                }else {
                    jiesuan.setOnClickListener(Shopping_fragment.this);
                    jiesuan.setBackgroundColor(Color.parseColor("#C51A1B"));
                }

                // Shopping_car formats the total line once Main_showPriceText has turned the
                // number into price text.
                all_money
                        .setText(CommontUtils
                                .Shopping_car("总价" + CommontUtils.Main_showPriceText("" + paramObject.getTotalPrice())));
                all_yunfei.setText("运费" + CommontUtils.Main_showPriceText("" + paramObject.getTransExpenses()));
                List<GroupBySupplyUserId> list = paramObject.getData();
                // An empty group list shows the empty-cart image; any non-empty list hides it.
                if (list.size() > 0) {
                    fragment_shopping_empty.setVisibility(View.GONE);
                } else {
                    fragment_shopping_empty.setVisibility(View.VISIBLE);
                }
                supply_data_list.clear();
                supply_data_list.addAll(list);
                main_adapter.notifyDataSetChanged();

            } else {
                // On failure only a dialog is shown, and only if the message passes checkString;
                // the list and totals keep their old values.
                if (CommontUtils.checkString(paramObject.getMsg()))
                    CommonUtil.showInfoDialog(activity, paramObject.getMsg());
            }

        }
    };

    private void getShoppingData() {
        // 传sessionid
        DoShoppingCartDisplayService shoppingCartDisplayService = new DoShoppingCartDisplayService(
                BaseApplication.getInstance().GetSessionId());
        // 传一个handle
        BaseFragment.BaseHandler shoppingCartDisplayHandle = new BaseFragment.BaseHandler(
                activity, callback0);
        // activity，webservice，handle，用来获取数据，显示数据
        DoShoppingCartDisplayParseTask shoppingCartDisplayTask = new DoShoppingCartDisplayParseTask(
                activity, shoppingCartDisplayService, shoppingCartDisplayHandle);
        // Unlike the update methods below, which call getDataFromServer, the initial load goes
        // through getDataFromServer1.
        BaseTaskService[] btask = { shoppingCartDisplayTask };
        getDataFromServer1(btask);
    }

    // 修改购物车后的数据处理方法（数量、选中状态、删除）
    BaseFragment.DataCallBack<ShoppingCartParseEntity> callback1 = new BaseFragment.DataCallBack<ShoppingCartParseEntity>() {
        // Shared by the quantity, single-check, check-all and delete requests; all of them parse
        // into a full ShoppingCartParseEntity, so the screen is redrawn from the returned cart.
        @Override
        public void processData(ShoppingCartParseEntity paramObject) {
            if (paramObject.isResult()) {
               checked_goodnum=paramObject.getProQuantity();
                if(checked_goodnum==0){
                    jiesuan.setOnClickListener(null);
                    jiesuan.setBackgroundColor(Color.LTGRAY);
                }else {
                    jiesuan.setOnClickListener(Shopping_fragment.this);
                    jiesuan.setBackgroundColor(Color.parseColor("#C51A1B"));
                }

                all_money
                        .setText(CommontUtils
                                .Shopping_car("总价"
                                        + CommontUtils.Main_showPriceText(""
                                        + paramObject.getTotalPrice())));
                all_yunfei
                        .setText("运费"
                                + CommontUtils.Main_showPriceText(""
                                + paramObject.getTransExpenses()));
                List<GroupBySupplyUserId> list = paramObject.getData();
                if (list.size() > 0) {
                    fragment_shopping_empty.setVisibility(View.GONE);
                } else {
                    fragment_shopping_empty.setVisibility(View.VISIBLE);
                }
                supply_data_list.clear();
                supply_data_list.addAll(list);
                main_adapter.notifyDataSetChanged();

            } else {
                if (CommontUtils.checkString(paramObject.getMsg()))
                    CommonUtil.showInfoDialog(activity, paramObject.getMsg());
            }

        }
    };

    // 修改购物车商品数量设置
    public void setShoppingGoodsNum(WebCartOrderItemsPfConvert convert, int num) {
        // 传sessionid
        DoUpdateItemCartService updateItemCartService = new DoUpdateItemCartService(
                "" + convert.getSessionid(), "" + convert.getSupplyUserId(),
                "" + convert.getProductId(), "" + convert.getAreaCode(), num,
                convert.getIsGift());
        // 传一个handle
        BaseFragment.BaseHandler updateItemCartHandle = new BaseFragment.BaseHandler(
                activity, callback1);
        // activity，webservice，handle，用来获取数据，显示数据
        DoShoppingCartDisplayParseTask updateItemCartTask = new DoShoppingCartDisplayParseTask(
                activity, updateItemCartService, updateItemCartHandle);
        // num is the absolute target quantity, not a change: callers pass getQuantity() plus or
        // minus 1, or the typed value. The "" + concatenations turn each id into a String.
        BaseTaskService[] btask = { updateItemCartTask };
        getDataFromServer(btask);
    }

    // 修改单个商品选择状态
    public void updataSingelGoodsChecked(WebCartOrderItemsPfConvert convert) {
        // 传sessionid
        DoUpdateProductIsCheckService pdateProductIsCheckService = new DoUpdateProductIsCheckService(
                "" + convert.getSessionid(), "" + convert.getSupplyUserId(),
                "" + convert.getProductId(), "" + convert.getAreaCode(),
                convert.getIsGift());
        // 传一个handle
        BaseFragment.BaseHandler pdateProductIsCheckHandle = new BaseFragment.BaseHandler(
                activity, callback1);
        // activity，webservice，handle，用来获取数据，显示数据
        DoShoppingCartDisplayParseTask pdateProductIsCheckTask = new DoShoppingCartDisplayParseTask(
                activity, pdateProductIsCheckService, pdateProductIsCheckHandle);
        // Only the item's identity and gift flag are sent, with no target checked value.
        BaseTaskService[] btask = { pdateProductIsCheckTask };
        getDataFromServer(btask);
    }

    // 修改所有商品选择状态
    public void updataAllGoodsChecked() {
        // The select-all state goes to the server as an int: 1 when ischeck is true, 0 otherwise.
        int check = 0;
        if (ischeck) {
            check = 1;
        } else {
            check = 0;
        }
        // 传sessionid
        DoUpdateProductIsCheckAllService pdateProductIsCheckAllService = new DoUpdateProductIsCheckAllService(
                BaseApplication.getInstance().GetSessionId(), check);
        // 传一个handle
        BaseFragment.BaseHandler pdateProductIsCheckAllHandle = new BaseFragment.BaseHandler(
                activity, callback1);
        // activity，webservice，handle，用来获取数据，显示数据
        DoShoppingCartDisplayParseTask pdateProductIsCheckAllTask = new DoShoppingCartDisplayParseTask(
                activity, pdateProductIsCheckAllService,
                pdateProductIsCheckAllHandle);
        BaseTaskService[] btask = { pdateProductIsCheckAllTask };
        getDataFromServer(btask);
    }

    // 商品删除
    public void delateShoppingGoods(List<WebCartOrderItemsPfConvert> convert) {


        // Copies only the identifying fields of each picked item into delete models, one model per
        // item.
        List<WebCartOrderItemsUseForDelete> list = new ArrayList<>();
        for (int i = 0; i < convert.size(); i++) {
            WebCartOrderItemsUseForDelete model=new WebCartOrderItemsUseForDelete();
            WebCartOrderItemsPfConvert convert2 = convert.get(i);
            model.setSessionId(""+convert2.getSessionid());
            model.setSupplyUserId(""+convert2.getSupplyUserId());
            model.setProductId(""+convert2.getProductId());
            model.setAreaCode(""+convert2.getAreaCode());
            model.setIsGift(convert2.getIsGift());
            list.add(model);
        }

        // fastjson turns the models into one JSON array string, which is sent in a single request.
        String strJson = JSON.toJSONString(list);
        // 传要删除商品的json
        DoDeleteItemCartService deleteItemCartService = new DoDeleteItemCartService(
                strJson);
        // 传一个handle
        BaseFragment.BaseHandler deleteItemCartHandle = new BaseFragment.BaseHandler(
                activity, callback1);
        // activity，webservice，handle，用来获取数据，显示数据
        DoShoppingCartDisplayParseTask deleteItemCartTask = new DoShoppingCartDisplayParseTask(
                activity, deleteItemCartService, deleteItemCartHandle);
        BaseTaskService[] btask = { deleteItemCartTask };
        getDataFromServer(btask);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fragment_shopping_checkout:
                // Checked again here even though a zero quantity already removes this listener,
                // because a listener set by an earlier response can remain.
                if (supply_data_list.size()==0||checked_goodnum==0) {//没有商品或者没有选择商品的时候
                    Toast.makeText(activity, "请先选购商品！", Toast.LENGTH_SHORT).show();
                }else{
                    intent = new Intent(getActivity(),OrderAccountActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.title_back:
                activity.finish();
                break;
            case R.id.fragment_shopping_edit:// 点击编辑
                // 修改MyConstant类中的shopping_model
                if (edit.getText().equals("编辑")
                        && normal.getVisibility() == View.VISIBLE) {
                    edit.setText("完成");
                    normal.setVisibility(View.GONE);
                    delate.setVisibility(View.VISIBLE);
                    // Entering edit mode unchecks select-all and empties delete_list, so the
                    // checkbox now stands for "delete all" rather than "select all".
                    all_check.setChecked(false);
                    MyConstant.delete_list.clear();
                    MyConstant.shopping_model = "delete_red";
                    main_adapter.notifyDataSetChanged();
                } else if (edit.getText().equals("完成")
                        && normal.getVisibility() == View.GONE) {
                    edit.setText("编辑");
                    normal.setVisibility(View.VISIBLE);
                    delate.setVisibility(View.GONE);
                    // Leaving edit mode puts back the select-all state saved in ischeck from
                    // normal mode.
                    all_check.setChecked(ischeck);
                    MyConstant.delete_list.clear();
                    MyConstant.shopping_model = "normal";
                    main_adapter.notifyDataSetChanged();
                }
                break;


            case R.id.fragment_shopping_bottom_checkbox:// 界面底部的全选按钮--购物车的全选
                // The same checkbox has two meanings: in normal mode it selects all items on the
                // server, and in edit mode it only fills or empties the local delete_list.
                if (MyConstant.shopping_model.equals("normal")) {
                    ischeck = all_check.isChecked();
                    updataAllGoodsChecked();// 修改所有商品是否选中的状态
                } else {
                    CheckBox checkbox = (CheckBox) v;
                    if (checkbox.isChecked()) {
                        // Cleared before adding all items so items already picked one by one are
                        // not added twice.
                        MyConstant.delete_list.clear();
                        addAllDelete();
                        MyConstant.shopping_model = "deleteAll";
                        main_adapter.notifyDataSetChanged();
                    } else {
                        MyConstant.delete_list.clear();
                        MyConstant.shopping_model = "delete_red";
                        main_adapter.notifyDataSetChanged();
                    }
                }

                break;
            case R.id.fragment_shopping_delate_img:
                // Ignored in normal mode or when nothing is picked, so the confirmation dialog
                // only appears when there is something to delete.
                if (MyConstant.shopping_model.equals("normal")
                        || MyConstant.delete_list.size() == 0) {
                } else {
                    showDeleteDialog();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void click1(View v) {
        // The adapter tags the clicked view with its item. It is kept in a field because the
        // handler needs it after the dialog closes.
        convert = (WebCartOrderItemsPfConvert) v.getTag();
        int num1;
        // The minimum batch size is the first wholesale tier's wholesaleNum, or 1 when there are
        // no tiers; for example, with a first tier of 10 and a current quantity of 10, reduce
        // gives 9 < 10 and shows the toast.
        if (CommontUtils.checkList(convert.getProBaseInfoWholesaleList())) {
            num1 = convert.getProBaseInfoWholesaleList().get(0)
                    .getWholesaleNum();
        } else {
            num1 = 1;
        }
        switch (v.getId()) {
            case R.id.fragment_shopping_sublist_check:// 选择checkbox
                // In normal mode the checkbox changes the server-side selection; in edit mode it
                // only adds the item to, or removes it from, delete_list.
                if (MyConstant.shopping_model.equals("normal")) {
                    updataSingelGoodsChecked(convert);// 修改数据的选中状态
                } else {
                    CheckBox check = (CheckBox) v;
                    if (check.isChecked()) {
                        MyConstant.delete_list.add(convert);
                    } else {
                        // remove relies on the item's equals to find the entry added earlier.
                        MyConstant.delete_list.remove(convert);
                    }
                    main_adapter.notifyDataSetChanged();// 刷新删除checkbox
                }
                break;
            case R.id.fragment_shopping_sublist_img:// 查看商品详情
                 Intent intent = new Intent(activity, GoodsDetailActivity.class);
                 intent.putExtra("productId", convert.getProductId());
                startActivity(intent);
                break;
            case R.id.fragment_shopping_reduce:// 减数量

                if (convert.getQuantity() - 1 < num1) {
                    Toast.makeText(activity, "不能小于最小起批量！", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    setShoppingGoodsNum(convert, convert.getQuantity() - 1);
                }
                break;
            case R.id.fragment_shopping_goodsnum:// 选数量
                // Copied to a final local so the dialog listener can pass the minimum to the
                // handler through msg.arg1.
                final int i=num1;
                final EditText inputServer = new EditText(activity);
                inputServer.setFocusable(true);
                inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("请输入数量")
                        .setView(inputServer)
                        .setNegativeButton("取消", null);
                builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // The text is stored in a field and validated in the handler instead
                            // of here; what=1 marks the message as a typed quantity.
                            inpute_goodsnum = inputServer.getText()
                                    .toString();
                            Message msg=handler.obtainMessage();
                            msg.what=1;
                            msg.arg1=i;
                            handler.sendMessage(msg);
                            dialog.dismiss();
                        }
                    });
                builder.show();
                break;
            case R.id.fragment_shopping_add:// 加数量
                // No upper limit is checked here; the request goes straight to the server with
                // quantity + 1.
                setShoppingGoodsNum(convert, convert.getQuantity() + 1);
                break;
            default:
                break;
        }
    }

    /**
     * Checks a quantity typed in the dialog: empty or non-numeric text fails Integer.parseInt and
     * shows a toast, leaving good_num null. With a minimum of 10, typing "5" shows the
     * minimum-batch toast and typing "12" sends 12 for the item stored in convert.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);//在这里进行数据的判断
            if(msg.what==1){
                Integer good_num = null;
                try{
                    good_num=Integer.parseInt(inpute_goodsnum);
                }catch(Exception e){
                    Toast.makeText(activity, "请正确输入数量", Toast.LENGTH_SHORT)
                            .show();
                }

                if(good_num!=null){
                    if(good_num>=msg.arg1){
                        setShoppingGoodsNum(convert, good_num);
                    }else{
                        Toast.makeText(activity, "不能小于最小起批量！", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }
        }
    };

    /**
     * Puts every item of every supplier group into delete_list. It appends without clearing, so
     * callers clear the list first.
     */
    public void addAllDelete() {
        for (int i = 0; i < supply_data_list.size(); i++) {
            MyConstant.delete_list
                    .addAll(supply_data_list.get(i).getProductList());
        }
    }

    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确认删除所选商品？")
                .setNegativeButton("取消", null);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // delateShoppingGoods copies delete_list into its own model list before
                        // returning, so clearing it right after does not change the request.
                        delateShoppingGoods(MyConstant.delete_list);
                        MyConstant.delete_list.clear();
                    }
                });
        builder.show();
    }
}
