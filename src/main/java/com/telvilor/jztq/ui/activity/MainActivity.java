/*
 * Startup page that chains the first requests: the risk check and device login start together, and
 * system info and user info load only once login succeeds. Each of the three arrivals bumps a
 * counter on the main thread, and the third closes the loading dialog and adds MineFragment unless
 * the container already holds one.
 */
package com.telvilor.jztq.ui.activity;

import androidx.fragment.app.FragmentManager;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.activity.mine.MineFragment;
import com.telvilor.jztq.ui.base.BaseActivity;

/**
 * 启动页：问风控、按设备登录，登录成功后加载系统信息和用户信息；三者都到了才显示“我的”，它一建好就能展示广告
 */
public class MainActivity extends BaseActivity {
    /** 已到的风控回复、系统信息、用户信息的个数，只在主线程上改 */
    private int infoLoaded;

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initAttr() {

    }

    @Override
    public void initAction() {
        // The risk check does not wait for login, so its reply can be any of the three arrivals.
        presenter.getRiskStatus();
        presenter.loginUser();
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void loginSuccess() {
        super.loginSuccess();
        // Started only after login, so the token is already saved when they go out.
        presenter.loadingInitialSystemInfo();
        presenter.findUserInfo();
    }

    @Override
    public void infoLoaded() {
        // infoLoaded is called from worker threads; running on the main thread keeps the counter
        // and the fragment work on one thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Counts arrivals, e.g. risk, system info, user info give 1, 2, 3; a failed
                // request never counts, so the fragment is then not added.
                if (++infoLoaded != 3) {
                    return;
                }
                DialogDismiss();
                FragmentManager fragmentManager = getSupportFragmentManager();
                // An existing fragment in the container is left alone, so it is never added twice.
                if (fragmentManager.findFragmentById(R.id.container) == null) {
                    // Allows state loss because the last reply may arrive after the activity has
                    // saved its state.
                    fragmentManager.beginTransaction().add(R.id.container, new MineFragment()).commitAllowingStateLoss();
                }
            }
        });
    }
}
