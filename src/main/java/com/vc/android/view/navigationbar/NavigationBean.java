/*
 * Plain data holder for one navigation tab. It has two parallel groups of four fields, one for the
 * normal state and one for the pressed state, and each field is read and written only through a
 * matching getter and setter, with no checks and no derived values.
 */
package com.vc.android.view.navigationbar;

/**
 * 一个标签的普通和按下两种状态：文字、文字颜色、图标（图片地址，没有时用资源id）。
 */
public class NavigationBean {

    /**
     * Unset fields keep Java defaults: a bean given only texts and a pressed colour, as the tests
     * build it, has textColorNormal 0 and both URLs null.
     */
    private String textNormal;
    private int textColorNormal;
    private String drawableUrlNormal;
    /**
     * The int icon fields read 0 unless a setter fills them in.
     */
    private int drableResidtNormal;
    private String textPressed;
    private int textColorPressed;
    private String drawableUrlPressed;
    private int drableResIdtPressed;

    public String getTextNormal() {
        return textNormal;
    }

    public void setTextNormal(String textNormal) {
        this.textNormal = textNormal;
    }

    public int getTextColorNormal() {
        return textColorNormal;
    }

    public void setTextColorNormal(int textColorNormal) {
        this.textColorNormal = textColorNormal;
    }

    public String getDrawableUrlNormal() {
        return drawableUrlNormal;
    }

    public void setDrawableUrlNormal(String drawableUrlNormal) {
        this.drawableUrlNormal = drawableUrlNormal;
    }

    public int getDrableResidtNormal() {
        return drableResidtNormal;
    }

    public void setDrableResidtNormal(int drableResidtNormal) {
        this.drableResidtNormal = drableResidtNormal;
    }

    public String getTextPressed() {
        return textPressed;
    }

    public void setTextPressed(String textPressed) {
        this.textPressed = textPressed;
    }

    public int getTextColorPressed() {
        return textColorPressed;
    }

    public void setTextColorPressed(int textColorPressed) {
        this.textColorPressed = textColorPressed;
    }

    public String getDrawableUrlPressed() {
        return drawableUrlPressed;
    }

    public void setDrawableUrlPressed(String drawableUrlPressed) {
        this.drawableUrlPressed = drawableUrlPressed;
    }

    public int getDrableResIdtPressed() {
        return drableResIdtPressed;
    }

    public void setDrableResIdtPressed(int drableResIdtPressed) {
        this.drableResIdtPressed = drableResIdtPressed;
    }
}
