package com.fenrimex.question;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.usercenter.SignIn;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reading and tapping the question screens in tests; the signed-in user (a stub seed user). */
public final class Screens {
    private Screens() {
    }

    /** 张伟 (10001) signed in through the sign-in screen, as a user does. */
    public static void signIn() {
        SignIn.as("zhangwei", "123456");
    }

    public static View root(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static <T extends View> T find(View root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown text view whose text contains text, or null. */
    public static TextView text(View root, String text) {
        for (TextView v : all(root, TextView.class)) {
            if (v.isShown() && v.getText().toString().contains(text)) {
                return v;
            }
        }
        return null;
    }

    /** The first view of type below root that shows text. */
    public static <T extends View> T holding(View root, Class<T> type, String text) {
        for (T v : all(root, type)) {
            if (text(v, text) != null) {
                return v;
            }
        }
        return null;
    }

    public static void awaitText(final View root, final String text) {
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(root, text) != null;
            }
        });
    }

    /** Taps the item with this text in the dialog shown last (action sheet, confirm dialog). */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        text(dialog.getWindow().getDecorView(), text).performClick();
    }
}
