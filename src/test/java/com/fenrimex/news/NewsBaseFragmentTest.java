/*
 * Robolectric test of NewsBaseFragment for channel 1, hosted in a bare FragmentActivity. It checks
 * the first article row's title and label, checks that the whole-page loading view is hidden, and
 * checks that tapping the row starts PluginActivity with a url extra. List positions here count
 * the list's header views, so the first article sits after them.
 */
package com.fenrimex.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.news.fragment.NewsBaseFragment;
import com.fenrimex.news.module.ChannelItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsBaseFragmentTest {

    // J17: the channel's article rows with their labels; a tap opens the article in PluginActivity
    @Test
    public void articleRowOpensPluginActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChannelItem channel = new ChannelItem();
        channel.channelId = "1";
        Bundle args = new Bundle();
        // The channel goes in the arguments under the key ChannelItem before the fragment is
        // attached.
        args.putSerializable("ChannelItem", channel);
        NewsBaseFragment fragment = new NewsBaseFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs the main-thread work that was posted, so the list has its rows before they are
        // read.
        shadowOf(getMainLooper()).idle();

        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.pull_refresh_question_list)).getRefreshableView();
        // Adapter positions include header views, so the first article is at the header count.
        // Subtracting the first visible position turns that into a child index; for example, one
        // header and nothing scrolled gives child 1.
        int first = list.getHeaderViewsCount();
        View row = list.getChildAt(first - list.getFirstVisiblePosition());
        assertEquals("It's test name,please AHaHa", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("It's test comment,please AHaHa", ((TextView) row.findViewById(R.id.flag_tv)).getText().toString());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.whole_page_loading).getVisibility());

        // Clicks with the adapter position and the item id at that position, as a real tap on that
        // row would.
        list.performItemClick(row, first, list.getItemIdAtPosition(first));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PluginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("url"));
    }
}
