/*
 * Grid of selected photo paths kept in a PhotoController, plus an add cell while there is room.
 * Clicks only raise events to the host through IHandlerEventListener, so setHandlerEventListener
 * must be called before the grid can be tapped. The host routes results back to onActivityResult,
 * which replaces or extends the controller and then refreshes the adapter; the adapter reads the
 * controller live on every bind.
 */
package com.fenrimex.question.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenrimex.R;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;
import com.vc.android.base.ImageLoader;
import com.vc.android.photoup.Helper;
import com.vc.android.photoup.PhotoController;
import com.vc.android.photoup.PhotoPickerActivity;
import com.vc.android.view.dialog.ActionSheetDialog;

import java.io.File;

/**
 * 发布问题的图片：已选图片加一个“添加”格（未满时）。
 * 点“添加”：照相机（事件2：拍照 Intent 和请求码）或图库（事件3：选图 Intent 和请求码）；
 * 点图片：事件1（本控件、位置），宿主打开看图界面（请求码3）。结果由 onActivityResult 收回。
 */
public class PhotoGridView extends GridView {
    /**
     * Capacity of the PhotoController; once it is reached, the adapter drops the add cell.
     */
    public static final int MAX_PHOTOS = 9;
    public static final int REQUEST_CAMERA = 1;
    /**
     * Not started here: the host opens the viewer on event 1 with this code, and its result is
     * accepted whatever the resultCode.
     */
    public static final int REQUEST_VIEWER = 3;
    public static final int REQUEST_PICKER = 5;
    private static final int COLUMNS = 4;

    /**
     * Replaced by the picker or viewer result, so callers must fetch it through getPhotoController
     * each time instead of keeping a reference.
     */
    private PhotoController photoController = new PhotoController(MAX_PHOTOS);
    private IHandlerEventListener iHandlerEventListener;
    /**
     * Set only between choosing the camera and receiving its result.
     */
    private File cameraFile;
    private BaseAdapter adapter;

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(COLUMNS);
        adapter = new PhotoAdapter();
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add cell sits at index getCurrentSize, just after the last photo; when the
                // grid is full no cell has that index, so every click is on a photo.
                if (position == photoController.getCurrentSize()) {
                    choosePicture();
                } else {
                    iHandlerEventListener.onHandlerEvent(1, PhotoGridView.this, position);
                }
            }
        });
    }

    public void setHandlerEventListener(IHandlerEventListener iHandlerEventListener) {
        this.iHandlerEventListener = iHandlerEventListener;
    }

    public PhotoController getPhotoController() {
        return photoController;
    }

    private void choosePicture() {
        new ActionSheetDialog(getContext()).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("照相机", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        cameraFile = Helper.getCameraPhotoFile();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                        iHandlerEventListener.onHandlerEvent(2, intent, REQUEST_CAMERA);
                    }
                }).addSheetItem("图库", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(getContext(), PhotoPickerActivity.class);
                        intent.putExtra("photos", photoController);
                        iHandlerEventListener.onHandlerEvent(3, intent, REQUEST_PICKER);
                    }
                }).show();
    }

    /**
     * 收回看图、选图、拍照的结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The controller is replaced only when the result carries a "photos" extra; the picker
        // result must also carry RESULT_PHOTOS.
        if (requestCode == REQUEST_VIEWER || (requestCode == REQUEST_PICKER && resultCode == PhotoPickerActivity.RESULT_PHOTOS)) {
            if (data != null && data.getSerializableExtra("photos") != null) {
                photoController = (PhotoController) data.getSerializableExtra("photos");
            }
        } else if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            if (resultCode == Activity.RESULT_OK && cameraFile.exists()) {
                photoController.addImage(cameraFile.getPath());
            } else {
                cameraFile.delete();
            }
            cameraFile = null;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 全部展开，不在自身内滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 lets every row be measured, so inside a scrolling
        // parent the grid shows all cells; the shift keeps the size within the bits MeasureSpec
        // leaves for it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            int size = photoController.getCurrentSize();
            // For example, 3 photos give 4 cells (3 plus add), and 9 photos give 9 cells with no
            // add cell.
            return photoController.capacityFull() ? size : size + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.image_grid_item, parent, false);
            // Cell height is the screen width minus 40dp, split over four columns; at 1080px and
            // 3x density that is (1080 - 120) / 4 = 240px.
            int size = (GlobalPara.SCREEN_WIDTH - Util.dip2px(getContext(), 40)) / COLUMNS;
            v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            ImageView imageItem = (ImageView) v.findViewById(R.id.image_item);
            v.findViewById(R.id.upload_state).setVisibility(GONE);
            if (position == photoController.getCurrentSize()) {
                ImageLoader.getInstance(getContext()).displayImageFileFitView(null, imageItem);
                imageItem.setImageResource(R.drawable.selector_comment_camera);
            } else {
                String path = (String) photoController.getselectedPhotoList().get(position);
                ImageLoader.getInstance(getContext()).displayImageFileFitView(new File(path), imageItem);
            }
            return v;
        }
    }
}
