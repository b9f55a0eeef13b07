package com.fenrimex.usercenter;

import android.app.Activity;
import android.widget.LinearLayout;

import com.fenrimex.model.WidgetParamModel;
import com.fenrimex.util.JsonFileUtil;
import com.fenrimex.util.Util;
import com.fenrimex.view.BaseWidgetView;
import com.fenrimex.widget.msg.MsgCenterView;
import com.fenrimex.widget.my.UserCenterView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * The "my" layout asset (json/my.json) on a screen, its widgets built, styled and filled the way
 * WidgetContainerLayout.addWidget does (that container and its hosts are not in the build yet).
 */
final class MyPage {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    UserCenterView user;
    MsgCenterView msg;

    MyPage() throws Exception {
        JSONObject page = new JSONObject(Util.readAssertResource(activity, JsonFileUtil.getLocalJsonByKey("my")));
        JSONArray contents = page.getJSONArray("contents");
        JSONArray params = page.getJSONArray("params");
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < contents.length(); i++) {
            String typeid = contents.getJSONObject(i).getString("typeid");
            BaseWidgetView view = "18".equals(typeid) ? (user = new UserCenterView(activity)) : (msg = new MsgCenterView(activity));
            JSONObject param = params.getJSONObject(i);
            WidgetParamModel model = view.parseJson(param);
            view.setStyle(param.optString("vcid") + model.getId(), model);
            view.setData(model);
            root.addView(view);
        }
        activity.setContentView(root);
    }

    /** What the host's onResume passes on to every widget. */
    void resume() {
        user.onResume();
        msg.onResume();
    }
}
