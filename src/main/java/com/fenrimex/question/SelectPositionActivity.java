/*
 * Lets the user pick a position. The caller's SelectPositionModel arrives in the POIINFO extra,
 * and setDefaultData inserts it into the json/SelectPosition.json template, which a
 * WidgetContainerLayout renders. When that layout reports event 5 with a model, the activity
 * returns it under the same POIINFO key with RESULT_OK and finishes. Event 0 finishes without
 * setting a result.
 */
package com.fenrimex.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.question.model.SelectPositionModel;
import com.fenrimex.util.Util;
import com.fenrimex.view.WidgetContainerLayout;
import com.vc.android.base.BaseActivity;
import com.vc.android.net.helper.JsonHelper;
import com.vc.android.util.ULog;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectPositionActivity extends BaseActivity implements IHandlerEventListener {

    private WidgetContainerLayout widgetContainerLayout;
    private SelectPositionModel selectPositionModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        widgetContainerLayout = new WidgetContainerLayout(this);
        setContentView(widgetContainerLayout);
        Intent intent = getIntent();
        // This is null when the caller sent no POIINFO extra.
        selectPositionModel = (SelectPositionModel) intent.getSerializableExtra("POIINFO");
        setDefaultData();
    }

    /**
     * Adds the incoming model to contents.data of the first params entry with id "1", then
     * renders. If there is no model or no entry matches, the template is rendered as is. Parse or
     * structure errors are only logged, and nothing is rendered.
     */
    public void setDefaultData() {
        String json = Util.readAssertResource(this, "json/SelectPosition.json");
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("params");
            JSONObject widgetDataJson = null;
            // Stops at the first entry whose id is "1"; later matches are ignored.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.opt(i);
                if ("1".equals(object.optString("id"))) {
                    widgetDataJson = object;
                    break;
                }
            }
            if (null != widgetDataJson && null != selectPositionModel) {
                JSONArray dataArray = widgetDataJson.optJSONObject("contents").
                        optJSONArray("data");
                // The model is serialized by JsonHelper and re-parsed so it can be appended as a
                // JSONObject.
                dataArray.put(new JSONObject(JsonHelper.toJSONString(selectPositionModel)));
            }
            json = jsonObject.toString();
            setData(json);
        }catch (Exception e){
            ULog.error(e.toString());
        }
    }

    public void setData(String json){
        // Passes this activity, an IHandlerEventListener, as the second argument alongside the
        // JSON.
        widgetContainerLayout.setData(json, this);
    }

    @Override
    public void onHandlerEvent(int eventId, Object... params) {
        switch (eventId) {
            // navigation bar back
            case 0:
                finish();
                break;
            // a position was picked; return it to the caller
            case 5:
                Intent intent = new Intent();
                // Expects the picked model as the first parameter; any other type there throws
                // ClassCastException before a result is set.
                SelectPositionModel poiInfo = (SelectPositionModel) params[0];
                // Uses the same key as the incoming extra, so the caller reads the result the way
                // it wrote the input.
                intent.putExtra("POIINFO", poiInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the layout created in onCreate.
        widgetContainerLayout.onDestroy();
    }

}
