/*
 * Holds one entry of a day's list: an etdlNo, its income as text and an etdlId.
 */
package com.priredor.entity;

public class DayEntity {
    /**
     * The fields are public and also have accessors, so reading or writing either way has the same
     * effect.
     */
    public String etdlNo;
    public String income;
    public String etdlId;

    public String getEtdlNo() {
        return this.etdlNo;
    }

    public void setEtdlNo(String etdlNo) {
        this.etdlNo = etdlNo;
    }

    public String getIncome() {
        return this.income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getEtdlId() {
        return this.etdlId;
    }

    public void setEtdlId(String etdlId) {
        this.etdlId = etdlId;
    }
}
