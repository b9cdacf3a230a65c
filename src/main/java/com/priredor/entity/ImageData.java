/*
 * Wraps a response with a code, a message and a result that holds two image strings, img0 and
 * img1.
 */
package com.priredor.entity;

import java.io.Serializable;

public class ImageData implements Serializable {
    private String code;
    private String msg;
    /**
     * Null until setResult is called, so getResult can return null.
     */
    private ResultEntity result;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultEntity getResult() {
        return this.result;
    }

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * Static nested, so it can be built on its own and attached with setResult. Both image fields
     * are null until set.
     */
    public static class ResultEntity {
        private String img0;
        private String img1;

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public void setImg0(String img0) {
            this.img0 = img0;
        }

        public String getImg1() {
            return this.img1;
        }

        public String getImg0() {
            return this.img0;
        }
    }
}
