/*
 * Holds one goods line of a distribution order together with customer, consignee, sign and refusal
 * details. Field names mix upper-case keys with camel case, and each field has a getter and setter
 * that pass the value through. toString prints all eighteen fields on one line.
 */
package com.priredor.entity;

public class CompleteForDistributionEntity {
    /**
     * The upper-case fields keep their exact names, so accessors such as getCUS_NAME follow them
     * instead of Java naming.
     */
    private String CUS_NAME;
    private String CUS_TEL;
    private String DELIVERY_REC_STATUS;
    /**
     * DELIVERY_SIGN_QTY is text while goodsQuntity below is a long, and neither is converted into
     * the other.
     */
    private String DELIVERY_SIGN_QTY;
    private String ETDL_NO;
    private String GOODS_NO;
    private String GOOD_LINEID;
    private String INSTALL_REC_STATUS;
    private String consinName;
    private String consinPhone;
    private String goodsName;
    /**
     * The only numeric field, so it defaults to 0 while every String field defaults to null.
     */
    private long goodsQuntity;
    private String refuseReason;
    private String refuseTime;
    private String serviceType;
    private String signTime;
    private String volume;
    private String weight;

    public String getINSTALL_REC_STATUS() {
        return this.INSTALL_REC_STATUS;
    }

    public void setINSTALL_REC_STATUS(String iNSTALL_REC_STATUS) {
        this.INSTALL_REC_STATUS = iNSTALL_REC_STATUS;
    }

    public String getDELIVERY_SIGN_QTY() {
        return this.DELIVERY_SIGN_QTY;
    }

    public void setDELIVERY_SIGN_QTY(String dELIVERY_SIGN_QTY) {
        this.DELIVERY_SIGN_QTY = dELIVERY_SIGN_QTY;
    }

    public String getCUS_NAME() {
        return this.CUS_NAME;
    }

    public void setCUS_NAME(String cUS_NAME) {
        this.CUS_NAME = cUS_NAME;
    }

    public String getCUS_TEL() {
        return this.CUS_TEL;
    }

    public void setCUS_TEL(String cUS_TEL) {
        this.CUS_TEL = cUS_TEL;
    }

    public String getETDL_NO() {
        return this.ETDL_NO;
    }

    public void setETDL_NO(String eTDL_NO) {
        this.ETDL_NO = eTDL_NO;
    }

    public String getGOOD_LINEID() {
        return this.GOOD_LINEID;
    }

    /**
     * Unlike the other setters, the parameter has the same name as the field, so this. is needed
     * to assign the field and not the parameter.
     */
    public void setGOOD_LINEID(String GOOD_LINEID) {
        this.GOOD_LINEID = GOOD_LINEID;
    }

    public String getGOODS_NO() {
        return this.GOODS_NO;
    }

    public void setGOODS_NO(String gOODS_NO) {
        this.GOODS_NO = gOODS_NO;
    }

    public String getDELIVERY_REC_STATUS() {
        return this.DELIVERY_REC_STATUS;
    }

    public void setDELIVERY_REC_STATUS(String dELIVERY_REC_STATUS) {
        this.DELIVERY_REC_STATUS = dELIVERY_REC_STATUS;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public long getGoodsQuntity() {
        return this.goodsQuntity;
    }

    public void setGoodsQuntity(long goodsQuntity) {
        this.goodsQuntity = goodsQuntity;
    }

    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return this.volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getRefuseReason() {
        return this.refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getRefuseTime() {
        return this.refuseTime;
    }

    public void setRefuseTime(String refuseTime) {
        this.refuseTime = refuseTime;
    }

    public String getConsinName() {
        return this.consinName;
    }

    public void setConsinName(String consinName) {
        this.consinName = consinName;
    }

    public String getConsinPhone() {
        return this.consinPhone;
    }

    public void setConsinPhone(String consinPhone) {
        this.consinPhone = consinPhone;
    }

    public String getSignTime() {
        return this.signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    /**
     * Overrides Object.toString without the annotation. A fresh object prints goodsName=null and
     * goodsQuntity=0. The order differs from the declaration order: it starts with goodsName and
     * ends with INSTALL_REC_STATUS.
     */
    public String toString() {
        return "CompleteForDistributionEntity [goodsName=" + this.goodsName + ", serviceType=" + this.serviceType + ", goodsQuntity=" + this.goodsQuntity + ", weight=" + this.weight + ", volume=" + this.volume + ", refuseReason=" + this.refuseReason + ", refuseTime=" + this.refuseTime + ", consinName=" + this.consinName + ", consinPhone=" + this.consinPhone + ", signTime=" + this.signTime + ", DELIVERY_REC_STATUS=" + this.DELIVERY_REC_STATUS + ", GOOD_LINEID=" + this.GOOD_LINEID + ", GOODS_NO=" + this.GOODS_NO + ", ETDL_NO=" + this.ETDL_NO + ", CUS_NAME=" + this.CUS_NAME + ", CUS_TEL=" + this.CUS_TEL + ", DELIVERY_SIGN_QTY=" + this.DELIVERY_SIGN_QTY + ", INSTALL_REC_STATUS=" + this.INSTALL_REC_STATUS + "]";
    }
}
