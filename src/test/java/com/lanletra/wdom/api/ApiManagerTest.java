/*
 * Runs one Presenter request against a local MockWebServer under Robolectric and checks which
 * callback gets the result and on which thread. setUp starts the server and points
 * AppConstant.BASE_URL at it, so the applyWriteOff request built in call() is sent there. Each
 * test queues one response, then calls call(). call() records the thread and then the code or
 * message in the shared seen list. The first test then reads the recorded request to check its
 * path and Token header.
 */
package com.lanletra.wdom.api;

import android.content.Context;
import android.os.Looper;

import com.lanletra.wdom.bean.BaseInfo;
import com.lanletra.wdom.common.AppConstant;
import com.lanletra.wdom.presenter.Presenter;
import com.lanletra.wdom.presenter.PresenterListener;
import com.lanletra.wdom.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    private final MockWebServer server = new MockWebServer();
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set after start because the server only has its port and URL once started; JUnit makes a
        // fresh instance, and so a fresh server, for each test.
        AppConstant.BASE_URL = server.url("/appapi/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void call() throws InterruptedException {
        Presenter presenter = new Presenter(null);
        presenter.addSubscription(presenter.callServerApi(new PresenterListener<BaseInfo>() {
            @Override
            public Observable<BaseInfo> apiServer() {
                return ApiManager.getInstance().getDataService(context).applyWriteOff();
            }

            @Override
            public void onNext(BaseInfo result) {
                // The thread label goes in before the value, so each expected list reads thread
                // first, then payload.
                seen.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "other");
                seen.add(result.code);
            }

            @Override
            public void onError(Throwable e, String message) {
                seen.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "other");
                seen.add(message);
            }

            @Override
            public void onCompleted() {
                seen.add("completed");
            }
        }));
        // Waits at most 250 × 20 ms = 5 s for a first callback, idling Robolectric's main looper
        // each round so callbacks posted to it run. The check follows the idle, so callbacks
        // queued together run before the loop stops. If nothing arrives, seen stays empty and the
        // assertion shows [].
        for (int i = 0; i < 250 && seen.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answerReachesOnNextOnTheMainThreadAndRequestCarriesTheToken() throws Exception {
        SPUtils.newInstance(context, AppConstant.SHARE_PREFERENCES_FILE_NAME).putString("Token", "tok-1");
        // The status is the default 200; only the body's code says 500.
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"busy\"}"));

        call();

        // A 2xx body goes to onNext whatever its code: the callers check it.
        assertEquals("[main, 500, completed]", seen.toString());
        // The request is already recorded, since its response has been delivered, so this returns
        // without waiting.
        RecordedRequest request = server.takeRequest();
        assertEquals("/appapi/dimWriteOff/applyWriteOff", request.getPath());
        assertEquals("tok-1", request.getHeader("Token"));
    }

    @Test
    public void errorStatusReachesOnErrorWithTheServersMessage() throws Exception {
        // An error ends the Rx stream without onCompleted, so the expected list below has no
        // "completed".
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"code\":400,\"msg\":\"账号已冻结\"}"));

        call();

        assertEquals("[main, 账号已冻结]", seen.toString());
    }
}
