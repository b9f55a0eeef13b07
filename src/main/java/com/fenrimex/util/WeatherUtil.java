/*
 * Turns a weather description into a short icon key, then turns that key into a drawable resource
 * id from one of three icon sets. changeWeatherText reduces change phrases and ranges of grades to
 * keys that match the case labels of the three lookup methods. Each lookup falls back to its 晴
 * drawable when the key is not listed, and the class keeps no state.
 */
package com.fenrimex.util;

import android.text.TextUtils;

import com.fenrimex.R;

public class WeatherUtil
{

	/**
	 * Null, empty and unmatched inputs all return "", which the lookup methods map to their 晴
	 * default. Several grades collapse to one key: every rain grade and range becomes 雨, every
	 * snow grade and range plus 雨夹雪 becomes 雪, and 阴 becomes 阴天 to match the lookup labels.
	 */
	public static String changeWeatherText(String type)
	{
		String iconKey = "";
		if (!TextUtils.isEmpty(type))
		{
			// Only the part after the first 转 is kept, so "多云转晴" gives "晴" and then the key "晴".
			// With two 转 the middle part is used. The text after 转 must be non-empty, because a
			// trailing 转 leaves split with one element and split[1] then throws.
			if (type.contains("转"))
			{
				String[] split = type.split("转");
				type = split[1];
			}
			
			switch (type)
			{
			case "晴":
				iconKey = "晴";
				break;
			case "多云":
				iconKey = "多云";
				break;
			case "阴":
				iconKey = "阴天";
				break;
			case "阵雨":
				iconKey = "雨";
				break;
			case "雷阵雨":
				iconKey = "雷阵雨";
				break;
			case "雷阵雨有冰雹":
				iconKey = "冰雹";
				break;
			case "雨夹雪":
				iconKey = "雪";
				break;
			case "小雨":
				iconKey = "雨";
				break;
			case "中雨":
				iconKey = "雨";
				break;
			case "大雨":
				iconKey = "雨";
				break;
			case "暴雨":
				iconKey = "雨";
				break;
			case "大暴雨":
				iconKey = "雨";
				break;
			case "特大暴雨":
				iconKey = "雨";
				break;
			case "阵雪":
				iconKey = "雪";
				break;
			case "小雪":
				iconKey = "雪";
				break;
			case "中雪":
				iconKey = "雪";
				break;
			case "大雪":
				iconKey = "雪";
				break;
			case "暴雪":
				iconKey = "雪";
				break;
			case "雾":
				iconKey = "雾";
				break;
			case "冻雨":
				iconKey = "冻雨";
				break;
			case "沙尘暴":
				iconKey = "沙尘暴";
				break;
			// Ranges are matched as whole strings; a range that is not listed falls through with
			// iconKey still empty.
			case "小雨-中雨":
				iconKey = "雨";
				break;
			case "中雨-大雨":
				iconKey = "雨";
				break;
			case "大雨-暴雨":
				iconKey = "雨";
				break;
			case "暴雨-大暴雨":
				iconKey = "雨";
				break;
			case "大暴雨-特大暴雨":
				iconKey = "雨";
				break;
			case "小雪-中雪":
				iconKey = "雪";
				break;
			case "中雪-大雪":
				iconKey = "雪";
				break;
			case "大雪-暴雪":
				iconKey = "雪";
				break;
			case "浮尘":
				iconKey = "浮尘";
				break;
			case "扬沙":
				iconKey = "扬沙";
				break;
			case "强沙尘暴":
				iconKey = "强沙尘暴";
				break;
			case "霾":
				iconKey = "霾";
				break;

			}
		}
		else
		{
			iconKey = "";
		}
		return iconKey;
	}

