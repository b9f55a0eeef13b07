/*
 * Formats dates for display, using a shorter form the closer a list timestamp is to the current
 * day.
 */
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
     * 按 pattern 格式化日期，如 dateToStr(date, "MM-dd")；date 为 null 时返回 ""
     */
    public static String dateToStr(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is built on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 列表中的发布时间（"yyyy-MM-dd HH:mm:ss"）：今天显示 "HH:mm"，今年显示 "MM-dd"，更早显示 "yyyy-MM-dd"
     */
    public static String formatDateInList(String time) throws ParseException {
        // Throws ParseException when the text does not match the pattern, and callers must handle
        // it.
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Day-of-year numbers repeat each year, so the year must match first: today gives "HH:mm",
        // another day this year gives "MM-dd", any other year gives "yyyy-MM-dd".
        if (now.get(Calendar.YEAR) == day.get(Calendar.YEAR)) {
            if (now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                return dateToStr(date, "HH:mm");
            }
            return dateToStr(date, "MM-dd");
        }
        return dateToStr(date, "yyyy-MM-dd");
    }
}
