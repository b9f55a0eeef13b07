/*
 * Compose screen for a new question. Pressing post checks the text, disables the button and starts
 * a chain: uploadNext sends one image that has no URL yet, stores the returned URL in the
 * PhotoController and calls itself from the callback. Uploads therefore run one at a time, and
 * when none remain postQuestion sends the question. Any failure re-enables the button, and a retry
 * skips images that were already uploaded.
 */
package com.fenrimex.question.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.fenrimex.R;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.question.model.QuestionReqBody;
import com.fenrimex.question.model.SelectPositionModel;
import com.fenrimex.question.util.QuestionCallback;
import com.fenrimex.util.LocationUtil;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.vc.android.photoup.PhotoController;
import com.vc.android.util.ULog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 发布问题组件（typeid 20001）：问题描述、图片（PhotoGridView）、所在位置（事件4，请求码4）。
 * 发布：先逐张上传图片（UPLOADPICS，已上传的不再传），再发布（POSTQUESTION），成功后关闭（事件8）。
 */
public class PostQuestionView extends BaseWidgetView {
    /**
     * Request code for the place picker that the host opens on event 4; results with other codes
     * go to the photo grid.
     */
    public static final int REQUEST_POSITION = 4;

    private IHandlerEventListener iHandlerEventListener;
    private EditText etContent;
    private PhotoGridView photoGridView;
    private TextView tvPosition;
    private TextView tvPost;
    private SelectPositionModel position;

    public PostQuestionView(Context context, IHandlerEventListener iHandlerEventListener) {
        super(context);
        this.iHandlerEventListener = iHandlerEventListener;
        curView = mInflater.inflate(R.layout.postquestionview, this);
        etContent = (EditText) findViewById(R.id.etContent);
        photoGridView = (PhotoGridView) findViewById(R.id.photoGridView);
        tvPosition = (TextView) findViewById(R.id.tvPosition);
        tvPost = (TextView) findViewById(R.id.tvPost);
        photoGridView.setHandlerEventListener(iHandlerEventListener);
        // Starts as the "-1" no-location entry, so posting without picking a place sends no
        // address or coordinates.
        position = new SelectPositionModel();
        position.uid = "-1";
        position.name = "不显示位置";
        findViewById(R.id.llPosition).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current choice and the latest coordinates, which may be null, to the
                // host.
                PostQuestionView.this.iHandlerEventListener.onHandlerEvent(4, position, LocationUtil.getInstance().getLatLng());
            }
        });
        tvPost.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isEmpty(etContent.getText().toString().trim())) {
                    Util.showToast(PostQuestionView.this.context, "请输入问题描述");
                    return;
                }
                // Stays disabled until the chain fails or posting succeeds, which prevents a
                // second chain from starting.
                tvPost.setEnabled(false);
                uploadNext();
            }
        });
    }

    @Override
    public void setData(WidgetParamModel baseModel) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_POSITION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                position = (SelectPositionModel) data.getSerializableExtra("POIINFO");
                tvPosition.setText("-1".equals(position.uid) ? "所在位置" : position.name);
            }
        } else {
            // Camera, picker and viewer results all belong to the photo grid.
            photoGridView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 上传下一张还没上传的图片，都传完后发布
     */
    private void uploadNext() {
        final PhotoController photoController = photoGridView.getPhotoController();
        // The controller is fetched on every call because the grid may have replaced it; the loop
        // stops at the first path that has no uploaded URL.
        for (Object o : photoController.getselectedPhotoList()) {
            final String path = (String) o;
            if (photoController.getUploadedUrl(path) == null) {
                QuestionReqBody body = new QuestionReqBody();
                body.userId = UserUtil.getUser().id;
                body.fileName = new File(path).getName();
                try {
                    body.image = Base64.encodeToString(readFile(path), Base64.NO_WRAP);
                } catch (IOException e) {
                    ULog.error(e.toString());
                    Util.showToast(context, "图片读取失败");
                    tvPost.setEnabled(true);
                    return;
                }
                QuestionCallback.send(RequestParameter.UPLOADPICS, body, new PostCallback() {
                    @Override
                    public void onResult(String result) {
                        photoController.setUploadedUrl(path, result);
                        uploadNext();
                    }
                });
                // Only one upload is in flight at a time; its callback continues the chain.
                return;
            }
        }
        // Reached only when every selected photo has a URL, which includes the case of no photos.
        postQuestion(photoController);
    }

    private void postQuestion(PhotoController photoController) {
        QuestionReqBody body = new QuestionReqBody();
        body.userId = UserUtil.getUser().id;
        body.content = etContent.getText().toString().trim();
        body.imageUrl = new ArrayList<String>();
        // URLs follow the selection order, one per photo.
        for (Object path : photoController.getselectedPhotoList()) {
            body.imageUrl.add(photoController.getUploadedUrl((String) path));
        }
        LatLng latLng = LocationUtil.getInstance().getLatLng();
        // Coordinates are sent only with a chosen place and only when a fix is available; the
        // address is the place name.
        if (!"-1".equals(position.uid)) {
            body.address = position.name;
            if (latLng != null) {
                body.latitude = latLng.latitude;
                body.longitude = latLng.longitude;
            }
        }
        QuestionCallback.send(RequestParameter.POSTQUESTION, body, new PostCallback() {
            @Override
            public void onResult(String result) {
                Util.showToast(context, "发布成功");
                // 8：关闭发布界面
                iHandlerEventListener.onHandlerEvent(8);
            }
        });
    }

    private static byte[] readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Stops when read returns -1 at end of file; with a non-empty buffer, read never
            // returns 0.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * 失败时可再点“发布”
     */
    private abstract class PostCallback extends QuestionCallback {
        /**
         * Uses the outer view's context for the failure toasts.
         */
        PostCallback() {
            super(context);
        }

        @Override
        public void onFail() {
            tvPost.setEnabled(true);
        }
    }
}
