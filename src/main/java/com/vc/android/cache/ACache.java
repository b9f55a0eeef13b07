/*
 * Stores strings as files in an ACache folder under the app cache directory, one file per key
 * named by the MD5 hex of the key. put creates the folder, writes the value as UTF-8 and logs IO
 * errors instead of throwing them. getAsString returns null for a missing file or a read error.
 */
package com.vc.android.cache;

import android.content.Context;

import com.vc.android.util.ULog;
import com.vc.android.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件缓存：每个key一个文件，放在应用缓存目录的 ACache 目录下，文件名为key的MD5。
 */
public class ACache {

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        // Each call builds a new instance, and the folder is not created until the first put.
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    /**
     * 保存字符串
     */
    public void put(String key, String value) {
        // Needed before the first write, because get does not create the folder; the return value
        // is not checked.
        mCacheDir.mkdirs();
        try {
            OutputStream out = new FileOutputStream(newFile(key));
            try {
                out.write(value.getBytes("UTF-8"));
            } finally {
                // Closes the stream in finally, so the file is closed even when the write fails.
                out.close();
            }
        } catch (IOException e) {
            ULog.error("ACache: " + e.toString());
        }
    }

    /**
     * 读取字符串；没有该key时返回 null
     */
    public String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        try {
            return Util.readString(new FileInputStream(file));
        } catch (IOException e) {
            ULog.error("ACache: " + e.toString());
            return null;
        }
    }

    private File newFile(String key) {
        return new File(mCacheDir, md5(key));
    }

    /**
     * Produces 32 hex characters from the 16 digest bytes; b & 0xff maps each byte to 0..255 so it
     * formats as exactly two digits, for example -1 becomes 255 and then "ff".
     */
    private static String md5(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // If MD5 or UTF-8 is unavailable, the decimal hashCode is used as the file name, so
            // two different keys can map to the same file.
            return String.valueOf(key.hashCode());
        }
    }
}
