/*
 * Detail page for one question. setData takes the id, requestDetail loads the question, its style
 * and its comments, and showDetail renders them into the question view, the bottom bar and a
 * rebuilt comment list. The like and collect items reuse the toggle listeners with no adapter, so
 * they update only their own views. Comment clicks set or clear replyTo, which sendComment turns
 * into parentId. A successful send or delete calls requestDetail again, so the page is always
 * rebuilt from the server.
 */
package com.fenrimex.question.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.question.emoji.FaceConversionUtil;
import com.fenrimex.question.inter.ICommentCallback;
import com.fenrimex.question.model.DeleteCommentReqBody;
import com.fenrimex.question.model.QuestionDetailResModel;
import com.fenrimex.question.model.QuestionIdModel;
import com.fenrimex.question.model.QuestionModel;
import com.fenrimex.question.model.QuestionReqBody;
import com.fenrimex.question.model.QuestionStyle;
import com.fenrimex.question.util.CollectOnclickListener;
import com.fenrimex.question.util.QuestionCallback;
import com.fenrimex.question.util.ZanOnclickListener;
import com.fenrimex.util.RelativeDateFormat;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.fenrimex.widget.news.CommentModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vc.android.base.ImageLoader;
import com.vc.android.net.helper.JsonHelper;
import com.vc.android.util.ULog;
import com.vc.android.view.dialog.ActionSheetDialog;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 问题详情组件（typeid 20000），数据为 {id}：问题（QUESTIONDETAIL）、点赞、收藏、评论列表。
 * 发评论：登录用户 COMMENT，未登录时样式允许游客评论则 CUESTCOMMENT，否则去登录；
 * 点别人的评论为回复它，点自己的评论（或回复）可删除（DELETECOMMENT）。
 */
public class QuestionDetailView extends BaseWidgetView implements ICommentCallback {
    private QuestionView questionView;
    private TextView tvZan;
    private ImageView ivCollect;
    private TextView tvComment;
    private TextView tvCommentTitle;
    private LinearLayout llCommentList;
    private TextView tvNoComment;
    private EditText etComment;

    /**
     * The single m and s letters parse both padded and unpadded minutes and seconds, e.g. "10:5:7"
     * and "10:05:07".
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
    /**
     * Null until setData finds an id; every detail, comment and reload request reuses it.
     */
    private String questionId;
    private QuestionStyle questionStyle;
    private CommentModel replyTo;//回复的评论，null 为评论问题

