/*
 * Tests the question list screen: reaching it from the main screen's home tab, liking, collecting
 * and opening a card, filtering and paging, and recreation. Each test starts the backend, builds
 * the activity and waits on rendered text or row counts, because the list fills in after server
 * replies. The filter test wraps the filter adapter's listener so that it records the event id and
 * first parameter and then forwards both unchanged to the QuestionListView. This shows both what
 * the filter sends and that the list reloads from it.
 */
package com.fenrimex.question;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.Screens;
import com.fenrimex.activity.MainActivity;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.question.adapter.QuestionFilterRecycleViewAdapter;
import com.fenrimex.question.view.ListFilterPopupWindow;
import com.fenrimex.question.view.QuestionListView;
import com.fenrimex.question.view.QuestionView;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.view.WidgetContainerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.fenrimex.Screens.all;
import static com.fenrimex.Screens.awaitText;
import static com.fenrimex.Screens.find;
import static com.fenrimex.Screens.holding;
import static com.fenrimex.Screens.root;
import static com.fenrimex.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionListTest {

    // J18: the list (QUESTIONLIST) from the home tab's "市民问答"; a signed-in user likes and collects a
    // question (the server counts it), and a tap on the card opens its detail.
    @Test
    public void listLikeCollectAndOpenDetail() {
        Backend.start();
        Screens.signIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitText(root(main), "市民问答");
        View item = text(root(main), "市民问答");
        // Climbs from the tile's text view until the next parent is the RecyclerView, which
        // reaches the item view that is clicked.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionListActivity.class.getName(), open.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(QuestionListActivity.class, open).setup().get();
        final View page = root(activity);
        awaitText(page, "东吴北路公交站台的电子站牌");
        View card = holding(page, QuestionView.class, "东吴北路公交站台的电子站牌");
        // The author label is expected with a trailing colon.
        assertEquals("赵敏:", ((TextView) card.findViewById(R.id.tvMineFrom)).getText().toString());

        final TextView tvZan = (TextView) card.findViewById(R.id.tvZan);
        final ImageView ivCollect = (ImageView) card.findViewById(R.id.ivCollect);
        // This question starts with 0 likes, so one tap must bring the count to 1.
        assertEquals("0", tvZan.getText().toString());
        tvZan.performClick();
        ivCollect.performClick();
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(tvZan.getText().toString()) && tvZan.isEnabled() && ivCollect.isEnabled()
                        && shadowOf(ivCollect.getDrawable()).getCreatedFromResId() == R.drawable.collected;
            }
        });

        // The card's llContainer is the tap target, and the detail Intent must carry this card's
        // id 1004 in json_param.
        card.findViewById(R.id.llContainer).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"questionId\":\"1004\"}", next.getStringExtra("json_param"));
    }

    // Rule: a pick in a filter tab sends event 6 with every tab's choice as JSON, and the list asks again
    // from page one with it; "加载更多" fetches the next page.
    @Test
    public void filterEventSixRequeriesAndMoreLoadsNextPage() {
        Backend.start();
        // A page size of 2 makes the first load show two rows with 加载更多, and one more load brings
        // the list to four rows.
        GlobalPara.PAGESIZE = 2;
        Activity activity = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        final View page = root(activity);
        awaitText(page, "加载更多");
        assertEquals(2, all(page, QuestionView.class).size());
        text(page, "加载更多").performClick();
        awaitRows(page, 4);

        final QuestionListView listView = find(page, QuestionListView.class);
        final String[] sent = new String[1];
        ((QuestionFilterRecycleViewAdapter) find(page, RecyclerView.class).getAdapter()).setiHandlerEventListener(new IHandlerEventListener() {
            @Override
            public void onHandlerEvent(int eventId, Object... params) {
                sent[0] = eventId + " " + params[0];
                listView.onHandlerEvent(eventId, params);
            }
        });
        find(page, ListFilterPopupWindow.class).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        text(popup.getContentView(), "交通出行").performClick();
        // Both tabs are listed: tab 1 with catelogId 11 for 交通出行, and tab 2 with an empty
        // catelogId because nothing was picked there.
        assertEquals("6 [{\"catelogId\":\"11\",\"tabTypeId\":\"1\"},{\"catelogId\":\"\",\"tabTypeId\":\"2\"}]", sent[0]);
        // The reload starts again from page one with two rows, and afterwards no 加载更多 is shown.
        awaitRows(page, 2);
        awaitText(page, "干将西路和人民路交叉口");
        assertNull(text(page, "加载更多"));
        assertEquals("交通出行", ((TextView) find(page, ListFilterPopupWindow.class).findViewById(R.id.tvFilterName)).getText().toString());
    }

    // The list is shown once when the system recreates the screen (rotation, process restore).
    @Test
    public void recreatedScreenShowsTheListOnce() {
        Backend.start();
        ActivityController<QuestionListActivity> screen = Robolectric.buildActivity(QuestionListActivity.class).setup();
        awaitText(root(screen.get()), "东吴北路公交站台的电子站牌");
        // recreate destroys and rebuilds the activity, and a single WidgetContainerLayout
        // afterwards shows the list was not added twice.
        screen.recreate();
        awaitText(root(screen.get()), "东吴北路公交站台的电子站牌");
        assertEquals(1, all(root(screen.get()), WidgetContainerLayout.class).size());
    }

    /**
     * Polls until llList has exactly the given number of direct children, one per row.
     */
    private static void awaitRows(final View page, final int rows) {
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((LinearLayout) page.findViewById(R.id.llList)).getChildCount() == rows;
            }
        });
    }
}
