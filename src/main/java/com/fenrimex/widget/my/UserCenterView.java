/*
 * Shows the personal-center widget: the constructor inflates the layout and sends taps on the
 * header, modify-phone and logout views to one click handler. setData colors the header background
 * and then calls showUser, which fills the header from the current login state. onResume calls
 * showUser again, so a login or phone change made in another activity appears on return. onClick
 * routes by view id: the header and modify-phone taps send a logged-out user to login, and logout
 * clears the user and the HTTP cookie store before redrawing.
 */
package com.fenrimex.widget.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.model.User;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.usercenter.ModifyPhoneActivity;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.vc.android.base.ImageLoader;
import com.vc.android.net.OKHttpEngine;

/**
 * 个人中心（typeid 18）：已登录时显示头像、昵称、手机号，未登录时显示登录入口；
 * 下面是修改手机号（需登录）和退出登录
 */
public class UserCenterView extends BaseWidgetView implements View.OnClickListener {

    private View rlUserHeader;
    private ImageView ivHead;
    private TextView tvNickname;
    private TextView tvMobile;
    /**
     * Shown only in the logged-in branch of showUser and hidden otherwise.
     */
    private View tvLogout;

    public UserCenterView(Context context) {
        super(context);
        curView = mInflater.inflate(R.layout.widget_user_center, this);
        rlUserHeader = curView.findViewById(R.id.rl_user_header);
        ivHead = (ImageView) curView.findViewById(R.id.iv_head);
        tvNickname = (TextView) curView.findViewById(R.id.tv_nickname);
        tvMobile = (TextView) curView.findViewById(R.id.tv_mobile);
        tvLogout = curView.findViewById(R.id.tv_logout);
        rlUserHeader.setOnClickListener(this);
        curView.findViewById(R.id.tv_modify_phone).setOnClickListener(this);
        tvLogout.setOnClickListener(this);
    }

    @Override
    public void setData(WidgetParamModel baseModel) {
        // 头部背景：style.backColor，没有时为模板主题色
        String backColor = widgetStyleModel == null ? null : widgetStyleModel.getBackColor();
        // With no style model backColor is null, so the template theme color is used; a backColor
        // that fails Util.isNotEmpty falls back the same way.
        Util.setBgColor(rlUserHeader, Util.isNotEmpty(backColor) ? backColor : GlobalPara.mTheme.getTheme_color());
        showUser();
    }

    /**
     * 从登录页、修改手机号返回时刷新
     */
    @Override
    public void onResume() {
        showUser();
    }

    private void showUser() {
        // The login state is re-read on every call, so the same view instance switches between the
        // two layouts.
        if (Util.isLogin()) {
            User user = UserUtil.getUser();
            // An empty nickname falls back to the account name.
            Util.setText(tvNickname, Util.isNotEmpty(user.nickname) ? user.nickname : user.account);
            Util.setText(tvMobile, user.mobile);
            // Per ImageLoader, the default head drawable shows while loading, on failure, and when
            // headPicUrl is empty.
            ImageLoader.getInstance(context).displayImage(user.headPicUrl, ivHead, R.drawable.ic_user_head);
            tvLogout.setVisibility(VISIBLE);
        } else {
            // Every view is reset here, so nothing from a previously logged-in user remains after
            // logout.
            tvNickname.setText(R.string.user_center_login);
            tvMobile.setText(R.string.user_center_login_hint);
            ivHead.setImageResource(R.drawable.ic_user_head);
            tvLogout.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_user_header:
                // A header tap does nothing when already logged in.
                if (!Util.isLogin()) {
                    Util.jumpToLoginActivity(context);
                }
                break;
            case R.id.tv_modify_phone:
                // Changing the phone number needs a login; a logged-out user is sent to login
                // first.
                if (Util.isLogin()) {
                    context.startActivity(new Intent(context, ModifyPhoneActivity.class));
                } else {
                    Util.jumpToLoginActivity(context);
                }
                break;
            case R.id.tv_logout:
                // 退出登录同时结束登录会话（cookie）
                UserUtil.logout();
                // The cookies are cleared after UserUtil.logout so that later requests through the
                // shared OKHttpEngine carry no session.
                OKHttpEngine.getInstance().getCookieStore().clear();
                // Redraws from the login state as it is after logout.
                showUser();
                break;
        }
    }
}
