/*
 * Holds one service entry as a name, an icon address and a jump link, exposed through getters
 * only, with no setters.
 */
package com.fenrimex.search.model;

/**
 * 服务项：名称、图标地址、跳转链接
 */
public class ServiceModel {

    private String serviceName;
    private String serviceImage;
    private String linkUrl;

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceImage() {
        return serviceImage;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
