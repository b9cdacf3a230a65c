/*
 * Holds a list of message records alongside a text and an integer code, in a container whose
 * fields are public, while each record keeps its fields private behind getter and setter pairs.
 * Record identity rests on one field. equals and hashCode in the nested record both read only
 * createTime, so every other field is ignored when records are compared, hashed or collected into
 * sets and maps.
 */
package com.priredor.entity;

import java.util.List;

public class MessageBean {

    /**
     * List of records; the container has no constructor or checks, so this stays null until
     * something assigns it.
     */
    public List<ResultEntity> data;
    public String info;
    /**
     * Primitive int, so an instance whose code was never set holds 0.
     */
    public int returnCode;

    /**
     * Static nested, so records can be built without an enclosing container instance.
     */
    public static class ResultEntity {

        public String getCreateTime(){
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Compares createTime alone and handles null: two records whose createTime is null are
         * equal, and a null argument or any other type fails the instanceof check and returns
         * false. For example, records with id 1 and id 2 but the same createTime text compare
         * equal.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ResultEntity)) return false;
            ResultEntity data = (ResultEntity) o;
            return (this.createTime == null ? data.getCreateTime() == null : this.createTime.equals(data.getCreateTime()));
        }

        private int id;
        private String msgTitle;
        private String msgContent;
        private int isWebsite;
        private String msgIcon;
        private String websiteAddr;
        private int msgType;
        private int adapteRole;
        /**
         * msgStatus, msgSorted and the four msgExp fields are typed Object, so they hold whatever
         * value is assigned and a caller must cast on read.
         */
        private Object msgStatus;
        private Object msgSorted;
        private int yn;
        private String createUser;
        /**
         * updateTime is a long while createTime is a String, and the two are never converted or
         * compared here.
         */
        private long updateTime;
        private String updateUser;
        private Object msgExp1;
        private Object msgExp2;
        private Object msgExp3;
        private Object msgExp4;
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public int getIsWebsite() {
            return isWebsite;
        }

        public void setIsWebsite(int isWebsite) {
            this.isWebsite = isWebsite;
        }

        public String getMsgIcon() {
            return msgIcon;
        }

        public void setMsgIcon(String msgIcon) {
            this.msgIcon = msgIcon;
        }

        public String getWebsiteAddr() {
            return websiteAddr;
        }

        public void setWebsiteAddr(String websiteAddr) {
            this.websiteAddr = websiteAddr;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public int getAdapteRole() {
            return adapteRole;
        }

        public void setAdapteRole(int adapteRole) {
            this.adapteRole = adapteRole;
        }

        public Object getMsgStatus() {
            return msgStatus;
        }

        public void setMsgStatus(Object msgStatus) {
            this.msgStatus = msgStatus;
        }

        public Object getMsgSorted() {
            return msgSorted;
        }

        public void setMsgSorted(Object msgSorted) {
            this.msgSorted = msgSorted;
        }

        public int getYn() {
            return yn;
        }

        public void setYn(int yn) {
            this.yn = yn;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public Object getMsgExp1() {
            return msgExp1;
        }

        public void setMsgExp1(Object msgExp1) {
            this.msgExp1 = msgExp1;
        }

        public Object getMsgExp2() {
            return msgExp2;
        }

        public void setMsgExp2(Object msgExp2) {
            this.msgExp2 = msgExp2;
        }

        public Object getMsgExp3() {
            return msgExp3;
        }

        public void setMsgExp3(Object msgExp3) {
            this.msgExp3 = msgExp3;
        }

        public Object getMsgExp4() {
            return msgExp4;
        }

        public void setMsgExp4(Object msgExp4) {
            this.msgExp4 = msgExp4;
        }

        /**
         * Hashes the same single field that equals compares, which keeps the two consistent: a
         * null createTime yields 0, and otherwise the string's own hash is used. So adding records
         * with id 1 and id 2 but equal createTime to a HashSet leaves one entry.
         */
        @Override
        public int hashCode() {
            return getCreateTime() == null ? 0 : getCreateTime().hashCode();
        }
    }
}
