/*
 * Toggles whether a news item is collected for the logged-in user. Logged-out users are sent to
 * login instead. Otherwise a collect or remove request carrying the user and news ids is sent. The
 * shared model flag and the icon change only after the server reports success.
 */
package com.fenrimex.widget.news;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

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

public class CollectOnclickListener implements View.OnClickListener {

	NewsDetial model;
	ImageView ivCollect;
	public CollectOnclickListener(Context context,ImageView ivCollect, NewsDetial model) {
		this.model = model;
		this.context=context;
		this.ivCollect = ivCollect;
	}

	Context context;

	@Override
	public void onClick(View v) {
		if(!Util.isLogin())
		{
			Util.jumpToLoginActivity(context);
		}
		else
		{
			NewsCollectReqBody reqBody = new NewsCollectReqBody();
			reqBody.setUserId(UserUtil.getUser().id);
			reqBody.setNewsId(model.getNewsID());
			RequestInfo requestInfo;
			// "1" means the news is already collected, so the click removes it
			if ("1".equals(model.getIsCollected())) {
				requestInfo = RequestHelper.createRequestInfo("http://cms-api.example/api/",RequestParameter.NEWS_REMCOLLECTION, reqBody);
			} else {
				requestInfo = RequestHelper.createRequestInfo("http://cms-api.example/api/",RequestParameter.NEWS_COLLECTION, reqBody);
			}
			// Disabling the icon while the request is in flight stops a second click from sending
			// another toggle based on the unchanged flag.
			ivCollect.setEnabled(false);
			// 登录过滤完毕
			OKHttpHelper.sendRequest(requestInfo, new ICallback() {
				@Override
				public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {

				}
				@Override
				public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {

					// The flag flips only here, after success, so a failed request leaves the
					// model and icon as they were; for example, "1" becomes "0" and shows the
					// uncollected drawable.
					if ("1".equals(model.getIsCollected())) {
						model.setIsCollected("0");
					} else {
						model.setIsCollected("1");
					}
					if ("1".equals(model.getIsCollected())) {
						ivCollect.setImageResource(R.drawable.collected);
					} else {
						ivCollect.setImageResource(R.drawable.uncollected);
					}
					ivCollect.setEnabled(true);
				}

				@Override
				public void onError(RequestInfo requestInfo, HttpException exception) {
					// On error or cancel the icon is only re-enabled, keeping its old image and
					// flag.
					ivCollect.setEnabled(true);
				}

				@Override
				public void onCancel(RequestInfo requestInfo) {
					ivCollect.setEnabled(true);
				}
			});
		}
	}
}
