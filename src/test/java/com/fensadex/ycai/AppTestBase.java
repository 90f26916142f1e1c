package com.fensadex.ycai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fensadex.stubserver.StubServer;
import com.fensadex.ycai.config.UserManager;
import com.fensadex.ycai.utils.AgentWebPreloader;
import com.tangxg.libcommon.utils.LiveDataBus;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the server stand-in: the server starts once on a loopback
 * port and the system properties ycai.baseUrl, ycai.qiniuUpHost and ycai.socketUrl point the app at
 * it; each test starts from the server's own data with nobody logged in and no page preloaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server a sandbox (a graphics mode has its own); the properties name this class's.
        if (server == null) {
            server = new StubServer(false);
            server.start(0);
        }
        System.setProperty("ycai.baseUrl", server.url("api/"));
        String host = server.url("").replaceAll("^http://|/$", "");
        System.setProperty("ycai.qiniuUpHost", host);
        System.setProperty("ycai.socketUrl", "ws://" + host);
    }

    @Before
    public void resetState() throws Exception {
        server.reset(false);
        // Screens of earlier tests are never destroyed: they keep observing the bus's old events.
        Field bus = LiveDataBus.class.getDeclaredField("mBus");
        bus.setAccessible(true);
        ((Map<?, ?>) bus.get(LiveDataBus.get())).clear();
        UserManager.get().removeLoginInfo();
        AgentWebPreloader.clearPreloadedResources();
    }

    /** Logs the demo user in as a successful login does, and returns the token. */
    protected String logIn() {
        String username = "demo";
        String token = java.util.UUID.randomUUID().toString();
        server.tokens.put(token, username);
        com.fensadex.ycai.entity.LoginInfo info = new com.fensadex.ycai.entity.LoginInfo();
        info.name = server.users.get(username).getString("name");
        info.serialNumber = server.users.get(username).getString("serialNumber");
        info.userName = username;
        info.token = token;
        UserManager.get().saveToken(token);
        UserManager.get().saveLoginInfo(info);
        MMKV.defaultMMKV().encode("username", username);
        MMKV.defaultMMKV().encode("password", "123456");
        return token;
    }

    /** Runs the main looper until the condition holds (network answers come back through it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one, checks its class and starts it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = started(from);
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits for the activity to start another one and returns the intent. */
    protected static Intent started(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The web view that shows a page, found in a view tree. */
    protected static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String lastToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
