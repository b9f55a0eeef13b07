package com.fenrimex.util;

import com.fenrimex.model.Theme;

/**
 * 全局参数，由 com.fenrimex.base.BaseApplication.onCreate 赋值
 */
public class GlobalPara {

    /**
     * 屏幕宽度（px）
     */
    public static int SCREEN_WIDTH;

    /**
     * 屏幕密度（dp 与 px 之比）
     */
    public static float SCREEN_DENSITY;

    /**
     * 分页时每页条数，如 10
     */
    public static int PAGESIZE;

    /**
     * 当前的模板颜色
     */
    public static Theme mTheme;
}
