/*
 * Holds a work order's details as twenty-six private String fields, each reached through a getter
 * and setter named after the upper-case field. Identity rests on WORK_NO alone, because equals and
 * hashCode both read only that field. So two orders with the same number but different IDs,
 * statuses or times count as one in sets and as the same key in maps.
 */
package com.priredor.entity;

public class TaskWorkOrderEntity {
    private String ID;//工单ID
    private String WORK_NO; //工单编号
    private String SEND_DATE;  //发货时间
    /**
     * AMOUNT and ITEM_COUNT are numbers kept as text, so adding or comparing them needs parsing
     * first; compared as strings, a count of 10 sorts before 9.
     */
    private String AMOUNT;    //订单实收款
    private String ORDER_SN;  //订单编号
    private String ITEM_COUNT; //订单商品总数
    private String CUS_NAME;  //客户姓名
    private String CUS_PHONE;  //客户电话
    private String CUS_ADDRESS;  //客户地址
    private String COMPLETE_DATE;  //完成时间
    /**
     * BOOKING_TIME and RESERVATION_TIME are independent fields; setting one leaves the other
     * unchanged.
     */
    private String BOOKING_TIME;  //预约时间
    private String STATUS_DISPLAY; //订单状态
    private String VIEW_TIME; //阅单时间
    private String CANCEL_TIME; //取消时间
    private String CANCEL_REASON; //取消原因
    private String CANCEL_PERSON; //取消人
    private String RATE; //评价星级
    private String LEADERID;  //电工班长
    private String REMARK; //备注信息
    private String ACCEPT__STATION; //接单站点
    private String RESERVATION_TIME; //预约时间
    /**
     * STATUS_CODE and STATUS_DISPLAY are separate, and neither is derived from the other here, so
     * each must be set on its own.
     */
    private String STATUS_CODE; 	//	订单状态
    private String BOOKING_TIME_DURING; //预约时间范围
    private String ORDER_TYPE;
    private String DELIVERY_STATUS; //进程状态
    private String DELIVERY_TIME;

    public String getDELIVERY_TIME() {
        return DELIVERY_TIME;
    }

    public void setDELIVERY_TIME(String DELIVERY_TIME) {
        this.DELIVERY_TIME = DELIVERY_TIME;
    }

    public String getDELIVERY_STATUS() {
        return DELIVERY_STATUS;
    }

    public void setDELIVERY_STATUS(String DELIVERY_STATUS) {
        this.DELIVERY_STATUS = DELIVERY_STATUS;
    }

    public String getORDER_TYPE() {
        return ORDER_TYPE;
    }

    public void setORDER_TYPE(String ORDER_TYPE) {
        this.ORDER_TYPE = ORDER_TYPE;
    }

    public String getBOOKING_TIME_DURING() {
        return BOOKING_TIME_DURING;
    }

    /**
     * The parameter name differs from the field only in its first letter, so the bare field name
     * on the left resolves to the field. If a parameter is renamed to match its field exactly, the
     * assignment needs this., as in the DELIVERY_TIME, DELIVERY_STATUS and ORDER_TYPE setters, or
     * it assigns the parameter to itself.
     */
    public void setBOOKING_TIME_DURING(String bOOKING_TIME_DURING) {
        BOOKING_TIME_DURING = bOOKING_TIME_DURING;
    }

