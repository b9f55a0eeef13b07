/*
 * Collects an account and password, checks that neither is empty, and sends a LOGIN request after
 * clearing every stored cookie. The button stays disabled from the moment the request is built
 * until a success, error or cancel callback turns it back on. A reply counts as a login only when
 * the outer response parses with status "OK" and the result parses into a User. In that case the
 * user is stored through UserUtil, RESULT_OK is set for the caller and the activity finishes; any
 * other outcome leaves the form open with a toast.
 */
package com.fenrimex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenrimex.R;
import com.fenrimex.base.BaseActivity;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.model.BaseResp;
import com.fenrimex.model.LoginReq;
import com.fenrimex.model.User;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.usercenter.view.NormalButton;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;
import com.vc.android.net.ICallback;
import com.vc.android.net.OKHttpEngine;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.JsonHelper;
import com.vc.android.net.helper.RequestHelper;

/**
 * 登录页（Util.jumpToLoginActivity 打开）：账号、密码，LOGIN 成功后保存当前用户并关闭
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etAccount;
    private EditText etPassword;
    private NormalButton btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The background uses the theme colour in GlobalPara.mTheme, which
        // BaseApplication.onCreate assigns before any activity starts.
        Util.setBgColor(findViewById(R.id.rlBgLayout), GlobalPara.mTheme.getTheme_color());
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.etPassword);
        btnLogin = (NormalButton) findViewById(R.id.btn_login);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_actionbar_left);
        ivBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_actionbar_left:
                finish();
                break;
            case R.id.btn_login:
                // The account is checked first, so one tap shows at most one toast; login() runs
                // only when both fields hold text.
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    Util.showToast(this, getString(R.string.hint_input_account));
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    Util.showToast(this, getString(R.string.hint_input_password));
                } else {
                    login();
                }
                break;
        }
    }

    private void login() {
        // Disabling the button stops a second tap from sending a parallel request; every callback
        // below enables it again.
        btnLogin.setEnabled(false);
        LoginReq reqBody = new LoginReq();
        reqBody.setAccount(etAccount.getText().toString().trim());
        // The account is trimmed but the password is sent exactly as typed, so leading or trailing
        // spaces stay part of it.
        reqBody.setPassword(etPassword.getText().toString());
        // 新的登录从没有会话开始，此前账号的 cookie 不带给新账号
        OKHttpEngine.getInstance().getCookieStore().clear();
        RequestInfo requestInfo = RequestHelper.createRequestInfo("https://sso.example/", RequestParameter.LOGIN, reqBody);
        OKHttpHelper.sendRequest(requestInfo, new ICallback() {
            @Override
            public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {
            }

            @Override
            public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
                btnLogin.setEnabled(true);
                // The outer response carries status and message, while getResult holds the user
                // payload; each is parsed on its own and either may come back null.
                BaseResp baseResp = JsonHelper.parseObject(responseInfo.getResponse(), BaseResp.class);
                User user = JsonHelper.parseObject(responseInfo.getResult(), User.class);
                if (baseResp != null && "OK".equals(baseResp.getStatus()) && user != null) {
                    UserUtil.login(user);
                    Util.showToast(LoginActivity.this, "登录成功！");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // Falls back to a generic failure text when the response did not parse or has
                    // no message.
                    Util.showToast(LoginActivity.this, baseResp == null || TextUtils.isEmpty(baseResp.getMessage()) ? "登录失败！" : baseResp.getMessage());
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, HttpException e) {
                btnLogin.setEnabled(true);
                Util.showToast(LoginActivity.this, "网络异常，登录失败！");
            }

            @Override
            public void onCancel(RequestInfo requestInfo) {
                // A cancelled request only re-enables the button, with no toast.
                btnLogin.setEnabled(true);
            }
        });
    }
}
