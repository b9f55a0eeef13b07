/*
 * Shows a red, pill-shaped count label on the top-right of another view. setTargetView attaches
 * the badge, first wrapping the target in a new FrameLayout when its parent is not already one.
 * setBadgeCount then updates the text and visibility, and the badge stays hidden until a positive
 * count arrives.
 */
package com.vc.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 数字角标：挂在目标控件的右上角，数量为0时隐藏，超过99显示"99+"。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // This is 4 dp in pixels: on a density-2 screen it is 8 px, which gives a corner radius of
        // 16 px.
        int padding = (int) (getResources().getDisplayMetrics().density * 4);
        setPadding(padding, 0, padding, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(padding * 2);
        setBackgroundDrawable(bg);
        setVisibility(View.GONE);
    }

    /**
     * 把目标控件放进一个 FrameLayout（占它原来的位置），角标叠在其右上角
     */
    public void setTargetView(View target) {
        // Detaches from an earlier target first, because addView rejects a child that still has a
        // parent.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // An unattached target leaves the badge detached and moves nothing.
        if (parent == null) {
            return;
        }
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        // In this case the badge sits at the top-right of the parent FrameLayout itself, not of
        // the target's own bounds.
        if (parent instanceof FrameLayout) {
            parent.addView(this, badgeParams);
            return;
        }
        // The index and layout params are captured before removal, so the wrapper takes the
        // target's exact slot and size rules.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout wrapper = new FrameLayout(getContext());
        wrapper.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapper.addView(this, badgeParams);
        parent.addView(wrapper, index, targetParams);
    }

    public void setBadgeCount(int count) {
        // A count of 120 shows "99+"; a count of 0 or less sets the text but hides the badge.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
