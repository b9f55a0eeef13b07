package com.vc.android.util;

/**
 * 全局配置
 */
public class SystemConfig {

    /**
     * 调试开关：为 true 时，参数错误（如发送请求时 RequestInfo 为 null）直接抛出异常；
     * 为 false 时忽略该请求。
     */
    public static boolean DEBUG = false;

    /**
     * 服务器设置的系统属性名，值如 http://127.0.0.1:8123 。
     * 设置后所有请求地址的协议、主机和端口都换成它（路径和参数不变）；不设置时地址保持原样。
     */
    private static final String SERVER_PROPERTY = "fenrimex.server";

    /**
     * 每次调用时读取，返回设置的服务器地址；未设置或为空时返回 null
     */
    public static String getServer() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().length() == 0) {
            return null;
        }
        return server.trim();
    }
}
