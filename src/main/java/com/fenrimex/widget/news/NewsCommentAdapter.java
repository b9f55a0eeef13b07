/*
 * Drives a list of comment rows from the public list field, reusing recycled row views through
 * ViewHolder tags. Each row shows the author's avatar and name, a relative time parsed from
 * createTime, the content with emoji expressions converted, a like counter and the nested
 * sub-comments. Tapping the like counter sends an add-like or remove-like request and flips the
 * model when it succeeds. Tapping a comment the current user wrote opens a delete sheet; other
 * comments go to the INewsCommentCallBack or to login. Callers fill list and call
 * setQuestionStyle; the style decides whether likes show and whether guests may comment.
 */
package com.fenrimex.widget.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.question.emoji.FaceConversionUtil;
import com.fenrimex.question.model.DeleteCommentReqBody;
import com.fenrimex.question.model.QuestionStyle;
import com.fenrimex.question.view.SubCommentView;
import com.fenrimex.util.RelativeDateFormat;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;
import com.squareup.picasso.Picasso;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.BaseResBody;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.JsonHelper;
import com.vc.android.net.helper.RequestHelper;
import com.vc.android.util.ULog;
import com.vc.android.view.dialog.ActionSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NewsCommentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with callers: getCount and getItem read it directly, and a successful top-level
     * delete removes the comment from it.
     */
    public List<CommentModel> list;
    /**
     * Parses each comment's createTime string. The single-letter m and s patterns still read
     * two-digit minutes and seconds, because SimpleDateFormat parsing takes as many digits as the
     * text holds.
     */
    private SimpleDateFormat format;
    public int pageNo = 1;
    public boolean isEmpty;
    /**
     * Stays null until setQuestionStyle is called. While it is null, getView leaves tvZan's
     * visibility unchanged, and a click on another user's comment always requires login.
     */
    private QuestionStyle questionStyle;
    private INewsCommentCallBack iCommentCallback;

    public NewsCommentAdapter(Context context, INewsCommentCallBack iCommentCallback) {
        this.context = context;
        list = new ArrayList<CommentModel>();
        format = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        this.iCommentCallback = iCommentCallback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommentModel getItem(int position) {
        // Returns null instead of throwing for a position at or past the end; with 3 comments,
        // getItem(3) is null.
        return list.size() > position ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CommentModel model = getItem(position);

        if (model == null) {
            return null;
        }

        ViewHolder holder = null;

        // A fresh row is inflated and its holder stored as the view's tag. A recycled row reuses
        // the holder from its tag, so every view below must be reset for the new model.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_questioncomment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Picasso.with(context).load(model.getIconUrl()).into(holder.ivAvatar);
        Util.setText(holder.tvName, model.getUserName());

        // A null or unparsable createTime is caught and logged, and tvTime is cleared.
        try {
            ULog.error("model.getCreateTime():" + model.getCreateTime());
            holder.tvTime.setText(RelativeDateFormat.format(format.parse(model.getCreateTime())));
        } catch (Exception e) {
            ULog.error(e.toString());
            holder.tvTime.setText("");
        }

        holder.tvContent.setText(FaceConversionUtil.getInstace()
                .getExpressionString(context, model.getAnswerContent()));

        // The like counter shows only when the style's isInfoComment is "1". With no style set, a
        // recycled row keeps whatever visibility it had before.
        if (questionStyle != null) {
            if ("1".equals(questionStyle.getIsInfoComment())) {
                holder.tvZan.setVisibility(View.VISIBLE);
            } else {
                holder.tvZan.setVisibility(View.GONE);
            }
        }

        // isLike "1" draws the liked icon; any other value, including null, draws the not-liked
        // one.
        if ("1".equals(model.getIsLike())) {
            holder.tvZan.
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.yizan, 0, 0, 0);
        } else {
            holder.tvZan.
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.zambia, 0, 0, 0);
        }

        Util.setText(holder.tvZan, String.valueOf(model.getTotalLike()));
        // A new listener is created on every bind and captures this row's model, so a recycled
        // view never acts on the comment it showed earlier.
        holder.tvZan.setOnClickListener(new ZanOnclickListener(model));

        // A comment whose userId matches the current user's id offers deletion. For anyone else's
        // comment, login is required only when the style's isAllowGuestComment is "0", and always
        // when no style is set; otherwise the click goes to the callback.
        holder.llTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getUserId().equals(UserUtil.getUser().id)) {
                    showDeleteDialog(model);
                } else {
                    if (questionStyle != null) {
                        if ("0".equals(questionStyle.getIsAllowGuestComment()) && !Util.isLogin()) {
                            Util.jumpToLoginActivity(context);
                        } else {
                            iCommentCallback.onCommentClick(model, NewsCommentAdapter.this);
                        }
                    } else {
                        if (!Util.isLogin()) {
                            Util.jumpToLoginActivity(context);
                        } else {
                            iCommentCallback.onCommentClick(model, NewsCommentAdapter.this);
                        }
                    }
                }
            }
        });

        // Recycled rows still hold the previous model's sub-comment views, so those are removed
        // before the rows are rebuilt.
        holder.llCommentLayout.removeAllViews();

        if (model.getSubCommentList() != null && model.getSubCommentList().size() > 0) {

            holder.llCommentLayout.setVisibility(View.VISIBLE);
            // This list belongs to the parent model; the delete path removes the tapped entry from
            // it directly.
            final List<CommentModel> list = model.getSubCommentList();
            for (final CommentModel subComment : list) {
                SubCommentView subCommentView = new SubCommentView(context);
                subCommentView.setData(subComment);
                subCommentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the sub-comment's own author gets a response; taps by other users
                        // do nothing.
                        if (subComment.getUserId().equals(UserUtil.getUser().id)) {
                            showDeleteSubCommentDialog(list, subComment);
                        }
                    }
                });
                holder.llCommentLayout.addView(subCommentView);
            }
        } else {
            holder.llCommentLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's seven views, which ButterKnife.bind looks up once when the row is inflated.
     */
    static class ViewHolder {
        @Bind(R.id.ivAvatar)
        ImageView ivAvatar;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvZan)
        TextView tvZan;
        @Bind(R.id.llCommentLayout)
        LinearLayout llCommentLayout;
        @Bind(R.id.llTopLayout)
        LinearLayout llTopLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Keeps the model of the row it was attached to. After a login check, it sends a remove-like
     * request when the model's isLike is "1" and an add-like request otherwise.
     */
    class ZanOnclickListener implements View.OnClickListener {
        CommentModel model;

        ZanOnclickListener(CommentModel model) {
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            if (!Util.isLogin()) {
                Util.jumpToLoginActivity(context);
            } else {
                // The body carries the current user's id and the comment id; the chosen request
                // parameter alone decides between add and remove.
                LikeReqBody body = new LikeReqBody();
                body.setUserid(UserUtil.getUser().id);
                body.setCommentId(model.getId());
                RequestInfo requestInfo;
                if ("1".equals(model.getIsLike())) {
                    requestInfo = RequestHelper.createRequestInfo("http://backend.example/service/",
                            RequestParameter.NEWS_REMOVECOMMLIKE, body);
                } else {
                    requestInfo = RequestHelper.createRequestInfo("http://backend.example/service/", RequestParameter.NEWS_ADDCOMMLIKE, body);
                }

                OKHttpHelper.sendRequest(requestInfo, new ICallback() {

                    // The cache, error and cancel callbacks are empty, so a failed request leaves
                    // the model and the row unchanged.
                    @Override
                    public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {

                    }

                    @Override
                    public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {

                        // The response body is not read: any success callback flips isLike and
                        // moves totalLike by one. For example, a liked comment with 5 likes
                        // becomes "0" with 4. notifyDataSetChanged then redraws the icon and the
                        // count.
                        if ("1".equals(model.getIsLike())) {
                            model.setTotalLike(model.getTotalLike() - 1);
                            model.setIsLike("0");
                        } else {
                            model.setTotalLike(model.getTotalLike() + 1);
                            model.setIsLike("1");
                        }
                        NewsCommentAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RequestInfo requestInfo, HttpException httpException) {

                    }

                    @Override
                    public void onCancel(RequestInfo requestInfo) {

                    }
                });
            }
        }
    }


    /**
     * 去掉评论
     */
    private void showDeleteDialog(final CommentModel model) {
        // Shows a cancelable action sheet with one delete item. Picking that item starts the
        // server delete; dismissing the sheet does nothing.
        new ActionSheetDialog(context)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {

                                deleteComment(model);
                            }
                        }).show();
    }

    /**
     * 去掉子评论
     */
    private void showDeleteSubCommentDialog(final List<CommentModel> list, final CommentModel model) {
        // Same sheet as showDeleteDialog, but the chosen item deletes a sub-comment from the list
        // the sheet was opened with.
        new ActionSheetDialog(context)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {

                                deleteSubComment(list, model);
                            }
                        }).show();
    }

    //删除评论
    private void deleteComment(final CommentModel model) {
        // Sends a delete request for the comment's id; nothing changes locally until the server
        // answers.
        DeleteCommentReqBody body = new DeleteCommentReqBody();
        body.setCommentId(model.getId());

        RequestInfo requestInfo = RequestHelper.createRequestInfo("http://backend.example/service/", RequestParameter.DELETECOMMENT, body);
        OKHttpHelper.sendRequest(requestInfo, new ICallback() {

            @Override
            public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {

            }

            @Override
            public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
                // Only a parsed code of "0" counts as success. Then the comment leaves the
                // adapter's list, the rows redraw and the callback is told. Other codes, errors
                // and cancels leave the list untouched.
                BaseResBody baseResBody = JsonHelper.parseObject(responseInfo.getResponse(), BaseResBody.class);
                if ("0".equals(baseResBody.getCode())) {
                    list.remove(model);
                    NewsCommentAdapter.this.notifyDataSetChanged();
                    iCommentCallback.onCommentDelete();
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, HttpException httpException) {

            }

            @Override
            public void onCancel(RequestInfo requestInfo) {

            }
        });
    }

    //删除子评论
    private void deleteSubComment(final List<CommentModel> list, final CommentModel model) {
        DeleteCommentReqBody body = new DeleteCommentReqBody();
        body.setCommentId(model.getId());

        RequestInfo requestInfo = RequestHelper.createRequestInfo("http://backend.example/service/", RequestParameter.DELETECOMMENT, body);
        OKHttpHelper.sendRequest(requestInfo, new ICallback() {

            @Override
            public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {

            }

            @Override
            public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
                BaseResBody baseResBody = JsonHelper.parseObject(responseInfo.getResponse(), BaseResBody.class);
                if ("0".equals(baseResBody.getCode())) {
                    // Removes the entry from the parent comment's sub-comment list, not from the
                    // adapter's list; notifyDataSetChanged then rebuilds the parent's row without
                    // it.
                    list.remove(model);
                    NewsCommentAdapter.this.notifyDataSetChanged();
                    iCommentCallback.onCommentDelete();
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, HttpException httpException) {

            }

            @Override
            public void onCancel(RequestInfo requestInfo) {

            }
        });
    }

    /**
     * Like visibility reads the style at bind time, while the guest check reads it at click time.
     * So rows already on screen keep their old like visibility until they are redrawn.
     */
    public void setQuestionStyle(QuestionStyle questionStyle) {
        this.questionStyle = questionStyle;
    }
}
