/*
 * Holds the reply to placing an order: a result flag and message, the new order id, the amounts to
 * collect and still to pay, an int flag for whether online payment is needed, and the list of
 * wholesale order items. Each field has a plain getter and setter with no checks.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.WebCartOrderItemsPfConvert2;

import java.util.List;

public class PlaceOrderParseEntity extends BaseParseentity {

    /**
     * Stays false until setResult runs, so an instance whose result was never set reads as a
     * failure.
     */
    private boolean result;
    //订单ID
    private String oriderId;

    //返回信息
    private String msg;

    //待收款总金额
    private double recieveMoney;

    //待支付总余额
    private double remainingMoney;
    //是否需要支付
    private int isNeedOnlinePay;
    //批发订单实体类
    private List<WebCartOrderItemsPfConvert2> webCartOrderItemsPfList;

    /**
     * Returns the stored list itself, not a copy; it is null until setWebCartOrderItemsPfList is
     * called.
     */
    public List<WebCartOrderItemsPfConvert2> getWebCartOrderItemsPfList() {
        return webCartOrderItemsPfList;
    }

    public void setWebCartOrderItemsPfList(List<WebCartOrderItemsPfConvert2> webCartOrderItemsPfList) {
        this.webCartOrderItemsPfList = webCartOrderItemsPfList;
    }

    public double getRemainingMoney() {
        return remainingMoney;
    }

    public void setRemainingMoney(double remainingMoney) {
        this.remainingMoney = remainingMoney;
    }

    public int getIsNeedOnlinePay() {
        return isNeedOnlinePay;
    }

    public void setIsNeedOnlinePay(int isNeedOnlinePay) {
        this.isNeedOnlinePay = isNeedOnlinePay;
    }

    public String getOriderId() {
        return oriderId;
    }

    public void setOriderId(String oriderId) {
        this.oriderId = oriderId;
    }

    public double getRecieveMoney() {
        return recieveMoney;
    }

    public void setRecieveMoney(double recieveMoney) {
        this.recieveMoney = recieveMoney;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
