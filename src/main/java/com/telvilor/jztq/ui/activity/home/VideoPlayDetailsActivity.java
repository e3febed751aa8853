/*
 * Detail page built entirely from intent extras, e.g. sourceIndex "3" gives the first text line
 * "第3集", followed by the link and the id.
 */
package com.telvilor.jztq.ui.activity.home;

import com.telvilor.jztq.ui.base.PageActivity;

/**
 * 视频详情：detail_link 为播放页地址，id 和 sourceIndex 指明资源和集数
 */
public class VideoPlayDetailsActivity extends PageActivity {
    @Override
    public void initVar() {
        setTitle(getIntent().getStringExtra("sourceTitle"));
    }

    @Override
    public void initAction() {
        content.setText("第" + getIntent().getStringExtra("sourceIndex") + "集\n"
                + getIntent().getStringExtra("detail_link") + "\nID：" + getIntent().getStringExtra("id"));
    }
}
