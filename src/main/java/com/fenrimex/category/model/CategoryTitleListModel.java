/*
 * Wraps a list of category title models behind a getter and setter; the field stays null until
 * setModelList is called.
 */
package com.fenrimex.category.model;

import java.util.List;

public class CategoryTitleListModel {
    private List<CategoryTitleModel> modelList;

    public List<CategoryTitleModel> getModelList() {
        return modelList;
    }

    public void setModelList(List<CategoryTitleModel> modelList) {
        this.modelList = modelList;
    }
}
