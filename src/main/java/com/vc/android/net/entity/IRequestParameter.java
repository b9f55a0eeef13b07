/*
 * Endpoint description that RequestHelper uses to join the name and action into a path and to
 * choose GET, POST or POST_FORM.
 */
package com.vc.android.net.entity;

/**
 * 接口描述：服务名、动作、请求方式（GET / POST / POST_FORM）
 */
public interface IRequestParameter {

    String getServiceName();

    String getServiceAction();

    String getServiceMethod();
}
