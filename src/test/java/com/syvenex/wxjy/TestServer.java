package com.syvenex.wxjy;

import org.junit.rules.ExternalResource;

import stubserver.ApiServer;

/**
 * JUnit rule for tests that run the app against the API stand-in (stubs/server): one server per
 * class loader on a free loopback port, the app pointed at it through the System property
 * wxjy.api.url (read where ApiClient builds Retrofit), and its state reset before each test.
 * <pre>
 * &#64;Rule public TestServer server = new TestServer();
 * ... TestServer.api().smsCode("13800000000"); TestServer.api().grant("13800000000", "1001");
 * </pre>
 * One server is kept because ApiClient keeps the first base URL it is given.
 */
public class TestServer extends ExternalResource {

    private static ApiServer server;

    public static synchronized ApiServer api() {
        if (server == null) {
            server = new ApiServer().start(0);
        }
        System.setProperty("wxjy.api.url", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    @Override
    protected void before() {
        api().reset();
    }
}
