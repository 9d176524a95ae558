package app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.news.network.ApiClient;

import com.localvocal.R;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test helpers: the app's server answered by MockWebServer on 127.0.0.1 through the base-URL
 * setting, and the main looper run until a reply has been handled.
 */
public final class TestServer {
    private TestServer() {
    }

    public static MockWebServer start() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(ApiClient.BASE_URL_SETTING, server.url("/").toString());
        return server;
    }

    /** Shuts the server down and clears the base-URL setting that start set. */
    public static void stop(MockWebServer server) throws IOException {
        System.clearProperty(ApiClient.BASE_URL_SETTING);
        server.shutdown();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a menu item of the activity and returns the fragment it shows in the container. */
    public static Fragment open(FragmentActivity activity, int menuId) {
        shadowOf(activity).clickMenuItem(menuId);
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The next request, or null when none came within five seconds. */
    public static RecordedRequest take(MockWebServer server) throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    /** The fields of a form-encoded request body. */
    public static Map<String, String> form(RecordedRequest request) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
