/*
 * Robolectric tests of WeatherActivity against the server that Backend.start() brings up. One test
 * checks that the weather answer fills the header and the day list, and that the action-bar back
 * button finishes the activity. The other swaps the weather route's handler for one that returns
 * an empty JSON array, and checks that the screen stays as inflated. Each test starts the backend
 * first, then builds the activity, then polls with Backend.await until the asynchronous answer has
 * been acted on.
 */
package com.fenrimex.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.stub.Req;
import com.fenrimex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    // J6: WEATHER fills the header with today and adds one row per later day; back finishes
    @Test
    public void showsTodayAndLaterDays() {
        Backend.start();
        final WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        final TextView city = (TextView) activity.findViewById(R.id.tv_city);
        // Polls until the city label has text, which signals that the weather request has come
        // back and been drawn; asserting before that would read the empty layout.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return city.getText().length() > 0;
            }
        });
        assertEquals("苏州", city.getText().toString());
        assertEquals("多云", ((TextView) activity.findViewById(R.id.tv_weather)).getText().toString());
        assertEquals(R.drawable.weather_duoyun_da, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv_weather)).getDrawable()).getCreatedFromResId());
        LinearLayout days = (LinearLayout) activity.findViewById(R.id.ll_days);
        // Four children are four day rows, and the first of them is a later day, because today's
        // weather goes to the header above.
        assertEquals(4, days.getChildCount());
        assertEquals("小雨转多云", ((TextView) days.getChildAt(0).findViewById(R.id.tv_weather)).getText().toString());

        activity.findViewById(R.id.iv_actionbar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    // WEATHER answering an empty array leaves the screen as laid out
    @Test
    public void emptyAnswerLeavesTheScreen() {
        StubServer server = Backend.start();
        // Reads the server's private route table reflectively, so that the original weather
        // handler can be put back in the finally block below.
        Map<String, StubServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
        StubServer.Handler weather = routes.get("api/weather/getWeathInfo.json");
        // A one-element array lets the anonymous handler record when the request came, because a
        // captured local must be effectively final.
        final long[] asked = new long[1];
        server.route("api/weather/getWeathInfo.json", new StubServer.Handler() {
            public Object handle(Req req) {
                asked[0] = System.currentTimeMillis();
                return new com.alibaba.fastjson.JSONArray();
            }
        });
        try {
            WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
            Backend.await(new Callable<Boolean>() {
                public Boolean call() {
                    // There is no visible change to wait for, so this waits until the request has
                    // been made and then a further 500 ms, giving the activity time to act on the
                    // empty answer before the asserts run.
                    return asked[0] > 0 && System.currentTimeMillis() > asked[0] + 500;
                }
            });
            assertEquals("", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
            assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll_days)).getChildCount());
        } finally {
            server.route("api/weather/getWeathInfo.json", weather);
        }
    }
}
