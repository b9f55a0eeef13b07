/*
 * Plain bean that fastjson fills by property name from the shared part of each JSON reply. Callers
 * read status and message to tell success from a need for a new ST, and code is kept as text
 * rather than a number.
 */
package com.vc.android.net.entity;

/**
 * 返回体公共部分：status 为 "OK"/"ERROR"，message 为 "UNLOGIN" 时需重新获取ST
 */
public class BaseResBody {

    private String code;
    private String status;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
