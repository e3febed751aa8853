/*
 * Title-only page titled by the type extra: "1" gives watch history, and any other value or none
 * gives favorites.
 */
package com.telvilor.jztq.ui.activity.mine;

import com.telvilor.jztq.ui.base.PageActivity;

/**
 * type "0" 为我的收藏，"1" 为观看历史
 */
public class CollectActivity extends PageActivity {
    @Override
    public void initVar() {
        setTitle("1".equals(getIntent().getStringExtra("type")) ? "观看历史" : "我的收藏");
    }
}
