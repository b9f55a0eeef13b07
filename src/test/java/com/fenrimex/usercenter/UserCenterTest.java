package com.fenrimex.usercenter;

import android.app.Activity;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    public void showsTheUserOrTheSignInEntry() throws Exception {
        MyPage page = new MyPage();
        assertEquals("点击登录", text(page.activity, R.id.tv_nickname));

        page.activity.findViewById(R.id.rl_user_header).performClick();
        SignIn.submit(SignIn.started(page.activity), "zhangwei", "123456");
        page.resume();
        assertEquals("张伟", text(page.activity, R.id.tv_nickname));
        assertEquals(UserUtil.getUser().mobile, text(page.activity, R.id.tv_mobile));

        page.activity.findViewById(R.id.tv_modify_phone).performClick();
        assertEquals(ModifyPhoneActivity.class.getName(),
                shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());

        page.activity.findViewById(R.id.tv_logout).performClick();
        assertFalse(Util.isLogin());
        assertEquals("点击登录", text(page.activity, R.id.tv_nickname));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
