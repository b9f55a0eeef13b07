package com.fenrimex.model;

/**
 * 天气接口（WEATHER）result 数组中的一天，字段与 WeatherModel 相同
 */
public class WeatherResBody extends WeatherModel {
}
