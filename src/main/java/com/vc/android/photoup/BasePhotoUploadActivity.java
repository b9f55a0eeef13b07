/*
 * An abstract activity that keeps a PhotoController of selected photos and shows it in a grid. A
 * subclass calls initPhotoController and then initBaseView, since the provided adapters read the
 * controller in getCount as soon as they are attached, and it implements createAdapter and
 * photoControllerChanged. Photos arrive from the camera, written to a file chosen in takePhoto, or
 * from PhotoPickerActivity and PhotoViewerActivity, which return a whole controller under the
 * "photos" extra. onActivityResult adds the file or swaps the controller and then calls
 * photoControllerChanged; long-pressing a photo asks before removing it.
 */
package com.vc.android.photoup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.vc.android.R;
import com.vc.android.base.BaseActivity;
import com.vc.android.base.ImageLoader;
import com.vc.android.util.Util;
import com.vc.android.view.dialog.ActionSheetDialog;
import com.vc.android.view.dialog.CommonDialog;

import java.io.File;

/**
 * 图片上传工具基类。
 * 上传图片显示在Gridview上。
 * 子类需调用 initBaseView() 进行View的初始化。
 */
public abstract class BasePhotoUploadActivity extends BaseActivity {
    /**
     * Request codes that route results in onActivityResult: viewer, gallery picker and camera, in
     * that order.
     */
    public static final int IMAGE_DETAIL_CODE = 0x65;
    public static final int IMAGE_REQUEST_CODE = 0x66;
    public static final int CAMERA_PHOTO = 0x67;
    /**
     * Default controller capacity, and the tile limit in ImageWithAddAdapter, which checks this
     * constant rather than the controller's own maximum.
     */
    public static final int MAX_IMAGE_NUM = 10;
    private int mGridItemWidth = 0;
    private GridView mGridView;
    private BaseAdapter mAdapter;
    private PhotoController mPhotoController;
    /**
     * Output file for the pending camera capture; set in takePhoto and cleared once the
     * CAMERA_PHOTO result is handled.
     */
    private File mPhotoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen width less 10 dp, split three ways: a 1080-pixel screen at density 3 gives (1080
        // - 30) / 3 = 350 pixels. The adapters also use it as the item height.
        mGridItemWidth = (int) ((Util.getDisplayMetrics(this).widthPixels - (10 * Util.getDisplayMetrics(this).density)) / 3);
    }

    public void initBaseView() {
        setContentView(R.layout.activity_base_photo_up);
        mGridView = (GridView) findViewById(R.id.gv);

        mGridView.setOnItemLongClickListener(longClickListener);
        mGridView.setOnItemClickListener(getOnItemClickListener());
        // The adapter is created here, after onCreate, so createAdapter can already use
        // getGridItemWidth.
        mAdapter = createAdapter();
        mGridView.setAdapter(mAdapter);

    }

    public void initPhotoController() {
        initPhotoController(MAX_IMAGE_NUM);
    }

    /**
     * num becomes the controller's capacity; the no-argument overload passes MAX_IMAGE_NUM.
     */
    public void initPhotoController(int num) {
        mPhotoController = new PhotoController(num);
    }

    public abstract BaseAdapter createAdapter();

    /**
     * 一般的GrivdView项的宽度为屏幕宽度的三分之一。
     *
     * @return width
     */
    public int getGridItemWidth() {
        return mGridItemWidth;
    }

    /**
     * 拍照
     *
     * @param requestCode
     */
    public void takePhoto(int requestCode) {
        // The camera writes to mPhotoFile instead of returning the image, so onActivityResult
        // reads that file rather than the result intent.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 如果要在onActivityResult获取返回值的话，请在此处指定output的保存路径
        mPhotoFile = Helper.getCameraPhotoFile();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
        startActivityForResult(takePictureIntent, requestCode);
    }

    public File getTakePhotoFile() {
        return mPhotoFile;
    }

    /**
     * 从相册选择图片
     *
     * @param code
     */
    public void getGalleryPicture(int code) {
        Intent i = new Intent(this, PhotoPickerActivity.class);
        // The picker receives the controller as a Serializable extra and sends a controller back
        // under the same key.
        i.putExtra("photos", mPhotoController);
        startActivityForResult(i, code);
    }

