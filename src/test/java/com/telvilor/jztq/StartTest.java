/*
 * Starts the app against the stub server and checks the startup path: the risk answer, the saved
 * login token sent on later calls, the kept system and user info, the splash ad and the visible
 * profile tab. A risky device must still reach the tab while no ad impression is reported.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.EquipmentInfo;
import com.telvilor.jztq.utils.SpUtils;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.StubServer;

/** The app starts, asks the risk service, logs in and opens the profile tab with its own ads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startLogsInKeepsInfoAndOpensProfile() throws Exception {
        StubServer server = TestApp.stub();
        MainActivity activity = TestApp.start();

        assertTrue(MyApp.isNoRisk);
        String token = SpUtils.getString(activity, "TOKEN");
        assertFalse(token.isEmpty());
        assertEquals(token, server.requests("/api/video/historicalRecords").get(0).headers.get("satoken"));
        assertEquals("banner-1", MyApp.systemInfoBean.getData().getAd().getBannerAd());
        assertEquals("10001", MyApp.userInfoBean.getData().getId());
        assertNotNull(MyApp.getInstance().getSplashAd());
        assertTrue(TestApp.profile(activity).isVisible());
        // Waits until impressions for both adType 7 and adType 5 have been reported.
        TestApp.await(() -> server.impressions.stream().map(i -> i.get("adType")).collect(Collectors.toSet())
                .containsAll(Set.of("7", "5")));
    }

    @Test
    public void riskyDeviceGetsNoAds() throws Exception {
        StubServer server = TestApp.stub();
        server.user(EquipmentInfo.getUUID()).risky = true;
        // Set true first: start waits until isNoRisk differs from the device's risky flag, so this
        // makes it wait for the risk reply to clear the flag.
        MyApp.isNoRisk = true;
        MainActivity activity = TestApp.start();
        assertFalse(MyApp.isNoRisk);
        assertTrue(TestApp.profile(activity).isVisible());
        assertTrue(server.impressions.isEmpty());
    }
}
