/*
 * Pairs each routable screen constant with the fixed string key that a native link carries to
 * reach it.
 */
package com.fenrimex.route;

/**
 * 路由表：key 为目标页面的类名（native://key?{json}）
 */
public class Route {

    public enum ROUTE {
        /**
         * 天气
         */
        WEATHER("WeatherActivity"),
        /**
         * 资讯详情，参数 {newsId, linkUrl}
         */
        NEWS_DETAIL("NewsDetailActivity");

        /**
         * Set only by the constructor and final, so each constant's key stays fixed.
         */
        private final String key;

        ROUTE(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
