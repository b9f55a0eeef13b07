/*
 * Full-screen pager over the controller's selected photos, with an optional remove button. Callers
 * start it through runActivityForResult, which packs the controller, the starting position and the
 * view-only flag into extras. Removing asks for confirmation, deletes the current item from the
 * controller and rebuilds the adapter. finish() is overridden to always attach the controller, so
 * every way out returns RESULT_OK with the current selection.
 */
package com.vc.android.photoup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.vc.android.R;
import com.vc.android.base.BaseActivity;
import com.vc.android.view.dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看选中的图片，可去掉当前这张（isViewOnly 为 false 时）。
 * 关闭时总是以 RESULT_OK 返回改过的 PhotoController（extra "photos"）；去掉最后一张后自动关闭。
 */
public class PhotoViewerActivity extends BaseActivity {
    private PhotoController photoController;
    private ViewPager vpPhotos;
    private TextView tvIndex;

    public static void runActivityForResult(Activity activity, PhotoController photoController, int position, boolean isViewOnly, int requestCode) {
        activity.startActivityForResult(getIntent(activity, photoController, position, isViewOnly), requestCode);
    }

    /**
     * The Fragment variant makes the result go to the fragment rather than to its activity.
     */
    public static void runActivityForResult(Fragment fragment, PhotoController photoController, int position, boolean isViewOnly, int requestCode) {
        fragment.startActivityForResult(getIntent(fragment.getActivity(), photoController, position, isViewOnly), requestCode);
    }

    private static Intent getIntent(Context context, PhotoController photoController, int position, boolean isViewOnly) {
        Intent intent = new Intent(context, PhotoViewerActivity.class);
        intent.putExtra("photos", photoController);
        intent.putExtra("position", position);
        intent.putExtra("isViewOnly", isViewOnly);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
        photoController = (PhotoController) getIntent().getSerializableExtra("photos");
        vpPhotos = (ViewPager) findViewById(R.id.vp_photos);
        tvIndex = (TextView) findViewById(R.id.tv_viewer_index);
        View ivDelete = findViewById(R.id.iv_viewer_delete);
        // View-only mode hides the remove button; when the extra is missing it defaults to false
        // and the button is shown.
        ivDelete.setVisibility(getIntent().getBooleanExtra("isViewOnly", false) ? View.GONE : View.VISIBLE);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRemove();
            }
        });
        findViewById(R.id.iv_viewer_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the "n/total" label in step with swiping.
                showIndex();
            }
        });
        // A missing position extra starts at the first photo.
        showPhotos(getIntent().getIntExtra("position", 0));
    }

    private void showPhotos(int position) {
        List<String> uris = new ArrayList<String>();
        for (Object path : photoController.getselectedPhotoList()) {
            uris.add(Uri.fromFile(new File((String) path)).toString());
        }
        // A new adapter on each call rebuilds all pages from the current selection; a null onTap
        // leaves taps on the image without a handler.
        vpPhotos.setAdapter(new ImagePagerAdapter(uris, null));
        // false jumps to the page without animation; ViewPager keeps the index within the page
        // range.
        vpPhotos.setCurrentItem(position, false);
        showIndex();
    }

    private void showIndex() {
        // Shows a 1-based index, e.g. the third of five photos reads 3/5.
        tvIndex.setText((vpPhotos.getCurrentItem() + 1) + "/" + photoController.getCurrentSize());
    }

    private void confirmRemove() {
        new CommonDialog(mContext).builder().msg("去掉所选图片？").negativeButton("取消", null).positiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read when Yes is pressed, so it is the page visible at that moment.
                int position = vpPhotos.getCurrentItem();
                photoController.removeImage(position);
                if (photoController.getCurrentSize() == 0) {
                    finish();
                } else {
                    // The same index now holds the next photo; only after removing the last one
                    // does the view move back. Removing index 4 of 5 leaves 4 photos and shows
                    // index 3.
                    showPhotos(Math.min(position, photoController.getCurrentSize() - 1));
                }
            }
        }).show();
    }

    @Override
    public void finish() {
        // The back key and the back icon both end here, as does removing the last photo. The
        // caller therefore always gets RESULT_OK with the edited controller, even when nothing
        // changed.
        setResult(RESULT_OK, new Intent().putExtra("photos", photoController));
        super.finish();
    }
}
