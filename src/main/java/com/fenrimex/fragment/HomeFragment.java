/*
 * Renders a widget-driven page from layout JSON inside a pull-to-refresh container. When a URL is
 * set, the JSON comes from the network through OKHttpHelper, with a cache callback that can render
 * first. With no URL, an empty result, or a first-load error without cached content, the bundled
 * asset named by mLocalFileKey is used. setData also reads the JSON's refresh and hasmore flags to
 * pick the pull mode. Widgets report events back through onHandlerEvent. Lifecycle and activity
 * results are forwarded to the container, and the key and URL survive recreation through the saved
 * state.
 */
package com.fenrimex.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.fenrimex.http.RequestParameter;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.TabBarBean;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.question.SelectPositionActivity;
import com.fenrimex.question.model.SelectPositionModel;
import com.fenrimex.question.view.PhotoGridView;
import com.fenrimex.question.view.PostQuestionView;
import com.fenrimex.util.JsonFileUtil;
import com.fenrimex.util.Util;
import com.fenrimex.view.WidgetContainerLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vc.android.base.BaseFragment;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.RequestHelper;
import com.vc.android.photoup.PhotoViewerActivity;
import com.vc.android.util.ULog;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements IHandlerEventListener {
    private WidgetContainerLayout widgetContainerLayout;
    private final String TAG = "HomeFragment";
    /**
     * Set to true only on pull-down and never cleared here. After the first pull, cached results
     * are ignored, success renders through the delayed handler message, and errors keep the
     * current page.
     */
    private boolean isOnRefresh;
    /**
     * Key passed to JsonFileUtil.getLocalJsonByKey to choose the bundled asset used when no
     * network JSON is available.
     */
    private String mLocalFileKey;//JSON文件路径
    private String mUrl;

    /**
     * Used when the system recreates the fragment. mLocalFileKey and mUrl then come back from the
     * saved state.
     */
    public HomeFragment() {
    }

    /**
     * Values passed here are kept in the saved state, so they are restored if the system recreates
     * the fragment through the empty constructor.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(TabBarBean.ContentsBean.ParamsBean paramsBean) {
        // A null bean leaves both values null, so requestData goes straight to the bundled asset.
        if (paramsBean != null) {
            mLocalFileKey = paramsBean.getLayoutFile();
            mUrl = paramsBean.getLayoutUrl();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys must match those written in onSaveInstanceState, or the restored fragment loses
        // its URL and asset key.
        if (savedInstanceState != null) {
            mLocalFileKey = savedInstanceState.getString("layoutFile");
            mUrl = savedInstanceState.getString("layoutUrl");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("layoutFile", mLocalFileKey);
        outState.putString("layoutUrl", mUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The container is built once and kept in the field. Later onCreateView calls return the
        // same instance without sending a new request.
        if (widgetContainerLayout == null) {
            mContext = getActivity();

            widgetContainerLayout = new WidgetContainerLayout(mContext);
            // Pulling stays off until setData reads the refresh and hasmore flags from the layout
            // JSON.
            widgetContainerLayout.setMode(PullToRefreshBase.Mode.DISABLED);
            widgetContainerLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    isOnRefresh = true;
                    requestData();

                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    // Pull-up only stops the indicator; no further data is requested.
                    widgetContainerLayout.onRefreshComplete();

                }
            });
            requestData();

        }
        return widgetContainerLayout;
    }

    private void requestData() {
        // Without a URL, the bundled asset is rendered at once, and the refresh indicator is
        // stopped in case a pull started this call.
        if (CommonUtil.isNull(mUrl)) {
            setData(null);
            widgetContainerLayout.onRefreshComplete();
        } else {
            final RequestInfo requestInfo = RequestHelper.createRequestInfo(mUrl, RequestParameter.CHNANEL2, null);

            OKHttpHelper.sendRequest(requestInfo, new ICallback() {
                // Whether a cached layout is on screen.
                private boolean cacheShown;

                @Override
                public void onCache(final RequestInfo req, final ResponseInfo response) {
                    ULog.error("首页缓存");
                    // During a pull refresh the cached copy is skipped, so it cannot replace the
                    // page before the fresh result arrives.
                    if (isOnRefresh) {
                        return;
                    }
                    if (response != null) {
                        if (Util.isNotEmpty(response.getResult())) {
                            setData(response.getResult());
                            // Recorded only when non-empty cached JSON was rendered; onError uses
                            // it to keep that content on screen.
                            cacheShown = true;
                        }
                    }
                }


                @Override
                public void onSuccess(final RequestInfo req, final ResponseInfo response) {
                    ULog.error("首页接口");
                    widgetContainerLayout.onRefreshComplete();
                    if (response != null) {
                        if (Util.isNotEmpty(response.getResult())) {
                            // A refresh result is posted to the handler as message 2, carrying the
                            // JSON in the "json" extra and delayed by 300 ms. The first load
                            // renders immediately.
                            if (isOnRefresh) {
                                Message message = handler.obtainMessage();
                                message.what = 2;
                                Bundle bundle = new Bundle();
                                bundle.putString("json", response.getResult());
                                message.setData(bundle);
                                handler.sendMessageDelayed(message, 300);
                            } else
                                setData(response.getResult());
                        }
                    }
                }

                @Override
                public void onError(final RequestInfo req, final HttpException e) {
                    widgetContainerLayout.onRefreshComplete();
                    // With nothing on screen the bundled asset is shown; a failed pull refresh keeps the page.
                    if (!isOnRefresh && !cacheShown) {
                        setData(null);
                    }
                }

                @Override
                public void onCancel(final RequestInfo req) {
                    widgetContainerLayout.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Null or empty JSON falls back to the bundled asset; if that is empty too, the page and pull
     * mode stay unchanged. For example, {"refresh":"1","hasmore":"0"} allows pull-down only.
     * Missing or other flag values leave the mode as it was. JSON that fails to parse is logged
     * but is still passed to the container.
     */
    private void setData(String json) {
        ULog.error(TAG, json);
        if (CommonUtil.isNull(json)) {//读取本地JSON文件
            json = Util.readAssertResource(mContext, JsonFileUtil.getLocalJsonByKey(mLocalFileKey));
            if (Util.isEmpty(json)) {//如果json文件为null时，不处理
                return;
            }
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String refresh = jsonObject.optString("refresh");
            String hasmore = jsonObject.optString("hasmore");
            if ("1".equals(refresh) && "1".equals(hasmore)) {
                widgetContainerLayout.setMode(PullToRefreshBase.Mode.BOTH);//顶部（刷新）和底部（加载更多）
            } else if ("1".equals(refresh) && "0".equals(hasmore)) {
                widgetContainerLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//顶部（刷新）
            } else if ("0".equals(refresh) && "1".equals(hasmore)) {
                widgetContainerLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//底部（加载更多）
            } else if ("0".equals(refresh) && "0".equals(hasmore)) {
                widgetContainerLayout.setMode(PullToRefreshBase.Mode.DISABLED);//不能刷新，也不能加载更多
            }
        } catch (Exception e) {
            ULog.error(e.toString());
        }
        // This fragment is passed as the IHandlerEventListener, so the rendered widgets send their
        // events to onHandlerEvent.
        widgetContainerLayout.setData(json, this, getActivity());
    }

    @Override
    public void onHandlerEvent(int eventId, Object... values) {
        // Event ids: 0 and 8 finish the host activity. 1 opens the photo viewer for a
        // PhotoGridView at an Integer index. 2 and 3 start the given Intent for the given Integer
        // request code. 4 opens SelectPositionActivity with a SelectPositionModel. The values must
        // have exactly these types, or the casts throw.
        switch (eventId) {
            case 0:
                getActivity().finish();
                break;
            case 1:
                PhotoGridView photoGridView = (PhotoGridView) values[0];
                int index = (Integer) values[1];
                // Passing this fragment routes the viewer's result back to this fragment's
                // onActivityResult, which hands it to the container.
                PhotoViewerActivity.runActivityForResult(this, photoGridView.getPhotoController(), index, false, PhotoGridView.REQUEST_VIEWER);
                break;
            case 2:
                Intent takePictureIntent = (Intent) values[0];
                int code = (Integer) values[1];
                startActivityForResult(takePictureIntent, code);
                break;
            case 3:
                Intent intent = (Intent) values[0];
                int requestCode = (Integer) values[1];
                startActivityForResult(intent, requestCode);
                break;
            case 4:
                Intent i = new Intent(getActivity(), SelectPositionActivity.class);
                SelectPositionModel selectPositionModel = (SelectPositionModel) values[0];
                i.putExtra("POIINFO", selectPositionModel);
                // The model travels as the "POIINFO" extra, and the result returns under
                // PostQuestionView.REQUEST_POSITION.
                startActivityForResult(i, PostQuestionView.REQUEST_POSITION);
                break;
            case 8:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The container exists by now because onCreateView runs before onResume.
        widgetContainerLayout.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the container, including those for requests started in
        // onHandlerEvent.
        widgetContainerLayout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy can run without onCreateView having built the container, hence the null check.
        if (widgetContainerLayout != null) {
            widgetContainerLayout.onDestroy();
        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment. Message 1 issues a new
     * request; message 2 renders the JSON carried in the "json" extra.
     */
    private Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    requestData();
                    break;
                case 2:
                    String json = msg.getData().getString("json");
                    HomeFragment.this.setData(json);
                    break;
                default:
                    break;
            }
        }
    };
}
