/*
 * Binds a list of ServiceModel items to grid cells from griditem_category_name, showing each
 * service's name and its image through ImageLoader, with ic_service_default as the default icon.
 * Text colour and size come from an optional WidgetStyleModel; while it is null, the layout's own
 * text style stays.
 */
package com.fenrimex.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrimex.R;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.search.model.ServiceModel;
import com.fenrimex.util.Util;
import com.vc.android.base.ImageLoader;

import java.util.List;

/**
 * 服务网格的适配器：图标在上、名称在下；样式给出名称的颜色和字号
 */
public class CategoryNameGridViewAdapter extends BaseAdapter
{

    protected Context            context;
    /**
     * The list is stored as given and must not be null, since getCount calls size() on it.
     */
    protected List<ServiceModel> list;
    protected WidgetStyleModel   widgetStyleModel;

    public CategoryNameGridViewAdapter(Context context, List<ServiceModel> list)
    {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A cell is inflated only when no recycled view is passed in; name and image are rebound
        // on every call.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_category_name, parent, false);
        }
        ImageView imageview = (ImageView) convertView.findViewById(R.id.imageview);
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        ServiceModel model = list.get(position);
        tvName.setText(model.getServiceName());
        ImageLoader.getInstance(context).displayImage(model.getServiceImage(), imageview, R.drawable.ic_service_default);
        if (widgetStyleModel != null)
        {
            Util.setTextColor(tvName, widgetStyleModel.getLabTextColor());
            Util.setTextSize(tvName, widgetStyleModel.getLabFontSize());
        }
        return convertView;
    }

    /**
     * Only cells bound afterwards pick up the new style, so visible cells need
     * notifyDataSetChanged to change.
     */
    public void setWidgetStyleModel(WidgetStyleModel widgetStyleModel)
    {
        this.widgetStyleModel = widgetStyleModel;
    }
}
