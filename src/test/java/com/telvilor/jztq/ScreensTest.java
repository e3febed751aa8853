/*
 * Opens the screens reached from the profile tab the way a person does and checks what each shows
 * and does. The open helper clicks a view, pops the intent the click started and builds that
 * activity from it, so one opened screen can open the next. Most tests begin from TestApp.start,
 * which logs in against the stub server.
 */
package com.telvilor.jztq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvilor.jztq.ui.activity.WebActivity;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;
import com.telvilor.jztq.ui.activity.mine.AboutMeActivity;
import com.telvilor.jztq.ui.activity.mine.BindPhoneActivity;
import com.telvilor.jztq.ui.activity.mine.CollectActivity;
import com.telvilor.jztq.ui.activity.mine.FeedbackActivity;
import com.telvilor.jztq.ui.activity.mine.LoginActivity;
import com.telvilor.jztq.ui.activity.mine.R18TipActivity;
import com.telvilor.jztq.ui.activity.mine.SetActivity;
import com.telvilor.jztq.ui.activity.mine.UserInfoActivity;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.utils.EquipmentInfo;
import com.telvilor.jztq.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The screens reached from the profile tab, opened by the taps a person makes. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Resets the stub server and MyApp's kept statics, so each test logs in afresh.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.stub();
    }

    /** Taps the view and opens the screen that the tap started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, int id) throws Exception {
        // idle runs the click's posted work; the popped intent then names the screen, which
        // setup() creates, starts and resumes with that intent. If nothing was started, the intent
        // is null and this throws.
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The unchecked cast holds only if the caller's T matches the started class; a mismatch
        // fails where the result is assigned.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileScreenShowsTitleAndVersion() throws Exception {
        UserInfoActivity info = open(TestApp.start(), R.id.mineTop);
        assertEquals("个人资料", text(info, R.id.title));
        assertEquals("v 2.0.0.3", text(info, R.id.version));
    }

    @Test
    public void cleanClearsGlideDiskCache() throws Exception {
        SetActivity set = open(TestApp.start(), R.id.set);
        // A file placed in Glide's photo cache dir must be gone once the clean row reports "清理完成";
        // waiting on the toast covers clearing that finishes after the click returns.
        File cached = new File(Glide.getPhotoCacheDir(set), "cached-image");
        assertTrue(cached.createNewFile());
        set.findViewById(R.id.clean).performClick();
        TestApp.await(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
    }

    @Test
    public void phoneRowFollowsTheUsersPhone() throws Exception {
        SetActivity set = open(TestApp.start(), R.id.set);
        assertEquals("绑定手机", text(set, R.id.phoneTxt));
        assertTrue(open(set, R.id.phone) instanceof LoginActivity);

        // TestApp.stub resets the server, clearing its users, so this creates a fresh record with
        // a phone, and the second start logs in as that user.
        TestApp.stub().user(EquipmentInfo.getUUID()).phone = "13800000000";
        set = open(TestApp.start(), R.id.set);
        assertEquals("解绑手机", text(set, R.id.phoneTxt));
        assertTrue(open(set, R.id.phone) instanceof BindPhoneActivity);
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        SetActivity set = open(TestApp.start(), R.id.set);
        assertEquals("设置", text(set, R.id.title));
        assertTrue(open(set, R.id.feedback) instanceof FeedbackActivity);
        assertTrue(open(set, R.id.yaung_mode) instanceof R18TipActivity);
        // Six taps on the about row start nothing; the seventh, made through open, starts the
        // about screen.
        for (int i = 0; i < 6; i++) {
            set.findViewById(R.id.tv_adv_info).performClick();
        }
        assertNull(shadowOf(set).getNextStartedActivity());
        assertTrue(open(set, R.id.tv_adv_info) instanceof AboutMeActivity);
    }

    @Test
    public void teenModeNeedsTheBoxAndFlipsTheFlag() throws Exception {
        SetActivity set = open(TestApp.start(), R.id.set);
        R18TipActivity tip = open(set, R.id.yaung_mode);
        // Before the box is ticked, the button reads "下一步" and a press only toasts and leaves the
        // screen open.
        assertEquals("下一步", text(tip, R.id.button));
        tip.findViewById(R.id.button).performClick();
        assertEquals("请先阅读并同意保护声明", ShadowToast.getTextOfLatestToast());
        assertFalse(tip.isFinishing());

        ImageView select = tip.findViewById(R.id.select);
        select.performClick();
        // Tapping the box swaps its image to the agreed drawable; after that the button turns the
        // mode on, saves "yaung_mode" as true and finishes.
        assertEquals(R.drawable.r18_agreement_true, shadowOf(select.getDrawable()).getCreatedFromResId());
        tip.findViewById(R.id.button).performClick();
        assertEquals("已开启青少年守护模式", ShadowToast.getTextOfLatestToast());
        assertTrue(SpUtils.getBoolean(tip, "yaung_mode", false));
        assertTrue(tip.isFinishing());

        // Reopened with the mode on, the button offers to cancel; pressing it after ticking the
        // box saves false.
        tip = open(set, R.id.yaung_mode);
        assertEquals("取消青少年守护模式", text(tip, R.id.button));
        tip.findViewById(R.id.select).performClick();
        tip.findViewById(R.id.button).performClick();
        assertEquals("已关闭青少年守护模式", ShadowToast.getTextOfLatestToast());
        // With a default of true, this passes only if false was actually written.
        assertFalse(SpUtils.getBoolean(tip, "yaung_mode", true));
    }

    @Test
    public void agreementOpensThePolicyPage() throws Exception {
        // Built directly with no intent; the agreement link opens the web screen on the children's
        // privacy policy page.
        R18TipActivity tip = Robolectric.buildActivity(R18TipActivity.class).setup().get();
        WebActivity web = open(tip, R.id.agreement);
        assertEquals("https://policy.example/children-privacy-policy.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void openedScreensShowWhatTheyAreHanded() {
        Intent details = new Intent().putExtra("sourceTitle", "繁花").putExtra("sourceIndex", "12")
                .putExtra("detail_link", "https://media-host.example/play/102").putExtra("id", "102");
        Activity video = Robolectric.buildActivity(VideoPlayDetailsActivity.class, details).setup().get();
        assertEquals("繁花", text(video, R.id.title));
        // The details screen joins "第" + index + "集", the link and "ID：" + id with newlines.
        assertEquals("第12集\nhttps://media-host.example/play/102\nID：102", text(video, R.id.content));
        // CollectActivity picks its title from the type extra: "1" for history, "0" for the
        // collection.
        Activity history = Robolectric.buildActivity(CollectActivity.class, new Intent().putExtra("type", "1")).setup().get();
        assertEquals("观看历史", text(history, R.id.title));
        Activity collection = Robolectric.buildActivity(CollectActivity.class, new Intent().putExtra("type", "0")).setup().get();
        assertEquals("我的收藏", text(collection, R.id.title));
    }

    @Test
    public void backFinishesAndLoadingDialogShowsOnlyWhileResumed() {
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        BaseActivity info = controller.get();
        // setup shows a loading dialog; DialogDismiss hides that same instance, DialogShow does
        // not show it again while paused, and it shows again after resume.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        info.DialogDismiss();
        assertFalse(dialog.isShowing());
        controller.pause();
        info.DialogShow();
        assertFalse(dialog.isShowing());
        controller.resume();
        info.DialogShow();
        assertTrue(dialog.isShowing());

        info.findViewById(R.id.back).performClick();
        assertTrue(info.isFinishing());
    }
}
