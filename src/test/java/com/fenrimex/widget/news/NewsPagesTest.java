/*
 * Robolectric tests of the news pages. From MainActivity's home tab, the recommendation block's
 * "更多" starts ContainerActivity, and that activity is then built with the same intent to load the
 * news page. Rebuilding that page through recreation must leave exactly one WidgetContainerLayout.
 */
package com.fenrimex.widget.news;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.activity.MainActivity;
import com.fenrimex.question.ContainerActivity;
import com.fenrimex.view.WidgetContainerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.fenrimex.Screens.all;
import static com.fenrimex.Screens.awaitText;
import static com.fenrimex.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsPagesTest {

    // J14: the home tab's recommendation block lists the home news; its "更多" opens the news page
    @Test
    public void homeBlockOpensTheNewsPage() {
        Backend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        awaitText(home, "新闻推荐");
        View block = text(home, "新闻推荐");
        // The walk climbs from the title text through its parents until it reaches the
        // MainNewsView that holds it, so the "更多" button is looked up within that block only.
        while (!(block instanceof MainNewsView)) {
            block = (View) block.getParent();
        }
        // The news rows load after the title, so the test waits for a row before tapping.
        awaitText(block, "春季植树活动在城郊启动");
        block.findViewById(R.id.iv_more_service).performClick();

        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), more.getComponent().getClassName());
        // The started intent is passed on, so the page is built with the extras that the block
        // supplied.
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, more).setup().get();
        awaitText(page.getWindow().getDecorView(), "市政府发布今年十项民生实事");
        // The top bar background is the opaque colour 0xFFF7F7F7.
        assertEquals(0xFFF7F7F7, ((ColorDrawable) page.findViewById(R.id.hsv_view).getBackground()).getColor());
    }

    // The news page is shown once when the system recreates its screen (rotation, process restore).
    @Test
    public void recreatedNewsPageShowsOnce() {
        Backend.start();
        // The intent gives the page only the json_param extra, the same key that the started page
        // gets its layout from.
        Intent more = new Intent().putExtra("json_param", "{\"layoutFile\":\"newsjson\",\"layoutUrl\":\"\"}");
        ActivityController<ContainerActivity> page = Robolectric.buildActivity(ContainerActivity.class, more).setup();
        page.recreate();
        awaitText(page.get().getWindow().getDecorView(), "市政府发布今年十项民生实事");
        // A single WidgetContainerLayout after recreate() shows that the restored page did not add
        // a second copy of the news.
        assertEquals(1, all(page.get().getWindow().getDecorView(), WidgetContainerLayout.class).size());
    }
}
