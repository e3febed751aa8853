package com.telvilor.jztq.ui.activity;

import androidx.fragment.app.FragmentManager;

import com.telvilor.jztq.R;
import com.telvilor.jztq.ui.activity.mine.MineFragment;
import com.telvilor.jztq.ui.base.BaseActivity;

/**
 * 启动页：问风控、按设备登录，登录成功后加载系统信息并显示“我的”
 */
public class MainActivity extends BaseActivity {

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
        presenter.getRiskStatus();
        presenter.loginUser();
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void loginSuccess() {
        super.loginSuccess();
        presenter.loadingInitialSystemInfo();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager.findFragmentById(R.id.container) == null) {
                    fragmentManager.beginTransaction().add(R.id.container, new MineFragment()).commitAllowingStateLoss();
                }
            }
        });
    }
}
