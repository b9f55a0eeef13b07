/*
 * Parses a layout string, finds the id of the first contents entry whose typeid matches, and puts
 * the array under contents.data of every params entry with that id.
 */
package com.fenrimex.search;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 布局JSON的数据填充：宿主把从服务器取到的数据放进某类控件的 contents.data
 */
public class LayoutJson {

    /**
     * 把 data 放进布局中第一个 typeid 控件的参数（contents.data）；布局中没有该控件时不变
     */
    public static JSONObject putData(String layoutJson, String typeid, JSONArray data) throws JSONException {
        JSONObject layout = new JSONObject(layoutJson);
        JSONArray contents = layout.getJSONArray("contents");
        String id = null;
        for (int i = 0; i < contents.length() && id == null; i++) {
            if (typeid.equals(contents.getJSONObject(i).optString("typeid"))) {
                id = contents.getJSONObject(i).optString("id");
            }
        }
        JSONArray params = layout.getJSONArray("params");
        for (int i = 0; i < params.length(); i++) {
            JSONObject param = params.getJSONObject(i);
            // With no match, id stays null, and optString returns "" rather than null, so no param
            // matches; a missing contents or params array throws JSONException.
            if (param.optString("id").equals(id)) {
                param.getJSONObject("contents").put("data", data);
            }
        }
        return layout;
    }
}
