/*
 * Holds one repair request as fifteen private String fields, each exposed through a matching
 * getter and setter with no validation or conversion. Dates, status and identifiers are all kept
 * as text. Any parsing, ordering or status checks therefore fall to the code that reads them, and
 * unset fields stay null.
 */
package com.priredor.entity;

/**
 * There is no equals or hashCode override, so two instances with the same id are still distinct in
 * sets and maps.
 */
public class RepairEntity {

    private String id;              //id
    private String categoryID;      //报修种类
    private String title;            //标题
    /**
     * status is free text with no defined set of values here, so nothing rejects an unknown value.
     */
    private String status;            //状态
    private String contents;         //内容
    private String picUrl;           //图片地址
    private String repairClass;        //维修班级
    private String putRepairID;      //发起报修人id
    private String repairManID;      //维修人
    private String feedBack;         //维修反馈 （发起人维修后填写的内容 对维修师傅的评价）
    private String residenceID;      //住宅编号
    /**
     * repairDate, wantRepairDate and addDate are plain strings in whatever format the setter
     * receives. Comparing them as strings orders them correctly only if they share one zero-padded
     * format.
     */
    private String repairDate;          //维修日期内容
    private String wantRepairDate;       //期望维修日期
    private String addDate;              //报修添加日期


    private String evaluate;         //师傅对住户的反馈内容
    /**
     * Accessors are plain pass-throughs: a setter stores its argument unchanged, null included,
     * and the getter returns that same reference.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRepairClass() {
        return repairClass;
    }

    public void setRepairClass(String repairClass) {
        this.repairClass = repairClass;
    }

    public String getPutRepairID() {
        return putRepairID;
    }

    public void setPutRepairID(String putRepairID) {
        this.putRepairID = putRepairID;
    }

    public String getRepairManID() {
        return repairManID;
    }

    public void setRepairManID(String repairManID) {
        this.repairManID = repairManID;
    }

    public String getFeedBack() {
        return feedBack;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public String getResidenceID() {
        return residenceID;
    }

    public void setResidenceID(String residenceID) {
        this.residenceID = residenceID;
    }

    public String getRepairDate() {
        return repairDate;
    }

    public void setRepairDate(String repairDate) {
        this.repairDate = repairDate;
    }

    public String getWantRepairDate() {
        return wantRepairDate;
    }

    public void setWantRepairDate(String wantRepairDate) {
        this.wantRepairDate = wantRepairDate;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }
}
