/*
 * Base screen for the app's activities: it builds the window and layout, runs the subclass setup
 * hooks in a fixed order, and offers helpers to show banner, interstitial, native, splash and
 * rewarded ads. Each ad helper returns early unless MyApp.isNoRisk is true and both
 * MyApp.systemInfoBean and MyApp.userInfoBean are loaded, then requests a grouping from the
 * presenter with a numeric ad code. That request comes back through getAdGrouping. Shown ads
 * report their revenue data through uploadAdInfo to presenter.adCallback. A shared loading dialog
 * is shown or dismissed only while isShow is true, which holds from onResume to onPause. onDestroy
 * detaches this screen from MyApp.activityList and from the shared ad instances.
 */
package com.telvilor.jztq.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.GroupingBean;
import com.telvilor.jztq.ui.activity.ErrorActivity;
import com.telvilor.jztq.ui.dialog.LoadingDialog;
import com.telvilor.jztq.utils.ToastUtil;
import com.telvilor.jztq.utilsads.BannerAdsUtils;
import com.telvilor.jztq.utilsads.InsertAdsUtils;
import com.telvilor.jztq.utilsads.NativeAdsUtils;
import com.telvilor.jztq.utilsads.OpenAdsUtils;
import com.telvilor.jztq.utilsads.RewardAdsUtils;
import com.telvilor.jztq.widget.ads.config.SimpleAdConfig;
import com.telvilor.jztq.widget.ads.core.Ad;
import com.telvilor.jztq.widget.ads.core.AdType;
import com.telvilor.jztq.widget.taku.TakuAd;
import com.telvilor.jztq.widget.taku.TakuBannerAd;
import com.telvilor.jztq.widget.taku.TakuInsertAd;
import com.telvilor.jztq.widget.taku.TakuNativeAd;
import com.telvilor.jztq.widget.taku.TakuRewardAd;
import com.telvilor.jztq.widget.taku.TakuSplashAd;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Subclasses supply the layout id and the init hooks, and may override the empty ad-result hooks
 * such as lookAdsSuccess, rewarCloseAds, OpenSuccess and goMain.
 */
public abstract class BaseActivity extends NetActivity {

    public Context mContext;

    public LoadingDialog loadingDialog;
    public ImageView back;
    public TextView title;
    /**
     * True only between onResume and onPause; DialogShow and DialogDismiss do nothing while it is
     * false.
     */
    public boolean isShow;

    /**
     * Each ad helper replaces the matching helper object with a new one on every call.
     */
    private OpenAdsUtils openAdsUtils;
    private RewardAdsUtils rewardAdsUtils;
    private InsertAdsUtils insertAdsUtils;
    private NativeAdsUtils nativeAdsUtils;
    private BannerAdsUtils bannerAdsUtils;
    /** the callbacks this screen set on the shared ad instances, cleared at its destroy */
    private TakuSplashAd.OnSplashAdCallback splashAdCallback;
    private TakuRewardAd.OnRewardCallback rewardAdCallback;
    private TakuInsertAd.OnInsertAdCallback insertAdCallback;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // setWindow runs before setContentView so the window flags apply when the layout is
        // attached; registering in MyApp.activityList lets fail() finish every open screen on code
        // 5005.
        mContext = this;
        setWindow();
        setContentView(setLayout());
        MyApp.activityList.add(this);

        back = findViewById(R.id.back);
        title = findViewById(R.id.title);

        // Layouts without a view with id back leave this null, so no click handler is attached.
        if(back != null){
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Hooks run in the order initVar, initView, initAttr, initAction, so view lookups can rely
        // on variables set in initVar.
        initVar();
        initView();
        initAttr();
        initAction();

        // The dialog is shown directly here rather than through DialogShow, because isShow is
        // still false before onResume; subclasses must call DialogDismiss once they are resumed,
        // or the dialog stays up.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

    }

    //需传入的变量
    public abstract void initVar();

    //需实现的组件方法
    public abstract void initView();

    //组件属性
    public abstract void initAttr();

    //需实现的组件动作
    public abstract void initAction();

    //显示需设置的布局
    public abstract int setLayout();

    //刷新数据方法
    public abstract void reloadData();



    /**
     * Overload taking a String; it does nothing when the layout has no title view.
     */
    public void setTitle(String str){
        if(title != null){
            title.setText(str);
        }
    }





