package com.fenrimex.category;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.activity.MainActivity;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Finds shown texts on a screen, waits for them, and taps list rows and grid cells as a finger would. */
public final class Views {

    private Views() {
    }

    /** The shown TextView with exactly this text, or null. */
    public static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void await(final Activity activity, final String text) {
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(activity, text) != null;
            }
        });
    }

    /** Taps what shows this text as a finger would: the clickable view holding it, or its row or cell of an AdapterView. */
    public static void click(Activity activity, String text) {
        View child = find(activity, text);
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
        await(main, item);
        click(main, item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
