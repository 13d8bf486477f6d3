/*
 * Lets the user withdraw money from a shop balance. processLogic requests the bank name, card
 * number, balance, a title text and the allowed minimum and maximum, and the handler passes the
 * parsed response to callBack. callBack fills the text views and stores canCash, minCash and
 * maxCash, and onClick reads these when the confirm button is pressed. Only an amount that passes
 * the balance, minimum and maximum checks reaches postMoney, whose request reports back through
 * callBackmsg. The title bar's right button and a successful request both open
 * GetCashDetailListActivity.
 */
package com.galmelio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galmelio.BaseActivity;
import com.galmelio.R;
import com.galmelio.parseentity.BaseDataResponse;
import com.galmelio.parseentity.RefundGetWebShopInfoParseEntity;
import com.galmelio.task.BaseTaskService;
import com.galmelio.task.InsertWebreFundAccountTask;
import com.galmelio.task.RefundGetWebShopInfoTask;
import com.galmelio.utils.CommontUtils;
import com.galmelio.webservice.InsertWebreFundAccountService;
import com.galmelio.webservice.RefundGetWebShopInfoService;

public class GetCashActivity extends BaseActivity {

    /** 银行信息布局 */
    private RelativeLayout lnBank;
    /** 开户行 */
    private TextView txtBank;
    /** 银行卡号 */
    private TextView txtBankcode;
    /** 可用金额 */
    private TextView txtCancash;
    /** 提现次数 */
    private TextView txtTimes;
    /** 输入提现金额 */
    private EditText edtCash;
    private Button btnOk;

    /** 可用金额 */
    private String canCash;
    /** 帮助 */
    private TextView txtHelp;
    /**
     * Upper limit for one withdrawal, taken from getMaxAmount on the last successful info
     * response; it stays 0.0 until such a response arrives.
     */
    private double maxCash;
    /**
     * Lower limit for one withdrawal, set together with maxCash; an amount below it is refused
     * before the maximum is checked.
     */
    private double minCash;

    private LinearLayout lnRight;
    private LinearLayout lnBack;
    private TextView txtTitle;

