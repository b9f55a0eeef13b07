package com.fenrimex.widget.news;

import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MainNewsViewTest {

    // Rule (J14's block): GETINDENEWSLIST rows under the block's own title, each row laid out by its styleType
    @Test
    public void recommendedNewsRows() {
        Backend.start();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        MainNewsView block = new MainNewsView(activity);
        activity.setContentView(block);
        final LinearLayout rows = (LinearLayout) block.findViewById(R.id.llContainer);
        Backend.await(() -> rows.getChildCount() == 6);
        assertEquals("新闻推荐", ((TextView) block.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("市政府发布今年十项民生实事", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, ((LinearLayout) rows.getChildAt(1).findViewById(R.id.ll_pics)).getChildCount());
    }

    // Rule: a row of a style the block does not know is empty; an ad row without a picture still shows its title
    @Test
    public void unknownStyleAndAdWithoutPicture() {
        MainNewsItemView rows = new MainNewsItemView(Robolectric.setupActivity(FragmentActivity.class));
        NewsVo vo = new NewsVo();
        vo.setStyleType("4");
        assertNotNull(rows.getView(vo));
        vo.setStyleType("2");
        vo.setTitle("广告");
        assertEquals("广告", ((TextView) rows.getView(vo).findViewById(R.id.tv_title)).getText().toString());
    }
}
