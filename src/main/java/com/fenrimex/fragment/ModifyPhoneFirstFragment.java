/*
 * First step of changing the account's phone number: it shows the current number, collects the
 * password and an 11-digit new number, and asks the server to text a verification code.
 * onCreateView binds the views and registers the click listener. A commit click runs checkInput
 * and, if that passes, getVCode. When the server answers OK, the container's content is replaced
 * by ModifyPhoneSecFragment, which receives the entered number and password.
 */
package com.fenrimex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.base.BaseApplication;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.model.BaseResp;
import com.fenrimex.model.SendVCodeReq;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.usercenter.view.NormalButton;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;
import com.vc.android.base.BaseFragment;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.JsonHelper;
import com.vc.android.net.helper.RequestHelper;

public class ModifyPhoneFirstFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.etPhone)
    EditText etPhone;
    @Bind(R.id.btn_commit)
    NormalButton btnCommit;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_phone_first, container, false);
        // Binding must come before initView, which uses btnCommit and tvPhone. mContext is set
        // here because checkInput's toasts use it.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated binder nulls the view fields once the hierarchy is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                if (checkInput()) {
                    getVCode();
                }
                break;
        }
    }

    private void initView() {
        btnCommit.setOnClickListener(this);
        // The current number is shown only when the login flag is set and a user object exists.
        // Otherwise tvPhone keeps its layout text.
        if (BaseApplication.ISLOGIN && (null != UserUtil.getUser())) {
            tvPhone.setText(UserUtil.getUser().mobile);
        }
    }

    /**
     * The checks run in order and only the first failure shows a toast: empty password, then empty
     * phone, then a length other than 11. For example, a 10-character phone passes the first two
     * checks and fails the third. Nothing is trimmed, so spaces count toward the length.
     */
    private boolean checkInput() {
        boolean result = false;
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            Toast.makeText(mContext, getString(R.string.hint_input_password), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            Toast.makeText(mContext, getString(R.string.hint_input_phone), Toast.LENGTH_SHORT).show();
        } else if (etPhone.getText().toString().length() != 11) {
            Toast.makeText(mContext, getString(R.string.hint_input_right_phone), Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;

    }

    private void getVCode() {
        // The dialog is dismissed in onSuccess, onError and onCancel, but onCache leaves it open.
        showLoadingDialog();
        SendVCodeReq reqBody = new SendVCodeReq();
        reqBody.setMobile(etPhone.getText().toString());
        reqBody.setPassword(etPassword.getText().toString());
        RequestInfo requestInfo = RequestHelper.createRequestInfo("https://user-center.example:83/", RequestParameter.SENDVCODE_MODIFY_PHONE, reqBody);
        OKHttpHelper.sendRequest(requestInfo, new ICallback() {
            @Override
            public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {
            }

            @Override
            public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
                dismissLoadingDialog();
                // The screen was left while the request was pending.
                if (!isAdded()) {
                    return;
                }
                BaseResp baseResp = JsonHelper.parseObject(responseInfo.getResponse(), BaseResp.class);
                // For ERROR or OK, the server's message or result is shown, with fixed fallback
                // text when it is empty. Any other status shows nothing and stays on this screen.
                if ("ERROR".equals(baseResp.getStatus())) {
                    Util.showToast(getActivity(), TextUtils.isEmpty(baseResp.getMessage()) ? "短信发送失败！" : baseResp.getMessage());
                } else if ("OK".equals(baseResp.getStatus())) {
                    Util.showToast(getActivity(), TextUtils.isEmpty(baseResp.getResult()) ? "短信发送成功！" : baseResp.getResult());
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    // Number and password are read from the fields again here, so they hold
                    // whatever the fields contain when the response arrives.
                    // commitAllowingStateLoss lets the replace go through even after the
                    // activity's state was saved.
                    fragmentTransaction.replace(R.id.ll_fragment_container, new ModifyPhoneSecFragment(etPhone.getText().toString(), etPassword.getText().toString()));
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, HttpException e) {
                dismissLoadingDialog();
            }

            @Override
            public void onCancel(RequestInfo requestInfo) {
                dismissLoadingDialog();
            }
        });
    }
}
