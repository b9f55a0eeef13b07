/*
 * Drives a web page's native bridge from end to end under Robolectric. The test starts the test
 * backend and signs a user in, lets RouteMgr turn the page URL into a started Intent, and builds
 * PluginActivity from that Intent. It then plays the WebView's part by feeding prompt() calls into
 * Cordova's chrome client through the prompt helper: one call opens the bridge and the later calls
 * invoke the plugin, before and after logout. The secret returned by the opening prompt has to be
 * carried in every later call.
 */
package com.fenrimex.news;

import android.app.Application;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.fenrimex.Backend;
import com.fenrimex.route.RouteMgr;
import com.fenrimex.util.UserUtil;
import com.fenrimex.usercenter.SignIn;

import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginActivityTest {

    // J16: a web link opens PluginActivity; the page's cordova.js asks DFHPlugin for USERINFO.
    @Test
    public void pageGetsTheSignedInUserFromDfhPlugin() throws Exception {
        String base = Backend.start().baseUrl();
        SignIn.as("zhangwei", "123456");
        String page = base + "/news/article/n101.html";
        Application app = RuntimeEnvironment.getApplication();
        RouteMgr.getRouteMgr().jumpTo(app, page);
        // The Intent that jumpTo started is read back from the application's shadow, so
        // PluginActivity is built from exactly what routing produced.
        Intent intent = shadowOf(app).getNextStartedActivity();
        PluginActivity activity = Robolectric.buildActivity(PluginActivity.class, intent).setup().get();

        // The view is looked up by the numeric id 100 and cast to CordovaWebView, so this line
        // throws ClassCastException if that id holds another kind of view.
        CordovaWebView web = (CordovaWebView) activity.findViewById(100);
        ShadowWebView engine = shadowOf(web);
        assertEquals(page, engine.getLastLoadedUrl());
        // What the WebView and the page's cordova.js (its prompt bridge) do: page started, bridge
        // opened, then cordova.exec(ok, fail, "DFHPlugin", "USERINFO", []).
        engine.getWebViewClient().onPageStarted(web, page, null);
        // The empty message with gap_init:2 opens the bridge, and the value it returns becomes the
        // first element of each later gap: array.
        String secret = prompt(web, base, "", "gap_init:2");
        // The fourth array element is a callback id, and the assertion finds it echoed in the
        // answer, which ties each reply to its own call.
        String answer = prompt(web, base, "[]", "gap:[" + secret + ",\"DFHPlugin\",\"USERINFO\",\"DFHPlugin1\"]");

        assertTrue(answer, answer.contains("DFHPlugin1") && answer.contains("\"account\":\"zhangwei\""));

        UserUtil.logout();
        // The same call with a new callback id must now be refused, so sign-in state is read when
        // the call is made.
        String refused = prompt(web, base, "[]", "gap:[" + secret + ",\"DFHPlugin\",\"USERINFO\",\"DFHPlugin2\"]");
        assertTrue(refused, refused.contains("DFHPlugin2") && refused.contains("Not logined!"));
    }

    /** A prompt() of the page, as the WebView hands it to Cordova's chrome client; returns the answer. */
    private static String prompt(CordovaWebView web, String origin, String message, String defaultValue) {
        // A one-element array lets the anonymous subclass hand the confirmed value back, and the
        // value stays null if confirm is never called.
        final String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            public void onJsResultComplete(JsResult result) {
            }
        }) {
            @Override
            public void confirm(String value) {
                answer[0] = value;
            }
        };
        // The answer is read straight after onJsPrompt returns, so the client must confirm
        // synchronously or the helper returns null.
        web.getWebChromeClient().onJsPrompt(web, origin, message, defaultValue, result);
        return answer[0];
    }
}