	/**
	 * The argument must not be null, because a switch on a null String throws
	 * NullPointerException; an empty or unknown key keeps the weather_qing_xiao default. Example:
	 * "小雨-中雨" becomes "雨" and then weather_yu_xiao.
	 */
	public static int getLittleWeatherIconResId(String wealther)
	{
		int src = R.drawable.weather_qing_xiao;
		switch (wealther)
		{
		case "晴":
			src = R.drawable.weather_qing_xiao;
			break;
		case "多云":
			src = R.drawable.weather_duoyun_xiao;
			break;
		case "阴天":
			src = R.drawable.weather_yintian_xiao;
			break;
		case "雨":
			src = R.drawable.weather_yu_xiao;
			break;
		case "雷阵雨":
			src = R.drawable.weather_leizhenyu_xiao;
			break;
		case "冰雹":
			src = R.drawable.weather_bingbao_xiao;
			break;
		case "雪":
			src = R.drawable.weather_xue_xiao;
			break;
		case "雾":
			src = R.drawable.weather_wu_xiao;
			break;
		case "冻雨":
			src = R.drawable.weather_dongyu_xiao;
			break;
		case "沙尘暴":
			src = R.drawable.weather_shachenbao_xiao;
			break;
		case "浮尘":
			src = R.drawable.weather_fuchen_xiao;
			break;
		case "扬沙":
			src = R.drawable.weather_yangsha_xiao;
			break;
		case "强沙尘暴":
			src = R.drawable.weather_qiangshachenbao_xiao;
			break;
		case "霾":
			src = R.drawable.weather_mai_xiao;
			break;

		}
		return src;
	}

	/**
	 * Uses the same keys and fallback rule as the small set and returns the _da drawables, with
	 * weather_qing_da for unknown keys.
	 */
	public static int getBigWeatherIconResId(String wealther)
	{
		int src = R.drawable.weather_qing_da;
		switch (wealther)
		{
		case "晴":
			src = R.drawable.weather_qing_da;
			break;
		case "多云":
			src = R.drawable.weather_duoyun_da;
			break;
		case "阴天":
			src = R.drawable.weather_yintian_da;
			break;
		case "雨":
			src = R.drawable.weather_yu_da;
			break;
		case "雷阵雨":
			src = R.drawable.weather_leizhenyu_da;
			break;
		case "冰雹":
			src = R.drawable.weather_bingbao_da;
			break;
		case "雪":
			src = R.drawable.weather_xue_da;
			break;
		case "雾":
			src = R.drawable.weather_wu_da;
			break;
		case "冻雨":
			src = R.drawable.weather_dongyu_da;
			break;
		case "沙尘暴":
			src = R.drawable.weather_shachenbao_da;
			break;
		case "浮尘":
			src = R.drawable.weather_fuchen_da;
			break;
		case "扬沙":
			src = R.drawable.weather_yangsha_da;
			break;
		case "强沙尘暴":
			src = R.drawable.weather_qiangshachenbao_da;
			break;
		case "霾":
			src = R.drawable.weather_mai_da;

			break;

		}
		return src;
	}
	/**
	 * Uses the same keys and fallback rule with the unsuffixed drawables; unknown keys give
	 * R.drawable.qing.
	 */
	public static int getWeatherIconResId(String wealther)
	{
		int src = R.drawable.qing;
		switch (wealther)
		{
		case "晴":
			src = R.drawable.qing;
			break;
		case "多云":
			src = R.drawable.duoyun;
			break;
		case "阴天":
			src = R.drawable.yintian;
			break;
		case "雨":
			src = R.drawable.yu;
			break;
		case "雷阵雨":
			src = R.drawable.leizhenyu;
			break;
		case "冰雹":
			src = R.drawable.bingbao;
			break;
		case "雪":
			src = R.drawable.xue;
			break;
		case "雾":
			src = R.drawable.wu;
			break;
		case "冻雨":
			src = R.drawable.dongyu;
			break;
		case "沙尘暴":
			src = R.drawable.shachenbao;
			break;
		case "浮尘":
			src = R.drawable.fuchen;
			break;
		case "扬沙":
			src = R.drawable.yangsha;
			break;
		case "强沙尘暴":
			src = R.drawable.qiangshachebao;
			break;
		case "霾":
			src = R.drawable.mai;

			break;

		}
		return src;
	}
}
