/*
 * Sends the app's HTTP requests through a shared OkHttp client and reports each outcome through
 * the ResponseResult callback. The path-taking networkRequest posts to Contast.URL plus a path,
 * with device, channel and session headers. The two risk overloads post to a fixed risk-status
 * address with fewer headers, and getHtml fetches any page with a GET. All four calls are
 * asynchronous, so results arrive on OkHttp worker threads rather than the caller's thread.
 * Constructing an HttpUtils rebuilds the shared static client with 10-second timeouts, which means
 * requests made before the first construction use a client built with no settings.
 */
package com.telvilor.jztq.net;

import static android.content.ContentValues.TAG;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.BaseBean;
import com.telvilor.jztq.contants.Contast;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.EquipmentInfo;
import com.telvilor.jztq.utils.SpUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.VersionUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    /**
     * This field is static and is replaced by each constructor call, so every instance sends
     * through whichever client was built last.
     */
    public static OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * The builder is shared by all instances. Each constructor call sets the same three timeouts
     * on it again before building, so repeated construction leaves the settings unchanged.
     */
    public static  OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    public HttpUtils() {
        //设置连接超时时间为10秒
        httpClientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        //设置读取超时时间为10秒
        httpClientBuilder.readTimeout(10L, TimeUnit.SECONDS);
        //设置写入超时时间为10秒
        httpClientBuilder.writeTimeout(10L, TimeUnit.SECONDS);
        // This assigns the static field, so the timeouts apply to calls started afterwards,
        // including calls from other instances.
        okHttpClient = httpClientBuilder.build();
    }


    /**
     * 调用网络
     *
     * @param url         地址
     * @param requestBody 数据
     */
    public void networkRequest(String url, RequestBody requestBody, HttpUtils.ResponseResult responseResult) {
        Log.e("请求链接：", Contast.URL + url);

        // Header values are read afresh on each call. The satoken value comes from the SpUtils key
        // TOKEN, so a newly stored token is sent with the next request without rebuilding
        // anything.
        Request.Builder builder = new Request.Builder().url(Contast.URL + url)
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .addHeader("version", VersionUtils.getVersionCode(MyApp.getInstance()) + "")
                .addHeader("channel", MyApp.getInstance().getResources().getString(R.string.channel))
                .addHeader("appPackageName", MyApp.getInstance().getPackageName())
                .addHeader("subChannelId", MyApp.getInstance().getResources().getString(R.string.sub_channel_id))
                .addHeader("deviceId", EquipmentInfo.getUUID())
                .addHeader("deviceBrand", Build.MANUFACTURER)
                .addHeader("deviceModel", Build.MODEL)
                .addHeader("product_id", MyApp.getInstance().getResources().getString(R.string.product_id))
                .addHeader("satoken", SpUtils.getString(MyApp.getInstance(), "TOKEN"))
                .post(requestBody);
        Request request = builder.build();


        // enqueue returns at once, and one of the two callbacks below runs later on an OkHttp
        // worker thread. A ResponseResult that touches views must therefore switch to the main
        // thread itself.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, url+"请求失败:" + e.getMessage());
                responseResult.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply, an empty body or one that is not a JSON object ends in onFailure.
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes the response, which is
                    // why only the error branch closes it explicitly.
                    String json = response.body().string();
                    if (!StringUtils.isEmpty(json)) {
                        Log.e(TAG,url+ "请求成功:" + json);
                        try {
                            // The parsed BaseBean is used only to log the execute time; callers
                            // receive the raw json string, not this object.
                            BaseBean baseBean=new Gson().fromJson(json,BaseBean.class);
                            Log.e(TAG,url+ "请求时长:" + baseBean.getExecuteTime());
                        } catch (JsonParseException e) {
                            responseResult.onFailure();
                            // Returning here keeps networkSuccess from also running, so this
                            // response produces exactly one callback.
                            return;
                        }
                        responseResult.networkSuccess(json);
                    } else {
                        Log.e(TAG,url+ "请求数据为空:" + json);
                        responseResult.onFailure();
                    }

                } else {
                    // The body is not read on this path, so the response is closed here to release
                    // its connection.
                    response.close();
                    responseResult.onFailure();
                }
            }
        });
    }
    /**
     * 网络请求调用
     */
    public void networkRequest(RequestBody requestBody,long stimestamp,String riskSign, ResponseResult responseResult) {
        // An exception while encoding or building the request is printed and swallowed, and in
        // that case neither callback is invoked.
        try{
            Log.e("Url请求","https://risk-service.example/api/risk/getStatus");
            // OkHttp rejects header values containing non-ASCII characters, so the app name is
            // percent-encoded as UTF-8 before it goes into the appName header.
            String appName =URLEncoder.encode(MyApp.getInstance().getResources().getString(R.string.app_name),"UTF-8");
            // This posts to the fixed risk address instead of Contast.URL and omits the device and
            // channel headers. stimestamp and riskSign are passed through as given, with the
            // timestamp turned into its decimal text.
            Request.Builder builder = new Request.Builder().url("https://risk-service.example/api/risk/getStatus")
                    .addHeader("Content-type", "application/x-www-form-urlencoded")
                    .addHeader("satoken", SpUtils.getString(MyApp.getInstance(), "TOKEN"))
                    .addHeader("appName", appName)
                    .addHeader("stimestamp", stimestamp+"")
                    .addHeader("riskSign", riskSign)
                    .post(requestBody);
            Request request = builder.build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG,"https://risk-service.example/api/risk/getStatus请求失败:" + e.getMessage());
                    responseResult.onFailure();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    System.out.println(response.isSuccessful());
                    if (response.isSuccessful()) {
                        String json = response.body().string();
                        Log.e(TAG,"https://risk-service.example/api/risk/getStatus请求成功:" + json);
                        // Unlike the path-taking overload, this one logs the body before the empty
                        // check, so an empty reply is also logged as a success line.
                        if (!StringUtils.isEmpty(json)) {
                            try {
                                BaseBean baseBean=new Gson().fromJson(json,BaseBean.class);
                                Log.e(TAG, "https://risk-service.example/api/risk/getStatus请求时长:" + baseBean.getExecuteTime());
                            } catch (JsonParseException e) {
                                responseResult.onFailure();
                                return;
                            }
                            responseResult.networkSuccess(json);
                        } else {
                            Log.e(TAG,"https://risk-service.example/api/risk/getStatus请求数据为空");
                            responseResult.onFailure();
                        }

                    } else {
                        response.close();
                        responseResult.onFailure();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only networkSuccess and onFailure exist, so callers cannot tell an HTTP error status or an
     * empty body apart from a failed connection: each of them ends in onFailure.
     */
    public interface ResponseResult {
        /**
         * Receives the raw response body. From the networkRequest overloads this is non-empty text
         * that Gson accepted as a BaseBean; from getHtml it is the page exactly as returned,
         * possibly empty.
         */
        void networkSuccess(String json);
        /**
         * It takes no argument, so the cause of a failure appears only in the log.
         */
        void onFailure();
    }
    /**
     * Takes a complete URL rather than a path, and sends a GET with a desktop browser User-Agent
     * and none of the app headers or the token.
     */
    public void  getHtml(String url,ResponseResult responseResult) {

        // The new thread only enqueues the call and then ends, so the request itself and its
        // callbacks still run on OkHttp's dispatcher threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //在子线程中发起页面请求

                Request mRequest = new Request.Builder()
                        .url(url)
                        .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36")
                        .build();

                okHttpClient.newCall(mRequest).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, url+"请求失败:" + e.getMessage());
                        responseResult.onFailure();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx page is closed and ends in onFailure.
                        if (response.isSuccessful()) {
                            // There is no empty or JSON check here, so the page text goes straight
                            // to networkSuccess even when it is an empty string.
                            String result = response.body().string();
                            responseResult.networkSuccess(result);
                        } else {
                            response.close();
                            responseResult.onFailure();
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * 网络请求调用
     */
    public void networkRequest(RequestBody requestBody, ResponseResult responseResult) {
        Log.e("Url请求","https://risk-service.example/api/risk/getStatus");
        // This uses the same risk address as the four-argument overload but sends only the content
        // type and token headers, with no appName, stimestamp or riskSign.
        Request.Builder builder = new Request.Builder().url("https://risk-service.example/api/risk/getStatus")
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .addHeader("satoken", SpUtils.getString(MyApp.getInstance(), "TOKEN"))
                .post(requestBody);
        Request request = builder.build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback runs before the log line here, the reverse of the other overloads,
                // so a callback that throws skips the log.
                responseResult.onFailure();
                Log.e(TAG,"https://risk-service.example/api/risk/getStatus请求失败:" + e.getMessage());


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                System.out.println(response.isSuccessful());
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Log.e(TAG,"https://risk-service.example/api/risk/getStatus请求成功:" + json);
                    if (!StringUtils.isEmpty(json)) {
                        try {
                            // The same check as in the other overloads applies: text Gson cannot
                            // turn into a BaseBean ends in onFailure, and the raw json is
                            // forwarded only after the parse succeeds.
                            BaseBean baseBean=new Gson().fromJson(json,BaseBean.class);
                            Log.e(TAG, "https://risk-service.example/api/risk/getStatus请求时长:" + baseBean.getExecuteTime());
                        } catch (JsonParseException e) {
                            responseResult.onFailure();
                            return;
                        }
                        responseResult.networkSuccess(json);
                    } else {
                        Log.e(TAG,"https://risk-service.example/api/risk/getStatus请求数据为空");
                        responseResult.onFailure();
                    }

                } else {
                    response.close();
                    responseResult.onFailure();
                }
            }
        });
    }
}
