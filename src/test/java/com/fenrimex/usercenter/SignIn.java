package com.fenrimex.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.util.Util;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Opens the sign-in screen the way the app does (Util.jumpToLoginActivity) and signs in there. */
public final class SignIn {
    private SignIn() {
    }

    /** The sign-in screen as Util.jumpToLoginActivity starts it from the given screen. */
    static Activity open(Activity from) {
        Util.jumpToLoginActivity(from);
        return started(from);
    }

    /** The screen the given one has just started (the sign-in screen after a tap that needs it). */
    static Activity started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(loginClass(intent), intent).setup().get();
    }

    /** Types account and password, taps the button, waits for the answer; the screen is returned. */
    static Activity submit(final Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return login.findViewById(R.id.btn_login).isEnabled();
            }
        });
        return login;
    }

    /** Signs in from a blank screen (set-up of tests that need a signed-in user). */
    public static void as(String account, String password) {
        Backend.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        submit(open(from), account, password);
        if (!Util.isLogin()) {
            throw new AssertionError("sign-in as " + account + " failed");
        }
    }

    private static Class<? extends Activity> loginClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
