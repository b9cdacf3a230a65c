/*
 * Holds a flag and a time as two private Strings behind lower-case accessors, with no checks;
 * unset values read as null.
 */
package com.priredor.entity;

public class TaskWorkOrderEntity1 {
    private String flag;//通知标记
    private String time; //通知时间

    public String getflag() {
        return flag;
    }

    public void setflag(String flag) {
        this.flag = flag;
    }

    public String gettime() {
        return time;
    }

    public void settime(String time) {
        this.time = time;
    }
}
