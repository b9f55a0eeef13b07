/*
 * Feeds a list of board entries into item views. Each view shows the entry's title, optionally
 * styled, and an image taken from a web URL or a local drawable name. A click on the row routes to
 * the entry's link. Inflated item views keep a ViewHolder in their tag, so a recycled view skips
 * the lookups. The list is read directly on every call, so changes to it show up on the next
 * getView.
 */
package com.fenrimex.widget.functionboard;

import android.content.Context;
import android.text.TextUtils;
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
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.Util;
import com.fenrimex.widget.pageitemboard.PageItemBoardEntity;
import com.vc.android.base.ImageLoader;

import java.util.List;

/**
 * Function board adapter
 */
public class FunctionBoardAdapter extends BaseAdapter {

    private Context context;
    private List<PageItemBoardEntity> list;
    WidgetStyleModel mStyle;
    ImageLoader mLoader;

    /**
     * The list is kept, not copied, and must be non-null because getCount reads its size. style
     * may be null; the text then keeps the layout's own colour and size.
     */
    public FunctionBoardAdapter(Context context, List<PageItemBoardEntity> list, WidgetStyleModel style) {
        this.context = context;
        this.list = list;
        mLoader = ImageLoader.getInstance(context);
        this.mStyle = style;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay attached to an entry if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh inflation creates and tags a holder; a recycled view must have come from
        // this adapter so that its tag is a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_functionboard, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final PageItemBoardEntity entity = list.get(position);
        // A null entry leaves the view untouched, which for a recycled view means the previous
        // item's title, image and click stay.
        if (entity != null) {
            Util.setText(holder.tvName, entity.getTitle());

            if (mStyle != null) {
                Util.setNormalTextColor(holder.tvName, mStyle.getTextColor());
                Util.setNormalTextSize(holder.tvName, mStyle.getTextSize());
            }

            if (!TextUtils.isEmpty(entity.getImgUrl())) {

                // Web URLs load through the image loader with a local placeholder. Any other value
                // is taken as a drawable name, and a lookup result of 0 means no such drawable, so
                // the image is left as it was.
                if (entity.getImgUrl().startsWith("http://") || entity.getImgUrl().startsWith("https://")) {
                    mLoader.displayImage(entity.getImgUrl(), holder.imageview, R.drawable.ic_service_creditcard);
                } else {
                    int resultID = Util.getDrawableIdByName(entity.getImgUrl(), context);
                    if (resultID != 0) {
                        holder.imageview.setImageResource(resultID);
                    }
                }
            }
            // The listener is cleared when there is no link, so a recycled view does not keep
            // jumping to an earlier item's link.
            if (!TextUtils.isEmpty(entity.getLinkUrl())) {
                holder.llLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteMgr.getRouteMgr().jumpTo(context, entity.getLinkUrl());
                    }
                });
            } else {
                holder.llLayout.setOnClickListener(null);
            }
        }
        return convertView;
    }

    /**
     * Binds the three item views once per inflation so getView can reuse them.
     */
    static class ViewHolder {

        @Bind(R.id.imageview)
        ImageView imageview;

        @Bind(R.id.tvName)
        TextView tvName;

        @Bind(R.id.llLayout)
        LinearLayout llLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
