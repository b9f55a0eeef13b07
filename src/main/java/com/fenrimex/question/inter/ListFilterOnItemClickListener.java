/*
 * Callback receiving the FilterBean picked in a single-list filter;
 * QuestionFilterRecycleViewAdapter implements it per cell.
 */
package com.fenrimex.question.inter;

import com.fenrimex.question.model.FilterBean;

/**
 * Description:列表筛选 点击选择
 */
public interface ListFilterOnItemClickListener {
    void onItemClick(FilterBean selectBean);
}
