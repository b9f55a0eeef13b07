/*
 * A contract for putting one item, together with a shared style object, onto a cell;
 * GridBoardViewHolder implements it.
 */
package com.fenrimex.widget.grid;

public interface ItemBinder<T, S> {
    public void setItem(T info,S style);
}