    /**
     * Loads a banner from the configured banner id, shows it into adsContent at once, and requests
     * grouping code 7, which getAdGrouping maps back to the banner id.
     */
    public void showBannerAds(RelativeLayout adsContent){
        if(!MyApp.isNoRisk){
            return;
        }

        if(MyApp.systemInfoBean == null || MyApp.userInfoBean == null){
            return;
        }

        bannerAdsUtils = new BannerAdsUtils();

        TakuBannerAd takuBannerAd = (TakuBannerAd) TakuAd.load(mContext, SimpleAdConfig.config(MyApp.systemInfoBean.getData().getAd().getBannerAd(), AdType.Banner),null);



        takuBannerAd.setBannerCallback(new TakuBannerAd.OnBannerCallback() {
            @Override
            public void onShowedAd(Ad ad, ATAdInfo atAdInfo) {
                super.onShowedAd(ad, atAdInfo);
                uploadAdInfo(atAdInfo, 0);
            }
        });

        takuBannerAd.show(this, adsContent);

        presenter.getAdGrouping("7");




    }

    /**
     * Uses the app-wide interstitial instance: the callback is stored in insertAdCallback so
     * onDestroy can clear it, the ad shows itself as soon as it loads, and the loading dialog is
     * dismissed on load, on load failure and on close.
     */
    public void showInsertAds(){

        if(!MyApp.isNoRisk){
            return;
        }
        if(MyApp.systemInfoBean == null || MyApp.userInfoBean == null){
            return;
        }

        Log.e("TakuInsertAd","insert ad:"+MyApp.getInstance().getInsertAd());
        // The assignment inside the call keeps a reference that onDestroy compares against the
        // instance's current callback.
        MyApp.getInstance().getInsertAd().setInsertAdCallback(insertAdCallback = new TakuInsertAd.OnInsertAdCallback() {
            @Override
            public void onShowedAd(Ad ad, ATAdInfo atAdInfo) {
                super.onShowedAd(ad, atAdInfo);
                uploadAdInfo(atAdInfo, 0);
            }

            @Override
            public void onAdLoadedFailed(Ad ad, String s) {
                super.onAdLoadedFailed(ad, s);
                DialogDismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                Log.e("TakuInsertAd","BaseActivity show");
                MyApp.getInstance().getInsertAd().show(BaseActivity.this);
                DialogDismiss();
            }

            @Override
            public void onAdDismissed(Ad ad, ATAdInfo atAdInfo) {
                super.onAdDismissed(ad, atAdInfo);
                DialogDismiss();
            }
        });

        MyApp.getInstance().getInsertAd().load(mContext, null);
        presenter.getAdGrouping("4");

    }

    /**
     * The native ad is shown into atNativeView from its onAdLoaded callback; a view shown this way
     * reports with record 0, then grouping code 5 is requested.
     */
    public void showNativeAds(ATNativeView atNativeView){

        if(!MyApp.isNoRisk){
            return;
        }
        if(MyApp.systemInfoBean == null || MyApp.userInfoBean == null){
            return;
        }

        TakuNativeAd takuNativeAd = (TakuNativeAd) TakuAd.load(mContext, SimpleAdConfig.config(MyApp.systemInfoBean.getData().getAd().getFeedAd(), AdType.Native),null);

        takuNativeAd.setNativeAdCallback(new TakuNativeAd.OnNativeAdCallback() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);

                takuNativeAd.show(BaseActivity.this, atNativeView);

            }

