/*
 * Holds refund-related shop data: a result flag and message, bank name and number, balance, title,
 * OneDayNum, CanCash, and minimum and maximum amounts. Balance, OneDayNum and CanCash are kept as
 * strings with no parsing, while the two amount limits are doubles.
 */
package com.galmelio.parseentity;

public class RefundGetWebShopInfoParseEntity extends BaseParseentity {
    private boolean Result;
    private String Msg;
    private String BankName;
    private String BankNo;
    private String Balance;
    private String Title;
    private String OneDayNum;
    private String CanCash;
    private double MinAmount;
    private double MaxAmount;

    public boolean isResult() {
        return this.Result;
    }

    public void setResult(boolean result) {
        this.Result = result;
    }

    public String getMsg() {
        return this.Msg;
    }

    public void setMsg(String msg) {
        this.Msg = msg;
    }

    public String getBankName() {
        return this.BankName;
    }

    public void setBankName(String bankName) {
        this.BankName = bankName;
    }

    public String getBankNo() {
        return this.BankNo;
    }

    public void setBankNo(String bankNo) {
        this.BankNo = bankNo;
    }

    /**
     * Balance is a String, so any caller that needs a number must parse it; nothing here converts
     * it.
     */
    public String getBalance() {
        return this.Balance;
    }

    public void setBalance(String balance) {
        this.Balance = balance;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getOneDayNum() {
        return this.OneDayNum;
    }

    public void setOneDayNum(String oneDayNum) {
        this.OneDayNum = oneDayNum;
    }

    public String getCanCash() {
        return this.CanCash;
    }

    public void setCanCash(String canCash) {
        this.CanCash = canCash;
    }

    public double getMinAmount() {
        return this.MinAmount;
    }

    /**
     * Takes an int, which Java widens to the double field; for example, setMinAmount(10) makes
     * getMinAmount() return 10.0.
     */
    public void setMinAmount(int minAmount) {
        this.MinAmount = minAmount;
    }

    public double getMaxAmount() {
        return this.MaxAmount;
    }

    /**
     * Widens int to double the same way as setMinAmount, and nothing checks that MaxAmount stays
     * at or above MinAmount.
     */
    public void setMaxAmount(int maxAmount) {
        this.MaxAmount = maxAmount;
    }

    @Override
    public String toString() {
        // The double limits print with a decimal part, so a minimum set to 10 shows as
        // MinAmount=10.0.
        return "RefundGetWebShopInfoParseEntity [Result=" + Result + ", Msg=" + Msg + ", BankName=" + BankName
                + ", BankNo=" + BankNo + ", Balance=" + Balance + ", Title=" + Title + ", OneDayNum=" + OneDayNum + ", CanCash=" + CanCash + ", MinAmount="
                + MinAmount + ", MaxAmount=" + MaxAmount + "]";
    }
}
