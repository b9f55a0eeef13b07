/*
 * Adapter that serves one page of board items. The constructor copies only the entries that belong
 * to the given page. getView fills an item layout, kept through a view holder, with the entry's
 * title, its optional text style, its icon and a click-through link. PageItemBoardView calls
 * getView directly for each cell of its grid pages and does not attach the adapter to a list.
 */
package com.fenrimex.widget.pageitemboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.Util;
import com.vc.android.base.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PageItemBoardAdapter extends BaseAdapter {

    private Context context;
    private List<PageItemBoardEntity> list;
    ImageLoader mLoader;
    WidgetStyleModel mStyle;

    public PageItemBoardAdapter(Context context, List<PageItemBoardEntity> list, int page,int size, WidgetStyleModel style) {
        this.context = context;
        this.list = new ArrayList<PageItemBoardEntity>();
        mLoader = ImageLoader.getInstance(context);
        mStyle = style;
        // Copies the slice from page*size up to page*size+size, cut off at the list end. For
        // example, page 1 with size 10 over 23 entries takes indexes 10 to 19, and page 2 takes 20
        // to 22. A page past the end yields an empty adapter.
        for (int i = page*size, iEnd=page*size+size; i < list.size() && i <iEnd; i++) {
            this.list.add(list.get(i));
        }
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // PageItemBoardView passes a null convertView and a null parent, so each of its calls
        // inflates a new view and holder; attachToRoot false leaves sizing to the caller.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_pageitemboard, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PageItemBoardEntity entity = list.get(position);
        if (entity != null) {
            Util.setText(viewHolder.tvName, entity.getTitle());
            // Style colors and sizes are applied only when a style was given; otherwise the
            // layout's own text look stays.
            if(mStyle != null){
                Util.setNormalTextColor(viewHolder.tvName,mStyle.getTextColor());
                Util.setNormalTextSize(viewHolder.tvName,mStyle.getTextSize());
            }
            // The image URL is either a web address, loaded by ImageLoader with ic_service1 as
            // placeholder, or a drawable resource name; a name that resolves to id 0 leaves the
            // layout's image unchanged.
            if(!TextUtils.isEmpty(entity.getImgUrl())){
                if(entity.getImgUrl().startsWith("http://") || entity.getImgUrl().startsWith("https://")){
                    mLoader.displayImage(entity.getImgUrl(),viewHolder.imageview, R.drawable.ic_service1);
                }else{
                    int resId = Util.getDrawableIdByName(entity.getImgUrl(),context);
                    if(resId != 0){
                        viewHolder.imageview.setImageResource(resId);
                    }
                }
            }

            // Only the icon is clickable, and only when the entry has a link; a tap hands that
            // link to RouteMgr for navigation.
            if (!TextUtils.isEmpty(entity.getLinkUrl())) {
                viewHolder.imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteMgr.getRouteMgr().jumpTo(context,entity.getLinkUrl());
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Holds the two views found by ButterKnife.bind, so each inflated layout is searched only
     * once.
     */
    static class ViewHolder {
        @Bind(R.id.imageview)
        ImageView imageview;
        @Bind(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
