/*
 * Supplies the grid with cells: it creates a GridBoardViewHolder per cell and gives each the item
 * at its position and the one style shared by all cells. A null list counts as zero items.
 */
package com.fenrimex.widget.grid;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenrimex.R;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.widget.pageitemboard.PageItemBoardEntity;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<PageItemBoardEntity> mItems = null;
    WidgetStyleModel mStyle;
    public RecyclerViewAdapter(List<PageItemBoardEntity> infos,WidgetStyleModel style) {
        mItems = infos;
        mStyle= style;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder comes from here, so the cast in onBindViewHolder always holds.
        return new GridBoardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function_grid, null));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridBoardViewHolder gridViewHolder = (GridBoardViewHolder) holder;
        // The same style object goes to every cell; only the item changes with the position.
        gridViewHolder.setItem(mItems.get(position),mStyle);
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

}
