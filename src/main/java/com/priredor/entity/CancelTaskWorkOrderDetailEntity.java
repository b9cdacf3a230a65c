/*
 * Carries one detail line of a work order as plain text fields: goods identity, prices and
 * quantities, and two parallel sets of fee fields, one prefixed handle and one prefixed
 * receivables. Every value, including amounts and counts, is a String, so nothing here parses,
 * sums or checks numbers, and callers that need arithmetic must convert them. Each field has a
 * getter and a setter that store and return the value unchanged. Unset fields read as null.
 */
package com.priredor.entity;

public class CancelTaskWorkOrderDetailEntity {
    /**
     * Money and count values are kept as the text supplied, for example "12.50" stays a string. No
     * setter checks the format.
     */
    private String addPrice;
    private String amount;
    private String fid;
    private String goodsName;
    private String goodsNo;
    /**
     * The handle fields match the receivables fields one for one: freight, install, old, remote,
     * second and small fees, plus a total.
     */
    private String handleFreight;
    private String handleInstallFee;
    private String handleOldFee;
    private String handleRemoteFee;
    private String handleSecondFee;
    private String handleSmallFee;
    /**
     * handleTotal is stored as set. The class never derives it from the six fee fields above, so
     * whoever fills the object must keep it consistent.
     */
    private String handleTotal;
    private String installPrice;
    private String itemAmount;
    private String itemName;
    private String price;
    private String quantity;
    /**
     * Holds the same six fees and total as the handle group, independently. Setting one group
     * leaves the other untouched.
     */
    private String receivablesFreight;
    private String receivablesInstallFee;
    private String receivablesOldFee;
    private String receivablesRemoteFee;
    private String receivablesSecondFee;
    private String receivablesSmallFee;
    private String receivablesTotal;
    private String times;
    /**
     * Links the line to its work order by id. Like fid, it is an opaque string here.
     */
    private String workOrderId;

    /**
     * fid comes first among the accessors but is stored like every other field, with no lookup or
     * formatting.
     */
    public String getFid() {
        return this.fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getAddPrice() {
        return this.addPrice;
    }

    public void setAddPrice(String addPrice) {
        this.addPrice = addPrice;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNo() {
        return this.goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getHandleFreight() {
        return this.handleFreight;
    }

    public void setHandleFreight(String handleFreight) {
        this.handleFreight = handleFreight;
    }

    public String getHandleInstallFee() {
        return this.handleInstallFee;
    }

    public void setHandleInstallFee(String handleInstallFee) {
        this.handleInstallFee = handleInstallFee;
    }

    public String getHandleOldFee() {
        return this.handleOldFee;
    }

    public void setHandleOldFee(String handleOldFee) {
        this.handleOldFee = handleOldFee;
    }

    public String getHandleRemoteFee() {
        return this.handleRemoteFee;
    }

    public void setHandleRemoteFee(String handleRemoteFee) {
        this.handleRemoteFee = handleRemoteFee;
    }

    public String getHandleSecondFee() {
        return this.handleSecondFee;
    }

    public void setHandleSecondFee(String handleSecondFee) {
        this.handleSecondFee = handleSecondFee;
    }

    public String getHandleSmallFee() {
        return this.handleSmallFee;
    }

    public void setHandleSmallFee(String handleSmallFee) {
        this.handleSmallFee = handleSmallFee;
    }

    public String getHandleTotal() {
        return this.handleTotal;
    }

    public void setHandleTotal(String handleTotal) {
        this.handleTotal = handleTotal;
    }

    public String getInstallPrice() {
        return this.installPrice;
    }

    public void setInstallPrice(String installPrice) {
        this.installPrice = installPrice;
    }

    public String getItemAmount() {
        return this.itemAmount;
    }

    public void setItemAmount(String itemAmount) {
        this.itemAmount = itemAmount;
    }

    public String getItemName() {
        return this.itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public void setQuantity(String quantity) {
        // quantity is a String, so "2" and "02" are different values to any code that compares
        // them as text.
        this.quantity = quantity;
    }

    public String getReceivablesFreight() {
        return this.receivablesFreight;
    }

    public void setReceivablesFreight(String receivablesFreight) {
        this.receivablesFreight = receivablesFreight;
    }

    public String getReceivablesInstallFee() {
        return this.receivablesInstallFee;
    }

    public void setReceivablesInstallFee(String receivablesInstallFee) {
        this.receivablesInstallFee = receivablesInstallFee;
    }

    public String getReceivablesOldFee() {
        return this.receivablesOldFee;
    }

    public void setReceivablesOldFee(String receivablesOldFee) {
        this.receivablesOldFee = receivablesOldFee;
    }

    public String getReceivablesRemoteFee() {
        return this.receivablesRemoteFee;
    }

    public void setReceivablesRemoteFee(String receivablesRemoteFee) {
        this.receivablesRemoteFee = receivablesRemoteFee;
    }

    public String getReceivablesSecondFee() {
        return this.receivablesSecondFee;
    }

    public void setReceivablesSecondFee(String receivablesSecondFee) {
        this.receivablesSecondFee = receivablesSecondFee;
    }

    public String getReceivablesSmallFee() {
        return this.receivablesSmallFee;
    }

    public void setReceivablesSmallFee(String receivablesSmallFee) {
        this.receivablesSmallFee = receivablesSmallFee;
    }

    public String getReceivablesTotal() {
        return this.receivablesTotal;
    }

    public void setReceivablesTotal(String receivablesTotal) {
        this.receivablesTotal = receivablesTotal;
    }

    public String getTimes() {
        return this.times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getWorkOrderId() {
        return this.workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }
}
