/*
 * Runs ApiService calls end to end against a JDK HttpServer on a random loopback port, with
 * ApiClient pointed at it through the "wxjy.api.url" system property. Each test sets the canned
 * response with answer before the call. The handler records the request's Content-Type and body,
 * and a Recorder logs each subscriber callback so assertions compare the exact sequence.
 * Assertions follow subscribe with no waiting, so the tests expect callbacks to run before
 * subscribe returns. The last test checks the Gson request converter on its own, without the
 * server.
 */
package com.alnorex.android.httplibrary.network;

import static org.junit.Assert.assertEquals;

import com.alnorex.android.httplibrary.ApiService;
import com.alnorex.android.httplibrary.bean.custom.ListBean;
import com.alnorex.android.httplibrary.bean.custom.PurchasedCourseBean;
import com.alnorex.android.httplibrary.bean.custom.TokenBean;
import com.alnorex.android.httplibrary.converter.GsonConverterFactory;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.syvenex.sbase.util.RequestEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

/** Calls go through ApiService as ApiClient builds it, against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpSubscriberTest {

    private HttpServer server;
    private int status;
    private String answer;
    private String request;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request is recorded as "<content type> <body>", the format
            // parsedBeanReachesOnSuccess compares against.
            request = exchange.getRequestHeaders().getFirst("Content-Type") + " " + read(exchange.getRequestBody());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // For this server, a length of -1 means no body and 0 would mean chunked, so an empty
            // answer has to go out as -1.
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Set before getApiService so the client targets this server's port.
        System.setProperty("wxjy.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        api = ApiClient.getInstance().getApiService();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so later tests do not see this test's URL.
        System.clearProperty("wxjy.api.url");
    }

    @Test
    public void parsedBeanReachesOnSuccess() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", "t1");
        Recorder<ListBean<PurchasedCourseBean>> r = new Recorder<ListBean<PurchasedCourseBean>>() {
            @Override
            public void onSuccess(ListBean<PurchasedCourseBean> bean) {
                calls.add("success " + bean.getList().get(0).getRes_id() + " " + bean.getList().get(0).getExpire());
            }
        };
        answer("{\"list\":[{\"res_id\":\"7\",\"expire\":1700000000}]}", 200);
        api.purchasedCourse(RequestEncoder.encode(params)).subscribe(r);
        assertEquals("[success 7 1700000000]", r.calls.toString());
        // Shows the encoded params were sent as a JSON object with this content type.
        assertEquals("application/json; charset=utf-8 {\"token\":\"t1\"}", request);
    }

    @Test
    public void emptyBodyOrEmptyListIsFailure40016() {
        // Both an empty body and an empty JSON array must give failure 40016 with "返回数据为空". Each
        // round uses a fresh Recorder.
        for (String empty : new String[]{"", "[]"}) {
            Recorder<TokenBean> r = new Recorder<>();
            answer(empty, 200);
            api.refreshToken(new HashMap<String, String>()).subscribe(r);
            assertEquals("[failure 40016 返回数据为空]", r.calls.toString());
        }
    }

    @Test
    public void httpErrorIsFailureWithItsCodeAnd401IsTokenExpiry() {
        // One Recorder spans both calls, so the list shows their order. The 500 response goes to
        // onFailure with its status text, and the 401 response goes to onTokenExpired instead.
        Recorder<TokenBean> r = new Recorder<>();
        answer("{}", 500);
        api.refreshToken(new HashMap<String, String>()).subscribe(r);
        answer("{}", 401);
        api.refreshToken(new HashMap<String, String>()).subscribe(r);
        assertEquals("[failure 500 Internal Server Error, token expired]", r.calls.toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void bodyObjectIsWrittenAsJson() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", "t1");
        // The request converter is built for HashMap with no annotations and a null Retrofit, so
        // it can run without a client.
        Converter<Object, RequestBody> converter = (Converter<Object, RequestBody>) GsonConverterFactory.create(new Gson())
                .requestBodyConverter(HashMap.class, new Annotation[0], new Annotation[0], null);
        Buffer body = new Buffer();
        converter.convert(params).writeTo(body);
        assertEquals("{\"token\":\"t1\"}", body.readUtf8());
    }

    private void answer(String body, int code) {
        answer = body;
        status = code;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    /**
     * Logs onFailure and onTokenExpired. Tests that expect success override onSuccess to log it
     * too.
     */
    private static class Recorder<T> extends HttpSubscriber<T> {
        final List<String> calls = new ArrayList<>();

        Recorder() {
            super(null, false);
        }

        @Override
        public void onFailure(int code, String message) {
            calls.add("failure " + code + " " + message);
        }

        @Override
        public void onTokenExpired() {
            calls.add("token expired");
        }
    }
}
