/*
 * Holds one weather report for a city as plain values. Names, ids, temperature, humidity, wind,
 * weekday and icon are all Strings; there is also a long timeMillis and two nested bean objects.
 * Accessors only store and return fields, with no parsing or checks. timeMillis is a primitive, so
 * it has no null case and reads 0 until set.
 */
package com.fenrimex.model;

public class WeatherModel {

    private String citynm;
    private String cityid;
    private String temperature;
    /**
     * The nested bean types declare no fields, so temperature_curr and weather_curr carry nothing
     * beyond whether an object is present or null.
     */
    private TemperatureCurrBean temperature_curr;
    private String humidity;

    private String weather_icon;
    private String days;
    private WeatherCurrBean weather_curr;

    private String weather;
    private String wind;
    private String winp;
    private String week;

    private long timeMillis;


    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getCitynm() {
        return citynm;
    }

    public void setCitynm(String citynm) {
        this.citynm = citynm;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public TemperatureCurrBean getTemperature_curr() {
        return temperature_curr;
    }

    public void setTemperature_curr(TemperatureCurrBean temperature_curr) {
        this.temperature_curr = temperature_curr;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getWeather_icon() {
        return weather_icon;
    }

    public void setWeather_icon(String weather_icon) {
        this.weather_icon = weather_icon;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public WeatherCurrBean getWeather_curr() {
        return weather_curr;
    }

    public void setWeather_curr(WeatherCurrBean weather_curr) {
        this.weather_curr = weather_curr;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWinp() {
        return winp;
    }

    public void setWinp(String winp) {
        this.winp = winp;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Empty static nested class; because it is static it can be created without a WeatherModel
     * instance.
     */
    public static class TemperatureCurrBean {

    }

    public static class WeatherCurrBean {

    }
}
