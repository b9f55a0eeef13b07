/*
 * Stand-in for the app's backend, not the real server: the weather service (api.example api/weather).
 */
package com.fenrimex.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class Weather {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** WEATHER ?areaId=: the area's days from today on, each with city, date and weekday filled in. */
    static Object weather(Req req) throws Fail {
        String areaId = req.required("areaId", "缺少区域编号 areaId");
        JSONObject area = req.store.weather.getJSONObject(areaId);
        if (area == null) {
            throw new Fail("暂无该地区的天气信息: " + areaId);
        }
        JSONArray result = new JSONArray();
        Calendar day = Calendar.getInstance(Locale.CHINA);
        for (Object d : area.getJSONArray("days")) {
            JSONObject row = new JSONObject(true);
            row.put("cityid", area.getString("cityid"));
            row.put("citynm", area.getString("citynm"));
            row.put("days", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()));
            row.put("week", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
            row.putAll((JSONObject) d);
            result.add(row);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return result;
    }
}
