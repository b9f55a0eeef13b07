/*
 * Serializable selection state that travels through Intent extras: a list of chosen paths capped
 * at maxNum, and a map from each path to its uploaded address. Each activity receives its own
 * deserialized copy, so changes reach the caller only when the controller is sent back as a
 * result.
 */
package com.vc.android.photoup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选中的图片（本地文件路径）和上限，在选图、看图界面之间传递（extra "photos"）；
 * 也记下已上传图片的地址
 */
public class PhotoController implements Serializable {
    private final int maxNum;
    private final ArrayList<String> selectedPhotoList = new ArrayList<String>();
    /**
     * Keyed by local path; removing a path from the selection also drops its entry here.
     */
    private final HashMap<String, String> uploadedUrls = new HashMap<String, String>();

    public PhotoController(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getCurrentSize() {
        return selectedPhotoList.size();
    }

    public List getselectedPhotoList() {
        return selectedPhotoList;
    }

    public boolean isSelected(String path) {
        return selectedPhotoList.contains(path);
    }

    /**
     * Uses >=, so a limit of 0 or less counts as full from the start.
     */
    public boolean capacityFull() {
        return selectedPhotoList.size() >= maxNum;
    }

    /**
     * 已选的或已满时不加
     */
    public void addImage(String path) {
        // Duplicates and additions past the limit are ignored silently. With maxNum 3 and three
        // paths selected, addImage does nothing.
        if (!isSelected(path) && !capacityFull()) {
            selectedPhotoList.add(path);
        }
    }

    public void removeImage(int position) {
        // Removes by index, then drops the upload entry of the path that came out. An index out of
        // range throws IndexOutOfBoundsException.
        uploadedUrls.remove(selectedPhotoList.remove(position));
    }

    public void removeImage(String path) {
        selectedPhotoList.remove(path);
        uploadedUrls.remove(path);
    }

    public void setUploadedUrl(String path, String url) {
        uploadedUrls.put(path, url);
    }

    /**
     * 已上传时为图片地址，否则为 null
     */
    public String getUploadedUrl(String path) {
        return uploadedUrls.get(path);
    }

    public String getPhotoUpStateTxt(String path) {
        // The label depends only on whether the path currently has an entry from setUploadedUrl.
        return uploadedUrls.containsKey(path) ? "已上传" : "未上传";
    }
}
