/*
 * Builds a pull-to-refresh page from a server JSON description. Each entry in contents has a type
 * id mapped to a widget view, its parameters are looked up in the params array by id, and the
 * widget is placed in a top, floating-top or body container by its module priority. setData
 * compares the JSON's version with the last one seen: on a match it pushes new parameters into the
 * existing widgets in order, otherwise it clears everything and rebuilds. On a fresh or rebuilt
 * layout, widgets get sequential ids from 1, tracked in viewMap, which updates, the remove methods
 * and lifecycle forwarding all rely on.
 */
package com.fenrimex.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrimex.R;
import com.fenrimex.category.view.CategoryHeaderView;
import com.fenrimex.category.view.CategoryNameGridView;
import com.fenrimex.category.view.CategoryNameVerticalGridView;
import com.fenrimex.category.view.CategoryTitleView;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.inter.OnRefreshScrollListener;
import com.fenrimex.model.OutJsonModel;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.model.WidgetTypeModel;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.question.view.PostQuestionView;
import com.fenrimex.question.view.QuestionDetailView;
import com.fenrimex.question.view.QuestionListView;
import com.fenrimex.question.view.SelectPositionView;
import com.fenrimex.search.view.HotSearchView;
import com.fenrimex.search.view.SearchHistoryView;
import com.fenrimex.search.view.SearchTitleView;
import com.fenrimex.widget.banner.BannerView;
import com.fenrimex.widget.functionboard.FunctionBoardView;
import com.fenrimex.widget.grid.GridBoardView;
import com.fenrimex.widget.horizontalview.HorizontalView;
import com.fenrimex.widget.label.LabelBoardView;
import com.fenrimex.widget.msg.MsgCenterView;
import com.fenrimex.widget.my.UserCenterView;
import com.fenrimex.widget.news.MainNewsView;
import com.fenrimex.widget.news.NewsView;
import com.fenrimex.widget.pageitemboard.PageItemBoardView;
import com.fenrimex.widget.scroll.single.ImgScrollBoardView;
import com.fenrimex.widget.status.StatusBarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vc.android.util.ULog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组件的容器——对应的是一级Layout
 **/
public class WidgetContainerLayout extends BaseView {


    /**
     * Filled by the generated binder during initView; holds widgets whose module priority is 1 or
     * 3.
     */
    @Bind(R.id.llTopContainer)
    LinearLayout llTopContainer;
    /**
     * Holds every widget whose module priority is not 1, 3 or 4.
     */
    @Bind(R.id.llBodyContainer)
    LinearLayout llBodyContainer;

    /**
     * Scroll callbacks from the refresh view are forwarded to each entry; getView adds status bar
     * widgets here, while the remove methods and the rebuild in setData take them out.
     */
    private List<OnRefreshScrollListener> onRefreshScrollListenerList;


    /**
     * Widgets keyed by the view id given in addWidget; updateData looks them up by list position
     * plus one, so the keys must follow content order.
     */
    protected Map<Integer, BaseWidgetView> viewMap;
    // 最后添加的组件的id
    private int lastWidgetId;

    /**
     * Only set by the three-argument setData and only passed to type 8 widgets; it stays null if
     * that overload was never used.
     */
    private FragmentActivity fragmentActivity;
    @Bind(R.id.pullToRefreshScrollView)
    RefreshScrollView pullToRefreshScrollView;

    // 上一次获取的json版本号，比较新版本号和旧版本号，决定是更新数据还是重新添加组件.
    private String json_version = "";

