/*
 * Robolectric tests of signing in through SignIn.open and SignIn.submit, starting from a plain
 * activity. On success the sign-in screen finishes, both Util.isLogin and BaseApplication.ISLOGIN
 * turn true, and UserUtil keeps the user's nickname and id. A wrong password leaves the screen
 * open and the user signed out, with an error toast.
 */
package com.fenrimex.usercenter;

import android.app.Activity;

import com.fenrimex.Backend;
import com.fenrimex.base.BaseApplication;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void guest() {
        Backend.start();
        UserUtil.logout();
    }

    // J8: Util.jumpToLoginActivity opens the sign-in screen; LOGIN keeps the user and sets both flags.
    @Test
    public void signsInAndKeepsTheUser() {
        // A bare activity is enough, because Util.jumpToLoginActivity only needs a screen to start
        // the sign-in screen from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // submit returns only after the login button is enabled again, which means the backend has
        // answered.
        Activity login = SignIn.submit(SignIn.open(from), "zhangwei", "123456");

        // The sign-in screen finishes itself only on success.
        assertTrue(login.isFinishing());
        assertTrue(Util.isLogin());
        assertTrue(BaseApplication.ISLOGIN);
        assertEquals("张伟", UserUtil.getUser().nickname);
        assertEquals("10001", UserUtil.getUser().id);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordStaysSignedOut() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Activity login = SignIn.submit(SignIn.open(from), "zhangwei", "654321");

        // On failure the screen stays open so the user can try again.
        assertFalse(login.isFinishing());
        assertFalse(Util.isLogin());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
