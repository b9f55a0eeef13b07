/*
 * Robolectric tests of CategoryActivity on a fixed 360x640dp xhdpi screen, against the backend
 * started before each test. One test opens the page from the home grid, checks the sub-catalog
 * labels and the list widget's one-line style, then follows taps to a service URL, to the search
 * screen and back. The other taps a sub-catalog header and checks that the page is rebuilt as that
 * header plus the grids of the tapped sub-catalog. Views are found and clicked by their visible
 * text through the Screens helpers.
 */
package com.fenrimex.category;

import android.view.View;
import android.view.ViewGroup;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.activity.WeatherActivity;
import com.fenrimex.category.view.CategoryHeaderView;
import com.fenrimex.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.fenrimex.Screens.awaitText;
import static com.fenrimex.Screens.click;
import static com.fenrimex.Screens.openFromHome;
import static com.fenrimex.Screens.root;
import static com.fenrimex.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CategoryTest {

    /**
     * Declared once as a field; each test assigns its own freshly built instance.
     */
    private CategoryActivity activity;

    @Before
    public void start() {
        // Runs before each test, so every page build finds the server answering CATEGORY and
        // SERVICE.
        Backend.start();
    }

    // J23: from the home grid; a tab a catalog (CATEGORY); the page shows its sub-catalogs and the first one's services (SERVICE); a service routes
    @Test
    public void catalogTabsShowServicesThatRoute() {
        activity = openFromHome(CategoryActivity.class, "全部服务");
        // Waits for the first sub-catalog's services to arrive before any label is looked up.
        awaitText(root(activity), "水费缴纳");
        for (String label : new String[]{"生活服务", "政务服务", "医疗教育", "生活缴费", "天气出行", "水电燃气"}) {
            assertNotNull(label, text(root(activity), label));
        }
        // the list widget (typeid 10) applies its style: one line a name
        assertEquals(1, text(root(activity), "缴费记录查询").getMaxLines());
        click(activity, "水费缴纳");
        assertEquals("http://pay.service.example/water", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        activity.findViewById(R.id.ivSearch).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    // rule: a header tap keeps only the header and puts the tapped sub-catalog's grids under it
    @Test
    public void headerTapKeepsHeaderAndReloadsGrids() {
        activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        awaitText(root(activity), "水费缴纳");
        click(activity, "天气出行");
        awaitText(root(activity), "天气预报");
        assertNull(text(root(activity), "水费缴纳"));
        View header = text(root(activity), "天气出行");
        // The label is only a descendant of the header, so this walks up through the parents until
        // the CategoryHeaderView itself is reached; that view's parent is the page container.
        while (!(header instanceof CategoryHeaderView)) {
            header = (View) header.getParent();
        }
        ViewGroup page = (ViewGroup) header.getParent();
        // Three children are the kept header at index 0 and, under it, the two grid views built
        // for the tapped sub-catalog.
        assertEquals(3, page.getChildCount());
        assertEquals(header, page.getChildAt(0));
        click(activity, "天气预报");
        assertEquals(WeatherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
