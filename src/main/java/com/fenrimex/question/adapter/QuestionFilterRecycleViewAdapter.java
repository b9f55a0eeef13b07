/*
 * Shows one filter column per QuestionFilterModel in a RecyclerView, each cell a quarter of the
 * screen wide, using the single-list popup view while the two-list view stays hidden. A click on
 * any item in any column makes the adapter rebuild a JSON summary of the selection across all
 * columns in getFilter. It then sends that summary to the IHandlerEventListener with the code 6.
 * The models' FilterBean isSelect flags are the shared state: the adapter reads them but never
 * sets them.
 */
package com.fenrimex.question.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.fenrimex.R;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.SelectQuestionFilterModel;
import com.fenrimex.question.inter.ListFilterOnItemClickListener;
import com.fenrimex.question.model.FilterBean;
import com.fenrimex.question.model.QuestionFilterModel;
import com.fenrimex.question.view.ListFilterPopupWindow;
import com.fenrimex.question.view.TwoListFilterPopupWindow;
import com.fenrimex.util.GlobalPara;
import com.vc.android.net.helper.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class QuestionFilterRecycleViewAdapter extends RecyclerView.Adapter<QuestionFilterRecycleViewAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<QuestionFilterModel> list;
    private IHandlerEventListener iHandlerEventListener;
    /**
     * Reused by getFilter, which clears it on each call, so every JSON string it returns reflects
     * only the current selection.
     */
    private List<SelectQuestionFilterModel> selectQuestionFilterModelList;

    public QuestionFilterRecycleViewAdapter(Context context, List<QuestionFilterModel> datats,IHandlerEventListener iHandlerEventListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so getItemCount and getFilter see later changes
        // made to it.
        this.list = datats;
        this.iHandlerEventListener = iHandlerEventListener;

        this.selectQuestionFilterModelList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TwoListFilterPopupWindow twoListFilterPopupWindow;
        ListFilterPopupWindow listFilterPopupWindow;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public QuestionFilterRecycleViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = mInflater.inflate(R.layout.item_questoinfilterview, viewGroup, false);

        // Integer division of the screen width, e.g. 1080 / 4 = 270 px per cell, so four columns
        // span the screen.
        view.setLayoutParams(new ViewGroup.LayoutParams(GlobalPara.SCREEN_WIDTH / 4,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewHolder viewHoler = new ViewHolder(view);
        viewHoler.twoListFilterPopupWindow = (TwoListFilterPopupWindow) view.findViewById(R.id.twoListFilterPopupWindow);
        viewHoler.listFilterPopupWindow = (ListFilterPopupWindow) view.findViewById(R.id.listFilterPopupWindow);
        return viewHoler;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHoler, int i) {

        final QuestionFilterModel questionFilterModel = list.get(i);

        // Both visibilities are set on every bind, so a recycled holder always shows the
        // single-list view and never the two-list one.
        viewHoler.listFilterPopupWindow.setVisibility(View.VISIBLE);
            viewHoler.twoListFilterPopupWindow.setVisibility(View.GONE);
        viewHoler.listFilterPopupWindow.setData(questionFilterModel.getEventCatelogList());

        // A new listener replaces the old one on each bind. It ignores the clicked bean and
        // recomputes the selection from every model.
        viewHoler.listFilterPopupWindow.setonItemClickListener(new ListFilterOnItemClickListener() {

            @Override
            public void onItemClick(FilterBean selectBean) {
                iHandlerEventListener.onHandlerEvent(6, getFilter());
            }
        });

    }

    public void setiHandlerEventListener(IHandlerEventListener iHandlerEventListener) {
        this.iHandlerEventListener = iHandlerEventListener;
    }

    /**
     * Each model yields exactly one entry, in list order, even when none of its beans is selected;
     * then only tabTypeId is set. Only the first selected bean counts, because of the break.
     * Example: tabs A and B, where A's second bean (catelog 7) is selected and B has none, give [A
     * with 7, B with no catelog].
     */
    private String getFilter() {
        selectQuestionFilterModelList.clear();
        JSONArray array=new JSONArray();
        for (QuestionFilterModel questionFilterModel : list) {
            SelectQuestionFilterModel selectQuestionFilterModel=new SelectQuestionFilterModel();
            for (FilterBean filterBean : questionFilterModel.getEventCatelogList()) {
                if(filterBean.isSelect()){
                    selectQuestionFilterModel.setCatelogId(filterBean.getCatelogId());
                    break;
                }
            }
            selectQuestionFilterModel.setTabTypeId(questionFilterModel.getTabTypeId());
            selectQuestionFilterModelList.add(selectQuestionFilterModel);
        }
        return JsonHelper.toJSONString(selectQuestionFilterModelList);
    }
}
