/*
 * Cordova plugin that answers the USERINFO action with the logged-in user's profile as a JSON
 * object, or with an error when nobody is logged in. It also holds a static, synchronized map of
 * callback contexts. saveCallbackContext stores a context under a generated key, and
 * retriveCallback removes and returns it, so each key can be read only once.
 */
package com.fenrimex.plugin;

import android.text.TextUtils;

import com.fenrimex.model.User;
import com.fenrimex.util.UserUtil;
import com.fenrimex.util.Util;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONException;
import org.json.JSONObject;

public class DFHPlugin extends CordovaPlugin {
    private static final String TAG = "DFHPlugin";
    private static final String ACTION_LOGIN = "LOGIN";
    private static final String ACTION_ACCESSTOKEN = "ACCESSTOKEN";
    private static final String ACTION_USERINFO = "USERINFO";
    public static final String CALLBACK_KEY = "CallbackContext";
    private static final HashMap<String, CallbackContext> callbacks = new HashMap<String, CallbackContext>();

    public DFHPlugin() {
    }

    public static synchronized CallbackContext retriveCallback(String key) {
        if (key == null) {
            return null;
        }
        return callbacks.remove(key);
    }

    private static synchronized String saveCallbackContext(CallbackContext callback) {
        // The key is the current time plus a random 0 to 9999, in hex. Two saves that produce the
        // same sum share a key, and the later put replaces the earlier one.
        String key = Long.toHexString(System.currentTimeMillis() + (long) (10000 * Math.random()));
        callbacks.put(key, callback);
        return key;
    }

    @Override
    public boolean execute(String action, CordovaArgs args, final CallbackContext callbackContext)
            throws JSONException {
        boolean result = false;
        if (!TextUtils.isEmpty(action)) {
            // Any other action, including an empty one, returns false, which Cordova reports as an
            // invalid action.
            if (action.equals(ACTION_USERINFO)) {
                JSONObject obj = new JSONObject();
                User user = UserUtil.getUser();
                // getUser() 未登录时也不为 null（游客也读它的 id），所以还要看登录状态
                if (user != null && Util.isLogin()) {
                    obj.put("account", user.account);
                    obj.put("id", user.id);
                    obj.put("username", user.username);
                    obj.put("email", user.email);
                    // An empty flag leaves the key out; otherwise the flag is sent upper-cased.
                    if (!TextUtils.isEmpty(user.IsEduBureauAccount)) {
                        obj.put("IsEduBureauAccount", user.IsEduBureauAccount.toUpperCase());
                    }
                    obj.put("schoolid", user.schoolid);
                    obj.put("teacherid", user.teacherid);
                    obj.put("userType", user.userType);
                } else {
                    // Returns true so the call counts as handled and the error reaches the
                    // JavaScript side.
                    callbackContext.error("Not logined!");
                    return true;
                }
                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, obj);
                callbackContext.sendPluginResult(pluginResult);
                result = true;
            }
        }
        return result;
    }
}
