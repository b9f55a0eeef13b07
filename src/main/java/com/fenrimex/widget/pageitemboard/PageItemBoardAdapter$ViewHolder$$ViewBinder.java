/*
 * Connects a PageItemBoardAdapter.ViewHolder to its item layout. bind looks up the views with ids
 * imageview and tvName in the source, casts them to the holder's field types and stores them.
 * unbind clears both fields.
 */
package com.fenrimex.widget.pageitemboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.R;

public class PageItemBoardAdapter$ViewHolder$$ViewBinder<T extends PageItemBoardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the field name in its message when the layout lacks the id,
        // so binding fails instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
        target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.imageview = null;
        target.tvName = null;
    }
}
