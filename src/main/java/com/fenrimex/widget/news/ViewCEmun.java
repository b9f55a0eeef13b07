/*
 * Shared string constants: the preference keys for channel lists, and the visibility names that
 * NewsView matches against its lineVisible style.
 */
package com.fenrimex.widget.news;

public class  ViewCEmun {

    public static final String CHANNEL_USER = "channel_user";
    public static final String CHANNEL_OTHER = "channel_other";

    public static final String VISIBLE = "visible";
    public static final String INVISIBLE = "invisible";
    public static final String GONE = "gone";

}
