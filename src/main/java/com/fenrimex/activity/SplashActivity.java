/*
 * Shows the start page saved on the previous launch, fetches the newest start and guide
 * configuration, and counts down to leave. onCreate loads the cached bean from StartGuidePageDao
 * and applies its colour, countdown, skip settings and any image already downloaded. It then sends
 * the LOADINGPIAC request and posts the first countdown tick. The reply is stored and its images
 * queued for download but not shown now, because this launch keeps using cachedBean. The countdown
 * end, skip taps and advert taps all call next(), whose leaving flag lets it act once: it adds a
 * GuideFragment on first start or opens MainActivity.
 */
package com.fenrimex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.base.BaseActivity;
import com.fenrimex.db.dao.StartGuidePageDao;
import com.fenrimex.fragment.GuideFragment;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.model.CommonReq;
import com.fenrimex.model.StartGuidePageBean;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.PreferencesUtils;
import com.fenrimex.util.Util;
import com.squareup.picasso.Picasso;
import com.vc.android.download.DownloadDao;
import com.vc.android.download.DownloadInfo;
import com.vc.android.download.DownloadManager;
import com.vc.android.download.DownloadTask;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.JsonHelper;
import com.vc.android.net.helper.RequestHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 启动页：显示上次保存的启动页配置（图片、底色、倒计时、跳过），同时请求最新配置（LOADINGPIAC）
 * 保存下来并下载其图片，供下次启动使用。倒计时结束或跳过后：第一次启动显示引导页，否则进入首页。
 */
public class SplashActivity extends BaseActivity {

    /**
     * These values are package-visible because MainActivity reuses them for its update request.
     */
    static final String API_BASE_URL = "http://api.example/";
    static final String AREA_ID = "320500";
    static final String APP_ID = "fenrimex";

    /**
     * Seconds used when there is no saved configuration or its countdown is not positive.
     */
    private static final int DEFAULT_COUNT_DOWN = 3;

    private ImageView ivStart;
    private TextView tvSkip;
    private StartGuidePageDao startGuidePageDao;
    /**
     * The configuration from the previous launch; it stays unchanged for this launch even after a
     * newer one is saved, and it also feeds the guide page in next().
     */
    private StartGuidePageBean cachedBean;
    /**
     * Created with the activity on the main thread, so countdown ticks run there and may update
     * views.
     */
    private final Handler handler = new Handler();
    private int secondsLeft;
    /**
     * Set by the first next() call so later ticks or taps cannot start a second transition.
     */
    private boolean leaving;

