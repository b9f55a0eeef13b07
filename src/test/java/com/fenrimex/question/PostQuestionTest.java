/*
 * Takes a signed-in user through posting a question with one picture and a chosen position, then
 * reads the question back from a fresh list. The steps depend on their order. The list opens the
 * post screen. The photo grid's gallery choice starts a picker, whose PhotoController is filled
 * with a file written to the public DCIM directory and handed back as the result. The position
 * screen's result sets the place. The post tap is then awaited until the screen finishes. A new
 * list activity shows the question, and the URL given to the picture viewer is downloaded and
 * compared byte for byte with the file that was written.
 */
package com.fenrimex.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.Backend;
import com.fenrimex.R;
import com.fenrimex.Screens;
import com.fenrimex.question.model.SelectPositionModel;
import com.fenrimex.question.view.PhotoGridView;
import com.fenrimex.question.view.QuestionView;
import com.vc.android.photoup.PhotoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.fenrimex.Screens.awaitText;
import static com.fenrimex.Screens.find;
import static com.fenrimex.Screens.holding;
import static com.fenrimex.Screens.root;
import static com.fenrimex.Screens.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostQuestionTest {

    // J20: "提问" on the list opens the post layout (PostQuestionView in HomeFragment); text, a picture from
    // the gallery, a position; "发布" uploads the picture (UPLOADPICS), posts (POSTQUESTION) and closes; the
    // question then heads the list, its picture served at the returned URL.
    @Test
    public void postWithPictureAndPosition() throws Exception {
        Backend.start();
        Screens.signIn();
        Activity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        awaitText(root(list), "提问");
        root(list).findViewById(R.id.rl_right).performClick();
        // The post screen is built from the Intent the list's tap started, so it gets whatever
        // extras that tap put there.
        final Activity post = Robolectric.buildActivity(ContainerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View page = root(post);
        ((EditText) page.findViewById(R.id.etContent)).setText("小区门口的路灯坏了一个多月，晚上很暗");

        PhotoGridView grid = find(page, PhotoGridView.class);
        // Clicking item 0 of the grid brings up the dialog in which 图库 is tapped.
        grid.performItemClick(null, 0, 0);
        tapInDialog("图库");
        ShadowActivity.IntentForResult picker = shadowOf(post).getNextStartedActivityForResult();
        // The picker carries the grid's PhotoController as its photos extra, and the test adds the
        // picture to that same object before returning it.
        PhotoController photos = (PhotoController) picker.intent.getSerializableExtra("photos");
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "lamp.jpg");
        // mkdirs makes sure the DCIM directory exists before the picture file is opened for
        // writing.
        picture.getParentFile().mkdirs();
        // These eight bytes are written as the picture and later compared with the bytes served
        // from the returned URL.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        FileOutputStream out = new FileOutputStream(picture);
        out.write(bytes);
        out.close();
        photos.addImage(picture.getPath());
        // The picker result comes back under request code 11 with the updated controller, and the
        // grid count is expected to reach 2.
        shadowOf(post).receiveResult(picker.intent, 11, new Intent().putExtra("photos", photos));
        assertEquals(2, grid.getAdapter().getCount());

        page.findViewById(R.id.llPosition).performClick();
        ShadowActivity.IntentForResult select = shadowOf(post).getNextStartedActivityForResult();
        // The position row must start SelectPositionActivity for a result, which the test answers
        // with uid p1 and a name that tvPosition must then show.
        assertEquals(SelectPositionActivity.class.getName(), select.intent.getComponent().getClassName());
        SelectPositionModel place = new SelectPositionModel();
        place.uid = "p1";
        place.name = "金鸡湖大道1号";
        shadowOf(post).receiveResult(select.intent, Activity.RESULT_OK, new Intent().putExtra("POIINFO", place));
        assertEquals("金鸡湖大道1号", ((TextView) page.findViewById(R.id.tvPosition)).getText().toString());

        page.findViewById(R.id.tvPost).performClick();
        // Uploading and posting happen on the backend before the screen finishes, so the test
        // waits until isFinishing is true instead of asserting at once.
        Backend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return post.isFinishing();
            }
        });

        // A fresh list activity is built so the question comes from a new list load and not from
        // the screen that was open while posting.
        Activity again = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        awaitText(root(again), "小区门口的路灯坏了一个多月");
        View card = holding(root(again), QuestionView.class, "小区门口的路灯坏了一个多月");
        assertTrue(((TextView) card.findViewById(R.id.tvAddress)).getText().toString().contains("金鸡湖大道1号"));
        ((LinearLayout) card.findViewById(R.id.llHorizontalPicLayout)).getChildAt(0).performClick();
        // The first thumbnail starts an activity whose urls extra carries the picture URL the
        // server returned.
        String url = shadowOf(again).getNextStartedActivity().getStringArrayListExtra("urls").get(0);
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            served.write(b);
        }
        assertTrue(Arrays.equals(bytes, served.toByteArray()));
    }
}
