/*
 * Turns bracketed emoji codes in text into inline images through one lazily created shared
 * instance. A regex finds each bracketed token, the token is looked up in two parallel arrays of
 * codes and drawable resources, and a match is covered by an ImageSpan while the underlying text
 * stays unchanged.
 */
package com.fenrimex.question.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.fenrimex.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换：把文字中的表情代码（如 [微笑]）换成表情图片
 */
public class FaceConversionUtil {

    private static final String[] FACE_CODES = {"[微笑]", "[大笑]", "[流泪]", "[赞]"};
    /**
     * Must stay index-aligned with FACE_CODES: entry i of each array belongs to the same face.
     */
    private static final int[] FACE_RES = {R.drawable.face_weixiao, R.drawable.face_daxiao,
            R.drawable.face_liulei, R.drawable.face_zan};
    /**
     * Matches "[", one or more characters that are not brackets, then "]": in "[[微笑]" only "[微笑]"
     * matches.
     */
    private static final Pattern FACE_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");

    private static FaceConversionUtil instance;

    private FaceConversionUtil() {
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances.
     */
    public static synchronized FaceConversionUtil getInstace() {
        if (instance == null) {
            instance = new FaceConversionUtil();
        }
        return instance;
    }

    /**
     * 文字中的表情代码换成图片，不认识的代码保留原文；str 为 null 时返回 ""
     */
    public CharSequence getExpressionString(Context context, String str) {
        if (str == null) {
            return "";
        }
        SpannableString spannableString = new SpannableString(str);
        // Images are 20dp square: 60px at density 3.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        Matcher matcher = FACE_PATTERN.matcher(str);
        while (matcher.find()) {
            // Linear search over the codes; a bracketed token with no match gets no span and shows
            // as plain text.
            for (int i = 0; i < FACE_CODES.length; i++) {
                if (FACE_CODES[i].equals(matcher.group())) {
                    Drawable drawable = context.getResources().getDrawable(FACE_RES[i]);
                    drawable.setBounds(0, 0, size, size);
                    spannableString.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }
        return spannableString;
    }
}
