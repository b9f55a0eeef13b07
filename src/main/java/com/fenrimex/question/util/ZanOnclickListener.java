/*
 * Like toggle for one question, built on the shared toggle listener; unlike collect, it also takes
 * the new like count from the response.
 */
package com.fenrimex.question.util;

import android.content.Context;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.question.adapter.QuestionListAdapter;
import com.fenrimex.question.model.QuestionModel;
import com.fenrimex.util.Util;

/**
 * 点赞/取消点赞一个问题（ADDLIKE/REMOVELIKE），服务器返回新的点赞数
 */
public class ZanOnclickListener extends QuestionToggleListener {
    private TextView tvZan;

    public ZanOnclickListener(Context context, QuestionListAdapter adapter, TextView tvZan, QuestionModel model) {
        super(context, adapter, tvZan, model);
        this.tvZan = tvZan;
    }

    @Override
    protected boolean isOn() {
        return "1".equals(model.getIsLike());
    }

    @Override
    protected RequestParameter api(boolean on) {
        return on ? RequestParameter.REMOVELIKE : RequestParameter.ADDLIKE;
    }

    @Override
    protected void update(boolean wasOn, String result) {
        model.setIsLike(wasOn ? "0" : "1");
        // The response is read as the new total, with the current count given as the fallback to
        // Util.getIntValue.
        model.setTotalLike(Util.getIntValue(result, model.getTotalLike()));
        // The icon follows the new state: after a like (wasOn false) it shows yizan, and after an
        // unlike it shows zambia.
        tvZan.setCompoundDrawablesWithIntrinsicBounds(wasOn ? R.drawable.zambia : R.drawable.yizan, 0, 0, 0);
        tvZan.setText(model.getTotalLike() + "");
    }
}
