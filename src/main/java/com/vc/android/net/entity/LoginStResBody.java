/*
 * Bean that fastjson fills from the ST reply. code is compared as the text "0", not as a number,
 * and result carries the original address with the ticket added.
 */
package com.vc.android.net.entity;

/**
 * 获取ST的返回体：code 为 "0" 时成功，result 为带票据的原请求地址
 */
public class LoginStResBody {

    private String code;
    private String result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
