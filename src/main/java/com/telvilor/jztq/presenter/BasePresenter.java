/*
 * Shared request plumbing for the two presenters: post sends a form to a path through this
 * presenter's own HttpUtils, and result builds the callback that parses the JSON with Gson, checks
 * code, and chooses between onSuccess and the subclass's fail.
 */
package com.telvilor.jztq.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.telvilor.jztq.bean.BaseBean;
import com.telvilor.jztq.net.HttpUtils;

import java.util.function.Consumer;

import okhttp3.RequestBody;

/**
 * 两个 presenter 共用的请求：回复解析成 type，code 成功时交给 onSuccess，否则交给 fail。
 * 回调都在 OkHttp 的工作线程上。
 */
abstract class BasePresenter {
    protected final Context context;
    /**
     * Each presenter, and so each page or fragment, gets its own HttpUtils.
     */
    protected final HttpUtils httpUtils = new HttpUtils();

    BasePresenter(Context context) {
        this.context = context;
    }

    protected abstract void fail(int code, String msg);

    protected <T extends BaseBean> void post(String path, RequestBody body, Class<T> type, Consumer<T> onSuccess) {
        httpUtils.networkRequest(path, body, result(type, onSuccess));
    }

    protected <T extends BaseBean> HttpUtils.ResponseResult result(Class<T> type, Consumer<T> onSuccess) {
        return new HttpUtils.ResponseResult() {
            @Override
            public void networkSuccess(String json) {
                // A new Gson per reply; the body must be JSON of this bean's shape, and an empty
                // body makes fromJson return null.
                T bean = new Gson().fromJson(json, type);
                // Only a code equal to 200 counts as success; any other, e.g. 5003, goes to fail
                // with the server's msg.
                if (bean.getCode() == BaseBean.SUCCESS) {
                    onSuccess.accept(bean);
                } else {
                    fail(bean.getCode(), bean.getMsg());
                }
            }

            @Override
            public void onFailure() {
                // Code 0 with a fixed message marks a transport failure, as opposed to a code sent
                // by the server.
                fail(0, "网络连接失败");
            }
        };
    }
}
