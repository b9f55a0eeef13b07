package com.fenrimex.news;

import com.alibaba.fastjson.JSON;
import com.fenrimex.Backend;
import com.fenrimex.base.BaseApplication;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.model.User;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.util.UserUtil;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.RequestHelper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Signs in as the sign-in screen would: LOGIN through the app's network layer, the user kept by UserUtil. */
final class SignIn {
    private SignIn() {
    }

    static void as(String account, String password) {
        Map<String, String> body = new HashMap<String, String>();
        body.put("account", account);
        body.put("password", password);
        final String[] answer = new String[1];
        OKHttpHelper.sendRequest(RequestHelper.createRequestInfo("http://sso.example/", RequestParameter.LOGIN, body),
                new ICallback() {
                    public void onCache(RequestInfo req, ResponseInfo res) {
                    }

                    public void onSuccess(RequestInfo req, ResponseInfo res) {
                        answer[0] = res.getResult();
                    }

                    public void onError(RequestInfo req, HttpException e) {
                        answer[0] = "";
                    }

                    public void onCancel(RequestInfo req) {
                        answer[0] = "";
                    }
                });
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return answer[0] != null;
            }
        });
        User signedIn = JSON.parseObject(answer[0], User.class);
        try {
            for (Field f : User.class.getFields()) {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.set(UserUtil.getUser(), f.get(signedIn));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        BaseApplication.ISLOGIN = true;
    }
}
