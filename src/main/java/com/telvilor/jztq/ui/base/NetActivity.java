/*
 * Base for pages that make requests: onCreate binds an ActivityPresenter to this page, and the
 * presenter calls back through the no-op methods here, which pages override as needed.
 */
package com.telvilor.jztq.ui.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.telvilor.jztq.bean.GroupingBean;
import com.telvilor.jztq.presenter.ActivityPresenter;

/**
 * 页面的网络层：presenter 在 onCreate 最先创建，请求结果回到下面可覆写的方法（在工作线程上）
 */
public abstract class NetActivity extends FragmentActivity {
    public ActivityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Code in a subclass that runs after super.onCreate can use presenter; before that it is
        // null.
        presenter = new ActivityPresenter(this, this);
    }

    /**
     * Receives the grouping reply together with the adType it was requested for.
     */
    public void getAdGrouping(GroupingBean groupingBean, String adname) {
    }

    /** 回复的 code 不是成功时调用 */
    public void fail(int code, String msg) {
    }

    /** 登录成功、token 已保存后调用 */
    public void loginSuccess() {
    }

    /** 风控回复、系统信息或用户信息存进 MyApp 后调用 */
    public void infoLoaded() {
    }
}
