/*
 * Settings screen that routes rows to feedback, phone binding, the teen-mode confirmation and a
 * hidden about page; it also clears Glide's disk cache and loads ad slots. Cache clearing runs on
 * a worker thread and reports back through the handler, which closes the progress dialog and shows
 * a toast on the main thread. onResume sets the phone row's label from MyApp.userInfoBean, so the
 * label reflects any binding done on another screen.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.bumptech.glide.Glide;
import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;

public class SetActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout feedback, clean, userAgreement, privacyAgreement, checkUpdates, phone, AccountCancellation, yaung_mode;
    private RelativeLayout adsView, adsView2;
    private ATNativeView adsView3;
    private TextView phoneTxt;
    private Button logOut;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it is bound to the main looper and its messages run where views and dialogs can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one handled; it is sent once the disk cache has been cleared.
            if (msg.what == 1) {
                DialogDismiss();
                ToastUtil.showMessage("清理完成");
            }
        }
    };
    /**
     * Tap counter for the hidden entry: taps one to six do nothing, and the seventh (count 7 > 6)
     * opens AboutMeActivity and resets the count to 0. The count lives in this activity instance,
     * so it restarts at zero each time the screen opens.
     */
    private int clickNum = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_set;
    }

    @Override
    public void initVar() {
        setTitle("设置");
    }

    @Override
    public void initView() {
        feedback = findViewById(R.id.feedback);
        clean = findViewById(R.id.clean);
        userAgreement = findViewById(R.id.userAgreement);
        privacyAgreement = findViewById(R.id.privacyAgreement);
        checkUpdates = findViewById(R.id.checkUpdates);
        phone = findViewById(R.id.phone);
        phoneTxt = findViewById(R.id.phoneTxt);
        AccountCancellation = findViewById(R.id.AccountCancellation);
        logOut = findViewById(R.id.logOut);
        adsView = findViewById(R.id.adsView);
        adsView2 = findViewById(R.id.adsView2);
        adsView3 = findViewById(R.id.adsView3);
        yaung_mode = findViewById(R.id.yaung_mode);

        TextView tv_adv_info = findViewById(R.id.tv_adv_info);
        tv_adv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNum++;
                if (clickNum > 6) {
                    goActivity(AboutMeActivity.class);
                    clickNum = 0;
                }
            }
        });
    }

    @Override
    public void initAction() {
        feedback.setOnClickListener(this);
        AccountCancellation.setOnClickListener(this);
        logOut.setOnClickListener(this);
        clean.setOnClickListener(this);
        phone.setOnClickListener(this);
        yaung_mode.setOnClickListener(this);
        // Ad slots are filled from a separate thread. Any exception from the three calls is
        // printed and swallowed, so a failing slot stops the remaining calls in this block but not
        // the screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    showBannerAds(adsView);
                    showBannerAds(adsView2);
                    showNativeAds(adsView3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback) {
            goActivity(FeedbackActivity.class);
        } else if (v.getId() == R.id.clean) {
            // The dialog is shown before the worker starts so the user sees progress until the
            // handler's message 1 closes it.
            DialogShow();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Glide requires clearDiskCache to run off the main thread, which is why it
                    // sits in a new Thread and reports back through the handler.
                    Glide.get(SetActivity.this).clearDiskCache();
                    handler.sendEmptyMessage(1);
                }
            }).start();
        } else if (v.getId() == R.id.userAgreement) {

        } else if (v.getId() == R.id.privacyAgreement) {

        } else if (v.getId() == R.id.checkUpdates) {

        } else if (v.getId() == R.id.phone) {
            // With no user info or an empty phone the row leads to login, otherwise to
            // BindPhoneActivity; the same test sets the row's label in onResume.
            if (MyApp.userInfoBean == null || StringUtils.isEmpty(MyApp.userInfoBean.getData().getPhone())) {
                goActivity(LoginActivity.class);
            } else {
                goActivity(BindPhoneActivity.class);
            }
        } else if (v.getId() == R.id.AccountCancellation) {

        } else if (v.getId() == R.id.logOut) {

        }else if (v.getId() == R.id.yaung_mode) {
            // Teen-mode changes happen in R18TipActivity, which writes the flag itself.
            goActivity(R18TipActivity.class);
        }
    }

    @Override
    public void initAttr() {

    }

    @Override
    public void reloadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();
        // Rechecked on every resume so the label changes after the user returns from login or
        // binding.
        if (MyApp.userInfoBean == null || StringUtils.isEmpty(MyApp.userInfoBean.getData().getPhone())) {
            phoneTxt.setText("绑定手机");
        } else {
            phoneTxt.setText("解绑手机");
        }
    }
}
