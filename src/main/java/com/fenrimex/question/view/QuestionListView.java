/*
 * Shows a filter bar above a paged list of questions, both filled by server requests sent through
 * QuestionCallback. setData fetches the filter options once and the first page. The "more" label
 * asks for the page after pageNo, and a filter event, or a resume after a successful load, reloads
 * page 1. Each list reply either replaces (page 1) or extends the shared list, and the adapter's
 * change notice makes fillList mirror the adapter's rows as children of llList.
 */
package com.fenrimex.question.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenrimex.R;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.question.adapter.QuestionFilterRecycleViewAdapter;
import com.fenrimex.question.adapter.QuestionListAdapter;
import com.fenrimex.question.inter.ICommentCallback;
import com.fenrimex.question.model.QuestionFilterModel;
import com.fenrimex.question.model.QuestionListResModel;
import com.fenrimex.question.model.QuestionModel;
import com.fenrimex.question.model.QuestionReqBody;
import com.fenrimex.question.util.QuestionCallback;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.UserUtil;
import com.fenrimex.view.BaseWidgetView;
import com.fenrimex.widget.news.CommentModel;
import com.vc.android.net.helper.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题列表组件（typeid 17）：上面是筛选栏（GETEGENTTYPE），选了筛选项（事件6）按新条件重新查询；
 * 下面是问题（QUESTIONLIST，分页，“加载更多”取下一页）。回到界面时刷新第一页。
 */
public class QuestionListView extends BaseWidgetView implements IHandlerEventListener, ICommentCallback {
    private RecyclerView rvFilter;
    private LinearLayout llList;
    private TextView tvMore;
    private TextView tvEmpty;

    /**
     * Shared with QuestionListAdapter; in this class only the list request's callback changes it.
     */
    private List<QuestionModel> list = new ArrayList<QuestionModel>();
    private QuestionListAdapter adapter;
    /**
     * Shared with the filter adapter and filled only by requestFilter.
     */
    private List<QuestionFilterModel> filterList = new ArrayList<QuestionFilterModel>();
    private QuestionFilterRecycleViewAdapter filterAdapter;
    private String filter;//事件6给出的筛选条件（JSON）
    /**
     * Last page that loaded successfully; it stays 0 until the first reply arrives.
     */
    private int pageNo;
    /**
     * Set by the first successful list reply, so onResume sends nothing before that first load.
     */
    private boolean loaded;

    public QuestionListView(Context context, IHandlerEventListener iHandlerEventListener) {
        super(context);
        curView = mInflater.inflate(R.layout.questionlistview, this);
        rvFilter = (RecyclerView) findViewById(R.id.rvFilter);
        llList = (LinearLayout) findViewById(R.id.llList);
        tvMore = (TextView) findViewById(R.id.tvMore);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);

        adapter = new QuestionListAdapter(context, list, this);
        // 列表放在外层的滚动视图里，所以行直接加到 llList
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Every notifyDataSetChanged from the list request ends here, so llList is rebuilt
                // after each reply.
                fillList();
            }
        });
        filterAdapter = new QuestionFilterRecycleViewAdapter(context, filterList, this);
        rvFilter.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvFilter.setAdapter(filterAdapter);
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With pages 1 and 2 loaded, pageNo is 2 and page 3 is requested.
                requestList(pageNo + 1);
            }
        });
    }

    @Override
    public void setData(WidgetParamModel baseModel) {
        // Options are requested only while none are held, so later setData calls reload just the
        // list; an empty filter reply means they are asked for again.
        if (filterList.isEmpty()) {
            requestFilter();
        }
        requestList(1);
    }

    @Override
    public void onResume() {
        if (loaded) {
            requestList(1);
        }
    }

    private void requestFilter() {
        QuestionCallback.send(RequestParameter.GETEGENTTYPE, new QuestionReqBody(), new QuestionCallback(context) {
            @Override
            public void onResult(String result) {
                // Replaces rather than appends, so a repeated request leaves no duplicate options.
                filterList.clear();
                filterList.addAll(JSON.parseArray(result, QuestionFilterModel.class));
                filterAdapter.notifyDataSetChanged();
            }
        });
    }

    private void requestList(final int page) {
        QuestionReqBody body = new QuestionReqBody();
        // The current user's id is read with no null check, so a user must be present whenever a
        // list is requested.
        body.userId = UserUtil.getUser().id;
        body.pageNo = page;
        body.pageSize = GlobalPara.PAGESIZE;
        // Null until the first filter event, so the first requests carry no filter.
        body.filter = filter;
        QuestionCallback.send(RequestParameter.QUESTIONLIST, body, new QuestionCallback(context) {
            @Override
            public void onResult(String result) {
                QuestionListResModel res = JsonHelper.parseObject(result, QuestionListResModel.class);
                // pageNo changes only here, on success, so a failed "more" request can be tried
                // again with the same page number.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(res.getList());
                pageNo = page;
                loaded = true;
                adapter.setQuestionStyle(res.getStyle());
                adapter.notifyDataSetChanged();
                // With a total of 23 and pages of 10, the list holds 20 after page 2, so "more"
                // stays; after page 3 it holds 23 and the label hides.
                tvMore.setVisibility(list.size() < res.getTotal() ? VISIBLE : GONE);
                tvEmpty.setVisibility(list.isEmpty() ? VISIBLE : GONE);
            }
        });
    }

    /**
     * 按适配器重建各行，已有的行交给适配器复用
     */
    private void fillList() {
        // Passes the row already at each index as the view to reuse; a different returned view
        // replaces it at the same index.
        for (int i = 0; i < adapter.getCount(); i++) {
            View old = llList.getChildAt(i);
            View row = adapter.getView(i, old, llList);
            if (row != old) {
                if (old != null) {
                    llList.removeViewAt(i);
                }
                llList.addView(row, i);
            }
        }
        // Drops trailing rows when the adapter now has fewer items, e.g. a filter change that
        // shrinks 20 rows to 5.
        while (llList.getChildCount() > adapter.getCount()) {
            llList.removeViewAt(llList.getChildCount() - 1);
        }
    }

    /**
     * 6：筛选条件变了，params[0] 为各筛选栏选中项的JSON
     */
    @Override
    public void onHandlerEvent(int eventId, Object... params) {
        // Other event ids are ignored.
        if (eventId == 6) {
            filter = (String) params[0];
            requestList(1);
        }
    }

    /**
     * 列表里点评论数：到详情页去评论
     */
    @Override
    public void onCommentClick(QuestionModel questionModel) {
        // The question id goes into the route's JSON; RouteMgr looks up QuestionDetailActivity in
        // its packages and passes the JSON as an extra.
        RouteMgr.getRouteMgr().jumpTo(context,
                "native://QuestionDetailActivity?{\"questionId\":\"" + questionModel.getId() + "\"}");
    }

    /**
     * Clicks on replies, dismissal and deletion are not handled in the list.
     */
    @Override
    public void onCommentClick(CommentModel questionCommentModel) {
    }

    @Override
    public void dimessComment() {
    }

    @Override
    public void onCommentDelete() {
    }
}
