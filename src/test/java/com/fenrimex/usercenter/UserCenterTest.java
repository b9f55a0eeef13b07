/*
 * Robolectric tests of the "我的" tab of MainActivity. A guest sees "点击登录", a signed-in user sees
 * the nickname and number, and the tab leads to the phone change screen and to sign-out. Signing
 * out also ends the session on the backend, which a later phone change request shows. myTab is
 * shared with MsgCenterTest.
 */
package com.fenrimex.usercenter;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.activity.MainActivity;
import com.fenrimex.stub.UserApi;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @Before
    public void guest() {
        Backend.start();
        UserUtil.logout();
    }

    // J10: a guest sees the sign-in entry; signed in, the user; change of number; sign out.
    @Test
    public void showsTheUserOrTheSignInEntry() {
        ActivityController<MainActivity> main = myTab();
        MainActivity screen = main.get();
        assertEquals("点击登录", text(screen, R.id.tv_nickname));

        // Tapping the header as a guest starts the sign-in screen, which SignIn.started builds
        // from that intent.
        screen.findViewById(R.id.rl_user_header).performClick();
        // The tab is paused and stopped while the sign-in screen is in front, then resumed, so it
        // refreshes the user in the same way as after a real return.
        main.pause().stop();
        SignIn.submit(SignIn.started(screen), "zhangwei", "123456");
        main.restart().resume();
        assertEquals("张伟", text(screen, R.id.tv_nickname));
        assertEquals(UserUtil.getUser().mobile, text(screen, R.id.tv_mobile));

        screen.findViewById(R.id.tv_modify_phone).performClick();
        assertEquals(ModifyPhoneActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Signing out updates the header at once, with no wait for the backend.
        screen.findViewById(R.id.tv_logout).performClick();
        assertFalse(Util.isLogin());
        assertEquals("点击登录", text(screen, R.id.tv_nickname));
    }

    @Test
    public void signingOutEndsTheSession() {
        SignIn.as("zhangwei", "123456");
        myTab().get().findViewById(R.id.tv_logout).performClick();
        // The sign-out may show its own toast, so toasts are cleared and the poll below catches
        // only the answer to the request.
        ShadowToast.reset();
        final Activity screen = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etPassword)).setText("123456");
        ((EditText) screen.findViewById(R.id.etPhone)).setText("13700003333");
        screen.findViewById(R.id.btn_commit).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // The backend refuses the request because the session has ended, and no code SMS is sent
        // to the number.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(UserApi.lastSms("13700003333"));
    }

    /** The app as a user opens it, with the "我的" tab of the bottom bar tapped. */
    static ActivityController<MainActivity> myTab() {
        // setup() resumes the activity, so the bottom bar is laid out and can be clicked.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The third child of ll_tab is taken as the "我的" tab, and the label check on the next line
        // proves that the index is right.
        ViewGroup my = (ViewGroup) ((ViewGroup) main.get().findViewById(R.id.ll_tab)).getChildAt(2);
        assertEquals("我的", ((TextView) my.findViewById(R.id.textview)).getText().toString());
        my.performClick();
        // The tab switch is posted to the main looper, so it is idled to finish the switch before
        // callers read views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
