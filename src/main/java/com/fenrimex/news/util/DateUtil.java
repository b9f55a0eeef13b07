package com.fenrimex.news.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 服务端时间的几种格式，按顺序尝试
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * 按 pattern 格式化日期，如 dateToStr(date, "MM-dd")；date 为 null 时返回 ""
     */
    public static String dateToStr(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 列表中的发布时间：今天显示 "HH:mm"，今年显示 "MM-dd"，更早显示 "yyyy-MM-dd"。
     * 时间可为 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd" 或毫秒数；
     * 为空返回 ""，无法识别时原样返回。
     */
    public static String formatDateInList(String time) {
        if (time == null || time.trim().length() == 0) {
            return "";
        }
        Date date = parse(time.trim());
        if (date == null) {
            return time;
        }
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        if (now.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
            if (now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                return dateToStr(date, "HH:mm");
            }
            return dateToStr(date, "MM-dd");
        }
        return dateToStr(date, "yyyy-MM-dd");
    }

    private static Date parse(String time) {
        if (time.matches("\\d{10,13}")) {
            return new Date(Long.parseLong(time));
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            try {
                return format.parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
