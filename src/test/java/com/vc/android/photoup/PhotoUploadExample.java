package com.vc.android.photoup;

import android.os.Bundle;
import android.widget.BaseAdapter;

/** A short example of BasePhotoUploadActivity (the app has no subclass): up to 3 photos with an add tile. */
public class PhotoUploadExample extends BasePhotoUploadActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPhotoController(3);
        initBaseView();
    }

    @Override
    public BaseAdapter createAdapter() {
        return new ImageWithAddAdapter(getGridItemWidth());
    }

    @Override
    public void photoControllerChanged() {
        adapterViewNotify();
    }
}
