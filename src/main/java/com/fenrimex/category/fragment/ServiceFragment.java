/*
 * Shows a service category screen built by a WidgetContainerLayout from widget JSON that is passed
 * in before the view exists. setFragmentData must run before onCreateView, because onCreateView
 * reads that JSON to render the initial widgets. The id of the first category in the first widget
 * is then used to request its services, and the response is added to the container. When a header
 * widget raises EVENTID_REQUESTNAMEDATA with a chosen category and a widget id, the services of
 * that category are requested again. Before that response is added, removeOthersWidgetById is
 * called with the widget id.
 */
package com.fenrimex.category.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrimex.category.model.CategoryHeaderModel;
import com.fenrimex.category.model.CategoryTitleModel;
import com.fenrimex.category.model.ServiceReqBody;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.net.OKHttpHelper;
import com.fenrimex.view.WidgetContainerLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.vc.android.net.ICallback;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.RequestHelper;
import com.vc.android.util.ULog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceFragment extends Fragment implements IHandlerEventListener
{
    /**
     * Event raised through onHandlerEvent with two params: the chosen CategoryHeaderModel and the
     * raising widget's id as a string.
     */
    public static final int EVENTID_REQUESTNAMEDATA = 1;

    private WidgetContainerLayout widgetContainerLayout;

    private JSONObject outJsonModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        widgetContainerLayout = new WidgetContainerLayout(getActivity());
        // Pull-to-refresh is turned off, so content changes only through the requests below.
        widgetContainerLayout.setMode(PullToRefreshBase.Mode.DISABLED);
        setData(outJsonModel.toString());
        return widgetContainerLayout;
    }

    public void setFragmentData(JSONObject jsonObject)
    {
        this.outJsonModel = jsonObject;
    }

    private void setData(String data)
    {
        // The container is given the widgets before the JSON is parsed here, so a parse failure
        // below still leaves them shown but sends no service request.
        widgetContainerLayout.setData(data, this);
        try
        {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.optJSONArray("params");
            // Expects {"params":[widget, ...]}; a missing params array or an empty one leads to a
            // null value and an exception, which is caught and logged.
            JSONObject widgetJsonObject = (JSONObject) jsonArray.opt(0);

            Gson gson = new Gson();
            WidgetParamModel<CategoryTitleModel> widgetParamModel = gson.fromJson(widgetJsonObject.toString(), new TypeToken<WidgetParamModel<CategoryTitleModel>>()
            {
            }.getType());

            // The first category in the first widget's contents is the one loaded first.
            CategoryTitleModel categoryTitleModel = widgetParamModel.getContents().getData().get(0);

            String categrayId = categoryTitleModel.getId();

            // -1 means nothing should be removed before the response is added.
            requestData(categrayId, -1);

        }
        catch (Exception e)
        {
            ULog.error(e.toString());
        }
    }

    /**
     * widgetId -1 adds the response to what is already shown; any other value has the success
     * handler call removeOthersWidgetById with it first.
     */
    private void requestData(String categrayId, final Integer widgetId)
    {
        ServiceReqBody serviceReqBody = new ServiceReqBody();
        serviceReqBody.setCatalogId(categrayId);

        RequestInfo requestInfo = RequestHelper.createRequestInfo("http://api.example/", RequestParameter.SERVICE, serviceReqBody);

        // Only onSuccess acts; cached, failed and cancelled requests leave the screen unchanged.
        OKHttpHelper.sendRequest(requestInfo, new ICallback()
        {
            @Override
            public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo)
            {

            }

            @Override
            public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo)
            {
                if (widgetId != -1)
                {
                    widgetContainerLayout.removeOthersWidgetById(widgetId);
                }
                // The fragment is passed as the listener so the added widgets can send events back
                // to onHandlerEvent.
                widgetContainerLayout.addData(responseInfo.getResult(), ServiceFragment.this);

            }

            @Override
            public void onError(RequestInfo requestInfo, HttpException e)
            {

            }

            @Override
            public void onCancel(RequestInfo requestInfo)
            {

            }
        });
    }

    @Override
    public void onHandlerEvent(int eventID, Object... params)
    {
        switch (eventID)
        {
            case EVENTID_REQUESTNAMEDATA:
                // Events with any other number of params are ignored.
                if (params.length == 2)
                {

                    CategoryHeaderModel categoryHeaderModel = (CategoryHeaderModel) params[0];
                    String widgetId = (String) params[1];

                    String categoryId = categoryHeaderModel.id;
                    // The widget id arrives as text and is parsed, e.g. "12" becomes 12;
                    // non-numeric text or params of other types throw here.
                    requestData(categoryId, Integer.valueOf(widgetId));

                }
                break;
        }
    }
}
