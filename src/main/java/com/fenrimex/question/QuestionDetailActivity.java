/*
 * Shows one question's detail screen. onCreate reads questionId from the json_param extra. setData
 * then loads the local template found under the key questiondetail and appends the id to
 * contents.data of the first params entry whose id is "1". It hands the resulting JSON to a
 * WidgetContainerLayout, passing this activity as the second argument, and event 0 from
 * onHandlerEvent finishes the activity.
 */
package com.fenrimex.question;

import android.os.Bundle;

import com.fenrimex.base.BaseActivity;
import com.fenrimex.inter.IHandlerEventListener;
import com.fenrimex.news.util.CommonUtil;
import com.fenrimex.question.model.QuestionIdModel;
import com.fenrimex.util.JsonFileUtil;
import com.fenrimex.util.Util;
import com.fenrimex.view.WidgetContainerLayout;
import com.vc.android.net.helper.JsonHelper;
import com.vc.android.util.ULog;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionDetailActivity extends BaseActivity implements IHandlerEventListener {
    private WidgetContainerLayout widgetContainerLayout;
    private String questionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widgetContainerLayout = new WidgetContainerLayout(this);
        setContentView(widgetContainerLayout);
        String json_param = getIntent().getStringExtra("json_param");
        // Without the extra, setData is never called and the layout stays empty.
        if(CommonUtil.isNotNull(json_param)){
            try {
                JSONObject jsonObject=new JSONObject(json_param);
                questionId = jsonObject.optString("questionId");
               setData();
            }catch (Exception e){
                ULog.error(e.toString());
            }
        }
    }

    private void setData() {
        String json = Util.readAssertResource(this, JsonFileUtil.getLocalJsonByKey("questiondetail"));
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("params");
            JSONObject widgetDataJson = null;
            // A missing params array or a non-object entry throws here, and the catch below logs
            // it so nothing is rendered.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.opt(i);
                if ("1".equals(object.optString("id"))) {
                    widgetDataJson = object;
                    break;
                }
            }

            QuestionIdModel questionIdModel=new QuestionIdModel();
            questionIdModel.setId(questionId);
            // The id model is always built, but if no entry has id "1" the template is rendered
            // unchanged.
            if (null != widgetDataJson) {
                JSONArray dataArray = widgetDataJson.optJSONObject("contents").
                        optJSONArray("data");
                // put appends, so the id follows any data already in the template.
                dataArray.put(new JSONObject(JsonHelper.toJSONString(questionIdModel)));
            }
            json = jsonObject.toString();
            widgetContainerLayout.setData(json, this);
        }catch (Exception e){
            ULog.error(e.toString());
        }
    }

    @Override
    public void onHandlerEvent(int eventId, Object... params) {
        switch (eventId){
            // navigation bar back
            case 0:
                finish();
                break;
        }
    }
}
