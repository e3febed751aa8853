/*
 * Common outer fields of every reply bean here; BasePresenter compares code with SUCCESS to choose
 * between the success callback and fail.
 */
package com.telvilor.jztq.bean;

/**
 * 接口返回的公共外层：code 为 200 时成功，否则 msg 说明原因
 */
public class BaseBean {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private long executeTime;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getExecuteTime() {
        return executeTime;
    }
}
