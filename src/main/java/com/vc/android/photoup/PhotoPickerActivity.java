/*
 * Grid screen for choosing local photos. It reads a PhotoController from the "photos" extra and
 * scans DCIM and Pictures through Helper during onCreate. It then gives that controller to each
 * grid cell. Done returns the controller with result code 11. Back finishes without setting a
 * result, so the caller's own copy stays as it was.
 */
package com.vc.android.photoup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.vc.android.R;
import com.vc.android.base.BaseActivity;
import com.vc.android.base.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 从手机图片中选择，最多选 PhotoController 的上限张。
 * 点“完成”以结果码 11 返回 PhotoController（extra "photos"），返回键不改变选择。
 */
public class PhotoPickerActivity extends BaseActivity {
    /**
     * Sent only by Done; leaving with back sends no result, so the caller receives
     * RESULT_CANCELED.
     */
    public static final int RESULT_PHOTOS = 11;
    private PhotoController photoController;
    private List<String> photos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        // This is the screen's own copy of the selection; the caller sees changes only through the
        // Done result.
        photoController = (PhotoController) getIntent().getSerializableExtra("photos");
        // The scan runs once, so photos taken while this screen is open do not appear.
        photos = Helper.getLocalPhotos();
        findViewById(R.id.iv_picker_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_picker_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_PHOTOS, new Intent().putExtra("photos", photoController));
                finish();
            }
        });
        // The empty hint is visible only when the scan found no images.
        findViewById(R.id.tv_picker_empty).setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
        ((GridView) findViewById(R.id.gv_photos)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView comes only from cells this adapter inflated, so the cast holds.
                // Setup that does not depend on the position runs once per new cell.
                PhotoItemLayout item = (PhotoItemLayout) convertView;
                if (item == null) {
                    item = (PhotoItemLayout) LayoutInflater.from(mContext).inflate(R.layout.item_grid_photo, parent, false);
                    item.setController(photoController);
                    item.setShowCheckbox(true);
                }
                String path = photos.get(position);
                // The path and checked state are set on every call, because a recycled cell still
                // holds the values of its previous position.
                item.setImagePath(path);
                item.setChecked(photoController.isSelected(path));
                // The image is requested on every bind, so a recycled cell loads the picture for
                // its new path.
                ImageLoader.getInstance(mContext).displayImageFileFitView(new File(path), item.getImageView());
                return item;
            }
        });
    }
}
