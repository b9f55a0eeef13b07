/*
 * Fills a grid of category header labels, one TextView per CategoryHeaderModel, and marks the
 * selected entry. Each cell first gets a default look: a rounded resource background and white
 * text when selected, or no background and grey text when not. If a WidgetStyleModel has been set,
 * its corner radius, background colours, font size and text colours are then drawn over that
 * default. Any failure while reading the style is logged, and the cell keeps whatever styling was
 * already applied.
 */
package com.fenrimex.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.category.model.CategoryHeaderModel;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;
import com.vc.android.util.ULog;

import java.util.List;

public class CategoryHeaderGridViewAdapter extends BaseAdapter
{

    private Context                   context;
    private List<CategoryHeaderModel> list;
    /**
     * Optional styling, null until setWidgetStyleModel is called; while null, only the default
     * look from getView is used.
     */
    private WidgetStyleModel          widgetStyleModel;

    public CategoryHeaderGridViewAdapter(Context context, List<CategoryHeaderModel> list)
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
        // Rows are recycled: a new view is inflated and tagged with its holder only when
        // convertView is null, and a reused view returns its holder from the tag.
        ViewHolder viewHolder = null;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_category_header, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CategoryHeaderModel model = list.get(position);

        viewHolder.tvName.setText(model.name);

        // Both branches set the background and text colour, so a recycled cell never keeps the
        // look of a row it showed before.
        if (model.isSelected)
        {
            viewHolder.tvName.setBackgroundResource(R.drawable.category_header_item_corner_bg);
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.white));
        }
        else
        {
            // Resource id 0 removes the background a recycled, previously selected cell may still
            // have.
            viewHolder.tvName.setBackgroundResource(0);
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        try
        {
            if (widgetStyleModel != null)
            {
                // Stays 0 (square corners) when no corner radius is configured.
                int radius = 0;

                if (model.isSelected)
                {
                    if (CommonUtil.isNotNull(widgetStyleModel.getCornerRadius()))
                    {
                        // The radius string is parsed as a whole number and used as pixels, e.g.
                        // "8" gives 8 px corners; non-numeric text throws and is caught below.
                        radius = Integer.valueOf(widgetStyleModel.getCornerRadius());
                    }

                    if (CommonUtil.isNotNull(widgetStyleModel.getLabBackSelectColor()))
                    {

                        // Colours come as hex without the leading '#', e.g. "FF6600" becomes
                        // "#FF6600"; a malformed value makes parseColor throw, which the catch
                        // below logs.
                        int color = Color.parseColor("#" + widgetStyleModel.getLabBackSelectColor()); //颜色十六进制码
                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(color);   //设置颜色
                        gd.setCornerRadius(radius);    //设置弧度
                        viewHolder.tvName.setBackgroundDrawable(gd);
                    }
                    else if (CommonUtil.isNotNull(GlobalPara.mTheme.getTheme_color()))
                    {
                        int color = Color.parseColor("#" + GlobalPara.mTheme.getTheme_color()); //颜色十六进制码
                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(color);   //设置颜色
                        gd.setCornerRadius(radius);    //设置弧度
                        viewHolder.tvName.setBackgroundDrawable(gd);
                    }

                    Util.setTextSize(viewHolder.tvName, widgetStyleModel.getLabFontSize());
                    // This replaces the white text colour set earlier for the selected cell.
                    Util.setTextColor(viewHolder.tvName, widgetStyleModel.getSelectedColor());
                }
                else
                {

                    if (CommonUtil.isNotNull(widgetStyleModel.getCornerRadius()))
                    {
                        radius = Integer.valueOf(widgetStyleModel.getCornerRadius());
                    }

                    if (CommonUtil.isNotNull(widgetStyleModel.getLabBackColor()))
                    {

                        int color = Color.parseColor("#" + widgetStyleModel.getLabBackColor()); //颜色十六进制码
                        GradientDrawable gd = new GradientDrawable();
                        gd.setColor(color);   //设置颜色
                        gd.setCornerRadius(radius);    //设置弧度
                        viewHolder.tvName.setBackgroundDrawable(gd);
                    }

                    Util.setTextSize(viewHolder.tvName, widgetStyleModel.getLabFontSize());
                    Util.setTextColor(viewHolder.tvName, widgetStyleModel.getLabTextColor());
                }

            }
        }
        catch (Exception e)
        {
            ULog.error(e.toString());
        }

        return convertView;
    }

    /**
     * Holds the cell's label view so recycled rows skip a fresh view lookup.
     */
    static class ViewHolder
    {
        @Bind(R.id.tvName)
        TextView tvName;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

    public WidgetStyleModel getWidgetStyleModel()
    {
        return widgetStyleModel;
    }

    /**
     * Only cells drawn after this call use the new style; the adapter does not refresh cells
     * already on screen.
     */
    public void setWidgetStyleModel(WidgetStyleModel widgetStyleModel)
    {
        this.widgetStyleModel = widgetStyleModel;
    }
}
