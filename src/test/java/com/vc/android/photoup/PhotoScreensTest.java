/*
 * Robolectric tests of the photo picker, the photo viewer and the flow of BasePhotoUploadActivity.
 * pictures() writes three small files to DCIM/Camera with rising modification times. picker(max)
 * starts PhotoPickerActivity with a PhotoController of that limit in the "photos" extra. Results
 * are read back from the shadow activity's result intent as a serialized PhotoController. Dialog
 * buttons are chosen with the shared tapInDialog helper, by their labels.
 */
package com.vc.android.photoup;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.vc.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.fenrimex.Screens.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {

    /** Three pictures on the phone (DCIM/Camera), paths returned newest last. */
    private static String[] pictures() throws IOException {
        // The public DCIM directory from Environment, with Camera under it; mkdirs creates it if
        // it does not exist yet.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        String[] paths = new String[3];
        for (int i = 0; i < 3; i++) {
            File f = new File(dir, "IMG_" + i + ".jpg");
            FileOutputStream out = new FileOutputStream(f);
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) i});
            out.close();
            // Gives IMG_0, IMG_1 and IMG_2 modification times of 1000, 2000 and 3000 ms, which
            // makes IMG_2 the newest.
            f.setLastModified(1000L * (i + 1));
            paths[i] = f.getPath();
        }
        return paths;
    }

    private static Activity picker(int max) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class)
                .putExtra("photos", new PhotoController(max));
        // setup() takes the activity through create, start and resume, so its grid is ready on
        // return.
        return Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
    }

    private static void tapCell(Activity picker, int position) {
        GridView grid = (GridView) picker.findViewById(R.id.gv_photos);
        // Builds the cell with a null convertView and clicks the cell itself, so the cell's own
        // click handler runs rather than the grid's item click.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    // J22: the picker shows the phone's pictures and returns the chosen ones (result 11, "photos"); the
    // viewer removes the one shown and returns the rest.
    @Test
    public void pickerChoosesAndViewerRemoves() throws IOException {
        String[] paths = pictures();
        Activity picker = picker(9);
        // The assertions expect the grid to list the newest picture first: cell 0 is paths[2],
        // cell 2 is paths[0]. The result keeps the order of the taps.
        tapCell(picker, 0);
        tapCell(picker, 2);
        picker.findViewById(R.id.tv_picker_done).performClick();
        assertEquals(11, shadowOf(picker).getResultCode());
        PhotoController chosen = (PhotoController) shadowOf(picker).getResultIntent().getSerializableExtra("photos");
        assertEquals(paths[2], chosen.getselectedPhotoList().get(0));
        assertEquals(paths[0], chosen.getselectedPhotoList().get(1));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewerActivity.class)
                .putExtra("photos", chosen).putExtra("position", 1);
        Activity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup().get();
        TextView index = (TextView) viewer.findViewById(R.id.tv_viewer_index);
        assertEquals("2/2", index.getText().toString());
        viewer.findViewById(R.id.iv_viewer_delete).performClick();
        // Confirms the delete with 是. The index drops to 1/1 and paths[2] is the photo left.
        tapInDialog("是");
        assertEquals("1/1", index.getText().toString());
        // Back ends the viewer with the remaining photos in its result intent.
        viewer.findViewById(R.id.iv_viewer_back).performClick();
        PhotoController rest = (PhotoController) shadowOf(viewer).getResultIntent().getSerializableExtra("photos");
        assertEquals(1, rest.getCurrentSize());
        assertEquals(paths[2], rest.getselectedPhotoList().get(0));
    }

    // Rule: the picker stops at the controller's limit and says "最多选择N张".
    @Test
    public void pickerLimit() throws IOException {
        pictures();
        Activity picker = picker(1);
        tapCell(picker, 0);
        // A limit of 1 refuses the second tap and shows the limit toast.
        tapCell(picker, 1);
        assertEquals("最多选择1张", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.tv_picker_done).performClick();
        assertEquals(1, ((PhotoController) shadowOf(picker).getResultIntent().getSerializableExtra("photos")).getCurrentSize());
    }

    // J22: BasePhotoUploadActivity's flow (through a short example subclass): the add tile offers 照相机/图库,
    // the gallery's choice shows in the grid, a tap opens the viewer, a long press removes after "是".
    @Test
    public void basePhotoUploadAddViewRemove() throws IOException {
        String[] paths = pictures();
        // The example subclass keeps at most three photos and shows an add tile.
        Activity activity = Robolectric.buildActivity(PhotoUploadExample.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gv);
        ListAdapter adapter = grid.getAdapter();
        // With no photos yet, position 0 is the add tile; tapping its image opens the 照相机/图库
        // dialog.
        adapter.getView(0, null, grid).findViewById(R.id.image_item).performClick();
        tapInDialog("图库");
        // Captures the request to the picker instead of running it. The test adds paths[1] to the
        // controller the request carried and feeds it back with result code 11, as the picker
        // does.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), gallery.intent.getComponent().getClassName());
        PhotoController photos = (PhotoController) gallery.intent.getSerializableExtra("photos");
        photos.addImage(paths[1]);
        shadowOf(activity).receiveResult(gallery.intent, 11, new Intent().putExtra("photos", photos));
        // Two cells after the result: the chosen photo and the add tile.
        assertEquals(2, adapter.getCount());

        // Position 0 is now the photo. A null view is enough for the grid's item click listener
        // here.
        grid.performItemClick(null, 0, 0);
        assertEquals(PhotoViewerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Calls the long-click listener directly. After 是, only the add tile is left.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        tapInDialog("是");
        assertEquals(1, adapter.getCount());
    }
}
