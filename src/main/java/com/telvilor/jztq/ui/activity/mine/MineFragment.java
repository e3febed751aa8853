/*
 * Drives the profile tab: it shows the user's name and ID, a sideways strip of watch history and a
 * VIP progress panel, and sends taps to other screens. Data comes from presenter requests made in
 * initListener, on pull-to-refresh and when the tab is shown again. Each result arrives in a
 * callback that posts its UI work with runOnUiThread. A user-info result triggers the
 * play-permission request, and that result fills the panel and stores the permission for the VIP
 * button. For a VIP user it also starts a countdown whose end asks for user info again, and the
 * single countDownTimer field is cancelled when the tab is hidden or its view destroyed.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.HistoryListBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.bean.UserPlayPermissionBean;
import com.telvilor.jztq.ui.activity.MainActivity;
import com.telvilor.jztq.ui.activity.WebActivity;
import com.telvilor.jztq.ui.activity.home.VideoPlayDetailsActivity;
import com.telvilor.jztq.ui.adapter.mine.MineHistoryAdapter;
import com.telvilor.jztq.ui.base.BaseFragment;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.TimeUtils;
import com.telvilor.jztq.utils.ToastUtil;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout mineTop, history, download, collect, set, history_small, vip;
    private MineHistoryAdapter mineHistoryAdapter;
    private RecyclerView recyclerView;
    private TextView nickname, user_id, vipNum, vipTime;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader classicsHeader;
    /**
     * Nothing in this class changes these, so every history request asks for page 1 with 10 items.
     */
    private int pageNo = 1, pageSize = 10;
    private RelativeLayout adsView;
    private ATNativeView adsView3;
    private LinearLayoutManager linearLayoutManager;
    /**
     * At most one countdown runs at a time: every path that starts or stops one cancels the old
     * timer first and leaves this null when none runs.
     */
    CountDownTimer countDownTimer;
    /**
     * Last play-permission result, null until the first callback; the VIP button reads it to
     * choose between a reward ad and a toast.
     */
    private UserPlayPermissionBean userPlayPermissionBean;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void initView(View view) {
        mineTop = findViewById(R.id.mineTop);
        history = findViewById(R.id.history);
        download = findViewById(R.id.download);
        collect = findViewById(R.id.collect);
        set = findViewById(R.id.set);
        history_small = findViewById(R.id.history_small);
        recyclerView = findViewById(R.id.recyclerView);
        nickname = findViewById(R.id.nickname);
        user_id = findViewById(R.id.user_id);
        refreshLayout = findViewById(R.id.refreshLayout);
        classicsHeader = findViewById(R.id.classicsHeader);
        adsView = findViewById(R.id.adsView);
        adsView3 = findViewById(R.id.adsView3);
        vipNum = findViewById(R.id.vipNum);
        vipTime = findViewById(R.id.vipTime);
        vip = findViewById(R.id.vip);
    }

    @Override
    public void loadData() {
        // initListener sets a click listener on this adapter, so loadData has to run before
        // initListener or that call hits a null field.
        mineHistoryAdapter = new MineHistoryAdapter(mContext);
        // History scrolls sideways; the third argument, false, keeps items in normal, non-reversed
        // order.
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mineHistoryAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling down reloads the first history page and the user info, and the user-info
                // result in turn refreshes the VIP panel.
                presenter.historicalRecords(pageNo, pageSize);
                presenter.findUserInfo();
                // The header closes as soon as the requests are sent, without waiting for their
                // callbacks.
                refreshLayout.finishRefresh();
            }
        });

        // Hides the last-updated time line in the pull-down header.
        classicsHeader.setEnableLastTime(false);
        ((MainActivity) mContext).showBannerAds(adsView);
        ((MainActivity) mContext).showNativeAds(adsView3);
    }

    @Override
    public void initListener() {
        history.setOnClickListener(this);
        download.setOnClickListener(this);
        mineTop.setOnClickListener(this);
        collect.setOnClickListener(this);
        set.setOnClickListener(this);
        history_small.setOnClickListener(this);
        vip.setOnClickListener(this);

        mineHistoryAdapter.setOnItemClickListener(new MineHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, HistoryListBean.HistoryBean bean) {
                // Passes the history entry's URL, title, source ID and index as extras so the
                // detail screen can open that source.
                Map map = new HashMap<>();
                map.put("detail_link", bean.getSourceUrl());
                map.put("sourceTitle", bean.getSourceTitle());
                map.put("id", bean.getSourceId());
                map.put("sourceIndex", bean.getSourceIndex());
                goActivity(VideoPlayDetailsActivity.class, map);
            }
        });

        // First load of history and user info; the adapter and its listener are set by now, so the
        // results have somewhere to go.
        presenter.historicalRecords(pageNo, pageSize);
        presenter.findUserInfo();
        ((MainActivity) mContext).showBannerAds(adsView);
        ((MainActivity) mContext).showNativeAds(adsView3);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mineTop) {
            goActivity(UserInfoActivity.class);
        } else if (v.getId() == R.id.history) {
            // The history row and its small shortcut both open CollectActivity in mode "1"; the
            // collect row uses "0".
            Map<String, String> map = new HashMap<>();
            map.put("type", "1");
            goActivity(CollectActivity.class, map);
        } else if (v.getId() == R.id.download) {

            // This row opens a web page only when the system config holds a non-empty URL for it;
            // otherwise the tap does nothing.
            if (MyApp.systemInfoBean != null && !StringUtils.isEmpty(MyApp.systemInfoBean.getData().getSystem().getArtificialUrl())) {
                Map<String, String> map = new HashMap<>();
                map.put("url", MyApp.systemInfoBean.getData().getSystem().getArtificialUrl());
                goActivity(WebActivity.class, map);
            }
        } else if (v.getId() == R.id.set) {
            goActivity(SetActivity.class);
        } else if (v.getId() == R.id.history_small) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "1");
            goActivity(CollectActivity.class, map);
        } else if (v.getId() == R.id.download) {
            goActivity(LoginActivity.class);
        } else if (v.getId() == R.id.collect) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "0");
            goActivity(CollectActivity.class, map);
        } else if (v.getId() == R.id.vip) {
            if (MyApp.userInfoBean == null || MyApp.userInfoBean.getData().isVip()) {
                ToastUtil.showMessage("您已经是会员了");
            } else {
                // A reward ad is offered only once a permission result has arrived and its flag is
                // false; before the first result, or while the flag is true, the tap only shows a
                // toast.
                if (userPlayPermissionBean != null && !userPlayPermissionBean.getData().isBool()) {
                    ((MainActivity) mContext).showRewardAds("vip", 1);
                } else {
                    ToastUtil.showMessage("您的免费次数还有剩余");
                }
            }
        }
    }

    @Override
    public void findUserInfo(UserInfoBean bean) {
        super.findUserInfo(bean);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Asking for play permission after every user-info result keeps the VIP panel in
                // step with the newest VIP state, which the permission callback reads from
                // MyApp.userInfoBean.
                presenter.determineWhetherTheVideoCanBePlayed();
                nickname.setText(bean.getData().getNickname());
                user_id.setText("用户ID：" + bean.getData().getId());
            }
        });
    }

    @Override
    public void historicalRecords(HistoryListBean bean) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hands this page's list to the adapter, and the next line redraws every row.
                mineHistoryAdapter.setList(bean.getData().getList());
                mineHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void determineWhetherTheVideoCanBePlayed(UserPlayPermissionBean bean) {
        super.determineWhetherTheVideoCanBePlayed(bean);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored before the branches so the VIP button sees the newest result even when
                // the panel text does not change.
                userPlayPermissionBean = bean;
                // Three outcomes: a true flag with a VIP user shows the done label and a live
                // countdown; a true flag without VIP, or a false flag, shows played over max with
                // the countdown line hidden. For example, played 3 and max 5 gives "3/5".
                if (bean.getData().isBool()) {
                    if (MyApp.userInfoBean != null && MyApp.userInfoBean.getData().isVip()) {
                        vipNum.setText("已完成");
                        vipTime.setVisibility(View.VISIBLE);
                        // TimeUtils.getDate turns the stored VIP time into the epoch-millisecond
                        // expiry that startVipTimer needs.
                        startVipTimer(TimeUtils.getDate(MyApp.userInfoBean.getData().getVipTime()));
                        // This raw value stays until the timer's first tick replaces it with the
                        // formatted remainder; if the expiry has passed, no timer starts and it
                        // stays.
                        vipTime.setText("会员剩余时间：" + MyApp.userInfoBean.getData().getVipTime());
                    } else {
                        vipTime.setVisibility(View.GONE);
                        vipNum.setText(bean.getData().getPlayed() + "/" + bean.getData().getMax());
                    }
                } else {
                    vipTime.setVisibility(View.GONE);
                    vipNum.setText(bean.getData().getPlayed() + "/" + bean.getData().getMax());
                }
            }
        });
    }

    /**
     * Counts down to expiryTime, an absolute epoch-millisecond time. Example: an expiry 90,000 ms
     * away gives 90 one-second ticks. If the time has already passed, no timer starts, so its end
     * does not refetch user info over and over.
     */
    private void startVipTimer(long expiryTime) {
        // Cancelling first means a second permission result does not leave two timers both writing
        // vipTime and both refetching at the end.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (expiryTime <= System.currentTimeMillis()) {
            return;
        }
        countDownTimer = new CountDownTimer(expiryTime - System.currentTimeMillis(), 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks arrive on the main thread because the timer is created inside the
                // runOnUiThread block, so the view can be set directly.
                vipTime.setText("会员剩余时间：" + TimeUtils.checkTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Refetching user info starts the chain again: the permission result shows the
                // non-VIP panel if VIP has ended, or starts a new timer if it was extended.
                presenter.findUserInfo();
            }
        }.start();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Coming back into view reloads history and user info, and that chain restarts the
        // countdown if the user is still VIP; hiding stops the timer so it does not tick or
        // refetch while the tab is off screen.
        if (!hidden) {
            presenter.historicalRecords(pageNo, pageSize);
            presenter.findUserInfo();
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks writing to views of a destroyed layout and keeps onFinish from calling the
        // presenter afterwards.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
