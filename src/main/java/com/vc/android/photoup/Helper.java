/*
 * Static helpers for local images. One returns a timestamped target file for a new camera shot.
 * The other scans the public DCIM and Pictures folders recursively and returns image paths, newest
 * first.
 */
package com.vc.android.photoup;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 本地图片：拍照的文件（DCIM/Camera 下）、手机里的图片（DCIM 和 Pictures 下）
 */
public class Helper {

    /**
     * 新的拍照文件（还不存在），目录不存在时创建
     */
    public static File getCameraPhotoFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The folder is created here so the caller can write straight to the returned file.
        dir.mkdirs();
        // Millisecond precision in the IMG_yyyyMMdd_HHmmss_SSS.jpg name keeps shots taken within
        // the same second apart. Locale.US keeps the digits ASCII whatever the device locale is.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name);
    }

    /**
     * DCIM 和 Pictures 下（含子目录）的 jpg/jpeg/png 文件路径，新的在前
     */
    public static List<String> getLocalPhotos() {
        List<File> files = new ArrayList<File>();
        // DCIM is scanned before Pictures; the sort below makes the scan order irrelevant.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        File[] sorted = files.toArray(new File[files.size()]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Compares b to a to get descending modification time, so the newest file comes
                // first. Long comparison avoids the overflow that an int subtraction could hit.
                return Long.valueOf(b.lastModified()).compareTo(a.lastModified());
            }
        });
        List<String> paths = new ArrayList<String>();
        for (File f : sorted) {
            paths.add(f.getPath());
        }
        return paths;
    }

    private static void collect(File dir, List<File> files) {
        // listFiles returns null when a folder is missing or unreadable; that branch then ends
        // quietly.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            // Lowercased so that the extension check ignores case, e.g. IMG.JPG matches.
            String name = f.getName().toLowerCase(Locale.US);
            if (f.isDirectory()) {
                collect(f, files);
            } else if (f.length() > 0 && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                files.add(f);
            }
        }
    }
}
