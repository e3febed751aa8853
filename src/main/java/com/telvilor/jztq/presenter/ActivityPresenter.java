/*
 * Sends the page-level requests of a NetActivity and routes each result back to it. Each method
 * builds a form body and goes through BasePresenter.post, or for the risk check straight through
 * HttpUtils with the same result handler, so a non-success code or a network failure lands in fail
 * and reaches the page. On success, shared state in MyApp or SharedPreferences is updated before
 * the page callback runs, so the callback can already read it. Callbacks run off the main thread,
 * so the page has to switch threads before touching views.
 */
package com.telvilor.jztq.presenter;

import android.content.Context;

import com.telvilor.jztq.bean.BaseBean;
import com.telvilor.jztq.bean.GroupingBean;
import com.telvilor.jztq.bean.LoginBean;
import com.telvilor.jztq.bean.RiskBean;
import com.telvilor.jztq.bean.SystemInfoBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.contants.Contast;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.base.NetActivity;
import com.telvilor.jztq.utils.EquipmentInfo;
import com.telvilor.jztq.utils.SpUtils;

import okhttp3.FormBody;

/**
 * 页面（NetActivity）的 presenter：登录、风控、系统信息、用户信息和广告相关的请求
 */
public class ActivityPresenter extends BasePresenter {
    /**
     * The page that receives every result and failure.
     */
    private final NetActivity view;

    public ActivityPresenter(NetActivity view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected void fail(int code, String msg) {
        // Both server error codes and transport failures arrive here, the latter with code 0.
        view.fail(code, msg);
    }

    /**
     * 按设备登录，token 存到 "TOKEN"，之后的请求用它作 satoken
     */
    public void loginUser() {
        // The device id is generated once and then reused, so repeated logins send the same
        // deviceId.
        FormBody body = new FormBody.Builder().add("deviceId", EquipmentInfo.getUUID()).build();
        post(Contast.USER_LOGIN_USER, body, LoginBean.class, bean -> {
            // Saved before the page is told, so requests it starts in loginSuccess find the token
            // in place.
            SpUtils.putString(context, "TOKEN", bean.getData().getToken());
            view.loginSuccess();
        });
    }

    /**
     * 问风控服务本设备是否有风险，结果写进 MyApp.isNoRisk
     */
    public void getRiskStatus() {
        FormBody body = new FormBody.Builder().add("deviceId", EquipmentInfo.getUUID()).build();
        // Unlike the other methods this calls the path-less networkRequest overload directly, but
        // shares result's parsing and code check.
        httpUtils.networkRequest(body, result(RiskBean.class, bean -> {
            // A failed request never reaches here, so isNoRisk keeps its default false and
            // infoLoaded is not called.
            MyApp.isNoRisk = !bean.getData().isRisk();
            view.infoLoaded();
        }));
    }

    public void loadingInitialSystemInfo() {
        // Sends an empty form so the request is still a POST.
        post(Contast.SYSTEM_LOADING_INITIAL_SYSTEM_INFO, new FormBody.Builder().build(), SystemInfoBean.class, bean -> {
            // Stored before infoLoaded, so MyApp's ad getters can build ads from it as soon as the
            // page reacts.
            MyApp.systemInfoBean = bean;
            view.infoLoaded();
        });
    }

    public void findUserInfo() {
        post(Contast.USER_FIND_USER_INFO, new FormBody.Builder().build(), UserInfoBean.class, bean -> {
            MyApp.userInfoBean = bean;
            view.infoLoaded();
        });
    }

    public void getAdGrouping(String adType) {
        FormBody body = new FormBody.Builder().add("adType", adType).build();
        // The reply goes back with the adType it was asked for, so the page can tell replies apart
        // when several groupings are requested.
        post(Contast.AD_GETADGROUPING, body, GroupingBean.class, bean -> view.getAdGrouping(bean, adType));
    }

    /**
     * 上报一次广告展示，字段名与 BaseActivity.uploadAdInfo 里的变量名相同
     */
    public void adCallback(String placementId, String networkPlacementId, String networkFirmId, String networkName,
                           String groupId, String abFlag, String loadPriority, String playPriority, String ecpm,
                           String currency, String isHeaderBidding, String loadId, String adType, String networkAdType,
                           String bidType, String adSourceIndex, String advertiserId, String adRecord) {
        // Every argument is sent as text and none may be null, since FormBody.Builder.add rejects
        // a null value.
        FormBody body = new FormBody.Builder()
                .add("placementId", placementId)
                .add("networkPlacementId", networkPlacementId)
                .add("networkFirmId", networkFirmId)
                .add("networkName", networkName)
                .add("groupId", groupId)
                .add("abFlag", abFlag)
                .add("loadPriority", loadPriority)
                .add("playPriority", playPriority)
                .add("ecpm", ecpm)
                .add("currency", currency)
                .add("isHeaderBidding", isHeaderBidding)
                .add("loadId", loadId)
                .add("adType", adType)
                .add("networkAdType", networkAdType)
                .add("bidType", bidType)
                .add("adSourceIndex", adSourceIndex)
                .add("advertiserId", advertiserId)
                .add("adRecord", adRecord)
                .build();
        // The reply body is ignored on success; only a non-success code or a failure surfaces,
        // through fail.
        post(Contast.AD_ADCALLBACK, body, BaseBean.class, bean -> {
        });
    }
}
