/*
 * Second step of changing the phone number: it shows the new number, runs a resend countdown on
 * the code label, and submits the typed code to change the account's mobile. Number and password
 * arrive through the two-argument constructor and survive recreation through onSaveInstanceState;
 * onCreateView reads them back before initView displays the number. Tapping the code label
 * restarts the countdown and requests another code. Commit runs checkInput and then modifyPhone,
 * which on OK updates the cached user's mobile and finishes the host activity.
 */
package com.fenrimex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.fenrimex.http.RequestParameter;
import com.fenrimex.model.BaseResp;
import com.fenrimex.model.ModifyPhoneReq;
import com.fenrimex.model.SendVCodeReq;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.usercenter.view.NormalButton;
import com.fenrimex.util.CountDownUtil;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;
import com.vc.android.base.BaseFragment;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.JsonHelper;
import com.vc.android.net.helper.RequestHelper;

public class ModifyPhoneSecFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.etVCode)
    EditText etVCode;
    @Bind(R.id.tv_getVCode)
    TextView tvGetVCode;
    @Bind(R.id.btn_commit)
    NormalButton btnCommit;
    @Bind(R.id.tv_newPhone)
    TextView tvNewPhone;
    /**
     * It is created in initView around tvGetVCode, so onClick's resend branch relies on initView
     * having run.
     */
    CountDownUtil mCountDown;
    /**
     * Both stay null when the no-argument constructor is used and there is no saved state.
     */
    private String newPhone;
    private String password;

    /**
     * Used when the system recreates the fragment; the number and password come back from the saved state.
     */
    public ModifyPhoneSecFragment() {
    }

    public ModifyPhoneSecFragment(String newPhone, String password) {
        this.newPhone = newPhone;
        this.password = password;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restoring must happen before initView, because initView writes newPhone into tvNewPhone.
        if (savedInstanceState != null) {
            newPhone = savedInstanceState.getString("newPhone");
            password = savedInstanceState.getString("password");
        }
        View view = inflater.inflate(R.layout.fragment_modify_phone_second, container, false);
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView.
        outState.putString("newPhone", newPhone);
        outState.putString("password", password);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                if (checkInput()) {
                    modifyPhone();
                }
                break;
            case R.id.tv_getVCode:
                // Starting the countdown and disabling the label before sending stops further taps
                // from issuing more code requests.
                mCountDown.start();
                tvGetVCode.setEnabled(false);
                getVCode();
                break;
        }
    }

    private void initView() {
        btnCommit.setOnClickListener(this);
        tvGetVCode.setOnClickListener(this);
        mCountDown = new CountDownUtil(getActivity(), tvGetVCode);
        // The previous step already requested a code, so the countdown starts immediately and the
        // label begins disabled.
        mCountDown.start();
        tvGetVCode.setEnabled(false);
        tvNewPhone.setText(newPhone);
    }

    private boolean checkInput() {
        boolean result = false;
        // Only emptiness is checked here; the code's length and format are left to the server.
        if (TextUtils.isEmpty(etVCode.getText().toString())) {
            Toast.makeText(mContext, getString(R.string.hint_input_vCode), Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;

    }

    private void getVCode() {
        showLoadingDialog();
        SendVCodeReq reqBody = new SendVCodeReq();
        // Resends reuse the number and password handed over from the first step, not anything
        // typed on this screen.
        reqBody.setMobile(newPhone);
        reqBody.setPassword(password);
        RequestInfo requestInfo = RequestHelper.createRequestInfo("https://user-center.example:83/", RequestParameter.SENDVCODE_MODIFY_PHONE, reqBody);
        OKHttpHelper.sendRequest(requestInfo, new ICallback() {
            @Override
            public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {
            }

            @Override
            public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
                dismissLoadingDialog();
                BaseResp baseResp = JsonHelper.parseObject(responseInfo.getResponse(), BaseResp.class);
                // Statuses other than ERROR or OK produce no toast. Unlike the first step, no
                // navigation follows a successful send.
                if ("ERROR".equals(baseResp.getStatus())) {
                    Util.showToast(getActivity(), TextUtils.isEmpty(baseResp.getMessage()) ? "请求失败！" : baseResp.getMessage());
                } else if ("OK".equals(baseResp.getStatus())) {
                    Util.showToast(getActivity(), TextUtils.isEmpty(baseResp.getResult()) ? "短信发送成功！" : baseResp.getResult());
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

    private void modifyPhone() {
        ModifyPhoneReq reqBody = new ModifyPhoneReq();
        // Only the typed code and the new number are sent; the password is not part of this
        // request.
        reqBody.setAuthCode(etVCode.getText().toString());
        reqBody.setMobile(newPhone);
        showLoadingDialog();
        RequestInfo requestInfo = RequestHelper.createRequestInfo("https://user-center.example:83/", RequestParameter.MODIFY_PHONE, reqBody);
        OKHttpHelper.sendRequest(requestInfo, new ICallback() {
            @Override
            public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {
            }

            @Override
            public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
                dismissLoadingDialog();
                BaseResp baseResp = JsonHelper.parseObject(responseInfo.getResponse(), BaseResp.class);
                if ("ERROR".equals(baseResp.getStatus())) {
                    Util.showToast(getActivity(), TextUtils.isEmpty(baseResp.getMessage()) ? "手机号码修改失败！" : baseResp.getMessage());
                } else if ("OK".equals(baseResp.getStatus())) {
                    Util.showToast(getActivity(), TextUtils.isEmpty(baseResp.getResult()) ? "手机号码修改成功！" : baseResp.getResult());
                    // The locally held user takes the new number at once, so the first step's
                    // initView shows it the next time it runs.
                    UserUtil.getUser().mobile = newPhone;
                    // The screen may have been left while the request was pending.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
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
