/*
 * Covers the question detail screen against the test backend. The tests open it with a questionId
 * in json_param, toggle like and collect from the bar, and post, reply to and delete comments.
 * They also open photos and check the guest-comment rule. Each helper acts on views and then waits
 * through Backend.await or awaitText until the screen shows the result, because server replies
 * arrive later. Comment rows are found by their text, so each string used must appear in only one
 * row of the page.
 */
package com.fenrimex.question;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.Screens;
import com.fenrimex.question.model.QuestionModel;
import com.fenrimex.question.model.QuestionStyle;
import com.fenrimex.question.view.QuestionView;
import com.fenrimex.question.view.SubCommentView;
import com.fenrimex.util.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.fenrimex.Screens.awaitText;
import static com.fenrimex.Screens.holding;
import static com.fenrimex.Screens.root;
import static com.fenrimex.Screens.tapInDialog;
import static com.fenrimex.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {

    /**
     * Starts QuestionDetailActivity with json_param set to {"questionId":"<id>"}. The id is placed
     * into the JSON text as it is, so the ids used here are plain digits.
     */
    private static Activity open(String questionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra("json_param", "{\"questionId\":\"" + questionId + "\"}");
        return Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
    }

    /**
     * Types the comment, taps send, and returns only once llCommentList shows that text.
     */
    private static void send(View page, String comment) {
        ((EditText) page.findViewById(R.id.etComment)).setText(comment);
        page.findViewById(R.id.tvSend).performClick();
        awaitText(page.findViewById(R.id.llCommentList), comment);
    }

    /** The comment row (with its replies) that shows text. */
    private static View row(View page, String text) {
        // Only direct children of llCommentList are tested, but each child is searched in full, so
        // a match inside a reply returns the top row. The first matching row wins, and null means
        // no row shows the text.
        LinearLayout list = (LinearLayout) page.findViewById(R.id.llCommentList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the bar's like and collect, and waits for the server's count and the collect icon. */
    private static void toggleLikeAndCollect(View page, final int likes, final int collectIcon) {
        final TextView zan = (TextView) page.findViewById(R.id.tvBarZan);
        final ImageView collect = (ImageView) page.findViewById(R.id.ivBarCollect);
        zan.performClick();
        collect.performClick();
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All four conditions must hold together, so a count that updates before the
                // collect icon changes does not end the wait.
                return (likes + "").equals(zan.getText().toString()) && zan.isEnabled() && collect.isEnabled()
                        && shadowOf(collect.getDrawable()).getCreatedFromResId() == collectIcon;
            }
        });
    }

    // J19: a question's detail (QUESTIONDETAIL) with its comments; the bar under the card (not the card)
    // likes and collects; a signed-in user comments (COMMENT), replies to a comment (the bar's 评论 turns
    // it back), deletes their own comment (DELETECOMMENT); a photo opens ShowPhotoActivity.
    @Test
    public void detailCommentReplyDeleteAndPhotos() {
        Backend.start();
        Screens.signIn();
        Activity activity = open("1006");
        final View page = root(activity);
        awaitText(page, "已通知保洁公司当天完成清运");
        View card = page.findViewById(R.id.questionView);
        assertEquals(View.GONE, card.findViewById(R.id.rlZanLayout).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ivCollect).getVisibility());
        TextView zan = (TextView) page.findViewById(R.id.tvBarZan);
        // The starting count comes from the server, so the two toggles expect likes+1 with the
        // collected icon and then likes again, for example 5, 6, 5.
        int likes = Integer.parseInt(zan.getText().toString());
        toggleLikeAndCollect(page, likes + 1, R.drawable.collected);
        toggleLikeAndCollect(page, likes, R.drawable.uncollected);

        send(page, "今天路过已经清理干净了");
        // Tapping a comment row's top layout turns the next send into a reply, as the hint 回复
        // followed by the author shows.
        row(page, "园区市容管理局").findViewById(R.id.llTopLayout).performClick();
        assertEquals("回复 园区市容管理局", ((EditText) page.findViewById(R.id.etComment)).getHint().toString());
        // The bar's comment button leaves reply mode, so the row is tapped again before the reply
        // is sent.
        page.findViewById(R.id.tvBarComment).performClick();
        assertEquals("写评论…", ((EditText) page.findViewById(R.id.etComment)).getHint().toString());
        row(page, "园区市容管理局").findViewById(R.id.llTopLayout).performClick();
        send(page, "谢谢处理");
        // The reply must appear inside a SubCommentView, not as a new top-level row.
        assertNotNull(holding(page, SubCommentView.class, "谢谢处理"));

        // Tapping the user's own comment offers 删除 in a dialog, and the wait ends once the text is
        // gone from the whole page.
        row(page, "今天路过已经清理干净了").findViewById(R.id.llTopLayout).performClick();
        tapInDialog("删除");
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(page, "今天路过已经清理干净了") == null;
            }
        });

        ((LinearLayout) page.findViewById(R.id.llHorizontalPicLayout)).getChildAt(1).performClick();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), photos.getComponent().getClassName());
        Activity show = Robolectric.buildActivity(ShowPhotoActivity.class, photos).setup().get();
        assertEquals("2/2", ((TextView) show.findViewById(R.id.tv_viewer_index)).getText().toString());
    }

    // Rule: a guest comments through CUESTCOMMENT where the style allows guests (the server's does); where
    // the style says "0", the card's comment tap sends a guest to sign in first.
    @Test
    public void guestCommentGate() {
        Backend.start();
        UserUtil.logout();
        View page = root(open("1003"));
        awaitText(page, "社保卡丢了");
        send(page, "网上补办大概几天能收到？");
        // The guest comment must show 游客 as its author.
        assertNotNull(text(row(page, "网上补办大概几天能收到？"), "游客"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The card is built by hand with a style whose guest flag is 0 and a model holding only an
        // id. No one is signed in after the earlier logout, so the comment tap must start
        // LoginActivity.
        QuestionView card = new QuestionView(activity);
        QuestionStyle style = new QuestionStyle();
        style.setIsAllowGuestComment("0");
        card.setQuestionStyle(style);
        QuestionModel model = new QuestionModel();
        model.setId("1003");
        card.setData(model);
        card.findViewById(R.id.tvComment).performClick();
        assertEquals("com.fenrimex.activity.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
