/*
 * Robolectric tests of the network layer through OKHttpHelper, with Recorder capturing which
 * ICallback method each request ends in. Before each test the backend is started, the OKHttpEngine
 * cookie store is replaced with an empty map and the user is logged out, so cookies and sign-in
 * state do not carry over between tests. send() fires a request and blocks in Backend.await until
 * Recorder.done(); weather() and login() build the two requests most tests use. The tests cover
 * caching, error codes, per-host cookies, SSO ticket renewal, and what happens after
 * destroyRequests and cancelRequest.
 */
package com.fenrimex.net;

import com.alibaba.fastjson.JSON;
import com.fenrimex.Backend;
import com.fenrimex.base.BaseApplication;
import com.fenrimex.http.RequestParameter;
import com.fenrimex.model.CommonReq;
import com.fenrimex.util.UserUtil;
import com.vc.android.net.ICallback;
import com.vc.android.net.OKHttpEngine;
import com.vc.android.net.entity.HttpException;
import com.vc.android.net.entity.RequestInfo;
import com.vc.android.net.entity.ResponseInfo;
import com.vc.android.net.helper.RequestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OKHttpManagerTest {

    /** Records what the network layer hands a caller. */
    static class Recorder implements ICallback {
        /**
         * Body handed to onCache; it stays null when no cached copy was offered.
         */
        String cache;
        ResponseInfo success;
        /**
         * The RequestInfo passed to onSuccess. After a ticket renewal this is the re-sent request,
         * whose URL carries the ticket, not the one the test sent.
         */
        RequestInfo successRequest;
        String error;
        boolean cancelled;

        public void onCache(RequestInfo requestInfo, ResponseInfo responseInfo) {
            cache = responseInfo.getResponse();
        }

        public void onSuccess(RequestInfo requestInfo, ResponseInfo responseInfo) {
            successRequest = requestInfo;
            success = responseInfo;
        }

        public void onError(RequestInfo requestInfo, HttpException e) {
            error = e.getMessage();
        }

        public void onCancel(RequestInfo requestInfo) {
            cancelled = true;
        }

        /**
         * True once a success, error or cancel callback has fired; onCache alone does not end the
         * wait in send().
         */
        boolean done() {
            return success != null || error != null || cancelled;
        }
    }

    @Before
    public void setUp() {
        Backend.start();
        // A fresh empty cookie store, so a sign-in cookie from an earlier test is not sent.
        OKHttpEngine.getInstance().setCookieStore(new HashMap<String, java.util.List<Cookie>>());
        UserUtil.logout();
    }

    private static Recorder send(RequestInfo info) {
        final Recorder recorder = new Recorder();
        OKHttpHelper.sendRequest(info, recorder);
        // Callbacks arrive asynchronously, so this polls until done() is true.
        Backend.await(new Callable<Boolean>() {
            public Boolean call() {
                return recorder.done();
            }
        });
        return recorder;
    }

    private static RequestInfo weather(String areaId) {
        CommonReq req = new CommonReq();
        req.setAreaId(areaId);
        // The area id travels in the CommonReq body; for example, 320100 answers with citynm 南京 in
        // getPostAndCache.
        return RequestHelper.createRequestInfo("http://api.example/", RequestParameter.WEATHER, req);
    }

    private static RequestInfo login(String account, String password) {
        Map<String, String> body = new HashMap<String, String>();
        body.put("account", account);
        body.put("password", password);
        return RequestHelper.createRequestInfo("https://sso.example/", RequestParameter.LOGIN, body);
    }

    // J7: GET and POST_FORM reach the server; a good GET body comes back as onCache next time
    @Test
    public void getPostAndCache() {
        Recorder first = send(weather("320100"));
        assertEquals("南京", JSON.parseArray(first.success.getResult()).getJSONObject(0).getString("citynm"));
        // The same GET a second time: its onCache carries exactly the response string that the
        // first call received.
        Recorder second = send(weather("320100"));
        assertEquals(first.success.getResponse(), second.cache);

        Recorder signIn = send(login("zhangwei", "123456"));
        assertEquals("zhangwei", JSON.parseObject(signIn.success.getResult()).getString("account"));
        // A repeated login gets no onCache, so its body is never served from the cache.
        assertNull(send(login("zhangwei", "123456")).cache);
    }

    // errors for a non-200, a non-JSON body and the network; a ticket renewal that fails reaches the caller
    @Test
    public void errorsForStatusAndNetwork() {
        assertEquals("HttpException code=404", send(RequestHelper.createRequestInfo("http://api.example/", RequestParameter.JSON, null)).error);
        // A URL with no RequestParameter, pointing at an HTML article page, gives code -4, the
        // body that is not JSON.
        assertEquals("HttpException code=-4", send(new RequestInfo.Builder().url("http://cms-api.example/news/article/n101.html").build()).error);
        RequestInfo user = RequestHelper.createRequestInfo("http://user-center.example/", RequestParameter.GET_USER_INFO, null);
        String server = System.getProperty("fenrimex.server");
        // Port 1 on the loopback refuses connections, so both the weather and the user-info
        // request fail at the network with code -2; the finally block restores the address so the
        // backend is reachable again.
        System.setProperty("fenrimex.server", "http://127.0.0.1:1");
        try {
            assertEquals("HttpException code=-2", send(weather("320500")).error);
            assertEquals("HttpException code=-2", send(user).error);
        } finally {
            System.setProperty("fenrimex.server", server);
        }
    }

    // cookies are kept per host: the sign-in cookie of 127.0.0.1 does not go to localhost
    @Test
    public void cookiesKeptPerHost() {
        send(login("zhangwei", "123456"));
        RequestInfo user = RequestHelper.createRequestInfo("http://user-center.example/", RequestParameter.GET_USER_INFO, null);
        String server = System.getProperty("fenrimex.server");
        System.setProperty("fenrimex.server", server.replace("127.0.0.1", "localhost"));
        try {
            Recorder other = send(user);
            assertEquals("登录已失效，请重新登录", JSON.parseObject(other.success.getResponse()).getString("message"));
        } finally {
            System.setProperty("fenrimex.server", server);
        }
        assertEquals("zhangwei", JSON.parseObject(send(user).success.getResult()).getString("account"));
    }

    // SSO: ERROR/UNLOGIN renews the ticket through LOGINST and re-sends; without a session it logs out
    // and the caller gets its own request with the renewal's answer
    @Test
    public void ticketRenewalOrLogout() {
        RequestInfo user = RequestHelper.createRequestInfo("http://user-center.example/", RequestParameter.GET_USER_INFO, null);
        // Signed in as far as the flag goes, but with no session cookie: the renewal is refused,
        // the layer logs out and sets ISLOGIN false, and the refusal's code 1 reaches the caller.
        BaseApplication.ISLOGIN = true;
        Recorder refused = send(user);
        assertSame(user, refused.successRequest);
        assertEquals("1", JSON.parseObject(refused.success.getResponse()).getString("code"));
        assertFalse(BaseApplication.ISLOGIN);

        send(login("lina", "lina2016"));
        Recorder renewed = send(user);
        // With a session from the login above, the request that comes back is the re-sent one,
        // whose URL carries the renewed ST- ticket.
        assertTrue(renewed.successRequest.url().contains("ticket=ST-"));
        assertEquals("lina", JSON.parseObject(renewed.success.getResult()).getString("account"));
    }

    // after destroyRequests, later requests are answered again
    @Test
    public void requestsAfterDestroyAreAnswered() {
        // Destroys with nothing in flight, then sends again, to check that the layer still takes
        // new requests.
        OKHttpHelper.destroyRequests();
        assertEquals("南京", JSON.parseArray(send(weather("320100")).success.getResult()).getJSONObject(0).getString("citynm"));
    }

    @Test
    public void cancelRequestCancelsTheCall() throws Exception {
        // a server that takes the connection and never answers, so the call is still running
        ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        // The silent socket uses port 0, so the OS picks a free port; the socket accepts
        // connections but never reads or answers, which keeps the call in flight.
        String server = System.getProperty("fenrimex.server");
        System.setProperty("fenrimex.server", "http://127.0.0.1:" + silent.getLocalPort());
        Recorder recorder = new Recorder();
        try {
            // sendRequest returns the key under which the call is held in OKHttpManager's private
            // mCallMap, read here by reflection to get the okhttp Call before it is cancelled.
            String key = OKHttpHelper.sendRequest(weather("320500"), recorder);
            Field calls = OKHttpManager.class.getDeclaredField("mCallMap");
            calls.setAccessible(true);
            Call call = (Call) ((Map<?, ?>) calls.get(OKHttpManager.getInstance())).get(key);
            OKHttpHelper.cancelRequest(key);
            // Asserted right after cancelRequest without waiting, so onCancel has to run within
            // that call.
            assertTrue(recorder.cancelled);
            assertTrue(call.isCanceled());
        } finally {
            System.setProperty("fenrimex.server", server);
        }
        // Gives the cancelled call time to fail and any callback posted to the main looper time to
        // run, so a late onSuccess or onError would show up in the asserts below.
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNull(recorder.success);
        assertNull(recorder.error);
        silent.close();
    }
}
