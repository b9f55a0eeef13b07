/*
 * Single-column variant of the name grid that swaps in a vertical cell adapter; a columns value in
 * the widget style can still override the one column.
 */
package com.fenrimex.category.view;

import android.content.Context;

import com.fenrimex.category.adapter.CategoryNameVerticalGridViewAdapter;

/**
 * 纵向
 */
public class CategoryNameVerticalGridView extends CategoryNameGridView {

    public CategoryNameVerticalGridView(Context context) {
        super(context);
        numColumns = 1;
        gridview.setNumColumns(numColumns);
    }

    @Override
    protected void setAdapter() {
        adapter = new CategoryNameVerticalGridViewAdapter(context, list);
        gridview.setAdapter(adapter);
    }
}
