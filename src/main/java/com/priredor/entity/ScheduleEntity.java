/*
 * Holds one schedule entry as three String fields with plain getters and setters; the date is text
 * rather than a parsed date, and unset fields read as null.
 */
package com.priredor.entity;

public class ScheduleEntity {
    private String contents;         //内容
    private String sortID;           //日程类别
    private String date;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getSortID() {
        return sortID;
    }

    public void setSortID(String sortID) {
        this.sortID = sortID;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
