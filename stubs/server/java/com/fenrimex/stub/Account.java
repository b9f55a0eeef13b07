/*
 * Stand-in for the app's backend, not the real server: single sign-on (sso.example v1/tickets) and the
 * user centre (user-center.example:83 user/...).
 */
package com.fenrimex.stub;

import com.alibaba.fastjson.JSONObject;

class Account {

    /** LOGIN form account, password: sets the TGC cookie and answers the user. */
    static Object login(Req req) throws Fail {
        String account = req.required("account", "请输入账号");
        String password = req.required("password", "请输入密码");
        JSONObject user = req.store.users.get(account);
        if (user == null || !password.equals(user.getString("password"))) {
            throw new Fail("账号或密码错误");
        }
        String tgc = Store.token("TGT-");
        req.store.logins.put(tgc, account);
        req.setCookie("TGC", tgc);
        return Store.publicView(user);
    }

    /** LOGINST form service=<url>: with a TGC session, that url with a single-use ticket added. */
    static Object serviceTicket(Req req) throws Fail {
        String account = req.store.logins.get(req.cookies.get("TGC"));
        if (account == null) {
            throw new Fail("登录已失效，请重新登录");
        }
        String service = req.required("service", "缺少参数 service");
        String ticket = req.store.issueTicket(account, service);
        return service + (service.contains("?") ? "&" : "?") + "ticket=" + ticket;
    }

    /** USERMESSAGE / GET_USER_INFO: the signed-in user. */
    static Object user(Req req) throws Fail {
        return Store.publicView(req.user());
    }
}
