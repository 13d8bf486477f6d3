/*
 * Carries the fields of a payment response: response code, order numbers, amount, attachment,
 * channel, merchant and terminal ids, batch number and transaction id, plus a result flag and a
 * message. It can be built empty and filled through setters, or filled in one call through the
 * twelve-argument constructor. toString prints every field on one line.
 */
package com.galmelio.parseentity;

public class PayParseEntity extends BaseParseentity{
    private String Rsp_Code;
    private String Order_No;
    private String Out_Order_No;
    private int Amount;
    private String Attach;
    private String Pay_Channel;
    private String Merchant_Id;
    private String Terminal_Id;
    private String Batch_No;
    private String Transaction_Id;
    private boolean Result;
    private String Msg;

    /**
     * Copies each argument into the field of the matching name, one to one; nothing is validated,
     * so null strings are stored as null.
     */
    public PayParseEntity(String rsp_Code, String order_No, String out_Order_No, int amount, String attach, String pay_Channel, String merchant_Id, String terminal_Id, String batch_No, String transaction_Id, boolean result, String msg) {
        Rsp_Code = rsp_Code;
        Order_No = order_No;
        Out_Order_No = out_Order_No;
        Amount = amount;
        Attach = attach;
        Pay_Channel = pay_Channel;
        Merchant_Id = merchant_Id;
        Terminal_Id = terminal_Id;
        Batch_No = batch_No;
        Transaction_Id = transaction_Id;
        Result = result;
        Msg = msg;
    }

    /**
     * Leaves the strings null, Amount 0 and Result false, for code that fills the object through
     * setters.
     */
    public PayParseEntity() {
    }

    public String getRsp_Code() {
        return Rsp_Code;
    }

    public void setRsp_Code(String rsp_Code) {
        Rsp_Code = rsp_Code;
    }

    public String getOrder_No() {
        return Order_No;
    }

    public void setOrder_No(String order_No) {
        Order_No = order_No;
    }

    public String getOut_Order_No() {
        return Out_Order_No;
    }

    public void setOut_Order_No(String out_Order_No) {
        Out_Order_No = out_Order_No;
    }

    /**
     * Amount is an int, so it holds whole numbers only; no unit conversion or rounding happens
     * here.
     */
    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public String getAttach() {
        return Attach;
    }

    public void setAttach(String attach) {
        Attach = attach;
    }

    public String getPay_Channel() {
        return Pay_Channel;
    }

    public void setPay_Channel(String pay_Channel) {
        Pay_Channel = pay_Channel;
    }

    public String getMerchant_Id() {
        return Merchant_Id;
    }

    public void setMerchant_Id(String merchant_Id) {
        Merchant_Id = merchant_Id;
    }

    public String getTerminal_Id() {
        return Terminal_Id;
    }

    public void setTerminal_Id(String terminal_Id) {
        Terminal_Id = terminal_Id;
    }

    public String getBatch_No() {
        return Batch_No;
    }

    public void setBatch_No(String batch_No) {
        Batch_No = batch_No;
    }

    public String getTransaction_Id() {
        return Transaction_Id;
    }

    public void setTransaction_Id(String transaction_Id) {
        Transaction_Id = transaction_Id;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    @Override
    public String toString() {
        // Wraps each String field in single quotes while Amount and Result appear bare, and a null
        // string prints as 'null'. For example, an empty object yields Rsp_Code='null', ...,
        // Amount=0, ..., Result=false.
        return "PayParseEntity{" +
                "Rsp_Code='" + Rsp_Code + '\'' +
                ", Order_No='" + Order_No + '\'' +
                ", Out_Order_No='" + Out_Order_No + '\'' +
                ", Amount=" + Amount +
                ", Attach='" + Attach + '\'' +
                ", Pay_Channel='" + Pay_Channel + '\'' +
                ", Merchant_Id='" + Merchant_Id + '\'' +
                ", Terminal_Id='" + Terminal_Id + '\'' +
                ", Batch_No='" + Batch_No + '\'' +
                ", Transaction_Id='" + Transaction_Id + '\'' +
                ", Result=" + Result +
                ", Msg='" + Msg + '\'' +
                '}';
    }
}
