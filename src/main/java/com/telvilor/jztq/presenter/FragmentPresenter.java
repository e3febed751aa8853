/*
 * Sends the requests a NetFragment makes, for history pages, user info and play permission, each
 * through BasePresenter.post, so a success calls the matching fragment method and anything else
 * goes to the fragment's fail.
 */
package com.telvilor.jztq.presenter;

import android.content.Context;

import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.bean.UserPlayPermissionBean;
import com.telvilor.jztq.contants.Contast;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.base.NetFragment;

import okhttp3.FormBody;

public class FragmentPresenter extends BasePresenter {
    private final NetFragment view;

    public FragmentPresenter(NetFragment view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void fail(int code, String msg) {
        view.fail(code, msg);
    }

    public void historicalRecords(int pageNo, int pageSize) {
        // Page number and size go as decimal text, e.g. page 2 of 20 becomes "2" and "20".
        FormBody body = new FormBody.Builder()
                .add("pageNo", String.valueOf(pageNo))
                .add("pageSize", String.valueOf(pageSize))
                .build();
        // The bean reaches the fragment unchanged, so its list may still be null.
        post(Contast.VIDEO_HISTORICALRECORD, body, HistoryListBean.class, view::historicalRecords);
    }

    public void findUserInfo() {
        // Updates MyApp.userInfoBean just as ActivityPresenter.findUserInfo does, so either path
        // leaves the latest copy there before the fragment callback runs.
        post(Contast.USER_FIND_USER_INFO, new FormBody.Builder().build(), UserInfoBean.class, bean -> {
            MyApp.userInfoBean = bean;
            view.findUserInfo(bean);
        });
    }

    public void determineWhetherTheVideoCanBePlayed() {
        // Empty form; the whole permission reply goes to the fragment, which reads bool, played
        // and max itself.
        post(Contast.DETERMINEWHETHERTHEVIDEOCANBEPLARED, new FormBody.Builder().build(),
                UserPlayPermissionBean.class, view::determineWhetherTheVideoCanBePlayed);
    }
}