            @Override
            public void onShowedAd(Ad ad, ATAdInfo atAdInfo) {
                super.onShowedAd(ad, atAdInfo);
                uploadAdInfo(atAdInfo, 0);
            }
        });

        presenter.getAdGrouping("5");
    }

    /**
     * Drives the shared splash ad into adsContent. When finish is true, load failure, error and
     * dismissal all call goMain, so the subclass leaves the splash screen on any outcome; a shown
     * ad calls OpenSuccess before reporting its data.
     */
    public void showOpenAds(boolean finish, ViewGroup adsContent){

        if(!MyApp.isNoRisk){
            return;
        }
        if(MyApp.systemInfoBean == null || MyApp.userInfoBean == null){
            return;
        }

        openAdsUtils = new OpenAdsUtils();

        MyApp.getInstance().getSplashAd().setSplashAdCallback(splashAdCallback = new TakuSplashAd.OnSplashAdCallback() {

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                ad.show(BaseActivity.this, adsContent);
            }

            @Override
            public void onAdLoadedFailed(Ad ad, String s) {
                super.onAdLoadedFailed(ad, s);
                if(finish){
                    goMain();
                }
            }

            @Override
            public void onAdError(String s, String s1) {
                super.onAdError(s, s1);
                if(finish){
                    goMain();
                }
            }

            @Override
            public void onAdDismissed(Ad ad) {
                super.onAdDismissed(ad);
                if(finish){
                    goMain();
                }
            }

            @Override
            public void onShowedAd(Ad ad, ATAdInfo atAdInfo) {
                super.onShowedAd(ad, atAdInfo);
                OpenSuccess();

                uploadAdInfo(atAdInfo, 0);
            }
        });

        MyApp.getInstance().getSplashAd().load(mContext, null);

        presenter.getAdGrouping("2");

    }

    /**
     * When isNoRisk is false the reward is granted at once without an ad: type "0" goes to
     * lookAdsSuccess2 and any other type to lookAdsSuccess. Otherwise it shows the dialog. If the
     * system or user info is missing, it dismisses the dialog, shows a toast, starts loading
     * whichever bean is null and returns, so the caller must retry later. record is forwarded to
     * uploadAdInfo as the report's last field.
     */
    public void showRewardAds(String type, int record){

        if(!MyApp.isNoRisk){
            if(Objects.equals(type, "0")){
                lookAdsSuccess2(type);
            }else{
                lookAdsSuccess(type);
            }
            return;
        }


        DialogShow();

        if(MyApp.systemInfoBean == null || MyApp.userInfoBean == null){
            DialogDismiss();
            ToastUtil.showMessage("请等待广告初始化");
            if(MyApp.systemInfoBean == null){
                presenter.loadingInitialSystemInfo();
            }

            if(MyApp.userInfoBean == null){
                presenter.findUserInfo();
            }

            return;
        }

        rewardAdsUtils = new RewardAdsUtils();

        // The stored callback lets onDestroy detach it only if no newer screen has replaced it.
        MyApp.getInstance().getRewardAd().setRewardAdCallBack(rewardAdCallback = new TakuRewardAd.OnRewardCallback() {

            @Override
            public void onRewarded(Ad ad, String s, int i) {
                super.onRewarded(ad, type, i);
                // The reward branch uses the type given to showRewardAds, captured by the closure,
                // not the string passed to this callback.
                if(type.equals("0")){
                    lookAdsSuccess2(type);
                }else{
                    lookAdsSuccess(type);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                Log.e("BaseActivity","reward onAdLoaded22222222222222");
                // The dialog is dismissed before the ad is shown so it does not sit over the ad.
                DialogDismiss();
                MyApp.getInstance().getRewardAd().show(BaseActivity.this);
            }

            @Override
            public void onAdLoadedFailed(Ad ad, String s) {
                super.onAdLoadedFailed(ad, s);
                DialogDismiss();
            }

            @Override
            public void onAdError(String s, String s1) {
                super.onAdError(s, s1);
                DialogDismiss();
            }

            @Override
            public void onAdDismissed(Ad ad, ATAdInfo atAdInfo) {
                super.onAdDismissed(ad, atAdInfo);
                // rewarCloseAds runs on every close, whether or not onRewarded fired first.
                DialogDismiss();
                rewarCloseAds();
            }

            @Override
            public void onShowedAd(Ad ad, ATAdInfo atAdInfo) {
                super.onShowedAd(ad, atAdInfo);
                uploadAdInfo(atAdInfo, record);
            }
        });

        MyApp.getInstance().getRewardAd().load(mContext, null);

        presenter.getAdGrouping("1");

    }

    /**
     * Runs the same gating and initialization requests as showRewardAds but loads and shows no ad;
     * it only requests grouping code 1, and when isNoRisk is false it grants nothing.
     */
    public void showRewardAds2(String type){

        if(!MyApp.isNoRisk){
            return;
        }


        DialogShow();

        if(MyApp.systemInfoBean == null || MyApp.userInfoBean == null){
            DialogDismiss();
            ToastUtil.showMessage("请等待广告初始化");
            if(MyApp.systemInfoBean == null){
                presenter.loadingInitialSystemInfo();
            }

            if(MyApp.userInfoBean == null){
                presenter.findUserInfo();
            }

            return;
        }

        rewardAdsUtils = new RewardAdsUtils();


        presenter.getAdGrouping("1");

    }

    /**
     * Empty hooks for subclasses; showRewardAds calls lookAdsSuccess for non-"0" types and
     * lookAdsSuccess2 for type "0".
     */
    public void lookAdsSuccess(String isLeiDa){

    }
    public void lookAdsSuccess2(String isLeiDa){

    }

    /**
     * Creates the reward helper only when none exists yet.
     */
    public void initReward(String isLeiDa, String price){
        if(rewardAdsUtils == null){
            rewardAdsUtils = new RewardAdsUtils();
        }

    }

    public void rewarCloseAds(){

    }

    public void OpenSuccess(){

    }

    public void goMain(){

    }

    protected void goActivity(Class goClass){
        Intent intent = new Intent(this, goClass);
        startActivity(intent);
    }

    //带参数的直接跳转
    protected void goActivity(Class goClass, Map<String, String> map){
        Intent intent = new Intent(this, goClass);
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> mapNext = iterator.next();
            intent.putExtra(mapNext.getKey(), mapNext.getValue());
        }
        startActivity(intent);
    }

    @Override
    public void getAdGrouping(GroupingBean groupingBean, String adname) {
        super.getAdGrouping(groupingBean, adname);

        if(MyApp.systemInfoBean == null){
            return;
        }
        if(adname.equals("1")){
            initAds2(MyApp.systemInfoBean.getData().getAd().getRewardedVideoAd(), groupingBean.getData().getGrouping().toString());
        }else if(adname.equals("2")){
            initAds2(MyApp.systemInfoBean.getData().getAd().getSplashAd(), groupingBean.getData().getGrouping().toString());
        }else if(adname.equals("4")){
            initAds2(MyApp.systemInfoBean.getData().getAd().getInterstitialAd(), groupingBean.getData().getGrouping().toString());
        }else if(adname.equals("5")){
            initAds2(MyApp.systemInfoBean.getData().getAd().getFeedAd(), groupingBean.getData().getGrouping().toString());
        }else if(adname.equals("7")){
            initAds2(MyApp.systemInfoBean.getData().getAd().getBannerAd(), groupingBean.getData().getGrouping().toString());
        }

    }

    @Override
    public void fail(int code, String msg) {
        super.fail(code, msg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                switch (code) {
                    case 5003:
                    case 5004:
                        //重新登录
                        presenter.loginUser();
                        break;
                    case 5005:
                        startActivity(new Intent(BaseActivity.this, ErrorActivity.class));
                        //彻底结束app
                        for (int i = 0; i < MyApp.activityList.size(); i++) {
                            MyApp.activityList.get(i).finish();
                        }
                        break;
                    case 500:
                        ToastUtil.showMessage(msg);
                        break;
                    case 510:
                    case 520:
                        break;
                    default:
                        ToastUtil.showMessage(msg);
                        break;
                }
            }
        });
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return super.getResources();
    }

    /**
     * Lets content draw under the status bar and makes the bar transparent; layouts must pad their
     * own top area.
     */
    public void setWindow(){
        Window window = getWindow();

        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Applies the same flags as setWindow.
     */
    public void setWindow2(){
        Window window = getWindow();

        window.getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);


    }

    /**
     * Builds the revenue report for one shown ad. Null strings become "", and numeric fields are
     * turned into strings by concatenation. abFlag, playPriority and adSourceIndex are fixed
     * values. The advertiser id comes from a string resource. All eighteen fields then go to
     * presenter.adCallback in a fixed order.
     */
    private void uploadAdInfo(ATAdInfo atAdInfo, int record){

        String placementId;
        String networkPlacementId;
        String networkFirmId;
        String networkName;
        String groupId;
        String abFlag;
        String loadPriority;
        String playPriority;
        String ecpm;
        String currencyMoney;
        String currency;
        String isHeaderBidding;
        String loadId;
        String adType;
        String networkAdType;
        String bidType;
        String adSourceIndex;
        String advertiserId;


        if(atAdInfo.getPlacementId() == null){
            placementId = "";
        }else{
            placementId = atAdInfo.getPlacementId();
        }

        if(atAdInfo.getNetworkPlacementId() == null){
            networkPlacementId = "";
        }else{
            networkPlacementId = atAdInfo.getNetworkPlacementId();
        }

        networkFirmId = ""+atAdInfo.getNetworkFirmId();


        if(atAdInfo.getNetworkName() == null){
            networkName = "";
        }else{
            networkName = atAdInfo.getNetworkName();
        }


        groupId = ""+atAdInfo.getSegmentId();

        abFlag = "0";

        loadPriority = ""+atAdInfo.getAdsourceIndex();
        playPriority = "";

        //ecpm换成分
        ecpm = ""+atAdInfo.getEcpm();

        // ecpm is scaled by 100 and rounded half up to a whole number, e.g. 1.2345 becomes 123.45
        // and then "123", and 0.005 becomes 0.5 and then "1"; going through the double's string
        // form keeps BigDecimal from picking up binary fraction digits.
        BigDecimal onePrice = new BigDecimal(ecpm);
        BigDecimal hPrice = new BigDecimal("100");

        onePrice = onePrice.multiply(hPrice);
        onePrice = onePrice.setScale(0, RoundingMode.HALF_UP);
        ecpm = onePrice.toString();

        if(atAdInfo.getCurrency() == null){
            currencyMoney = "";
        }else{
            currencyMoney = atAdInfo.getCurrency();
        }

        currency = currencyMoney;

        isHeaderBidding = ""+atAdInfo.isHeaderBiddingAdsource();

        if(atAdInfo.getShowId() == null){
            loadId = "";
        }else{
            loadId = atAdInfo.getShowId();
        }


        // Format names map to the same codes getAdGrouping uses; any unlisted format is reported
        // as "1".
        String format = atAdInfo.getFormat();
        if(format.equals("Native")){
            adType = "5";
        }else if(format.equals("RewardedVideo")){
            adType = "1";
        }else if(format.equals("Banner")){
            adType = "7";
        }else if(format.equals("Interstitial")){
            adType = "4";
        }else if(format.equals("Splash")){
            adType = "2";
        }else{
            adType = "1";
        }

        networkAdType = ""+atAdInfo.getAdSourceAdType();

        bidType = ""+atAdInfo.getBidType();

        adSourceIndex = "0";

        advertiserId = getResources().getString(R.string.ads_advertiser);

        String adRecordStr = ""+record;

        String s = "placementId:"+placementId+"---networkPlacementId:"+networkPlacementId+"---networkId:"+networkFirmId+"---networkName:"+networkName+"---groupId"+groupId+"---abFlag:"+abFlag+"---loadPriority:"+loadPriority+"---"+"playPriority:"+playPriority+"---"+"ecpm:"+ecpm+"---"+"currency:"+currency+"---"+"isHeaderBidding："+isHeaderBidding+"---"+"loadId:"+loadId+"---"+"adType:"+adType+"---"+"networkAdType:"+networkAdType+"---"+"bidType:"+bidType+"---"+"adSourceIndex:"+adSourceIndex+"---"+"advertiserId:"+advertiserId;
        Log.e("广告回调",s);


        presenter.adCallback(placementId, networkPlacementId, networkFirmId, networkName, groupId, abFlag, loadPriority, playPriority, ecpm, currency, isHeaderBidding, loadId, adType, networkAdType, bidType, adSourceIndex, advertiserId, adRecordStr);

    }

    /**
     * Parses a bracketed list of name=value pairs: the first and last characters are dropped, the
     * rest is split on commas, and each item is split on "=". For example "{x=1,y}" gives x to "1"
     * and y to "". Items are not trimmed, so a space after a comma stays part of the next name,
     * and a later duplicate name overwrites the earlier one.
     */
    private void initAds2(String initId, String status){

        Map<String,String> map = new HashMap<>();

        String isStatus = status.substring(1,status.length() - 1);

        String[] statusList = isStatus.split(",");

        for(int i = 0; i < statusList.length; i++){

            String[] isOneItem = statusList[i].split("=");
            String adName;
            String isOpen;
            if(isOneItem.length == 2){
                adName = isOneItem[0];
                isOpen = isOneItem[1];
                map.put(adName, isOpen);
            }else {
                adName = isOneItem[0];
                isOpen = "";
                map.put(adName, isOpen);
            }

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing this activity keeps fail() from calling finish on an activity that is already
        // destroyed.
        MyApp.activityList.remove(this);

        // The callbacks this activity set on the shared ad instances are cleared so they stop
        // holding it; a callback a newer screen has set since stays.
        if(MyApp.getInstance().getSplashAd() != null && MyApp.getInstance().getSplashAd().getCallback() == splashAdCallback){
            MyApp.getInstance().getSplashAd().setSplashAdCallback(null);
        }

        if(MyApp.getInstance().getRewardAd() != null && MyApp.getInstance().getRewardAd().getCallback() == rewardAdCallback){
            MyApp.getInstance().getRewardAd().setRewardAdCallBack(null);
        }

        if(MyApp.getInstance().getInsertAd() != null && MyApp.getInstance().getInsertAd().getCallback() == insertAdCallback){
            MyApp.getInstance().getInsertAd().setInsertAdCallback(null);
        }

    }

    /**
     * Dismisses only while the dialog is showing and the activity is resumed; a dismiss that
     * arrives while paused is dropped, and any exception is printed rather than rethrown.
     */
    public void DialogDismiss() {
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing() && isShow) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only while resumed, so a call made while paused leaves the dialog hidden.
     */
    public void DialogShow() {
        if (loadingDialog != null && isShow) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume so dialog calls made during resume see the updated flag.
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }


}