    public String getSTATUS_CODE() {
        return STATUS_CODE;
    }
    public void setSTATUS_CODE(String sTATUS_CODE) {
        STATUS_CODE = sTATUS_CODE;
    }
    public String getRESERVATION_TIME() {
        return RESERVATION_TIME;
    }
    public void setRESERVATION_TIME(String rESERVATION_TIME) {
        RESERVATION_TIME = rESERVATION_TIME;
    }
    public String getACCEPT__STATION() {
        return ACCEPT__STATION;
    }
    public void setACCEPT__STATION(String aCCEPT__STATION) {
        ACCEPT__STATION = aCCEPT__STATION;
    }
    public String getREMARK() {
        return REMARK;
    }
    public void setREMARK(String rEMARK) {
        REMARK = rEMARK;
    }
    public String getLEADERID() {
        return LEADERID;
    }
    public void setLEADERID(String lEADERID) {
        LEADERID = lEADERID;
    }
    public String getID() {
        return ID;
    }
    public void setID(String iD) {
        ID = iD;
    }
    public String getWORK_NO() {
        return WORK_NO;
    }
    public void setWORK_NO(String wORK_NO) {
        WORK_NO = wORK_NO;
    }
    public String getSEND_DATE() {
        return SEND_DATE;
    }
    public void setSEND_DATE(String sEND_DATE) {
        SEND_DATE = sEND_DATE;
    }
    public String getAMOUNT() {
        return AMOUNT;
    }
    public void setAMOUNT(String aMOUNT) {
        AMOUNT = aMOUNT;
    }
    public String getORDER_SN() {
        return ORDER_SN;
    }
    public void setORDER_SN(String oRDER_SN) {
        ORDER_SN = oRDER_SN;
    }
    public String getITEM_COUNT() {
        return ITEM_COUNT;
    }
    public void setITEM_COUNT(String iTEM_COUNT) {
        ITEM_COUNT = iTEM_COUNT;
    }
    public String getCUS_NAME() {
        return CUS_NAME;
    }
    public void setCUS_NAME(String cUS_NAME) {
        CUS_NAME = cUS_NAME;
    }
    public String getCUS_PHONE() {
        return CUS_PHONE;
    }
    public void setCUS_PHONE(String cUS_PHONE) {
        CUS_PHONE = cUS_PHONE;
    }
    public String getCUS_ADDRESS() {
        return CUS_ADDRESS;
    }
    public void setCUS_ADDRESS(String cUS_ADDRESS) {
        CUS_ADDRESS = cUS_ADDRESS;
    }
    public String getCOMPLETE_DATE() {
        return COMPLETE_DATE;
    }
    public void setCOMPLETE_DATE(String cOMPLETE_DATE) {
        COMPLETE_DATE = cOMPLETE_DATE;
    }
    public String getBOOKING_TIME() {
        return BOOKING_TIME;
    }
    public void setBOOKING_TIME(String bOOKING_TIME) {
        BOOKING_TIME = bOOKING_TIME;
    }
    public String getSTATUS_DISPLAY() {
        return STATUS_DISPLAY;
    }
    public void setSTATUS_DISPLAY(String sTATUS_DISPLAY) {
        STATUS_DISPLAY = sTATUS_DISPLAY;
    }
    public String getVIEW_TIME() {
        return VIEW_TIME;
    }
    public void setVIEW_TIME(String vIEW_TIME) {
        VIEW_TIME = vIEW_TIME;
    }
    public String getCANCEL_TIME() {
        return CANCEL_TIME;
    }
    public void setCANCEL_TIME(String cANCEL_TIME) {
        CANCEL_TIME = cANCEL_TIME;
    }
    public String getCANCEL_REASON() {
        return CANCEL_REASON;
    }
    public void setCANCEL_REASON(String cANCEL_REASON) {
        CANCEL_REASON = cANCEL_REASON;
    }
    public String getCANCEL_PERSON() {
        return CANCEL_PERSON;
    }
    public void setCANCEL_PERSON(String cANCEL_PERSON) {
        CANCEL_PERSON = cANCEL_PERSON;
    }
    public String getRATE() {
        return RATE;
    }
    public void setRATE(String rATE) {
        RATE = rATE;
    }
    /**
     * Equality uses WORK_NO only; null or another type is never equal, and two unset WORK_NOs are.
     */
    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof here, so the cast below never sees null or a foreign
        // type.
        if (!(o instanceof TaskWorkOrderEntity)) return false;
        // With WORK_NO set to the same text on two orders whose ID fields differ, this returns
        // true; the other order's value is read through its getter.
        return this.WORK_NO == null ? ((TaskWorkOrderEntity) o).getWORK_NO() == null : this.WORK_NO.equals(((TaskWorkOrderEntity) o).getWORK_NO());
    }

    /**
     * Mirrors equals by hashing only WORK_NO, with 0 for null, so equal orders land in the same
     * hash bucket. Changing WORK_NO after an order is placed in a HashSet or used as a HashMap key
     * leaves it filed under the old hash, where lookups no longer find it.
     */
    @Override
    public int hashCode() {
        return getWORK_NO() == null ? 0 : getWORK_NO().hashCode();
    }

}
