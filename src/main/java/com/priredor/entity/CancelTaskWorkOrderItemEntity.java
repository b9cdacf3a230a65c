/*
 * Groups one work order's data object, its list of detail lines and an integer return code.
 */
package com.priredor.entity;

import java.util.List;

public class CancelTaskWorkOrderItemEntity {
    private CancelTaskWorkOrderDataEntity data;
    /**
     * The setter stores the list it is given, and the getter returns that same list.
     */
    private List<CancelTaskWorkOrderDetailEntity> detail;
    /**
     * An int, so it reads 0 until setReturnCode is called.
     */
    private int returnCode;

    public int getReturnCode() {
        return this.returnCode;
    }

    public CancelTaskWorkOrderDataEntity getData() {
        return this.data;
    }

    public void setData(CancelTaskWorkOrderDataEntity data) {
        this.data = data;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public List<CancelTaskWorkOrderDetailEntity> getDetail() {
        return this.detail;
    }

    public void setDetail(List<CancelTaskWorkOrderDetailEntity> detail) {
        this.detail = detail;
    }
}
