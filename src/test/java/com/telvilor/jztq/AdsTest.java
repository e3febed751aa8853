/*
 * Robolectric tests that drive BaseActivity's ad entry points from a Probe screen and check the
 * results against StubServer. They check the hooks the screen receives, the ad-type code in each
 * grouping request and impression report, and the report's fields. setUp logs in and loads risk,
 * system and user info through the presenter, so each test starts with ads on. The codes are
 * reward 1, splash 2, interstitial 4, native 5 and banner 7. ATAdLoader's static network fields
 * are shared across tests and are reset after each one.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;
import com.anythink.nativead.api.ATNativeView;
import com.google.gson.Gson;
import com.telvilor.jztq.bean.GroupingBean;
import com.telvilor.jztq.bean.SystemInfoBean;
import com.telvilor.jztq.ui.activity.mine.UserInfoActivity;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.StubServer;

/** Each ad format shown from a screen of the running app, and its impression report. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /** A screen that records the hooks BaseActivity calls. */
    public static class Probe extends UserInfoActivity {
        /**
         * Hooks in the order they were called; tests compare the whole list.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void lookAdsSuccess(String type) {
            calls.add("lookAdsSuccess " + type);
        }

        @Override
        public void lookAdsSuccess2(String type) {
            calls.add("lookAdsSuccess2 " + type);
        }

        @Override
        public void rewarCloseAds() {
            calls.add("rewarCloseAds");
        }

        @Override
        public void OpenSuccess() {
            calls.add("OpenSuccess");
        }

        @Override
        public void goMain() {
            calls.add("goMain");
        }
    }

    private StubServer server;
    private Probe probe;

    /** Risk, login, system and user info as MainActivity asks them, but with no profile tab showing its own ads. */
    @Before
    public void setUp() throws Exception {
        server = TestApp.stub();
        probe = Robolectric.buildActivity(Probe.class).setup().get();
        probe.presenter.getRiskStatus();
        probe.presenter.loginUser();
        // The system and user info requests are sent only after the login has stored its token.
        TestApp.await(() -> !SpUtils.getString(probe, "TOKEN").isEmpty());
        probe.presenter.loadingInitialSystemInfo();
        probe.presenter.findUserInfo();
        TestApp.await(() -> MyApp.isNoRisk && MyApp.systemInfoBean != null && MyApp.userInfoBean != null);
    }

    @After
    public void restoreNetwork() {
        // Reset because reportSendsCentsHalfUpAndNullsAsEmpty changes these statics, which would
        // otherwise carry into later tests in the same process.
        ATAdLoader.networkEcpm = 1.5;
        ATAdLoader.networkName = "StandIn";
        ATAdLoader.networkCurrency = "CNY";
    }

    /** Waits for the stand-in's "Ad" view in the container and for one impression, and returns the view. */
    private View shownIn(ViewGroup container) {
        // This needs exactly one impression. The ad view is taken as the last child because
        // content() already holds the screen's own layout.
        TestApp.await(() -> container.getChildCount() > 0 && server.impressions.size() == 1);
        View ad = container.getChildAt(container.getChildCount() - 1);
        assertEquals("Ad", ((TextView) ad).getText().toString());
        return ad;
    }

    private Map<String, String> impression() {
        return server.impressions.get(0);
    }

    private void assertGroupingAsked(String adType) {
        // Each test expects exactly one grouping request, and its adType form field carries the
        // format code.
        TestApp.await(() -> server.requests("/api/ad/getAdGrouping").size() == 1);
        assertEquals(adType, server.requests("/api/ad/getAdGrouping").get(0).form.get("adType"));
    }

    private ViewGroup content() {
        return probe.findViewById(android.R.id.content);
    }

    @Test
    public void bannerIsShownInTheContainer() {
        RelativeLayout container = new RelativeLayout(probe);
        probe.showBannerAds(container);
        shownIn(container);
        assertEquals("7", impression().get("adType"));
        assertEquals("banner-1", impression().get("placementId"));
        assertGroupingAsked("7");
    }

    @Test
    public void nativeAdIsShownInTheNativeView() {
        ATNativeView view = new ATNativeView(probe, null);
        probe.showNativeAds(view);
        shownIn(view);
        assertEquals("5", impression().get("adType"));
        assertGroupingAsked("5");
    }

    @Test
    public void interstitialIsShownAndClosesTheDialog() {
        // A dialog is opened first so the test can check that showing the interstitial dismisses
        // it.
        probe.DialogShow();
        probe.showInsertAds();
        // With no container of its own, the interstitial ends up in the activity's content view.
        shownIn(content());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("4", impression().get("adType"));
        assertGroupingAsked("4");
    }

    @Test
    public void splashShowsThenGoesMainWhenDismissed() {
        FrameLayout container = new FrameLayout(probe);
        probe.showOpenAds(true, container);
        View ad = shownIn(container);
        // OpenSuccess comes when the ad is shown, before any dismissal.
        assertEquals(List.of("OpenSuccess"), probe.calls);
        assertEquals("2", impression().get("adType"));
        assertGroupingAsked("2");
        // A click on the shown view closes the ad here, which must lead to goMain.
        ad.performClick();
        assertEquals(List.of("OpenSuccess", "goMain"), probe.calls);
    }

    @Test
    public void splashThatFailsToLoadGoesMainOnlyWithFinish() {
        // Replaces the system info with one whose splashAd is "". The false call must then call no
        // hook and the true call only goMain, each after the looper is idled.
        MyApp.systemInfoBean = new Gson().fromJson("{\"data\":{\"ad\":{\"splashAd\":\"\"}}}", SystemInfoBean.class);
        probe.showOpenAds(false, new FrameLayout(probe));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(probe.calls.isEmpty());
        probe.showOpenAds(true, new FrameLayout(probe));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("goMain"), probe.calls);
    }

    @Test
    public void rewardAdRewardsByTypeAndReportsItsRecord() {
        // Type "0" goes to lookAdsSuccess2 and 7 is reported as adRecord, while "vip" in other
        // tests goes to lookAdsSuccess.
        probe.showRewardAds("0", 7);
        View ad = shownIn(content());
        assertEquals(List.of("lookAdsSuccess2 0"), probe.calls);
        assertEquals("1", impression().get("adType"));
        assertEquals("7", impression().get("adRecord"));
        assertGroupingAsked("1");
        // Closing the reward ad adds rewarCloseAds after the reward hook.
        ad.performClick();
        assertEquals(List.of("lookAdsSuccess2 0", "rewarCloseAds"), probe.calls);
    }

    @Test
    public void olderScreenDestroyedAfterwardsLeavesTheNewerScreensRewardCallback() {
        // A second Probe is created after probe and destroyed while probe's reward ad is pending,
        // and probe must still get its own hook.
        ActivityController<Probe> older = Robolectric.buildActivity(Probe.class).setup();
        probe.showRewardAds("vip", 1);
        older.pause().stop().destroy();
        shownIn(content());
        assertEquals(List.of("lookAdsSuccess vip"), probe.calls);
    }

    @Test
    public void rewardIsGrantedAtOnceWhenAdsAreOff() {
        // With isNoRisk false the hooks run at once by type, and no grouping is requested.
        MyApp.isNoRisk = false;
        probe.showRewardAds("vip", 1);
        probe.showRewardAds("0", 1);
        assertEquals(List.of("lookAdsSuccess vip", "lookAdsSuccess2 0"), probe.calls);
        assertTrue(server.requests("/api/ad/getAdGrouping").isEmpty());
    }

    @Test
    public void rewardWithoutInfoAsksForItAgain() {
        // Without both infos the call only toasts a wait message and fetches the infos again, and
        // no hook runs.
        MyApp.systemInfoBean = null;
        MyApp.userInfoBean = null;
        probe.showRewardAds("vip", 1);
        assertEquals("请等待广告初始化", ShadowToast.getTextOfLatestToast());
        TestApp.await(() -> MyApp.systemInfoBean != null && MyApp.userInfoBean != null);
        assertTrue(probe.calls.isEmpty());
    }

    @Test
    public void showRewardAds2OnlyAsksTheGrouping() {
        probe.showRewardAds2("vip");
        assertGroupingAsked("1");
        assertTrue(server.impressions.isEmpty());
        assertTrue(probe.calls.isEmpty());
    }

    @Test
    public void reportSendsCentsHalfUpAndNullsAsEmpty() {
        // 1.235 is 123.5 cents, rounded half up to the expected 124.
        ATAdLoader.networkEcpm = 1.235;
        ATAdLoader.networkName = null;
        ATAdLoader.networkCurrency = null;
        RelativeLayout container = new RelativeLayout(probe);
        probe.showBannerAds(container);
        shownIn(container);
        // The report carries 18 fields. The null name and currency become empty strings,
        // advertiserId is taku and a banner's adRecord is 0.
        assertEquals(18, impression().size());
        assertEquals("124", impression().get("ecpm"));
        assertEquals("", impression().get("networkName"));
        assertEquals("", impression().get("currency"));
        assertEquals("taku", impression().get("advertiserId"));
        assertEquals("0", impression().get("adRecord"));
    }

    @Test
    public void reportMapsAnUnknownFormatToReward() throws Exception {
        // uploadAdInfo is private, so it is looked up as a declared method and opened with
        // setAccessible.
        Method upload = BaseActivity.class.getDeclaredMethod("uploadAdInfo", ATAdInfo.class, int.class);
        upload.setAccessible(true);
        // "Video" is none of the format names the wrappers load with, and the report must map it
        // to reward code 1.
        upload.invoke(probe, new ATAdInfo("p", "Video", 2, "n", "CNY"), 0);
        TestApp.await(() -> server.impressions.size() == 1);
        assertEquals("1", impression().get("adType"));
    }

    @Test
    public void groupingIsParsedForAdCodesAndOtherCodesAreIgnored() {
        GroupingBean grouping = new Gson().fromJson("{\"data\":{\"grouping\":{\"taku\":\"1\",\"gdt\":\"\"}}}", GroupingBean.class);
        // There are no assertions: the test passes if getAdGrouping takes each ad code, and the
        // other code 3 with an empty bean, without throwing.
        for (String code : new String[]{"1", "2", "4", "5", "7"}) {
            probe.getAdGrouping(grouping, code);
        }
        probe.getAdGrouping(new GroupingBean(), "3");
    }
}