    public PhotoController getPhotoController() {
        return mPhotoController;
    }

    /**
     * Requires initBaseView to have run, since mAdapter is set there.
     */
    public void adapterViewNotify() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Callbacks for the end-of-upload dialogs, whose positive button calls exit.
     */
    public interface UploadEndDialogListener {
        void exit();

        void stay();
    }

    /**
     * 上传结束后，弹出对话框，返回得关闭界面。
     * @param endDialogListener
     */
    public void openAllSuccessDialog(final UploadEndDialogListener endDialogListener) {
        @SuppressWarnings("deprecation")
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.builder().msg("图片上传完成").positiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endDialogListener.exit();
            }
        }).show();
    }

    public void openNotAllSuccessDialog(final UploadEndDialogListener endDialogListener) {
        @SuppressWarnings("deprecation")
        CommonDialog commonDialog = new CommonDialog(mContext);
        // The cancel button has no listener, so only the exit button reaches the callback.
        commonDialog.builder().msg("未全部上传成功").negativeButton("取消", null).positiveButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endDialogListener.exit();
            }
        }).show();
    }

    /**
     * 弹出选项框：选择照相或者图库
     */
    public void getPicture() {
        // Both choices lead back through onActivityResult: the camera under CAMERA_PHOTO, the
        // gallery under IMAGE_REQUEST_CODE.
        @SuppressWarnings("deprecation")
        ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true).addSheetItem("照相机", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        takePhoto(CAMERA_PHOTO);
                    }
                }).addSheetItem("图库", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        getGalleryPicture(IMAGE_REQUEST_CODE);
                    }
                });
        dialog.show();
    }

    /**
     * 替换当前的图片控制器
     *
     * @param photoController PhotoController
     */
    public void updataPhotoController(PhotoController photoController) {
        // Swaps the reference only; callers follow with photoControllerChanged so the subclass can
        // react.
        mPhotoController = photoController;
    }

    protected AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the viewer on the tapped photo; its result comes back under IMAGE_DETAIL_CODE
            // and replaces the controller. mContext must be a BaseActivity for the cast.
            PhotoViewerActivity.runActivityForResult((BaseActivity) mContext, mPhotoController, position, false, IMAGE_DETAIL_CODE);
        }
    };

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    protected AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {
            // Index getCurrentSize is where ImageWithAddAdapter puts its add tile, so a long press
            // there removes nothing; returning true consumes the press so no click follows.
            if (position != mPhotoController.getCurrentSize()) {
                removeImage(position);
            }
            return true;
        }
    };

    /**
     * 删除对话框。
     * @param position
     */
    public void removeImage(final int position) {
        @SuppressWarnings("deprecation")
        CommonDialog commonDialog = new CommonDialog(mContext);
        commonDialog.builder().msg("去掉所选图片？").negativeButton("取消", null).positiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was fixed at long-press time, and the grid refresh follows through
                // photoControllerChanged.
                mPhotoController.removeImage(position);
                photoControllerChanged();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_DETAIL_CODE) {
            // The viewer sends back a whole controller under "photos", which replaces the current
            // one before photoControllerChanged runs.
            PhotoController photoController = (PhotoController) data.getSerializableExtra("photos");
            updataPhotoController(photoController);
            photoControllerChanged();
        } else if (requestCode == IMAGE_REQUEST_CODE) {
            // The picker signals a choice with RESULT_PHOTOS; any other code leaves the current
            // controller unchanged.
            if (resultCode == PhotoPickerActivity.RESULT_PHOTOS && data != null) {
                updataPhotoController((PhotoController) data.getSerializableExtra("photos"));
                photoControllerChanged();
            }
        } else if (requestCode == CAMERA_PHOTO) {
            // No pending capture file means there is nothing to add or delete.
            if (mPhotoFile == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                addPhoto2SelectedList();

            } else {
                // A cancelled or failed capture removes anything left at the chosen path so no
                // stray file remains.
                mPhotoFile.delete();
            }
            // Cleared so a later result cannot reuse this capture's file.
            mPhotoFile = null;

        }

    }

    public void addPhoto2SelectedList() {
        // Needs mPhotoFile set; onActivityResult calls this only after checking it.
        mPhotoController.addImage(mPhotoFile.getPath());
        photoControllerChanged();
    }

    /**
     * Called after each change this class makes to the controller, so a subclass can refresh its
     * grid, for example with adapterViewNotify.
     */
    public abstract void photoControllerChanged();

    /**
     * 包含添加的按钮的
     */
    protected class ImageWithAddAdapter extends BaseAdapter {
        private int gridItemWidth = 0;

        public ImageWithAddAdapter(int gridItemWidth) {
            this.gridItemWidth = gridItemWidth;
        }

        @Override
        public int getCount() {
            // One tile per photo plus a trailing add tile while under MAX_IMAGE_NUM: 3 photos give
            // 4 items, 10 give 10 with no add tile.
            int current_count = getPhotoController().getCurrentSize();
            if (current_count < MAX_IMAGE_NUM) {
                current_count++;
            }
            return current_count;
        }

        @Override
        public Object getItem(int position) {
            // Items and ids are not used, so null and 0 are returned.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            // The add tile sits at index getCurrentSize, just past the last photo.
            if (position == getPhotoController().getCurrentSize() && getPhotoController().getCurrentSize() < MAX_IMAGE_NUM) {
                // convertView is ignored, so each call inflates a fresh item.
                v = LayoutInflater.from(mContext).inflate(R.layout.image_grid_item, null);
                // Width fills the column and height equals gridItemWidth.
                AbsListView.LayoutParams mImageViewLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, gridItemWidth);
                v.setLayoutParams(mImageViewLayoutParams);
                ImageView image_item = (ImageView) v.findViewById(R.id.image_item);
                TextView tv = (TextView) v.findViewById(R.id.upload_state);
                // The upload-state label stays hidden for the add tile.
                tv.setVisibility(View.GONE);

                image_item.setScaleType(ImageView.ScaleType.FIT_XY);
                image_item.setImageResource(R.drawable.selector_comment_camera);
                image_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the add tile opens the camera-or-gallery sheet.
                        getPicture();
                    }
                });
            } else {
                // Any other index is a photo path taken from the selected list.
                String photoFile = (String) getPhotoController().getselectedPhotoList().get(position);
                v = LayoutInflater.from(mContext).inflate(R.layout.image_grid_item, null);
                AbsListView.LayoutParams mImageViewLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, gridItemWidth);
                v.setLayoutParams(mImageViewLayoutParams);
                ImageView image_item = (ImageView) v.findViewById(R.id.image_item);
                TextView tv = (TextView) v.findViewById(R.id.upload_state);
                tv.setVisibility(View.GONE);
                tv.setText(getPhotoController().getPhotoUpStateTxt(photoFile));
                // Loads the local file scaled to fit the tile.
                ImageLoader.getInstance(v.getContext()).displayImageFileFitView(new File(photoFile), image_item);
            }
            return v;
        }
    }

    /**
     * 只是显示图片的
     */
    protected class ImageLocalAdapter extends BaseAdapter {
        private int gridItemWidth = 0;

        public ImageLocalAdapter(int gridItemWidth) {
            this.gridItemWidth = gridItemWidth;
        }

        @Override
        public int getCount() {
            // Exactly one tile per photo, with no add tile, so every index maps to a selected
            // path.
            return getPhotoController().getCurrentSize();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            String photoFile = (String) getPhotoController().getselectedPhotoList().get(position);
            // Built the same way as a photo tile in ImageWithAddAdapter, inflating a new item on
            // each call.
            v = LayoutInflater.from(mContext).inflate(R.layout.image_grid_item, null);
            AbsListView.LayoutParams mImageViewLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, gridItemWidth);
            v.setLayoutParams(mImageViewLayoutParams);
            ImageView image_item = (ImageView) v.findViewById(R.id.image_item);
            TextView tv = (TextView) v.findViewById(R.id.upload_state);
            tv.setVisibility(View.GONE);
            tv.setText(getPhotoController().getPhotoUpStateTxt(photoFile));
            ImageLoader.getInstance(v.getContext()).displayImageFileFitView(new File(photoFile), image_item);
            return v;
        }
    }

}
