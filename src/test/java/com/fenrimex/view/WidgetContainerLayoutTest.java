/*
 * Robolectric tests of WidgetContainerLayout.setData, which builds widget views from a JSON layout
 * whose contents list ids and typeids and whose params carry each widget's data by id. Calling it
 * again with the same version updates the existing widgets, while a different version builds new
 * ones. HOST is a listener that ignores every event. The last test builds ActionbarView on its
 * own.
 */
package com.fenrimex.view;

import android.app.Activity;
import android.util.AttributeSet;

import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.widget.label.LabelBoardView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fenrimex.Screens.find;
import static com.fenrimex.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetContainerLayoutTest {

    private static final IHandlerEventListener HOST = new IHandlerEventListener() {
        @Override
        public void onHandlerEvent(int event, Object... params) {
        }
    };

    /**
     * Widget 'a' has the unknown typeid '99' and widget 'b' has typeid '6'. Only b's params carry
     * a title, so any text found comes from b.
     */
    private static String layout(String version, String label) {
        return "{version:'" + version + "',contents:[{id:'a',typeid:'99'},{id:'b',typeid:'6'}],"
                + "params:[{id:'a'},{id:'b',contents:{data:[{title:'" + label + "'}]}}]}";
    }

    // The same version updates the widgets in place; a new version rebuilds them. An unknown typeid is
    // skipped and the widgets after it still load.
    @Test
    public void sameVersionUpdatesInPlaceNewVersionRebuildsUnknownTypeSkipped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WidgetContainerLayout container = new WidgetContainerLayout(activity);
        activity.setContentView(container);

        container.setData(layout("1", "公积金"), HOST);
        LabelBoardView board = find(container, LabelBoardView.class);
        assertTrue(texts(board).contains("公积金"));
        // The label board is second in contents after the skipped widget, and its view id is
        // asserted to be 2.
        assertEquals(2, board.getId());

        container.setData(layout("1", "居住证"), HOST);
        // The same version keeps the same view instance and swaps its text, so the old label
        // disappears.
        assertSame(board, find(container, LabelBoardView.class));
        assertTrue(texts(board).contains("居住证"));
        assertFalse(texts(board).contains("公积金"));

        container.setData(layout("2", "医保"), HOST);
        // Version 2 replaces the board with a new instance, which shows the new label.
        assertNotSame(board, find(container, LabelBoardView.class));
        assertTrue(texts(container).contains("医保"));
    }

    // An image scroll board given new items in a same-version update shows the new items only.
    @Test
    public void imageScrollBoardShowsUpdatedItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WidgetContainerLayout container = new WidgetContainerLayout(activity);
        activity.setContentView(container);
        container.setData(imageBoard("古城旅游攻略"), HOST);
        // Both layouts carry version 1, so the second call is an in-place update. The assertion
        // checks that the old title does not linger next to the new one.
        container.setData(imageBoard("夜间经济地图"), HOST);
        assertTrue(texts(container).contains("夜间经济地图"));
        assertFalse(texts(container).contains("古城旅游攻略"));
    }

    private static String imageBoard(String title) {
        return "{version:'1',contents:[{id:'s',typeid:'5'}],params:[{id:'s',contents:{data:[{title:'" + title + "'}]}}]}";
    }

    // A bar built from XML (no listener) given leftFinish data ignores a tap on its left area.
    @Test
    public void barWithoutListenerIgnoresLeftTap() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The null AttributeSet mirrors the constructor that XML inflation uses, and no listener
        // is set afterwards.
        ActionbarView bar = new ActionbarView(activity, (AttributeSet) null);
        bar.setData(bar.parseJson(new JSONObject("{contents:{data:[{title:'新闻资讯',leftFinish:true}]}}")));
        // With leftFinish set and no listener, the tap must not throw, and the bar keeps its
        // title.
        bar.rl_left.performClick();
        assertTrue(texts(bar).contains("新闻资讯"));
    }
}
