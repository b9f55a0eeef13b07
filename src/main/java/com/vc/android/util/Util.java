/*
 * Stateless static helpers that read display metrics from a context's resources, show a guarded
 * short toast and read a whole stream into a string.
 */
package com.vc.android.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 通用工具
 */
public class Util {

    /**
     * 屏幕尺寸和密度
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 短时提示；msg 为空时不提示
     */
    public static void showToast(String msg, Context context) {
        if (context == null || msg == null || msg.length() == 0) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 读出输入流的全部内容（UTF-8），并关闭它
     */
    public static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 only at end of stream, and each pass copies up to 4096 bytes into
            // the growing buffer.
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // Decoding once at the end keeps multi-byte UTF-8 characters intact even when a chunk
            // boundary splits them.
            return bos.toString("UTF-8");
        } finally {
            // Runs after success and after a read error alike, so the caller's stream ends up
            // closed either way.
            in.close();
        }
    }
}
