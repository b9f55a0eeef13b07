/*
 * Collect toggle for one question: the base listener sends the request, and this subclass reads
 * the flag, picks the endpoint and, after the server accepts, flips the flag and the star icon.
 */
package com.fenrimex.question.util;

import android.content.Context;
import android.widget.ImageView;

import com.fenrimex.R;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.question.adapter.QuestionListAdapter;
import com.fenrimex.question.model.QuestionModel;

/**
 * 收藏/取消收藏一个问题（COLLECT/REMOVECOLLECT）
 */
public class CollectOnclickListener extends QuestionToggleListener {
    private ImageView ivCollect;

    public CollectOnclickListener(Context context, QuestionListAdapter adapter, ImageView ivCollect, QuestionModel model) {
        super(context, adapter, ivCollect, model);
        this.ivCollect = ivCollect;
    }

    @Override
    protected boolean isOn() {
        return "1".equals(model.getIsCollected());
    }

    @Override
    protected RequestParameter api(boolean on) {
        return on ? RequestParameter.REMOVECOLLECT : RequestParameter.COLLECT;
    }

    /**
     * wasOn is the pre-click state, so a successful COLLECT (wasOn false) stores "1" and shows the
     * collected icon; the response text is not used.
     */
    @Override
    protected void update(boolean wasOn, String result) {
        model.setIsCollected(wasOn ? "0" : "1");
        ivCollect.setImageResource(wasOn ? R.drawable.uncollected : R.drawable.collected);
    }
}
