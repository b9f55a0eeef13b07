/*
 * Shows a rotating banner of BannerEntity items on top of BaseImageSwitcher. Configuration arrives
 * as a WidgetParamModel that parseJson builds with Gson from a JSONObject. setData reads its style
 * to pick the auto-switch interval, the indicator alignment and the width:height ratio, applies
 * them, and then hands the item list to setImageData. Per-item accessors supply each entry's image
 * URL and title, with no resource id or drawable. Item clicks the superclass leaves unhandled are
 * routed to a news-detail page or to the entry's own link.
 */
package com.fenrimex.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.route.ParamBean;
import com.fenrimex.route.Route;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.GlobalPara;
import com.fenrimex.util.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class BannerView extends BaseImageSwitcher<BannerEntity> {

    private int tagLevel = 0;
    private String mEventId;
    private String mParam;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, int tagLevel) {
        super(context);
        this.tagLevel = tagLevel;
    }

    public void setData(List<BannerEntity> datas) {
        setImageData(datas);
    }


    /**
     * 设置数据
     *
     * @param data
     */
    @Override
    public void setData(WidgetParamModel data) {
        // These defaults apply when no style is given: a centred indicator, a 3000 ms switch
        // interval and a 7:3 ratio.
        String direction = WidgetStyleModel.PAGE_ALIMENT_CENTER;
        int switchDuration = 3000;
        int width = 7;
        int height = 3;
        WidgetStyleModel style = data.getContents().getStyle();
        //设置配置信息（如果没有配置信息则为默认样式）
        if (style == null) {
            width = 7;
            height = 3;
        } else {
            // The height is scaled by half the screen density, using 320 as the fallback passed to
            // Util.getIntValue; for example, density 3.0 gives scale 1.5, so 320 becomes 480.
            float scale = GlobalPara.SCREEN_DENSITY / 2.0F;
            height = (int) (Util.getIntValue(style.getViewHeight(), 320) * scale);
            // With a style present, the ratio becomes the screen width in pixels against the
            // scaled height.
            width = GlobalPara.SCREEN_WIDTH;
            if (style.getPageAliment() != null) direction = style.getPageAliment();
            String timeInterval = style.getTimeInterval();
            if (!TextUtils.isEmpty(timeInterval)) {
                try {
                    // The interval is given in seconds and converted to milliseconds, so "2.5"
                    // becomes 2500; text that fails to parse restores 3000.
                    switchDuration = (int) (Float.parseFloat(timeInterval) * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    switchDuration = 3000;
                }
            }
        }
        //对齐位置
        int indicatorRule = RelativeLayout.ALIGN_PARENT_RIGHT;
        // direction is only ever replaced with a non-null value, so the switch is safe to run; any
        // unmatched alignment keeps ALIGN_PARENT_RIGHT.
        switch (direction) {
            case WidgetStyleModel.PAGE_ALIMENT_RIGHT:
                indicatorRule = RelativeLayout.ALIGN_PARENT_RIGHT;
                break;
            case WidgetStyleModel.PAGE_ALIMENT_CENTER:
                indicatorRule = RelativeLayout.CENTER_HORIZONTAL;
                break;
            default:
                break;
        }

        setAutoSwitchRate(switchDuration);
        setIndicatorAlign(indicatorRule);
        setScreenRate(width, height);

        setImageData(data.getContents().getData());
    }

    @Override
    public WidgetParamModel<BannerEntity> parseJson(JSONObject json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // BannerEntity elements instead of plain maps.
        WidgetParamModel<BannerEntity> mWidgetParamModel = gson.fromJson(json.toString(), new TypeToken<WidgetParamModel<BannerEntity>>() {
        }.getType());
        return mWidgetParamModel;
    }

    public void setRate(int width, int height) {
        setScreenRate(width, height);
    }

    public void setEventId(String eventId, String param) {
        this.mEventId = eventId;
        this.mParam = param;
    }

    @Override
    protected boolean performItemClick(AdapterView<?> parent, View view, int position, long id, int true_position) {
        boolean result = super.performItemClick(parent, view, position, id, true_position);
        // true_position, not position, indexes mDatas.
        if (!result) {    //父类未处理的Item Click事件
            BannerEntity entity = mDatas.get(true_position);
            String type = entity.getType();
            // Type "1" opens the news-detail route, built from the entry's id and link; every
            // other type jumps straight to the entry's link URL.
            if (TextUtils.equals("1", type)) {
                ParamBean bean = new ParamBean();
                bean.setNewsId(entity.getId());
                bean.setLinkUrl(entity.getLinkUrl());
                RouteMgr.getRouteMgr().jumpTo(context, RouteMgr.contractUri(Route.ROUTE.NEWS_DETAIL.getKey(), bean));
            } else {
                RouteMgr.getRouteMgr().jumpTo(context, entity.getLinkUrl());
            }
        }
        // The result is false whether or not a route was taken.
        return false;
    }

    @Override
    public String getUrlString(BannerEntity bannerEntity) {
        return bannerEntity.getImgUrl();
    }

    @Override
    public int getResId(BannerEntity bannerEntity) {
        return 0;
    }

    @Override
    public Drawable getDrawable(BannerEntity bannerEntity) {
        return null;
    }

    @Override
    public String getTitleString(BannerEntity bannerEntity) {
        return bannerEntity.getTitle();
    }
}
