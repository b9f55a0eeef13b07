/*
 * Robolectric tests of the two-step phone change screen. The first step takes the password and a
 * new number and asks the backend for a code. The screen then swaps in ModifyPhoneSecFragment,
 * which shows the new number and a countdown and takes the code. The code is read from the last
 * SMS that the UserApi stub recorded. Each test starts as a guest, and tests that need an account
 * sign in through SignIn.as. Input errors show a toast at once, with no backend call.
 */
package com.fenrimex.usercenter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.fragment.ModifyPhoneSecFragment;
import com.fenrimex.stub.UserApi;
import com.fenrimex.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneTest {

    @Before
    public void guest() {
        // The backend has to run before the sign-out and before any sign-in that a test performs.
        Backend.start();
        // Starting signed out means the validation tests below do not depend on an account left
        // over from another test.
        UserUtil.logout();
    }

    // J11: password + new number -> SENDVCODE_MODIFY_PHONE -> second step with the code -> MODIFY_PHONE.
    @Test
    public void changesThePhoneNumber() {
        SignIn.as("lina", "lina2016");
        // setup() takes the activity through create, start and resume, so its views are ready to
        // use.
        final Activity screen = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        // The first step shows the signed-in user's current number.
        assertEquals(UserUtil.getUser().mobile, text(screen, R.id.tv_phone));

        type(screen, R.id.etPassword, "lina2016");
        type(screen, R.id.etPhone, "13700001111");
        screen.findViewById(R.id.btn_commit).performClick();
        // tv_newPhone exists only in the second step, so its appearance shows that the backend
        // accepted the first step.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.findViewById(R.id.tv_newPhone) != null;
            }
        });
        assertEquals("13700001111", text(screen, R.id.tv_newPhone));
        // The resend button counts down, and its text ends with "秒后重发" until the countdown runs
        // out.
        assertTrue(text(screen, R.id.tv_getVCode).endsWith("秒后重发"));

        // find() takes the first run of six digits in the SMS text, which is the code that the
        // second step expects.
        Matcher code = Pattern.compile("\\d{6}").matcher(UserApi.lastSms("13700001111"));
        assertTrue(code.find());
        type(screen, R.id.etVCode, code.group());
        // The second fragment reuses the btn_commit id, so this click submits the code.
        screen.findViewById(R.id.btn_commit).performClick();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // The screen finishes only after the backend accepts the new number.
                return screen.isFinishing();
            }
        });
        // The stored user now carries the new number, so other screens read the changed value.
        assertEquals("13700001111", UserUtil.getUser().mobile);
        assertEquals("手机号码修改成功！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The check happens before any request, so the toast can be asserted right after the click
     * without waiting.
     */
    @Test
    public void firstStepWantsThePassword() {
        Activity screen = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        type(screen, R.id.etPhone, "13700002222");
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals(screen.getString(R.string.hint_input_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstStepWantsElevenDigits() {
        Activity screen = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        type(screen, R.id.etPassword, "123456");
        // Seven digits fail the length check, while the valid number above has eleven.
        type(screen, R.id.etPhone, "1370000");
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals(screen.getString(R.string.hint_input_right_phone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondStepWantsTheCode() {
        FragmentActivity screen = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        // The second step is put in directly with a number and a second value, so it can be tested
        // without the first step.
        screen.getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_fragment_container, new ModifyPhoneSecFragment("13700002222", "123456")).commitNow();
        // With no code entered, the commit stops at the code check.
        screen.findViewById(R.id.btn_commit).performClick();
        assertEquals(screen.getString(R.string.hint_input_vCode), ShadowToast.getTextOfLatestToast());
    }

    // The second step keeps its number when the system recreates the screen (rotation, process restore).
    @Test
    public void secondStepSurvivesRecreation() {
        ActivityController<ModifyPhoneActivity> screen = Robolectric.buildActivity(ModifyPhoneActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_fragment_container, new ModifyPhoneSecFragment("13700002222", "123456")).commitNow();
        // recreate() destroys and rebuilds the activity, and the fragment manager restores the
        // fragment, so the number shown afterwards has to come from the fragment's saved state.
        screen.recreate();
        assertEquals("13700002222", text(screen.get(), R.id.tv_newPhone));
    }

    // The screen is left while the first step's code is on its way; its answer then finds no screen.
    @Test
    public void leavingWhileTheCodeIsPending() {
        SignIn.as("lina", "lina2016");
        ActivityController<ModifyPhoneActivity> screen = Robolectric.buildActivity(ModifyPhoneActivity.class).setup();
        type(screen.get(), R.id.etPassword, "lina2016");
        type(screen.get(), R.id.etPhone, "13700004444");
        screen.get().findViewById(R.id.btn_commit).performClick();
        // The screen is destroyed right after the click, while the code request is still running.
        screen.pause().stop().destroy();
        final long left = System.currentTimeMillis();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                // The poll waits until the SMS exists and at least 500 ms have passed since
                // leaving, which gives the late answer time to arrive. The test passes if that
                // answer does not throw against the destroyed screen.
                return UserApi.lastSms("13700004444") != null && System.currentTimeMillis() > left + 500;
            }
        });
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
