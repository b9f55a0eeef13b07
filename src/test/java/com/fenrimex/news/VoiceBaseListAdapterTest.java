/*
 * Exercises VoiceBaseListAdapter, which joins a recommend list and a plain list into one run of
 * rows, with recommend rows taking the first positions. The article helper varies only
 * businesstype and imgUrl and fixes every other field. The assertions expect businesstype 3 to
 * report view type 2 with a picture grid, and a businesstype starting with 1 to report type 1 with
 * a flag label. The tests also check that a convertView of the other type still yields correct
 * views, and that a view of the same type is reused as it is.
 */
package com.fenrimex.news;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.news.adapter.VoiceBaseListAdapter;
import com.fenrimex.news.module.ArticleBasicVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VoiceBaseListAdapterTest {

    // J17 rows: a recommended row, then plain rows of both types; rows recycled across types keep working
    @Test
    public void bothRowTypesWithLabelsAndRecycledRows() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ListView parent = new ListView(activity);
        VoiceBaseListAdapter adapter = new VoiceBaseListAdapter(activity, null, 1080);
        // With the recommend list first, position 0 is this labelled article and positions 1 and 2
        // are the two plain articles.
        adapter.setRecommendList(new ArrayList<ArticleBasicVo>(Arrays.asList(article("1,话题", "http://127.0.0.1:9/a.png"))));
        adapter.setPlainList(new ArrayList<ArticleBasicVo>(Arrays.asList(
                article("3", "http://127.0.0.1:9/1.png,http://127.0.0.1:9/2.png,http://127.0.0.1:9/3.png"), article("1,热门", null))));

        // Position 1 is the plain article with businesstype 3 and three comma-separated image
        // URLs, for which the test expects view type 2.
        assertEquals(2, adapter.getItemViewType(1));
        View pictures = adapter.getView(1, null, parent);
        GridView grid = (GridView) pictures.findViewById(R.id.glPictures);
        // The grid holds one cell per comma-separated URL, three here, and each cell must get a
        // positive laid-out width.
        assertEquals(3, grid.getAdapter().getCount());
        assertTrue(grid.getAdapter().getView(0, null, grid).getLayoutParams().width > 0);

        // The picture row is offered as convertView for a type-1 position, so the adapter has to
        // produce a view that has the label fields.
        View labelled = adapter.getView(0, pictures, parent);
        assertEquals("话题", ((TextView) labelled.findViewById(R.id.flag_tv)).getText().toString());
        // The summary 上半&下半 is expected to show only the part before the ampersand.
        assertEquals("上半", ((TextView) labelled.findViewById(R.id.summary_tv1)).getText().toString());
        View hot = adapter.getView(2, labelled, parent);
        assertSame(labelled, hot);
        // For position 2, businesstype 1,热门, the flag is expected to show the comment count 12
        // rather than the label.
        assertEquals("12", ((TextView) hot.findViewById(R.id.flag_tv)).getText().toString());
    }

    // Rule: a row's type is that of the layout getView gives it; a labelled row shows its label, not the comment count
    @Test
    public void typeFollowsTheLayoutAndLabelStays() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        VoiceBaseListAdapter adapter = new VoiceBaseListAdapter(activity, null, 1080);
        adapter.setRecommendList(new ArrayList<ArticleBasicVo>(Arrays.asList(article("3", "http://127.0.0.1:9/1.png"))));
        adapter.setPlainList(new ArrayList<ArticleBasicVo>(Arrays.asList(article("1,3月活动", null))));

        assertEquals(2, adapter.getItemViewType(0));
        // A type-2 recommend row followed by a type-1 plain row shows that the type follows each
        // article, not the list it came from.
        assertEquals(1, adapter.getItemViewType(1));
        View row = adapter.getView(1, null, new ListView(activity));
        assertEquals("3月活动", ((TextView) row.findViewById(R.id.flag_tv)).getText().toString());
    }

    /**
     * Every article gets comment count 12 and summary 上半&下半, so a shown value tells which field a
     * view displays.
     */
    private static ArticleBasicVo article(String businesstype, String imgUrl) {
        ArticleBasicVo a = new ArticleBasicVo();
        a.setName("文章 " + businesstype);
        a.setBusinesstype(businesstype);
        a.setImgUrl(imgUrl);
        a.setCommentCount("12");
        a.setSummary("上半&下半");
        return a;
    }
}
