/*
 * Turns a list of image-and-title entries into card views. Each image is sized from the screen
 * width and the number of entries, and each card is colored from an optional style. The widget
 * view calls getView once per index, with no recycled view and no parent, to build its horizontal
 * strip. getView also supports reuse through the holder kept in the view's tag. Each picture comes
 * either from a web URL through the image loader or from a drawable name resolved by Util.
 */
package com.fenrimex.widget.scroll.single;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;
import com.vc.android.base.ImageLoader;

import java.util.List;

public class ImgScrollBoardAdapter extends BaseAdapter {
    /**
     * Replaced once in the constructor by a pixel height and read for every card afterwards.
     */
    private int IMG_HEIGHT = 160;
    private final int IMG_WIDTH = 230;
    private int screenwidth;
    WidgetStyleModel mStyle;
    Context context;
    ImageLoader mLoader;
    List<ImgScrollBoardEntity> contentsBeanList;

    public ImgScrollBoardAdapter(Context context, List<ImgScrollBoardEntity> data, int screenwidth, WidgetStyleModel style) {
        this.context = context;
        this.contentsBeanList = data;
        this.screenwidth = screenwidth;
        this.mStyle = style;
        mLoader = ImageLoader.getInstance(context);
        // The style's view height, or this default, is halved and then scaled by screen density.
        // At density 2, the default gives 160/2*2 = 160 px.
        if (mStyle != null) {
            IMG_HEIGHT = (int) (Util.getIntValue(mStyle.getViewHeight(), IMG_HEIGHT) / 2 * GlobalPara.SCREEN_DENSITY);
        } else {
            IMG_HEIGHT = (int) (IMG_HEIGHT / 2 * GlobalPara.SCREEN_DENSITY);
        }
    }

    @Override
    public int getCount() {
        int size = 0;
        // A null list counts as empty, so no cards are built.
        if (contentsBeanList != null) {
            size = contentsBeanList.size();
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        if (contentsBeanList != null) {
            obj = contentsBeanList.get(position);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new card is inflated with no parent, so its root has no layout params. The holder is
        // stored in the tag so that a reused view skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_imgscrollboard, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Without a style, the colors and text size from the layout stay as they are.
        if (mStyle != null) {
            Util.setTextSize(holder.gridview_item_service_name, mStyle.getTextSize());
            Util.setTextColor(holder.gridview_item_service_name, mStyle.getTextColor());
            Util.setBgColor(holder.ll_text_bg, mStyle.getLabBackColor());
            Util.setBgColor(holder.rl_content, mStyle.getBackColor());
        }
        // 图片宽度随屏幕宽度和条目数量自适应
        ViewGroup.LayoutParams params = holder.gridview_item_service_img.getLayoutParams();
        // With a 1080 px screen and a margin of 10, three or more entries give (1080-30)*2/5 = 420
        // px per image. Two or fewer give 1050/2 = 525 px.
        if (contentsBeanList.size() > 2) {
            params.width = (screenwidth - Util.getMargin(mStyle, 10) * 3) * 2 / 5;
        } else {
            params.width = (screenwidth - Util.getMargin(mStyle, 10) * 3) / 2;
        }
        params.height = IMG_HEIGHT;
        holder.gridview_item_service_img.setLayoutParams(params);

        // The text's container takes exactly the image width and is pinned to the bottom of its
        // RelativeLayout parent.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(params.width, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        ((View) holder.gridview_item_service_name.getParent()).setLayoutParams(linearParams);

        // 服务名称和图片路径赋值
        ImgScrollBoardEntity bean = contentsBeanList.get(position);
        String title = bean.getTitle();
        // An empty title or image URL leaves the view's current text or picture untouched.
        if (!TextUtils.isEmpty(title)) {
            holder.gridview_item_service_name.setText(title);
        }
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            if (bean.getImgUrl().startsWith("http://")
                    || bean.getImgUrl().startsWith("https://")) {
                mLoader.displayImage(bean.getImgUrl(), holder.gridview_item_service_img);
            } else {
                // A name that resolves to id 0 sets no image.
                int res = Util.getDrawableIdByName(bean.getImgUrl(), context);
                if (res != 0) {
                    holder.gridview_item_service_img.setImageResource(res);
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the four card views so getView can reach them without new lookups. They are filled
     * through ButterKnife when the holder is built.
     */
    static class ViewHolder {
        @Bind(R.id.gridview_item_service_img)
        ImageView gridview_item_service_img;
        @Bind(R.id.gridview_item_service_name)
        TextView gridview_item_service_name;
        @Bind(R.id.ll_text_bg)
        LinearLayout ll_text_bg;
        @Bind(R.id.rl_content)
        RelativeLayout rl_content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
