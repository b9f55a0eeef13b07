/*
 * Formats a publish-time string for lists: it parses yyyy-MM-dd HH:mm:ss in the China locale,
 * gives relative text within one day and a calendar date otherwise.
 */
package com.fenrimex.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 资讯发布时间的显示
 */
public class UtilOfTime {

	/**
	 * "yyyy-MM-dd HH:mm:ss" 转为列表中的时间：刚刚、N分钟前、N小时前，今年的为 MM-dd，更早的为 yyyy-MM-dd；
	 * 不能解析的原样返回
	 */
	public static String transferDate(String time) {
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
		} catch (ParseException e) {
			return time;
		}
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		// Only ages from 0 to 1439 minutes get relative text; for example, 125 minutes gives 2小时前.
		// A future time has negative minutes and is shown as a date.
		if (minutes >= 0 && minutes < 24 * 60) {
			return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes / 60 + "小时前";
		}
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		String pattern = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
