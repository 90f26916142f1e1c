/*
 * Each test starts a fresh MockWebServer and points ApiService at it. Responses queued with answer
 * or enqueue are served in request order, and takeRequest returns the recorded requests in that
 * same order. Callbacks are posted to the main looper, which Robolectric runs only when idled, so
 * waitFor idles it while polling. ApiService keeps its configuration statically, which is why
 * tearDown stops every SSE stream and clears the shared headers.
 */
package com.fensadex.libnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fensadex.libnetwork.cache.CacheManager;
import com.fensadex.libnetwork.convert.DefConvertIml;
import com.fensadex.ycai.config.TokenInterceptor;
import com.fensadex.ycai.config.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

/** The network module's calls against a local MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private MockWebServer server;

    public static class Info {
        public String name;
    }

    /** Records the callbacks in order, and whether each ran on the main thread. */
    static class Recorder implements BaseResultCallBack<Info> {
        /**
         * Event strings such as "success a", "faild 401 msg" or "finish", compared whole by the
         * tests.
         */
        final List<String> events = new ArrayList<>();
        BaseResult<Info> result;
        boolean onMain = true;

        private void add(String event) {
            // Once a callback runs off the main thread the flag stays false, so one wrong callback
            // fails run's check.
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }

        public void onSuccess(BaseResult<Info> result) {
            this.result = result;
            add("success " + result.data.name);
        }

        public void onFaild(int code, String msg) {
            add("faild " + code + " " + msg);
        }

        public void onFinish() {
            add("finish");
        }
    }

    static class SseRecorder extends EventSourceListener {
        /**
         * Written from OkHttp's threads while the test thread reads it, hence a copy-on-write
         * list.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        public void onEvent(EventSource source, String id, String type, String data) {
            events.add(data);
        }

        public void onFailure(EventSource source, Throwable t, okhttp3.Response response) {
            events.add("failure " + (response != null ? response.code() : -1));
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL ends in "/", so relative paths such as "user/info" arrive as "/user/info".
        ApiService.init(server.url("/").toString(), new DefConvertIml(), new TokenInterceptor());
    }

    @After
    public void tearDown() throws Exception {
        // ApiService holds streams and headers statically; without this reset they would leak into
        // the next test.
        ApiService.stopAllSSE();
        ApiService.setHeaders(new HashMap<>());
        server.shutdown();
    }

    private void answer(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    private static MockResponse stream() {
        // The body is 22 bytes and the first event ("data: one" plus two newlines) is 11.
        // Throttling to 11 bytes per second therefore sends "one" at once and "two" a second
        // later, leaving time to stop the stream in between.
        return new MockResponse().setHeader("Content-Type", "text/event-stream")
                .setBody("data: one\n\ndata: two\n\n").throttleBody(11, 1, TimeUnit.SECONDS);
    }

    private static boolean failed(SseRecorder recorder) {
        return recorder.events.stream().anyMatch(e -> e.startsWith("failure"));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails with "timed out" after 10 seconds; each pass first runs the main-thread tasks
        // posted so far, then sleeps 10 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static Recorder run(Request<?, ?> request) throws InterruptedException {
        Recorder recorder = new Recorder();
        request.execute(recorder);
        // Waiting for "finish" means every callback of the call has been recorded before the
        // events are compared.
        waitFor(() -> recorder.events.contains("finish"));
        assertTrue(recorder.onMain);
        return recorder;
    }

    @Test
    public void getAndPostCarryHeadersAndParseTheEnvelope() throws Exception {
        // The saved token is expected back as the Authorization header of both the GET and the
        // form POST.
        UserManager.get().saveToken("tk1");
        HashMap<String, String> shared = new HashMap<>();
        shared.put("X-Shared", "yes");
        ApiService.setHeaders(shared);

        answer(200, "{\"code\":200,\"desc\":\"ok\",\"data\":{\"name\":\"a\"}}");
        // Query values are encoded on the way out; "a b" reads back decoded.
        assertEquals(List.of("success a", "finish"),
                run(ApiService.get("user/info").addParams("id", 7).addParams("q", "a b")).events);
        RecordedRequest get = server.takeRequest();
        assertEquals("GET", get.getMethod());
        assertEquals("/user/info", get.getRequestUrl().encodedPath());
        assertEquals("7", get.getRequestUrl().queryParameter("id"));
        assertEquals("a b", get.getRequestUrl().queryParameter("q"));
        assertEquals("yes", get.getHeader("X-Shared"));
        // Xplatform and appType arrive on the request without the test setting them.
        assertEquals("android", get.getHeader("Xplatform"));
        assertEquals("1", get.getHeader("appType"));
        assertEquals("tk1", get.getHeader("Authorization"));

        // A header added on one request stays on it.
        answer(200, "{\"code\":200,\"data\":{\"name\":\"once\"}}");
        run(ApiService.get("user/info").addHeader("X-Once", "1"));
        assertEquals("1", server.takeRequest().getHeader("X-Once"));
        answer(200, "{\"code\":200,\"data\":{\"name\":\"a\"}}");
        run(ApiService.get("user/info"));
        assertEquals(null, server.takeRequest().getHeader("X-Once"));
        // The per-request header also left the shared map unchanged.
        assertEquals(1, shared.size());

        answer(200, "{\"code\":200,\"datas\":{\"name\":\"b\"}}");
        assertEquals("success b", run(ApiService.post("user/save").addParams("name", "b")).events.get(0));
        RecordedRequest form = server.takeRequest();
        assertEquals("POST", form.getMethod());
        assertEquals("name=b", form.getBody().readUtf8());
        assertEquals("yes", form.getHeader("X-Shared"));
        assertEquals("tk1", form.getHeader("Authorization"));

        answer(200, "{\"code\":200,\"data\":{\"name\":\"c\"}}");
        assertEquals("success c", run(ApiService.post("user/save").addParams("name", "c").postJson(true)).events.get(0));
        RecordedRequest json = server.takeRequest();
        assertTrue(json.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("{\"name\":\"c\"}", json.getBody().readUtf8());

        answer(200, "{\"code\":200,\"data\":{\"name\":\"d\"}}");
        // Without a callback, execute returns the BaseResult directly on the test thread.
        BaseResult<Info> sync = ApiService.<Info>get("user/info").responseType(Info.class).execute();
        assertTrue(sync.success);
        assertEquals("d", sync.data.name);
    }

    @Test
    public void failuresGoToOnFaild() throws Exception {
        // HTTP 200 with a non-200 envelope code reports the envelope's code and desc.
        answer(200, "{\"code\":401,\"desc\":\"登录过期\"}");
        assertEquals(List.of("faild 401 登录过期", "finish"), run(ApiService.get("a")).events);
        // An HTTP error reaches the callback as code -1 with a null message, while the synchronous
        // call below reports the HTTP code itself.
        answer(500, "boom");
        assertEquals(List.of("faild -1 null", "finish"), run(ApiService.get("a")).events);
        answer(200, "not json");
        assertTrue(run(ApiService.get("a")).events.get(0).startsWith("faild -1000 json convert error"));

        // A server started and then shut down leaves a URL nothing listens on, so the connection
        // fails; the full URL is passed to getByFullUrl.
        MockWebServer gone = new MockWebServer();
        gone.start();
        String goneUrl = gone.url("/a").toString();
        gone.shutdown();
        List<String> noAnswer = run(ApiService.getByFullUrl(goneUrl)).events;
        assertTrue(noAnswer.get(0).startsWith("faild -1 "));
        assertEquals("finish", noAnswer.get(1));

        // Without responseType the synchronous call is expected to return -1000; no answer is
        // queued for it.
        assertEquals(-1000, ApiService.get("a").execute().code);
        answer(500, "boom");
        assertEquals(500, ApiService.get("a").responseType(Info.class).execute().code);

        // A converter that gives no result is reported with the HTTP code and message.
        ApiService.init(server.url("/").toString(), (json, type) -> null, new TokenInterceptor());
        answer(200, "{\"code\":200}");
        assertEquals(List.of("faild 200 OK", "finish"), run(ApiService.get("a")).events);
    }

    @Test
    public void cacheModesUseTheRoomCache() throws Exception {
        String key = ApiService.getBaseUrl() + "cache/a?k=1";
        answer(200, "{\"code\":200,\"data\":{\"name\":\"first\"}}");
        // With nothing cached yet, cache first gives only the network result.
        assertEquals("success first", run(ApiService.get("cache/a").addParams("k", 1)
                .setCacheState(Request.CACHE_FIRST)).events.get(0));

        answer(200, "{\"code\":200,\"data\":{\"name\":\"net\"}}");
        run(ApiService.get("cache/a").addParams("k", 1).setCacheState(Request.NET_CACHE));
        assertTrue(new CacheManager().findNetCacheByUrl(key).jsonContent.contains("net"));
        // A failed answer is not cached.
        answer(200, "{\"code\":500,\"desc\":\"busy\"}");
        run(ApiService.get("cache/a").addParams("k", 1).setCacheState(Request.NET_CACHE));
        assertTrue(new CacheManager().findNetCacheByUrl(key).jsonContent.contains("net"));

        // Cache first: the cached result, then the network's.
        answer(200, "{\"code\":200,\"data\":{\"name\":\"fresh\"}}");
        assertEquals(List.of("success net", "success fresh", "finish"), run(ApiService.get("cache/a")
                .addParams("k", 1).setCacheState(Request.CACHE_FIRST)).events);
        // Puts "net" back in the cache, so the cache-only checks below don't depend on what the
        // cache-first call stored.
        answer(200, "{\"code\":200,\"data\":{\"name\":\"net\"}}");
        run(ApiService.get("cache/a").addParams("k", 1).setCacheState(Request.NET_CACHE));

        int requests = server.getRequestCount();
        Recorder cached = new Recorder();
        // Cache-only reports the cached result without a "finish" event, so this waits for any
        // event instead of using run.
        ApiService.get("cache/a").addParams("k", 1).setCacheState(Request.CACHE_ONLY).execute(cached);
        waitFor(() -> !cached.events.isEmpty());
        assertEquals(List.of("success net"), cached.events);
        BaseResult<Info> sync = ApiService.get("cache/a").addParams("k", 1)
                .setCacheState(Request.CACHE_ONLY).responseType(Info.class).execute();
        assertEquals("net", sync.data.name);
        assertEquals(requests, server.getRequestCount());

        Recorder missing = new Recorder();
        ApiService.get("cache/none").setCacheState(Request.CACHE_ONLY).execute(missing);
        waitFor(() -> !missing.events.isEmpty());
        // An uncached URL in cache-only mode fails with -1000.
        assertTrue(missing.events.get(0).startsWith("faild -1000 "));
    }

    @Test
    public void sseStreamsToTheListenerUntilStopped() throws Exception {
        server.enqueue(stream());
        SseRecorder post = new SseRecorder();
        // The returned id names this stream for stopSSE; the token is sent as the Authorization
        // header, and the path is relative to the base URL.
        String id = ApiService.startSSEByPost("chat/sse", "tk2", "{\"q\":\"hi\"}", post);
        waitFor(() -> post.events.contains("one"));
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/chat/sse", request.getPath());
        assertEquals("tk2", request.getHeader("Authorization"));
        assertEquals("{\"q\":\"hi\"}", request.getBody().readUtf8());
        ApiService.stopSSE(id);
        waitFor(() -> failed(post));
        // "two" is still held back by the throttle when the stream is stopped.
        assertFalse(post.events.contains("two"));

        server.enqueue(stream());
        server.enqueue(stream());
        SseRecorder get1 = new SseRecorder();
        SseRecorder get2 = new SseRecorder();
        ApiService.startSSEByGet(server.url("/chat/sse").toString(), "tk2", get1);
        ApiService.startSSEByGet(server.url("/chat/sse").toString(), "tk2", get2);
        waitFor(() -> get1.events.contains("one") && get2.events.contains("one"));
        assertEquals("GET", server.takeRequest().getMethod());
        // One call stops both open streams.
        ApiService.stopAllSSE();
        waitFor(() -> failed(get1) && failed(get2));

        // A non-2xx answer ends in onFailure with that response's code.
        answer(500, "boom");
        SseRecorder failed = new SseRecorder();
        ApiService.startSSEByGet(server.url("/chat/sse").toString(), "tk2", failed);
        waitFor(() -> failed.events.contains("failure 500"));
    }
}
