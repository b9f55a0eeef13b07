/*
 * Robolectric tests of the message list on the "我的" tab of MainActivity. The tab is opened through
 * UserCenterTest.myTab, and loaded() polls until ll_msg_list holds exactly the expected number of
 * rows. A guest gets two rows and a signed-in user gets three. Read state survives building a new
 * MainActivity, so it is kept outside the views.
 */
package com.fenrimex.usercenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.activity.MainActivity;
import com.fenrimex.activity.WeatherActivity;
import com.fenrimex.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.fenrimex.usercenter.UserCenterTest.myTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

    @Before
    public void guest() {
        Backend.start();
        UserUtil.logout();
    }

    // J9: MSG_BOX rows (a guest does not see type 2); a tap routes, clears the dot, and it stays read.
    @Test
    public void listsTheBoxAndATapReadsIt() {
        // A guest gets two rows, because the message of type 2 is left out for guests.
        Activity main = loaded(myTab(), 2).get();
        assertEquals("天气提醒", text(row(main, 0), R.id.tv_msg_title));
        assertEquals("今天多云转小雨，18~24℃，出门请带伞", text(row(main, 0), R.id.tv_msg_content));
        assertEquals(View.VISIBLE, row(main, 0).findViewById(R.id.iv_unread).getVisibility());

        // The tap both starts the linked screen and hides the unread dot on the row that was
        // tapped.
        row(main, 0).performClick();
        assertEquals(WeatherActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, row(main, 0).findViewById(R.id.iv_unread).getVisibility());

        // A fresh activity still shows row 0 as read, while row 1 keeps its dot, so only the
        // tapped message changed.
        Activity again = loaded(myTab(), 2).get();
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.iv_unread).getVisibility());
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.iv_unread).getVisibility());
    }

    @Test
    public void signingInAddsTheUsersOwnMessages() {
        ActivityController<MainActivity> main = loaded(myTab(), 2);
        // Pausing and stopping before the sign-in, then restarting and resuming, mimics a return
        // from the sign-in screen so the tab can reload on resume.
        main.pause().stop();
        SignIn.as("zhangwei", "123456");
        main.restart().resume();
        // After sign-in the list grows to three rows, and the user's own message sits at index 1.
        assertEquals("账号安全", text(row(loaded(main, 3).get(), 1), R.id.tv_msg_title));
    }

    /**
     * Waits for an exact row count and returns the same controller so calls can be chained. A list
     * that never reaches that count keeps the poll waiting.
     */
    private static ActivityController<MainActivity> loaded(final ActivityController<MainActivity> main, final int rows) {
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list(main.get()).getChildCount() == rows;
            }
        });
        return main;
    }

    private static ViewGroup list(Activity main) {
        return (ViewGroup) main.findViewById(R.id.ll_msg_list);
    }

    private static View row(Activity main, int i) {
        // ViewGroup.getChildAt returns null for an index outside the list, so callers must first
        // wait for the rows with loaded().
        return list(main).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
