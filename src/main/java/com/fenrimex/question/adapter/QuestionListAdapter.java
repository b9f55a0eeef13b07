/*
 * Renders each QuestionModel of a ListView through a single QuestionView, reusing rows via a
 * ViewHolder kept in the view's tag. On every bind, getView sets the home-page flag and the style
 * on the view, then the model, the comment callback and the adapter itself. setQuestionStyle and
 * setHomePage only assign fields, so their effect shows on the next getView.
 */
package com.fenrimex.question.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.question.inter.ICommentCallback;
import com.fenrimex.question.model.QuestionModel;
import com.fenrimex.question.model.QuestionStyle;
import com.fenrimex.question.view.QuestionView;

import java.util.List;

public class QuestionListAdapter extends BaseAdapter {

    private List<QuestionModel> list;
    private Context context;
    private ICommentCallback iCommentCallback;
    private QuestionStyle questionStyle;//提问样式配置
    private boolean isHomePage;//是否是首页。

    public QuestionListAdapter(Context context, List<QuestionModel> list, ICommentCallback iCommentCallback) {
        this.list = list;
        this.context = context;
        this.iCommentCallback = iCommentCallback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public QuestionModel getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        QuestionModel bean = getItem(i);
        // A null entry returns null before any inflation happens.
        if (bean == null) {
            return null;
        }

        QuestionListAdapter.ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the layout params declared on the root of item_questionlist are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_questionlist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (QuestionListAdapter.ViewHolder) convertView.getTag();
        }
        // The same object as bean, fetched a second time.
        QuestionModel model = list.get(i);
        // All five values are set again on every bind because a recycled QuestionView still holds
        // those of its previous row.
        holder.questionView.setHomePage(isHomePage);
        holder.questionView.setQuestionStyle(questionStyle);
        holder.questionView.setData(model);
        holder.questionView.setiCommentCallback(iCommentCallback);
        holder.questionView.setQuestionListAdapter(this);

        return convertView;
    }


    public QuestionStyle getQuestionStyle() {
        return questionStyle;
    }

    public void setQuestionStyle(QuestionStyle questionStyle) {
        this.questionStyle = questionStyle;
    }

    public void setHomePage(boolean homePage) {
        isHomePage = homePage;
    }

    /**
     * Its field is filled by the generated QuestionListAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.questionView)
        QuestionView questionView;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