    private ImageView imgRight;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.x_getcash_layout);
    }

    @Override
    protected void findViewWithId() {
        // Sets up the title bar views and their listeners together with the form views.
        initTitle();
        lnBank = (RelativeLayout)findViewById(R.id.cash_ln_bank);
        // The bank layout uses this activity as its listener, but onClick has no case for its id,
        // so its clicks reach only super.onClick and the default branch.
        lnBank.setOnClickListener(this);
        txtBank = (TextView)findViewById(R.id.cash_txt_bank);
        txtBankcode = (TextView)findViewById(R.id.cash_txt_bankcode);
        txtTimes = (TextView)findViewById(R.id.cash_txt_times);
        txtCancash = (TextView)findViewById(R.id.cash_txt_cancash);
        edtCash = (EditText)findViewById(R.id.cash_edt_outcash);
        btnOk = (Button)findViewById(R.id.cash_btn_ok);
        txtHelp = (TextView)findViewById(R.id.cash_txt_help);
        txtHelp.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cash_btn_ok:
                String cash = edtCash.getText().toString();
                // The checks run in a fixed order: entered text, loaded balance, amount against
                // balance, minimum, then maximum. With balance "100", minimum 10 and maximum 50,
                // entering 150 gives the not-enough message, 5 the minimum message, 60 the maximum
                // message, and 30 is submitted.
                if (CommontUtils.checkString(cash)) {
                    // canCash is assigned only in callBack after a successful info response; if
                    // this check fails, the user is told there is not enough money.
                    if(CommontUtils.checkString(canCash)){
                        try {
                            // If the entered amount or the stored balance is not a number,
                            // NumberFormatException is caught below, logged, and a message is
                            // shown.
                            double c11 = Double.parseDouble(cash);
                            double c22 = Double.parseDouble(canCash);
                            // The balance test comes first, so an amount above both the balance
                            // and maxCash gets the not-enough message rather than the maximum
                            // message.
                            if(c11<=c22){
                                if(c11<minCash){
                                    Toast.makeText(context,"提现最小金额为"+minCash+"元",Toast.LENGTH_SHORT).show();
                                }else{
                                    if(c11>maxCash){
                                        Toast.makeText(context,"提现最大金额为"+maxCash+"元",Toast.LENGTH_SHORT).show();
                                    }else{
                                        // Reached only when minCash <= amount <= maxCash and the
                                        // amount is no more than the balance.
                                        postMoney(c11);
                                    }
                                }
                            }else{
                                Toast.makeText(context,"没有足够的金额",Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context,"请输入正确的提现金额",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(context,"没有足够的金额",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "请输入提现金额", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cash_txt_help:
                // Opens the withdrawal help page in WebViewUtilsActivity, passing the page address
                // under "uri" and the screen title under "title_text".
                Intent i = new Intent(context,WebViewUtilsActivity.class);
                i.putExtra("uri", "http://help.example/H5/store/help/cashtip.html");
                i.putExtra("title_text", "提现说明");
                startActivity(i);
                break;
            default:
                break;
        }
    }

    private void initTitle(){
        lnBack = (LinearLayout) findViewById(R.id.back_Layout);
        lnRight = (LinearLayout)findViewById(R.id.right_layout);
        imgRight = (ImageView)findViewById(R.id.title_right_image);
        imgRight.setImageResource(R.drawable.getcashmingxi);
        txtTitle = (TextView)findViewById(R.id.middle_title);
        txtTitle.setVisibility(View.VISIBLE);
        lnRight.setVisibility(View.VISIBLE);
        txtTitle.setText("提现");
        txtTitle.setTextColor(Color.WHITE);
        lnBack.setVisibility(View.VISIBLE);
        lnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right title button opens the withdrawal history list.
        lnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,GetCashDetailListActivity.class));
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void processLogic() {
        // Requests the shop's bank and balance data; the handler is built with callBack, which
        // receives the parsed RefundGetWebShopInfoParseEntity.
        RefundGetWebShopInfoService service=new RefundGetWebShopInfoService();
        BaseHandler handler=new BaseHandler(getApplicationContext(), callBack);
        RefundGetWebShopInfoTask task=new RefundGetWebShopInfoTask(context, service, handler);
        BaseTaskService[] btask = {task};
        getDataFromServer(btask);
    }

    /**
     * Field initializers run before any method, so callBack is already set when processLogic hands
     * it to the handler.
     */
    DataCallBack<RefundGetWebShopInfoParseEntity> callBack = new DataCallBack<RefundGetWebShopInfoParseEntity>() {
        @Override
        public void processData(RefundGetWebShopInfoParseEntity paramT) {
            if(paramT.isResult()){
                txtBank.setText(""+paramT.getBankName());
                txtBankcode.setText(""+paramT.getBankNo());
                txtCancash.setText("￥"+paramT.getBalance());
                txtTimes.setText(""+paramT.getTitle());
                // The balance is kept as the raw string and parsed again on each confirm press;
                // the text view shows it with a currency sign prefixed.
                canCash = paramT.getBalance();
                minCash = paramT.getMinAmount();
                maxCash = paramT.getMaxAmount();
            }else{
                // On failure the form fields keep their previous values and only the server
                // message is shown.
                Toast.makeText(context, ""+paramT.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 提现申请
     * @param cash
     */
    @SuppressWarnings("unchecked")
    private void postMoney(double cash){
        // The amount is sent as text made by string concatenation of the double, so 50 is sent as
        // "50.0".
        InsertWebreFundAccountService service = new InsertWebreFundAccountService(""+cash);
        BaseHandler handler = new BaseHandler(getApplicationContext(), callBackmsg);
        InsertWebreFundAccountTask task = new InsertWebreFundAccountTask(context, service, handler);
        BaseTaskService[] btask = {task};
        getDataFromServer(btask);
    }
    DataCallBack<BaseDataResponse> callBackmsg = new DataCallBack<BaseDataResponse>() {
        @Override
        public void processData(BaseDataResponse paramT) {
            // The message is shown on either outcome only when it is present; only success opens
            // the history list. This activity is not finished, so going back returns to the form.
            if(paramT.isResult()){
                if(CommontUtils.checkString(paramT.getMsg())){
                    Toast.makeText(context, paramT.getMsg(), Toast.LENGTH_SHORT).show();
                }
                startActivity(new Intent(context,GetCashDetailListActivity.class));
            }else{
                if( CommontUtils.checkString(paramT.getMsg())){
                    Toast.makeText(context, paramT.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
