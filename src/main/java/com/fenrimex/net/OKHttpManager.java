/*
 * Tracks in-flight HTTP calls by request key and delivers their results to caller callbacks on the
 * main thread. sendRequest builds a request that skips the HTTP cache, stores the call, callback
 * and request info under the key, gives the caller any body saved earlier for the URL through
 * onCache, and then sends. Whichever of ResponseCallback, cancelRequest or destroyRequests removes
 * the key's callback from mCallbackMap first decides the outcome, so a caller gets at most one of
 * onSuccess, onError or onCancel from that key. Successful GET bodies that are valid JSON are
 * saved in ACache by URL and feed later onCache calls. A body reporting ERROR with message UNLOGIN
 * starts a login-ticket request and then retries the original request at the URL it returns.
 */
package com.fenrimex.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.util.UserUtil;
import com.vc.android.base.BaseApplication;
import com.vc.android.cache.ACache;
import com.vc.android.net.ICallback;
import com.vc.android.net.OKHttpEngine;
import com.vc.android.net.entity.BaseResBody;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.LoginStReqBody;
import com.vc.android.net.entity.LoginStResBody;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.JsonHelper;
import com.vc.android.net.helper.JsonValidator;
import com.vc.android.net.helper.MediaTypeHelper;
import com.vc.android.util.SystemConfig;
import com.vc.android.util.ULog;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OKHttpManager {
		/**
		 * Created lazily by the synchronized getInstance, so every caller shares one manager and
		 * one set of maps.
		 */
		private static OKHttpManager instance = null;

		private OKHttpEngine mHttpEngine = OKHttpEngine.getInstance();
		/**
		 * These three maps share one key per request; they are synchronized wrappers because
		 * sendRequest, the cancel methods and ResponseCallback all write to them.
		 */
		private Map<String, Call> mCallMap;
		private Map<String, ICallback> mCallbackMap;
		private Map<String, RequestInfo> mRequestInfoMap;
		/**
		 * Bound to the main looper; ResponseCallback posts every result notification through it so
		 * ICallback methods run on the UI thread.
		 */
		private Handler mHandler;
		/**
		 * True only while destroyRequests runs; it suppresses onCancel and makes ResponseCallback
		 * drop results during the bulk cancel.
		 */
		private boolean isCancelAllRequest;

		private OKHttpManager() {
			mCallMap = Collections.synchronizedMap(new HashMap<String, Call>());
			mCallbackMap = Collections.synchronizedMap(new HashMap<String, ICallback>());
			mRequestInfoMap = Collections.synchronizedMap(new HashMap<String, RequestInfo>());
			mHandler = new Handler(Looper.getMainLooper());
		}

		public synchronized static OKHttpManager getInstance() {
			if (instance == null) {
				instance = new OKHttpManager();
			}
			return instance;
		}

		public String sendRequest(final RequestInfo requestInfo, ICallback callback) {
			String requestKey = null;
			// When DEBUG is off, null arguments just return a null key and nothing is sent.
			if (requestInfo == null) {
				if (SystemConfig.DEBUG) {
					throw new IllegalArgumentException("RequestInfo == null");
				}
			} else if (callback == null) {
				if (SystemConfig.DEBUG) {
					throw new IllegalArgumentException("ICallback == null");
				}
			} else {
				requestKey = requestInfo.key();
				Request request = new Request.Builder() //
						.cacheControl(CacheControl.FORCE_NETWORK)// 不使用缓存
						.headers(requestInfo.headers())//
						.method(requestInfo.method(), requestInfo.body())//
						.url(requestInfo.url())//
						.tag(requestKey)//
						.build();

				Call call = mHttpEngine.createRequestCall(request);
				//添加到集合
				mCallMap.put(requestKey, call);
				mCallbackMap.put(requestKey, callback);
				mRequestInfoMap.put(requestKey, requestInfo);


				//发送缓存
				ACache aCache = ACache.get(BaseApplication.getInstance());
				// The body saved by a previous successful GET to the same URL, or null if none;
				// onCache still fires with code 200 in both cases.
				String response = aCache.getAsString(requestInfo.url());
				ResponseInfo responseInfo = new ResponseInfo(null,response, 200);
				// Runs synchronously on the caller's thread, before the network call is started.
				callback.onCache(requestInfo,responseInfo);

				//发送请求
				mHttpEngine.request(call, new ResponseCallback(requestKey));

			}
			return requestKey;
		}

		public void cancelRequest(String requestKey) {
			Call call = mCallMap.remove(requestKey);
			//先移除回调，取消后的 onFailure 就不会再把它当作失败回调
			ICallback callback = mCallbackMap.remove(requestKey);
			if (call != null) {
				call.cancel();
			}
			// Request info is removed only when a callback was still registered; during
			// destroyRequests no onCancel is sent.
			if (callback != null && !isCancelAllRequest) {
				callback.onCancel(mRequestInfoMap.remove(requestKey));
			}
		}

		public void destroyRequests() {
			// Set before cancelling so any failures caused by cancel() are dropped rather than
			// reported as errors.
			isCancelAllRequest = true;
			for (Call call : mCallMap.values()) {
				call.cancel();
			}
			// Entries are cleared without notifying any callback.
			mCallMap.clear();
			mCallbackMap.clear();
			mRequestInfoMap.clear();
			isCancelAllRequest = false;
		}

		private class ResponseCallback implements Callback {
			private final String mRequestKey;

			public ResponseCallback(String key) {
				mRequestKey = key;
			}

			@Override
			public void onFailure(Call call, final IOException e) {
				// Any IOException is reported as code -2; if cancelRequest already removed the
				// callback, the lookup returns null and nothing is reported.
				if (!isCancelAllRequest) {
					final ICallback callback = mCallbackMap.remove(mRequestKey);
					if (callback != null) {
						mCallMap.remove(mRequestKey);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onError(mRequestInfoMap.remove(mRequestKey), new HttpException(-2));
								ULog.error("onError:e=  " + e.toString());
							}
						});
					}
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (!isCancelAllRequest) {
					final ICallback callback = mCallbackMap.remove(mRequestKey);
					if (callback != null) {
						mCallMap.remove(mRequestKey);
						// The body is read here, off the main thread, before posting; string()
						// consumes it, so the runnable works only from responseInfo.
						final ResponseInfo responseInfo = new ResponseInfo(response.headers(), response.body().string(), response.code());
						final RequestInfo requestInfo = mRequestInfoMap.remove(mRequestKey);
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								// Non-200 status becomes an HttpException carrying that status; a
								// 200 whose body is not valid JSON becomes -4.
								if (200 == responseInfo.getCode()) {
									if (new JsonValidator().validate(responseInfo.getResponse())) {
										BaseResBody baseResBody = JsonHelper.parseObject(responseInfo.getResponse(), BaseResBody.class);
										if(baseResBody!=null){
											ULog.error("onSuccess:baseResBody=  " + baseResBody.getCode());
											// On this marker the caller is not notified here;
											// loginSt takes over and reports to the same callback
											// later.
											if("ERROR".equals(baseResBody.getStatus())&&"UNLOGIN".equals(baseResBody.getMessage())){
												loginSt(requestInfo, callback);
												return;
											}
										}
										callback.onSuccess(requestInfo, responseInfo);
										//保存成功的数据
										if(TextUtils.equals("GET",requestInfo.method())) {
											ACache aCache = ACache.get(BaseApplication.getInstance());
											aCache.put(requestInfo.url(), responseInfo.getResponse());
										}
									} else {
										HttpException httpException = new HttpException(-4);
										callback.onError(requestInfo, httpException);
										ULog.error("onError:e=   " + httpException.toString());
									}

									ULog.error("onSuccess:responseInfo=  " + responseInfo.toString());
								} else {
									HttpException httpException = new HttpException(responseInfo.getCode());
									callback.onError(requestInfo, httpException);
									ULog.error("onError:e=   " + httpException.toString());
								}
							}
						});
					}
				}
				//未读取的返回体（已取消或回调已移除）也关闭，释放连接
				response.close();
			}
		}

		/**
		 * Requests a login ticket for the failed request's URL, then either retries that request
		 * or logs the user out.
		 */
		private void loginSt(final RequestInfo lastRequestInfo, final ICallback callback) {
			LoginStReqBody reqBody = new LoginStReqBody();
			// The original URL is URL-encoded into the service field before the body is built.
			reqBody.setService(URLEncoder.encode(lastRequestInfo.url()));
			//封装请求
			final String json = JsonHelper.toJSONString(reqBody);
			try {
				JSONObject jsonObject = JSON.parseObject(json);
				// The request object's fields become a form body, e.g. {"service":"abc"} gives
				// "service=abc".
				RequestBody requestBody = RequestBody.create(MediaTypeHelper.APPLICATION_FORM_URLENCODED, getParams(jsonObject));
				RequestInfo postRequestInfo = new RequestInfo.Builder()//
						.url("https://sso.example/" + RequestParameter.LOGINST.getServiceName())
						.post(requestBody)//
						.build();
				ULog.error("---send,url=" + postRequestInfo.url());
				ULog.error("---send,body=" + json);

				// Goes through OKHttpHelper, so the login request gets its own key and is tracked
				// and cancellable like any other.
				OKHttpHelper.sendRequest(postRequestInfo, new ICallback() {
					@Override
					public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {

					}

					@Override
					public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
						LoginStResBody resBody = JsonHelper.parseObject(responseInfo.getResponse(), LoginStResBody.class);
						// Code "0" retries the original request with the URL from result and the
						// same caller callback; any other code logs out and hands the login
						// response to the caller as a success with the original request info.
						if ("0".equals(resBody.getCode())) {
							RequestInfo retryRequestInfo = lastRequestInfo.getBuilder().url(resBody.getResult()).build();
							OKHttpHelper.sendRequest(retryRequestInfo, callback);
						} else {

							//退出登录
							UserUtil.logout();
							callback.onSuccess(lastRequestInfo, responseInfo);
						}
					}

					@Override
					public void onError(RequestInfo requestInfo, HttpException e) {
						callback.onError(lastRequestInfo, e);
					}

					@Override
					public void onCancel(RequestInfo requestInfo) {
						callback.onCancel(lastRequestInfo);
					}
				});

			} catch (Exception e) {
				// If building the login request throws, the error is only printed and the caller's
				// callback is never called.
				e.printStackTrace();
			}
		}

		/**
		 * Joins entries as key=value pairs separated by '&' in keySet order; values are appended
		 * as-is without encoding.
		 */
		private static String getParams(Map<String, Object> params) {
			StringBuilder sb = new StringBuilder();
			if (params != null && !params.isEmpty()) {
				for (String key : params.keySet()) {
					sb.append(key).append("=").append(params.get(key)).append("&");
				}
			}
			// Drops the trailing '&'; this relies on at least one entry having been appended.
			return sb.deleteCharAt(sb.length() - 1).toString();
		}

	}
