/*
 * Plain holder of five public fields, with no methods or checks.
 */
package com.priredor.entity;

public class NotesBean {
    public String workNo; // 工单号
    public String event;
    public String content; // 内容
    public long time;
    public String id;
}