    public QuestionDetailView(Context context, IHandlerEventListener iHandlerEventListener) {
        super(context);
        curView = mInflater.inflate(R.layout.questiondetailview, this);
        questionView = (QuestionView) findViewById(R.id.questionView);
        tvZan = (TextView) findViewById(R.id.tvBarZan);
        ivCollect = (ImageView) findViewById(R.id.ivBarCollect);
        tvComment = (TextView) findViewById(R.id.tvBarComment);
        tvCommentTitle = (TextView) findViewById(R.id.tvCommentTitle);
        llCommentList = (LinearLayout) findViewById(R.id.llCommentList);
        tvNoComment = (TextView) findViewById(R.id.tvNoComment);
        etComment = (EditText) findViewById(R.id.etComment);
        questionView.setDetailPage(true);
        questionView.setiCommentCallback(this);
        findViewById(R.id.tvSend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
    }

    @Override
    public WidgetParamModel<QuestionIdModel> parseJson(JSONObject object) {
        // The TypeToken keeps the generic QuestionIdModel type that a plain class literal would
        // lose.
        return new Gson().fromJson(object.toString(), new TypeToken<WidgetParamModel<QuestionIdModel>>() {
        }.getType());
    }

    @Override
    public void setData(WidgetParamModel baseModel) {
        List<QuestionIdModel> data = baseModel.getContents().getData();
        // Only the first id is used; a null or empty list sends no request and the page stays
        // empty.
        if (data != null && data.size() > 0) {
            questionId = data.get(0).getId();
            requestDetail();
        }
    }

    private void requestDetail() {
        QuestionIdModel body = new QuestionIdModel();
        body.setId(questionId);
        body.setUserId(UserUtil.getUser().id);
        QuestionCallback.send(RequestParameter.QUESTIONDETAIL, body, new QuestionCallback(context) {
            @Override
            public void onResult(String result) {
                showDetail(JsonHelper.parseObject(result, QuestionDetailResModel.class));
            }
        });
    }

    private void showDetail(QuestionDetailResModel res) {
        final QuestionModel model = res.getQuestion();
        questionStyle = res.getStyle();
        questionView.setQuestionStyle(questionStyle);
        questionView.setData(model);

        // The bar starts from the loaded flags, and the toggle listeners keep the model and views
        // in step after each successful click.
        tvZan.setCompoundDrawablesWithIntrinsicBounds("1".equals(model.getIsLike()) ? R.drawable.yizan : R.drawable.zambia, 0, 0, 0);
        tvZan.setText(model.getTotalLike() + "");
        tvZan.setOnClickListener(new ZanOnclickListener(context, null, tvZan, model));
        ivCollect.setImageResource("1".equals(model.getIsCollected()) ? R.drawable.collected : R.drawable.uncollected);
        ivCollect.setOnClickListener(new CollectOnclickListener(context, null, ivCollect, model));
        tvComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick(model);
            }
        });
        // A null style leaves both items visible; otherwise only an exact "1" shows them.
        if (questionStyle != null) {
            tvZan.setVisibility("1".equals(questionStyle.getIsInfoShowQusLike()) ? VISIBLE : GONE);
            ivCollect.setVisibility("1".equals(questionStyle.getIsInfoShowCollection()) ? VISIBLE : GONE);
        }

        tvCommentTitle.setText("评论 " + model.getTotalComment());
        // Cleared first because showDetail runs again after each comment or delete.
        llCommentList.removeAllViews();
        for (CommentModel comment : res.getCommentList()) {
            llCommentList.addView(createCommentRow(comment));
        }
        tvNoComment.setVisibility(res.getCommentList().isEmpty() ? VISIBLE : GONE);
    }

    private View createCommentRow(final CommentModel comment) {
        View row = mInflater.inflate(R.layout.item_questioncomment, llCommentList, false);
        ImageLoader.getInstance(context).displayImage(comment.getIconUrl(), (ImageView) row.findViewById(R.id.ivAvatar), R.drawable.default_avatar);
        ((TextView) row.findViewById(R.id.tvName)).setText(comment.getUserName());
        // A createTime that fails to parse only logs and leaves the time blank, so one bad row
        // does not stop the list.
        try {
            ((TextView) row.findViewById(R.id.tvTime)).setText(RelativeDateFormat.format(format.parse(comment.getCreateTime())));
        } catch (Exception e) {
            ULog.error(e.toString());
        }
        ((TextView) row.findViewById(R.id.tvContent)).setText(FaceConversionUtil.getInstace().getExpressionString(context, comment.getAnswerContent()));
        row.findViewById(R.id.tvZan).setVisibility(GONE);
        row.findViewById(R.id.llTopLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick(comment);
            }
        });
        LinearLayout llCommentLayout = (LinearLayout) row.findViewById(R.id.llCommentLayout);
        if (comment.getSubCommentList() != null && comment.getSubCommentList().size() > 0) {
            llCommentLayout.setVisibility(VISIBLE);
            for (final CommentModel sub : comment.getSubCommentList()) {
                SubCommentView subCommentView = new SubCommentView(context);
                subCommentView.setData(sub);
                // A tap on a reply only offers delete for the user's own replies; unlike top-level
                // rows, it never starts a reply.
                subCommentView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isMine(sub)) {
                            showDeleteDialog(sub);
                        }
                    }
                });
                llCommentLayout.addView(subCommentView);
            }
        }
        return row;
    }

    private boolean isMine(CommentModel comment) {
        // Guests own nothing, and a comment with no user id is never treated as one's own.
        return Util.isLogin() && comment.getUserId() != null && comment.getUserId().equals(UserUtil.getUser().id);
    }

    private void showDeleteDialog(final CommentModel comment) {
        new ActionSheetDialog(context).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Only the comment id is sent; on success the whole detail is reloaded.
                        DeleteCommentReqBody body = new DeleteCommentReqBody();
                        body.setCommentId(comment.getId());
                        QuestionCallback.send(RequestParameter.DELETECOMMENT, body, new QuestionCallback(context) {
                            @Override
                            public void onResult(String result) {
                                onCommentDelete();
                            }
                        });
                    }
                }).show();
    }

    private void sendComment() {
        String content = etComment.getText().toString().trim();
        if (Util.isEmpty(content)) {
            Util.showToast(context, "请输入评论内容");
            return;
        }
        QuestionReqBody body = new QuestionReqBody();
        body.eventId = questionId;
        body.answerContent = content;
        // parentId stays null for a top-level comment.
        body.parentId = replyTo == null ? null : replyTo.getId();
        RequestParameter api;
        // Logged in: COMMENT with the user id. Guest: CUESTCOMMENT with no user id, unless the
        // style says exactly "0"; before the style has loaded, a guest is sent to login.
        if (Util.isLogin()) {
            body.userId = UserUtil.getUser().id;
            api = RequestParameter.COMMENT;
        } else if (questionStyle != null && !"0".equals(questionStyle.getIsAllowGuestComment())) {
            api = RequestParameter.CUESTCOMMENT;
        } else {
            Util.jumpToLoginActivity(context);
            return;
        }
        QuestionCallback.send(api, body, new QuestionCallback(context) {
            @Override
            public void onResult(String result) {
                // On success the box is cleared, reply mode is reset and the page is reloaded to
                // show the new comment; on failure the text stays so the user can retry.
                etComment.setText("");
                dimessComment();
                requestDetail();
            }
        });
    }

    /**
     * 点了别人的评论：回复它；点了自己的：可删除
     */
    @Override
    public void onCommentClick(CommentModel questionCommentModel) {
        if (isMine(questionCommentModel)) {
            showDeleteDialog(questionCommentModel);
            return;
        }
        // Kept until a send succeeds, dimessComment runs or the question is tapped; its id becomes
        // parentId.
        replyTo = questionCommentModel;
        etComment.setHint("回复 " + questionCommentModel.getUserName());
        etComment.requestFocus();
        Util.showSoftInputFromWindow(context, etComment);
    }

    @Override
    public void onCommentClick(QuestionModel questionModel) {
        // Commenting on the question itself clears any reply target.
        replyTo = null;
        etComment.setHint("写评论…");
        etComment.requestFocus();
        Util.showSoftInputFromWindow(context, etComment);
    }

    @Override
    public void dimessComment() {
        // Also called after a successful send, so the next comment is top-level again.
        replyTo = null;
        etComment.setHint("写评论…");
        Util.hideSoftInputFromWindow(context, etComment);
    }

    @Override
    public void onCommentDelete() {
        // Reloads instead of removing the row locally, so the count and the list match the server.
        requestDetail();
    }
}