    /**
     * Each tick lowers the count before checking it. With 3 seconds the label shows 3, then 2,
     * then 1, and the third tick calls next() about three seconds after onCreate.
     */
    private final Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                next();
            } else {
                showSeconds();
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ivStart = (ImageView) findViewById(R.id.iv_start);
        tvSkip = (TextView) findViewById(R.id.tv_skip);
        startGuidePageDao = new StartGuidePageDao(this);
        cachedBean = startGuidePageDao.getStartPage();
        showStartPage(cachedBean == null ? null : cachedBean.getStartPage());
        requestStartPage();
        // The first tick comes one second after showStartPage has shown the starting value.
        handler.postDelayed(countDownTask, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks keeps next() from running after the activity is destroyed.
        handler.removeCallbacks(countDownTask);
        super.onDestroy();
    }

    /**
     * A null startPage keeps the defaults: three seconds and skipping allowed.
     */
    private void showStartPage(final StartGuidePageBean.StartPageBean startPage) {
        secondsLeft = DEFAULT_COUNT_DOWN;
        boolean canSkip = true;
        if (startPage != null) {
            Util.setBgColor(findViewById(R.id.fl_splash), startPage.getBgColor());
            if (startPage.getCountDown() > 0) {
                secondsLeft = startPage.getCountDown();
            }
            // Only the exact CAN_SKIP_NO value turns skipping off; null or any other value leaves
            // it on.
            canSkip = !StartGuidePageBean.CAN_SKIP_NO.equals(startPage.getCanSkip());
            // Skip position "1" moves the label to the bottom right; any other value keeps the
            // layout's placement.
            if ("1".equals(startPage.getSkipPosition())) {
                ((FrameLayout.LayoutParams) tvSkip.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }
            // Only an image finished by an earlier launch is shown; otherwise ivStart keeps what
            // the layout gives it.
            File image = downloadedFile(startPage.getStartImage());
            if (image != null) {
                Picasso.with(this).load(image).placeholder(R.drawable.ic_launch).error(R.drawable.ic_launch).into(ivStart);
            }
            if (!TextUtils.isEmpty(startPage.getAdLink())) {
                ivStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // next() is called first so the countdown stops and leaving is set before
                        // the advert link is opened.
                        next();
                        RouteMgr.getRouteMgr().jumpTo(SplashActivity.this, startPage.getAdLink());
                    }
                });
            }
        }
        // The enabled state also decides the label format in showSeconds.
        tvSkip.setEnabled(canSkip);
        if (canSkip) {
            tvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    next();
                }
            });
        }
        showSeconds();
    }

    private void showSeconds() {
        // A skippable label uses the formatted splash_skip string with the seconds; otherwise only
        // the number is shown.
        tvSkip.setText(tvSkip.isEnabled() ? getString(R.string.splash_skip, secondsLeft) : String.valueOf(secondsLeft));
    }

    /**
     * 按 orderId 最先的、已下载完成的图片文件；没有时返回 null
     */
    private File downloadedFile(List<StartGuidePageBean.ImageBean> images) {
        if (images == null) {
            return null;
        }
        List<StartGuidePageBean.ImageBean> sorted = new ArrayList<StartGuidePageBean.ImageBean>(images);
        Collections.sort(sorted, new Comparator<StartGuidePageBean.ImageBean>() {
            @Override
            public int compare(StartGuidePageBean.ImageBean a, StartGuidePageBean.ImageBean b) {
                // Ascending by orderId, e.g. an image with orderId 2 is tried before one with 5.
                return a.getOrderId() - b.getOrderId();
            }
        });
        DownloadDao downloadDao = new DownloadDao(this);
        for (StartGuidePageBean.ImageBean image : sorted) {
            DownloadInfo info = downloadDao.getEntityById(image.getImageUrl());
            if (info != null && info.getDownloadStatus() == DownloadInfo.STATUS_COMPLETED) {
                File file = new File(info.getSaveDirPath() + info.getFileName());
                if (file.exists()) {
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * 请求最新的启动页和引导页配置，保存并下载图片（下次启动时使用）
     */
    private void requestStartPage() {
        CommonReq req = new CommonReq();
        req.setAppid(APP_ID);
        req.setAreaId(AREA_ID);
        RequestInfo requestInfo = RequestHelper.createRequestInfo(API_BASE_URL, RequestParameter.LOADINGPIAC, req);
        OKHttpHelper.sendRequest(requestInfo, new ICallback() {
            @Override
            public void onCache(RequestInfo req, ResponseInfo response) {
            }

            @Override
            public void onSuccess(RequestInfo req, ResponseInfo response) {
                if (response == null || Util.isEmpty(response.getResult())) {
                    return;
                }
                StartGuidePageBean bean = JsonHelper.parseObject(response.getResult(), StartGuidePageBean.class);
                if (bean == null) {
                    return;
                }
                // The configuration is saved before downloads start, so the next launch reads it
                // even if some images have not finished.
                startGuidePageDao.update(bean);
                if (bean.getStartPage() != null) {
                    downloadImages(bean.getStartPage().getStartImage());
                }
                if (bean.getGuidePage() != null) {
                    downloadImages(bean.getGuidePage().getGuideImage());
                }
            }

            @Override
            public void onError(RequestInfo req, HttpException e) {
            }

            @Override
            public void onCancel(RequestInfo req) {
            }
        });
    }

    private void downloadImages(List<StartGuidePageBean.ImageBean> images) {
        if (images == null) {
            return;
        }
        DownloadDao downloadDao = new DownloadDao(this);
        // Images are saved in a "startpage" folder under the app's private files directory.
        String dir = new File(getFilesDir(), "startpage").getAbsolutePath() + File.separator;
        for (StartGuidePageBean.ImageBean image : images) {
            String url = image.getImageUrl();
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // A completed download whose file still exists is skipped, so later launches do not
            // fetch the same image again.
            DownloadInfo done = downloadDao.getEntityById(url);
            if (done != null && done.getDownloadStatus() == DownloadInfo.STATUS_COMPLETED
                    && new File(done.getSaveDirPath() + done.getFileName()).exists()) {
                continue;
            }
            DownloadInfo info = new DownloadInfo();
            info.setUrl(url);
            info.setSaveDirPath(dir);
            // The name is the hex hash of the URL plus the URL's tail taken from the later of its
            // last dot or the character after its last slash. For ".../pic.png" this gives
            // hex(hash) + ".png"; for ".../img/123", whose only dots are in the host, it gives
            // hex(hash) + "123".
            info.setFileName(Integer.toHexString(url.hashCode()) + url.substring(Math.max(url.lastIndexOf('.'), url.lastIndexOf('/') + 1)));
            DownloadManager.getInstance().startDownload(new DownloadTask(this, info, null));
        }
    }

    /**
     * 倒计时结束或跳过：第一次启动显示引导页（保存的引导页配置，没有时用内置图片），否则进入首页
     */
    private void next() {
        // Guards against the countdown, skip and advert paths each trying to leave.
        if (leaving) {
            return;
        }
        leaving = true;
        handler.removeCallbacks(countDownTask);
        // On first start the guide is shown inside this activity over the splash instead of
        // leaving it, and the saved guide configuration, possibly null, goes to the fragment.
        if (PreferencesUtils.isFirstLogin(this)) {
            tvSkip.setVisibility(View.GONE);
            findViewById(R.id.fl_guide).setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_guide, new GuideFragment(cachedBean == null ? null : cachedBean.getGuidePage()))
                    .commitAllowingStateLoss();
        } else {
            Util.toSpecActivity(this, MainActivity.class);
            finish();
        }
    }
}
