/*
 * Robolectric tests of small views and dialogs on their own: the date dialog, the collection
 * popup, NumButton's red badge and the theme colour of ThemHorizontalScrollView. Native graphics
 * mode makes drawing into a Bitmap produce real pixels, which pixelTopRight samples. The field
 * builds a fresh FragmentActivity for each test instance.
 */
package com.fenrimex.widget.datepicker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.category.view.CollectionPopupWindow;
import com.fenrimex.news.views.NumButton;
import com.fenrimex.widget.news.views.ThemHorizontalScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J25: the small parts nothing in the app opens yet, each in a short example. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmallPartsTest {

    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    // J25: the date dialog opens on its date; a tap on the month below picks the next month (1-based); finish hands yyyyMMdd over
    @Test
    public void datePickerDialogHandsOverThePickedDate() {
        // A one-element array lets the anonymous listener store the picked date where the test can
        // read it.
        final String[] picked = new String[1];
        DatePickerDlg dlg = new DatePickerDlg(new DatePickerDlg.DateListener() {
            @Override
            public void onDateSetted(String dateStr) {
                picked[0] = dateStr;
            }
        });
        // GregorianCalendar months count from 0, so 2 is March, and the dialog shows "2024年3月7日".
        dlg.setDate(new GregorianCalendar(2024, 2, 7).getTime());
        dlg.show(activity.getSupportFragmentManager(), "date");
        // show() commits the dialog asynchronously, so the main looper is idled before getView().
        ShadowLooper.idleMainLooper();
        View root = dlg.getView();
        TextView display = (TextView) root.findViewById(R.id.tv_date_display);
        assertEquals("2024年3月7日", display.getText().toString());

        // The third child of date_picker is taken as the month column.
        View month = ((LinearLayout) root.findViewById(R.id.date_picker)).getChildAt(2);
        // The touch lands a fifth of the height below the centre. For a height of 100 that is 50 +
        // 20 = 70, on the row below the selected month, so the next month is picked.
        float below = month.getHeight() / 2f + month.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, below, 0));
        // A down and an up at the same point 50 ms apart make a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, below, 0));
        assertEquals("2024年4月7日", display.getText().toString());

        ((Button) root.findViewById(R.id.btn_finish)).performClick();
        ShadowLooper.idleMainLooper();
        // Finishing hands over the date as yyyyMMdd and then dismisses the dialog.
        assertEquals("20240407", picked[0]);
        assertFalse(dlg.isAdded());
    }

    // J25: the date dialog is shown again after its activity is re-created (rotation)
    @Test
    public void datePickerDialogSurvivesRecreate() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The dialog is shown with a null listener, because only its restoring is tested.
        new DatePickerDlg(null).show(controller.get().getSupportFragmentManager(), "date");
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // The fragment manager restores the dialog under its tag after recreation.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("date").isAdded());
    }

    // J25: the collection popup shows its text above the anchor; a second call closes it
    @Test
    public void collectionPopupToggles() {
        Button anchor = new Button(activity);
        activity.setContentView(anchor);
        ShadowLooper.idleMainLooper();
        CollectionPopupWindow popup = new CollectionPopupWindow(activity);
        popup.showPopupWindow(anchor);
        assertTrue(popup.isShowing());
        assertEquals("收藏", ((TextView) popup.getContentView().findViewById(R.id.tvCollection)).getText().toString());
        // A second call on a showing popup closes it instead of showing it again.
        popup.showPopupWindow(anchor);
        assertFalse(popup.isShowing());
    }

    // J25: NumButton draws its red badge top right only when asked; the themed views take the theme colour
    @Test
    public void badgeAndThemeColour() {
        NumButton button = new NumButton(activity);
        // Calling layout() gives the button a 200 by 100 size without a parent, which drawing into
        // a bitmap needs.
        button.layout(0, 0, 200, 100);
        int red = Color.parseColor("#F44336");
        // Before setShowRedBall(true) the top-right pixel is not red, so the badge is drawn only
        // when asked.
        assertTrue(pixelTopRight(button) != red);
        button.setShowRedBall(true);
        assertEquals(red, pixelTopRight(button));

        GradientDrawable bg = (GradientDrawable) new ThemHorizontalScrollView(activity).getBackground();
        assertEquals(Color.parseColor("#1FA49B"), bg.getColor().getDefaultColor());
    }

    private static int pixelTopRight(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The sample is taken 8 pixels in from the top-right corner. For the 200 by 100 button
        // that is (192, 8), inside the badge.
        return bitmap.getPixel(view.getWidth() - 8, 8);
    }
}
