/*
 * Question content that can be clipped to the style's line limit, with a toggle below it. setText
 * fills the text and resets to the collapsed state. When a limit applies, it checks after layout
 * whether the last visible line is ellipsized, and only then shows the toggle. The toggle switches
 * the TextView between the limit and no limit.
 */
package com.fenrimex.question.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.question.emoji.FaceConversionUtil;
import com.fenrimex.question.model.QuestionModel;
import com.fenrimex.question.model.QuestionStyle;

/**
 * 问题内容：按样式的 listShowLine 限制行数（0 为不限），超出时显示“全文”，点它展开、再点“收起”
 */
public class MyTextView extends LinearLayout {
    private TextView tvText;
    private TextView tvTip;
    private int maxLines;
    private boolean expanded;
    /**
     * Set once by setTipTextGone and never cleared, so this view never shows the toggle again,
     * even after new setText calls.
     */
    private boolean tipGone;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.mytextview, this);
        tvText = (TextView) findViewById(R.id.tvText);
        tvTip = (TextView) findViewById(R.id.tvTip);
        tvTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                tvText.setMaxLines(expanded ? Integer.MAX_VALUE : maxLines);
                tvTip.setText(expanded ? "收起" : "全文");
            }
        });
    }

    public void setText(QuestionStyle style, QuestionModel model) {
        tvText.setText(FaceConversionUtil.getInstace().getExpressionString(getContext(), model.getContent()));
        // A null style counts as no limit; expanded and the tip are reset because the same view
        // can be given another question.
        maxLines = style == null ? 0 : style.getListShowLine();
        expanded = false;
        tvTip.setVisibility(GONE);
        tvTip.setText("全文");
        tvText.setMaxLines(maxLines > 0 ? maxLines : Integer.MAX_VALUE);
        if (maxLines > 0) {
            // 排版后才知道是否被截断
            tvText.post(new Runnable() {
                @Override
                public void run() {
                    Layout layout = tvText.getLayout();
                    // A count above zero on the last laid-out line means text was cut there; a
                    // null layout leaves the tip hidden.
                    if (!tipGone && layout != null && layout.getLineCount() > 0
                            && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
                        tvTip.setVisibility(VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * 不显示“全文”（首页）
     */
    public void setTipTextGone() {
        tipGone = true;
        tvTip.setVisibility(GONE);
    }

    public TextView getContentTextView() {
        return tvText;
    }
}
