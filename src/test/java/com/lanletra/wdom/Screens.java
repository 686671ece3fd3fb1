package com.lanletra.wdom;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanletra.wdom.common.AppConstant;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: a MockWebServer that answers by path (after /appapi/, without the query) from
 * {@link #answers}, 404 otherwise; the app's BASE_URL pointed at it; the main looper run until the
 * answers have been delivered. Test classes use @LazyApplication(LazyLoad.ON) and call
 * {@link #start()} first, so AppController starts against this server.
 */
public final class Screens {

    public static final Map<String, String> answers = new ConcurrentHashMap<>();
    public static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private static MockWebServer server;
    /** While set, answers wait for it, so a screen can be left while its requests still run. */
    public static volatile CountDownLatch held;

    private Screens() {
    }

    public static void start() throws IOException {
        answers.clear();
        requests.clear();
        held = null;
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                try {
                    if (held != null) {
                        held.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                String body = answers.get(request.getPath().replaceFirst("^/appapi/", "").replaceFirst("\\?.*", ""));
                return body == null ? new MockResponse().setResponseCode(404).setBody("{\"code\":404,\"msg\":\"not found\"}")
                        : new MockResponse().setBody(body);
            }
        });
        server.start();
        AppConstant.BASE_URL = server.url("/appapi/").toString();
    }

    public static void stop() throws IOException {
        server.shutdown();
    }

    /** Runs the main looper, its clock 4 s on, while answers arrive from the io threads. */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Runs run while answers are held back, then lets them through: what reached the main thread's
     * uncaught-exception handler (where a callback's crash goes) meanwhile.
     */
    public static List<Throwable> crashes(Runnable run) {
        held = new CountDownLatch(1);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            run.run();
            held.countDown();
            held = null;
            settle();
        } finally {
            thread.setUncaughtExceptionHandler(before);
        }
        return crashes;
    }

    /** The last request to this path (after /appapi/, without the query), or null. */
    public static RecordedRequest request(String path) {
        RecordedRequest found = null;
        for (RecordedRequest request : requests) {
            if (request.getPath().replaceFirst("\\?.*", "").equals("/appapi/" + path)) {
                found = request;
            }
        }
        return found;
    }

    /** Lays a list out tall enough for every row and returns the row at position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Stores a token and the user the way LoginActivity does. */
    public static void signIn(String userJson) {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstant.SHARE_PREFERENCES_FILE_NAME, 0).edit()
                .putString("Token", "tok").putString("user", userJson).commit();
    }
}
