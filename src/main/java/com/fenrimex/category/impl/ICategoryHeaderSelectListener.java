/*
 * Callback that hands a listener the category header model just selected.
 */
package com.fenrimex.category.impl;

import com.fenrimex.category.model.CategoryHeaderModel;

public interface ICategoryHeaderSelectListener {

    public void onHeaderItemSelect(CategoryHeaderModel model);

}
