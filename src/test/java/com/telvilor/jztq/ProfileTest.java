/*
 * Checks the profile tab of MainActivity under Robolectric against the stub server: what it shows
 * from the user-info, history and play-limit replies, and which screens or ads its rows start.
 * Tests edit this device's stub record before starting the app, so the first replies already carry
 * the edits. Replies arrive on OkHttp's threads, so waits go through TestApp.await, which runs the
 * main looper until a condition holds or five seconds pass. Countdown tests move the looper clock
 * with idleFor and compare findUserInfo request counts.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvilor.jztq.bean.SystemInfoBean;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.WebActivity;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;
import com.telvilor.jztq.ui.activity.mine.CollectActivity;
import com.telvilor.jztq.ui.activity.mine.MineFragment;
import com.telvilor.jztq.ui.activity.mine.SetActivity;
import com.telvilor.jztq.ui.activity.mine.UserInfoActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.EquipmentInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import stub.StubServer;

/** The profile tab against the stub server's user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StubServer server;
    private StubServer.User user;

    /**
     * TestApp.stub clears the server's users, so user() makes a fresh record each test; as the
     * first record after the reset it gets id 10001.
     */
    @Before
    public void setUp() throws Exception {
        server = TestApp.stub();
        user = server.user(EquipmentInfo.getUUID());
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The VIP line is filled from server replies after start, so this waits until vipNum has text.
     */
    private static MainActivity startAndWaitForVipLine() {
        MainActivity activity = TestApp.start();
        TestApp.await(() -> !text(activity, R.id.vipNum).isEmpty());
        return activity;
    }

    /**
     * Clicks, runs the posted work, then pops the next started intent: null when the tap started
     * nothing, and each call consumes one intent.
     */
    private static Intent tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsNicknameAndUserId() {
        user.nickname = "小明";
        MainActivity activity = TestApp.start();
        TestApp.await(() -> !text(activity, R.id.nickname).isEmpty());
        assertEquals("小明", text(activity, R.id.nickname));
        assertEquals("用户ID：10001", text(activity, R.id.user_id));
    }

    @Test
    public void historyShowsFirstPageAndOpensDetails() {
        MainActivity activity = TestApp.start();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the first page; the recorded request then shows it asked for page 1 with size
        // 10.
        TestApp.await(() -> list.getAdapter().getItemCount() == 3);
        StubServer.Request asked = server.requests("/api/video/historicalRecords").get(0);
        assertEquals("1", asked.form.get("pageNo"));
        assertEquals("10", asked.form.get("pageSize"));

        // RecyclerView creates row views only during layout, so without these two calls getChildAt
        // finds no rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 300);
        // Each row is a TextView; tapping one hands the details screen its link, title, id and
        // episode index as strings.
        View second = list.getChildAt(1);
        assertEquals("繁花", ((TextView) second).getText().toString());
        second.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://media-host.example/play/102", intent.getStringExtra("detail_link"));
        assertEquals("繁花", intent.getStringExtra("sourceTitle"));
        assertEquals("102", intent.getStringExtra("id"));
        assertEquals("12", intent.getStringExtra("sourceIndex"));
    }

    @Test
    public void nonVipSeesPlayedOverMax() {
        // For a non-VIP the line reads played over max, and the countdown line is hidden.
        user.played = 2;
        MainActivity activity = startAndWaitForVipLine();
        assertEquals("2/3", text(activity, R.id.vipNum));
        assertEquals(View.GONE, activity.findViewById(R.id.vipTime).getVisibility());
    }

    @Test
    public void vipSeesCountdownAndUserInfoIsFetchedAgainWhenItEnds() {
        user.vip = true;
        // Expiry five seconds ahead, in the stub's "yyyy-MM-dd HH:mm:ss" form.
        user.vipTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 5000));
        MainActivity activity = startAndWaitForVipLine();
        assertEquals("已完成", text(activity, R.id.vipNum));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vipTime).getVisibility());

        // One looper second in, the countdown reads zero days, hours and minutes with a
        // single-digit second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(activity, R.id.vipTime), text(activity, R.id.vipTime).matches("会员剩余时间：0天00时00分0\\d秒"));

        int asked = server.requests("/api/user/findUserInfo").size();
        // Six more seconds pass the expiry; the countdown reaching zero must send a new
        // findUserInfo request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestApp.await(() -> server.requests("/api/user/findUserInfo").size() > asked);
    }

    @Test
    public void removingTheTabStopsTheCountdown() throws Exception {
        user.vip = true;
        user.vipTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 60000));
        MainActivity activity = startAndWaitForVipLine();
        // commitNow removes the fragment at once, before the count is taken.
        activity.getSupportFragmentManager().beginTransaction().remove(TestApp.profile(activity)).commitNow();
        int asked = server.requests("/api/user/findUserInfo").size();
        // Two looper minutes pass the 60-second expiry; the real sleep then lets any request
        // already handed to OkHttp arrive before the counts are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Thread.sleep(500);
        assertEquals(asked, server.requests("/api/user/findUserInfo").size());
    }

    @Test
    public void vipWhoseExpiryHasPassedIsNotFetchedOverAndOver() throws Exception {
        user.vip = true;
        // An expiry already in the past must not cause repeated refetches, and the line shows the
        // raw expiry instead of a countdown.
        user.vipTime = "2020-01-01 00:00:00";
        MainActivity activity = startAndWaitForVipLine();
        int asked = server.requests("/api/user/findUserInfo").size();
        // Real sleeps around a looper run give any retry time to be sent and recorded.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        assertEquals(asked, server.requests("/api/user/findUserInfo").size());
        assertEquals("会员剩余时间：2020-01-01 00:00:00", text(activity, R.id.vipTime));
    }

    @Test
    public void refreshAsksAgainAndHidingStopsTheCountdown() {
        user.vip = true;
        user.vipTime = "2099-01-01 00:00:00";
        MainActivity activity = startAndWaitForVipLine();
        int history = server.requests("/api/video/historicalRecords").size();
        int info = server.requests("/api/user/findUserInfo").size();
        // Moving the expiry to three days ahead makes the refreshed reply distinguishable from the
        // first.
        user.vipTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + Duration.ofDays(3).toMillis()));

        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // Advances the looper so the refresh's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TestApp.await(() -> server.requests("/api/video/historicalRecords").size() > history
                && server.requests("/api/user/findUserInfo").size() > info);
        // Three days less the seconds already passed leave 2 days and about 23 hours, so only the
        // refreshed value starts with "2天".
        TestApp.await(() -> text(activity, R.id.vipTime).startsWith("会员剩余时间：2天"));

        MineFragment profile = TestApp.profile(activity);
        activity.getSupportFragmentManager().beginTransaction().hide(profile).commitNow();
        String frozen = text(activity, R.id.vipTime);
        // Once hidden, the fragment must stop ticking: three looper seconds later the text is
        // unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(frozen, text(activity, R.id.vipTime));
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity activity = TestApp.start();
        assertEquals(UserInfoActivity.class.getName(), tap(activity, R.id.mineTop).getComponent().getClassName());
        assertEquals("1", tap(activity, R.id.history).getStringExtra("type"));
        Intent historySmall = tap(activity, R.id.history_small);
        assertEquals(CollectActivity.class.getName(), historySmall.getComponent().getClassName());
        assertEquals("1", historySmall.getStringExtra("type"));
        assertEquals("0", tap(activity, R.id.collect).getStringExtra("type"));
        assertEquals(SetActivity.class.getName(), tap(activity, R.id.set).getComponent().getClassName());
        Intent web = tap(activity, R.id.download);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://media-host.example/service.html", web.getStringExtra("url"));

        // The download url comes from system info: with artificialUrl empty, the tap starts no
        // screen.
        MyApp.systemInfoBean = new Gson().fromJson("{\"data\":{\"system\":{\"artificialUrl\":\"\"}}}", SystemInfoBean.class);
        assertNull(tap(activity, R.id.download));
    }

    @Test
    public void vipButtonTellsVipsAndUsersWithPlaysLeft() {
        // The default user is not a VIP and has played none, so only the plays-left toast shows.
        MainActivity activity = startAndWaitForVipLine();
        tap(activity, R.id.vip);
        assertEquals("您的免费次数还有剩余", ShadowToast.getTextOfLatestToast());

        // With the kept user info cleared, the button takes the already-VIP branch.
        MyApp.userInfoBean = null;
        tap(activity, R.id.vip);
        assertEquals("您已经是会员了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipButtonShowsRewardAdWhenNoPlaysAreLeft() {
        // Three plays leave none, so the button shows a rewarded ad.
        user.played = 3;
        MainActivity activity = startAndWaitForVipLine();
        tap(activity, R.id.vip);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // the tab's own banner and native ads report too: only the reward ad's report counts here
        TestApp.await(() -> server.impressions.stream().anyMatch(i -> i.get("adType").equals("1")));
        assertTrue(server.impressions.stream().anyMatch(i -> i.get("adType").equals("1") && i.get("adRecord").equals("1")));
        // The ad loader adds its "Ad" view as the content's last child.
        assertEquals("Ad", ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString());
    }
}
