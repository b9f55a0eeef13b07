/*
 * Toggles the current user's like on a news item when the like view is tapped. A user who is not
 * logged in is sent to the login screen. Otherwise it sends a remove-like or add-like request,
 * depending on the item's isLike flag, and disables the view until the request succeeds, fails or
 * is cancelled. On success it flips the flag, moves the count by one and updates the view's icon
 * and number.
 */
package com.fenrimex.widget.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.RequestHelper;

public class NewsZanOnclickListener implements View.OnClickListener {
    Context context;
    NewsDetial model;
    TextView tvZan;

    public NewsZanOnclickListener(Context context, TextView tvZan, NewsDetial model) {
        this.context = context;
        this.model = model;
        this.tvZan = tvZan;
    }

    @Override
    public void onClick(View view) {
        if (!Util.isLogin()) {
            Util.jumpToLoginActivity(context);
        } else {
            NewsCollectReqBody body = new NewsCollectReqBody();
            body.setUserId(UserUtil.getUser().id);
            body.setNewsId(model.getNewsID());
            RequestInfo requestInfo;
            // isLike "1" means already liked, so the tap removes the like; any other value, null
            // included, adds one.
            if ("1".equals(model.getIsLike())) {
                requestInfo = RequestHelper.createRequestInfo("http://cms-api.portal.example/api/", RequestParameter.NEWS_REMOVELIKE, body);
            } else {
                requestInfo = RequestHelper.createRequestInfo("http://cms-api.portal.example/api/", RequestParameter.NEWS_ADDLIKE, body);
            }

            // Disabled so that repeated taps send no second request while one is running; success,
            // error and cancel enable it again.
            tvZan.setEnabled(false);
            OKHttpHelper.sendRequest(requestInfo, new ICallback() {
                @Override
                public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {

                }

                @Override
                public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
                    String result = responseInfo.getResult();
                    // A result of "-1" leaves the model and the view unchanged. Example: isLike
                    // "1" with 10 likes becomes "0" with 9, and the view shows the zambia icon and
                    // "9".
                    if (!TextUtils.equals(result, "-1")) {

                        if ("1".equals(model.getIsLike())) {
                            model.setTotalLike(model.getTotalLike() - 1);
                            model.setIsLike("0");
                        } else {
                            model.setTotalLike(model.getTotalLike() + 1);
                            model.setIsLike("1");
                        }

                        if ("1".equals(model.getIsLike())) {
                            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yizan, 0, 0, 0);
                        } else {
                            tvZan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zambia, 0, 0, 0);
                        }
                        tvZan.setText("" + model.getTotalLike());

                    }
                    tvZan.setEnabled(true);
                }

                @Override
                public void onError(RequestInfo requestInfo, HttpException e) {
                    tvZan.setEnabled(true);
                }

                @Override
                public void onCancel(RequestInfo requestInfo) {

                    tvZan.setEnabled(true);
                }
            });

        }
    }
}
