package com.fenrimex.route;

import android.app.Activity;
import android.content.Intent;

import com.fenrimex.activity.WeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteMgrTest {

    // J5: native://Activity?{json} opens that screen with the json in json_param; keys and web links
    @Test
    public void jumpToOpensTheNamedScreen() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ParamBean bean = new ParamBean();
        bean.setNewsId("n1");

        // The text after the question mark must reach json_param exactly as written.
        RouteMgr.getRouteMgr().jumpTo(from, "native://WeatherActivity?{\"areaId\":\"320500\"}");
        Intent native1 = shadowOf(from).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), native1.getComponent().getClassName());
        assertEquals("{\"areaId\":\"320500\"}", native1.getStringExtra("json_param"));

        RouteMgr.getRouteMgr().jumpTo(from, RouteMgr.contractUri(Route.ROUTE.WEATHER.getKey()));
        assertEquals(WeatherActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        // With a bean, contractUri appends the bean as JSON after the activity name, here carrying
        // only newsId n1.
        assertEquals("native://NewsDetailActivity?{\"newsId\":\"n1\"}", RouteMgr.contractUri(Route.ROUTE.NEWS_DETAIL.getKey(), bean));

        RouteMgr.getRouteMgr().jumpTo(from, "http://cms-api.example/page/1.html");
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals("com.fenrimex.news.PluginActivity", web.getComponent().getClassName());
        assertEquals("http://cms-api.example/page/1.html", web.getStringExtra("url"));
    }

    @Test
    public void unknownScreenAndEmptyLinkOpenNothing() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // An unknown activity name, an empty string and an ftp link must each start nothing and
        // must not throw.
        RouteMgr.getRouteMgr().jumpTo(from, "native://NoSuchActivity?{}");
        RouteMgr.getRouteMgr().jumpTo(from, "");
        RouteMgr.getRouteMgr().jumpTo(from, "ftp://x");
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
