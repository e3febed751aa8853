package com.telvilor.jztq;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvilor.jztq.net.HttpUtils;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.mine.MineFragment;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.EquipmentInfo;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.StubServer;

/** The app as a person starts it, against the stub server. */
public final class TestApp {
    /**
     * Shared by every test in the JVM, so only one server is started.
     */
    public static StubServer server;

    /** Starts the stub server once, points HttpUtils at it, and clears what the app kept statically. */
    public static StubServer stub() throws IOException {
        if (server == null) {
            server = new StubServer();
            // The redirect is added once only. Adding it per test would stack interceptors.
            HttpUtils.httpClientBuilder.addInterceptor(server.redirect());
        }
        server.reset();
        MyApp.systemInfoBean = null;
        MyApp.userInfoBean = null;
        MyApp.isNoRisk = false;
        MyApp.activityList.clear();
        return server;
    }

    /** Runs the main looper until condition holds, while replies arrive on OkHttp's threads. */
    public static void await(BooleanSupplier condition) {
        // Wall-clock limit of 5 s. The main looper is idled before each check, and the 10 ms sleep
        // lets replies arrive from other threads.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Throws AssertionError, so the test fails here.
        fail("timed out");
    }

    /** Launches MainActivity and waits until risk, login, system info and the profile tab's data are in. */
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean risky = server.user(EquipmentInfo.getUUID()).risky;
        // For a device that is not risky this waits for isNoRisk to turn true. For a risky one it
        // waits for false, which holds at once after stub() unless a test set it to true first.
        await(() -> MyApp.isNoRisk != risky && MyApp.systemInfoBean != null && MyApp.userInfoBean != null
                && server.requests("/api/user/determineWhetherTheVideoCanBePlayed").size() > 0
                && server.requests("/api/video/historicalRecords").size() > 0);
        // The tab's view can appear after its data is in, so it gets its own wait.
        await(() -> profile(activity).getView() != null);
        return activity;
    }

    public static MineFragment profile(MainActivity activity) {
        // The cast fails if another fragment holds R.id.container.
        return (MineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