    /**
     * Receives widgets with module priority 4.
     */
    @Bind(R.id.llFloatTopContainer)
    LinearLayout llFloatTopContainer;
    /**
     * Raw JSON from the last addData call; addWidget parses it again for each widget to look up
     * its params.
     */
    private String containerJson;
    private IHandlerEventListener handlerEventListener;
    private List<WidgetTypeModel> tempContentsList;
    /**
     * Message code 1 adds widgets from tempContentsList on this handler's thread, and addWidget
     * returns at once when that list is null; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    addWidget(tempContentsList);
                    break;
                default:
                    break;
            }

        }
    };

    public WidgetContainerLayout(Context context) {
        super(context);
        initView();
    }

    public WidgetContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * The map and list are created before inflation, and binding must happen before the refresh
     * view is configured because initPullToRefreshScrollView uses the bound
     * pullToRefreshScrollView field.
     */
    protected void initView() {
        viewMap = new HashMap<>();
        onRefreshScrollListenerList = new ArrayList<>();
        curView = mInflater.inflate(R.layout.basecontainer, this, true);
        ButterKnife.bind(curView);
        initPullToRefreshScrollView();
    }

    private void initPullToRefreshScrollView() {
        // Both pull directions are enabled; the labels below are set only on the end (pull-up)
        // loading layout, since the proxy is requested with start false and end true.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载");// 上拉时显示的提示
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("查看更多");// 松开时的提示
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        // A single listener on the refresh view fans out to onRefreshScrollListenerList, so
        // widgets join or leave by editing that list rather than replacing this listener.
        pullToRefreshScrollView.setOnScrollListener(new OnRefreshScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                for (OnRefreshScrollListener listener : onRefreshScrollListenerList) {
                    listener.onScrollChanged(l, t, oldl, oldt);
                }
            }
        });
    }


    /**
     * 传入FragmentActivity，供需要它的组件使用
     */
    public void setData(String json, IHandlerEventListener handlerEventListener,
                        FragmentActivity fragmentActivity) {
        // Stored before delegating so widgets created during a rebuild can receive it.
        this.fragmentActivity = fragmentActivity;
        setData(json, handlerEventListener);
    }

    /**
     * 如果json版本号没有变化，则只需要更新已有组件的数据；否则删除所有组件并重新添加。
     */
    public void setData(String json, IHandlerEventListener handlerEventListener) {


        try {
            JSONObject contentObject = new JSONObject(json);
            String current_json_version = contentObject.optString("version");
            // Example: with stored version "3", incoming "3" updates the widgets in place, while
            // incoming "4" rebuilds them and then stores "4".
            if (CommonUtil.isNotNull(current_json_version) && json_version.equals(current_json_version)) {
                // 更新数据
                updateData(json);
            } else {
                // 添加所有组件数据
                // 删除所有组件
                removeAllWidgets();
                // 清除组件map、组件id和滚动监听
                viewMap.clear();
                // Ids restart at 1 so they line up again with the positions updateData reads; the
                // listener list is emptied because getView registers status bars again during
                // addData.
                lastWidgetId = 0;
                onRefreshScrollListenerList.clear();
                addData(json, handlerEventListener);
                // 记录当前版本号.
                json_version = current_json_version;
            }
        } catch (Exception e) {
            // Failures are only printed; if the JSON cannot be parsed at the top, the existing
            // widgets and stored version stay as they were.
            e.printStackTrace();
        }
    }

    /**
     * Clears only the three containers; callers reset viewMap and the listener list themselves.
     */
    private void removeAllWidgets() {
        llFloatTopContainer.removeAllViews();
        llTopContainer.removeAllViews();
        llBodyContainer.removeAllViews();

    }

    /**
     * 用新的json数据更新已有组件的数据，不重新创建组件
     */

    public void updateData(String json) {
        ULog.debug(json);
        try {
            OutJsonModel outJsonModel = gson.fromJson(json, OutJsonModel.class);
            //获取全部服务器传过来的组件数据数据
            List<WidgetTypeModel> contentsList = outJsonModel.getContents();
            JSONObject contentObject = new JSONObject(json);
            // Index i maps to widget id i + 1, matching the order in which addWidget assigned ids;
            // entries whose widget was skipped or removed find no view and are left alone.
            // Example: contents [A, unknown type, C] got ids 1, 2 (unused) and 3, so index 2
            // updates C.
            for (int i = 0; i < contentsList.size(); i++) {
                // Each widget is wrapped separately so one failing widget does not stop the rest
                // from updating.
                try {
                    WidgetTypeModel widgetTypeModel = contentsList.get(i);
                    // 取出已有组件
                    BaseWidgetView view = viewMap.get(i + 1);
                    if (view != null) {
                        // 根据id，解析数据
                        String id = widgetTypeModel.getId();
                        // Parameters come from the incoming JSON's params array, so the existing
                        // views receive the new values without being recreated.
                        JSONObject widgetDataJson = getWidgetDataById(id, contentObject);
                        WidgetParamModel widgetParamModel = view.parseJson(widgetDataJson);
                        // 根据组件的类型，设置数据.
                        view.setData(widgetParamModel);
                    }
                } catch (Exception e) {
                    ULog.error(e.toString());
                }
            }
        } catch (JSONException e) {
            ULog.error(e.toString());
        }
    }


    /**
     * Creates, configures and places each widget in list order; it reads containerJson and
     * handlerEventListener from fields, so addData must set them first.
     */
    private void addWidget(List<WidgetTypeModel> contentsList) {
        if (contentsList == null) {
            return;
        }
        try {
            for (WidgetTypeModel widgetTypeModel : contentsList) {
                // 产生组件
                BaseWidgetView view = getView(widgetTypeModel, handlerEventListener);
                // 组件id按在列表中的位置递增（与 updateData 的对应关系一致），删除部分组件后再添加也不重复
                lastWidgetId++;
                // The id was consumed just above, so an unknown type still leaves a gap and later
                // ids stay equal to list position plus one.
                if (view == null) {
                    // 未知的组件类型：跳过，其余组件照常加载
                    ULog.error("WidgetContainerLayout: 未知的组件类型 " + widgetTypeModel.getTypeid());
                    continue;
                }
                // 根据id，解析数据
                String id = widgetTypeModel.getId();
                // A JSONException here ends the whole loop, leaving earlier widgets added and
                // later ones not.
                JSONObject widgetDataJson = getWidgetDataById(id, new JSONObject(containerJson));
                WidgetParamModel widgetParamModel = view.parseJson(widgetDataJson);
                // The style key is the params entry's vcid joined with the parsed model id; with
                // no matching params entry, vcid is an empty string.
                view.setStyle(widgetDataJson.optString("vcid") + widgetParamModel.getId(), widgetParamModel);
                // 为组件layout赋数据
                view.setData(widgetParamModel);

                // 加载模块位置，1或者是3就是转载到上面的布局，4是悬浮在顶部的布局。
                if ("1".equals(widgetTypeModel.getModulepriority()) || "3".equals(widgetTypeModel.getModulepriority())) {
                    llTopContainer.addView(view);
                } else {
                    if ("4".equals(widgetTypeModel.getModulepriority())) {
                        llFloatTopContainer.addView(view);
                    } else
                        llBodyContainer.addView(view);
                }
                // 为组件设置ID值
                view.setId(lastWidgetId);
                // 把组件加入viewMap
                viewMap.put(lastWidgetId, view);
            }

        } catch (JSONException e) {
            ULog.error(e.toString());
        }
    }

    public void addData(String json, final IHandlerEventListener handlerEventListener) {
        ULog.debug(json);
        try {


            // Saved before addWidget runs because it reads both fields instead of taking them as
            // arguments. Called directly, this method appends after the existing widgets without
            // clearing them and leaves json_version unchanged.
            containerJson = json;
            this.handlerEventListener = handlerEventListener;
            OutJsonModel outJsonModel = gson.fromJson(json, OutJsonModel.class);
            //获取全部服务器传过来的组件数据数据
            List<WidgetTypeModel> contentsList = outJsonModel.getContents();
            addWidget(contentsList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addWidgets() {

    }


    /**
     * Total widgets currently shown across the three containers.
     */
    private int getCurrentChildCount() {
        return llTopContainer.getChildCount() + llBodyContainer.getChildCount() + llFloatTopContainer.getChildCount();
    }

    /**
     * Returns null for any type id not listed here, which addWidget logs and skips.
     */
    private BaseWidgetView getView(WidgetTypeModel widgetTypeModel, IHandlerEventListener handlerEventListener) {
        BaseWidgetView baseWidgetView = null;
        String typeId = widgetTypeModel.getTypeid();
        if ("0".equals(typeId)) {
            baseWidgetView = new ActionbarView(context, handlerEventListener);
        } else if ("1".equals(typeId)) {
            baseWidgetView = new StatusBarView(context);
            // Type 1 is the only type registered for scroll callbacks; the cast requires the
            // status bar view to implement OnRefreshScrollListener.
            onRefreshScrollListenerList.add((OnRefreshScrollListener) baseWidgetView);
        } else if ("2".equals(typeId)) {
            baseWidgetView = new BannerView(context);
        } else if ("12".equals(typeId)) {
            baseWidgetView = new SearchTitleView(context, handlerEventListener);
        } else if ("13".equals(typeId)) {
            baseWidgetView = new HotSearchView(context, handlerEventListener);
        } else if ("14".equals(typeId)) {
            baseWidgetView = new SearchHistoryView(context, handlerEventListener);
        } else if ("5".equals(typeId)) {
            baseWidgetView = new ImgScrollBoardView(context);
        } else if ("8".equals(typeId)) {
            baseWidgetView = new CategoryTitleView(context, fragmentActivity, handlerEventListener);
        } else if ("9".equals(typeId)) {
            baseWidgetView = new CategoryHeaderView(context, handlerEventListener);
        } else if ("11".equals(typeId)) {
            baseWidgetView = new CategoryNameGridView(context);
        } else if ("10".equals(typeId)) {
            baseWidgetView = new CategoryNameVerticalGridView(context);
        } else if ("3".equals(typeId)) {
            baseWidgetView = new PageItemBoardView(context);
        } else if ("6".equals(typeId)) {
            baseWidgetView = new LabelBoardView(context);
        } else if ("4".equals(typeId)) {
            baseWidgetView = new FunctionBoardView(context);
        } else if ("25".equals(typeId)) {
            baseWidgetView = new GridBoardView(context);
        } else if ("16".equals(typeId)) {
            //新闻
            baseWidgetView = new NewsView(context);
        } else if ("15".equals(typeId)) {
            baseWidgetView = new MainNewsView(context);
        } else if ("7".equals(typeId)) {
            //横向滑动控件
            baseWidgetView = new HorizontalView(context, handlerEventListener);
        } else if ("17".equals(typeId)) {
            baseWidgetView = new QuestionListView(context, handlerEventListener);
        } else if ("20000".equals(typeId)) {
            baseWidgetView = new QuestionDetailView(context, handlerEventListener);
        } else if ("20001".equals(typeId)) {
            baseWidgetView = new PostQuestionView(context, handlerEventListener);
        } else if ("20002".equals(typeId)) {
            baseWidgetView = new SelectPositionView(context, handlerEventListener);
        } else if ("18".equals(typeId)) {
            baseWidgetView = new UserCenterView(context);
        } else if ("101".equals(typeId)) {
            //消息通知
            baseWidgetView = new NotifyBarView(context);
        } else if ("19".equals(typeId)) {
            //消息中心
            baseWidgetView = new MsgCenterView(context);
        }
        return baseWidgetView;
    }

    /**
     * 根据id，更新组件的相应数据.
     */
    public void updateWidgetById(int widgetId, WidgetParamModel widgetParamModel) {
        // Unknown or already removed ids are ignored.
        BaseWidgetView baseWidgetView = viewMap.get(widgetId);
        if (baseWidgetView != null) {
            baseWidgetView.setData(widgetParamModel);
        }
    }

    /**
     * 根据id，从指定json中获取组件的参数，找不到时返回空对象
     */
    private JSONObject getWidgetDataById(String id, JSONObject contentObject) {
        // Returns the first params entry whose id matches, or an empty object. Example: params
        // [{"id":"a"},{"id":"b"}] with id "b" returns the second entry, and id "c" returns {}.
        JSONArray jsonArray = contentObject.optJSONArray("params");
        JSONObject returnJson = new JSONObject();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject paramObject = (JSONObject) jsonArray.opt(i);
            if (id.equals(paramObject.optString("id"))) {
                returnJson = paramObject;
                break;
            }
        }
        return returnJson;
    }


    /**
     * 根据id，移除对应的组件
     *
     * @param id 组件对应的ID
     */
    public void removeWidgetById(int id) {
        // viewMap.remove returns the removed widget or null; List.remove then drops that widget
        // from the scroll listeners if it is there and does nothing otherwise.
        onRefreshScrollListenerList.remove(viewMap.remove(id));
        // Each container is searched because the map does not record where a widget was placed; in
        // each container only the first child with that id is removed.
        removeViewById(llFloatTopContainer,id);
        removeViewById(llTopContainer, id);
        removeViewById(llBodyContainer, id);
    }

    private void removeViewById(ViewGroup vg, int id) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            if (v.getId() == id) {
                vg.removeView(v);
                break;
            }
        }
    }

    /**
     * 保留指定id的组件，把其余的所有组件全部删除。
     */
    public void removeOthersWidgetById(int id) {

        // A widget with the given id survives in whichever container holds it; every other widget
        // in all three containers is removed.
        removeOthersViewsById(llFloatTopContainer,id);
        removeOthersViewsById(llTopContainer, id);
        removeOthersViewsById(llBodyContainer, id);
    }

    /**
     * 保留指定id的组件，其余的都删除掉.
     */
    private void removeOthersViewsById(ViewGroup viewGroup, int id) {
        // Children are collected first and removed afterwards, since removing while indexing would
        // shift later children down and skip some.
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            // The cast relies on every child having been added by addWidget.
            BaseWidgetView v = (BaseWidgetView) viewGroup.getChildAt(i);
            if (v.getId() == id) {
                continue;
            } else {
                viewList.add(v);
            }
        }
        // 删除子组件
        for (View view : viewList) {
            viewGroup.removeView(view);
            // Removed widgets also leave viewMap and the listener list, so later updates and
            // lifecycle forwarding no longer reach them.
            viewMap.remove(view.getId());
            onRefreshScrollListenerList.remove(view);
        }
    }

    /**
     * 设置下拉刷新的种类
     *
     * @param mode 下拉刷新的种类
     */
    public void setMode(PullToRefreshBase.Mode mode) {
        // Replaces the BOTH mode set in initPullToRefreshScrollView.
        pullToRefreshScrollView.setMode(mode);
    }

    /**
     * 设置刷新监听
     */

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2<ScrollView> onRefreshListener) {
        pullToRefreshScrollView.setOnRefreshListener(onRefreshListener);
    }

    /**
     * 表示下拉刷新完成.
     */
    public void onRefreshComplete() {
        // Call once a refresh triggered through the listener has finished, so the loading
        // indicator is reset.
        pullToRefreshScrollView.onRefreshComplete();
    }


    public void onDestroy() {

        // Forwarded to every widget still in viewMap, in the map's unspecified iteration order;
        // widgets dropped by the remove methods are not notified.
        Collection<BaseWidgetView> coll = viewMap.values();
        Iterator<BaseWidgetView> iter = coll.iterator();
        while (iter.hasNext()) {
            BaseWidgetView widgetView = iter.next();
            widgetView.onDestroy();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Same forwarding as onDestroy: each widget still in viewMap receives the result and
        // decides for itself whether the request code is its own.
        Collection<BaseWidgetView> coll = viewMap.values();
        Iterator<BaseWidgetView> iter = coll.iterator();
        while (iter.hasNext()) {
            BaseWidgetView widgetView = iter.next();
            widgetView.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onResume() {
        // Same forwarding to each widget still in viewMap.
        Collection<BaseWidgetView> coll = viewMap.values();
        Iterator<BaseWidgetView> iter = coll.iterator();
        while (iter.hasNext()) {
            BaseWidgetView widgetView = iter.next();
            widgetView.onResume();
        }
    }
}
