package com.fenrimex.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.activity.WeatherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.fenrimex.category.Views.await;
import static com.fenrimex.category.Views.click;
import static com.fenrimex.category.Views.find;
import static com.fenrimex.category.Views.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {

    private SearchActivity activity;

    @Before
    public void start() {
        Backend.start();
    }

    // J24: from the home grid; type and search (SEARCH), tap a result; back on the search page the search is in the history; a hot item routes
    @Test
    public void searchShowsResultsAndKeepsHistory() {
        activity = openFromHome(SearchActivity.class, "服务搜索");
        await(activity, "天气预报");
        ((EditText) activity.findViewById(R.id.etContent)).setText("缴费");
        activity.findViewById(R.id.btnSearch).performClick();
        await(activity, "燃气缴费");
        TextView label = (TextView) activity.findViewById(R.id.tvContent);
        assertEquals("缴费", label.getText().toString());
        click(activity, "燃气缴费");
        assertEquals("http://pay.service.example/gas", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        label.performClick();
        await(activity, "清除搜索历史");
        assertNotNull(find(activity, "缴费"));
        click(activity, "天气预报");
        assertEquals(WeatherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        find(activity, "清除搜索历史").performClick();
        await(activity, "天气预报");
        assertNull(find(activity, "缴费"));
    }

    // rule: an empty (or blank) search text asks for input and neither searches nor records history
    @Test
    public void emptySearchTextIsRefused() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        await(activity, "天气预报");
        ((EditText) activity.findViewById(R.id.etContent)).setText("  ");
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.searchResultView).getVisibility());
        assertNull(find(activity, "清除搜索历史"));
    }
}
