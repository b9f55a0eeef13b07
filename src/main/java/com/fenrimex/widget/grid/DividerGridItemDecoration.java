/*
 * Draws the divider lines of a grid list, sized from the first visible cell and from counts saved
 * in getItemOffsets. getItemOffsets leaves outRect as it is, so no spacing is added, and records
 * the column, item and row counts. onDraw then draws horizontal lines between rows and vertical
 * lines between columns. Until getItemOffsets has run, SIZE stays -1 and nothing is drawn. Every
 * cell is taken to have the same size as the first child.
 */
package com.fenrimex.widget.grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.dividerHorizontal,
            android.R.attr.dividerVertical
    };

    private int COLUMNS= -1;
    private int SIZE = -1;
    private int ROWS = -1;

    private Drawable mDividerH,mDividerV ;

    public DividerGridItemDecoration(Context context) {
        // Reads the theme's dividerHorizontal and dividerVertical drawables, at indexes 0 and 1 in
        // ATTRS order, then recycles the array.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDividerH = a.getDrawable(0);
        mDividerV = a.getDrawable(1);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both passes rely on the counts saved by getItemOffsets during layout.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    // 获取列数
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Grid and staggered-grid managers give their span count; any other manager leaves the
        // result at -1.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanCount = gridLayoutManager.getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        if(SIZE>0){
            final View child = parent.getChildAt(0);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int ITEM_WIDTH = child.getWidth();
            // The line spans all columns, starting from the first cell's left margin edge.
            final int dividerWidth = ITEM_WIDTH * COLUMNS;
            final int right = left + dividerWidth + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerH.getIntrinsicHeight();
            final int ITEM_HEIGHT = child.getHeight();
            // Draws ROWS - 1 lines, each one item height lower than the last. With 3 rows, two
            // lines are drawn, under rows one and two.
            for(int i=0; i < ROWS - 1; i++){
                mDividerH.setBounds(left, top+ITEM_HEIGHT*i, right, bottom+ITEM_HEIGHT*i);
                mDividerH.draw(c);
            }
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        if(SIZE>0){
            final View child = parent.getChildAt(0);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int ITEM_WIDTH = child.getWidth();
            final int ITEM_HEIGHT = child.getHeight();
            final int top = child.getTop()  - params.topMargin;
            // The line runs down through all rows; for example, 3 rows of 100px give 300px plus
            // the bottom margin.
            final int bottom = top + ITEM_HEIGHT*ROWS + params.bottomMargin;
            final int left = child.getRight()  + params.rightMargin;
            final int right = left + mDividerV.getIntrinsicWidth();

            // Draws COLUMNS - 1 lines, each one item width further right, starting at the first
            // cell's right edge.
            for(int i=0; i < COLUMNS - 1; i++){
                mDividerV.setBounds(left+ITEM_WIDTH*i, top, right+ITEM_WIDTH*i, bottom);
                mDividerV.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        COLUMNS = getSpanCount(parent);
        SIZE = parent.getAdapter().getItemCount();
        // Row count rounds up, so 7 items in 3 columns give ceil(2.33) = 3 rows.
        ROWS = (int)Math.ceil(SIZE/(COLUMNS*1d)); //行数
    }
}
