/*
 * Base for fragments that make requests: FragmentPresenter calls the no-op result methods here,
 * and failures are handed up to the hosting NetActivity.
 */
package com.telvilor.jztq.ui.base;

import androidx.fragment.app.Fragment;

import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.bean.UserPlayPermissionBean;
import com.telvilor.jztq.presenter.FragmentPresenter;

/**
 * Fragment 的网络层：请求结果回到下面可覆写的方法（在工作线程上）
 */
public abstract class NetFragment extends Fragment {
    /**
     * Nothing in this class assigns it, so it stays null until a subclass or caller sets it.
     */
    public FragmentPresenter presenter;

    public void findUserInfo(UserInfoBean bean) {
    }

    public void historicalRecords(HistoryListBean bean) {
    }

    public void determineWhetherTheVideoCanBePlayed(UserPlayPermissionBean bean) {
    }

    /** 失败交给所在页面统一处理，如 5003 时重新登录 */
    public void fail(int code, String msg) {
        // getActivity() is null once detached, which instanceof rejects, so a late failure is
        // dropped.
        if (getActivity() instanceof NetActivity) {
            ((NetActivity) getActivity()).fail(code, msg);
        }
    }
}
