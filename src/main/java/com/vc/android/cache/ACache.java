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
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存：每个key一个文件，放在应用缓存目录的 ACache 目录下，文件名为key的MD5。
 */
public class ACache {

    private static final Map<String, ACache> mInstanceMap = new HashMap<>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        synchronized (mInstanceMap) {
            ACache cache = mInstanceMap.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                mInstanceMap.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * 保存字符串；value 为 null 时删除该key
     */
    public synchronized void put(String key, String value) {
        if (key == null) {
            return;
        }
        File file = newFile(key);
        if (value == null) {
            file.delete();
            return;
        }
        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            ULog.error("ACache: 无法创建目录 " + mCacheDir);
            return;
        }
        // 先写临时文件再改名，读到的总是完整内容
        File tmp = new File(mCacheDir, file.getName() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(value.getBytes("UTF-8"));
            out.close();
            out = null;
            if (!tmp.renameTo(file)) {
                file.delete();
                if (!tmp.renameTo(file)) {
                    ULog.error("ACache: 保存失败 " + key);
                }
            }
        } catch (IOException e) {
            ULog.error("ACache: " + e.toString());
        } finally {
            close(out);
            tmp.delete();
        }
    }

    /**
     * 读取字符串；没有该key时返回 null
     */
    public synchronized String getAsString(String key) {
        if (key == null) {
            return null;
        }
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
            return String.valueOf(key.hashCode());
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
