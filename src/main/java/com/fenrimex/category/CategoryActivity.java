/*
 * Shows service categories: it requests CATEGORY for a fixed city, keeps the "modelList" array and
 * fills the bundled "category" layout with it at typeid 8. Rendering runs on both success and
 * error, so a failed request still shows the layout with an empty category array. Widgets report
 * back through onHandlerEvent. Event 3 hands over a page index and its ServiceFragment, which
 * receives the "servicetab" layout filled with that category's children at typeid 9, the first
 * child marked as selected.
 */
package com.fenrimex.category;

import android.content.Intent;
import android.os.Bundle;

import com.fenrimex.base.BaseActivity;
import com.fenrimex.category.fragment.ServiceFragment;
import com.fenrimex.category.model.CategoryReqBody;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.search.LayoutJson;
import com.fenrimex.search.ResultCallback;
import com.fenrimex.search.SearchActivity;
import com.fenrimex.util.JsonFileUtil;
import com.fenrimex.util.Util;
import com.fenrimex.view.WidgetContainerLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.RequestHelper;
import com.vc.android.util.ULog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务分类页：布局 "category"（分类标签，typeid 8）；分类来自 CATEGORY，每个分类一页 ServiceFragment，
 * 页内是布局 "servicetab"（分类头，typeid 9，数据为该分类的子分类）和 SERVICE 返回的服务网格。
 * 事件：1 返回，2 打开搜索，3 (序号, ServiceFragment) 在该页显示前交给它布局JSON
 */
public class CategoryActivity extends BaseActivity implements IHandlerEventListener
{
    //城市编号（与天气页相同）
    private static final String CITY_ID = "320500";

    private WidgetContainerLayout widgetContainerLayout;

    //各分类（含子分类 children），顺序同标签
    private JSONArray catalogs = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        widgetContainerLayout = new WidgetContainerLayout(this);
        // Pull-to-refresh is turned off on this container.
        widgetContainerLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        setContentView(widgetContainerLayout);

        CategoryReqBody body = new CategoryReqBody();
        body.setCityId(CITY_ID);
        RequestInfo requestInfo = RequestHelper.createRequestInfo("http://api.example/", RequestParameter.CATEGORY, body);
        OKHttpHelper.sendRequest(requestInfo, new ResultCallback()
        {
            @Override
            public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo)
            {
                try
                {
                    // A missing or malformed result keeps the previous catalogs and is only
                    // logged.
                    catalogs = new JSONObject(responseInfo.getResult()).getJSONArray("modelList");
                }
                catch (Exception e)
                {
                    ULog.error(e.toString());
                }
                showCategories();
            }

            @Override
            public void onError(RequestInfo requestInfo, HttpException e)
            {
                Util.showToast(CategoryActivity.this, "分类加载失败");
                showCategories();
            }
        });
    }

    private void showCategories()
    {
        try
        {
            String json = Util.readAssertResource(this, JsonFileUtil.getLocalJsonByKey("category"));
            // Any failure reading or filling the layout is logged and leaves the container without
            // data.
            widgetContainerLayout.setData(LayoutJson.putData(json, "8", catalogs).toString(), this, this);
        }
        catch (Exception e)
        {
            ULog.error(e.toString());
        }
    }

    @Override
    public void onHandlerEvent(int event, Object... params)
    {
        switch (event)
        {
            case 1:
                finish();
                break;
            case 2:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case 3:
                // 该分类的子分类作分类头，第一个为选中项
                try
                {
                    // params[0] indexes catalogs, which the class comment gives the same order as
                    // the tabs. A category with a missing or empty children array throws here and
                    // is only logged, so that page gets no data.
                    JSONArray children = catalogs.getJSONObject((Integer) params[0]).getJSONArray("children");
                    // The flag is written into catalogs itself, so it stays there if the same page
                    // asks again.
                    children.getJSONObject(0).put("isSelected", true);
                    String json = Util.readAssertResource(this, JsonFileUtil.getLocalJsonByKey("servicetab"));
                    ((ServiceFragment) params[1]).setFragmentData(LayoutJson.putData(json, "9", children));
                }
                catch (Exception e)
                {
                    ULog.error(e.toString());
                }
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        widgetContainerLayout.onDestroy();
        super.onDestroy();
    }
}
