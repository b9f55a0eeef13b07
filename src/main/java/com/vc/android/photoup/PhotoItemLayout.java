/*
 * One cell of the photo picker grid: it inflates item_grid_photo_internal into itself and, when
 * tapped, toggles its photo's selection in a shared PhotoController. setController and
 * setImagePath must be called before taps count. setChecked aligns the check mark with the
 * controller's state, since a tap flips that stored flag rather than reading the controller.
 * Adding is refused with a toast once the controller is full.
 */
package com.vc.android.photoup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.vc.android.R;
import com.vc.android.photoup.imagetools.RatioImageView;
import com.vc.android.util.Util;

/**
 * 图片选择单项布局
 */
public class PhotoItemLayout extends FrameLayout implements View.OnClickListener {

    private final RatioImageView mImageView;
    private final CheckableImageView mButton;

    /**
     * Selection flag, kept even while the button is hidden.
     */
    private boolean mCheck;

    private String mImagePath;
    private PhotoController mPhotoController;
    private Context mContext;

    public PhotoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.item_grid_photo_internal, this);

        mImageView = (RatioImageView) findViewById(R.id.iv_photo);
        mImageView.setRatio(1);

        mButton = (CheckableImageView) findViewById(R.id.civ_button);

        setOnClickListener(this);
    }

    public RatioImageView getImageView() {
        return mImageView;
    }

    public void setShowCheckbox(boolean visible) {
        if (visible) {
            mButton.setVisibility(VISIBLE);
        } else {
            mButton.setVisibility(GONE);
        }
    }

    public void setChecked(boolean checked) {
        mCheck = checked;
        // A hidden button keeps its old check state; only mCheck changes.
        if (mButton.getVisibility() == VISIBLE) {
            mButton.setChecked(checked);
        }
    }

    public void setController(PhotoController photoController) {
        mPhotoController = photoController;
    }

    @Override
    public void onClick(View v) {
        // With no path set the tap is ignored; with a path, mPhotoController must already be set.
        if (mImagePath != null) {

            if (mPhotoController.isSelected(mImagePath)) {
                mPhotoController.removeImage(mImagePath);
            } else {
                // Only adds are capped; removing is always allowed.
                if (mPhotoController.capacityFull()) {
                    Util.showToast("最多选择" + mPhotoController.getMaxNum() + "张",mContext);
                    return;
                }
                mPhotoController.addImage(mImagePath);
            }
            setChecked(!mCheck);
        }
    }

    public void setImagePath(String imagePath){
        mImagePath = imagePath;
    }
}
