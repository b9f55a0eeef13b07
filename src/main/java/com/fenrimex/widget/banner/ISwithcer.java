/*
 * Per-item accessors an image switcher uses to get each entry's image source and title.
 */
package com.fenrimex.widget.banner;

import android.graphics.drawable.Drawable;

public interface ISwithcer<T> {

    /**
     * @return 返回 String对象
     */
    public String getUrlString(T info);

    public int getResId(T info);

    public Drawable getDrawable(T info);

    public String getTitleString(T info);
}
