/*
 * Shows one reply in a row: the replier's name, a full-width colon, and the reply text after
 * FaceConversionUtil's expression conversion.
 */
package com.fenrimex.question.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.question.emoji.FaceConversionUtil;
import com.fenrimex.widget.news.CommentModel;

/**
 * 一条回复：回复人和回复内容
 */
public class SubCommentView extends LinearLayout {
    private TextView tvName;
    private TextView tvContent;

    public SubCommentView(Context context) {
        super(context);
        inflate(context, R.layout.subcommentview, this);
        tvName = (TextView) findViewById(R.id.tvName);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    /**
     * The views are looked up once in the constructor; each call only overwrites their text.
     */
    public void setData(CommentModel model) {
        tvName.setText(model.getUserName() + "：");
        tvContent.setText(FaceConversionUtil.getInstace().getExpressionString(getContext(), model.getAnswerContent()));
    }
}
