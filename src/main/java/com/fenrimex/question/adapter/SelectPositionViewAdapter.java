/*
 * Lists SelectPositionModel places in a ListView. Each row shows the name, shows the address only
 * when it is non-empty, and shows the rlSelect marker on rows whose uid matches the selected
 * model. The selection comes from setSelectPositionModel, which only assigns the field. Rows
 * therefore show a new selection only after getView runs again, for example after
 * notifyDataSetChanged.
 */
package com.fenrimex.question.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.question.model.SelectPositionModel;
import com.fenrimex.util.Util;

import java.util.List;

public class SelectPositionViewAdapter extends BaseAdapter {
    private Context context;
    private List<SelectPositionModel> list;
    private IHandlerEventListener handlerEventListener;
    private String widgetId;
    private WidgetStyleModel widgetStyleModel;
    /**
     * The place whose rows are marked; null marks none.
     */
    private SelectPositionModel selectPositionModel;

    public SelectPositionViewAdapter(Context context, List<SelectPositionModel> list, IHandlerEventListener handlerEventListener) {
        this.context = context;
        this.list = list;
        this.handlerEventListener = handlerEventListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it is not stable across list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        SelectPositionViewAdapter.ViewHolder holder;
        if (convertView == null) {
            // The parent is passed with attach false, so the root layout params apply but the
            // ListView does the attaching.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selectposition, viewGroup, false);
            holder = new SelectPositionViewAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectPositionViewAdapter.ViewHolder) convertView.getTag();
        }
        SelectPositionModel poiInfo = list.get(i);

        holder.tvName.setText(poiInfo.name);
        // Both branches set visibility because a recycled row keeps its old state. For example, a
        // row that showed an address and is reused for a place without one must hide it.
        if (Util.isEmpty(poiInfo.address)) {
            holder.tvAddress.setVisibility(View.GONE);
        } else {
            holder.tvAddress.setVisibility(View.VISIBLE);
            holder.tvAddress.setText(poiInfo.address);
        }

        // Without a selectPositionModel no row is marked. Each item needs a non-null uid. Matching
        // is by uid alone, so entries sharing a uid are all marked.
        if (selectPositionModel != null && poiInfo.uid.equals(selectPositionModel.uid)){
            // The marker is shown or hidden on every bind for the same reuse reason as the
            // address.
            holder.rlSelect.setVisibility(View.VISIBLE);
        }else{
            holder.rlSelect.setVisibility(View.GONE);
        }

        return convertView;
    }
    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public  void  setWidgetStyleModel(WidgetStyleModel widgetStyleModel){
        this.widgetStyleModel=widgetStyleModel;
    }

    public SelectPositionModel getSelectPositionModel() {
        return selectPositionModel;
    }

    /**
     * Only assigns the field; no row is refreshed here.
     */
    public void setSelectPositionModel(SelectPositionModel selectPositionModel) {
        this.selectPositionModel = selectPositionModel;
    }

    /**
     * Its fields are filled by the generated SelectPositionViewAdapter$ViewHolder$$ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvAddress)
        TextView tvAddress;
        @Bind(R.id.rlSelect)
        RelativeLayout rlSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
