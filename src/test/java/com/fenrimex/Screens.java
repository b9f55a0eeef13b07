package com.fenrimex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrimex.activity.MainActivity;
import com.fenrimex.usercenter.SignIn;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Reading, waiting for and tapping what the app's screens show in tests; the signed-in user (a stub seed user). */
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

    /** The shown text view whose text is text, else the first whose text contains it; null when none. */
    public static TextView text(View root, String text) {
        TextView holding = null;
        for (TextView v : all(root, TextView.class)) {
            if (v.isShown() && v.getText().toString().equals(text)) {
                return v;
            }
            if (holding == null && v.isShown() && v.getText().toString().contains(text)) {
                holding = v;
            }
        }
        return holding;
    }

    /** The texts of the text views under root, in order, shown or not. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<String>();
        for (TextView v : all(root, TextView.class)) {
            texts.add(v.getText().toString());
        }
        return texts;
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

    /** Taps what shows this text as a finger would: the clickable view holding it, or its row or cell of an AdapterView. */
    public static void click(Activity activity, String text) {
        View child = text(root(activity), text);
        while (!child.hasOnClickListeners() && !(child.getParent() instanceof AdapterView)) {
            child = (View) child.getParent();
        }
        if (child.hasOnClickListeners()) {
            child.performClick();
            return;
        }
        AdapterView<?> list = (AdapterView<?>) child.getParent();
        int position = list.getPositionForView(child);
        list.performItemClick(child, position, list.getItemIdAtPosition(position));
    }

    /** Starts the app's main screen and taps the home item with this text; returns the screen it opens. */
    public static <T extends Activity> T openFromHome(Class<T> type, String item) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitText(root(main), item);
        click(main, item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
