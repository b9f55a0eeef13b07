/*
 * Keeps the signed-in user in one static field and mirrors the login state into
 * BaseApplication.ISLOGIN; all three methods lock on the class.
 */
package com.fenrimex.util;

import com.fenrimex.base.BaseApplication;
import com.fenrimex.model.User;

/**
 * 当前用户
 */
public class UserUtil {

    private static User mUser = new User();

    /**
     * 当前用户，不会返回 null：未登录时为一个空的 User（id 等为 null）。
     * 返回的是同一个对象，修改其字段即修改当前用户。
     */
    public static synchronized User getUser() {
        if (mUser == null) {
            mUser = new User();
        }
        return mUser;
    }

    /**
     * 登录成功：保存当前用户
     */
    public static synchronized void login(User user) {
        // Stores the caller's object itself; if null is passed, getUser later replaces it with an
        // empty User.
        mUser = user;
        BaseApplication.ISLOGIN = true;
    }

    /**
     * 退出登录：清空当前用户
     */
    public static synchronized void logout() {
        mUser = new User();
        BaseApplication.ISLOGIN = false;
    }
}
