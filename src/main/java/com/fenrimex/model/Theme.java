/*
 * Holds one shared set of theme values: colors, text size and style metadata. getInstance returns
 * a single instance that is built lazily in a nested holder class. Five getters fill in a fixed
 * default when their field is null or empty: theme color, titlebar text color, normal text color,
 * hight text color and normal text size. They also store that default back in the field, so
 * reading can change the object. Every caller shares the one instance, so a setter call anywhere
 * changes what all later getters return.
 */
package com.fenrimex.model;

import android.text.TextUtils;

public class Theme {
    private int style_id;
    private String style_name;
    private String theme_color;
    private String titlebar_text_color;
    private String createuser;
    private String createtime;
    private String modifytime;
    private String style_memo;
    private String normal_text_color;
    private String modifyuser;
    private String stylestatus;
    private String style_level;
    private String hight_text_color;
    private String normal_text_size;

    /**
     * Private, so code outside this class cannot create a Theme; the only instance is the one
     * ThemeHolder builds. It starts with every String field null and style_id at 0.
     */
    private Theme() {
    }

    public String getHight_text_color() {
        // TextUtils.isEmpty is true for both null and "", so either is replaced by the default. A
        // value made only of spaces is not empty and is kept as it is.
        if (TextUtils.isEmpty(hight_text_color)) {
            this.hight_text_color= "999999";
        }
        return hight_text_color;
    }

    public void setHight_text_color(String hight_text_color) {
        this.hight_text_color = hight_text_color;
    }

    public String getStyle_level() {
        return style_level;
    }

    public void setStyle_level(String style_level) {
        this.style_level = style_level;
    }

    public String getStylestatus() {
        return stylestatus;
    }

    public void setStylestatus(String stylestatus) {
        this.stylestatus = stylestatus;
    }

    public String getModifyuser() {
        return modifyuser;
    }

    public void setModifyuser(String modifyuser) {
        this.modifyuser = modifyuser;
    }

    public String getNormal_text_color() {
        if (TextUtils.isEmpty(normal_text_color)) {
            this.normal_text_color = "666666";
        }

        return normal_text_color;
    }

    public void setNormal_text_color(String normal_text_color) {
        this.normal_text_color = normal_text_color;
    }

    public String getStyle_memo() {
        return style_memo;
    }

    public void setStyle_memo(String style_memo) {
        this.style_memo = style_memo;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getTitlebar_text_color() {

        if (TextUtils.isEmpty(titlebar_text_color)) {
            this.titlebar_text_color = "ffffff";

        }


        return titlebar_text_color;
    }

    public void setTitlebar_text_color(String titlebar_text_color) {
        this.titlebar_text_color = titlebar_text_color;
    }

    public String getTheme_color() {
        if (TextUtils.isEmpty(theme_color)) {
            theme_color = "1FA49B";
        }
        return theme_color;
    }

    public void setTheme_color(String theme_color) {
        this.theme_color = theme_color;
    }

    public String getStyle_name() {
        return style_name;
    }

    public void setStyle_name(String style_name) {
        this.style_name = style_name;
    }

    public int getStyle_id() {
        return style_id;
    }

    public void setStyle_id(int style_id) {
        this.style_id = style_id;
    }

    public String getNormal_text_size() {
        // The default is the String "28", not a number, so a caller must parse it, as it must for
        // any value passed to the setter.
        if (TextUtils.isEmpty(normal_text_size)) {
            this.normal_text_size = "28";
        }
        return normal_text_size;
    }

    public void setNormal_text_size(String normal_text_size) {
        this.normal_text_size = normal_text_size;
    }

    /**
     * Returns the same object on every call. Nothing in this class resets it, so values given to
     * the setters stay while the class stays loaded.
     */
    public static Theme getInstance() {
        return ThemeHolder.instance;
    }

    /**
     * The holder class is initialised on first use inside getInstance. The JVM's class
     * initialisation rules mean instance is built only once, even when several threads call
     * getInstance together.
     */
    private static class ThemeHolder {
        private static Theme instance = new Theme();
    }
}
