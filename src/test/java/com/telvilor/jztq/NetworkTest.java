/*
 * Tests HttpUtils against StubServer and against small local HttpServer pages, then checks failure
 * codes passed to a screen's fail(). A recorder callback appends each JSON body, or "failure", to
 * a list that the tests poll with TestApp.await. Some tests redirect HttpUtils by swapping its
 * static OkHttpClient. tearDown rebuilds the client from httpClientBuilder and stops the last
 * page, so no redirect or open port carries into the next test.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telvilor.jztq.contants.Contast;
import com.telvilor.jztq.net.HttpUtils;
import com.telvilor.jztq.ui.activity.ErrorActivity;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.mine.SetActivity;
import com.telvilor.jztq.utils.EquipmentInfo;
import com.telvilor.jztq.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import stub.StubServer;

/** HttpUtils' three kinds of request and BaseActivity's routing of failed replies. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private StubServer server;
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final HttpUtils.ResponseResult recorder = new HttpUtils.ResponseResult() {
        @Override
        public void networkSuccess(String json) {
            results.add(json);
        }

        @Override
        public void onFailure() {
            results.add("failure");
        }
    };
    private HttpServer page;
    private String userAgent;

    @Before
    public void setUp() throws Exception {
        server = TestApp.stub();
    }

    @After
    public void tearDown() {
        HttpUtils.okHttpClient = HttpUtils.httpClientBuilder.build();
        if (page != null) {
            page.stop(0);
        }
    }

    /** A page on this machine answering status and body, remembering the User-Agent it got. */
    private String page(int status, String body) throws Exception {
        // Port 0 picks a free port. Each call replaces page, so tearDown stops only the last one.
        page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // HttpServer reads a length of 0 as chunked with no fixed size, so an empty body is
            // sent as -1, which means no body.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        page.start();
        return "http://127.0.0.1:" + page.getAddress().getPort() + "/";
    }

    /** Sends every request of an HttpUtils made before this call to url instead. */
    private static void sendAllTo(String url) {
        // The interceptor keeps the method, headers and body and changes only the URL.
        HttpUtils.okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(url).build())).build();
    }

    private void assertFailureFor(Runnable request) {
        // Cleared first so the wait needs exactly one failure from this request and nothing else.
        results.clear();
        request.run();
        TestApp.await(() -> results.equals(List.of("failure")));
    }

    @Test
    public void apiRequestCarriesEveryHeaderAndHandsOnTheJson() {
        // Starting MainActivity sends its own user info request, so the headers are read from the
        // last request to that path.
        MainActivity activity = TestApp.start();
        new HttpUtils().networkRequest(Contast.USER_FIND_USER_INFO, new FormBody.Builder().build(), recorder);
        TestApp.await(() -> results.size() == 1);
        assertTrue(results.get(0), results.get(0).contains("\"nickname\":\"用户10001\""));

        List<StubServer.Request> asked = server.requests(Contast.USER_FIND_USER_INFO);
        Map<String, String> headers = asked.get(asked.size() - 1).headers;
        // Fixed header values must match exactly. Device and token headers are compared with the
        // values the app reads itself.
        assertEquals("2003", headers.get("version"));
        assertEquals("official", headers.get("channel"));
        assertEquals("com.telvilor.jztq", headers.get("apppackagename"));
        assertEquals("0", headers.get("subchannelid"));
        assertEquals(EquipmentInfo.getUUID(), headers.get("deviceid"));
        assertEquals(Build.MANUFACTURER, headers.get("devicebrand"));
        assertEquals(Build.MODEL, headers.get("devicemodel"));
        assertEquals("jztq", headers.get("product_id"));
        assertEquals(SpUtils.getString(activity, "TOKEN"), headers.get("satoken"));
    }

    @Test
    public void apiRequestReportsErrorStatusEmptyOrNonJsonBodyAndRefusalAsFailure() throws Exception {
        HttpUtils http = new HttpUtils();
        // An unknown path fails, and the single recorded request shows it was not retried.
        assertFailureFor(() -> http.networkRequest("/api/none", new FormBody.Builder().build(), recorder));
        assertEquals(1, server.requests("/api/none").size());

        // A 200 with an empty body still counts as a failure.
        sendAllTo(page(200, ""));
        assertFailureFor(() -> http.networkRequest(Contast.USER_FIND_USER_INFO, new FormBody.Builder().build(), recorder));
        // Stopped here because the next page() call overwrites the field.
        page.stop(0);

        // A 200 whose body is HTML rather than JSON is a failure too.
        sendAllTo(page(200, "<html>502 Bad Gateway</html>"));
        assertFailureFor(() -> http.networkRequest(Contast.USER_FIND_USER_INFO, new FormBody.Builder().build(), recorder));

        int closed;
        // Binding port 0 and then closing the socket leaves a local port with nothing listening,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        sendAllTo("http://127.0.0.1:" + closed + "/");
        assertFailureFor(() -> http.networkRequest(Contast.USER_FIND_USER_INFO, new FormBody.Builder().build(), recorder));
    }

    @Test
    public void riskRequestsPostToTheRiskServiceWithTheirHeaders() {
        SpUtils.putString(RuntimeEnvironment.getApplication(), "TOKEN", "t-1");
        FormBody body = new FormBody.Builder().add("deviceId", EquipmentInfo.getUUID()).build();
        // The signed overload sends the timestamp as stimestamp and the sign as risksign, together
        // with a fixed appname and the stored token.
        new HttpUtils().networkRequest(body, 1700000000L, "sign-1", recorder);
        TestApp.await(() -> results.size() == 1);
        assertTrue(results.get(0).contains("\"risk\":false"));
        Map<String, String> signed = server.requests("/api/risk/getStatus").get(0).headers;
        assertEquals("%E8%BF%BD%E5%89%A7", signed.get("appname"));
        assertEquals("1700000000", signed.get("stimestamp"));
        assertEquals("sign-1", signed.get("risksign"));
        assertEquals("t-1", signed.get("satoken"));

        // The plain overload still sends the token but no risksign.
        new HttpUtils().networkRequest(body, recorder);
        TestApp.await(() -> results.size() == 2);
        Map<String, String> plain = server.requests("/api/risk/getStatus").get(1).headers;
        assertEquals("t-1", plain.get("satoken"));
        assertNull(plain.get("risksign"));
    }

    @Test
    public void getHtmlFetchesAPageAsADesktopBrowser() throws Exception {
        new HttpUtils().getHtml(page(200, "<html>hi</html>"), recorder);
        TestApp.await(() -> results.size() == 1);
        assertEquals("<html>hi</html>", results.get(0));
        // The page must receive a desktop browser User-Agent rather than the client's default.
        assertTrue(userAgent, userAgent.startsWith("Mozilla/5.0 (Windows NT 10.0; Win64; x64)"));
    }

    @Test
    public void staleTokenLogsInAgain() {
        MainActivity activity = TestApp.start();
        // A token the stub does not accept must make findUserInfo log in again exactly once and
        // store a new token.
        SpUtils.putString(activity, "TOKEN", "stale");
        int logins = server.requests(Contast.USER_LOGIN_USER).size();
        TestApp.profile(activity).presenter.findUserInfo();
        TestApp.await(() -> !SpUtils.getString(activity, "TOKEN").equals("stale"));
        assertEquals(logins + 1, server.requests(Contast.USER_LOGIN_USER).size());
    }

    @Test
    public void code5005OpensErrorScreenAndFinishesEveryScreen() {
        MainActivity main = TestApp.start();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Code 5005 starts ErrorActivity from the failing screen and finishes both it and
        // MainActivity. Idling runs the posted work before the checks.
        set.fail(5005, "账号异常");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(set.isFinishing());
    }

    @Test
    public void otherCodesToastTheirMessageExceptSilentOnes() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // 500 and 4001 show their message as a toast, 510 shows none so the count stays at 2, and
        // no code here finishes the screen.
        set.fail(500, "服务器错误");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        set.fail(4001, "参数错误");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        set.fail(510, "静默");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(set.isFinishing());
    }
}
