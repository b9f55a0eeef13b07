/*
 * Builds a news widget: a scrolling strip of channel tabs above a ViewPager, with one
 * NewsItemContainer page per channel. Channels come from SharedPreferences, or else from a network
 * request whose result is then saved there. updateItemContent turns them into tabs and pages, and
 * setData applies the widget style to the tab strip. The ChannelSelectView popup reports an edited
 * channel list through onClose, which rebuilds the tabs at once and the pages through MHandler.
 * Tab clicks move the pager, and page changes move the tab highlight and the strip scroll, with
 * mTabOldPosition remembering the last selected tab.
 */
package com.fenrimex.widget.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.fenrimex.R;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetStyleModel;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.news.util.SpUtils;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.RequestHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewsView extends BaseWidgetView implements View.OnClickListener,ChannelSelectView.UpdateClose {


    private MenuStyle menuStyle;
    private WidgetParamModel widgetParam;
    private WidgetStyleModel widgetStyle;
    private boolean lineInvisible = false;
    /**
     * txtColorList is set when setData gets both title colours, and txtTitleColor when it gets
     * only the normal one; setTitleColor prefers the list.
     */
    private ColorStateList txtColorList;
    private int txtTitleColor = Color.WHITE;

    private ChannelSelectView popEditChannel;

    private List<ChanelVo> contentDatas; //数据项
    private int mTabItemWidth;          //tab 选项卡的宽度
    /**
     * Index of the tab now shown as selected, so onPageSelected can clear it; it starts at 0,
     * matching the first tab that updateItemContent selects.
     */
    private int mTabOldPosition;

    @Bind(R.id.hsv_view)
    HorizontalScrollView mHorizontalScrollView;
    @Bind(R.id.hsv_content)
    LinearLayout mLinearLayout;
    @Bind(R.id.pager)
    ViewPager mViewPager;

    private MViewPageAdapter tabAdapter;

    @Bind(R.id.iv_manage)
    ImageView iv_manage;

    /**
     * 4 when there are fewer than 5 channels, otherwise 5; the window width is divided by it to
     * get mTabItemWidth.
     */
    private int tabsPerScreen;


    @SuppressLint("NewApi")
    public NewsView(Context context) {
        super(context);
        // Must come first: the bound views, including mViewPager and iv_manage, are null until
        // initView has bound them.
        initView();

        tabAdapter = new MViewPageAdapter();
        mViewPager.setAdapter(tabAdapter);
        mViewPager.addOnPageChangeListener(new MPagechangeListener());
        iv_manage.setOnClickListener(this);

        // Runs before any setData, so the first tabs are built while menuStyle is null and get
        // their colours later in setData.
        initTabItem();              //初始化tab选项卡数据
    }

    @Override
    public WidgetParamModel<Void> parseJson(JSONObject jsonObject) {
        Gson gson = new Gson();
        WidgetParamModel<Void> widgetDataModel = gson.fromJson(jsonObject.toString(), new TypeToken<WidgetParamModel<Void>>() {
        }.getType());
        return widgetDataModel;
    }

    private void initView() {
        if (curView == null) {
            // Inflating with this view as parent attaches the layout to it and returns it, so the
            // bind call fills the @Bind fields of this NewsView; once curView is set, later calls
            // do nothing.
            curView = mInflater.inflate(R.layout.widget_news, this);
            ButterKnife.bind(curView);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void setData(WidgetParamModel widgetParamModel) {
        // Each call starts a fresh MenuStyle; numeric style values that do not parse become 0.
        menuStyle = new MenuStyle();
        this.widgetParam = widgetParamModel;
        // widgetStyleModel is an inherited field; when it is null, an empty model stands in, so
        // the getters below still have an object to read.
        widgetStyle = widgetStyleModel != null ? widgetStyleModel : new WidgetStyleModel();
        menuStyle.viewWidth = Util.getIntValue(widgetStyle.getVwidth(),0);
        menuStyle.viewHeight = Util.getIntValue(widgetStyle.getVheight(),0);
        menuStyle.titleNormalFontSize = Util.getIntValue(widgetStyle.getnSize(),0);  //默认字号
        menuStyle.titleSelectedFontSize = Util.getIntValue(widgetStyle.getpSize(),0); //选中字号
        menuStyle.titleNormalColor = widgetStyle.getnColor();    //默认颜色
        menuStyle.titleSelectedColor = widgetStyle.getpColor();  //选中颜色
        menuStyle.padding = Util.getIntValue(widgetStyle.getPadding(),0);            //间距
        menuStyle.bgcolor = widgetStyle.getBgcolor();
        menuStyle.bgurl = widgetStyle.getBgurl();
        menuStyle.titleVisible = widgetStyle.getTitleVisible();
        menuStyle.lineVisible = widgetStyle.getLineVisible();

        //设置底部标题线
        if (!isEmpty(menuStyle.lineVisible)) {
            switch (menuStyle.lineVisible) {
                case ViewCEmun.VISIBLE:
                    mHorizontalScrollView.setVisibility(View.VISIBLE);
                    break;
                case ViewCEmun.INVISIBLE:
                    mHorizontalScrollView.setVisibility(View.INVISIBLE);
                    break;
                case ViewCEmun.GONE:
                    mHorizontalScrollView.setVisibility(View.GONE);
                    break;
            }
        }

        // Colours, background and tab loading are applied only while the strip is visible, so a
        // hidden strip keeps its layout defaults.
        if (mHorizontalScrollView.getVisibility() == View.VISIBLE) {
            //设置默认颜色
            if (!isEmpty(menuStyle.titleNormalColor)) {
                // With only a normal colour every tab gets that one colour; with both colours a
                // state list built from them is used.
                if (isEmpty(menuStyle.titleSelectedColor)) {
                    txtTitleColor = Util.parseColor(menuStyle.titleNormalColor);
                } else {
                    txtColorList = SelectorUtil.createColorStateList(Util.parseColor(menuStyle.titleNormalColor), Util.parseColor(menuStyle.titleSelectedColor));
                }

                // Tabs made before this style came take its colours too.
                for (int i = 0; i < mLinearLayout.getChildCount(); i++) {
                    setTitleColor((TextView) mLinearLayout.getChildAt(i).findViewById(R.id.tabname));
                }
            }

            //设置背景图
            if (!isEmpty(menuStyle.bgurl)) {

                // A background URL wins over bgcolor; if the image fails to load, the background
                // stays as it was.
                Picasso.with(context).load(menuStyle.bgurl).into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadFrom) {
                        // setBackground exists only from API 16 (JELLY_BEAN), so older devices
                        // take the older setBackgroundDrawable call.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            mHorizontalScrollView.setBackgroundDrawable(new BitmapDrawable(null, bitmap));
                        } else {
                            mHorizontalScrollView.setBackground(new BitmapDrawable(null, bitmap));
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }
                });
            } else if (!isEmpty(menuStyle.bgcolor)) {
                mHorizontalScrollView.setBackgroundColor(Util.getColor(menuStyle.bgcolor));
            }
            // The constructor has already created contentDatas, so this call returns without doing
            // anything.
            initTabItem();
        }
    }

    private void initTabItem() {

        // Only the first call does anything. The list is created before loading, so channels that
        // arrive later from the network are added to it.
        if (contentDatas == null) {
            contentDatas = new ArrayList<>();
            String channels = SpUtils.getStringToSp(context, ViewCEmun.CHANNEL_USER);
            // An empty value or "[]" counts as no saved channels, and they are fetched instead.
            if (!TextUtils.isEmpty(channels) && !channels.equals("[]")) {

                if (popEditChannel == null) {
                    // The popup exists only once channels are known; until then showPop does
                    // nothing.
                    popEditChannel = new ChannelSelectView(context, this);
                }

                List<ChanelVo> list = JSON.parseArray(channels, ChanelVo.class);
                contentDatas.addAll(list);
                updateItemContent();
            } else {
                //从网络请求标签
                RequestItenVo vo = new RequestItenVo();
                vo.setSiteId("4");
                RequestInfo requestInfo = RequestHelper.createRequestInfo("http://cms-api.portal.example/api/", RequestParameter.PORTAL_NEWSITEM, vo);
                OKHttpHelper.sendRequest(requestInfo, new ICallback() {
                    @Override
                    public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {

                    }

                    @Override
                    public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
                        String result = responseInfo.getResult();
                        if (!TextUtils.isEmpty(result)) {
                            List<ChanelVo> list = JSON.parseArray(result, ChanelVo.class);
                            // The raw response is stored under CHANNEL_USER, so later views read
                            // the channels from preferences instead of the network; an error or a
                            // cancel leaves the widget without tabs.
                            SpUtils.putValueToSp(context, ViewCEmun.CHANNEL_USER, result);
                            if (popEditChannel == null) {
                                popEditChannel = new ChannelSelectView(context, NewsView.this);
                            }
                            contentDatas.addAll(list);
                            updateItemContent();
                        }
                    }

                    @Override
                    public void onError(RequestInfo requestInfo, HttpException e) {

                    }

                    @Override
                    public void onCancel(RequestInfo requestInfo) {

                    }
                });
            }

        }
    }

    private void updateItemContent() {

        // Example: on a 1080 px wide window, 3 channels give 1080 / 4 = 270 px per tab, and 8
        // channels give 1080 / 5 = 216 px.
        if (contentDatas.size() < 5) {
            tabsPerScreen = 4;
        } else {
            tabsPerScreen = 5;
        }
        mTabItemWidth = CommonUtil.getWindowWidth(getContext()) / tabsPerScreen; //默认设置5个在屏幕，提供尺寸获取宽度

        for (ChanelVo item : contentDatas) {
            int index = contentDatas.indexOf(item);
            // Only the first channel starts selected, which matches mTabOldPosition starting at 0.
            final boolean isSelected = index == 0;
            addTabView(item, isSelected, index);
            NewsItemContainer con = new NewsItemContainer(context, item);
            tabAdapter.clist.add(con);
        }
        tabAdapter.notifyDataSetChanged();

        // Only the first page loads now; each other page loads the first time it is selected in
        // onPageSelected.
        if (tabAdapter.clist.size() > 0) {
            tabAdapter.clist.get(0).displayLoading();
        }
    }

    private void addTabView(ChanelVo vo, boolean isSelected, int position) {
        // Inflated without a parent, so the width and MATCH_PARENT height given to addView decide
        // the tab's size.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.tab_main_item, null);

        TextView tvTabName = (TextView) layout.findViewById(R.id.tabname);
        tvTabName.setText(vo.getName());
        tvTabName.setSelected(isSelected);
        setTitleColor(tvTabName);
        mLinearLayout.addView(layout, mTabItemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setOnClickListener(this);

        // onClick reads this tag back as the page index to show.
        layout.setTag(position);
    }


    /**
     * The style's title colours, where it gives them; otherwise the layout's own stay.
     */
    private void setTitleColor(TextView tvTabName) {
        if (txtColorList != null) {
            tvTabName.setTextColor(txtColorList);
        } else if (menuStyle != null && !isEmpty(menuStyle.titleNormalColor)) {
            tvTabName.setTextColor(txtTitleColor);
        }
    }

    private boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tabroot:
                // The tag is the Integer set in addTabView, unboxed here into the ViewPager
                // position.
                int position = (int) view.getTag();
                mViewPager.setCurrentItem(position);
                break;
            case R.id.iv_manage:  //频道管理
                showPop();
                break;
        }
    }

    private void showPop() {
        if (popEditChannel != null) {
            if (!popEditChannel.isShowing()) {
                // Shows the popup below iv_manage, offset by 1 px horizontally and 20 px
                // vertically; a second click closes it.
                popEditChannel.showAsDropDown(iv_manage, 1, 20);
            } else {
                popEditChannel.dismiss();
            }
        }
    }

    @Override
    public void onClose(List<ChanelVo> list) {

        // A null or empty list keeps the current channels and views.
        if (list != null && list.size() > 0) {
            contentDatas.clear();
            contentDatas.addAll(list);
            rebuildItemContent();
        }
    }

    /**
     * Created with the no-argument Handler constructor, so its messages run on the thread that
     * constructed this NewsView.
     */
    private MHandler mHandler = new MHandler();

    class MHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Replaces every page with a new container for the current channels, then returns to
            // page 0 and loads it, since the selected tab is again the first.
            tabAdapter.clist.clear();
            for (ChanelVo item : contentDatas) {
                NewsItemContainer con = new NewsItemContainer(context, item);
                tabAdapter.clist.add(con);
            }
            tabAdapter.notifyDataSetChanged();

            if (tabAdapter.clist.size() > 0) {
                mViewPager.setCurrentItem(0);
                tabAdapter.clist.get(0).displayLoading();
            }
        }
    }

    private void rebuildItemContent() {

        if (contentDatas.size() < 5) {
            tabsPerScreen = 4;
        } else {
            tabsPerScreen = 5;
        }
        mTabItemWidth = CommonUtil.getWindowWidth(getContext()) / tabsPerScreen; //默认设置5个在屏幕，提供尺寸获取宽度

        // Clears the old tabs and pager children before the new tabs are added; the page list
        // itself is rebuilt later, when MHandler handles the message.
        mLinearLayout.removeAllViews();
        mViewPager.removeAllViews();

        for (ChanelVo item : contentDatas) {
            int index = contentDatas.indexOf(item);
            final boolean isSelected = index == 0;
            addTabView(item, isSelected, index);
        }

        // The message is handled on a later turn of the handler's looper, so the pages are
        // replaced after this method returns.
        mHandler.sendEmptyMessage(0);
    }

    class MViewPageAdapter extends PagerAdapter {

        List<NewsItemContainer> clist;

        public MViewPageAdapter() {
            clist = new ArrayList<>();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view added here is also the returned key, so isViewFromObject can match by
            // identity.
            container.addView(clist.get(position).getContentView(), 0);
            return clist.get(position).getContentView();
        }

        @Override
        public int getCount() {
            return clist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // Pages rebuilt after a channel edit are new objects: the old ones must not be kept.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    class MPagechangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the chosen tab second from the left: at 216 px per tab, position 3 scrolls to
            // 432 px. Position 0 gives a negative value, and the scroll view stops that at its
            // left edge.
            mHorizontalScrollView.smoothScrollTo((position - 1) * mTabItemWidth, 0);

            //选中效果更换
            TextView tvTabName = (TextView) mLinearLayout.getChildAt(position).findViewById(R.id.tabname);
            // Marks the new tab selected and clears the old one, unless it is the same tab.
            tvTabName.setSelected(true);
            View oldview = mLinearLayout.getChildAt(mTabOldPosition);
            if (oldview != null && mTabOldPosition != position) {
                TextView tabName = (TextView) oldview.findViewById(R.id.tabname);
                tabName.setSelected(false);
            }
            mTabOldPosition = position;

            //数据内容加载
            NewsItemContainer item = tabAdapter.clist.get(position);
            // hasRequest stops a page from loading again on later visits.
            if(!item.hasRequest){
                item.displayLoading();
            }
        }
    }

    /**
     * Holds the style values that setData copies from the widget style model; the shown code reads
     * only the fields declared here.
     */
    class MenuStyle extends WidgetStyleModel {
        public int width;
        public int height;
        public int viewWidth;
        public int viewHeight;
        public int titleNormalFontSize;
        public int titleSelectedFontSize;
        public String titleNormalColor;
        public String titleSelectedColor;
        public String bgcolor;
        public String bgurl;
        public int padding;
        public String titleVisible; //是否可见
        public String lineVisible;
    }

}
