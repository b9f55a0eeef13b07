/*
 * Plain holder for about-screen data: three strings, each with its own getter and setter. Nothing
 * is validated, so any of them stays null until it is set.
 */
package com.fenrimex.model;

/**
 * 关于 data
 */
public class AboutBean {

    /**
     * aboutInfo : 关于信息
     * supportMobile : 客服电话
     * version : 1.0.0
     */

    private String aboutInfo;
    private String supportMobile;
    private String version;

    public String getAboutInfo() {
        return aboutInfo;
    }

    public void setAboutInfo(String aboutInfo) {
        this.aboutInfo = aboutInfo;
    }

    public String getSupportMobile() {
        return supportMobile;
    }

    public void setSupportMobile(String supportMobile) {
        this.supportMobile = supportMobile;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
