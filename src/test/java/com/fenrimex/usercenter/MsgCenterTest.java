package com.fenrimex.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.activity.WeatherActivity;
import com.fenrimex.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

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
    public void listsTheBoxAndATapReadsIt() throws Exception {
        MyPage page = loaded(2);
        assertEquals("天气提醒", text(row(page, 0), R.id.tv_msg_title));
        assertEquals("今天多云转小雨，18~24℃，出门请带伞", text(row(page, 0), R.id.tv_msg_content));
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.iv_unread).getVisibility());

        row(page, 0).performClick();
        assertEquals(WeatherActivity.class.getName(),
                shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, row(page, 0).findViewById(R.id.iv_unread).getVisibility());

        MyPage again = loaded(2);
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.iv_unread).getVisibility());
        assertEquals(View.VISIBLE, row(again, 1).findViewById(R.id.iv_unread).getVisibility());
    }

    @Test
    public void signingInAddsTheUsersOwnMessages() throws Exception {
        final MyPage page = loaded(2);
        SignIn.as("zhangwei", "123456");
        page.resume();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list(page).getChildCount() == 3;
            }
        });
        assertEquals("账号安全", text(row(page, 1), R.id.tv_msg_title));
    }

    private static MyPage loaded(final int rows) throws Exception {
        final MyPage page = new MyPage();
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return list(page).getChildCount() == rows;
            }
        });
        return page;
    }

    private static ViewGroup list(MyPage page) {
        return (ViewGroup) page.activity.findViewById(R.id.ll_msg_list);
    }

    private static View row(MyPage page, int i) {
        return list(page).getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
