/*
 * Shows services as grid cells, each with an icon above a name, using the context, list and widget
 * style inherited from CategoryNameGridViewAdapter and only replacing how a cell is built. The
 * icon is fetched through Picasso when the service has an image address, and the default service
 * icon is shown otherwise. When a widget style is present, it sets the label's text colour and
 * size, and may cap its number of lines.
 */
package com.fenrimex.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.search.model.ServiceModel;
import com.fenrimex.util.Util;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryNameVerticalGridViewAdapter extends CategoryNameGridViewAdapter
{

    private PopupWindow      popupWindow;

    public CategoryNameVerticalGridViewAdapter(Context context, List<ServiceModel> list)
    {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // A holder is created and stored in the tag only for newly inflated views; a recycled view
        // reuses the holder in its tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_category_name_vertical, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ServiceModel model = list.get(position);
        viewHolder.tvName.setText(model.getServiceName());

        // The image is loaded only when the service has a non-empty image URL; otherwise the row
        // shows the layout's default icon.
        if (CommonUtil.isNotNull(model.getServiceImage()))
        {
            // Picasso loads the image in the background and puts it into the view when it arrives.
            Picasso.with(context).load(model.getServiceImage()).into(viewHolder.imageview);
        }
        else
        {
            // Cancelling first stops an earlier, still-running load for this recycled view from
            // later replacing the default icon.
            Picasso.with(context).cancelRequest(viewHolder.imageview);
            viewHolder.imageview.setImageResource(R.drawable.ic_service_default);
        }

        if (widgetStyleModel != null)
        {
            Util.setTextColor(viewHolder.tvName, widgetStyleModel.getLabTextColor());
            Util.setTextSize(viewHolder.tvName, widgetStyleModel.getLabFontSize());

            if (CommonUtil.isNotNull(widgetStyleModel.getContentLinesNum()))
            {
                // The line count must be a decimal integer string, e.g. "2" limits the name to two
                // lines; other text makes Integer.valueOf throw out of getView.
                viewHolder.tvName.setMaxLines(Integer.valueOf(widgetStyleModel.getContentLinesNum()));
            }

        }
        return convertView;
    }

    static class ViewHolder
    {

        @Bind(R.id.imageview)
        ImageView imageview;

        @Bind(R.id.tvName)
        TextView tvName;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

}
