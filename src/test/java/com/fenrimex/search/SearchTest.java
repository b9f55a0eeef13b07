/*
 * Robolectric tests that drive the service search page, opened from the home grid through the
 * Screens helpers, after each test calls Backend.start(). A search types into etContent and taps
 * btnSearch, then waits for a result row because the answer arrives later. The tvContent label
 * echoes the query, and tapping it returns to the search page with its history and hot items.
 * Tapping a result or a hot item starts another screen, which is read back from the shadow
 * activity's started intents.
 */
package com.fenrimex.search;

import android.widget.EditText;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.activity.WeatherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.fenrimex.Screens.awaitText;
import static com.fenrimex.Screens.click;
import static com.fenrimex.Screens.openFromHome;
import static com.fenrimex.Screens.root;
import static com.fenrimex.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers give every run a screen 360dp wide and 640dp tall at xhdpi density, so the layout
 * is measured the same way each time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {

    /**
     * JUnit makes a new instance for each test, so this field only holds the screen of the test
     * that is running.
     */
    private SearchActivity activity;

    @Before
    public void start() {
        // Both tests reach the search backend, so it is started before either one opens a screen.
        Backend.start();
    }

    // J24: from the home grid; type and search (SEARCH), tap a result; back on the search page the search is in the history; a hot item routes
    @Test
    public void searchShowsResultsAndKeepsHistory() {
        // The page opens through the home grid entry that carries this label, the way a user
        // reaches it.
        activity = openFromHome(SearchActivity.class, "服务搜索");
        // The hot item shows that the page has loaded, so typing before this line could hit a page
        // that is not ready.
        awaitText(root(activity), "天气预报");
        ((EditText) activity.findViewById(R.id.etContent)).setText("缴费");
        activity.findViewById(R.id.btnSearch).performClick();
        // Results come back asynchronously, so the test waits for the expected row before it reads
        // the label.
        awaitText(root(activity), "燃气缴费");
        TextView label = (TextView) activity.findViewById(R.id.tvContent);
        assertEquals("缴费", label.getText().toString());
        click(activity, "燃气缴费");
        // getNextStartedActivity consumes the intent, so the check on the hot item below sees only
        // the intent that item starts.
        assertEquals("http://pay.service.example/gas", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // Tapping the label leads back to the search page, which now lists the query in its
        // history.
        label.performClick();
        awaitText(root(activity), "清除搜索历史");
        assertNotNull(text(root(activity), "缴费"));
        click(activity, "天气预报");
        // A hot item starts WeatherActivity directly instead of passing a url extra as the result
        // row does.
        assertEquals(WeatherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Clearing the history removes the query row but keeps the hot items, so the wait for
        // "天气预报" shows the page has redrawn before the null check runs.
        text(root(activity), "清除搜索历史").performClick();
        awaitText(root(activity), "天气预报");
        assertNull(text(root(activity), "缴费"));
    }

    // Rule: the bar sends its text as typed: an empty search still shows a result page (every service
    // holds the empty text), and a text no service holds shows 没有找到相关服务.
    @Test
    public void emptyAndUnmatchedSearches() {
        activity = openFromHome(SearchActivity.class, "服务搜索");
        awaitText(root(activity), "天气预报");
        // Nothing is typed, so the empty text is what gets searched.
        activity.findViewById(R.id.btnSearch).performClick();
        awaitText(root(activity), "燃气缴费");
        TextView label = (TextView) activity.findViewById(R.id.tvContent);
        // An empty query still reaches the result page, and the label stays empty.
        assertEquals("", label.getText().toString());

        label.performClick();
        awaitText(root(activity), "清除搜索历史");
        ((EditText) activity.findViewById(R.id.etContent)).setText("不存在的服务");
        activity.findViewById(R.id.btnSearch).performClick();
        // The toast is shown after the backend answers, so the latest toast is polled until it
        // matches.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "没有找到相关服务".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
