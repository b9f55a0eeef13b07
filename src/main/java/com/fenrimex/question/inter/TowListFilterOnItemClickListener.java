/*
 * Callback for a two-list filter pick, receiving the selected bean and the selected child bean.
 */
package com.fenrimex.question.inter;

import com.fenrimex.question.model.FilterBean;

/**
 * Description:两列筛选 点击选择
 */
public interface TowListFilterOnItemClickListener {
    void onItemClick(FilterBean selectBean,FilterBean selectChildBean);
}
