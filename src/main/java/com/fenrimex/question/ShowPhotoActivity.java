/*
 * Full-screen pager over image URLs, opened through getIntent with a start position. It hides the
 * delete button of the viewer layout and closes the screen when the back button is tapped or the
 * same close listener fires from the adapter. A label keeps "current/total" in step with the
 * current page.
 */
package com.fenrimex.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.base.BaseActivity;
import com.vc.android.photoup.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题的图片大图：左右滑动，显示“第几张/共几张”，点图片或返回关闭
 */
public class ShowPhotoActivity extends BaseActivity {
    private ViewPager vpPhotos;
    private TextView tvIndex;
    private List<String> urls;

    public static Intent getIntent(Context context, int position, List<String> urls) {
        Intent intent = new Intent(context, ShowPhotoActivity.class);
        intent.putExtra("position", position);
        // Copied into an ArrayList because putStringArrayListExtra takes that type; a null urls
        // list throws here.
        intent.putStringArrayListExtra("urls", new ArrayList<String>(urls));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
        urls = getIntent().getStringArrayListExtra("urls");
        vpPhotos = (ViewPager) findViewById(R.id.vp_photos);
        tvIndex = (TextView) findViewById(R.id.tv_viewer_index);
        findViewById(R.id.iv_viewer_delete).setVisibility(View.GONE);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.iv_viewer_back).setOnClickListener(close);
        // The adapter gets the same close listener, so a tap on a picture finishes the activity
        // too.
        vpPhotos.setAdapter(new ImagePagerAdapter(urls, close));
        vpPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based: page 0 of 5 shows "1/5".
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // false skips the scroll animation. When the start page is already current, no selection
        // change happens and onPageSelected may not run, so the label is also set directly below.
        vpPhotos.setCurrentItem(position, false);
        tvIndex.setText((position + 1) + "/" + urls.size());
    }
}
